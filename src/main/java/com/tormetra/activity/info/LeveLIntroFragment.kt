/*
 * Shows a full-screen dialog that the user cannot dismiss by cancel gestures. Its view binding is
 * held only between onCreateView and onDestroyView. The close button cancels the dialog. The gold
 * icon posts a purchase-launch event carrying a source string, passes the same string to
 * AppApplication.f, and then cancels the dialog.
 */
package com.tormetra.activity.info

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.analytics.f
import androidx.fragment.app.DialogFragment
import com.tormetra.activity.info.purchase.PurchaseArgs
import com.tormetra.app.AppApplication
import com.tormetra.databinding.FragmentMemberLevelIntroBinding
import app.eventbus.RxBus as EventBus
import extensions.clickWithDebounce

class LeveLIntroFragment: DialogFragment() {

    private var _binding: FragmentMemberLevelIntroBinding? = null
    /**
     * This throws if it is read before onCreateView or after onDestroyView, so use it only while
     * the view exists.
     */
    private val binding get() = _binding!!

    private fun close() {
        dialog?.cancel()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMemberLevelIntroBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // A transparent window background leaves the layout's own drawing to fill the MATCH_PARENT
        // window.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
        dialog?.setCancelable(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both listeners are registered with a 200 ms debounce interval.
        binding.btnClose.clickWithDebounce(200L) {
            close()
        }
        binding.goldIcon.clickWithDebounce(200L) {
            EventBus.post("LAUNCH_VIP_PURCHASE", PurchaseArgs().apply {
                source = "\u6703\u54e1\u7b49\u7d1a\u5347\u7d1a\u6309\u9375-\u6703\u54e1\u9996\u9801"
            })
            AppApplication.f("\u6703\u54e1\u7b49\u7d1a\u5347\u7d1a\u6309\u9375-\u6703\u54e1\u9996\u9801")
            close()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding keeps the fragment from holding on to the destroyed view hierarchy.
        _binding = null
    }

}
