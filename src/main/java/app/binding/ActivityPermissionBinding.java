/*
 * Gives typed access to the views of the f_onboarding_activity_permission layout. inflate builds
 * the tree from that layout, optionally attaches it to a parent, and passes the root to bind. bind
 * looks up the children by id and wraps them with the root. The result has every field non-null;
 * otherwise bind throws an exception naming the missing id.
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

/**
 * Holds the three required child views of the f_onboarding_activity_permission layout.
 */
public final class ActivityPermissionBinding {
  /**
   * Private and reached only through getRoot; the cast in bind requires the layout's root to be a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton permissionButton;

  @NonNull
  public final AppCompatTextView permissionContent;

  @NonNull
  public final MaterialButton skipPermissionButton;

  private ActivityPermissionBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton permissionButton, @NonNull AppCompatTextView permissionContent,
      @NonNull MaterialButton skipPermissionButton) {
    this.rootView = rootView;
    this.permissionButton = permissionButton;
    this.permissionContent = permissionContent;
    this.skipPermissionButton = skipPermissionButton;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent supply layout params while keeping
    // root as the returned view. parent must be non-null whenever attachToParent is true, or
    // addView below fails.
    View root = inflater.inflate(R.layout.f_onboarding_activity_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // id is reassigned before each lookup, so after a break it holds the id that failed. For
    // example, with only the text view absent, the message names activity_permission_content.
    missingId: {
      id = R.id.activity_permission_button;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when the root is not a ViewGroup.
      MaterialButton permissionButton = ViewBindings.findChildViewById(rootView, id);
      if (permissionButton == null) {
        break missingId;
      }

      id = R.id.activity_permission_content;
      AppCompatTextView permissionContent = ViewBindings.findChildViewById(rootView, id);
      if (permissionContent == null) {
        break missingId;
      }

      id = R.id.skip_activity_permission_button;
      MaterialButton skipPermissionButton = ViewBindings.findChildViewById(rootView, id);
      if (skipPermissionButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout, even when every child was
      // found.
      return new ActivityPermissionBinding((RelativeLayout) rootView, permissionButton,
          permissionContent, skipPermissionButton);
    }
    // Reached only through a break; getResourceName turns the int id into its package:type/entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
