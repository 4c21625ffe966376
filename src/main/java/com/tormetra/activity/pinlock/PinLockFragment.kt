/*
 * Relays the PIN pad to the view model and back. The pad's indicator dots follow the typed digits,
 * and each completed PIN goes to a view model built with this screen's PinLockArgs. That view
 * model's events then set the toolbar title and pad title, show the wrong-PIN hint, clear the pad
 * or close the host activity. The back button shows only when the args allow it, and it goes
 * through the activity's own back handling, so it acts like the system back key.
 */
package com.tormetra.activity.pinlock

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.andrognito.pinlockview.PinLockListener
import com.tormetra.R
import com.tormetra.activity.fragmentation.support.SupportFragment
import com.tormetra.databinding.FragmentPinlockBinding
import com.tormetra.utils.EventObserver
import extensions.lazyArgs
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pinlock.PinLockArgs

/**
 * The PIN pad: each full PIN goes to PinLockViewModel, which titles the screen, asks again, shows
 * the wrong-PIN hint or closes the screen.
 */
class PinLockFragment : SupportFragment() {

    private val args: PinLockArgs by lazyArgs(PinLockArgs())
    /**
     * Koin builds the view model with args as its parameter, so the arguments must already be set
     * when viewModel is first read, which is in onViewCreated.
     */
    private val viewModel: PinLockViewModel by viewModel { parametersOf(args) }

    private var _binding: FragmentPinlockBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; a read outside that window throws on the
     * null.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentPinlockBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.pinLockToolbar.btnBack.isVisible = args.showBackButton
        binding.pinLockToolbar.btnBack.setOnClickListener { _mActivity.onBackPressed() }
        binding.pinLockView.attachIndicatorDots(binding.pinLockDot)
        binding.pinLockView.setPinLockListener(object : PinLockListener {
            override fun onComplete(pin: String) = viewModel.onCompletePin(pin)
            override fun onPinChange(pinLength: Int, intermediatePin: String) {
                // Any change to the typed digits clears the wrong-PIN hint, so the hint stays only
                // until the next key press.
                binding.pinLockHint.text = ""
            }
        })
        viewModel.toolbarTitle.observe(viewLifecycleOwner, EventObserver { binding.pinLockToolbar.toolbarTitle.setText(it) })
        viewModel.pinLockTitle.observe(viewLifecycleOwner, EventObserver { binding.pinLockTitle.setText(it) })
        viewModel.errorHint.observe(viewLifecycleOwner, EventObserver {
            binding.pinLockHint.setText(R.string.setting_text_wrong_password)
        })
        viewModel.resetPinLock.observe(viewLifecycleOwner, EventObserver { binding.pinLockView.resetPinLockView() })
        viewModel.finishActivity.observe(viewLifecycleOwner, EventObserver { _mActivity.finish() })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the fragment holds no views after they are destroyed.
        _binding = null
    }
}
