/*
 * Resolves three AppCompatTextView links for licenses, privacy and terms under a LinearLayout
 * root. bind looks them up in that order and throws on the first one missing, naming its resource;
 * there is no inflate here, so the caller supplies an already inflated view.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import at.klimaticket.logbuch.R;

public final class LegalLinksBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView licensesLink;

  @NonNull
  public final AppCompatTextView privacyLink;

  @NonNull
  public final AppCompatTextView termsLink;

  private LegalLinksBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView licensesLink, @NonNull AppCompatTextView privacyLink,
      @NonNull AppCompatTextView termsLink) {
    this.rootView = rootView;
    this.licensesLink = licensesLink;
    this.privacyLink = privacyLink;
    this.termsLink = termsLink;
  }

  @NonNull
  public static LegalLinksBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // If licenses_link and privacy_link are present but terms_link is not, the third break leaves
    // id at R.id.terms_link and the exception names that entry.
    missingId: {
      id = R.id.licenses_link;
      AppCompatTextView licensesLink = ViewBindings.findChildViewById(rootView, id);
      if (licensesLink == null) {
        break missingId;
      }

      id = R.id.privacy_link;
      AppCompatTextView privacyLink = ViewBindings.findChildViewById(rootView, id);
      if (privacyLink == null) {
        break missingId;
      }

      id = R.id.terms_link;
      AppCompatTextView termsLink = ViewBindings.findChildViewById(rootView, id);
      if (termsLink == null) {
        break missingId;
      }

      // The cast runs after all lookups, so a root of the wrong type is only reported once every
      // link has been found.
      return new LegalLinksBinding((LinearLayout) rootView, licensesLink, privacyLink, termsLink);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
