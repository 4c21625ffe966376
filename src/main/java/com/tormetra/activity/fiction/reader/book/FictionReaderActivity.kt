/*
 * Reader screen that is itself the ChapterSource for its PageView, so the page index and the
 * chapter moves land in ReadBookViewModel. Text arrives as a contentData event; setContent waits
 * for the page to be laid out, splitPages cuts it into a chapter with PageSplitter and stores it
 * in the view model, and the PageView then fills its three pages while upPage syncs the seek bar
 * and counter. Text size, night and mode changes come back as view model events that restyle,
 * re-split or switch the turn animation. On pause the scroll line and the reading records are
 * saved.
 */
package com.tormetra.activity.fiction.reader.book

import ag.AppUtils
import android.content.Intent
import android.os.Bundle
import android.webkit.URLUtil
import android.widget.FrameLayout
import android.widget.SeekBar
import androidx.appcompat.app.AlertDialog
import androidx.core.view.doOnLayout
import app.reader.paging.ChapterSource
import app.reader.paging.PageSplitter
import app.reader.paging.ScrollToLineTask
import args.ReadBookArgs
import com.google.android.flexbox.FlexboxLayoutManager
import com.tormetra.R
import com.tormetra.activity.fiction.list.FictionListActivity
import com.tormetra.activity.fiction.reader.helper.ReadBookConfig
import com.tormetra.activity.fiction.reader.page.ContentTextView
import com.tormetra.activity.fiction.reader.page.PageView
import com.tormetra.activity.fiction.reader.report.ReportDialogFragment
import com.tormetra.activity.fragmentation.support.SwipeBackActivity
import com.tormetra.activity.search.history.SearchHistoryFragment
import com.tormetra.model.bean.AdBean
import com.tormetra.model.bean.FictionBean
import com.tormetra.databinding.ViewReadHintBinding
import com.tormetra.databinding.ViewReadMenuBinding
import com.tormetra.utils.EventObserver
import dialogs.LoadingDialogBuilder
import extensions.gone
import extensions.openBrowser
import extensions.setVisible
import extensions.throttleClick
import image.ImageLoader
import java.util.Locale
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import qa.SearchTagArgs

/**
 * The novel reader: loads the book's chapter through [ReadBookViewModel] (its summary first when
 * the content path is not known), splits it into pages and shows them in a [PageView], page by
 * page or as one scrolling page. A tap in the middle opens the read menu: the toolbar with the
 * info panel (like, share, report, type, views, tags, the ad), the page seek bar, the text style
 * and the menu (favourite, read mode, night, text style).
 */
class FictionReaderActivity : SwipeBackActivity(), ChapterSource, PageView.Listener {

    private val args: ReadBookArgs by AppUtils.lazyExtra(this, ReadBookArgs())

    /**
     * Koin creates the view model with the launch args, so args is read on first access of
     * viewModel.
     */
    private val viewModel: ReadBookViewModel by viewModel { parametersOf(args) }

    private lateinit var pageView: PageView

    private lateinit var menu: ViewReadMenuBinding

    private lateinit var hint: ViewReadHintBinding

    private var loadingDialog: AlertDialog? = null

    override val currentChapter get() = viewModel.curTextChapter

    override val nextChapter get() = viewModel.nextTextChapter

    override val previousChapter get() = viewModel.prevTextChapter

    /**
     * The page position lives in the view model, so the PageView's turns write durPageIndex there
     * directly.
     */
    override var pageIndex: Int
        get() = viewModel.durPageIndex
        set(value) {
            viewModel.durPageIndex = value
        }

    /**
     * Only readerMode 1 counts as scroll mode here, while PageView.setReadMode picks the sliding
     * turn for any value other than 0.
     */
    override fun isScrollMode() = viewModel.bookModel.readerMode == 1

    /**
     * Example: with chapterSize 5, index 4 is the last chapter, so 4 < 4 is false and there is no
     * next one.
     */
    override fun hasNextChapter() = viewModel.durChapterIndex < viewModel.chapterSize - 1

    override fun hasPreviousChapter() = viewModel.durChapterIndex > 0

    override fun loadNextChapter() = viewModel.moveToNextChapter(true)

