/*
 * Shows the member's order history as one list fed by PurchaseHistoryViewModel. onViewCreated
 * wires the back and appeal buttons and the list, observes the loading flag and the order rows,
 * then asks the view model for the history. The rows are PurchaseItem entries, which the nested
 * adapter draws with one layout per item type. The binding exists only between onCreateView and
 * onDestroyView.
 */
package com.tormetra.activity.info.purchase

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.eventbus.RxBus as EventBus
import c.a.a.e.purchase.BackPressConsumer
import c.a.a.e.purchase.OpenAppealConsumer
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tormetra.R
import com.tormetra.activity.fragmentation.support.SwipeBackFragment
import com.tormetra.databinding.FragmentPurchaseHistoryBinding
import com.tormetra.utils.EventObserver
import extensions.throttleClick
import org.koin.android.ext.android.inject

/**
 * The member's orders: those still going (a payment not made yet) and the past ones, under a
 * header each; the appeal button opens the appeal form.
 */
class PurchaseHistoryFragment : SwipeBackFragment() {

    private var _binding: FragmentPurchaseHistoryBinding? = null
    /**
     * Non-null access to _binding; it throws if used before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    private val viewModel: PurchaseHistoryViewModel by inject()

    private val historyAdapter = PurchaseHistoryAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentPurchaseHistoryBinding.inflate(inflater, container, false)
        // The inflated root is wrapped by attachToSwipeBack so the page can be closed with a
        // swipe, and the wrapper is what the fragment returns as its view.
        return attachToSwipeBack(binding.root)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnBack.throttleClick(200L) { BackPressConsumer(this).accept(it) }
        binding.btnPurchaseAppeal.throttleClick(200L) { OpenAppealConsumer(this).accept(it) }
        binding.rvPurchaseHistory.layoutManager = LinearLayoutManager(requireContext())
        binding.rvPurchaseHistory.adapter = historyAdapter
        // The loading overlay's visibility follows each value the view model emits.
        viewModel.dataLoadingState.observe(viewLifecycleOwner, EventObserver { binding.homeDataLoading.root.isVisible = it })
        // setList replaces all rows with the given list, so each result redraws every section.
        viewModel.orderData.observe(viewLifecycleOwner, EventObserver { historyAdapter.setList(it) })
        // Runs on each view creation, so coming back to this page from the back stack loads the
        // history again.
        viewModel.getPurchaseHistory()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the destroyed views are not held while the fragment stays on the
        // back stack.
        _binding = null
    }

    /** The rows of [PurchaseItem]'s types, each on its own layout. */
    class PurchaseHistoryAdapter : BaseMultiItemQuickAdapter<PurchaseItem, BaseViewHolder>() {
        /**
         * These numbers must match PurchaseItem.itemType: 0 header, 1 ongoing order, 2 no ongoing
         * order, 3 past order, 4 no past order.
         */
        init {
            addItemType(0, R.layout.rv_item_purchase_header)
            addItemType(1, R.layout.rv_item_purchase_going)
            addItemType(2, R.layout.rv_item_purchase_going_empty)
            addItemType(3, R.layout.rv_item_purchase_record)
            addItemType(4, R.layout.rv_item_purchase_record_empty)
        }

        override fun convert(holder: BaseViewHolder, item: PurchaseItem) {
            // Type 4 has no case, so its layout shows only its static content.
            when (item.itemType) {
                0 -> holder.setText(R.id.tv_purchase_header_title, item.header)
                    .setText(R.id.tv_purchase_header_state, if (item.isActive) context.getString(R.string.purchase_header_state_going) else "")
                // Ongoing and past orders use layouts with the same view ids, so one branch fills
                // both.
                1, 3 -> {
                    holder.setText(R.id.tv_purchase_plan, item.bean.planName)
                        .setText(R.id.tv_plan_duration, item.bean.planDuration)
                        .setText(R.id.tv_payment_method, item.bean.payMethod)
                        .setText(R.id.tv_payment_method_price, item.bean.payPrice)
                }
                // The empty ongoing row's button posts LAUNCH_VIP_PURCHASE, which MainActivity
                // turns into a BuyFragment whose source is the ongoing-section title string.
                2 -> holder.getView<View>(R.id.btn_update_vip).throttleClick(200L) {
                    EventBus.post("LAUNCH_VIP_PURCHASE", PurchaseArgs(context.getString(R.string.purchase_method_going_title)))
                }
            }
        }
    }
}
