// Stand-in for the unserved pinlockview library: only the members this app calls (none beyond inflation).
package com.andrognito.pinlockview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The PIN keypad: the app only inflates it. */
public class PinLockView extends LinearLayout {

    public PinLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
