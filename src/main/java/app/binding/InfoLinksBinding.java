/*
 * Wraps a LinearLayout holding a home-page link and an imprint text view. bind looks up both ids
 * in order and returns a binding for them, or throws a NullPointerException naming the first id
 * not found. InfoBinding calls it on its imprint container.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import at.klimaticket.logbuch.R;

import androidx.viewbinding.ViewBindings;

public final class InfoLinksBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView homePageLink;

  @NonNull
  public final AppCompatTextView infoImprint;

  private InfoLinksBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView homePageLink, @NonNull AppCompatTextView infoImprint) {
    this.rootView = rootView;
    this.homePageLink = homePageLink;
    this.infoImprint = infoImprint;
  }

  @NonNull
  public static InfoLinksBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.homePageLink;
      AppCompatTextView homePageLink =
          ViewBindings.findChildViewById(rootView, id);
      if (homePageLink == null) {
        break missingId;
      }

      id = R.id.infoImprint;
      AppCompatTextView infoImprint =
          ViewBindings.findChildViewById(rootView, id);
      if (infoImprint == null) {
        break missingId;
      }

      // Both children were found, so the cast is the only remaining way to fail: it throws a
      // ClassCastException if the container is not a LinearLayout.
      return new InfoLinksBinding((LinearLayout) rootView, homePageLink, infoImprint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
