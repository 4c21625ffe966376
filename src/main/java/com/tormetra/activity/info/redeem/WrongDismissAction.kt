/*
 * Confirm-button event of the redeem violation dialog; invoking it does nothing.
 */
package com.tormetra.activity.info.redeem

internal class WrongDismissAction : () -> Unit {
    override fun invoke() {
        // do nothing
    }
}
