/*
 * Shows a three-column grid of categories for one content type and opens a content screen for the
 * tapped item. The fetch starts in onCreate, before any view exists, so the loading view is set as
 * the adapter's empty view first. Observers registered in onViewCreated then replace that with the
 * list or the error view. Fetch results reach the fragment only through the view model's LiveData.
 * The view binding lives only between onCreateView and onDestroyView, while the adapter and the
 * loading and error views outlive it.
 */
package com.tormetra.activity.category

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tormetra.R
import com.tormetra.activity.comic.home.GridItemDecoration
import com.tormetra.activity.fragmentation.support.SwipeBackFragment
import com.tormetra.databinding.FragmentBaseCatrgoryBinding
import com.tormetra.databinding.RvItemErrorBinding
import com.tormetra.databinding.RvItemLoadingBinding
import com.tormetra.model.type.ContentType
import com.tormetra.utils.EventObserver
import extensions.setThrottleClickListener
import image.load
import ads.AdModel
import me.yokeyword.fragmentation.anim.FragmentAnimator
import org.koin.android.ext.android.inject

class CategoryFragment(
    private val type: ContentType,
) : SwipeBackFragment() {
    private val viewModel by inject<CategoryViewModel>()
    private val adModel by inject<AdModel>()

    private var _binding: FragmentBaseCatrgoryBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    private val binding get() = _binding!!

    /**
     * Built when the fragment is constructed and kept across view recreation. A tap casts the
     * adapter item to CategoryItemEntity and opens it with this fragment's type.
     */
    private val categoryItemAdapter = CategoryItemAdapter().apply {
        setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as CategoryItemEntity
            launchCategory(type, item)
        }
    }

    /**
     * Lazy, so requireContext runs on first use rather than at construction; the first use is
     * showLoadingView in onCreate, after attachment.
     */
    private val loadingView by lazy { RvItemLoadingBinding.inflate(LayoutInflater.from(requireContext())) }
    private val errorView by lazy { RvItemErrorBinding.inflate(LayoutInflater.from(requireContext())) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentAnimator = FragmentAnimator(0)
        // Runs once per fragment instance, not per view; later fetches come only from the retry
        // button.
        viewModel.fetchCategoryItem(type)
        showLoadingView()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBaseCatrgoryBinding.inflate(inflater, container, false)
        return attachToSwipeBack(binding.root)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner, so the observers are removed when the view is destroyed and
        // added again when it is recreated.
        initObserver()

        binding.backBtn.setThrottleClickListener(200L) {
            _mActivity.onBackPressed()
        }

        binding.recyclerView.run {
            layoutManager = GridLayoutManager(requireContext(), SPAN_COUNT)
            adapter = categoryItemAdapter
            addItemDecoration(GridItemDecoration(10f, 15f, 15f, 15f))
        }

        // Retry only calls the fetch again and does not restore the loading view, so the error
        // view stays until a new list or error arrives.
        load(requireContext(), R.drawable.gif_ticket, loadingView.loadingGif)
        errorView.msg.setText(R.string.content_unable_loading)
        errorView.btnRetry.setThrottleClickListener(200L) {
            viewModel.fetchCategoryItem(type)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference to the destroyed view hierarchy; the adapter itself is kept.
        _binding = null
    }

    private fun showLoadingView() {
        categoryItemAdapter.setEmptyView(loadingView.root)
    }

    private fun launchCategory(type: ContentType, entity: CategoryItemEntity) {
        start(CategoryContentFragment(type, entity))
    }

    private fun initObserver() {
        viewModel.categoryItems.observe(viewLifecycleOwner, EventObserver { items ->
            categoryItemAdapter.setList(items)
        })
        viewModel.requestError.observe(viewLifecycleOwner, EventObserver {
            categoryItemAdapter.setEmptyView(errorView.root)
        })
    }

    inner class CategoryItemAdapter : BaseQuickAdapter<CategoryItemEntity, BaseViewHolder>(
        R.layout.rv_item_category_item
    ) {
        /**
         * The Glide signature comes from adModel for the cover URL, so a different option value
         * for that URL gives a separate cache entry. override(104) requests a 104 by 104 pixel
         * image, which is then center-cropped.
         */
        override fun convert(holder: BaseViewHolder, item: CategoryItemEntity) {
            val cover = holder.getView<ImageView>(R.id.cover)
            Glide.with(requireContext())
                .load(item.cover)
                .signature(adModel.getImageOption(item.cover))
                .placeholder(R.drawable.image_cover_bg)
                .override(104)
                .centerCrop()
                .into(cover)
            holder.setText(R.id.title, item.title)
        }
    }

    companion object {
        private const val SPAN_COUNT = 3
    }
}
