/*
 * Shows a comic's chapter directory and a grid of recommended comics inside an intro page, and
 * sends the user's taps to a directory view model. onViewCreated first fills the header and both
 * grids from the bundle arguments. It then subscribes to the view model's one-shot events, which
 * add, remove, reorder and restyle directory items, or open the reader, the purchase flow, the
 * member info page or an upgrade dialog. Directory lists posted on the event bus under
 * UPDATE_INTRO_DRI_LIST are passed to the view model. When the reader returns RESULT_CANCELED and
 * a comic promotion exists, the purchase flow opens with that promotion.
 */
package com.tormetra.activity.comic.intro.directory

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.analytics.f
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.tormetra.R
import com.tormetra.activity.comic.ComicAdapter
import com.tormetra.activity.comic.download.ComicDownloadVM
import com.tormetra.activity.comic.home.GridItemDecoration
import com.tormetra.activity.comic.intro.IntroArgs
import com.tormetra.activity.comic.intro.IntroArgs2
import com.tormetra.activity.comic.intro.IntroFragment
import com.tormetra.activity.comic.reader.ui.activity.ReaderActivity
import com.tormetra.activity.fragmentation.support.SupportFragment
import com.tormetra.activity.fragmentation.support.SwipeBackFragment
import com.tormetra.activity.info.purchase.PromotionModel
import com.tormetra.activity.info.purchase.PurchaseArgs
import com.tormetra.activity.main.MainActivity
import com.tormetra.app.AppApplication
import com.tormetra.databinding.FragmentComicDirectoryBinding
import com.tormetra.model.bean.ComicBean
import com.tormetra.model.bean.VipFunDialogBean
import com.tormetra.model.entity.ComicEntity
import com.tormetra.model.entity.DirectoryEntity
import com.tormetra.model.type.ComicType
import com.tormetra.utils.EventObserver

import java.util.NoSuchElementException

import me.yokeyword.fragmentation.SwipeBackLayout

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

import dialogs.UpgradeDialogBuilder

import extensions.bundleArgs

import reader.ReaderData

import app.eventbus.RxBus as EventBus

import extensions.click
import extensions.gone
import extensions.invisible
import extensions.visible

/**
 * 漫畫目錄 Fragment
 */
class DirectoryFragment : SupportFragment() {

    private var _binding: FragmentComicDirectoryBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Any other access throws, because _binding is
     * null then.
     */
    private val binding get() = _binding!!

    private val args: IntroArgs2 by bundleArgs(IntroArgs2())
    /**
     * Koin resolves the view model lazily, with args as its parameter, so the same arguments that
     * fill the header and recommendations also feed the directory events.
     */
    private val viewModel: DirectoryViewModel by inject { parametersOf(args) }
    private val downloadViewModel: ComicDownloadVM by inject()
    private val promotionModel: PromotionModel by inject()

    /**
     * Built lazily, on first use in setDirectory or in a listener. The child view ids must be
     * registered with addChildClickViewIds, or the child click listener never fires for the
     * download views.
     */
    private val directoryAdapter: DirectoryAdapter by lazy {
        val adapter = DirectoryAdapter()
        adapter.setOnItemClickListener(getItemClickListener())
        adapter.addChildClickViewIds(R.id.downloadButton, R.id.downloadText)
        adapter.setOnItemChildClickListener(getItemChildClickListener())
        // Each entity sets its own width in the 4-column grid. For example, an entity with
        // spanSize 4 fills a whole row, and one with spanSize 1 takes a quarter of a row.
        adapter.setGridSpanSizeLookup { _, _, position ->
            (adapter.data[position] as DirectoryEntity).spanSize
        }
        adapter
    }

