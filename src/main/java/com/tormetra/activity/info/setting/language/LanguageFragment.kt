/*
 * Language picker: the radio group starts on the id LanguageViewModel returns. A new choice stores
 * the id, applies the language to the app's resources and restarts the app at SplashActivity.
 */
package com.tormetra.activity.info.setting.language

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.network.LanguageUtils
import com.tormetra.R
import com.tormetra.activity.fragmentation.support.SwipeBackFragment
import com.tormetra.activity.splash.SplashActivity
import com.tormetra.databinding.FragmentLanguageBinding
import extensions.throttleClick
import org.koin.android.ext.android.inject

/**
 * The app's language: the system's, simplified or traditional Chinese. A choice applies at once:
 * the app starts again in it.
 */
class LanguageFragment : SwipeBackFragment() {

    private var _binding: FragmentLanguageBinding? = null
    /**
     * Non-null access to _binding; it throws outside the view's lifetime.
     */
    private val binding get() = _binding!!

    private val viewModel: LanguageViewModel by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentLanguageBinding.inflate(inflater, container, false)
        return attachToSwipeBack(binding.root)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.languageSettingToolbar.toolbarTitle.setText(R.string.setting_language)
        binding.languageSettingToolbar.btnBack.throttleClick(200L) { _mActivity.onBackPressed() }
        // The saved choice is checked before the listener is set, so showing it does not trigger a
        // restart.
        binding.langGroup.check(viewModel.getLanguageSetting())
        binding.langGroup.setOnCheckedChangeListener { _, checkedId ->
            viewModel.setLanguageSetting(checkedId)
            // Applied to the app's resources as at start, then the app starts again in it.
            LanguageUtils.setAppLanguage(requireContext().applicationContext)
            restartApp()
        }
    }

    /**
     * Finishes this activity and starts the splash screen in a new task that replaces the old one,
     * so no screen in the previous language stays on the stack.
     */
    private fun restartApp() {
        val activity = requireActivity()
        activity.finish()
        startActivity(Intent(activity, SplashActivity::class.java).apply {
            // Android honours CLEAR_TASK only together with NEW_TASK, so both flags are needed.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
