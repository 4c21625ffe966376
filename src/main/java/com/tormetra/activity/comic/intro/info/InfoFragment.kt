/*
 * Shows a comic's details and a three-column grid of related comics. The authors, the type and the
 * tags are clickable links. onViewCreated fills the views from args.comic, then observes the view
 * model's recommendData, then calls initData, which publishes the related comics into the grid
 * adapter. Every link pushes a new fragment onto the parent SwipeBackFragment, with its args
 * serialized under "ARGS_BUNDLE_DATA".
 */
package com.tormetra.activity.comic.intro.info

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.FlexboxLayoutManager
import com.tormetra.R
import com.tormetra.activity.comic.ComicAdapter
import com.tormetra.activity.comic.home.GridItemDecoration
import com.tormetra.activity.comic.intro.InfoFragmentArgs
import com.tormetra.activity.comic.intro.IntroArgs
import com.tormetra.activity.comic.intro.IntroFragment
import com.tormetra.activity.comic.list.NewListFragment
import com.tormetra.activity.comic.list.SearchAuthorListFragment
import com.tormetra.activity.comic.list.SearchTagListFragment
import com.tormetra.activity.fragmentation.support.SupportFragment
import com.tormetra.activity.fragmentation.support.SwipeBackFragment
import com.tormetra.databinding.FragmentComicInfoBinding
import com.tormetra.model.bean.ComicBean
import com.tormetra.model.entity.ComicEntity
import com.tormetra.model.type.ComicType
import com.tormetra.model.type.MenuListType
import com.tormetra.utils.EventObserver
import extensions.argsLazy
import common.linkSpan
import extensions.gone
import org.koin.android.ext.android.inject
import qa.ListArgs
import qa.SearchTagArgs

class InfoFragment : SupportFragment() {

