/*
 * Shows the info tab for one anime taken from the fragment's AnimateInfoArgs: its title, view
 * count, publisher, type, tags and a list of related anime. onViewCreated first attaches the
 * ViewModel observers, then fills the fixed fields straight from the args, then calls
 * viewModel.initData, whose LiveData result builds the related list. Tapping the publisher or a
 * tag opens AnimeListActivity with SearchTagArgs. Tapping the type opens NewListFragment, and
 * tapping a related item opens VideoFragment; both fragments are started through the parent
 * fragment. All view access goes through the binding, so each of these steps must run while the
 * view exists.
 */
package com.tormetra.activity.animate.intro.info

import extensions.bundleArgs
import extensions.formatCount
import extensions.openInBrowser
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import extensions.onThrottledClick
import extensions.setVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.FlexboxLayoutManager
import com.tormetra.R
import com.tormetra.activity.animate.AnimateAdapter
import com.tormetra.activity.animate.list.NewListFragment
import com.tormetra.activity.animate.list.AnimeListActivity
import com.tormetra.activity.animate.video.VideoArgs
import com.tormetra.activity.animate.video.VideoFragment
import com.tormetra.activity.fragmentation.support.SupportFragment
import com.tormetra.activity.fragmentation.support.SwipeBackFragment
import com.tormetra.activity.info.purchase.PurchaseArgs
import com.tormetra.databinding.FragmentAnimateInfoBinding
import com.tormetra.model.bean.AnimateBean
import com.tormetra.model.entity.AnimateEntity
import com.tormetra.model.type.AnimateType
import com.tormetra.model.type.HostType
import com.tormetra.model.type.MenuListType
import com.tormetra.utils.EventObserver
import introdata.AnimateInfoArgs
import org.koin.android.ext.android.inject
import qa.ListArgs
import qa.SearchTagArgs
import app.eventbus.RxBus as EventBus
import host.HostModel
import extensions.launchIntent

class AnimateInfoFragment : SupportFragment() {
    /**
     * Read from the fragment's arguments through bundleArgs, with a default AnimateInfoArgs
     * instance handed to the delegate.
     */
    private val args: AnimateInfoArgs by bundleArgs(AnimateInfoArgs())

    private var _binding: FragmentAnimateInfoBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Reading it outside that window throws a
     * NullPointerException.
     */
    private val binding: FragmentAnimateInfoBinding get() = _binding!!

    /**
     * Koin resolves both dependencies lazily, the first time each one is read.
     */
    val viewModel: AnimeInfoViewModel by inject()
    private val hostModel: HostModel by inject()

    /**
     * Writes each tag string into itemTagText; the item layout is passed as a raw resource id.
     */
    inner class TagAdapter : BaseQuickAdapter<String, BaseViewHolder>(2131493274) {
        override fun convert(helper: BaseViewHolder, item: String) {
            helper.setText(R.id.itemTagText, item)
        }
    }

    /**
     * Each observer is tied to viewLifecycleOwner, so it is removed along with the view and never
     * writes to a released binding.
     */
    private fun initObserver() {
        viewModel.commonAnimeData.observe(viewLifecycleOwner, EventObserver {
            initAnimeCommonList(it)
        })

        viewModel.launchPurchase.observe(viewLifecycleOwner, EventObserver {
            launchVipPurchase()
        })

        viewModel.openBrowser.observe(viewLifecycleOwner, EventObserver {
            openInBrowser(requireContext(), it)
        })

        viewModel.mailIntent.observe(viewLifecycleOwner, EventObserver {
            requireContext().launchIntent(it)
        })
    }

    private fun initView() {
        initIntroData(args.animate)
        initAnimeTag(args.animate.tagList)
    }

