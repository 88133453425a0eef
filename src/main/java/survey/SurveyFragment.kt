package survey

import activities.ActivitiesFragment
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.isVisible
import app.binding.SurveyBinding
import at.klimaticket.logbuch.R
import base.SettingsAware
import com.google.android.material.snackbar.Snackbar
import modules.ServiceModule
import navigation.BackNavigable

/**
 * The survey tab: the open survey fetched from the backend, its page shown in the web view (the api bar while the
 * survey is fetched, the page bar while the page loads), back inside the web view before the host goes back, and the
 * tracking-off state.
 */
class SurveyFragment : ActivitiesFragment(), BackNavigable {

    private lateinit var binding: SurveyBinding

    private val listener get() = activity as? SettingsAware.Listener

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SurveyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(binding.titleAppBar, R.string.survey)
        setupTrackingOff(binding.trackingOffLayout)
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) = binding.webViewProgressBar.show()

            override fun onPageFinished(view: WebView, url: String?) {
                binding.webViewProgressBar.hide()
                updateBackButton()
            }
        }
        viewModel.loading.observe(viewLifecycleOwner) { binding.apiProgressBar.isVisible = it }
        viewModel.apiError.observe(viewLifecycleOwner) {
            Snackbar.make(binding.root, it.errorMessageRes, Snackbar.LENGTH_LONG).show()
        }
        viewModel.surveyPath.observe(viewLifecycleOwner) { path ->
            // The page is on the backend's host, as the API calls reach it.
            if (path != null) binding.webView.loadUrl(ServiceModule().baseUrl(requireContext()) + path.removePrefix("/"))
        }
        if (savedInstanceState == null) viewModel.loadSurveys()
    }

    override fun canHandleBack(): Boolean = binding.webView.canGoBack()

    override fun onBackHandled() {
        binding.webView.goBack()
        updateBackButton()
    }

    override fun keepsBackButton(): Boolean = canHandleBack()

    private fun updateBackButton() {
        if (keepsBackButton()) listener?.showBackButton() else listener?.hideBackButton()
    }

    /** What the survey tab asks of its host. */
    interface Listener : SettingsAware.Listener
}
