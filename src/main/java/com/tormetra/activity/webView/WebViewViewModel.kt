/*
 * Declares WebViewViewModel, an empty subclass that adds nothing to BaseViewModel.
 */
package com.tormetra.activity.webView

import com.tormetra.app.BaseViewModel

class WebViewViewModel : BaseViewModel()
