/*
 * Sets up a WebView that hides the loading view when a page finishes, and shows the error panel
 * when the main page fails. loadPage hides the error, shows the loading view and loads the link
 * from the app model's tab config. The first load waits for onLazyInitView, and the retry button
 * calls the same loadPage.
 */
package com.tormetra.activity.webView

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.isVisible
import com.tormetra.activity.fragmentation.support.SupportFragment
import com.tormetra.databinding.FragmentWebviewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * A home tab past the list tabs: the web page the app info names (its navbar link), loaded the
 * first time the tab shows; a failed load shows the error with a retry button.
 */
class WebViewFragment : SupportFragment() {

    private val viewModel: WebViewViewModel by viewModel()

    private var _binding: FragmentWebviewBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentWebviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.baseWebView.settings.javaScriptEnabled = true
        binding.baseWebView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                // Read through _binding with safe calls, since WebView callbacks can arrive after
                // the view is destroyed, when binding would throw.
                _binding?.homeDataLoading?.root?.isVisible = false
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                // Failures of sub-resources such as images are ignored; only a failed main page
                // shows the error.
                if (request.isForMainFrame) _binding?.webError?.isVisible = true
            }
        }
        binding.btnRetry.setOnClickListener { loadPage() }
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) = loadPage()

    private fun loadPage() {
        // Cleared first so a retry starts from the loading view, not the old error; onPageFinished
        // hides the loading view again whether or not the page failed.
        binding.webError.isVisible = false
        binding.homeDataLoading.root.isVisible = true
        binding.baseWebView.loadUrl(viewModel.appModel.getTabConfig().link)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
