// Stand-in for the unserved pinlockview library: only the members this app calls.
package com.andrognito.pinlockview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;

/** The PIN keypad: digits 1-9, 0 and a delete key; a full PIN of four digits is handed on. */
public class PinLockView extends LinearLayout {
    /**
     * This stub fixes the length at four and ignores attributes, whereas pinlockview's PinLockView
     * reads the length from its pinLength attribute, with four as the default.
     */
    private static final int PIN_LENGTH = 4;
    private final StringBuilder pin = new StringBuilder();
    private PinLockListener listener;
    private IndicatorDots dots;

    public PinLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_HORIZONTAL);
        GridLayout grid = new GridLayout(context);
        grid.setColumnCount(3);
        for (String key : new String[] {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "⌫"}) {
            Button button = new Button(context);
            button.setText(key);
            button.setEnabled(!key.isEmpty());
            button.setOnClickListener(v -> press(key));
            grid.addView(button);
        }
        addView(grid);
    }

    public void setPinLockListener(PinLockListener listener) {
        this.listener = listener;
    }

    public void attachIndicatorDots(IndicatorDots dots) {
        this.dots = dots;
        dots.update(0, PIN_LENGTH);
    }

    public void resetPinLockView() {
        pin.setLength(0);
        if (dots != null) dots.update(0, PIN_LENGTH);
    }

    private void press(String key) {
        if (key.equals("⌫")) {
            if (pin.length() == 0) return;
            pin.setLength(pin.length() - 1);
        } else if (pin.length() < PIN_LENGTH) {
            pin.append(key);
        } else {
            return;
        }
        if (dots != null) dots.update(pin.length(), PIN_LENGTH);
        if (listener == null) return;
        listener.onPinChange(pin.length(), pin.toString());
        if (pin.length() == PIN_LENGTH) listener.onComplete(pin.toString());
    }
}
