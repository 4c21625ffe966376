package com.tormetra.model.bean

import kotlinx.serialization.Serializable

/**
 * A dialog shown for a VIP function. A button's event is the action code handled by
 * BaseViewModel.handleEvent, with extend_fun its target. Also kept in the FunModeDialog DataStore.
 */
@Serializable
data class VipFunDialogBean(
    val id: Int,
    val title: String,
    val msg: String,
    val leftButton: DialogButtonBean?,
    val rightButton: DialogButtonBean?
) : java.io.Serializable {

    @Serializable
    data class DialogButtonBean(
        val name: String,
        val event: Int,
        val extend_fun: String?
    ) : java.io.Serializable
}
