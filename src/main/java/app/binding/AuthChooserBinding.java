/*
 * Binds the chooser panel of the auth screen: the nested auth buttons, four text views and a logo
 * image under a RelativeLayout root. bind first resolves auth_chooser_layout and delegates it to
 * AuthButtonsBinding.bind, then finds the texts and the image one after another. It stops at the
 * first ID that is not found. AuthBinding.bind calls it with the view found under chooser_layout,
 * so a failure here aborts the whole auth screen binding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import at.klimaticket.logbuch.R;

public final class AuthChooserBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AuthButtonsBinding chooser;

  @NonNull
  public final AppCompatTextView compareWithOthers;

  @NonNull
  public final AppCompatTextView headline;

  @NonNull
  public final AppCompatTextView measureImpact;

  @NonNull
  public final AppCompatTextView recordTracks;

  @NonNull
  public final ImageView screenLogo;

  private AuthChooserBinding(@NonNull final RelativeLayout rootView,
                             @NonNull final AuthButtonsBinding chooser,
                             @NonNull final AppCompatTextView compareWithOthers,
                             @NonNull final AppCompatTextView headline,
                             @NonNull final AppCompatTextView measureImpact,
                             @NonNull final AppCompatTextView recordTracks,
                             @NonNull final ImageView screenLogo) {
    super();
    this.rootView = rootView;
    this.chooser = chooser;
    this.compareWithOthers = compareWithOthers;
    this.headline = headline;
    this.measureImpact = measureImpact;
    this.recordTracks = recordTracks;
    this.screenLogo = screenLogo;
  }

  @NonNull
  @SuppressWarnings("IfCanBeSwitch")
  public static AuthChooserBinding bind(@NonNull final View view) {
    // id is set just before each lookup, so once any branch breaks out of missingId it still names
    // the view that was not found. For example, if auth_headline is absent, every view before it
    // was found and id equals auth_headline.
    int id;
    missingId:
    {
      id = R.id.auth_chooser_layout;
      final View authChooserLayout = ViewBindings.findChildViewById(view, R.id.auth_chooser_layout);
      if (authChooserLayout != null) {
        // Delegating here means a missing login_button or register_button throws from
        // AuthButtonsBinding before auth_compare_with_others is looked up, and the message then
        // names that button's ID.
        final AuthButtonsBinding chooser = AuthButtonsBinding.bind(authChooserLayout);
        id = R.id.auth_compare_with_others;
        final AppCompatTextView compareWithOthers =
            ViewBindings.findChildViewById(view, R.id.auth_compare_with_others);
        if (compareWithOthers != null) {
          id = R.id.auth_headline;
          final AppCompatTextView headline =
              ViewBindings.findChildViewById(view, R.id.auth_headline);
          if (headline != null) {
            id = R.id.auth_measure_impact;
            final AppCompatTextView measureImpact =
                ViewBindings.findChildViewById(view, R.id.auth_measure_impact);
            if (measureImpact != null) {
              id = R.id.auth_record_tracks;
              final AppCompatTextView recordTracks =
                  ViewBindings.findChildViewById(view, R.id.auth_record_tracks);
              if (recordTracks != null) {
                id = R.id.auth_screen_logo;
                final ImageView screenLogo =
                    ViewBindings.findChildViewById(view, R.id.auth_screen_logo);
                if (screenLogo != null) {
                  // All six children must exist, and the root cast throws ClassCastException when
                  // the view is not a RelativeLayout.
                  return new AuthChooserBinding((RelativeLayout) view, chooser,
                      compareWithOthers, headline, measureImpact, recordTracks, screenLogo);
                }

                break missingId;
              }

              break missingId;
            }

            break missingId;
          }

          break missingId;
        }

        break missingId;
      }

      break missingId;
    }
    // The message carries the ID's resource name rather than its integer value, so it shows which
    // layout entry is missing.
    final String missingResourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: " + missingResourceName);
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
