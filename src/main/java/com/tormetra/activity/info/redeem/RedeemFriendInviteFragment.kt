/*
 * Lets the user type a friend's invitation code and redeem it, shows the reward coins and reward
 * days, and can open InviteFriendFragment. Typed text goes through redeemInvitation, which calls
 * viewModel.redeemInvitation only for a non-empty code and otherwise reveals the error hint. View
 * model events update the reward texts and the error hint, show dialogs, set the fragment result
 * or restart the app. Editing the code hides any visible error. The dialog's positive button also
 * navigates back after running its own event.
 */
package com.tormetra.activity.info.redeem

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AlertDialog
import com.tormetra.R
import com.tormetra.activity.fragmentation.support.SupportFragment
import com.tormetra.activity.info.InviteFriendFragment
import com.tormetra.activity.main.MainActivity
import com.tormetra.activity.splash.SplashActivity
import com.tormetra.databinding.FragmentRedeemFriendInviteBinding
import com.tormetra.model.bean.BaseDialogBean
import com.tormetra.utils.EventObserver
import dialogs.AlertDialogBuilder
import extensions.clickWithDelay
import extensions.hideView
import extensions.showView
import me.yokeyword.fragmentation.anim.FragmentAnimator
import org.koin.android.ext.android.inject

class RedeemFriendInviteFragment : SupportFragment() {

    /**
     * Non-null accessor that throws NullPointerException outside the span from onCreateView to
     * onDestroyView.
     */
    private val binding: FragmentRedeemFriendInviteBinding get() = _binding!!
    private var _binding: FragmentRedeemFriendInviteBinding? = null
    /**
     * Keeps the dialog last shown, so a new one can cancel it and onDestroyView can dismiss it.
     */
    private var dialog: AlertDialog? = null

    private val viewModel: RedeemFriendInviteViewModel by inject()

    private fun initObserver() {
        viewModel.rewardCoin.observe(viewLifecycleOwner, EventObserver<String> {
            val text = getString(R.string.redeem_friend_invitation_reward, it)
            // The size is 40 in dp units because the second argument is true; for a 12-character
            // string, indices 0 to 9 are enlarged and 10 to 11 keep their size, so the text needs
            // at least two characters.
            val spanText = SpannableString(text)
            // Enlarge the text, leaving the last two characters at normal size
            spanText.setSpan(
                AbsoluteSizeSpan(40, true),
                0,
                text.length - 2,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.invitationReward.text = spanText
        })
        viewModel.rewardDays.observe(viewLifecycleOwner, EventObserver<String> {
            binding.invitationDesc.text = getString(R.string.invitation_desc, it)
        })
        // A null hint keeps the hint's current text but still makes the view visible.
        viewModel.errorHint.observe(viewLifecycleOwner, EventObserver<String?> { hint ->
            hint?.let {
                binding.errorHint.text = it
            }
            binding.errorHint.showView()
        })
        viewModel.showNormalDialog.observe(viewLifecycleOwner, EventObserver { showBasicDialog(it) })
        viewModel.setRedeemResult.observe(viewLifecycleOwner, EventObserver { setFragmentResult(it, null) })
        viewModel.restartAppEvent.observe(viewLifecycleOwner, EventObserver {
            restartApp()
        })
    }

    private fun initView() {
        binding.backBtn.clickWithDelay(200L) {
            _mActivity.onBackPressed()
        }
        binding.invitationButton.clickWithDelay(200L) {
            launchFriendInvitationFragment()
        }
        // Any edit to the code hides a visible error hint, so a stale error disappears as soon as
        // the user retypes.
        binding.editInvitationCode.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (binding.errorHint.visibility == View.VISIBLE)
                    binding.errorHint.hideView()
            }
        })
        // Returning false leaves the action unconsumed, so the default handling for it still runs
        // after the redeem attempt.
        binding.editInvitationCode.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                redeemInvitation()
            }
            false
        }
        // Unlike the keyboard's done action, this path also hides the soft keyboard explicitly.
        binding.redeemInvitationBtn.clickWithDelay(200L) {
            redeemInvitation()
            hideSoftInput()
        }
    }

    private fun launchFriendInvitationFragment() {
        // Pushes InviteFriendFragment on top of this one through the fragment stack's start.
        start(InviteFriendFragment())
    }

    /**
     * An empty code never reaches the view model; focus is cleared on both branches.
     */
    private fun redeemInvitation() {
        val code = binding.editInvitationCode.text.toString()
        if (code.isNotEmpty()) {
            viewModel.redeemInvitation(code)
        } else {
            binding.errorHint.showView()
        }

        binding.editInvitationCode.clearFocus()
    }

    /**
     * Does nothing under SplashActivity; otherwise it finishes the host and relaunches
     * SplashActivity into a cleared new task.
     */
    private fun restartApp() {
        val context = requireActivity()
        if (context is SplashActivity) return

        context.finish()
        val appStartIntent = Intent(context, SplashActivity::class.java)
        appStartIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        appStartIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(appStartIntent)
    }

    private fun showBasicDialog(dialogBean: BaseDialogBean) {
        // Cancels a dialog still showing so that dialogs never stack.
        dialog?.run {
            if (this.isShowing) {
                cancel()
            }
        }
        dialog = AlertDialogBuilder(requireActivity(), dialogBean.title, dialogBean.message)
            .apply {
                cancelable = false
                // The negative button is added only when present; the positive button is always
                // added.
                dialogBean.negButton?.let { negButton ->
                    setNegButton(negButton.name) {
                        negButton.event.invoke()
                    }
                }
                dialogBean.posButton.let { posButton ->
                    setPosButton(posButton.name, posButton.buttonColor) {
                        posButton.event.invoke()
                        // After the positive event runs, the user also leaves this fragment,
                        // unlike the negative button, which only runs its event.
                        _mActivity.onBackPressed()
                    }
                }
            }
            .create()
        dialog?.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Replaces the fragment animator before any view is created.
        fragmentAnimator = FragmentAnimator(0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentRedeemFriendInviteBinding.inflate(inflater, container, false)
        // The root is returned as it is, with no swipe-back wrapper.
        return binding.root
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Only a MainActivity host receives this fragment through setBindHintVisibility.
        if (requireActivity() is MainActivity) {
            (requireActivity() as MainActivity).setBindHintVisibility(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are registered before loadRewardCoin and loadRewardDays run, so their events
        // have listeners.
        initObserver()
        initView()
        viewModel.loadRewardCoin()
        viewModel.loadRewardDays()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismisses the dialog and clears references so nothing tied to the destroyed view is
        // kept.
        dialog?.dismiss()
        dialog = null
        _binding = null
    }
}
