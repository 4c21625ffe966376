/*
 * Shows two notice lists: a list fed by NoticeViewModel and a paged message list fed by
 * MessageNoticeViewModel. It turns one-shot events from both view models into navigation, sharing,
 * mail, browser and dialog actions. onCreateView inflates the binding and wraps it for swipe-back,
 * and onViewCreated then builds the recycler views before registering observers. Item clicks go
 * back to the view models, which answer through the observed events. The binding and dialog belong
 * to the view lifecycle and are released in onDestroyView, which also shows the main activity's
 * floating button again after onViewCreated hid it.
 */
package com.tormetra.activity.info.notice

import dialogs.AlertDialogBuilder
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.tormetra.R
import com.tormetra.activity.animate.intro.message.AnimeSubMessageFragment
import com.tormetra.activity.animate.video.VideoArgs
import com.tormetra.activity.animate.video.VideoFragment
import com.tormetra.activity.comic.intro.IntroArgs
import com.tormetra.activity.comic.intro.IntroFragment
import com.tormetra.activity.comic.intro.message.ComicSubMessageFragment
import com.tormetra.activity.comic.intro.message.MessageArgs
import com.tormetra.activity.fiction.reader.book.FictionReaderActivity
import com.tormetra.activity.fragmentation.support.SwipeBackFragment
import com.tormetra.activity.info.purchase.PurchaseArgs
import com.tormetra.activity.main.MainActivity
import com.tormetra.activity.search.SearchActivity
import com.tormetra.databinding.FragmentNoticeBinding
import com.tormetra.databinding.RvItemNoticeEmptyBinding
import com.tormetra.model.bean.AnimateBean
import com.tormetra.model.bean.BaseDialogBean
import com.tormetra.model.bean.ComicBean
import com.tormetra.model.bean.FictionBean
import com.tormetra.utils.EventObserver
import ag.AppUtils
import app.eventbus.RxBus as EventBus
import extensions.launchIntent
import loadmore.DefaultLoadMoreView
import org.koin.android.ext.android.inject
import args.ReadBookArgs
import search.SearchArgs
import extensions.setOnSingleClickListener

class NoticeFragment : SwipeBackFragment() {

    /**
     * Injected through Koin, it supplies the paged message list and the message-side navigation
     * and mail events.
     */
    val messageViewModel: MessageNoticeViewModel by inject()

    val viewModel: NoticeViewModel by inject()

    /**
     * Created on first access from setOfficialRecyclerview. The cast in the click listener assumes
     * every item in this adapter is an OfficialItemEntity.
     */
    private val officialItemAdapter: NoticeAdapter by lazy {
        NoticeAdapter().apply {
            setOnItemClickListener { _, _, position ->
                viewModel.onClickOfficialItem(getItem(position) as NoticeAdapter.OfficialItemEntity)
            }
        }
    }

    private val messageItemAdapter: NoticeAdapter by lazy {
        NoticeAdapter().apply {
            loadMoreModule.loadMoreView = DefaultLoadMoreView()
            // Reaching the end of the list calls loadMoreRequest before fetchMessageNotice, so the
            // request is prepared before the fetch runs; the result comes back through requestData
            // into setMessageNotice.
            loadMoreModule.setOnLoadMoreListener { messageViewModel.run { loadMoreRequest(); fetchMessageNotice() } }
            setOnItemClickListener { _, _, position ->
                messageViewModel.onClickMessageItem(getItem(position) as NoticeAdapter.MessageItemEntity)
            }
        }
    }

    /**
     * Inflated lazily on the first empty result and reused after that. It takes layout params from
     * the recycler's parent but is not attached (false), because the adapter places it.
     */
    private val officialEmptyView: RvItemNoticeEmptyBinding by lazy {
        RvItemNoticeEmptyBinding.inflate(
            layoutInflater,
            binding.officialRecyclerview.parent as ViewGroup,
            false
        ).apply {
            textEmpty.text = getString(R.string.hint_notice_empty_x)
        }
    }

    /**
     * Inflated the same way as officialEmptyView, with the same parent and not attached, but it
     * carries the message-list empty text.
     */
    private val messageEmptyView : RvItemNoticeEmptyBinding by lazy {
        RvItemNoticeEmptyBinding.inflate(
            layoutInflater,
            binding.officialRecyclerview.parent as ViewGroup,
            false
        ).apply {
            textEmpty.text = getString(R.string.hint_notice_empty_y)
        }
    }

    private var _binding: FragmentNoticeBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView has cleared _binding.
     */
    private val binding get() = _binding!!
    /**
     * Holds the one dialog built by showBasicDialog, so a newer dialog can replace it and
     * onDestroyView can dismiss it.
     */
    private var dialog: AlertDialog? = null

