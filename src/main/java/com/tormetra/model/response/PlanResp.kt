/*
 * Models a plan listing: each plan carries day counts, prices, display text and payment options
 * grouped by pay_type, with inner entries describing each payment method.
 */
package com.tormetra.model.response

data class PlanResp(
    val plan2: List<Plan2>
) {
    /**
     * Only img is nullable, so every other field is declared as always present; the properties
     * carry no SerializedName, so their snake_case names are the keys.
     */
    data class Plan2(
        val days: Int,
        val free_days: Int,
        val id: Int,
        val name: String,
        val original_price: Int,
        val payments: List<Payment>,
        val price: Int,
        val slogan: String,
        val tag: String,
        val weight: Int,
        val cash_coupon: Int,
        val img: String?
    ) {
        /**
         * One group of payment methods under a pay_type; each inner entry has its own charge,
         * status and weight.
         */
        data class Payment(
            val pay_type: String,
            val payments: List<Payment>
        ) {
            data class Payment(
                val charge: Int,
                val detail_name: String,
                val id: Int,
                val memo: String,
                val method_name: String,
                val status: Int,
                val type_name: String,
                val weight: Int
            )
        }
    }
}
