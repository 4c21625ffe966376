package com.tormetra.activity.fiction.reader.book

import ag.AppUtils
import android.os.Bundle
import android.util.TypedValue
import android.widget.ScrollView
import args.ReadBookArgs
import com.tormetra.activity.fiction.reader.helper.ReadBookConfig
import com.tormetra.activity.fragmentation.support.SwipeBackActivity
import com.tormetra.databinding.ViewBookPageBinding
import com.tormetra.utils.EventObserver
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The novel reader: loads the book's chapter through [ReadBookViewModel] (its summary first when
 * the content path is not known) and shows its text on one scrolling page.
 */
class FictionReaderActivity : SwipeBackActivity() {

    private val args: ReadBookArgs by AppUtils.lazyExtra(this, ReadBookArgs())

    private val viewModel: ReadBookViewModel by viewModel { parametersOf(args) }

    private lateinit var binding: ViewBookPageBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ViewBookPageBinding.inflate(layoutInflater)
        setContentView(ScrollView(this).apply { addView(binding.root) })
        ReadBookConfig.nightMode = viewModel.bookModel.nightMode
        ReadBookConfig.upBg()
        upStyle()
        title = args.fiction.name
        viewModel.introData.observe(this, EventObserver { fiction -> title = fiction?.name })
        viewModel.contentData.observe(this, EventObserver { content -> binding.contentTextView.text = content })
        viewModel.updateTextSize.observe(this, EventObserver { upStyle() })
        viewModel.nightMode.observe(this, EventObserver { upStyle() })
    }

    override fun onPause() {
        super.onPause()
        viewModel.updateLocalRecord()
        viewModel.updateRemoteHistory()
    }

    private fun upStyle() = with(binding.contentTextView) {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, ReadBookConfig.getConfig().textSize.toFloat())
        setTextColor(ReadBookConfig.textColor)
        (binding.root.parent as? ScrollView)?.setBackgroundColor(ReadBookConfig.bgColor)
    }
}
