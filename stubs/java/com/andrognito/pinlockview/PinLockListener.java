// Stand-in for the unserved pinlockview library: the keypad's listener, only the calls this app takes.
package com.andrognito.pinlockview;

public interface PinLockListener {
    /** Called once the PIN has all its digits. */
    void onComplete(String pin);

    /** Called on each digit typed or deleted. */
    void onPinChange(int pinLength, String intermediatePin);
}
