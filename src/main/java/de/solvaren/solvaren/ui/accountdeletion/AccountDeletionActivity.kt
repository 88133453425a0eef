/*
 * Shows a confirmation dialog on first creation and, on confirm, asks AccountDeletionViewModel to
 * delete the account. The activity observes two of the view model's streams. After deletion it
 * opens the auth screen in a fresh task and closes. A backend error is shown as a long toast and
 * the screen closes. Cancelling, or dismissing the dialog, closes the screen without deleting.
 */
package de.solvaren.solvaren.ui.accountdeletion

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import accountdeletion.AccountDeletionViewModel
import app.di.ComponentHolder
import at.klimaticket.logbuch.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import de.solvaren.solvaren.ui.auth.AuthActivity
import javax.inject.Inject

/**
 * The account-deletion screen: asks to confirm, deletes the account and opens the auth screen as
 * a new task; a backend error is shown and the screen closes.
 */
class AccountDeletionActivity : AppCompatActivity() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel by lazy { ViewModelProvider(this, viewModelFactory).get(AccountDeletionViewModel::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ComponentHolder.component().inject(this)
        viewModel.deleted().observe(this) {
            startActivity(Intent(this, AuthActivity::class.java).apply {
                // CLEAR_TASK with NEW_TASK drops every activity of the task, so back cannot return
                // to screens of the deleted account.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            })
            finish()
        }
        viewModel.apiError().observe(this) { error ->
            Toast.makeText(this, error.errorMessageRes, Toast.LENGTH_LONG).show()
            finish()
        }
        // Only on first creation, so recreating the activity does not ask again.
        if (savedInstanceState == null) {
            MaterialAlertDialogBuilder(this)
                .setMessage(R.string.dialog_confirm)
                .setPositiveButton(R.string.ok) { _, _ -> viewModel.deleteAccount() }
                .setNegativeButton(R.string.cancel) { _, _ -> finish() }
                .setOnCancelListener { finish() }
                .show()
        }
    }
}
