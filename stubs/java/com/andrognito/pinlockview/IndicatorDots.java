// Stand-in for the unserved pinlockview library: only the members this app calls.
package com.andrognito.pinlockview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The row of dots that counts the PIN digits entered: a filled dot a digit. */
public class IndicatorDots extends LinearLayout {

    public IndicatorDots(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    void update(int filled, int length) {
        removeAllViews();
        for (int i = 0; i < length; i++) {
            TextView dot = new TextView(getContext());
            dot.setText(i < filled ? "●" : "○");
            dot.setPadding(8, 8, 8, 8);
            addView(dot);
        }
    }
}
