package com.tormetra.activity.fiction.reader.book

import ag.AppUtils
import android.os.Bundle
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.ScrollView
import app.reader.paging.TextChapter
import app.reader.paging.TextPage
import args.ReadBookArgs
import com.tormetra.activity.fiction.reader.helper.ReadBookConfig
import com.tormetra.activity.fragmentation.support.SwipeBackActivity
import com.tormetra.databinding.FictionReaderTextStyleBinding
import com.tormetra.databinding.FictionReaderToolbarBinding
import com.tormetra.databinding.ViewBookPageBinding
import com.tormetra.utils.EventObserver
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The novel reader: loads the book's chapter through [ReadBookViewModel] (its summary first when
 * the content path is not known) and shows its text on one scrolling page, under the toolbar and
 * the text style buttons (text size, simplified/traditional).
 */
class FictionReaderActivity : SwipeBackActivity() {

    private val args: ReadBookArgs by AppUtils.lazyExtra(this, ReadBookArgs())

    private val viewModel: ReadBookViewModel by viewModel { parametersOf(args) }

    private lateinit var binding: ViewBookPageBinding

    private lateinit var toolbar: FictionReaderToolbarBinding

    private lateinit var textStyle: FictionReaderTextStyleBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ViewBookPageBinding.inflate(layoutInflater)
        toolbar = FictionReaderToolbarBinding.inflate(layoutInflater)
        textStyle = FictionReaderTextStyleBinding.inflate(layoutInflater)
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(toolbar.root)
            addView(textStyle.root)
            addView(ScrollView(context).apply { addView(binding.root) }, LinearLayout.LayoutParams(-1, 0, 1f))
        })
        toolbar.readerBackBtn.setOnClickListener { finish() }
        textStyle.btnIncreaseTextSize.setOnClickListener { viewModel.onSetTextSize(true) }
        textStyle.btnDecreaseTextSize.setOnClickListener { viewModel.onSetTextSize(false) }
        textStyle.btnTextTranslate.setOnClickListener { viewModel.onSwitchLanguage() }
        ReadBookConfig.nightMode = viewModel.bookModel.nightMode
        ReadBookConfig.upBg()
        upStyle()
        toolbar.readerChapterTitle.text = args.fiction.name
        viewModel.introData.observe(this, EventObserver { fiction -> toolbar.readerChapterTitle.text = fiction?.name })
        viewModel.contentData.observe(this, EventObserver { content -> setContent(content.orEmpty()) })
        viewModel.languageMode.observe(this, EventObserver { showChapter() })
        viewModel.updateTextSize.observe(this, EventObserver { upStyle() })
        viewModel.nightMode.observe(this, EventObserver { upStyle() })
    }

    override fun onPause() {
        super.onPause()
        viewModel.updateLocalRecord()
        viewModel.updateRemoteHistory()
    }

    /** The chapter as one page: its lines count towards the reading record. */
    private fun setContent(content: String) {
        val title = toolbar.readerChapterTitle.text.toString()
        viewModel.setChapterText(TextChapter(0, title, listOf(TextPage(0, content, title, 1, 1, 0)), listOf(content.lines().size), 1))
        showChapter()
    }

    private fun showChapter() {
        binding.contentTextView.text = viewModel.curTextChapter?.getPage(0)?.text
    }

    private fun upStyle() = with(binding.contentTextView) {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, ReadBookConfig.getConfig().textSize.toFloat())
        textStyle.textSize.text = ReadBookConfig.getConfig().textSize.toString()
        setTextColor(ReadBookConfig.textColor)
        (binding.root.parent as? ScrollView)?.setBackgroundColor(ReadBookConfig.bgColor)
    }
}
