/*
 * The screen operations the PIN lock presenter calls beyond the base view contract: clearing the
 * input, showing an error hint and setting the prompt.
 */
package app.pinlock

import app.base.BaseContractView

interface PinLockView : BaseContractView {

    /**
     * Called after each checked entry so that the next PIN starts from an empty input.
     */
    fun resetPin()

    fun setErrorHintText(text: String)

    fun setPinLockTitle(title: String)

}