    private fun initIntroData(t: AnimateBean) {
        binding.detailInfoTitle.text = t.name

        // The hint and the value share one flag, so a viewCount of 0 hides both the label and the
        // formatted number.
        val showViews = t.viewCount > 0
        binding.detailViewsHint.setVisible(showViews, true)
        binding.detailViews.text = formatCount(t.viewCount)
        binding.detailViews.setVisible(showViews, true)

        val showAuthor = t.publisher.isNotEmpty()
        binding.detailAuthorHint.setVisible(showAuthor, true)
        // Both spans run from 0 to the publisher's length and so cover the whole string; an empty
        // publisher gets empty spans, but its views are hidden anyway.
        binding.detailAuthor.text = SpannableString(t.publisher)
            .apply { setSpan(UnderlineSpan(), 0, t.publisher.length, 0) }
            .apply { setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), 2131099682)), 0, t.publisher.length, 0) }
        binding.detailAuthor.setVisible(showAuthor, true)
        // The click searches with the plain publisher string, not the styled text.
        binding.detailAuthor.onThrottledClick(200L) { launchSearchTagActivity(t.publisher) }

        // The RECOMMEND type has no type row, so both its label and its link stay hidden.
        val showType = t.type != AnimateType.RECOMMEND
        binding.detailTypeHint.setVisible(showType, true)
        // The same string resource is looked up three times: once for the text and once for each
        // span's end.
        binding.detailType.text = SpannableString(getString(t.type.typeName))
            .apply { setSpan(UnderlineSpan(), 0, getString(t.type.typeName).length, 0) }
            .apply { setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), 2131099682)), 0, getString(t.type.typeName).length, 0) }
        binding.detailType.setVisible(showType, true)
        binding.detailType.onThrottledClick(200L) { launchNewListFragment(t.type) }
    }

    private fun initAnimeCommonList(data: List<AnimateEntity>) {
        // A new adapter is built on every emission, using the image host returned by HostModel.
        val mAdapter = AnimateAdapter(hostModel.getHost(HostType.IMAGE))
        // Each entity carries its own span size
        mAdapter.setGridSpanSizeLookup { _, _, position -> mAdapter.data[position].itemSpanSize }

        binding.commonList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        // Nested scrolling is turned off so this list moves with its scrolling container.
        binding.commonList.isNestedScrollingEnabled = false
        binding.commonList.adapter = mAdapter
        mAdapter.setList(data)
        // The clicked item is cast back to AnimateEntity, and its bean is passed on to open the
        // video screen.
        mAdapter.setOnItemClickListener { adapter, _, position ->
            launchVideoActivity((adapter.getItem(position) as AnimateEntity).bean)
        }
    }

    private fun initAnimeTag(data: List<String>) {
        val mAdapter = TagAdapter()
        // FlexboxLayoutManager wraps the tags onto new rows as they fill the width.
        val layoutManager = FlexboxLayoutManager(requireContext())
        binding.tagList.layoutManager = layoutManager
        binding.tagList.adapter = mAdapter
        mAdapter.setList(data)
        mAdapter.setOnItemClickListener { adapter, _, position ->
            launchSearchTagActivity(adapter.getItem(position) as String)
        }
    }

    /**
     * The tag's (or publisher's) anime open in their own screen, AnimeListActivity, which hosts
     * the tag list.
     */
    private fun launchSearchTagActivity(tag: String) {
        val searchTagArgs = SearchTagArgs(tag, 2, 0)
        startActivity(Intent(requireContext(), AnimeListActivity::class.java).apply {
            // The args are sent under ARGS_BUNDLE_DATA, the same key the fragment launchers below
            // use.
            putExtra("ARGS_BUNDLE_DATA", searchTagArgs)
        })
    }

    /**
     * The parent must be a SwipeBackFragment, because the cast throws for any other parent or for
     * none.
     */
    private fun launchNewListFragment(type: AnimateType) {
        val listArgs = ListArgs(0)
        listArgs.title = getString(R.string.title_new)
        listArgs.menuType = MenuListType.NEW
        listArgs.isNew = 1
        // Type values are shifted to zero-based tabs; for example, a typeValue of 3 selects tab
        // index 2.
        listArgs.tabIndex = type.typeValue - 1
        (parentFragment as SwipeBackFragment).start(NewListFragment().apply {
            arguments = Bundle().apply {
                putSerializable("ARGS_BUNDLE_DATA", listArgs)
            }
        })
    }

    private fun launchVipPurchase() {
        // Posts the request with a default PurchaseArgs on the app event bus, then finishes the
        // host activity, leaving the bus subscriber to act on it.
        EventBus.post("ANIMATE_LAUNCH_VIP_PURCHASE", PurchaseArgs())
        requireActivity().finish()
    }

    /**
     * Unlike launchNewListFragment, this calls startWithPop on the parent instead of start.
     */
    private fun launchVideoActivity(anime: AnimateBean) {
        val videoArgs = VideoArgs(0)
        videoArgs.animateBean = anime
        (parentFragment as SwipeBackFragment).startWithPop(VideoFragment().apply {
            arguments = Bundle().apply {
                putSerializable("ARGS_BUNDLE_DATA", videoArgs)
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root itself.
        _binding = FragmentAnimateInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so that the destroyed view hierarchy is not held for as long as the fragment
        // lives.
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // The binding is already released when the view is destroyed.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers are attached before initData, so the related list that initData publishes
        // reaches the view once its lifecycle is active.
        initObserver()
        initView()
        viewModel.initData(args)
    }
}
