/*
 * Runs a comic reader screen: it builds top and bottom control bars, a side chapter menu and a
 * RecyclerView of chapter images, then fills and extends that list from events that
 * ReaderViewModel publishes as LiveData. onCreate reads preferences, asks the view model to load
 * the ReaderData taken from the intent, and registers observers. Only when that data is present
 * does it run initTheme and then initView, in that order, because turn, mHideInfo and the tap maps
 * feed the layout manager, adapter and seek bar. Screen taps are mapped to configurable action
 * codes, and pageProgress and max drive the page counter. Switching chapter or reading mode
 * finishes this activity and starts a new one with fresh ReaderData.
 */
package com.tormetra.activity.comic.reader.ui.activity

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.graphics.Point
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.TranslateAnimation
import android.webkit.URLUtil
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import extensions.openUrl
import app.eventbus.RxBus as EventBus
import com.facebook.imagepipeline.core.ImagePipelineFactory
import com.tormetra.R
import com.tormetra.activity.comic.ComicAdapter
import com.tormetra.activity.comic.reader.adapter.ReaderAdapter
import com.tormetra.activity.comic.reader.model.Chapter
import com.tormetra.activity.comic.reader.ui.fragment.ReaderAdFragment
import com.tormetra.activity.comic.reader.ui.widget.PreCacheLayoutManager
import com.tormetra.activity.comic.reader.ui.widget.ReverseSeekBar
import com.tormetra.activity.comic.reader.ui.widget.ZoomableRecyclerView
import com.tormetra.activity.comic.reader.ui.widget.rvp.RecyclerViewPager
import com.tormetra.activity.fragmentation.support.SwipeBackActivity
import com.tormetra.activity.info.purchase.PurchaseArgs
import com.tormetra.activity.splash.SplashActivity
import com.tormetra.app.AppApplication
import com.tormetra.model.bean.BaseDialogBean
import com.tormetra.model.bean.ComicBean
import com.tormetra.model.bean.VipFunDialogBean
import com.tormetra.model.entity.ComicEntity
import com.tormetra.model.type.ComicType
import com.tormetra.utils.EventObserver
import com.tormetra.view.MoveFloatingActionButton
import dialogs.AlertDialogBuilder
import dialogs.UpgradeDialogBuilder
import app.gesture.TapListener as TapGestureListener
import app.util.FormatArgs
import com.facebook.drawee.controller.AbstractDraweeController
import imageloader.ImagePipelines
import okhttp3.Headers
import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.tormetra.activity.comic.reader.manager.PreferenceManager as ReaderPreference
import o3.pref
import reader.ChapterImage
import reader.ReaderData
import tip.TipHelper
import app.analytics.ReadingEvent
import extensions.gone
import extensions.invisible
import extensions.setVisible
import extensions.throttleClick
import extensions.visible
import java.util.LinkedList
import java.util.Locale
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilderSupplier

/**
 * Subclasses supply paging and position logic through onProgressChanged, getCurPosition, nextPage
 * and prevPage. The adapter reports taps back here through TapGestureListener, and seek bar drags
 * arrive through the DiscreteSeekBar listener.
 */
