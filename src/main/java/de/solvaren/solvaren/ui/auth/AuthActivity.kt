package de.solvaren.solvaren.ui.auth

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import app.auth.AuthViewModel
import app.binding.AuthBinding
import app.di.ComponentHolder
import core.WebBrowserManager
import at.klimaticket.logbuch.R
import com.google.android.material.snackbar.Snackbar
import de.solvaren.solvaren.ui.home.HomeActivity
import de.solvaren.solvaren.ui.onboarding.OnboardingActivity
import javax.inject.Inject
import storage.SessionStore

/**
 * The launcher: a returning user with a stored token goes straight on; otherwise a chooser leads to
 * the login form, or to the registration page. An activation link (a VIEW intent) signs in too.
 */
class AuthActivity : AppCompatActivity() {
    @Inject
    lateinit var sessionStore: SessionStore

    @Inject
    lateinit var webBrowserManager: WebBrowserManager

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var binding: AuthBinding

    private lateinit var viewModel: AuthViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ComponentHolder.component().inject(this)
        binding = AuthBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = ViewModelProvider(this, viewModelFactory).get(AuthViewModel::class.java)

        setupViews()
        observeViewModel()
        // A stored token goes straight on; else an activation link in the intent signs in.
        viewModel.handleAuthRedirect(intent?.data)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        viewModel.handleAuthRedirect(intent.data)
    }

    override fun onBackPressed() {
        // From the login form, back returns to the chooser.
        if (binding.loginLayout.root.isVisible) {
            showLoginForm(false)
        } else {
            super.onBackPressed()
        }
    }

    private fun setupViews() {
        val chooser = binding.chooserLayout.chooser
        chooser.loginButton.setOnClickListener { showLoginForm(true) }
        chooser.registerButton.setOnClickListener {
            webBrowserManager.openUrl(this, getString(R.string.uri_path_register))
        }
        val login = binding.loginLayout
        login.forgotPasswordLayout.root.setOnClickListener {
            webBrowserManager.openUrl(this, getString(R.string.uri_path_forgot_password))
        }
        login.loginButton.setOnClickListener {
            viewModel.signIn(login.emailEdit.text.toString().trim(), login.passwordEdit.text.toString())
        }
    }

    private fun showLoginForm(show: Boolean) {
        binding.chooserLayout.root.isVisible = !show
        binding.loginLayout.root.isVisible = show
    }

    private fun observeViewModel() {
        viewModel.loading.observe(this) { binding.progressBarOverlayLayout.root.isVisible = it }
        viewModel.tokenLoading.observe(this) { binding.progressBarLayout.root.isVisible = it }
        viewModel.authResult.observe(this) { error ->
            Snackbar.make(binding.root, error.errorMessageRes, Snackbar.LENGTH_LONG).show()
        }
        viewModel.loggedIn.observe(this) { loggedIn ->
            if (loggedIn) openNextScreen()
        }
    }

    /** After sign-in: onboarding until it is finished, then home. */
    private fun openNextScreen() {
        val next = if (viewModel.isOnboardingFinished()) HomeActivity::class.java else OnboardingActivity::class.java
        startActivity(Intent(this, next))
        finish()
    }
}
