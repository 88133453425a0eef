/*
 * Binds the notification-permission onboarding page. inflate builds the RelativeLayout from its
 * layout resource, and bind finds the permission button, its content text and the skip button. The
 * three ids are checked in that order. The first one absent ends bind with a NullPointerException
 * naming it, and only a complete set produces a binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import at.klimaticket.logbuch.R;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBindings;

public final class NotificationPermissionBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton notificationPermissionButton;

  @NonNull
  public final AppCompatTextView notificationPermissionContent;

  @NonNull
  public final MaterialButton skipNotificationPermissionButton;

  private NotificationPermissionBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton notificationPermissionButton,
      @NonNull AppCompatTextView notificationPermissionContent,
      @NonNull MaterialButton skipNotificationPermissionButton) {
    this.rootView = rootView;
    this.notificationPermissionButton = notificationPermissionButton;
    this.notificationPermissionContent = notificationPermissionContent;
    this.skipNotificationPermissionButton = skipNotificationPermissionButton;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout parameters, and the root is attached below, so bind
    // always sees the page root even when attaching.
    View root = inflater.inflate(R.layout.f_onboarding_notification_permission, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException here, before bind
    // runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationPermissionBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it identifies which of the three views was
    // missing.
    int id;
    missingId: {
      id = R.id.notification_permission_button;
      MaterialButton notificationPermissionButton =
          ViewBindings.findChildViewById(rootView, id);
      if (notificationPermissionButton == null) {
        break missingId;
      }

      id = R.id.notification_permission_content;
      AppCompatTextView notificationPermissionContent =
          ViewBindings.findChildViewById(rootView, id);
      if (notificationPermissionContent == null) {
        break missingId;
      }

      id = R.id.skip_notification_permission_button;
      MaterialButton skipNotificationPermissionButton =
          ViewBindings.findChildViewById(rootView, id);
      if (skipNotificationPermissionButton == null) {
        break missingId;
      }

      return new NotificationPermissionBinding((RelativeLayout) rootView,
          notificationPermissionButton, notificationPermissionContent,
          skipNotificationPermissionButton);
    }
    // Resolving the name needs the root's Resources, and this runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
