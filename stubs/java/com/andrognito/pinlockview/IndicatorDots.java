// Stand-in for the unserved pinlockview library: only the members this app calls (none beyond inflation).
package com.andrognito.pinlockview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The row of dots that counts the PIN digits entered: the app only inflates it. */
public class IndicatorDots extends LinearLayout {

    public IndicatorDots(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }
}
