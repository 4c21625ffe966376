/*
 * Shows a bottom sheet with one radio button for every PlaySpeed, checks the one passed in, and
 * hands the picked speed to onSelected before dismissing. onCreate sets the sheet theme, then
 * onCreateDialog inflates the binding, sets it as the dialog content and calls initView to build
 * the buttons. Each button's id is its speed's position in values(), and configSpeed turns that id
 * back into a speed. The binding is cleared again in onDestroyView and onDestroy.
 */
package com.tormetra.activity.animate.intro

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tormetra.R
import com.tormetra.activity.animate.video.VideoModel
import com.tormetra.databinding.DialogAnimeIntroBottomSheetBinding
import extensions.toPx
import extensions.setThrottledClickListener

class SpeedOptionDialog(
    private val playSpeed: VideoModel.PlaySpeed,
    private val onSelected: (VideoModel.PlaySpeed) -> Unit
): BottomSheetDialogFragment() {

    private var _binding: DialogAnimeIntroBottomSheetBinding? = null
    /**
     * Valid only between onCreateDialog and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    /**
     * Looks the speed up by position in values(), so the index must come from the ids set in
     * initView; an id outside that range would throw.
     */
    private fun configSpeed(index: Int) {
        onSelected(VideoModel.PlaySpeed.values()[index])
        dialog?.dismiss()
    }

    private fun initView() {
        binding.title.setText(getString(R.string.player_speed_title))
        binding.title.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_primary))
        VideoModel.PlaySpeed.values().forEachIndexed { index, playSpeed ->
            val pb = RadioButton(requireContext()).apply {
                // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, with a 5 dp gap under
                // each row.
                layoutParams = RadioGroup.LayoutParams(-1, -2).apply { setMargins(0, 0, 0, 5.toPx(requireContext())) }
                setPadding(10.toPx(requireContext()), 0, 0, 0)
                minimumHeight = 45.toPx(requireContext())
                setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_checkbox_selector, 0,0,0)
                compoundDrawablePadding = 10.toPx(requireContext())
                // With the default radio circle removed, only the left compound drawable and the
                // background show the row and its checked state.
                buttonDrawable = null
                setBackgroundResource(R.drawable.general_primary_500_fill_35_rectangle)
                setTextColor(ContextCompat.getColor(requireContext(), R.color.text_primary))
                textSize = 15f
                text = playSpeed.label
            }

            // The button id is the speed's index, read back in configSpeed
            pb.id = index
            // The button is checked here, before the change listener is set after the loop, so the
            // starting selection never calls configSpeed or closes the sheet.
            if (playSpeed == this.playSpeed) pb.isChecked = true

            binding.radioGroup.addView(pb)
        }
        // RadioGroup passes -1 when all checks are cleared, and the guard keeps that from reaching
        // configSpeed.
        binding.radioGroup.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId >= 0) {
                configSpeed(checkedId)
            }

        }
        // Close uses cancel, not configSpeed, so onSelected is not called; taps closer than 200 ms
        // apart are ignored.
        binding.closeBtn.setThrottledClickListener(200L) { dialog?.cancel() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        setStyle(STYLE_NORMAL, R.style.Theme_App_BottomSheetDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val mBottomSheetDialog = super.onCreateDialog(savedInstanceState)
        
        // Inflated with no parent because the root is handed straight to the dialog as its content
        // view.
        _binding = DialogAnimeIntroBottomSheetBinding.inflate(LayoutInflater.from(requireContext()), null, false)
        mBottomSheetDialog.setContentView(binding.root)

        initView()
        
        return mBottomSheetDialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }
}
