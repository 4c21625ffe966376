/*
 * Bottom sheet that lists the comic hosts from HostModel as radio buttons and lets the user switch
 * the active host. Each button's id is its index in the host list, so a checked id maps straight
 * back to a HostBean. When the "comic_enable_config_host" function is on, a choice is saved to
 * HostModel and its name goes to selectedCallback. Otherwise the check snaps back to the current
 * host and the view model is asked to show an upgrade dialog.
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
import com.tormetra.databinding.DialogComicIntroBottomSheetBinding
import com.tormetra.model.bean.HostBean
import com.tormetra.model.type.HostType

import host.HostModel

import module.FunctionModule

import org.koin.android.ext.android.inject

import extensions.dp

class LineOptionDialog(
        private val viewModel: IntroViewModel,
        private val selectedCallback: (String) -> Unit
) : BottomSheetDialogFragment() {

    private val hostModel: HostModel by inject()
    private val functionModule: FunctionModule by inject()
    private var _binding: DialogComicIntroBottomSheetBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.MyBottomSheetDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val layoutInflater = LayoutInflater.from(requireContext())
        // The layout is set directly on the dialog, and binding is usable from this point on.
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
        // _binding is cleared in both destroy callbacks, so it is null after whichever of them
        // runs.
        _binding = null
    }

    private fun initView() {
        binding.title.text = getString(R.string.select_a_line)

        // The host list is read once here, and the listener below indexes into this same list.
        val domains = hostModel.getHosts(HostType.COMIC)
        domains.forEachIndexed { index, hostBean ->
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

            radioButton.text = domains[index].name
            // Ids equal list indexes and children are added in the same order, so child N of the
            // group is the button for host N.
            radioButton.id = index

            // The current host is checked before the change listener is attached below, so opening
            // the dialog neither saves nor resets anything.
            if (index == linePosition) {
                radioButton.isChecked = true
                setCurrentLineText(domains, index)
            }
            binding.radioGroup.addView(radioButton)
        }
        binding.radioGroup.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId >= 0) {
                if (canConfigLine()) {
                    setCurrentLineText(domains, checkedId)
                    configLine(checkedId)
                } else if (checkedId != linePosition) {
                    // Re-checking the current line also fires this listener, and this test keeps
                    // that from resetting it once more.
                    resetDefaultLine()
                    genUpgradeDialog()
                }
            }
        }
        binding.closeBtn.setThrottledClickListener(200) { dialog?.cancel() }
    }


    private fun setCurrentLineText(domains: List<HostBean>, index: Int) {
        binding.currentSelected.text = domains[index].name
    }

    /**
     * Valid only from onCreateDialog until onDestroyView; any access outside that throws.
     */
    private val binding get() = _binding!!

    /**
     * Searches the host list for the host HostModel holds as current and returns its index, or 0
     * when none matches. For example, with hosts A, B and C and B current, it gives 1.
     */
    private val linePosition: Int
        get() {
            hostModel.getHosts(HostType.COMIC).forEachIndexed { index, hostBean ->
                if (hostBean == hostModel.getHost(HostType.COMIC)) {
                    return index
                }
            }
            return 0
        }

    private fun canConfigLine(): Boolean {
        // A missing function counts as disabled.
        return functionModule.getFunction("comic_enable_config_host")?.status ?: false
    }

    private fun configLine(position: Int) {
        // The host list is fetched again here, so an index past its end, if the list has shrunk,
        // is caught below and nothing is saved.
        try {
            val host = hostModel.getHosts(HostType.COMIC)[position]
            // The dialog closes only when the function exists. The host is stored only when its
            // status is on, and the callback runs only if the host's name is also non-null.
            functionModule.getFunction("comic_enable_config_host")?.let {
                if (it.status) {
                    host.encrypt
                    hostModel.setHost(HostType.COMIC, host)
                    host.name?.let { name -> selectedCallback.invoke(name) }
                }
                dialog?.dismiss()
            }
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }

    private fun resetDefaultLine() {
        binding.radioGroup.clearCheck()
        (binding.radioGroup[linePosition] as RadioButton).isChecked = true
    }

    private fun genUpgradeDialog() {
        // The function's dialog id may be null and is passed on as it is, along with a fixed label
        // string.
        viewModel.genUpgradeDialog(functionModule.getFunction("comic_enable_config_host")?.dialogId, "線路-漫畫簡介")
        dialog?.cancel()
    }

}
