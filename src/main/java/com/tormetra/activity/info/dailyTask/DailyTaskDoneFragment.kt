/*
 * Shows a full-screen dialog with a transparent window background. Tapping its root view cancels
 * it. The upgrade button posts a VIP purchase request on the event bus, passes the same source
 * string to AppApplication.f, and then cancels the dialog.
 */
package com.tormetra.activity.info.dailyTask

import app.analytics.f
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import extensions.setDebouncedClickListener
import com.tormetra.activity.info.purchase.PurchaseArgs
import com.tormetra.app.AppApplication
import com.tormetra.databinding.FragmentDailyTaskDoneBinding
import app.eventbus.RxBus as EventBus

class DailyTaskDoneFragment : DialogFragment() {
    private var _binding: FragmentDailyTaskDoneBinding? = null
    /**
     * The binding is valid only between onCreateView and onDestroyView. Reading it outside that
     * span throws through the !! operator.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentDailyTaskDoneBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The window is sized in onStart because the dialog's window exists by then. Matching the
        // parent on both axes, with a transparent background, lets the layout's own root cover the
        // whole screen.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Taps on any part of the root not consumed by a child view close the dialog. Repeated
        // taps within 200 ms are debounced.
        binding.root.setDebouncedClickListener(200L) {
            dialog?.cancel()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    binding.btnUpdateVip.setDebouncedClickListener(200L) {
            val purchaseArgs = PurchaseArgs().apply {
                source = "完成任務升級按鍵-會員首頁"
            }
            // The source string set on the args tells whatever handles this post which screen
            // started the purchase.
            EventBus.post("LAUNCH_VIP_PURCHASE", purchaseArgs)
            AppApplication.f("完成任務升級按鍵-會員首頁")
            dialog?.cancel()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The reference is dropped so the view tree can be released while the fragment instance
        // lives on.
        _binding = null
    }
}
