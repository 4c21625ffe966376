/*
 * Bottom sheet that lets the user pick an image quality, with one radio button per ResolutionType
 * value and the stored choice kept in MemberModel.resolutionPosition. Button ids are positions in
 * ResolutionType.values(), so a checked id indexes both the label list and the enum values. If
 * "comic_enable_config_resolution" is on, a pick is stored and passed to onSelected. Otherwise the
 * check returns to the stored quality and the view model is asked to show an upgrade dialog.
 */
package com.tormetra.activity.comic.intro

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.core.content.ContextCompat
import androidx.core.view.get

import extensions.setThrottledClickListener

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tormetra.R
import com.tormetra.activity.info.MemberModel
import com.tormetra.databinding.DialogComicIntroBottomSheetBinding
import com.tormetra.model.type.ResolutionType

import module.FunctionModule

import org.koin.android.ext.android.inject


import extensions.dp

class QualityOptionDialog(
        private val viewModel: IntroViewModel,
        private val onSelected: (ResolutionType) -> Unit
) : BottomSheetDialogFragment() {

    private val memberModel: MemberModel by inject()
    private val functionModule: FunctionModule by inject()
    private var _binding: DialogComicIntroBottomSheetBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.MyBottomSheetDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val layoutInflater = LayoutInflater.from(requireContext())
        // binding is usable from here until the view or the fragment is destroyed, when _binding
        // is set back to null.
        _binding = DialogComicIntroBottomSheetBinding.inflate(layoutInflater, null, false)
        dialog.setContentView(binding.root)
        initView()
        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    private fun initView() {
        binding.title.text = getString(R.string.image_quality)

        // Holds two labels in ResolutionType order, and each enum value needs a label at its index
        // or qualities[index] below throws.
        val qualities = listOf<String>(getString(R.string.super_hd), getString(R.string.high_quality))
        ResolutionType.values().forEachIndexed { index, resolutionType ->
            val radioButton = RadioButton(requireContext())
            radioButton.layoutParams = RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT).apply { setMargins(0, 0, 0, 5.dp(requireContext())) }
            radioButton.setPadding(10.dp(requireContext()), 0, 0, 0)
            radioButton.minHeight = 45.dp(requireContext())
            radioButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_baseline_check, 0, 0, 0)
            radioButton.compoundDrawablePadding = 10.dp(requireContext())
            radioButton.buttonDrawable = null
            radioButton.setBackgroundResource(R.drawable.background_window_background)
            radioButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey_400))
            radioButton.textSize = 15f

            radioButton.text = qualities[index]
            radioButton.id = index

            // The stored quality is checked before the listener is attached, so opening the dialog
            // stores nothing.
            if (index == qualityPosition) {
                radioButton.isChecked = true
                setCurrentQualityText(qualities, index)
            }
            binding.radioGroup.addView(radioButton)
        }
        binding.radioGroup.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId >= 0) {
                if (canConfigQuality()) {
                    setCurrentQualityText(qualities, checkedId)
                    configQuality(checkedId)
                } else if (checkedId != qualityPosition) {
                    // Re-checking the stored quality fires this listener again, and this test
                    // keeps that from resetting it once more.
                    resetDefaultQuality()
                    genUpgradeDialog()
                }
            }
        }
        binding.closeBtn.setThrottledClickListener(200) { dialog?.cancel() }
    }

    private val binding: DialogComicIntroBottomSheetBinding get() = _binding!!

    /**
     * This is read fresh on each use, so once configQuality stores a value, later reads return it.
     */
    private val qualityPosition: Int get() = memberModel.resolutionPosition

    private fun canConfigQuality(): Boolean {
        // A missing function counts as disabled.
        return functionModule.getFunction("comic_enable_config_resolution")?.status ?: false
    }

    private fun setCurrentQualityText(qualities: List<String>, index: Int) {
        binding.currentSelected.text = qualities[index].take(qualities[index].length).toString()
    }

    private fun resetDefaultQuality() {
        binding.radioGroup.clearCheck()
        (binding.radioGroup[qualityPosition] as RadioButton).isChecked = true
    }

    private fun genUpgradeDialog() {
        viewModel.genUpgradeDialog(functionModule.getFunction("comic_enable_config_resolution")?.dialogId, "畫質-漫畫簡介")
        dialog?.cancel()
    }

    private fun configQuality(position: Int) {
        // Picking the second button gives id 1, which is stored as 1 and sent on as
        // ResolutionType.values()[1].
        memberModel.resolutionPosition = position
        onSelected(ResolutionType.values()[position])
        dialog?.dismiss()
    }

}
