/*
 * Builds the info screen, with a toolbar whose up arrow closes it and a list of status rows from
 * StatusViewModel. It also wires five rows that open app pages through WebBrowserManager, and a
 * button that opens AccountDeletionActivity. Injection runs first in onCreate, because the lazy
 * view model needs the injected factory. The rows are filled in onStart, not in onCreate.
 */
package de.solvaren.solvaren.ui.info

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.InfoBinding
import app.di.ComponentHolder
import app.info.StatusAdapter
import app.status.StatusViewModel
import core.WebBrowserManager
import at.klimaticket.logbuch.R
import de.solvaren.solvaren.ui.accountdeletion.AccountDeletionActivity
import javax.inject.Inject

/**
 * The info screen: the status rows (permissions, location service, last transmissions, versions),
 * the links to the app's pages, and the way to delete the account.
 */
class InfoActivity : AppCompatActivity() {
    @Inject
    lateinit var webBrowserManager: WebBrowserManager

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Lazy because viewModelFactory is set only by inject in onCreate; resolving it earlier would
     * throw for the uninitialised lateinit.
     */
    private val viewModel by lazy { ViewModelProvider(this, viewModelFactory).get(StatusViewModel::class.java) }

    private val adapter = StatusAdapter()

    private lateinit var binding: InfoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ComponentHolder.component().inject(this)
        binding = InfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.titleAppbarLayout.titleToolbar)
        // The toolbar's own title is hidden; the layout's toolbarTitle view shows the label set
        // below instead.
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.titleAppbarLayout.toolbarTitle.text = getString(R.string.label_info)
        with(binding.statusLayout.preferenceRecyclerView) {
            layoutManager = LinearLayoutManager(this@InfoActivity)
            adapter = this@InfoActivity.adapter
        }
        openOnClick(binding.imprintLayout.homePageLink, R.string.uri_path_home_page)
        openOnClick(binding.imprintLayout.infoImprint, R.string.uri_path_imprint)
        openOnClick(binding.legalLayout.licensesLink, R.string.uri_path_licenses)
        openOnClick(binding.legalLayout.privacyLink, R.string.uri_path_privacy)
        openOnClick(binding.legalLayout.termsLink, R.string.uri_path_terms)
        binding.deleteAccountLayout.accountDeletionButton.setOnClickListener {
            startActivity(Intent(this, AccountDeletionActivity::class.java))
        }
    }

    /** The rows are rebuilt on every start, so permissions changed meanwhile show. */
    override fun onStart() {
        super.onStart()
        // getStatusItems is asked anew each time, and the adapter receives the whole list.
        adapter.update(viewModel.getStatusItems())
    }

    /**
     * path is a string resource id, resolved when clicked, whose text is the address handed to
     * openUrl.
     */
    private fun openOnClick(view: android.view.View, path: Int) {
        view.setOnClickListener { webBrowserManager.openUrl(this, getString(path)) }
    }

    /**
     * Up closes this screen instead of navigating to a declared parent; returning true marks the
     * navigation as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
