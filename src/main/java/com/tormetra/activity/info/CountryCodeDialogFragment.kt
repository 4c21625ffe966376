/*
 * Shows a bottom sheet where the user picks a country code, either from a radio group of four
 * preset codes or by typing one into a free-text field behind a separate Other button, and hands
 * the chosen code to the constructor callback. The radio group listener, the Other button
 * listener, the field's focus listener and its text watcher all write the shared countryCode
 * field. Each of them then calls setReportButtonState, which swaps the close button for the send
 * button. Listeners are wired in initView, which needs the binding created in onCreateDialog.
 */
package com.tormetra.activity.info

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tormetra.R
import com.tormetra.databinding.DialogCountryCodeBinding
import extensions.clicked
import extensions.showWithScaleAnimator

/**
 * onClickSendListener receives the bare digits for a preset, such as "852", or whatever text the
 * field holds.
 */
class CountryCodeDialogFragment(private val onClickSendListener: (String) -> Unit) : BottomSheetDialogFragment() {
    private var _binding: DialogCountryCodeBinding? = null
    private var textWatch: TextWatcher? = null
    /**
     * An empty string means no code is chosen. Both setReportButtonState and the send handler test
     * for it.
     */
    private var countryCode = ""

    /**
     * Valid only from onCreateDialog until onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, 2131886362)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The layout is inflated without a parent because the dialog hosts it through
        // setContentView, not a fragment container.
        _binding = DialogCountryCodeBinding.inflate(LayoutInflater.from(context), null, false)
        dialog.setContentView(binding.root)
        initView()
        return dialog
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // _binding is cleared only after the watcher is removed.
        binding.otherCode.removeTextChangedListener(textWatch)
        _binding = null
    }

    private fun initView() {
        binding.radioGroup.setOnCheckedChangeListener{ radioGroup: RadioGroup, i: Int ->
            countryCode = when (i) {
                R.id.countryCode86 -> "86"
                R.id.countryCode852 -> "852"
                R.id.countryCode853 -> "853"
                R.id.countryCode886 -> "886"
                else -> ""
            }

            // i != -1 skips the callback fired by clearCheck when Other is chosen, so choosing
            // Other does not immediately uncheck itself.
            if (i != -1 && radioGroup.childCount > 0 && binding.countryCodeOther.isChecked) {
                binding.countryCodeOther.isChecked = false
                binding.otherCode.clearFocus()
                val otherCode: View? = binding.otherCode
                if (otherCode != null && otherCode.context != null) {
                    val manager = otherCode.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    manager.hideSoftInputFromWindow(otherCode.windowToken, 0)
                }
            }            
            setReportButtonState();
        }
        
        binding.countryCodeOther.setOnCheckedChangeListener{ _, isChecked ->
            if (isChecked) {
                // clearCheck makes the group listener reset countryCode to "". The next lines
                // overwrite it with the field's current text.
                binding.radioGroup.clearCheck()
                binding.otherCode.requestFocus()
                countryCode = binding.otherCode.text.toString()
                setReportButtonState()
                val otherCode: View? = binding.otherCode
                if (otherCode != null && otherCode.context != null) {
                    val manager = otherCode.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    // Open the keyboard once the field has taken focus
                    otherCode.postDelayed({ manager.showSoftInput(otherCode, 0) }, 200L)
                }
            }
        }
        
        binding.otherCode.setOnFocusChangeListener{ view, hasFocus ->
            if (hasFocus) {
                // Focusing the field checks Other, which in turn clears any preset selection.
                binding.countryCodeOther.isChecked = true
                // The focused and unfocused states use different background resources and colours
                // for the two containers.
                binding.bgOther.setBackgroundResource(2131230867)
                binding.bgOtherCode.setBackgroundColor(ContextCompat.getColor(requireContext(), 2131100686))
            } else {
                binding.bgOther.setBackgroundResource(2131230868)
                binding.bgOtherCode.setBackgroundColor(ContextCompat.getColor(requireContext(), 2131100690))
            }
        }
        
        binding.otherCode.apply {
            // The watcher is kept in a field so onDestroyView can detach the same instance.
            textWatch =  object: TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                    // Every edit updates countryCode, including one that empties the field, so the
                    // send button hides again.
                    if (editable != null) {
                        countryCode = editable.toString()
                        setReportButtonState()
                    }
                }

                override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}
                override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}
            }
            addTextChangedListener(textWatch)
        }

        binding.closeBtn.clicked(duration = 200) {
            val root: View? = binding.root
            if (root != null && root.context != null) {
                val manager = root.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                manager.hideSoftInputFromWindow(root.windowToken, 0)
            }
            // cancel, unlike the dismiss used after sending, also notifies the dialog's cancel
            // listener.
            dialog?.cancel()
        }
        
        binding.btnSend.clicked(duration = 200) {
            // With no code chosen, pressing send does nothing.
            if (countryCode.isNotEmpty()) {
                onClickSendListener(countryCode)
                val root: View? = binding.root
                if (root != null && root.context != null) {
                    val manager = root.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    manager.hideSoftInputFromWindow(root.windowToken, 0)
                }
                dialog?.dismiss()
            }
        }
    }

    private fun setReportButtonState() {
        // Exactly one of the two buttons is shown: close while the code is empty, send once it has
        // any text.
        val isPass = countryCode != ""
        binding.closeBtn.showWithScaleAnimator(!isPass, animatorSet = true)
        binding.btnSend.showWithScaleAnimator(isPass, animatorSet = true)
    }

    /**
     * Leaving the screen hides the keyboard and closes the sheet instead of keeping it open across
     * a resume.
     */
    override fun onPause() {
        super.onPause()
        val root: View? = binding.root
        if (root != null && root.context != null) {
            val manager = root.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            manager.hideSoftInputFromWindow(root.windowToken, 0)
        }
        dialog?.dismiss()
    }
}
