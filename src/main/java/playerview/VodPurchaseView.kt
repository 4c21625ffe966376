package playerview

import android.content.Context
import android.view.LayoutInflater
import android.view.animation.Animation
import com.tormetra.R
import com.tormetra.activity.info.purchase.PurchaseArgs
import com.tormetra.databinding.PlayerTopBuyViewBinding

/**
 * The buy button over the player's top, shown with the controls: a tap asks the screen to open the
 * membership purchase.
 */
class VodPurchaseView(context: Context, private val onPurchase: (PurchaseArgs) -> Unit) : ControlComponent(context) {

    init {
        PlayerTopBuyViewBinding.inflate(LayoutInflater.from(context), this, true).tvPlayerTopBuy.apply {
            setText(R.string.start_buy)
            setOnClickListener { onPurchase(PurchaseArgs().apply { source = "解鎖-播放影片" }) }
        }
        visibility = GONE
    }

    override fun onVisibilityChanged(isVisible: Boolean, anim: Animation?) {
        visibility = if (isVisible) VISIBLE else GONE
    }
}
