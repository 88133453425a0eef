/*
 * Binds the f_onboarding_crash_reports layout, which needs two buttons under a RelativeLayout
 * root. inflate builds the tree, optionally attaches it, and calls bind. bind looks up both
 * buttons and returns them with the root, or throws naming the first button id it did not find.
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

public final class CrashReportsBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton enableCrashReportsButton;

  @NonNull
  public final MaterialButton skipCrashReportButton;

  private CrashReportsBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton enableCrashReportsButton,
      @NonNull MaterialButton skipCrashReportButton) {
    this.rootView = rootView;
    this.enableCrashReportsButton = enableCrashReportsButton;
    this.skipCrashReportButton = skipCrashReportButton;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CrashReportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so root stays the inflated view. addView below requires parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.f_onboarding_crash_reports, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CrashReportsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The field says Reports but the skip button's id below says report. Each name must match
      // the layout exactly.
      id = R.id.enable_crash_reports_button;
      MaterialButton enableCrashReportsButton = ViewBindings.findChildViewById(rootView, id);
      if (enableCrashReportsButton == null) {
        break missingId;
      }

      id = R.id.skip_crash_report_button;
      MaterialButton skipCrashReportButton = ViewBindings.findChildViewById(rootView, id);
      if (skipCrashReportButton == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new CrashReportsBinding((RelativeLayout) rootView, enableCrashReportsButton,
          skipCrashReportButton);
    }
    // Only reached by a break; with the enable button missing, the second lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
