/*
 * Wraps a LinearLayout that contains a RecyclerView and exposes the list as a typed field; bind
 * fails with a named NullPointerException when the RecyclerView id is absent.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import at.klimaticket.logbuch.R;

public final class PreferenceListBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView preferenceRecyclerView;

  private PreferenceListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView preferenceRecyclerView) {
    this.rootView = rootView;
    this.preferenceRecyclerView = preferenceRecyclerView;
  }

  @NonNull
  public static PreferenceListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.preferenceRecyclerView;
      // The search covers the whole subtree below the root, so the RecyclerView may be nested at
      // any depth rather than only as a direct child.
      RecyclerView preferenceRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (preferenceRecyclerView == null) {
        break missingId;
      }

      return new PreferenceListBinding((LinearLayout) rootView, preferenceRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
