package com.tormetra.activity.comic.reader.ui.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.BatteryManager

/**
 * Shows the battery level in the reader's info bar; the reader registers it while it is resumed.
 */
class BatteryReceiver(private val activity: ReaderActivity) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
        val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100)
        if (level < 0 || scale <= 0) return
        activity.mBatteryText.text = "${level * 100 / scale}%"
    }
}
