/*
 * Shows a purchase screen where the user picks a plan, an optional coupon and a payment method,
 * then pays through a dialog. BuyViewModel holds the selection state and emits events;
 * initObserver routes each event to a view-updating method, and the two inner adapters read the
 * current selection back from the view model on every bind. Tapping a plan clears the coupon and
 * payment choice, and a coupon can only be chosen when the selected plan's price reaches its
 * minimum. Paying opens a browser page through resultLauncher, and on return the pay dialog
 * switches to its completed state, which refreshes and pops back to InfoFragment.
 */
package com.tormetra.activity.info.purchase

import ads.AdModel
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Paint
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.style.LeadingMarginSpan
import android.text.style.RelativeSizeSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tormetra.R
import com.tormetra.activity.comic.home.GridItemDecoration
import com.tormetra.activity.fragmentation.support.SwipeBackFragment
import com.tormetra.activity.info.InfoFragment
import com.tormetra.databinding.FragmentBuyBinding
import com.tormetra.model.response.CouponResp
import com.tormetra.model.response.PlanResp
import com.tormetra.utils.EventObserver
import dialogs.AlertDialogBuilder
import extensions.dpToPx
import app.eventbus.RxBus as EventBus
import image.loadUrl
import me.yokeyword.fragmentation.anim.FragmentAnimator
import extensions.fragmentArgs
import org.koin.android.ext.android.inject
import extensions.onThrottleClick
import extensions.setGone
import extensions.setVisible

/**
 * A swipe-back fragment that owns the purchase views and forwards user choices to BuyViewModel.
 */
class BuyFragment : SwipeBackFragment() {

    private var _viewBinding: FragmentBuyBinding? = null
    /**
     * Throws once onDestroyView has cleared the binding, so delayed callbacks use _viewBinding
     * with safe calls instead.
     */
    private val viewBinding get() = _viewBinding!!
    /**
     * Supplies args.source to viewModel.payPlan when the dialog's positive button is pressed.
     */
    val args: PurchaseArgs by fragmentArgs { PurchaseArgs() }

    val viewModel by inject<BuyViewModel>()
    private val adModel: AdModel by inject()

    /**
     * -1 means not measured yet; the delayed readers below fill these once, and setPlansAnimation
     * uses them as the collapse and expand targets.
     */
    private var plansMinHeight = -1
    private var plansMaxHeight = -1

    /**
     * Built lazily because its click handler needs viewModel and couponAdapter.
     */
    private val planAdapter: PlanAdapter by lazy {
        PlanAdapter().apply {
            setOnItemClickListener { _, _, position ->
                viewModel.resetSelectedCoupon()
                viewModel.resetSelectedPay()
                viewModel.setSelectedPlan(getItem(position))
                // Both lists are fully rebound because every plan's look and every coupon's
                // enabled state depend on the newly selected plan.
                notifyDataSetChanged()
                couponAdapter.notifyDataSetChanged()
            }
        }
    }

