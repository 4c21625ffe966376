package com.tormetra.activity.pinlock

import android.os.Bundle
import com.tormetra.activity.fragmentation.support.SupportActivity
import com.tormetra.databinding.ActivityPinlockBinding
import extensions.ARGS_KEY
import extensions.lazyExtra
import pinlock.PinLockArgs

/**
 * The PIN pad screen: sets, confirms or asks for the PIN, as its PinLockArgs say.
 */
class PinLockActivity : SupportActivity() {

    private val args: PinLockArgs by lazyExtra(this, PinLockArgs())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityPinlockBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (findFragment(PinLockFragment::class.java) == null) {
            loadRootFragment(binding.contentView.id, PinLockFragment().apply {
                arguments = Bundle().apply { putSerializable(ARGS_KEY, args) }
            })
        }
    }

    /**
     * A lock with no back button can't be dismissed: going back leaves the app instead.
     */
    override fun onBackPressedSupport() {
        if (args.showBackButton) finish() else finishAffinity()
    }
}
