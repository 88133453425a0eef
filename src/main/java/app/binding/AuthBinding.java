/*
 * Holds typed bindings for the auth screen's four sub-layouts (chooser, login, progress bar and
 * progress bar overlay) under a CoordinatorLayout root. You get one either by calling bind on an
 * existing view or through inflate, which inflates the a_auth layout and then calls bind. bind
 * looks each sub-layout up by ID in a fixed order and hands it to that sub-layout's own bind, so
 * one call wires the whole nested tree. The first view that is not found ends the call with a
 * NullPointerException naming its ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import at.klimaticket.logbuch.R;

public final class AuthBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AuthChooserBinding chooserLayout;

  @NonNull
  public final LoginBinding loginLayout;

  @NonNull
  public final ProgressBarBinding progressBarLayout;

  @NonNull
  public final ProgressBarOverlayBinding progressBarOverlayLayout;

  private AuthBinding(@NonNull final CoordinatorLayout rootView,
                      @NonNull final AuthChooserBinding chooserLayout,
                      @NonNull
                      final LoginBinding loginLayout,
                      @NonNull final ProgressBarBinding progressBarLayout,
                      @NonNull
                      final ProgressBarOverlayBinding progressBarOverlayLayout) {
    super();
    this.rootView = rootView;
    this.chooserLayout = chooserLayout;
    this.loginLayout = loginLayout;
    this.progressBarLayout = progressBarLayout;
    this.progressBarOverlayLayout = progressBarOverlayLayout;
  }

  /**
   * Each step stores the ID it is about to search for in id, and every failing branch leaves the
   * labeled block, so after the block id names the first view not found. For example, with
   * chooser_layout present and login_layout absent, id is login_layout when the message is built.
   * A nested bind runs before the later lookups, so a missing view inside the chooser layout
   * throws from AuthChooserBinding.bind before login_layout is searched.
   */
  @NonNull
  @SuppressWarnings("IfCanBeSwitch")
  public static AuthBinding bind(@NonNull final View view) {
    int id;
    missingId:
    {
      id = R.id.chooser_layout;
      final View chooserLayout = ViewBindings.findChildViewById(view, R.id.chooser_layout);
      if (chooserLayout != null) {
        final AuthChooserBinding chooserBinding = AuthChooserBinding.bind(chooserLayout);
        id = R.id.login_layout;
        final View loginLayout = ViewBindings.findChildViewById(view, R.id.login_layout);
        if (loginLayout != null) {
          final LoginBinding loginBinding = LoginBinding.bind(loginLayout);
          id = R.id.progress_bar_layout;
          final View progressBarLayout = ViewBindings.findChildViewById(view, R.id.progress_bar_layout);
          if (progressBarLayout != null) {
            final ProgressBarBinding progressBarBinding =
                ProgressBarBinding.bind(progressBarLayout);
            id = R.id.progress_bar_overlay_layout;
            final View progressBarOverlayLayout =
                ViewBindings.findChildViewById(view, R.id.progress_bar_overlay_layout);
            if (progressBarOverlayLayout != null) {
              final ProgressBarOverlayBinding progressBarOverlayBinding =
                  ProgressBarOverlayBinding.bind(progressBarOverlayLayout);
              // All four sub-layouts must exist before the root is cast, and the cast throws
              // ClassCastException if the root is not a CoordinatorLayout.
              return new AuthBinding((CoordinatorLayout) view,
                  chooserBinding, loginBinding, progressBarBinding,
                      progressBarOverlayBinding);
            }

            break missingId;
          }

          break missingId;
        }

        break missingId;
      }

      break missingId;
    }
    final String missingResourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: " + missingResourceName);
  }

  @NonNull
  public static AuthBinding inflate(@NonNull final LayoutInflater inflater,
                                    @Nullable final ViewGroup root,
                                    final boolean attachToRoot) {
    // Inflating with attach set to false makes the inflater return the new view itself rather than
    // root. The view is then added to root only when attachToRoot is true.
    final View view = inflater.inflate(R.layout.a_auth, root, false);
    if (attachToRoot) {
      root.addView(view);
    }

    return bind(view);
  }

  @NonNull
  public static AuthBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