    val couponAdapter: CouponAdapter by lazy {
        CouponAdapter().apply {
            setOnItemClickListener { _, _, position ->
                val coupon = getItem(position)
                // A coupon whose min is above the plan price is ignored, e.g. price 30 with min 50
                // changes nothing.
                if (viewModel.getSelectedPlan().price >= coupon.min) {
                    viewModel.setSelectedCoupon(coupon)
                    notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Registered as a field initializer so registration happens while the fragment is being
     * created, before it is started, as the Activity Result API requires.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onPayResult)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets this fragment's transition animator.
        fragmentAnimator = FragmentAnimator(0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _viewBinding = FragmentBuyBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _viewBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views and adapters are set up and observers attached before loadBuyData, so every
        // emitted event finds its target views ready.
        initView()
        initObserver()
        viewModel.loadBuyData()
    }

    private fun initObserver() {
        // Each observer is tied to viewLifecycleOwner, so it stops receiving events once the view
        // is destroyed and cannot touch a null binding.
        viewModel.buyClose.observe(viewLifecycleOwner, EventObserver {
            showBuyCloseDialog()
        })

        viewModel.couponReward.observe(viewLifecycleOwner, EventObserver {
            viewBinding.planSection.sectionDesc.text = getString(R.string.info_section_desc, it)
        })
        viewModel.buyData.observe(viewLifecycleOwner, EventObserver {
            setData(it)
        })
        viewModel.planData.observe(viewLifecycleOwner, EventObserver {
            planAdapter.setList(it)
            initPlansMinHeight()
        })
        viewModel.morePlanData.observe(viewLifecycleOwner, EventObserver {
            planAdapter.addData(it)
            initPlansMaxHeight()
        })
        viewModel.moreButtonState.observe(viewLifecycleOwner, EventObserver {
            setPlanMoreButtonState(it)
        })
        viewModel.paymentData.observe(viewLifecycleOwner, EventObserver {
            setPayment(it)
        })
        viewModel.buyButton.observe(viewLifecycleOwner, EventObserver {
            setPayButton(it)
        })
        viewModel.payDialog.observe(viewLifecycleOwner, EventObserver {
            showPayDialog(it)
        })
        viewModel.openBrowser.observe(viewLifecycleOwner, EventObserver {
            gotoBrowser(it)
        })
        viewModel.loading.observe(viewLifecycleOwner, EventObserver {
            setLoadingImage(it)
        })
    }

    // The expanded list height is read once, after the extra plans have been laid out.
    private fun initPlansMaxHeight() {
        // The 300 ms delay gives the list time to lay out the added items before its height is
        // taken; if the view is gone by then, the read is skipped and the value stays -1.
        if (plansMaxHeight < 0) {
            Handler(Looper.getMainLooper()).postDelayed({
                plansMaxHeight = _viewBinding?.planSection?.recyclerViewPlan?.height ?: return@postDelayed
            }, 300)
        }
    }

    // The collapsed list height is read once, after the first plans have been laid out.
    private fun initPlansMinHeight() {
        if (plansMinHeight < 0) {
            Handler(Looper.getMainLooper()).postDelayed({
                plansMinHeight = _viewBinding?.planSection?.recyclerViewPlan?.height ?: return@postDelayed
            }, 300)
        }
    }

    private fun initView() {
        viewBinding.backBtn.onThrottleClick(200L) {
            _mActivity.onBackPressed()
        }
        // Adapters are attached here, before any data event arrives.
        setRecyclerview()
        setDescContent()
        viewBinding.btnBuy.setOnClickListener {
            // The price is read at tap time, so the dialog shows the amount for the current plan
            // and coupon.
            val price = viewModel.getPayPrice()
            showPayDialog(PayDialog.PayState.Pay(price))
        }
    }

    private fun setData(data: BuyViewModel.BuyUIData) {
        // The empty-state label appears only when the plan list has no items.
        viewBinding.planSection.tvBuyPlanEmpty.setVisible(data.plans.isEmpty(), true)
        planAdapter.setList(data.plans)
        setPlanMoreButton(data.hasMorePlanButton)
        initPlansMinHeight()

        val coupons = data.coupons
        // With no coupons the whole coupon section is hidden; otherwise the list is filled.
        if (coupons.isEmpty()) {
            viewBinding.couponSection.root.setGone()
        } else {
            couponAdapter.setList(coupons)
        }
    }

    private fun setDescContent() {
        viewBinding.planDescSection.tvPlanPayDesc.run {
            // The indent is the drawn width of "1. " in this view's paint, truncated to whole
            // pixels, e.g. 24.7 px becomes 24.
            val indent = paint.measureText("1. ").toInt()
            val text = getString(R.string.buy_pay_desc)
            SpannableString(text).apply {
                // First-line margin 0 and rest margin indent give a hanging indent: wrapped lines
                // of each numbered paragraph line up under the text after the number.
                setSpan(LeadingMarginSpan.Standard(0, indent), 0, text.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                this@run.text = this
            }
        }
    }

    private fun setLoadingImage(isLoading: Boolean) {
        viewBinding.ivLoading.run {
            if (isLoading) playAnimation() else cancelAnimation()
        }
        // The loading group and its animation are switched together, so the animation does not
        // keep running while hidden.
        viewBinding.loadingGroup.setVisible(isLoading, true)
    }

    private fun setPayButton(price: String) {
        viewBinding.btnBuy.run {
            text = getString(R.string.purchase_button, price)
            // The enabled state comes from the view model, not from the price string.
            isEnabled = viewModel.isPayButtonEnable()
        }
    }

    private fun setPayment(data: List<PlanResp.Plan2.Payment>) {
        val paySection = viewBinding.paySection

        paySection.paymentGroup.run {
            // Clearing old buttons and the check first stops a repeated paymentData event from
            // adding duplicate buttons or keeping a stale choice.
            removeAllViews()
            clearCheck()
        }

        for (payment in data) {
            if (payment.payments.isEmpty())
                // An entry with no payments is skipped, and later entries still get buttons.
                continue
            // Only the first payment of each entry gets a button.
            val payData = payment.payments.first()
            // The two known pay_type labels each map to their own icon; any other label gets 0,
            // which leaves no left icon.
            val iconRes = when (payment.pay_type) {
                "支付宝" -> R.drawable.bg_payment_alipay
                "微信支付" -> R.drawable.bg_payment_wechat
                else -> 0
            }
            paySection.paymentGroup.apply {
                addView(RadioButton(requireContext()).apply {
                    // The button id is the payment id, which the checked-change listener uses to
                    // find the chosen payment.
                    id = payData.id
                    // Removing the radio circle leaves the background selector to show the checked
                    // state.
                    buttonDrawable = null
                    setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0)
                    setBackgroundResource(R.drawable.bg_payment_item_selector)
                    textSize = 16f
                    setTypeface(null, Typeface.BOLD)
                    setTextColor(ContextCompat.getColorStateList(requireContext(), R.color.payment_text_color))
                    text = payData.type_name
                    gravity = Gravity.END or Gravity.CENTER_VERTICAL
                    layoutParams = RadioGroup.LayoutParams(
                        RadioGroup.LayoutParams.MATCH_PARENT,
                        RadioGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        bottomMargin = dpToPx(15, requireContext())
                    }
                    val padding = dpToPx(15, requireContext())
                    setPadding(padding, 0, padding, 0)
                    minimumHeight = dpToPx(45, requireContext())
                })
                // The listener looks up the checked id across the payments of every entry, so it
                // works whichever entry's button was checked.
                setOnCheckedChangeListener { _, checkedId ->
                    data.flatMap { it.payments }
                        .find { it.id == checkedId }
                        ?.let { payment -> viewModel.setSelectedPay(payment) }
                }
                // With exactly one payment entry its button is checked automatically, which also
                // runs the listener and stores it in the view model.
                if (data.size == 1)
                    check(payData.id)
            }
        }
    }

    private fun setPlanMoreButton(hasMoreButton: Boolean) {
        viewBinding.planSection.tvMorePlan.run {
            setVisible(hasMoreButton, true)
            setOnClickListener {
                // The animation is chosen before onClickMorePlan runs, so isExpandPlans still
                // holds the state at the moment of the tap.
                setPlansAnimation()
                viewModel.onClickMorePlan()
            }
        }
    }

    private fun setPlanMoreButtonState(isExpand: Boolean) {
        viewBinding.planSection.tvMorePlan.run {
            // The label and the arrow icon follow the expanded state together.
            setText(if (isExpand) R.string.with_more else R.string.no_more)
            val iconRes = if (isExpand) R.drawable.ic_up else R.drawable.ic_down
            setCompoundDrawablesWithIntrinsicBounds(null, null, null, ContextCompat.getDrawable(requireContext(), iconRes))
        }
    }

    private fun setPlansAnimation() {
        // When expanded the list shrinks back to the first measured height; when collapsed it
        // grows to the measured full height, but only once that height exists, so the first expand
        // runs no animation.
        if (viewModel.isExpandPlans){
            animateRecyclerHeight(viewBinding.planSection.recyclerViewPlan,
                viewBinding.planSection.recyclerViewPlan.height,
                plansMinHeight
            )
        } else if (plansMaxHeight > 0) {
            animateRecyclerHeight(viewBinding.planSection.recyclerViewPlan,
                viewBinding.planSection.recyclerViewPlan.height,
                plansMaxHeight
            )
        }
    }

    private fun setRecyclerview() {
        viewBinding.nestedScrollView.isNestedScrollingEnabled = false
        viewBinding.planSection.recyclerViewPlan.run {
            isNestedScrollingEnabled = false
            // Both grids use three columns.
            layoutManager = GridLayoutManager(requireContext(), 3)
            addItemDecoration(GridItemDecoration(10f, 15f, 0f, 0f))
            adapter = planAdapter
        }
        viewBinding.couponSection.recyclerviewPlanCoupon.run {
            layoutManager = GridLayoutManager(requireContext(), 3)
            addItemDecoration(GridItemDecoration(10f, 0f, 0f, 0f))
            adapter = couponAdapter
        }
    }

    private fun onPayResult(it: ActivityResult) {
        // The activity result itself is not examined; any return from the browser moves the dialog
        // to the completed state.
        showPayDialog(PayDialog.PayState.PayStateCompleted)
    }

    private fun gotoBrowser(url: String) {
        try {
            // Launching through resultLauncher is what brings control back to onPayResult when the
            // user returns.
            resultLauncher.launch(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            // When no app can open the URL, a short toast is shown and nothing else happens.
            Toast.makeText(requireContext(), "无侦测到系统可执行的App", Toast.LENGTH_SHORT).show()
        }
    }

    private fun showBuyCloseDialog() {
        AlertDialogBuilder(
            requireActivity(),
            getString(R.string.purchase_info_buy_close_title),
            getString(R.string.purchase_info_buy_close_message)
        ).apply {
            // The dialog cannot be dismissed by back or outside taps, so the user must press the
            // button, which refreshes and leaves this screen.
            isCancelable = false
            setPositiveButton(R.string.purchase_info_buy_close_positive_btn_text, R.color.pink) {
                EventBus.post("REFRESH_INFO", true)
                popTo(InfoFragment::class.java, false)
            }
        }.build().show()
    }

    private fun showPayDialog(state: PayDialog.PayState) {
        // Any existing dialog with the same tag is removed in the same transaction as the new one
        // is shown, so only one pay dialog is present at a time.
        childFragmentManager.beginTransaction().also { ft ->
            childFragmentManager.findFragmentByTag("PAYMENT_DIALOG")?.also {
                ft.remove(it)
            }
            PayDialog(
                payState = state,
                onClickPositiveButton = { viewModel.payPlan(args.source) },
                onClickConfirmButton = {
                    if (state is PayDialog.PayState.PayStateCompleted) {
                        EventBus.post("REFRESH_INFO", true)
                        popTo(InfoFragment::class.java, false)
                    }
                }
            ).show(ft, "PAYMENT_DIALOG")
        }
    }

    /**
     * Inner so that it can read the selected plan from the fragment's viewModel on each bind.
     */
    inner class PlanAdapter :
        BaseQuickAdapter<PlanResp.Plan2, BaseViewHolder>(R.layout.plan_list_item) {

        private fun isSelected(item: PlanResp.Plan2) = viewModel.getSelectedPlan().id == item.id

        private fun setTextColor(view: TextView, selected: Boolean) {
            view.setTextColor(ContextCompat.getColor(context, if (selected) R.color.white else R.color.purple))
        }

        override fun convert(holder: BaseViewHolder, item: PlanResp.Plan2) {
            val selected = isSelected(item)
            holder.getView<TextView>(R.id.tv_new_label).apply {
                // A null or empty tag hides the label; any other tag shows it.
                visibility = item.tag?.run { if (isNotEmpty()) View.VISIBLE else View.GONE } ?: View.GONE
                setBackgroundResource(if (selected) R.drawable.drawable_left_green_triangle_marker else R.drawable.drawable_left_purple_triangle_marker)
                text = item.tag
            }
            holder.getView<TextView>(R.id.tv_top).apply {
                setTextColor(this, selected)
                text = item.name
                (layoutParams as ConstraintLayout.LayoutParams).apply {
                    // The name sits 6 dp above its bottom anchor when selected and 3 dp otherwise;
                    // the params are reassigned so the change is applied.
                    bottomMargin = dpToPx(if (selected) 6 else 3, context)
                    layoutParams = this
                }
            }
            holder.getView<TextView>(R.id.tv_bottom).apply {
                setTextColor(this, selected)
                text = SpannableString("¥${item.price}").apply {
                    // Only the first character, the currency sign, is drawn at 0.6 of the text
                    // size, e.g. in "¥30" only "¥" is smaller.
                    setSpan(RelativeSizeSpan(0.6f), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            }
            holder.getView<TextView>(R.id.tv_original).apply {
                setTextColor(this, selected)
                // Assigning flags replaces the paint's existing flags with strike-through plus
                // anti-aliasing.
                paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or
                        Paint.ANTI_ALIAS_FLAG
                text = "¥${item.original_price}"
            }
            holder.getView<TextView>(R.id.tv_slogan).apply {
                setTypeface(null, if (selected) Typeface.BOLD else Typeface.NORMAL)
                text = item.slogan
            }
            holder.getView<ImageView>(R.id.imageview_bg).apply imageView@{
                setImageResource(if (selected) R.drawable.bg_plan_boardcast_hover else R.drawable.bg_plan_boardcast_nomral)
                // A selected card uses a taller ratio, 113:154 against 113:140, so it stands out
                // from the others.
                val aspectRatio = if (selected) "113:154" else "113:140"
                holder.getView<ConstraintLayout>(R.id.root).apply {
                    val set = ConstraintSet()
                    // The layout's constraints are cloned, the background ratio changed, and the
                    // set reapplied on every bind, so a recycled card takes the ratio of its
                    // current item.
                    set.clone(this)
                    set.setDimensionRatio(this@imageView.id, aspectRatio)
                    set.applyTo(this)
                }
            }
            // The top image is loaded only when the plan has an image URL, with options taken from
            // adModel for that URL.
            item.img?.let {
                holder.getView<ImageView>(R.id.imageview_top).apply {
                    loadUrl(
                        this@PlanAdapter.context,
                        it,
                        this,
                        adModel.getImageOption(it)
                    )
                }
            }
        }

    }

    inner class CouponAdapter :
        BaseQuickAdapter<CouponResp.Success.Data, BaseViewHolder>(R.layout.coupon_list_item) {

        /**
         * A coupon is usable when the selected plan's price is at least its minimum, matching the
         * click rule in couponAdapter.
         */
        private fun isItemEnable(item: CouponResp.Success.Data) = viewModel.getSelectedPlan().price >= item.min

        private fun setTextColor(view: TextView, itemEnable: Boolean, selected: Boolean) {
            // Selected text is white whatever the enabled state; otherwise usable coupons are
            // purple and unusable ones use mask_black.
            view.setTextColor(ContextCompat.getColor(context, if (selected) R.color.white else if (itemEnable) R.color.purple else R.color.mask_black))
        }

        override fun convert(holder: BaseViewHolder, item: CouponResp.Success.Data) {
            val itemEnable = isItemEnable(item)
            val selected = viewModel.getSelectedCoupon()?.id == item.id
            holder.getView<ConstraintLayout>(R.id.coupon).apply {
                isEnabled = itemEnable
                // The selected state is written for every coupon, so recycled views hold no old
                // state.
                isSelected = selected
            }
            holder.getView<TextView>(R.id.purchase_coupon_name).apply {
                setTextColor(this, itemEnable, selected)
                text = "¥${item.value} ${getString(R.string.voucher)}"
            }
            holder.getView<TextView>(R.id.tv_filter).apply {
                setTextColor(this, itemEnable, selected)
                text = "${getString(R.string.coupon_min)} ${item.min}"
            }
        }
    }

    companion object {
        fun animateRecyclerHeight(rv: RecyclerView, startHeight: Int, endHeight: Int) {
            // The animator sets the list's layout height on each frame, so when it ends the list
            // keeps a fixed height of endHeight rather than wrapping its content.
            ValueAnimator.ofInt(startHeight, endHeight).apply animator@{
                duration = 300L
                addUpdateListener { animation ->
                    rv.layoutParams.height = animation.animatedValue as Int
                    rv.requestLayout()
                }
                // The animator is wrapped in an AnimatorSet so the set's accelerate-decelerate
                // interpolator applies, e.g. 200 to 500 px over 300 ms, slow at both ends.
                AnimatorSet().apply {
                    interpolator = AccelerateDecelerateInterpolator()
                    play(this@animator)
                }.start()
            }
        }
    }

}
