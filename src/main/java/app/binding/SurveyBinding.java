/*
 * Binds the f_survey layout, a CoordinatorLayout containing a WebView, two progress indicators, a
 * toolbar and a tracking-off section. inflate builds the tree and passes it to bind. bind resolves
 * the five children in order, binds the toolbar and tracking-off views through ToolbarBinding and
 * TrackingOffBinding, and only then casts the root. Any missing child stops binding with a
 * NullPointerException naming its id.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;

import at.klimaticket.logbuch.R;

public final class SurveyBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Typed as a FrameLayout, so this field offers container and View methods only, not progress bar
   * methods.
   */
  @NonNull
  public final FrameLayout apiProgressBar;

  @NonNull
  public final ToolbarBinding titleAppBar;

  @NonNull
  public final TrackingOffBinding trackingOffLayout;

  @NonNull
  public final WebView webView;

  /**
   * ContentLoadingProgressBar applies a minimum delay before showing and a minimum display time
   * through its show and hide methods. Plain setVisibility bypasses that.
   */
  @NonNull
  public final ContentLoadingProgressBar webViewProgressBar;

  private SurveyBinding(@NonNull CoordinatorLayout rootView,
                        @NonNull FrameLayout apiProgressBar, @NonNull ToolbarBinding titleAppBar,
                        @NonNull TrackingOffBinding trackingOffLayout, @NonNull WebView webView,
                        @NonNull ContentLoadingProgressBar webViewProgressBar) {
    this.rootView = rootView;
    this.apiProgressBar = apiProgressBar;
    this.titleAppBar = titleAppBar;
    this.trackingOffLayout = trackingOffLayout;
    this.webView = webView;
    this.webViewProgressBar = webViewProgressBar;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and attaches manually, so the returned root is the inflated
    // CoordinatorLayout, not the parent.
    View root = inflater.inflate(R.layout.f_survey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SurveyBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.api_progress_bar;
      FrameLayout apiProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (apiProgressBar == null) {
        break missingId;
      }

      id = R.id.title_appbar_layout;
      View titleAppBar = ViewBindings.findChildViewById(rootView, id);
      if (titleAppBar == null) {
        break missingId;
      }
      ToolbarBinding binding_titleAppBar = ToolbarBinding.bind(titleAppBar);

      id = R.id.tracking_off_layout;
      View trackingOffLayout = ViewBindings.findChildViewById(rootView, id);
      if (trackingOffLayout == null) {
        break missingId;
      }
      TrackingOffBinding binding_trackingOffLayout = TrackingOffBinding.bind(trackingOffLayout);

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The resource id is spelled webViewProgressbar while the field is webViewProgressBar. The
      // layout must keep the id's spelling for this lookup to succeed.
      id = R.id.webViewProgressbar;
      ContentLoadingProgressBar webViewProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (webViewProgressBar == null) {
        break missingId;
      }

      return new SurveyBinding((CoordinatorLayout) rootView, apiProgressBar, binding_titleAppBar,
          binding_trackingOffLayout, webView, webViewProgressBar);
    }
    // For example, if web_view is missing, the toolbar and tracking-off sections are already
    // bound, and the message names web_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