    inner class TagAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_comic_tag) {

        override fun convert(holder: BaseViewHolder, item: String) {
            holder.setText(R.id.comic_tag, item)
        }
    }

    /**
     * Injected through Koin rather than a ViewModelProvider.
     */
    private val viewModel by inject<InfoViewModel>()

    private val args by argsLazy(InfoFragmentArgs())

    private var _binding: FragmentComicInfoBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    private val comicAdapter by lazy {
        ComicAdapter().apply {
            setOnItemClickListener { adapter, view, position -> onComicItemClick(adapter, view, position) }
            // Each entity sets its own span out of the grid's 3 columns.
            setGridSpanSizeLookup { gridLayoutManager, viewType, position -> getItem(position).spanSize }
        }
    }

    private fun onComicItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Assumes every item is a ComicEntity. A tap on the row (its root, bookCover) opens the
        // intro.
        val bean = (adapter.data[position] as ComicEntity).bean
        if (view.id == R.id.bookCover) {
            launchIntroFragment(bean)
        }
    }

    private fun onComicTagClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val tag = adapter.getItem(position) as String
        launchSearchTagFragment(tag)
    }

    private fun initObserver() {
        // Each delivery replaces the adapter's whole list.
        viewModel.recommendData.observe(viewLifecycleOwner, EventObserver { data ->
            comicAdapter.setList(data)
        })
    }

    private fun initView() {
        setInfoView(args.comic)
        setRecyclerView()
    }

    /**
     * Requires this fragment to be a child of a SwipeBackFragment, otherwise the cast throws.
     */
    private fun launchIntroFragment(comicBean: ComicBean) {
        val introArgs = IntroArgs().apply {
            comic = comicBean
        }
        val fragment = IntroFragment().apply {
            arguments = Bundle().apply { putSerializable("ARGS_BUNDLE_DATA", introArgs) }
        }
        (parentFragment as SwipeBackFragment).start(fragment)
    }

    private fun launchNewListFragment(comicType: ComicType) {
        val argsList = ListArgs().apply {
            title = getString(R.string.label_new_comic)
            menuType = MenuListType.NEW
            sort = 0
            // Maps the comic type to a list tab, e.g. DOUJIN opens tab 2; any unlisted type falls
            // back to tab 0.
            this.tabIndex = when (comicType) {
                ComicType.TANKOBON -> 1
                ComicType.DOUJIN -> 2
                ComicType.COSPLAY -> 3
                ComicType.CG -> 4
                ComicType.SHORT -> 5
                else -> 0
            }
        }
        val fragment = NewListFragment().apply {
            arguments = Bundle().apply { putSerializable("ARGS_BUNDLE_DATA", argsList) }
        }
        (parentFragment as SwipeBackFragment).start(fragment)
    }

    private fun launchSearchAuthorFragment(author: String) {
        val searchTagArgs = SearchTagArgs(author, 2, 0)
        val fragment = SearchAuthorListFragment().apply {
            arguments = Bundle().apply { putSerializable("ARGS_BUNDLE_DATA", searchTagArgs) }
        }
        (parentFragment as SwipeBackFragment).start(fragment)
    }

    private fun launchSearchTagFragment(tag: String) {
        val searchTagArgs = SearchTagArgs(tag, 2, 0)
        val fragment = SearchTagListFragment().apply {
            arguments = Bundle().apply { putSerializable("ARGS_BUNDLE_DATA", searchTagArgs) }
        }
        (parentFragment as SwipeBackFragment).start(fragment)
    }

    private fun setComicTag(tagList: List<String>) {
        // An empty list hides both the tag title and the list; otherwise a fresh adapter in a
        // flexbox layout is built on each call.
        if (tagList.isNullOrEmpty()) {
            binding.tagTitle.gone()
            binding.tagList.gone()
        } else {
            val tagAdapter = TagAdapter().apply {
                setOnItemClickListener { adapter, view, position ->
                    onComicTagClick(adapter, view, position)
                }
            }
            binding.tagList.run {
                layoutManager = FlexboxLayoutManager(requireContext())
                adapter = tagAdapter
            }
            tagAdapter.setList(tagList)
        }
    }

    private fun setInfoView(bean: ComicBean) {
        // Each author becomes its own link followed by a space, e.g. authors A and B render as "A
        // B ", each opening that author's search. LinkMovementMethod is needed for the span clicks
        // to fire.
        if (bean.author.isNotEmpty()) {
            binding.author.movementMethod = LinkMovementMethod.getInstance()
            binding.author.text = SpannableStringBuilder().apply {
                for (author in bean.author) {
                    append(
                        linkSpan(
                            text = "$author ",
                            url = author,
                            color = ContextCompat.getColor(requireContext(), R.color.blue_linkSpan),
                            onClickListener = { launchSearchAuthorFragment(author) }
                        )
                    )
                }
            }
        } else {
            binding.authorTitle.gone()
            binding.author.gone()
        }
        // bean is args.comic here, so the click opens the list for the type shown.
        binding.type.text = linkSpan(
            text = getString(bean.type.typeName),
            url = getString(bean.type.typeName),
            color = ContextCompat.getColor(requireContext(), R.color.blue_linkSpan),
            onClickListener = { launchNewListFragment(args.comic.type) }
        )
        binding.type.movementMethod = LinkMovementMethod.getInstance()
        setComicTag(bean.tagList)
    }

    private fun setRecyclerView() {
        binding.commonList.run {
            // The decoration's spacing values are passed in the order GridItemDecoration expects.
            layoutManager = GridLayoutManager(requireContext(), 3)
            addItemDecoration(GridItemDecoration(10f, 15f, 15f, 15f))
            // Nested scrolling is turned off, so the grid does not scroll on its own inside its
            // scrolling parent.
            isNestedScrollingEnabled = false
            adapter = comicAdapter
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentComicInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed view hierarchy be released while the fragment
        // itself lives on.
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The views and comicAdapter are set up before the observer is attached and before
        // initData publishes the data.
        initView()
        initObserver()
        viewModel.initData(args)
    }
}
