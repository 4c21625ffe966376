/*
 * Bottom sheet that lists the stream hosts from HostModel as radio buttons and switches the active
 * stream host. initView creates one button per host and uses the list index as the view id, so a
 * checked id maps straight back to a host index. If the "stream_enable_config_host" function is
 * enabled, a checked button is applied through configLine. Otherwise the check returns to the
 * current host and the view model is asked for an upgrade dialog.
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
import com.tormetra.activity.animate.video.VideoViewModel
import com.tormetra.databinding.DialogAnimeIntroBottomSheetBinding
import com.tormetra.model.bean.HostBean
import com.tormetra.model.type.HostType
import module.FunctionModule
import host.HostModel
import org.koin.android.ext.android.inject
import extensions.throttleClick
import extensions.dpToPx

/**
 * onChangeLine receives the new host's name only after it has been stored as the stream host.
 */
class LineOptionDialog(
    private val viewModel: VideoViewModel,
    private val onChangeLine: (String) -> Unit
) : BottomSheetDialogFragment() {

    private val hostModel: HostModel by inject()
    private val functionModule: FunctionModule by inject()
    private var _binding: DialogAnimeIntroBottomSheetBinding? = null
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, so it is called in onCreate rather
        // than in onCreateDialog.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)
    }

    /**
     * The binding is inflated here and set as the dialog's content view. After onDestroyView clears
     * it, reading binding throws.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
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

    // Index of the current stream host, or 0 when it is not in the list
    private fun getLinePosition(): Int {
        hostModel.getHosts(HostType.STREAM).forEachIndexed { i, item ->
            if (item == hostModel.getHost(HostType.STREAM)) {
                // Each host is compared with the current host using equals; for hosts [A, B, C]
                // with current B this returns 1.
                return i
            }
        }
        return 0
    }

    private fun setCurrentLineText(list: List<HostBean>, i: Int) {
        // Throws if i is outside the list; callers pass radio ids, which equal list indices.
        binding.currentSelected.text = list[i].name
    }

    private fun genUpgradeDialog() {
        // dialogId is null when the function is absent and is passed on as is, together with the
        // fixed source label.
        val func = functionModule.getFunction("stream_enable_config_host")
        val dialogId = func?.dialogId
        val source = "線路-動畫播放器"
        viewModel.getDialogBean(dialogId, source)
        dialog?.cancel()
    }

    private fun canConfigLine(): Boolean {
        val func = functionModule.getFunction("stream_enable_config_host")
        return func?.status ?: false
    }

    private fun configLine(i: Int) {
        try {
            // An index outside the fetched list is caught below, which leaves the host unchanged
            // and the sheet open.
            val host = hostModel.getHosts(HostType.STREAM)[i]
            functionModule.getFunction("stream_enable_config_host")?.let { func ->
                if (func.status) {
                    hostModel.setHost(HostType.STREAM, host)
                    host.name?.let { onChangeLine(it) }
                }
                dialog?.dismiss()
            }
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }

    private fun resetDefaultLine() {
        binding.radioGroup.run {
            // clearCheck makes the listener fire with -1, which it ignores. Checking the current
            // index then fires it again, and nothing happens because the id equals
            // getLinePosition.
            clearCheck()
            (this[getLinePosition()] as RadioButton).isChecked = true
        }
    }

    private fun initView() {
        binding.title.text = getString(R.string.anime_intro_line)
        val list = hostModel.getHosts(HostType.STREAM)

        // For hosts [A, B, C], checking the second button reports checkedId 1, which selects
        // list[1].
        list.forEachIndexed { index, item ->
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
                    // A null button drawable hides the radio circle, so the play icon and
                    // background are left to show the state.
                    buttonDrawable = null
                    setBackgroundResource(R.drawable.button_watched)
                    setTextColor(ContextCompat.getColor(requireContext(), R.color.text_primary))
                    textSize = 15f
                    setText(list[index].name)

                    id = index
                    // This preselection runs before the listener is attached at the end of
                    // initView, so it does not call configLine.
                    if (index == getLinePosition()) {
                        isChecked = true
                        setCurrentLineText(list, index)
                    }
                }
            )
        }

        binding.radioGroup.apply {
            setOnCheckedChangeListener { _, checkedId ->
                if (checkedId < 0) {
                    return@setOnCheckedChangeListener
                }
                if (canConfigLine()) {
                    // The label is updated before configLine stores the host and closes the sheet.
                    setCurrentLineText(list, checkedId)
                    configLine(checkedId)
                } else if (checkedId != getLinePosition()) {
                    // Without the function enabled, a different line snaps the selection back to
                    // the current host and opens the upgrade dialog.
                    resetDefaultLine()
                    genUpgradeDialog()
                }
            }
        }

        binding.closeBtn.throttleClick(200) {
            dialog?.cancel()
        }
    }
}