    //漫畫閱讀器 Launcher
    private lateinit var readerActivityLauncher: ActivityResultLauncher<Intent>
    /**
     * Only RESULT_CANCELED is handled. If promotionModel has a promotion id for "comic", the
     * purchase flow opens with that id and with the promotion's event name as its source. With no
     * id, nothing happens, and other result codes are ignored.
     */
    private fun initReaderLauncher() {
        readerActivityLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
                if (result.resultCode == Activity.RESULT_CANCELED) {
                    val promotionKey = promotionModel.getPromotionId("comic")
                    if (promotionKey != null) {
                        val sceneId = promotionModel.getEventName(promotionKey)
                        val purchaseArgs = PurchaseArgs()
                        purchaseArgs.promotionId = promotionKey
                        purchaseArgs.source = sceneId
                        purchaseArgs.second = 1800
                        launchPurchase(purchaseArgs)
                        AppApplication.f(sceneId)
                    }
                }
            }
    }

    /**
     * Each step reads args and binding, so this has to run after onCreateView has inflated the
     * binding.
     */
    private fun initView() {
        setDirectoryInfo()
        setDirectory()
        setRecommend()
    }

    /**
     * The bus subscription is disposed when the view is destroyed. The bus key is removed in onDestroy.
     */
    @SuppressLint("CheckResult")
    private fun initObserver() {
        //目錄資料更新
        viewModel.directoryData.observe(viewLifecycleOwner, EventObserver { directory ->
            setDirectoryData(directory)
        })

        //下載狀態更新
        viewModel.downloadStateEvent.observe(viewLifecycleOwner, EventObserver { position ->
            directoryAdapter.notifyItemChanged(position)
        })

        //新增目錄項目
        viewModel.addDirectoryData.observe(viewLifecycleOwner, EventObserver { directoryPair ->
            val position = directoryPair.first
            // The pair's first value is the adapter index where the whole list is inserted.
            val directoryList = directoryPair.second
            addDirectoryItem(position, directoryList)
        })

        //移除目錄項目
        viewModel.removeDirectoryData.observe(viewLifecycleOwner, EventObserver { directory ->
            removeDirectoryItem(directory)
        })

        //目錄排序更新
        viewModel.sortingState.observe(viewLifecycleOwner, EventObserver { state ->
            setDirectoryOrder(state)
        })

        //目錄展開收合狀態更新
        viewModel.directoryState.observe(viewLifecycleOwner, EventObserver { state ->
            setExpendButton(state)
        })

        //開啟漫畫閱讀器
        viewModel.launchReader.observe(viewLifecycleOwner, EventObserver { data ->
            launchReaderActivity(data)
        })

        //更新等級功能彈窗
        viewModel.upgradeDialog.observe(viewLifecycleOwner, EventObserver { data ->
            val dialog = data.first
            val sourceId = data.second
            showUpgradeDialog(dialog, sourceId)
        })

        //漫畫目錄變更監聽
        val directorySubscription = EventBus.toObservable<List<ComicBean>>("UPDATE_INTRO_DRI_LIST").subscribe(
            { onDirectoryUpdated(it) },
            { onObserveError(it) }
        )
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) directorySubscription.dispose()
        })

        //開啟會員資訊
        viewModel.launchInfo.observe(viewLifecycleOwner, EventObserver {
            launchInfo()
        })

        //開啟會員購買
        viewModel.launchPurchase.observe(viewLifecycleOwner, EventObserver { purchaseArgs ->
            launchPurchase(purchaseArgs)
        })
    }

    /**
     * No scheduler is set on the bus subscription, so this runs on whatever thread the bus emits
     * on.
     */
    private fun onDirectoryUpdated(dirList: List<ComicBean>) {
        viewModel.updateDirectory(dirList)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onObserveError(e: Throwable) {
    }

    /**
     * The position must lie within 0..size of the adapter's current list, or the list insert
     * throws.
     */
    private fun addDirectoryItem(position: Int, dirList: List<DirectoryEntity>) {
        directoryAdapter.addData(position, dirList)
    }

    /**
     * Each entity is looked up and removed separately in the adapter's data, so the entities must
     * equal the instances held there, and each removal notifies its own row.
     */
    private fun removeDirectoryItem(dirList: List<DirectoryEntity>) {
        dirList.forEach { entity ->
            directoryAdapter.remove(entity)
        }
    }

    /**
     * The header text depends on the first comic in args. For HANMAN it shows the end or update
     * status with maxChapter, and only when isEnd is non-null. For other types it shows the
     * directory label, followed by the series string when seriesNumber is above 1. For example, a
     * seriesNumber of 3 appends the series string formatted with 3. An empty comics list makes
     * first() throw, which leaves the header unset.
     */
    private fun setDirectoryInfo() {
        try {
            val bean = args.comics.first()
            when (bean.type) {
                ComicType.HANMAN -> {
                    bean.isEnd?.let { isEnd ->
                        val str = if (isEnd)
                            requireContext().getString(R.string.play_end)
                        else
                            requireContext().getString(R.string.play_update)
                        val directoryInfo = requireContext().getString(
                            R.string.play_maxChapter,
                            str,
                            bean.maxChapter
                        )
                        binding.directoryInfo.text = directoryInfo
                    }
                }
                else -> {
                    val directory = requireContext().getString(R.string.comic_intro_directory)
                    if (bean.seriesNumber > 1) {
                        val directoryInfo = requireContext().getString(
                            R.string.comic_intro_directory_series, bean.seriesNumber
                        )
                        binding.directoryInfo.text = "$directory$directoryInfo"
                    } else {
                        binding.directoryInfo.text = directory
                    }
                }
            }
        } catch (e: NoSuchElementException) {
            e.printStackTrace()
        }
    }

    private fun setDirectoryData(directory: List<DirectoryEntity>) {
        directoryAdapter.setList(directory)
    }

    /**
     * Uses a four-column grid. HANMAN comics get 5f instead of 10f for the first two decoration
     * values. With firstOrNull, an empty comics list does not throw and falls to the 10f case.
     */
    private fun setDirectory() {
        binding.directoryRecyclerview.run {
            layoutManager = GridLayoutManager(requireContext(), 4)
            val itemDecoration = if (args.comics.firstOrNull()?.type == ComicType.HANMAN) {
                GridItemDecoration(5f, 5f, 15f, 15f)
            } else {
                GridItemDecoration(10f, 10f, 15f, 15f)
            }
            addItemDecoration(itemDecoration)
            adapter = directoryAdapter
        }
    }

    /**
     * A null state hides the button but keeps its space (invisible), while the sort button is
     * removed with gone. The text follows isChecked. Each click toggles expansion through the view
     * model and moves the parent MotionLayout to its end state.
     */
    private fun setExpendButton(state: Boolean?) {
        state?.let {
            binding.expandBtn.run {
                isChecked = it
                text = if (isChecked) {
                    requireContext().getText(R.string.intro_collapse)
                } else {
                    requireContext().getText(R.string.intro_expand)
                }
                click(200L) {
                    viewModel.onClickMoreButton()
                    scrollMotionLayoutEnd()
                }
                visible()
            }
        } ?: binding.expandBtn.invisible()
    }

    /**
     * The click passes only the DirectoryEntity items of the adapter's current list, in display
     * order, so the view model sorts what is shown.
     */
    private fun setDirectoryOrder(state: Boolean?) {
        state?.let {
            binding.sortingBtn.run {
                isChecked = it
                click(200L) {
                    viewModel.onClickSortButton(directoryAdapter.data.filterIsInstance<DirectoryEntity>())
                }
                visible()
            }
        } ?: binding.sortingBtn.gone()
    }

    /**
     * Recommendations are set once from args.recommends, each wrapped with spanSize 2. Only taps
     * reported with the bookCover view id open another intro page.
     */
    private fun setRecommend() {
        val adapter = ComicAdapter()
        adapter.setOnItemClickListener { clickAdapter, view, position ->
            val item = clickAdapter.data[position] as ComicEntity
            when (view.id) {
                R.id.bookCover -> {
                    launchIntroFragment(item.bean)
                }
            }
        }
        adapter.setGridSpanSizeLookup { _, _, position ->
            adapter.data[position].itemSpanSize
        }
        binding.recommendRecyclerview.run {
            layoutManager = GridLayoutManager(requireContext(), 3)
            val itemDecoration = GridItemDecoration(10f, 15f, 15f, 0f)
            addItemDecoration(itemDecoration)
            // Turning off nested scrolling keeps this grid from scrolling on its own inside the
            // scrolling parent.
            isNestedScrollingEnabled = false
            this.adapter = adapter
        }
        adapter.setList(args.recommends.map { ComicEntity(it, spanSize = 2) })
    }

    /**
     * Opens a new IntroFragment for the tapped comic, passing IntroArgs under ARGS_BUNDLE_DATA. It
     * is started through the parent fragment, which must be a SwipeBackFragment or the cast
     * throws.
     */
    private fun launchIntroFragment(bean: ComicBean) {
        val args = IntroArgs(0)
        args.comic = bean
        val intent = IntroFragment()
        val bundle = Bundle()
        bundle.putSerializable("ARGS_BUNDLE_DATA", args)
        intent.arguments = bundle
        (parentFragment as SwipeBackFragment).start(intent)
    }

    /**
     * The purchase page opens only when the host activity is MainActivity; otherwise the request
     * is dropped.
     */
    private fun launchPurchase(purchaseArgs: PurchaseArgs) {
        if (requireActivity() is MainActivity) {
            (requireActivity() as MainActivity).launchVipPurchase(purchaseArgs)
        }
    }

    /**
     * Same host check as launchPurchase: any other activity ignores the request.
     */
    private fun launchInfo() {
        if (requireActivity() is MainActivity) {
            (requireActivity() as MainActivity).launchInfo()
        }
    }

    /**
     * createReaderIntent can return null, and then nothing is launched. Results come back to the
     * callback set in initReaderLauncher.
     */
    private fun launchReaderActivity(data: ReaderData) {
        val intent = ReaderActivity.createReaderIntent(requireActivity(), data)
        intent?.let { readerActivityLauncher.launch(it) }
    }

    /**
     * A text entry acts as the expand control when isMoreItem is true; otherwise it opens its
     * chapter. An image entry always opens its chapter. Each cast relies on the clicked view id
     * matching the entity type.
     */
    private fun getItemClickListener(): OnItemClickListener =
        OnItemClickListener { adapter, view, position ->
            when (view.id) {
                R.id.directoryText -> {
                    val item = adapter.getItem(position) as DirectoryEntity.TextDirEntity
                    if (item.isMoreItem) {
                        viewModel.onClickMoreButton()
                        scrollMotionLayoutEnd()
                    } else {
                        viewModel.onClickDirectoryItem(item)
                    }
                }
                R.id.bookImage -> {
                    val item = adapter.getItem(position) as DirectoryEntity.ImgDirEntity
                    viewModel.onClickDirectoryItem(item)
                }
            }
        }

    //將父頁面的 MotionLayout 轉場至結束狀態
    private fun scrollMotionLayoutEnd() {
        // The nullable cast lets a null parentFragment through, but a parent of another type still
        // throws. Only a SwipeBackLayout root whose first child is a MotionLayout is moved.
        val view = (parentFragment as IntroFragment?)?.view
        if (view is SwipeBackLayout) {
            val childAt = view.getChildAt(0)
            if (childAt is MotionLayout) {
                childAt.transitionToEnd()
            }
        }
    }

    /**
     * Both download views lead to the same view model call for the image entry at that position.
     */
    private fun getItemChildClickListener(): OnItemChildClickListener =
        OnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.downloadButton, R.id.downloadText -> {
                    val item = adapter.getItem(position) as DirectoryEntity.ImgDirEntity
                    viewModel.onClickDownload(item)
                }
            }
        }

    /**
     * The default action opens the purchase flow with sourceId as its source. The left and right
     * buttons are added only when the dialog defines them, and each forwards its event and
     * extend_fun to the view model with the same sourceId.
     */
    private fun showUpgradeDialog(dialog: VipFunDialogBean, sourceId: String) {
        UpgradeDialogBuilder(requireContext(), dialog.title, dialog.msg).apply {
            buttonClickDismiss = true
            setDefaultAction {
                val args = PurchaseArgs()
                args.source = sourceId
                launchPurchase(args)
                AppApplication.f(sourceId)
            }
            dialog.leftButton?.let { event ->
                setLeftButton(event.name) {
                    viewModel.handleEvent(event.event, event.extend_fun, sourceId)
                }
            }
            dialog.rightButton?.let { event ->
                setRightButton(event.name) {
                    viewModel.handleEvent(event.event, event.extend_fun, sourceId)
                }
            }
        }.build().show()
    }

    //<editor-fold desc="Android 生命週期">
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentComicDirectoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.remove("UPDATE_INTRO_DRI_LIST")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference to the destroyed view hierarchy, since the fragment itself may stay
        // on the back stack.
        _binding = null
    }

    /**
     * initView runs before initObserver so the grids and adapter exist when events arrive.
     * LiveData delivers only once the view lifecycle is started, so readerActivityLauncher,
     * registered last here, is set before launchReader can fire.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initObserver()
        viewModel.setDownloadViewModel(downloadViewModel)
        initReaderLauncher()
    }
    //</editor-fold>
}
