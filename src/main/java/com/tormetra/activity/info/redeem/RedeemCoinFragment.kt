/*
 * Shows the member's coin balance and a list of items that can be redeemed with coins. Clicking an
 * item passes it to viewModel.getRedeemConfirm. Events from the view model then drive the screen:
 * the balance text, the list contents, confirmation dialogs, the fragment result, an app restart
 * and back navigation. onViewCreated registers every observer before it asks for coins and items.
 * The view binding exists only between onCreateView and onDestroyView.
 */
package com.tormetra.activity.info.redeem

import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.tormetra.R
import com.tormetra.activity.fragmentation.support.SwipeBackFragment
import com.tormetra.activity.main.MainActivity
import com.tormetra.activity.splash.SplashActivity
import com.tormetra.databinding.FragmentRedeemCoinBinding
import com.tormetra.model.bean.BaseDialogBean
import com.tormetra.utils.EventObserver
import dialogs.AlertDialogBuilder
import extensions.clickWithDelay
import org.koin.android.ext.android.inject

class RedeemCoinFragment : SwipeBackFragment() {

    /**
     * Non-null accessor that throws NullPointerException if used before onCreateView assigns
     * _binding or after onDestroyView clears it.
     */
    private val binding get() = _binding!!
    private var _binding: FragmentRedeemCoinBinding? = null
    /**
     * Keeps the dialog last shown, so showBasicDialog can cancel it before opening another and
     * onDestroyView can dismiss it.
     */
    private var dialog: AlertDialog? = null

    private val viewModel: RedeemCoinViewModel by inject()

    /**
     * Created lazily on first use in initView, and each item click callback hands the clicked item
     * to getRedeemConfirm.
     */
    private val redeemCoinAdapter by lazy { RedeemCoinAdapter { viewModel.getRedeemConfirm(it) } }

    private fun initObserver() {
        // Observers are tied to viewLifecycleOwner, so they stop with the view, matching the
        // binding's lifetime.
        viewModel.memberCoin.observe(viewLifecycleOwner, EventObserver<String> {
            val originText = getString(R.string.member_coin, it)
            val color = ContextCompat.getColor(requireContext(), R.color.md_amber_800)
            // For a 10-character formatted string, indices 4 to 9 are coloured; the string must
            // have at least four characters or setSpan throws IndexOutOfBoundsException.
            val spanText = SpannableString(originText)
            // Colour everything after the four-character label prefix
            spanText.setSpan(
                ForegroundColorSpan(color),
                4,
                originText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.memberCoins.text = spanText
        })
        viewModel.redeemCoinItems.observe(viewLifecycleOwner, EventObserver {
            redeemCoinAdapter.setItems(it)
        })
        viewModel.showNormalDialog.observe(viewLifecycleOwner, EventObserver { showBasicDialog(it) })
        // Sends the event value back as the result code, with no data bundle.
        viewModel.setRedeemResult.observe(viewLifecycleOwner, EventObserver { setFragmentResult(it, null) })
        viewModel.restartAppEvent.observe(viewLifecycleOwner, EventObserver {
            restartApp()
        })
        viewModel.backPress.observe(viewLifecycleOwner, EventObserver {
            _mActivity.onBackPressed()
        })
    }

    private fun initView() {
        binding.backBtn.clickWithDelay(200L) {
            _mActivity.onBackPressed()
        }
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = redeemCoinAdapter
        }
    }

    /**
     * Does nothing when hosted by SplashActivity; otherwise it finishes the host and starts
     * SplashActivity with CLEAR_TASK plus NEW_TASK, which together leave it as the only activity
     * in a fresh task.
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
        // Cancels a dialog that is still showing so two dialogs never stack; the reference is then
        // overwritten.
        dialog?.run {
            if (this.isShowing) {
                cancel()
            }
        }
        dialog = AlertDialogBuilder(requireActivity(), dialogBean.title, dialogBean.message)
            .apply {
                cancelable = false
                // The negative button is optional and added only when negButton is non-null, while
                // a positive button is always added.
                dialogBean.negButton?.let { negButton ->
                    setNegButton(negButton.name) {
                        negButton.event.invoke()
                    }
                }
                dialogBean.posButton.let { posButton ->
                    setPosButton(posButton.name, posButton.buttonColor) {
                        posButton.event.invoke()
                    }
                }
            }
            .create()
        dialog?.show()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentRedeemCoinBinding.inflate(inflater, container, false)
        return attachToSwipeBack(binding.root)
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Only a MainActivity host receives this fragment through setBindHintVisibility; other
        // hosts are skipped.
        if (requireActivity() is MainActivity) {
            (requireActivity() as MainActivity).setBindHintVisibility(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are registered before getCoins and fetchRedeemCoinItems request data.
        initObserver()
        initView()
        viewModel.getCoins()
        viewModel.fetchRedeemCoinItems()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismisses the dialog and drops both references so neither the dialog nor the binding
        // outlives the view.
        dialog?.dismiss()
        dialog = null
        _binding = null
    }
}
