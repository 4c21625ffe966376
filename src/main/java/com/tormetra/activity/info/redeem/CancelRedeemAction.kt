/*
 * Cancel-button event of the redeem confirm dialog; invoking it does nothing.
 */
package com.tormetra.activity.info.redeem

internal class CancelRedeemAction : () -> Unit {
    override fun invoke() {
        // do nothing
    }
}