abstract class ReaderActivity : SwipeBackActivity(), DiscreteSeekBar.OnProgressChangeListener,
  TapGestureListener {

  /**
   * Assigned in onCreate from the application's preference manager before initTheme or initView
   * read it.
   */
  lateinit var mPreference: ReaderPreference
  private lateinit var mSeekBar: ReverseSeekBar

  // top chapter title layout
  private lateinit var mChapterTitle: TextView
  private lateinit var mChapterSeries: TextView
  private lateinit var mChapterPage: TextView
  private lateinit var mFunctionBarChapterPage: TextView
  lateinit var mBatteryText: TextView

  // bottom control layout
  private lateinit var mPrevChapterBtn: ImageButton
  private lateinit var mNextChapterBtn: ImageButton

  private lateinit var likeButton: View
  private lateinit var readerModeButton: View
  private lateinit var nightButton: View
  private lateinit var menuButton: View
  private lateinit var mLikeLayout: View
  private lateinit var mModeLayout: View
  private lateinit var mNightLayout: View
  private lateinit var mMenuLayout: View

  private lateinit var mMenuListLayout: View
  private lateinit var closeMenuButton: TextView
  private lateinit var mMenuRecyclerView: RecyclerView
  /**
   * Built on first use from setMenuButton. Tapping an entry hides the menu, then writes the
   * current pageProgress and the chosen entry's name, comicId and seriesStamp into the current
   * comic object in place. It then relaunches the reader through switchChapter. The data-class
   * copy passes along that same mutated comic.
   */
  private val menuListAdapter by lazy {
    ComicAdapter().apply {
      setOnItemClickListener { _, _, position ->
        mReaderData?.also {
          hideMenu()
          it.comic.lastPage = pageProgress
          it.comic.name = getItem(position).bean.name
          it.comic.comicId = getItem(position).bean.comicId
          it.comic.seriesStamp = getItem(position).bean.seriesStamp
          switchChapter(it.copy(comic = it.comic))
        }
      }
    }
  }

  private lateinit var mInfoLayout: View
  private lateinit var mProgressLayout: View
  private lateinit var mBackLayout: View

  lateinit var mRecyclerView: RecyclerView

  private lateinit var adButton: MoveFloatingActionButton
  lateinit var mGestureHintView: ConstraintLayout
  private lateinit var mReaderHintView: ConstraintLayout

  // none control view
  private lateinit var mNightMask: View
  private lateinit var mLoadingText: TextView

  private lateinit var backButton: ImageView
  private lateinit var shareButton: ImageView

  /**
   * Read in onWindowFocusChanged for the insets controller, but never assigned in this class. It
   * must be set before the window first gains focus, or accessing it throws
   * UninitializedPropertyAccessException.
   */
  lateinit var binding: FrameLayout // use for fullscreen

  /**
   * Null when the intent lacks the extra; onCreate then skips initTheme and initView. The other
   * callers dereference it with !!, so they assume a non-null value.
   */
  private val mReaderData: ReaderData? by lazy { intent.getSerializableExtra(READER_DATA) as ReaderData? }
  val viewModel: ReaderViewModel by viewModel()

  lateinit var mLayoutManager: PreCacheLayoutManager
  lateinit var mReaderAdapter: ReaderAdapter
  /**
   * Both factories are rebuilt on each initLoadContent and have their memory caches cleared in
   * onDestroy.
   */
  var mImagePipelineFactory: ImagePipelineFactory? = null
  var mLargeImagePipelineFactory: ImagePipelineFactory? = null
  private var dialog: AlertDialog? = null

  private var mHideNav = false // 全螢幕閱讀
  private var mHideInfo = false // 阅读时隐藏信息栏
  /**
   * Holds 1 after initTheme. switchScreen treats 1 as landscape, so the first toggle requests
   * portrait.
   */
  private var orientation = 0 // 初始化會被修正
  var turn = 0 // 正向阅读:0,逆向阅读:1,条漫:2 , 初始化會被修正
  /**
   * Registered in onResume and unregistered in onPause, so each register call is paired with one
   * unregister.
   */
  private val batteryReceiver by lazy { BatteryReceiver(this) }
  var mLoadPrev = false // 是否正在加载上一章
  var mLoadNext = false // 是否正在加载下一章
  /**
   * Set from the chapter's page count in setChapterTitle; setReadProgress copies it into the seek
   * bar's max.
   */
  private var max = 1 // 总进度即为当前chapter的总页数
  /**
   * The 1-based current page, written only through setReadProgress.
   */
  var pageProgress = 1 // 当前阅读进度
    private set

  /**
   * Overwritten on every scroll by the listener added in initRecyclerView.
   */
  private var mLastDx: Int = 0
  private var mLastDy: Int = 0
  /**
   * Disposed and cleared in onDestroy, so the bus listener does not outlive the activity.
   */
  private var pagingSubscription: io.reactivex.disposables.Disposable? = null

  /**
   * Action codes by screen zone: 0 is the left third, 1 the top third, 2 the middle, 3 the bottom
   * third and 4 the right third. Entries 5 and 6 hold further settings. doClickEvent interprets
   * the codes, and the default 14 routes to onClickImage.
   */
  private lateinit var mClickArray: IntArray
  private lateinit var mLongClickArray: IntArray


  companion object {
    const val READER_DATA = "reader.intent.extra.READER_DATA"

    /**
     * HANMAN comics always get mode 1 (stream). Other comics read the stored pref_reader_mode,
     * which defaults to 1.
     */
    fun getReaderMode(comic: ComicBean): Int {
      return when (comic.type) {
        ComicType.HANMAN -> 1
        else -> {
          val mode by pref("pref_reader_mode", 1)
          mode
        }
      }
    }

    /**
     * Mode 0 maps to PageReaderActivity and mode 1 to StreamReaderActivity. Any other mode throws
     * and catches a NullPointerException, so the method returns null; a mode of 2, for example,
     * gives null.
     */
    fun createReaderIntent(context: Context, extra: ReaderData): Intent? {
      var intent: Intent?
      try {
        when (extra.mode) {
          0 -> {
            intent = Intent(context, PageReaderActivity::class.java)
          }
          1 -> {
            intent = Intent(context, StreamReaderActivity::class.java)
          }
          else -> {
            throw NullPointerException("Reader Mode Error")
          }
        }
        // The extra is read back by the new activity's lazy mReaderData under the same READER_DATA
        // key.
        intent = intent.putExtra(READER_DATA, extra)
      } catch (e: NullPointerException) {
        e.printStackTrace()
        intent = null
      }
      return intent
    }
  }

  /**
   * Binds every view first, then configures them. initSeekBar and initLayoutManager read turn, and
   * initRecyclerView needs the layout manager and adapter created just before it, so this order
   * must hold.
   */
  open fun initView() {
    mChapterTitle = findViewById(R.id.reader_chapter_title)
    mChapterSeries = findViewById(R.id.reader_chapter)
    mChapterPage = findViewById(R.id.reader_chapter_page)
    mFunctionBarChapterPage = findViewById(R.id.reader_page)
    mBatteryText = findViewById(R.id.reader_battery)

    mProgressLayout = findViewById(R.id.reader_progress_layout)
    mBackLayout = findViewById(R.id.reader_toolbar)
    mInfoLayout = findViewById(R.id.reader_info_layout)
    mNightMask = findViewById(R.id.custom_night_mask)
    mSeekBar = findViewById(R.id.reader_seek_bar)
    mPrevChapterBtn = findViewById(R.id.prev_chapter_btn)
    mNextChapterBtn = findViewById(R.id.next_chapter_btn)

    mLikeLayout = findViewById(R.id.reader_favorite)
    mModeLayout = findViewById(R.id.reader_mode)
    mNightLayout = findViewById(R.id.reader_night)
    mMenuLayout = findViewById(R.id.reader_menu)

    mMenuListLayout = findViewById(R.id.fl_bg)
    mMenuRecyclerView = findViewById(R.id.menuList)

    mLoadingText = findViewById(R.id.readerLoading)
    mRecyclerView = findViewById(R.id.readerRecyclerView)

    backButton = findViewById(R.id.reader_back_btn)
    shareButton = findViewById(R.id.reader_share)
    likeButton = findViewById(R.id.reader_favorite)
    readerModeButton = findViewById(R.id.reader_mode)
    nightButton = findViewById(R.id.reader_night)
    menuButton = findViewById(R.id.reader_menu)
    closeMenuButton = findViewById(R.id.close_menu)
    mGestureHintView = findViewById(R.id.reader_gesture_hint)
    mReaderHintView = findViewById(R.id.reader_hint)
    adButton = findViewById(R.id.adButton)

    initSeekBar()
    setLikeButton()

    setReaderModeButton()
    setNightModeButton()
    setMenuButton()
    initLayoutManager()
    initReaderAdapter()
    initRecyclerView()

    mInfoLayout.setVisible(!mHideInfo, false)

    // Controls start visible; taps mapped to code 11 toggle them through switchControl.
    showControl()

    backButton.throttleClick(200L) { onBackPressed() }

    // Restricted comics get a dimmed share icon (alpha 30 of 255) and no click handler, so taps on
    // it do nothing.
    if (mReaderData!!.restricted) {
      shareButton.imageAlpha = 30
    } else {
      shareButton.throttleClick(200L) { viewModel.onClickShare() }
    }

    // The like button follows the same rule: faded and left without a listener when the comic is
    // restricted.
    if (mReaderData!!.restricted) {
      likeButton.alpha = 0.3F
    } else {
      likeButton.throttleClick(200L) { switchLikeButton() }
    }

    readerModeButton.throttleClick(200L) { switchReaderMode() }
    nightButton.throttleClick(200L) { switchNightMode() }
    menuButton.throttleClick(200L) { showMenu() }
    closeMenuButton.throttleClick(200L) { hideMenu() }
    // Tapping the hint banner toggles it; onShowReaderHint is what makes it visible.
    mReaderHintView.throttleClick(200L) { mReaderHintView.setVisible(!mReaderHintView.isShown, true) }

    // Chapter step buttons exist only for comics with seriesStamp; otherwise they are removed from
    // layout.
    if (mReaderData!!.comic.seriesStamp) {
      mPrevChapterBtn.throttleClick(200L) { viewModel.switchPrev() }
      mNextChapterBtn.throttleClick(200L) { viewModel.switchNext() }
    } else {
      mPrevChapterBtn.gone()
      mNextChapterBtn.gone()
    }

    // Results come back asynchronously through the floatAdButton and showGestureHint observers.
    viewModel.getFloatAdButton()
    viewModel.getGestureHintView()
  }

  /**
   * Must run before initView. Mode 0 (paged) sets turn to 0, which is horizontal, and any other
   * mode sets turn to 2, which is vertical. turn is never set to 1 here.
   */
  private fun initTheme() {
    mHideNav = mPreference.getBoolean("pref_reader_hide_nav", false)
    mHideInfo = mPreference.getBoolean("pref_reader_hide", false)

    if (mPreference.getBoolean("pref_reader_keep_on", false))
      window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

    orientation = 1

    turn = if (mReaderData!!.mode == 0) 0 else 2

    // Paged and stream readers keep separate tap maps under the pref_reader_page_* and
    // pref_reader_stream_* keys.
    mClickArray = if (mReaderData!!.mode == 0) {
      intArrayOf(
        mPreference.getInt("pref_reader_page_click_left", 14), // 左側
        mPreference.getInt("pref_reader_page_click_top", 14), // 1/3 上
        mPreference.getInt("pref_reader_page_click_middle", 14), // 中間
        mPreference.getInt("pref_reader_page_click_bottom", 14), // 1/3 下
        mPreference.getInt("pref_reader_page_click_right", 14), // 右側
        mPreference.getInt("pref_reader_page_click_up", 0),
        mPreference.getInt("pref_reader_page_click_down", 0)
      )
    } else {
      intArrayOf(
        mPreference.getInt("pref_reader_stream_click_left", 14), // 左側
        mPreference.getInt("pref_reader_stream_click_top", 14), // 1/3 上
        mPreference.getInt("pref_reader_stream_click_middle", 14), // 中間
        mPreference.getInt("pref_reader_stream_click_bottom", 14), // 1/3 下
        mPreference.getInt("pref_reader_stream_click_right", 14), // 右側
        mPreference.getInt("pref_reader_stream_click_up", 0),
        mPreference.getInt("pref_reader_stream_click_down", 0)
      )
    }

    // Long presses have only the five zone entries, and each defaults to 0, which doClickEvent
    // ignores.
    mLongClickArray = if (mReaderData!!.mode == 0) {
      intArrayOf(
        mPreference.getInt("pref_reader_page_long_click_left", 0),
        mPreference.getInt("pref_reader_page_long_click_top", 0),
        mPreference.getInt("pref_reader_page_long_click_middle", 0),
        mPreference.getInt("pref_reader_page_long_click_bottom", 0),
        mPreference.getInt("pref_reader_page_long_click_right", 0)
      )
    } else {
      intArrayOf(
        mPreference.getInt("pref_reader_stream_long_click_left", 0),
        mPreference.getInt("pref_reader_stream_long_click_top", 0),
        mPreference.getInt("pref_reader_stream_long_click_middle", 0),
        mPreference.getInt("pref_reader_stream_long_click_bottom", 0),
        mPreference.getInt("pref_reader_stream_long_click_right", 0)
      )
    }
  }

  /**
   * Does nothing if the bottom progress bar is already hidden. The toolbar slides up by its own
   * height and the progress bar slides down, each over 300 ms. They become invisible rather than
   * gone, which keeps their layout space. The info bar is animated only when mHideInfo is set, and
   * an open chapter menu is closed too.
   */
  fun hideControl() {
    if (!mProgressLayout.isShown) return
    val bottomOut = TranslateAnimation(
      Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
      Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f
    )
    bottomOut.duration = 300
    val topIn = TranslateAnimation(
      Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
      Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f
    )
    topIn.duration = 300

    mProgressLayout.startAnimation(topIn)
    mProgressLayout.invisible()
    mBackLayout.startAnimation(bottomOut)
    mBackLayout.invisible()
    if (mHideInfo) {
      mInfoLayout.startAnimation(bottomOut)
      mInfoLayout.invisible()
    }
    if (mMenuListLayout.isShown) hideMenu()
  }

  /**
   * Slides the menu out to the left, then removes it from layout.
   */
  private fun hideMenu() {
    val animation = AnimationUtils.loadAnimation(this, R.anim.slide_out_to_left)
    mMenuListLayout.startAnimation(animation)
    mMenuListLayout.gone()
  }

  /**
   * Passes the possibly null intent data on; the view model decides what to publish.
   */
  private fun initData() {
    viewModel.loadInit(mReaderData)
  }

  /**
   * turn 2 gives a vertical list, and turn 1 reverses a horizontal one. With turn 0 the layout
   * runs horizontally in normal order.
   */
  private fun initLayoutManager() {
    mLayoutManager = PreCacheLayoutManager(this)
    mLayoutManager.setOrientation(if (turn == 2) OrientationHelper.VERTICAL else OrientationHelper.HORIZONTAL)
    mLayoutManager.setReverseLayout(turn == 1)
    mLayoutManager.setExtraSpace(2)
  }

  /**
   * Every LiveData observer is bound to this activity's lifecycle. Each one unpacks the event
   * payload and calls the matching UI method.
   */
  private fun initObserver() {

    viewModel.updateMenuDirectory.observe(this, EventObserver {
      val (list, pos) = it
      updateMenuList(list, pos)
    })

    // Bus channel 121 carries FormatArgs whose first argument is cast to ChapterImage. When the
    // args are empty the cast fails, and that error goes to the empty error handler instead of
    // crashing.
    pagingSubscription = EventBus.observe<FormatArgs>(121).subscribe({ event ->
      onPicturePaging(event.args.takeIf { it.isNotEmpty() }?.get(0) as ChapterImage)
    }, { })


    viewModel.loadInitContent.observe(this, EventObserver {
      val (list, pos) = it
      initLoadContent(list, pos)
    })

    viewModel.loadNextContent.observe(this, EventObserver {
      loadNextContent(it)
    })

    viewModel.onLoadingNext.observe(this, EventObserver {
      onLoadingNext()
    })

    viewModel.loadPrevContent.observe(this, EventObserver {
      loadPrevContent(it)
    })

    viewModel.switchContent.observe(this, EventObserver {
      switchChapter(it)
    })

    viewModel.onLoadingPrev.observe(this, EventObserver {
      onLoadingPrev()
    })

    viewModel.onChapterSwitchHint.observe(this, EventObserver {
      onShowReaderHint(it)
    })

    viewModel.curChapter.observe(this, EventObserver {
      setChapterTitle(it)
    })

    viewModel.favoriteButton.observe(this, EventObserver {
      setLikeButton(it)
    })

    viewModel.floatAdButton.observe(this, EventObserver {
      val (imageUrl, vipStamp, vipNextDay) = it
      setFloatAdButton(imageUrl, vipStamp, vipNextDay)
    })

    viewModel.showGestureHint.observe(this, EventObserver {
      setGestureHintView(it)
    })

    // Shares the received text as a plain-text ACTION_SEND through a system chooser; NO_HISTORY
    // keeps the target out of the back stack.
    viewModel.shareIntent.observe(this, EventObserver {
      val intent = Intent()
      intent.action = Intent.ACTION_SEND
      intent.type = "text/plain"
      intent.addCategory(Intent.CATEGORY_DEFAULT)
      intent.putExtra(Intent.EXTRA_TEXT, it)
      intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
      startActivity(Intent.createChooser(intent, getString(R.string.share_to)))
    })

    // An empty product id means launchPurchase records no analytics action.
    viewModel.launchPurchase.observe(this, EventObserver {
      launchPurchase("")
    })

    viewModel.launchInfo.observe(this, EventObserver {
      launchInfo()
    })

    viewModel.showUpgradeDialog.observe(this, EventObserver {
      val (vipFunDialog, productId) = it
      showUpgradeDialog(vipFunDialog, productId)
    })

    viewModel.showExpireDialog.observe(this, EventObserver {
      showExpireDialog(it)
    })

    viewModel.restartAppEvent.observe(this, EventObserver {
      restartApp()
    })

    viewModel.showNormalDialog.observe(this, EventObserver {
      showBasicDialog(it)
    })

    viewModel.showBlockAd.observe(this, EventObserver {
      showBlockAd(it)
    })
  }

  /**
   * Builds two Fresco pipeline factories from the same OkHttp headers and gives the adapter one
   * controller supplier for each. It then replaces the adapter's contents, swaps the loading text
   * for the list, and sets progress. If pos matches no item, indexOfFirst returns -1 and the
   * scroll target is coerced to 0. For example, page indexes [1,1,2,3] with pos 2 scroll to
   * position 2.
   */
  private fun initLoadContent(list: List<ChapterImage>, pos: Int) {
    val builder = Headers.Builder()
    builder.add("referer", "")
    val headers = builder.build()

    mImagePipelineFactory = ImagePipelines.create(headers)
    mLargeImagePipelineFactory = ImagePipelines.create(headers)
    mReaderAdapter.setControllerSupplier(
      PipelineDraweeControllerBuilderSupplier(applicationContext, mImagePipelineFactory, null),
      PipelineDraweeControllerBuilderSupplier(applicationContext, mLargeImagePipelineFactory, null)
    )

    mReaderAdapter.clear()
    mReaderAdapter.addAll(list)
    mLoadingText.gone()
    mRecyclerView.visible()
    setReadProgress(pos)
    // Scrolls to the first row of 1-based page pos; a front ad page shares page 1's index.
    mRecyclerView.scrollToPosition(list.indexOfFirst { it.index == pos }.coerceAtLeast(0))
  }

  /**
   * Appends the next chapter's pages at the end; open so subclasses can add behaviour.
   */
  open fun loadNextContent(data: List<ChapterImage>) {
    mReaderAdapter.addAll(data)
  }

  /**
   * Shows the "no next chapter" notice. Above Android Q it uses TipHelper, anchored at the bottom
   * of the content root's first child. On Q and below it restyles a text Toast's own view. That
   * view is non-null there, while newer releases return null for text toasts.
   */
  private fun onLoadingNext() {
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
      TipHelper.show(
        this,
        (findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0),
        getString(R.string.no_next_chapter),
        Gravity.BOTTOM
      )
    } else {
      val toast: Toast = Toast.makeText(this, R.string.no_next_chapter, Toast.LENGTH_SHORT)
      val view: View = toast.view!!
      view.background?.setColorFilter(
        resources.getColor(R.color.t_secondary),
        PorterDuff.Mode.SRC_IN
      )
      val message =
        view.findViewById<TextView>(android.R.id.message)
      message.setTextColor(ContextCompat.getColor(this, R.color.s_onSurface))
      toast.show()
    }
  }

  fun loadNext() {
    viewModel.loadNext()
  }

  /**
   * Inserts the previous chapter before all current items, so every existing adapter position
   * shifts up by data.size.
   */
  open fun loadPrevContent(data: List<ChapterImage>) {
    mReaderAdapter.addAll(0, data)
  }

  /**
   * Mirrors onLoadingNext but shows the "no previous chapter" text at the top of the screen.
   */
  private fun onLoadingPrev() {
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
      TipHelper.show(
        this,
        (findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0),
        getString(R.string.no_prev_chapter),
        Gravity.TOP
      )
    } else {
      val toast: Toast = Toast.makeText(this, R.string.no_prev_chapter, Toast.LENGTH_SHORT)
      toast.setGravity(Gravity.TOP, 0, 0)
      val view: View = toast.view!!
      view.background?.setColorFilter(
        resources.getColor(R.color.t_secondary),
        PorterDuff.Mode.SRC_IN
      )
      val message =
        view.findViewById<TextView>(android.R.id.message)
      message.setTextColor(ContextCompat.getColor(this, R.color.s_onSurface))
      toast.show()
    }
  }

  fun loadPrev() {
    viewModel.loadPrev()
  }

  /**
   * The adapter starts with an empty LinkedList. The scale pref is a percentage, so the default
   * 200 becomes a factor of 2.0f. Double tap stays enabled unless pref_reader_ban_double_click is
   * set.
   */
  private fun initReaderAdapter() {
    mReaderAdapter = ReaderAdapter(this, LinkedList())
    mReaderAdapter.setTapGestureListener(this)
    mReaderAdapter.setScaleFactor(
      mPreference.getInt(
        "pref_reader_scale_factor",
        200
      ) * 0.01f
    )
    mReaderAdapter.setDoubleTap(!mPreference.getBoolean("pref_reader_ban_double_click", false))
    mReaderAdapter.setVertical(turn == 2)
    mReaderAdapter.setPaging(mPreference.getBoolean("pref_reader_paging", false))
    mReaderAdapter.setWhiteEdge(mPreference.getBoolean("pref_reader_white_edge", false))
    mReaderAdapter.setBanTurn(mPreference.getBoolean("pref_reader_page_ban_turn", false))
  }

  /**
   * With no item animator, rows added at either end or changed by reloadImage redraw without
   * animation. Two off-screen views are kept for reuse.
   */
  private fun initRecyclerView() {
    mRecyclerView.itemAnimator = null
    mRecyclerView.layoutManager = mLayoutManager
    mRecyclerView.adapter = mReaderAdapter
    mRecyclerView.setItemViewCacheSize(2)
    mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
      override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        mLastDx = dx
        mLastDy = dy
      }
    })
  }

  private fun initSeekBar() {
    // The seek bar runs right to left only for reverse reading (turn 1).
    mSeekBar.reverse = turn == 1
    mSeekBar.setOnProgressChangeListener(this)
  }

  /**
   * Subclasses turn a seek bar value into a scroll position.
   */
  abstract override fun onProgressChanged(
    seekBar: DiscreteSeekBar,
    value: Int,
    fromUser: Boolean
  )

  override fun onStartTrackingTouch(seekBar: DiscreteSeekBar?) {}

  override fun onStopTrackingTouch(seekBar: DiscreteSeekBar?) {}

  /**
   * Finds the item whose id is 0 and inserts a copy of the received image right after it. The copy
   * keeps the image's index, url and comicId, with type set to 2.
   */
  private fun onPicturePaging(img: ChapterImage) {
    val pos = mReaderAdapter.getPositionById(0)
    val pic = ChapterImage(img.index, img.url).also { it.comicId = img.comicId; it.type = 2 }
    mReaderAdapter.add(pos + 1, pic)
  }

  /**
   * A negative position (nothing under the tap) or an empty ad slot toggles the controls. An ad
   * picture opens its link, and any other type does nothing.
   */
  private fun onClickImage(position: Int) {
    if (position < 0) {
      switchControl()
      return
    }
    val picture = mReaderAdapter.getItem(position)
    when (picture.type) {
      ChapterImage.TYPE_AD_NULL -> {
        switchControl()
      }
      ChapterImage.TYPE_AD_PIC -> {
        launchAdLink(picture, position)
      }
    }
  }

  /**
   * Only http or https links are opened and logged. The analytics label marks position 0 as the
   * first page and any later position as the last page.
   */
  private fun launchAdLink(chapterImage: ChapterImage, position: Int) {
    chapterImage.link?.also {
      val reading =
        (if (position > 0) "閱讀末頁"
        else "閱讀第一頁")
      if (URLUtil.isHttpUrl(it) || URLUtil.isHttpsUrl(it)) {
        openUrl(this, it)
        AppApplication.instance.eventManager.addEventAction(
          "全屏-$reading",
          null
        )
      }
    }
  }

  /**
   * Both tap kinds resolve the zone's action code and the adapter position under the touch, then
   * dispatch them together.
   */
  override fun onSingleTap(x: Float, y: Float) {
    doClickEvent(getValue(x, y, false), getItemPosition(x, y))
  }

  override fun onLongPress(x: Float, y: Float) {
    doClickEvent(getValue(x, y, true), getItemPosition(x, y))
  }

  private fun onShowReaderHint(@StringRes hint: Int) {
    mReaderHintView.findViewById<TextView>(R.id.hint_text).text = getString(hint)
    mReaderHintView.visible()
  }

  /**
   * Uses the current position, or the first visible one when getCurPosition returns -1. It evicts
   * both the image url and a derived key from the pipeline cache, so url "a" also evicts
   * "a-post-0". It then rebinds the row. If no pipeline exists yet, only the rebind happens.
   */
  private fun reloadImage() {
    var pos = getCurPosition()
    if (pos == -1) {
      pos = mLayoutManager.findFirstVisibleItemPosition()
    }
    val item = mReaderAdapter.getItem(pos)
    val id = item.url.orEmpty()
    val key = String.format(Locale.getDefault(), "%s-post-%d", id, 0)
    val imagePipelineFactory =
      if (0L > AppApplication.mLargePixels) mLargeImagePipelineFactory
      else mImagePipelineFactory
    val imagePipeline = imagePipelineFactory?.imagePipeline
    if (imagePipeline != null) {
      imagePipeline.evictFromCache(Uri.parse(id))
      imagePipeline.evictFromCache(Uri.parse(key))
    }
    mReaderAdapter.notifyItemChanged(pos)
  }

  /**
   * A ZoomableRecyclerView yields the child under the point. A RecyclerViewPager yields its first
   * visible item when it uses a LinearLayoutManager. Every other case yields -1.
   */
  private fun getItemPosition(x: Float, y: Float): Int {
    val position: Int
    position = if (mRecyclerView is ZoomableRecyclerView) {
      val child: View? = mRecyclerView.findChildViewUnder(x, y)

      if (child != null) mRecyclerView.getChildAdapterPosition(child) else -1
    } else if (mRecyclerView is RecyclerViewPager) {
      val manager = mRecyclerView.layoutManager

      // find First Visible Item
      if (manager == null || manager !is LinearLayoutManager) -1
      else manager.findFirstVisibleItemPosition()
    } else {
      -1
    }
    return position
  }

  /**
   * Splits the screen into thirds, and the left and right columns win over top and bottom. On a
   * 1080x1920 display a tap at (100,100) satisfies x < 360, so it reads index 0 even though it is
   * also in the top third. In the centre cell the image controller gets the tap first, and if it
   * handles it the result is 0, which doClickEvent ignores.
   */
  private fun getValue(x: Float, y: Float, longClick: Boolean): Int {
    val size = Point()
    windowManager.defaultDisplay.getSize(size)
    val mediumW = size.x / 3f
    val mediumH = size.y / 3f
    val curPosition =
      getCurPosition().let { if (it == -1) mLayoutManager.findFirstVisibleItemPosition() else it }
    val viewHolder =
      mRecyclerView.findViewHolderForAdapterPosition(curPosition)
    val draweeView = (viewHolder as ReaderAdapter.ImageHolder).draweeView
    return when {
      x < mediumW -> {
        if (longClick) mLongClickArray[0] else mClickArray[0]
      }
      x > mediumW * 2 -> {
        if (longClick) mLongClickArray[4] else mClickArray[4]
      }
      y < mediumH -> {
        if (longClick) mLongClickArray[1] else mClickArray[1]
      }
      y > mediumH * 2 -> {
        if (longClick) mLongClickArray[3] else mClickArray[3]
      }
      else -> {
        val controller = draweeView.controller as AbstractDraweeController<*, *>?
        if (controller == null || !controller.onClick())
          if (longClick) mLongClickArray[2] else mClickArray[2]
        else 0
      }
    }
  }

  /**
   * Codes 0, 3 and any value outside this table do nothing.
   */
  private fun doClickEvent(value: Int, position: Int) {
    when (value) {
      1 -> prevPage()
      2 -> nextPage()
      4 -> loadPrev()
      5 -> loadNext()
      6 -> exitReader()
      7 -> toFirst()
      8 -> toLast()
      9 -> switchScreen()
      10 -> switchReaderMode()
      11 -> switchControl()
      12 -> reloadImage()
      13 -> switchNightMode()
      14 -> onClickImage(position)
    }
  }

  private fun exitReader() {
    finish()
  }

  /**
   * Returns -1 when the position is unknown; callers then fall back to the first visible item.
   */
  abstract fun getCurPosition(): Int

  abstract fun nextPage()

  /**
   * Jumps to the first adapter item without animation; progress follows only through whatever the
   * subclass does when it notices the scroll.
   */
  private fun toFirst() {
    mRecyclerView.scrollToPosition(0)
  }

  abstract fun prevPage()

  private fun toLast() {
    mRecyclerView.scrollToPosition(mReaderAdapter.itemCount - 1)
  }

  /**
   * CLEAR_TASK with NEW_TASK empties the task, so the splash screen becomes the only activity.
   */
  private fun restartApp() {
    finish()
    val intent = Intent(this, SplashActivity::class.java)
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
  }

  /**
   * Any dialog already showing is dismissed first, so only one basic dialog is on screen. The
   * dialog cannot be cancelled by back or outside taps. The negative button is optional; the
   * positive button is always added.
   */
  private fun showBasicDialog(dialogBean: BaseDialogBean) {
    if (dialog?.isShowing == true) dialog?.dismiss()
    val title = dialogBean.title
    val message = dialogBean.message
    val builder = AlertDialogBuilder(this, title, message).apply {
      cancelable = false
      dialogBean.negButton?.also { setNegativeButton(it.name, it.event) }
      dialogBean.posButton.also {
        setPositiveButton(
          it.name,
          it.buttonColor,
          it.event
        )
      }
    }
    dialog = builder.create().also { it.show() }
  }

  /**
   * The upgrade action purchases the given product, and the right button forwards its event to the
   * view model. Nothing is shown while the activity is finishing.
   */
  private fun showUpgradeDialog(dialogBean: VipFunDialogBean, productId: String) {
    val title = dialogBean.title
    val message = dialogBean.msg
    val builder = UpgradeDialogBuilder(this, title, message).apply {
      setUpgradeAction { launchPurchase(productId) }
      dialogBean.leftButton?.also { setLeftButton(it.name, null) }
      dialogBean.rightButton?.also { setRightButton(it.name) { handleDialogEvent(it, productId) } }
    }
    dialog = builder.create()
    if (!isFinishing) dialog?.show()
  }

  /**
   * The left button asks the comic intro to refresh before leaving the reader; the right button
   * opens the info screen.
   */
  private fun showExpireDialog(dialogBean: VipFunDialogBean) {
    val title = dialogBean.title
    val message = dialogBean.msg
    val builder = UpgradeDialogBuilder(this, title, message).apply {
      setUpgradeAction { launchPurchase("") }
      dialogBean.leftButton?.also {
        setLeftButton(it.name) {
          EventBus.post("REFRESH_COMIC_INTRO", true)
          onBackPressed()
        }
      }
      dialogBean.rightButton?.also { setRightButton(it.name) { launchInfo() } }
    }
    dialog = builder.create()
    if (!isFinishing) dialog?.show()
  }

  private fun handleDialogEvent(
    buttonBean: VipFunDialogBean.DialogButtonBean,
    productId: String,
  ) {
    buttonBean.run { viewModel.handleEvent(event, extend_fun, productId) }
  }

  /**
   * Requests the purchase flow with the product id as its source, logs that id only when it is
   * non-empty, then leaves the reader.
   */
  private fun launchPurchase(productId: String) {
    EventBus.post("COMIC_LAUNCH_VIP_PURCHASE", PurchaseArgs().also { it.source = productId })
    if (productId.isNotEmpty()) AppApplication.instance.eventManager.addEventAction(productId, null)
    onBackPressed()
  }

  private fun showMenu() {
    val animation = AnimationUtils.loadAnimation(this, R.anim.slide_in_from_left)
    mMenuListLayout.startAnimation(animation)
    mMenuListLayout.visible()
  }

  private fun launchInfo() {
    EventBus.post("COMIC_LAUNCH_INFO", false)
    onBackPressed()
  }

  /**
   * Defaults to the view model's current favourite state; the icon and label both follow the flag.
   */
  private fun setLikeButton(boolean: Boolean = viewModel.isFavorite()) {
    mLikeLayout.findViewById<ImageView>(R.id.reader_function_image).setImageResource(
      if (boolean) R.drawable.ic_reader_like
      else R.drawable.ic_reader_unlike
    )

    mLikeLayout.findViewById<TextView>(R.id.reader_function_title).setText(
      if (boolean) R.string.remove_from_like
      else R.string.add_to_like
    )
  }

  /**
   * The chapter-list button is shown only for series comics. Touching the dim background closes
   * the menu, and returning true consumes the touch so it never reaches the reader beneath.
   */
  private fun setMenuButton() {
    mMenuLayout.setVisible(mReaderData!!.comic.seriesStamp, true)
    mMenuLayout.findViewById<ImageView>(R.id.reader_function_image)
      .setImageResource(R.drawable.ic_reader_menu)
    mMenuLayout.findViewById<TextView>(R.id.reader_function_title).setText(R.string.chapter_list)
    mMenuListLayout.setOnTouchListener { v, _ -> // 點擊目錄背景時關閉目錄
      v.performClick()
      if (v.visibility == View.VISIBLE) hideMenu()
      true
    }

    mMenuRecyclerView.layoutManager = LinearLayoutManager(this)
    mMenuRecyclerView.adapter = menuListAdapter
    mMenuRecyclerView.isNestedScrollingEnabled = false
    mMenuRecyclerView.setHasFixedSize(true)

    val divider = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
    divider.setDrawable(
      ContextCompat.getDrawable(
        this,
        R.drawable.comic_divider
      )!!
    )
    mMenuRecyclerView.addItemDecoration(divider)
  }

  /**
   * Shows the other mode's icon and title, meaning the mode that a tap switches to.
   */
  private fun setReaderModeButton() {
    mModeLayout.findViewById<ImageView>(R.id.reader_function_image).setImageResource(
      if (mReaderData!!.mode == 0) R.drawable.ic_reader_stream
      else R.drawable.ic_reader_page
    )
    mModeLayout.findViewById<TextView>(R.id.reader_function_title).setText(
      if (mReaderData!!.mode == 0) R.string.reader_mode_stream
      else R.string.reader_mode_paged
    )
  }

  /**
   * The stored alpha is shifted into the top byte of an ARGB colour. The default 176 becomes
   * 0xB0000000, black at about 69% opacity.
   */
  private fun setNightModeButton() {
    val isNight = mPreference.getBoolean("pref_night", false)
    val alpha = mPreference.getInt(
      "pref_other_night_alpha", 176
    ) shl 24
    mNightMask.setBackgroundColor(alpha)
    mNightMask.setVisible(isNight, true)
    mNightLayout.findViewById<ImageView>(R.id.reader_function_image).setImageResource(
      if (isNight) R.drawable.ic_reader_night2
      else R.drawable.ic_reader_night
    )
    mNightLayout.findViewById<TextView>(R.id.reader_function_title).setText(
      if (isNight) R.string.day_mode
      else R.string.night_mode
    )
  }

  /**
   * Tapping the floating button requests the purchase flow with default arguments and closes the
   * reader.
   */
  private fun setFloatAdButton(imageUrl: String, vipStamp: Int, vipNextDay: String) {
    adButton.setGifImage(vipData = Triple(imageUrl, vipStamp, vipNextDay), autoPlay = true)
    adButton.throttleClick(200L) {
      EventBus.post("COMIC_LAUNCH_VIP_PURCHASE", PurchaseArgs())
      onBackPressed()
    }
    adButton.visible()
  }

  private fun setGestureHintView(boolean: Boolean) {
    mGestureHintView.setVisible(boolean, true)
  }

  /**
   * Ignores false. On true it adds the ad fragment over the content with a back-stack entry, so
   * pressing back removes the fragment before the activity.
   */
  private fun showBlockAd(b: Boolean) {
    if (!b) return
    val fragment = ReaderAdFragment { args ->
      launchPurchase(args.source)
    }
    supportFragmentManager
      .beginTransaction()
      .addToBackStack(null)
      .add(android.R.id.content, fragment)
      .commit()
  }

  /**
   * Finishes first and then starts the reader that matches data.mode. createReaderIntent returns
   * null for a mode other than 0 or 1.
   */
  fun switchChapter(data: ReaderData) {
    finish()
    startActivity(createReaderIntent(this, data))
  }

  /**
   * Flips the icon to the opposite of the current state before the view model records the change.
   */
  private fun switchLikeButton() {
    setLikeButton(!viewModel.isFavorite())
    viewModel.onClickFavorite()
  }

  /**
   * Flips between the two requested orientations; orientation values other than 0 or 1 leave it
   * unchanged.
   */
  private fun switchScreen() {
    when (orientation) {
      1 -> {
        orientation = 0
        requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
      }
      0 -> {
        orientation = 1
        requestedOrientation = SCREEN_ORIENTATION_LANDSCAPE
      }
    }
  }

  /**
   * HANMAN comics cannot change mode and only get an explanatory dialog. Otherwise the activity
   * reuses its own intent with the other reader class. It stores pageProgress in the comic's
   * lastPage, mutating the shared comic, flips the mode, records it in the view model and
   * restarts.
   */
  private fun switchReaderMode() {
    if (mReaderData!!.comic.type == ComicType.HANMAN) {
      BaseDialogBean.Builder()
        .title(getString(R.string.dialog_def_title))
        .message(getString(R.string.reader_mode_hint))
        .posButton(
          BaseDialogBean.ButtonBean(
            getString(R.string.button_action_confirm),
            event = {}
          )
        )
        .build()
        .also { showBasicDialog(it) }
      return
    }
    when (mReaderData!!.mode) {
      1 -> {
        intent.setClass(this, PageReaderActivity::class.java)
        intent.putExtra(
          READER_DATA,
          mReaderData!!.copy(
            comic = mReaderData!!.comic.apply { lastPage = pageProgress },
            mode = 0
          )
        )
        viewModel.readerMode = 0
      }
      0 -> {
        intent.setClass(this, StreamReaderActivity::class.java)
        intent.putExtra(
          READER_DATA,
          mReaderData!!.copy(
            comic = mReaderData!!.comic.apply { lastPage = pageProgress },
            mode = 1
          )
        )
        viewModel.readerMode = 1
      }
    }
    finish()
    startActivity(intent)
  }

  /**
   * Writes the inverted flag asynchronously with apply, then redraws the mask and button from
   * preferences.
   */
  private fun switchNightMode() {
    val isNight = !mPreference.getBoolean("pref_night", false)
    mPreference.sharedPreferences.edit().putBoolean("pref_night", isNight).apply()
    setNightModeButton()
  }

  /**
   * The progress bar's visibility stands for the whole control set.
   */
  private fun switchControl() {
    if (mProgressLayout.isShown) hideControl()
    else showControl()
  }

  /**
   * Reverse of hideControl. It has no early return, so a repeated call replays the slide-in
   * animations.
   */
  private fun showControl() {
    val bottomIn = TranslateAnimation(
      Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
      Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f
    )
    bottomIn.duration = 300
    val topOut = TranslateAnimation(
      Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
      Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f
    )
    topOut.duration = 300
    mProgressLayout.startAnimation(bottomIn)
    mProgressLayout.visible()
    mBackLayout.startAnimation(topOut)
    mBackLayout.visible()
    if (mHideInfo) {
      mInfoLayout.startAnimation(topOut)
      mInfoLayout.visible()
    }
  }

  /**
   * Replaces the chapter list and scrolls it to the index supplied by the view model.
   */
  private fun updateMenuList(list: List<ComicEntity>, pos: Int) {
    menuListAdapter.setList(list)
    mMenuRecyclerView.scrollToPosition(pos)
  }

  /**
   * Registers the reading analytics event and loads preferences first, because initTheme and the
   * view setup depend on mPreference.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    AppApplication.instance.eventManager.register(
      ReadingEvent(this, "閱讀漫畫", "漫畫")
    )
    mPreference = AppApplication.instance.preferenceManager
    initData()
    initObserver()
    if (mReaderData != null) {
      initTheme()
      initView()
    }
  }

  /**
   * Registering for the sticky ACTION_BATTERY_CHANGED broadcast delivers the current battery state
   * at once.
   */
  override fun onResume() {
    super.onResume()
    val filter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
    registerReceiver(batteryReceiver, filter)
  }

  /**
   * onPause has already stored local history by this point, because pause always comes before
   * stop.
   */
  override fun onStop() {
    super.onStop()
    viewModel.syncLastRead()
  }

  /**
   * Unregisters the receiver registered in onResume, keeping the pair balanced.
   */
  override fun onPause() {
    super.onPause()
    viewModel.updateLocalHistory()
    unregisterReceiver(batteryReceiver)
  }

  /**
   * Drops both pipelines' memory caches and the bus subscription so neither keeps references after
   * the activity is gone.
   */
  override fun onDestroy() {
    super.onDestroy()
    mImagePipelineFactory?.imagePipeline?.clearMemoryCaches()
    mImagePipelineFactory = null
    mLargeImagePipelineFactory?.imagePipeline?.clearMemoryCaches()
    mLargeImagePipelineFactory = null
    pagingSubscription?.dispose()
    pagingSubscription = null
  }

  /**
   * Reapplied on every focus change, since dialogs or other windows can bring the system bars
   * back. With mHideNav set, content draws edge to edge, and swiping shows the bars only briefly.
   */
  override fun onWindowFocusChanged(hasFocus: Boolean) {
    super.onWindowFocusChanged(hasFocus)
    val windowInsetsController = WindowCompat.getInsetsController(window, binding.rootView)
    if (mHideNav) {
      WindowCompat.setDecorFitsSystemWindows(window, false)
      windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
      windowInsetsController.systemBarsBehavior =
        WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    } else {
      WindowCompat.setDecorFitsSystemWindows(window, true)
      windowInsetsController.show(WindowInsetsCompat.Type.systemBars())
    }
  }

  /**
   * When max has changed, the seek bar gets the new max and is moved to it before the real page is
   * set. For example, max 20 and process 5 show "5/20" in both page labels. Every call also
   * reports the page to the view model.
   */
  fun setReadProgress(process: Int) {
    pageProgress = process
    if (mSeekBar.max != max) {
      mSeekBar.max = max
      mSeekBar.setProgress(max)
    }
    mSeekBar.setProgress(pageProgress)
    val text = String.format(
      Locale.getDefault(), "%d/%d", pageProgress, max
    )
    mChapterPage.text = text
    mFunctionBarChapterPage.text = text
    viewModel.updateLastReadProgress(process)
  }

  /**
   * Updates max, but the seek bar only sees it on the next setReadProgress. A chapter number of -1
   * shows the standalone label instead of a series number.
   */
  private fun setChapterTitle(chapter: Chapter) {
    max = chapter.pages
    mChapterTitle.text = chapter.title
    val number: Int = chapter.number
    mChapterSeries.text =
      if (number != -1) getString(R.string.format_series, number)
      else getString(R.string.standalone)
  }

}
