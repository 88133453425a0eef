/*
 * Binds the welcome onboarding page. inflate builds the RelativeLayout from its layout resource,
 * and bind finds its single button, throwing a NullPointerException with the button's resource
 * name if it is absent.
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

public final class WelcomeBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton welcomeButton;

  private WelcomeBinding(@NonNull RelativeLayout rootView, @NonNull MaterialButton welcomeButton) {
    this.rootView = rootView;
    this.welcomeButton = welcomeButton;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent supplies only layout parameters. Attaching is left to the check below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.f_onboarding_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.welcome_button;
      MaterialButton welcomeButton = ViewBindings.findChildViewById(rootView, id);
      if (welcomeButton == null) {
        break missingId;
      }

      // Reached only if the button exists, and the root must also be a RelativeLayout or the cast
      // throws.
      return new WelcomeBinding((RelativeLayout) rootView, welcomeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
