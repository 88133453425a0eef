/*
 * Binds an account-deletion row. bind takes an already inflated RelativeLayout, finds the button
 * and the divider view beneath it, wraps the divider in a PlainRootBinding, and returns an object
 * that holds direct references to them. If a required id is absent, bind stops at the first
 * missing one and throws a NullPointerException that names it.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import at.klimaticket.logbuch.R;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBindings;

public final class AccountDeletionBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton accountDeletionButton;

  @NonNull
  public final PlainRootBinding accountDeletionDivider;

  private AccountDeletionBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton accountDeletionButton,
      @NonNull PlainRootBinding accountDeletionDivider) {
    this.rootView = rootView;
    this.accountDeletionButton = accountDeletionButton;
    this.accountDeletionDivider = accountDeletionDivider;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountDeletionBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the success path. Each failed lookup breaks out of it while id still
    // holds the id that failed, and the code after the block turns that id into the error message.
    missingId: {
      id = R.id.account_deletion_button;
      MaterialButton accountDeletionButton =
          ViewBindings.findChildViewById(rootView, id);
      if (accountDeletionButton == null) {
        break missingId;
      }

      id = R.id.account_deletion_divider;
      View accountDeletionDivider = ViewBindings.findChildViewById(rootView, id);
      if (accountDeletionDivider == null) {
        break missingId;
      }
      PlainRootBinding binding_accountDeletionDivider = PlainRootBinding.bind(accountDeletionDivider);

      return new AccountDeletionBinding((RelativeLayout) rootView, accountDeletionButton,
          binding_accountDeletionDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
