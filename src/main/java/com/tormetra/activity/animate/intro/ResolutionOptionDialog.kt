/*
 * Bottom sheet with one radio button per ResolutionType that reports the chosen type. The position
 * stored in VideoModel decides which button starts checked and which label is shown as current. A
 * button's id is its index, so a checked id indexes both the label list and
 * ResolutionType.values(). If the "stream_enable_config_resolution" function is enabled, a choice
 * is stored and passed to onSelected. Otherwise the check is reverted and the view model is asked
 * for an upgrade dialog.
 */
package com.tormetra.activity.animate.intro

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import androidx.core.view.get
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tormetra.R
import com.tormetra.activity.animate.video.VideoModel
import com.tormetra.activity.animate.video.VideoViewModel
import com.tormetra.databinding.DialogAnimeIntroBottomSheetBinding
import com.tormetra.model.type.ResolutionType
import module.FunctionModule
import org.koin.android.ext.android.inject
import extensions.throttleClick
import extensions.dpToPx

/**
 * onSelected receives the type at the chosen index after the position has been stored.
 */
class ResolutionOptionDialog(
    private val viewModel: VideoViewModel,
    private val onSelected: (ResolutionType) -> Unit
) : BottomSheetDialogFragment() {

    private val videoModel: VideoModel by inject()
    private val functionModule: FunctionModule by inject()
    private var _binding: DialogAnimeIntroBottomSheetBinding? = null
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created, hence onCreate.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // initView needs the binding, so it runs only after inflation and setContentView.
        return super.onCreateDialog(savedInstanceState).apply {
            _binding = DialogAnimeIntroBottomSheetBinding.inflate(
                LayoutInflater.from(requireContext()),
                null,
                false
            )
            setContentView(binding.root)
            initView()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    private fun getResolutionPosition(): Int {
        // The position is read from the injected VideoModel, not kept in this dialog.
        return videoModel.resolutionPosition
    }

    private fun setCurrentResolutionText(
        list: List<String>,
        i: Int
    ) {
        // take with the full length keeps the whole label, so for index 1 the text is the HD
        // string.
        binding.currentSelected.text = list[i].take(list[i].length).toString()
    }

    private fun genUpgradeDialog() {
        val func = functionModule.getFunction("stream_enable_config_resolution")
        val dialogId = func?.dialogId
        val source = "畫質-動畫播放器"
        // dialogId is null when the function is missing. It is passed on with the fixed source
        // label, and then the sheet is cancelled.
        viewModel.getDialogBean(dialogId, source)
        dialog?.cancel()
    }

    private fun canConfigResolution(): Boolean {
        val func = functionModule.getFunction("stream_enable_config_resolution")
        // A missing function counts as disabled.
        return func?.status ?: false
    }

    /**
     * This writes videoModel.resolutionPosition, which the preselection in initView and reset
     * read back.
     */
    private fun configResolution(i: Int) {
        videoModel.resolutionPosition = i
        // The index picks the constant in declaration order, so 0 gives the first ResolutionType.
        onSelected(ResolutionType.values()[i])
        dialog?.dismiss()
    }

    private fun resetDefaultResolution() {
        binding.radioGroup.run {
            // clearCheck fires the listener with -1, which it ignores. Re-checking the stored
            // index fires it again, and nothing happens because the id equals
            // getResolutionPosition.
            clearCheck()
            (this[getResolutionPosition()] as RadioButton).isChecked = true
        }
    }

    private fun initView() {
        binding.title.text = getString(R.string.anime_intro_resolution)
        // Labels are read by button index: 0 is low quality and 1 is HD.
        val list = listOf(
            getString(R.string.anime_intro_low_quality),
            getString(R.string.anime_intro_hd)
        )

        ResolutionType.values().forEachIndexed { index, resolutionType ->
            binding.radioGroup.addView(
                RadioButton(requireContext()).apply {
                    layoutParams = (RadioGroup.LayoutParams(
                        RadioGroup.LayoutParams.MATCH_PARENT,
                        RadioGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        setMargins(0, 0, 0, dpToPx(5, requireContext()))
                    })

                    setPadding(dpToPx(10, requireContext()), 0, 0, 0)
                    minHeight = dpToPx(45, requireContext())

                    setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_play_arrow_white_24dp,
                        0,
                        0,
                        0
                    )
                    compoundDrawablePadding = dpToPx(10, requireContext())
                    buttonDrawable = null
                    setBackgroundResource(R.drawable.button_watched)
                    setTextColor(ContextCompat.getColor(requireContext(), R.color.text_primary))
                    textSize = 15f
                    text = list[index]

                    id = index
                    // This runs before the listener is attached below, so the preselection does
                    // not call configResolution.
                    if (index == getResolutionPosition()) {
                        isChecked = true
                        setCurrentResolutionText(list, index)
                    }
                }
            )
        }

        binding.radioGroup.apply {
            setOnCheckedChangeListener { _, checkedId ->
                if (checkedId < 0) {
                    return@setOnCheckedChangeListener
                }
                if (canConfigResolution()) {
                    // The label is updated first; configResolution then stores the index, notifies
                    // onSelected and dismisses the sheet.
                    setCurrentResolutionText(list, checkedId)
                    configResolution(checkedId)
                } else if (checkedId != getResolutionPosition()) {
                    // Without the function enabled, a tap on another resolution returns the check
                    // to the stored position and requests the upgrade dialog.
                    resetDefaultResolution()
                    genUpgradeDialog()
                }
            }
        }

        binding.closeBtn.throttleClick(200) {
            dialog?.cancel()
        }
    }
}
