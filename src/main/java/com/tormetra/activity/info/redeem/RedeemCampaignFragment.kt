/*
 * A swipe-back screen where the user types a campaign code and submits it to
 * RedeemCampaignViewModel, then reacts to one-shot events the view model emits. initView routes
 * both the Done key and the redeem button into redeemCampaign, which checks for empty input before
 * handing the text to the view model. initObserver turns the view model's events into an inline
 * error hint, a modal dialog, a fragment result or an app restart. The binding and dialog live
 * only between onCreateView and onDestroyView, so observers are registered in onViewCreated, after
 * inflation.
 */
package com.tormetra.activity.info.redeem

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AlertDialog
import extensions.hide
import extensions.setThrottledClickListener
import extensions.show
import com.tormetra.activity.fragmentation.support.SwipeBackFragment
import com.tormetra.activity.main.MainActivity
import com.tormetra.activity.splash.SplashActivity
import com.tormetra.databinding.FragmentRedeemCampaignBinding
import com.tormetra.model.bean.BaseDialogBean
import com.tormetra.utils.EventObserver
import dialogs.AlertDialogBuilder
import org.koin.android.ext.android.inject

class RedeemCampaignFragment : SwipeBackFragment() {

    private val viewModel: RedeemCampaignViewModel by inject()

    private var _binding: FragmentRedeemCampaignBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView clears _binding.
     */
    private val binding get() = _binding!!
    /**
     * Keeps the last dialog so a newer one can replace it and onDestroyView can dismiss it.
     */
    private var dialog: AlertDialog? = null

    private fun initObserver() {
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so these
        // callbacks never run against a null binding.
        viewModel.errorHint.observe(viewLifecycleOwner, EventObserver {
            binding.errorHint.setText(it)
            binding.errorHint.show()
        })
        viewModel.showNormalDialog.observe(viewLifecycleOwner, EventObserver {
            showBasicDialog(it)
        })
        viewModel.setRedeemResult.observe(viewLifecycleOwner, EventObserver { result ->
            setFragmentResult(result, null)
        })
        viewModel.restartAppEvent.observe(viewLifecycleOwner, EventObserver {
            restartApp()
        })
    }

    private fun initView() {
        // Back
        binding.backBtn.setThrottledClickListener(200) {
            _mActivity.onBackPressed()
        }

        // Edit campaign code
        binding.editCampaignCode.apply {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                // Any edit hides a visible error hint, so an old message does not stay beside a
                // changed code.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    if (binding.errorHint.visibility == View.VISIBLE) {
                        binding.errorHint.hide()
                    }
                }

                override fun afterTextChanged(s: Editable?) {}
            })
            setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    redeemCampaign()
                }
                // Returning false leaves the action unconsumed, so the default IME handling still
                // runs after Done.
                false
            }
        }

        // Redeem button
        binding.redeemCampaignBtn.setThrottledClickListener(200) {
            redeemCampaign()
            // Only the button path hides the keyboard here; the Done path relies on the default
            // IME handling.
            hideSoftInput()
        }
    }

    private fun redeemCampaign() {
        binding.editCampaignCode.apply {
            // With empty input the view model is not called and the hint shows whatever text it
            // last held.
            if (text.isNotEmpty()) {
                viewModel.redeemCampaign(text.toString())
            } else {
                binding.errorHint.show()
            }
            clearFocus()
        }
    }

    private fun restartApp() {
        val activity = requireActivity()
        // Skips the restart when already hosted by SplashActivity; otherwise the flags make
        // SplashActivity the root of a fresh task.
        if (activity !is SplashActivity) {
            activity.finish()
            val intent = Intent(activity, SplashActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            startActivity(intent)
        }
    }

    private fun showBasicDialog(baseDialogBean: BaseDialogBean) {
        // Cancels a still-showing dialog so at most one is on screen.
        dialog?.apply {
            if (isShowing) {
                cancel()
            }
        }
        val builder = AlertDialogBuilder(
            requireActivity(),
            baseDialogBean.title,
            baseDialogBean.message
        ).apply {
            canceledOnTouchOutside = false
            baseDialogBean.negButton?.let { negButton ->
                setNegativeButton(negButton.name) {
                    negButton.event.invoke()
                }
            }
            setPositiveButton(
                baseDialogBean.posButton.name,
                baseDialogBean.posButton.buttonColor
            ) {
                baseDialogBean.posButton.event.invoke()
                // After the positive action runs, the screen is closed by going back.
                _mActivity.onBackPressed()
            }
        }
        dialog = builder.create()
        dialog?.show()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentRedeemCampaignBinding.inflate(inflater, container, false)
        // Wrapping the root enables the swipe gesture that closes this fragment.
        return attachToSwipeBack(binding.root)
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // The hint visibility is updated only when the host is MainActivity.
        if (requireActivity() is MainActivity) {
            (requireActivity() as MainActivity).setBindHintVisibility(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initObserver()
        initView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismissed here so the dialog does not outlive the view it belongs to.
        dialog?.dismiss()
        dialog = null
        _binding = null
    }

}
