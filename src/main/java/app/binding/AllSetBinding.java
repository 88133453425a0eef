/*
 * Wraps the f_onboarding_all_set layout, whose one required child is a button. inflate creates the
 * tree and passes its root to bind, which looks the button up and throws if it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import at.klimaticket.logbuch.R;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBindings;

public final class AllSetBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton allSetButton;

  private AllSetBinding(@NonNull RelativeLayout rootView, @NonNull MaterialButton allSetButton) {
    this.rootView = rootView;
    this.allSetButton = allSetButton;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout params here; addView below needs parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.f_onboarding_all_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllSetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.all_set_button;
      MaterialButton allSetButton = ViewBindings.findChildViewById(rootView, id);
      if (allSetButton == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new AllSetBinding((RelativeLayout) rootView, allSetButton);
    }
    // There is only one lookup, so a failure here always names all_set_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
