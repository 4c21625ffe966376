/*
 * Confirm-button event of the redeem error dialog; invoking it does nothing.
 */
package com.tormetra.activity.info.redeem

internal class ErrorDismissAction : () -> Unit {
    override fun invoke() {
        // do nothing
    }
}
