package pa

/**
 * The main shell's floating sale button: its icon (the image URL, or the drawable when there is
 * none), the promotion it opens the purchase page with, and the name its tap is tracked under.
 */
data class FloatButton(
    val icon: Pair<String?, Int>,
    val promotionCode: String? = null,
    val eventName: String,
)
