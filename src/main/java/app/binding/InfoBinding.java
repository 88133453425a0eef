/*
 * Assembles the info screen from five included sections. inflate creates the CoordinatorLayout
 * from its layout resource, and bind finds the account-deletion, imprint, legal, status and
 * toolbar containers and wraps each in its own binding. Lookups run in the order written, and each
 * nested bind runs right after its container is found. The first absent id, or an exception from a
 * nested bind, ends the process, and no InfoBinding is built.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import at.klimaticket.logbuch.R;

import androidx.viewbinding.ViewBindings;

public final class InfoBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AccountDeletionBinding deleteAccountLayout;

  @NonNull
  public final InfoLinksBinding imprintLayout;

  @NonNull
  public final LegalLinksBinding legalLayout;

  @NonNull
  public final PreferenceListBinding statusLayout;

  @NonNull
  public final ToolbarBinding titleAppbarLayout;

  private InfoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AccountDeletionBinding deleteAccountLayout,
      @NonNull InfoLinksBinding imprintLayout, @NonNull LegalLinksBinding legalLayout,
      @NonNull PreferenceListBinding statusLayout, @NonNull ToolbarBinding titleAppbarLayout) {
    this.rootView = rootView;
    this.deleteAccountLayout = deleteAccountLayout;
    this.imprintLayout = imprintLayout;
    this.legalLayout = legalLayout;
    this.statusLayout = statusLayout;
    this.titleAppbarLayout = titleAppbarLayout;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view equal to the layout root, which
    // bind then expects to be a CoordinatorLayout.
    View root = inflater.inflate(R.layout.a_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.info_delete_account_layout;
      View deleteAccountLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountLayout == null) {
        break missingId;
      }
      // Throws its own NullPointerException if the deletion button or the divider is missing
      // inside this container, before the imprint lookup runs.
      AccountDeletionBinding binding_deleteAccountLayout = AccountDeletionBinding.bind(deleteAccountLayout);

      id = R.id.info_imprint_layout;
      View imprintLayout = ViewBindings.findChildViewById(rootView, id);
      if (imprintLayout == null) {
        break missingId;
      }
      // InfoLinksBinding needs both link text views inside this container, and its failure message
      // names the inner id, not info_imprint_layout.
      InfoLinksBinding binding_imprintLayout = InfoLinksBinding.bind(imprintLayout);

      id = R.id.info_legal_layout;
      View legalLayout = ViewBindings.findChildViewById(rootView, id);
      if (legalLayout == null) {
        break missingId;
      }
      LegalLinksBinding binding_legalLayout = LegalLinksBinding.bind(legalLayout);

      id = R.id.info_status_layout;
      View statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }
      PreferenceListBinding binding_statusLayout = PreferenceListBinding.bind(statusLayout);

      // PowerSaveModeBinding looks up the same title_appbar_layout id for its toolbar, and both
      // classes wrap it with ToolbarBinding.
      id = R.id.title_appbar_layout;
      View titleAppbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleAppbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_titleAppbarLayout = ToolbarBinding.bind(titleAppbarLayout);

      return new InfoBinding((CoordinatorLayout) rootView, binding_deleteAccountLayout,
          binding_imprintLayout, binding_legalLayout, binding_statusLayout, binding_titleAppbarLayout);
    }
    // Reached only through a break, so id here is the id of the first missing container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