    /**
     * Every observer is bound to viewLifecycleOwner, so it is dropped with the view and registered
     * again each time onViewCreated runs.
     */
    private fun initObserver() {
        viewModel.officialNotice.observe(viewLifecycleOwner, EventObserver(::setOfficialNotice))
        // The event payload is split into the replace/append state, the items and the load-more
        // state.
        messageViewModel.requestData.observe(viewLifecycleOwner, EventObserver { (state, list, loadMoreState) ->
            setMessageNotice(state, list, loadMoreState)
        })
        viewModel.searchTag.observe(viewLifecycleOwner, EventObserver(::launchSearchActivity))
        viewModel.comicIntro.observe(viewLifecycleOwner, EventObserver(::launchComicIntro))
        viewModel.animePlay.observe(viewLifecycleOwner, EventObserver(::launchAnimePlayer))
        viewModel.fictionReader.observe(viewLifecycleOwner, EventObserver(::launchFictionReader))
        viewModel.launchPurchase.observe(viewLifecycleOwner, EventObserver(::launchPurchase))
        messageViewModel.launchComicMessage.observe(viewLifecycleOwner, EventObserver(::launchComicMessage))
        messageViewModel.launchAnimeMessage.observe(viewLifecycleOwner, EventObserver(::launchAnimeMessage))
        viewModel.openBrowser.observe(viewLifecycleOwner, EventObserver { AppUtils.launchBrowser(requireContext(), it) })
        // Builds a plain-text ACTION_SEND intent carrying the shared text and shows it through a
        // chooser titled with the share string. FLAG_ACTIVITY_NO_HISTORY keeps the chosen activity
        // out of the history once the user leaves it.
        viewModel.shareIntent.observe(viewLifecycleOwner, EventObserver { shareIntent ->
            requireActivity().apply {
            val intent = Intent().apply {
                action = Intent.ACTION_SEND
                type = "text/plain"
                addCategory(Intent.CATEGORY_DEFAULT)
                putExtra(Intent.EXTRA_TEXT, shareIntent)
                addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            }
            startActivity(Intent.createChooser(intent, getString(R.string.btn_share)))
        } })
        viewModel.mailIntent.observe(viewLifecycleOwner, EventObserver { intent ->
            launchIntent(requireContext(), intent) })
        messageViewModel.mailIntent.observe(viewLifecycleOwner, EventObserver { intent ->
            launchIntent(requireContext(), intent) })
        viewModel.showNormalDialog.observe(viewLifecycleOwner, EventObserver(::showBasicDialog))
    }

    private fun initView() = binding.run {
        toolbar.run {
            toolbarTitle.text = getString(R.string.hs_noti)
            btnBack.setOnSingleClickListener(200L) {
                // Sets RESULT_OK with no data before going back, so the fragment that started this
                // one receives a result.
                setFragmentResult(Activity.RESULT_OK, null)
                _mActivity.onBackPressed()
            }
        }
        setOfficialRecyclerview()
        setMessageRecyclerview()
    }

    /**
     * Puts MessageArgs as a Serializable under ARGS_BUNDLE_DATA and pushes AnimeSubMessageFragment
     * on top of this fragment through start.
     */
    private fun launchAnimeMessage(args: MessageArgs) {
        val bundle = Bundle().apply {
            putSerializable("ARGS_BUNDLE_DATA", args)
        }
        AnimeSubMessageFragment().apply {
            arguments = bundle
            this@NoticeFragment.start(this)
        }
    }

    /**
     * A null id does nothing. Otherwise the string is parsed with toInt, which throws
     * NumberFormatException on non-numeric text, and only the id is set on a fresh bean; for
     * example "42" becomes an AnimateBean with id 42 inside VideoArgs.
     */
    private fun launchAnimePlayer(animeId: String?) = animeId?.let {
        val animateBean = AnimateBean().apply { id = it.toInt() }
        val videoArgs = VideoArgs().apply { this.animateBean = animateBean }
        val bundle = Bundle().apply {
            putSerializable("ARGS_BUNDLE_DATA", videoArgs)
        }
        VideoFragment().apply {
            arguments = bundle
            this@NoticeFragment.start(this)
        }
    }

    /**
     * Follows the same null check and toInt parse as launchAnimePlayer, but opens IntroFragment
     * with only comicId set.
     */
    private fun launchComicIntro(comicId: String?) = comicId?.let {
        val comicBean = ComicBean().apply { this.comicId = it.toInt() }
        val introArgs = IntroArgs().apply { comic = comicBean }
        val bundle = Bundle().apply {
            putSerializable("ARGS_BUNDLE_DATA", introArgs)
        }
        IntroFragment().apply {
            arguments = bundle
            this@NoticeFragment.start(this)
        }
    }

    private fun launchComicMessage(args: MessageArgs) {
        val bundle = Bundle().apply {
            putSerializable("ARGS_BUNDLE_DATA", args)
        }
        ComicSubMessageFragment().apply {
            arguments = bundle
            this@NoticeFragment.start(this)
        }
    }

