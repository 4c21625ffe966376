/*
 * Shows the member's coupon list and sends the user to the purchase screen. When the view is
 * created, the fragment wires up the toolbar, back button and list, subscribes to the view model's
 * coupon LiveData, and only then asks it to load, so the observer is in place before any result is
 * posted. An empty result clears the adapter and attaches a shared empty-state view, while a
 * non-empty one replaces the adapter's list. Tapping the toolbar or any coupon row opens
 * BuyFragment with a source label and logs the same label as an analytics event.
 */
package com.tormetra.activity.info.purchase

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import extensions.setOnClickThrottled
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tormetra.R
import com.tormetra.activity.comic.home.ItemDecoration
import com.tormetra.activity.fragmentation.support.SwipeBackFragment
import com.tormetra.app.AppApplication
import app.analytics.upEvent
import com.tormetra.databinding.FragmentCouponBinding
import com.tormetra.databinding.ItemCouponEmptyBinding
import com.tormetra.model.response.CouponResp
import com.tormetra.utils.EventObserver
import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator
import org.koin.android.ext.android.inject

class CouponFragment : SwipeBackFragment() {

    private var _binding: FragmentCouponBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because the backing field is null.
     */
    private val binding get() = _binding!!
    private val viewModel: CouponViewModel by inject()
    private val couponListAdapter: CouponListAdapter by lazy { CouponListAdapter() }
    /**
     * Inflated once on first use and then reused each time the list comes back empty.
     */
    private val emptyView by lazy { ItemCouponEmptyBinding.inflate(LayoutInflater.from(requireContext())) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        fragmentAnimator = DefaultHorizontalAnimator()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCouponBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
        initObserver()
        viewModel.getCouponData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not held while the fragment
        // instance itself stays alive.
        _binding = null
    }

    private fun initObserver() {
        // Tied to the view lifecycle, so updates stop when the view is destroyed and resume on a
        // newly created view.
        viewModel.couponData.observe(viewLifecycleOwner, EventObserver { couponList ->
            if (couponList.isEmpty()) {
                // The empty list is still set, so rows from an earlier result are cleared before
                // the empty view is attached.
                couponListAdapter.setList(couponList)
                showEmptyView()
            } else {
                couponListAdapter.setList(couponList)
            }
        })
    }

    private fun initView() {
        // A toolbar tap leads to the same purchase screen as a tap on a coupon row.
        binding.toolbar.setOnClickThrottled(200L) {
            launchBuyFragment()
        }
        binding.backBtn.setOnClickThrottled(200L) {
            _mActivity.onBackPressed()
        }

        binding.couponRecyclerView.run {
            addItemDecoration(ItemDecoration(0f, 25f, 15f, 25f))
            layoutManager = LinearLayoutManager(requireContext()).apply { orientation = LinearLayoutManager.VERTICAL }
            adapter = couponListAdapter.apply {
                // Every row opens the same purchase screen; the clicked position and item are
                // ignored.
                setOnItemClickListener { _, _, _ ->
                    launchBuyFragment()
                }
            }
        }
    }

    private fun launchBuyFragment() {
        val couponFragment = BuyFragment()
        couponFragment.arguments = Bundle().apply {
            // The source label travels inside a serializable PurchaseArgs under the
            // ARGS_BUNDLE_DATA key.
            putSerializable("ARGS_BUNDLE_DATA", PurchaseArgs().apply { source = "會員資訊頁-現金券" })
        }
        // launch mode: single top
        start(couponFragment, 1)
        // Logged with the same label that was passed in the arguments.
        AppApplication.upEvent("會員資訊頁-現金券")
    }

    private fun showEmptyView() {
        couponListAdapter.setEmptyView(emptyView.root)
    }

    inner class CouponListAdapter :
        BaseQuickAdapter<CouponResp.Success.Data, BaseViewHolder>(
            layoutResId = R.layout.item_coupon
        ) {
        /**
         * Renders one coupon: the amount with a smaller currency sign, and the min value formatted
         * through the coupon_boundary string resource.
         */
        override fun convert(holder: BaseViewHolder, item: CouponResp.Success.Data) {
            holder.getView<TextView>(R.id.amount).apply {
                text = SpannableString("¥${item.value}").apply {
                    // The span covers range 0 to 1, which is only the leading ¥, and draws it at
                    // 60% size; for a value of 50 the text is "¥50" with the sign smaller than
                    // "50".
                    setSpan(RelativeSizeSpan(.6f), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            }
            holder.setText(
                R.id.minCouponAmount, this@CouponFragment
                    .getString(R.string.coupon_boundary, item.min)
            )
        }
    }
}
