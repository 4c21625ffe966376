/*
 * Shows one ad image in a full-screen, transparent dialog that can't be cancelled. Tapping the
 * image opens the ad's link and logs an ad action. The close button only runs the callback, so the
 * caller must dismiss the dialog. The binding exists only between onCreateView and onDestroyView.
 */
package com.tormetra.ui.dialog

import ag.AppUtils

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import extensions.setOnThrottleClickListener

import com.tormetra.app.AppApplication
import com.tormetra.databinding.FragmentPopAdBinding
import com.tormetra.model.bean.AdModeDataBean

import image.ImageLoader

import org.koin.android.ext.android.inject

import app.analytics.adAction

import ads.AdModel

class PopAdDialogFragment(
    private val ad: AdModeDataBean,
    private val onClickCallback: () -> Unit
) : DialogFragment() {

    private var _binding: FragmentPopAdBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!
    private val adModel: AdModel by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentPopAdBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // Back presses and outside touches can't dismiss it.
        dialog?.setCancelable(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // ad_img must be non-null here or this throws; the image is loaded at 260x340.
        ImageLoader.load(requireContext(), ad.ad_img!!, adModel.getImageOption(ad.ad_img))
            .override(260, 340)
            .into(binding.adImage)

        binding.adImage.setOnThrottleClickListener(200L) {
            // An ad without a link ignores the tap and logs nothing.
            val link = ad.link ?: return@setOnThrottleClickListener
            val context = requireContext()
            AppUtils.openLink(context, link)
            AppApplication.adAction("彈窗廣告-公告彈窗", null)
        }
        binding.closeBtn.setOnThrottleClickListener(200L) {
            // The fragment doesn't dismiss itself here; that is left to the callback.
            onClickCallback()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the destroyed views.
        _binding = null
    }
}