    /**
     * The reader is a separate activity, not a fragment, so ReadBookArgs travels as an Intent
     * extra. This uses the nullable context, unlike the requireContext call in
     * launchSearchActivity.
     */
    private fun launchFictionReader(fictionId: String?) = fictionId?.let {
        val fictionBean = FictionBean().apply { id = it.toInt() }
        val readBookArgs = ReadBookArgs().apply { fiction = fictionBean }
        Intent(context, FictionReaderActivity::class.java).apply {
            putExtra("ARGS_BUNDLE_DATA", readBookArgs)
        }.also(::startActivity)
    }

    /**
     * Does not navigate here. It posts the args on the event bus under LAUNCH_VIP_PURCHASE for
     * whichever subscriber handles purchases.
     */
    private fun launchPurchase(args: PurchaseArgs) {
        EventBus.post("LAUNCH_VIP_PURCHASE", args)
    }

    private fun launchSearchActivity(keyword: String?) = keyword?.let {
        val searchArgs = SearchArgs().apply { this.keyword = it }
        Intent(requireContext(), SearchActivity::class.java).apply {
            putExtra("ARGS_BUNDLE_DATA", searchArgs)
        }.also(::startActivity)
    }

    /**
     * The two when blocks are independent, so one event can both change the list and update the
     * load-more footer. Codes that neither block matches are ignored.
     */
    private fun setMessageNotice(
        state: Int,
        list: List<NoticeAdapter.MessageItemEntity>,
        loadMoreState: Int
    ) {
        // 9001 replaces the list, 9002 appends to it
        when(state){
            9001 -> {
                // An empty replacing result only sets the empty view and leaves the current items
                // as they are; setList is called only when there are items.
                if (list.isEmpty()) {
                    messageItemAdapter.setEmptyView(messageEmptyView.root)
                }
                else messageItemAdapter.setList(list)
            }
            // Appends with no empty check; an empty page adds nothing.
            9002 -> messageItemAdapter.addData(list)
        }
        // 9005: page loaded, 9006: no more pages, 9008: loading failed
        when(loadMoreState){
            9005 -> messageItemAdapter.loadMoreModule.loadMoreComplete()
            9006 -> messageItemAdapter.loadMoreModule.loadMoreEnd(true)
            9008 -> messageItemAdapter.loadMoreModule.loadMoreFail()
        }
    }

    private fun setMessageRecyclerview() = binding.messageRecyclerview.apply {
        layoutManager = LinearLayoutManager(requireContext())
        adapter = messageItemAdapter
    }

    private fun setOfficialNotice(list: List<NoticeAdapter.OfficialItemEntity>) {
        // Uses the same empty rule as the replacing case in setMessageNotice.
        if (list.isEmpty()) officialItemAdapter.setEmptyView(officialEmptyView.root)
        else officialItemAdapter.setList(list)
    }

    private fun setOfficialRecyclerview() = binding.officialRecyclerview.apply {
        layoutManager = LinearLayoutManager(requireContext())
        adapter = officialItemAdapter
    }

    private fun showBasicDialog(bean: BaseDialogBean) {
        // Dismisses a dialog that is still showing before building a new one, so at most one is on
        // screen.
        dialog?.run { if (isShowing) dismiss() }
        dialog = AlertDialogBuilder(requireActivity(), bean.title, bean.message).apply {
            // Not cancelable, so the dialog closes only through its buttons. The negative button
            // is added only when negButton is non-null, while the positive button is always added.
            cancelable = false
            bean.negButton?.run{ setNegativeButton(name) { event.invoke() } }
            bean.posButton.run{ setPositiveButton(name, buttonColor) { event.invoke() } }
        }.create()
        // When the fragment is not resumed, the dialog is built and stored in dialog but not
        // shown.
        if (isResumed) dialog?.show()
    }

    /**
     * Acts only when the host is MainActivity; any other host is ignored.
     */
    private fun showHideFloatingButton(visibility: Boolean) {
        when (val activity = requireActivity()) {
            is MainActivity -> activity.setFloatButtonVisibility(visibility)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentNoticeBinding.inflate(inflater, container, false)
        // The swipe-back wrapper, not the bare binding root, is the view returned to the fragment
        // manager.
        return attachToSwipeBack(binding.root)
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismisses the dialog while its activity is still live, then clears the reference so a
        // later showBasicDialog starts fresh.
        dialog?.dismiss()
        dialog = null
        // Shows the floating button again after onViewCreated hid it, before the binding is
        // released.
        showHideFloatingButton(true)
        _binding = null
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Runs every time the fragment becomes visible, passing the fragment to the host's
        // setBindHintVisibility when the host is MainActivity.
        if (requireActivity() is MainActivity){
            (requireActivity() as MainActivity).setBindHintVisibility(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView must run before initObserver so the adapters are attached before the first list
        // events are delivered.
        initView()
        initObserver()
        showHideFloatingButton(false)
    }
}
