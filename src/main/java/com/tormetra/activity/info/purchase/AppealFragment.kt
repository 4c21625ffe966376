/*
 * Loads the appeal page from the view model's domain in a WebView with JavaScript enabled, showing
 * a loading view until the first page finishes. After each finished page whose scheme, host and
 * port match the domain, it loads the view model's jsToken script into it, so the token goes only
 * to pages on that origin. The view is wrapped in a swipe-back layout, and the binding exists only
 * between onCreateView and onDestroyView.
 */
package com.tormetra.activity.info.purchase

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.isVisible
import com.tormetra.activity.fragmentation.support.SwipeBackFragment
import com.tormetra.databinding.FragmentAppealWebviewBinding
import org.koin.android.ext.android.inject

/**
 * The appeal form of a purchase: the data host's web page, handed the member's token and id once
 * it has loaded.
 */
class AppealFragment : SwipeBackFragment() {

    private var _binding: FragmentAppealWebviewBinding? = null
    private val binding get() = _binding!!

    private val viewModel: AppealViewModel by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentAppealWebviewBinding.inflate(inflater, container, false)
        return attachToSwipeBack(binding.root)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                // Uses _binding because this callback can arrive after the view is destroyed.
                _binding?.homeDataLoading?.root?.isVisible = false
                // Runs on every finished page, so the script is loaded again after each navigation
                // within the domain.
                if (isAppealOrigin(url)) view.loadUrl(viewModel.jsToken)
            }
        }
        binding.homeDataLoading.root.isVisible = true
        // trimEnd drops a trailing slash from the domain, so the path never gets a double slash.
        binding.webView.loadUrl("${viewModel.domain.trimEnd('/')}/appeal.html")
    }

    private fun isAppealOrigin(url: String): Boolean {
        val page = Uri.parse(url)
        val home = Uri.parse(viewModel.domain)
        // A page with no host never matches. A port left unset is -1, so a page that names the
        // default port explicitly does not match a domain that omits it.
        return page.host != null && page.scheme.equals(home.scheme, ignoreCase = true) &&
            page.host.equals(home.host, ignoreCase = true) && page.port == home.port
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