    override fun loadPreviousChapter() = viewModel.moveToPrevChapter(true)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Views are built in code and stacked in the FrameLayout: the pages at the bottom, then
        // the gesture hint, then the menu, which draws on top.
        val root = FrameLayout(this).also { setContentView(it) }
        pageView = PageView(this).also { root.addView(it) }
        hint = ViewReadHintBinding.inflate(layoutInflater, root, true)
        menu = ViewReadMenuBinding.inflate(layoutInflater, root, true)
        // source must be set before upMode below, whose setReadMode calls upContent, which reads
        // source and builds the navigator from it.
        pageView.source = this
        pageView.listener = this
        menu.root.gone()
        hint.root.gone()
        initMenu()
        // The night flag is copied into the shared config before upBg and upStyle read it for the
        // background and text colours.
        ReadBookConfig.nightMode = viewModel.bookModel.nightMode
        ReadBookConfig.upBg()
        upStyle()
        upMode()
        // The launch args' fiction stands in until the view model holds its own.
        upInfo(viewModel.bookModel.fiction ?: args.fiction)
        initObserver()
    }

    override fun onPause() {
        super.onPause()
        // In scroll mode the reading position is the text line at the current scroll offset. It is
        // saved before the records are updated so they carry it. With no layout yet, the old line
        // is kept.
        if (isScrollMode()) {
            pageView.curPage.binding.contentTextView.run { layout?.let { viewModel.durTextLine = it.getLineForVertical(scrollY) } }
        }
        viewModel.updateLocalRecord()
        viewModel.updateRemoteHistory()
    }

    override fun onPageChanged() = upPage()

    override fun onCenterClick() {
        menu.root.setVisible(!menu.root.isShown, true)
    }

    private fun initMenu() = with(menu) {
        readerToolbar.readerBackBtn.throttleClick(200L) { finish() }
        readerToolbar.btnReaderInfo.throttleClick(200L) {
            // An open info panel closes the menu; a closed one opens.
            if (readerInfo.root.isShown) root.gone() else readerInfo.root.setVisible(true, true)
        }
        readerInfo.root.gone()
        readerTextStyleMenu.root.gone()
        readerInfo.likeButton.throttleClick(200L) { viewModel.onClickFavorite() }
        readerInfo.shareButton.throttleClick(200L) { viewModel.onClickShare() }
        readerInfo.reportButton.throttleClick(200L) { showReportDialog() }
        readerMenu.readerFavorite.root.throttleClick(200L) { viewModel.onClickFavorite() }
        readerMenu.readerMode.root.throttleClick(200L) { viewModel.onSwitchReadMode() }
        readerMenu.readerNight.root.throttleClick(200L) { viewModel.onSwitchNightMode() }
        readerMenu.readerTextMenu.root.throttleClick(200L) {
            readerTextStyleMenu.root.setVisible(!readerTextStyleMenu.root.isShown, true)
        }
        readerMenu.readerTextMenu.readerFunctionTitle.setText(R.string.reader_text_style)
        readerTextStyleMenu.btnIncreaseTextSize.setOnClickListener { viewModel.onSetTextSize(true) }
        readerTextStyleMenu.btnDecreaseTextSize.setOnClickListener { viewModel.onSetTextSize(false) }
        readerTextStyleMenu.btnTextTranslate.setOnClickListener { viewModel.onSwitchLanguage() }
        readerSeekBar.readSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only drags by the user move the page; upPage sets progress itself, which calls
                // back here with fromUser false.
                if (!fromUser) return
                pageIndex = progress
                // Scroll mode scrolls the merged chapter to the view model's durTextLine once
                // posted; page mode redraws the three pages for the new index.
                if (isScrollMode()) pageView.curPage.post(ScrollToLineTask(pageView.curPage, viewModel.durTextLine))
                else pageView.upContent()
                upPage()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        hint.root.throttleClick(200L) {
            hint.root.gone()
            viewModel.setGestureHintShown(viewModel.bookModel.readerMode)
        }
    }

    private fun initObserver() {
        viewModel.introData.observe(this, EventObserver { fiction -> fiction?.let { upInfo(it) } })
        // A null content is split as an empty text.
        viewModel.contentData.observe(this, EventObserver { content -> setContent(content.orEmpty()) })
        viewModel.languageMode.observe(this, EventObserver { pageView.upContent() })
        viewModel.updateTextSize.observe(this, EventObserver {
            upStyle()
            // After a text-size change the chapter's pages are joined back into one text and split
            // again with the new metrics; splitPages then keeps the line that was on screen.
            viewModel.curTextChapter?.mergeAllPages()?.let { setContent(it.text) }
        })
        viewModel.nightMode.observe(this, EventObserver { upStyle() })
        viewModel.readerMode.observe(this, EventObserver { upMode() })
        viewModel.favoriteState.observe(this, EventObserver { fiction -> fiction?.let { upFavorite(it.isFavorite) } })
        viewModel.readerGestureHint.observe(this, EventObserver { mode ->
            hint.hintText.setText(if (mode == 0) R.string.reader_mode_paged else R.string.reader_mode_stream)
            hint.root.setVisible(true, true)
        })
        viewModel.loadingView.observe(this, EventObserver { loading ->
            loadingDialog?.dismiss()
            loadingDialog = if (loading) LoadingDialogBuilder(this, getString(R.string.splash_loading)).create().also { it.show() } else null
        })
        viewModel.adDataEvent.observe(this, EventObserver { ad -> setAdImage(ad) })
        viewModel.shareIntent.observe(this, EventObserver {
            val intent = Intent()
            intent.action = Intent.ACTION_SEND
            intent.type = "text/plain"
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.putExtra(Intent.EXTRA_TEXT, it)
            // NO_HISTORY keeps the chosen app's activity off the back stack once the user leaves
            // it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            startActivity(Intent.createChooser(intent, getString(R.string.share_to)))
        })
    }

    /**
     * Splits [content] into pages as wide and as high as the page's text, once that is laid out
     * (and outside its layout pass, as the pages' texts change).
     */
    private fun setContent(content: CharSequence) {
        val textView = pageView.curPage.binding.contentTextView
        // doOnLayout runs at once if the view is already laid out and no layout is pending;
        // otherwise it waits for the next layout.
        textView.doOnLayout { textView.post { splitPages(textView, content) } }
    }

    private fun splitPages(textView: ContentTextView, content: CharSequence) {
        val fiction = viewModel.bookModel.fiction ?: args.fiction
        // The line is taken before the new chapter replaces the old one, so it refers to the text
        // that was on screen.
        val line = viewModel.durTextLine
        val chapter = PageSplitter(
            textView, fiction, viewModel.chapterSize, content, textView.width, textView.paint,
            textView.lineSpacingMultiplier, textView.lineSpacingExtra, textView.includeFontPadding
        ).splitPages()
        // Read before setChapterText stores the new chapter; afterwards the chapter would always
        // be known.
        val known = viewModel.curTextChapter != null
        viewModel.setChapterText(chapter)
        // A chapter split again (a new text size) stays on the line it showed.
        if (known) pageIndex = chapter.getPageIndexForLine(line)
        // The chapter title replaces the novel name that upInfo put in the toolbar.
        menu.readerToolbar.readerChapterTitle.text = chapter.title
        pageView.upContent()
        // The whole chapter is one page in scroll mode, so the position is restored by scrolling
        // to durTextLine, posted to run after the new text is laid out.
        if (isScrollMode()) pageView.curPage.post(ScrollToLineTask(pageView.curPage, viewModel.durTextLine))
        upPage()
    }

    private fun upPage() = with(menu.readerSeekBar) {
        // Without a chapter one page is assumed. Example: 12 pages give a seek range of 0 to 11,
        // and page index 4 shows 5/12.
        val pages = viewModel.curTextChapter?.getPageCount() ?: 1
        readSeekBar.max = (pages - 1).coerceAtLeast(0)
        readSeekBar.progress = pageIndex
        readerPage.text = String.format(Locale.getDefault(), "%d/%d", pageIndex + 1, pages)
    }

    private fun upStyle() {
        val textSize = ReadBookConfig.getConfig().textSize.toFloat()
        // All three pages get the same style, so a turn animation shows matching text.
        listOf(pageView.prevPage, pageView.nextPage, pageView.curPage).forEach { it.upStyle(textSize) }
        menu.readerTextStyleMenu.textSize.text = ReadBookConfig.getConfig().textSize.toString()
        val night = viewModel.bookModel.nightMode
        // The button names the mode a tap switches to: day mode while night is on.
        menu.readerMenu.readerNight.readerFunctionImage.setImageResource(if (night) R.drawable.ic_reader_night2 else R.drawable.ic_reader_night)
        menu.readerMenu.readerNight.readerFunctionTitle.setText(if (night) R.string.day_mode else R.string.night_mode)
    }

    private fun upMode() {
        val pageMode = viewModel.bookModel.readerMode == 0
        // As with night, the button shows the mode a tap switches to: stream while paged.
        menu.readerMenu.readerMode.readerFunctionImage.setImageResource(if (pageMode) R.drawable.ic_reader_stream else R.drawable.ic_reader_page)
        menu.readerMenu.readerMode.readerFunctionTitle.setText(if (pageMode) R.string.reader_mode_stream else R.string.reader_mode_paged)
        // setReadMode swaps the turn animation and redraws the pages; upPage then resyncs the seek
        // bar.
        pageView.setReadMode(viewModel.bookModel.readerMode)
        if (isScrollMode()) pageView.curPage.post(ScrollToLineTask(pageView.curPage, viewModel.durTextLine))
        upPage()
    }

    private fun upFavorite(favorite: Boolean) = with(menu) {
        readerMenu.readerFavorite.readerFunctionImage.setImageResource(if (favorite) R.drawable.ic_reader_like else R.drawable.ic_reader_unlike)
        readerMenu.readerFavorite.readerFunctionTitle.setText(if (favorite) R.string.remove_from_like else R.string.add_to_like)
        readerInfo.likeButtonIcon.setImageResource(if (favorite) R.drawable.ic_reader_like else R.drawable.ic_reader_unlike)
        readerInfo.likeButtonTitle.setText(if (favorite) R.string.remove_from_like else R.string.add_to_like)
    }

    /** The info panel: the novel's name, type, views and tags (a tag opens that tag's novels). */
    private fun upInfo(fiction: FictionBean) = with(menu.readerInfo) {
        menu.readerToolbar.readerChapterTitle.text = fiction.name
        infoTitle.text = fiction.name
        type.text = viewModel.getFictionTypeName(fiction.type)
        views.text = fiction.views.toString()
        // A new adapter is made on each call, so a later intro event replaces the tag list and its
        // click handler.
        val tagAdapter = SearchHistoryFragment.TagAdapter().apply {
            setOnItemClickListener { _, _, position -> launchSearchTagActivity(getItem(position)) }
        }
        tagList.layoutManager = FlexboxLayoutManager(this@FictionReaderActivity)
        tagList.adapter = tagAdapter
        tagAdapter.setList(fiction.tag)
        upFavorite(fiction.isFavorite)
    }

    private fun setAdImage(ad: AdBean?) = with(menu.readerInfo.imageAd) {
        setVisible(ad != null, false)
        // Without an ad the image is hidden and nothing is loaded.
        ad ?: return@with
        ImageLoader.with(this@FictionReaderActivity).load(ad.coverUrl).into(this)
        // The click opens only http and https links; URLUtil.isNetworkUrl is false for any other
        // scheme.
        throttleClick(200L) { if (URLUtil.isNetworkUrl(ad.adsUrl)) openBrowser(context, ad.adsUrl) }
    }

    private fun launchSearchTagActivity(tag: String) {
        // The tag search args go under the same ARGS_BUNDLE_DATA key the fiction list reads.
        startActivity(Intent(this, FictionListActivity::class.java).putExtra("ARGS_BUNDLE_DATA", SearchTagArgs(tag)))
    }

    private fun showReportDialog() {
        // Without the view model's fiction there is nothing to report, so the tap does nothing.
        val fiction = viewModel.bookModel.fiction ?: return
        ReportDialogFragment().apply {
            // The dialog gets ReadBookArgs with the fiction's id and the fiction itself.
            arguments = Bundle().apply { putSerializable("ARGS_BUNDLE_DATA", ReadBookArgs(fiction.id).also { it.fiction = fiction }) }
        }.show(supportFragmentManager, "fiction_report")
    }
}
