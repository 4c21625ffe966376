/*
 * Renders one comic's intro page inside a swipe-back container and forwards user actions to
 * IntroViewModel. Those actions include reading, favoriting, downloading, changing quality or
 * line, sharing, reporting, ads and tabs. The page is first drawn from the comic passed in
 * IntroArgs. After that, LiveData events from the view model redraw it, update buttons, open
 * dialogs or navigate to the reader, purchase, browser or share sheet. Clicks here call the view
 * model, which answers through those same events. A five-second ad rotation runs between onResume
 * and onPause. Two RxBus keys subscribed in initObserver are removed in onDestroy.
 */
package com.tormetra.activity.comic.intro

import app.analytics.f
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.tormetra.R
import com.tormetra.activity.comic.download.DownloadDirFragment
import com.tormetra.activity.comic.intro.message.ComicMessageFragment
import com.tormetra.activity.comic.intro.report.ReportDialogFragment
import com.tormetra.activity.comic.reader.ui.activity.ReaderActivity
import com.tormetra.activity.fragmentation.support.SwipeBackFragment
import com.tormetra.activity.info.purchase.PromotionModel
import com.tormetra.activity.info.purchase.PurchaseArgs
import com.tormetra.activity.main.MainActivity
import com.tormetra.activity.splash.SplashActivity
import com.tormetra.app.AppApplication
import com.tormetra.databinding.FragmentComicIntroBinding
import com.tormetra.model.bean.AdModeDataBean
import com.tormetra.model.bean.BaseDialogBean
import com.tormetra.model.bean.ComicBean
import com.tormetra.model.bean.VipFunDialogBean
import com.tormetra.model.type.ResolutionType
import com.tormetra.utils.EventObserver
import ads.AdModel
import image.loadAdImage
import app.analytics.logEvent
import dialogs.AlertDialogBuilder
import dialogs.UpgradeDialogBuilder
import app.eventbus.RxBus as EventBus
import extensions.argsDelegate
import extensions.dp
import extensions.formatCount
import extensions.openUrl
import image.ImageLoader
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.yokeyword.fragmentation.SwipeBackLayout
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import reader.ReaderData
import extensions.colorOf
import extensions.dpToPx
import jp.wasabeef.glide.transformations.BlurTransformation
import transformation.FixedSizeTransformation
import extensions.gone
import extensions.hide
import extensions.setThrottledClick
import extensions.setVisible
import extensions.show

class IntroFragment : SwipeBackFragment() {

  /**
   * Set in onCreateView and cleared only in onDestroy; reading binding while this is null makes
   * checkNotNull throw IllegalStateException.
   */
  private var _binding: FragmentComicIntroBinding? = null
  private val binding: FragmentComicIntroBinding get() = checkNotNull(_binding)

  /**
   * 接收从上个页面传来的漫画实体
   */
  private val args: IntroArgs by argsDelegate { IntroArgs() }
  /**
   * Lazily injected with args as its construction parameter, so the arguments bundle must be in
   * place before the first access.
   */
  private val viewModel: IntroViewModel by inject { parametersOf(args) }

  private val adModel: AdModel by inject()
  private val promotionModel: PromotionModel by inject()

  /**
   * Assigned in onViewCreated by initReaderLauncher; launchReaderActivity before that throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var readerActivityLauncher: ActivityResultLauncher<Intent>

  // 放置各类对话窗口的变数
  private var dialog: AlertDialog? = null

  /**
   * Holds the ad rotation coroutine; startIntroAdLoop checks it so at most one rotation runs at a
   * time.
   */
  private var loopJob: Job? = null

  /**
   * True while code itself sets favoriteIcon.isChecked, so the checked-change listener ignores
   * that change and does not call onClickFavorite.
   */
  private var isSyncingFavorite = false

  /**
   * Saved the first time showReportDoneView overwrites the loading text, and put back by the next
   * showLoadingView(true).
   */
  private var loadingTextDefault: CharSequence? = null

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    _binding = FragmentComicIntroBinding.inflate(inflater, container, false)
    // setBannerAdMarginButton expects the returned view to be a SwipeBackLayout whose first child
    // is a MotionLayout; for any other shape it changes no margins.
    return attachToSwipeBack(binding.root)
  }

  /**
   * Runs when this fragment becomes the visible one in the fragmentation stack, restoring the
   * bottom nav that the comment tab may have hidden.
   */
  override fun onSupportVisible() {
    super.onSupportVisible()
    showBottomBindingBar()
    showBottomBar()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // initView draws args.comic before any observer is attached, so the header has content before
    // the view model sends its own intro event.
    initView()
    initObserver()
    initReaderLauncher()
  }

  override fun onResume() {
    super.onResume()
    // The bind hint is refreshed on every resume, not only on first creation.
    if (activity is MainActivity) {
      (activity as MainActivity).setBindHintVisibility(this@IntroFragment)
    }
    // Paired with stopIntroAdLoop in onPause, so ads rotate only while the fragment is resumed.
    startIntroAdLoop()
  }

  override fun onStop() {
    super.onStop()
    // Restores the bottom nav on stop, since selecting tab 1 hides it.
    showBottomBar()
  }

  override fun onPause() {
    super.onPause()
    stopIntroAdLoop()
  }

  override fun onDestroy() {
    super.onDestroy()
    EventBus.remove("UPDATE_HISTORY")
    EventBus.remove("REFRESH_COMIC_INTRO")
    _binding = null
  }

  @SuppressLint("CheckResult")
  private fun initObserver() {
    // Each intro event redraws the header and builds a new tab adapter and TabLayoutMediator from
    // the current intro model.
    viewModel.intro.observe(viewLifecycleOwner, EventObserver {
      setIntroData(it)
      setTabPager()
    })
    viewModel.readButton.observe(viewLifecycleOwner, EventObserver { (readResource, chapterNum) ->
      setReadButton(readResource, chapterNum)
    })
    viewModel.favoriteButton.observe(viewLifecycleOwner, EventObserver { isFavorite ->
      setFavoriteButton(isFavorite)
    })

    viewModel.tableAd.observe(viewLifecycleOwner, EventObserver { (adInfo, adList) ->
      setIntroAd(adInfo, adList)
    })
    viewModel.bannerAd.observe(viewLifecycleOwner, EventObserver { adBean ->
      setBannerAd(adBean)
    })

    viewModel.launchReader.observe(viewLifecycleOwner, EventObserver {
      launchReaderActivity(it)
    })
    viewModel.upgradeDialog.observe(viewLifecycleOwner, EventObserver { (dialogModel, promotionId) ->
      showUpgradeDialog(dialogModel, promotionId)
    })
    viewModel.dataLoading.observe(viewLifecycleOwner, EventObserver { isLoading ->
      showLoadingView(isLoading)
    })
    viewModel.reportDone.observe(viewLifecycleOwner, EventObserver { isSuccess ->
      showReportDoneView(isSuccess)
    })
    viewModel.shareIntent.observe(viewLifecycleOwner, EventObserver { shareLink ->
      val activity = requireActivity()
      // Plain-text share of the link, shown through a chooser titled with R.string.share_to.
      val shareIntent = Intent().apply {
        action = Intent.ACTION_SEND
        type = "text/plain"
        addCategory(Intent.CATEGORY_DEFAULT)
        putExtra(Intent.EXTRA_TEXT, shareLink)
        addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
      }
      activity.startActivity(Intent.createChooser(shareIntent, activity.getString(R.string.share_to)))
    })
    viewModel.openBrowser.observe(viewLifecycleOwner, EventObserver { url ->
      requireContext().openUrl(url)
    })
    viewModel.launchPurchase.observe(viewLifecycleOwner, EventObserver { args ->
      launchVipPurchase(args)
    })
    // Requires the host activity to be MainActivity; any other host makes this cast throw
    // ClassCastException.
    viewModel.launchInfo.observe(viewLifecycleOwner, EventObserver {
      (requireActivity() as MainActivity).launchInfo()
    })

    viewModel.restartAppEvent.observe(viewLifecycleOwner, EventObserver {
      restartApplication()
    })
    viewModel.showNormalDialog.observe(viewLifecycleOwner, EventObserver { dialogModel ->
      showNormalDialog(dialogModel)
    })

    // 更新漫画历史纪录
    EventBus.observe<ComicBean>("UPDATE_HISTORY").subscribe({
      // Passes the posted ComicBean straight to viewModel.updateRecord.
      recordIntroView(it)
    }, ::ignoreIntroLoadError)

    // 刷新漫画简介
    EventBus.observe<Boolean>("REFRESH_COMIC_INTRO").subscribe(::onRefreshRequested, ::ignoreRefreshError)
  }

  private fun recordIntroView(intro: ComicBean) {
    viewModel.updateRecord(intro)
  }

  private fun ignoreIntroLoadError(throwable: Throwable) {
    // 忽略错误
  }

  /**
   * Only a true value reloads the intro and posts REFRESH_INFO; false is ignored.
   */
  private fun onRefreshRequested(isRefresh: Boolean) {
    if (isRefresh) {
      viewModel.loadIntro()
      EventBus.post("REFRESH_INFO", isRefresh)
    }
  }

  private fun ignoreRefreshError(throwable: Throwable) {
    // 忽略错误
  }

  private fun initReaderLauncher() {
    readerActivityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
      if (result.resultCode == Activity.RESULT_CANCELED) {
        val promotionId = promotionModel.getPromotionId("comic")
          ?: return@registerForActivityResult
        val promotionTag = promotionModel.getEventName(promotionId)
        val vipFragment = PurchaseArgs().apply {
          this.promotionId = promotionId
          this.source = promotionTag
          this.second = 1800L
        }
        launchVipPurchase(vipFragment)
        // 埋点
        AppApplication.f(promotionTag)
      }
    }
  }

  private fun initView() {
    setToolbar()
    // Draws from the comic in the arguments; setIntroData runs again later with the view model's
    // intro data.
    setIntroData(args.comic)
    setQualityButton()
  }

  private fun launchDownloadDirectoryFragment() {
    val downloadDirFragment = DownloadDirFragment().apply {
      val comicArgs = ComicIntroArgs().apply {
        // The download screen receives all chapters in the intro model's directory, plus flags
        // marking that it was opened from the intro with comic info shown.
        this.comics.addAll(this@IntroFragment.viewModel.getIntroModel().directory)
        this.isFromIntro = true
        this.showComicInfo = true
      }
      arguments = Bundle().apply { putSerializable("ARGS_BUNDLE_DATA", comicArgs) }
    }
    // start pushes the fragment onto the fragmentation back stack above this one.
    start(downloadDirFragment)
  }

  private fun launchReaderActivity(readerData: ReaderData) {
    val activity = requireActivity()
    val intent = ReaderActivity.createReaderIntent(activity, readerData)
    // createReaderIntent can return null, and in that case no reader is launched.
    intent?.let { readerActivityLauncher.launch(it) }
  }

  private fun launchVipPurchase(vipArgs: PurchaseArgs) {
    (requireActivity() as MainActivity).launchVipPurchase(vipArgs)
  }

  private fun restartApplication() {
    val activity: Activity = requireActivity()
    // If the host is already SplashActivity, nothing happens. Otherwise it finishes the host and
    // starts SplashActivity with CLEAR_TASK and NEW_TASK, so the splash begins a fresh task.
    if (activity !is SplashActivity) {
      activity.finish()
      val intent = Intent(activity, SplashActivity::class.java).apply {
        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      }
      startActivity(intent)
    }
  }

  private fun setBannerAd(adBean: AdModeDataBean) {
    with(binding.introCpiBanner) {
      // ad_img must be non-null or the !! throws NullPointerException. The image is loaded at a
      // 320 by 50 pixel override and fit-centered.
      loadAdImage(requireContext(), adBean.ad_img!!, adModel.getImageOption(adBean.ad_img))
        .placeholder(ColorDrawable(colorOf(2131100129)))
        .override(320, 50)
        .fitCenter()
        .into(adImage)
      // 点击横幅广告 开启广告连结 并上传点击事件
      adImage.setThrottledClick(200) {
        // A null link skips opening a URL, but the click is still logged.
        adBean.link?.let { adImage.context?.openUrl(it) }
        AppApplication.logEvent("banner-漫畫簡介", null)
      }
      btnCloseCpiAd.setThrottledClick(200) {
        // Hides only the banner; setBannerAdMarginButton then stops adjusting margins while the
        // root is INVISIBLE.
        root.hide()
      }
      root.show()
    }
  }

  fun setBannerAdMarginButton(bottomMargin: Int) {
    // Skips margin changes when the banner root is INVISIBLE; other visibility states go through.
    if (binding.introCpiBanner.root.visibility == View.INVISIBLE) return

    // 只处理滑动返回容器中的 MotionLayout
    val motionLayout: MotionLayout? = when (val view = view) {
      null -> null
      !is SwipeBackLayout -> return
      else -> when (val child = view.getChildAt(0)) {
        null -> null
        !is MotionLayout -> return
        else -> child
      }
    }
    // Both the start and end constraint sets get the same bottom margin, so the banner keeps it in
    // either motion state.
    motionLayout?.getConstraintSet(R.id.start)?.setMargin(R.id.introCpiBanner, ConstraintSet.BOTTOM, bottomMargin)
    motionLayout?.getConstraintSet(R.id.end)?.setMargin(R.id.introCpiBanner, ConstraintSet.BOTTOM, bottomMargin)
    binding.introCpiBanner.root.requestLayout()
  }

  private fun setFavoriteButton(isFavorite: Boolean) {
    // Guarded so setting the icon from view model state is not echoed back as a user toggle.
    isSyncingFavorite = true
    binding.favoriteIcon.isChecked = isFavorite
    isSyncingFavorite = false
  }

  private fun setIntroAd(adInfo: AdModel, adList: List<AdModeDataBean>?) {
    // A null list hides the whole ad block. An empty or filled list still installs the adapter.
    if (adList == null) {
      binding.introAd.root.gone()
      return
    }
    with(binding.introAd) {
      // 设定广告 ViewPager 的 adapter
      viewpager.adapter = IntroAdAdapter(adList, adInfo) {
        // http or https links open in the browser and are logged. Any other non-null link calls
        // viewModel.mailIntent(). A null link does nothing.
        it.link?.let { link ->
          if (URLUtil.isNetworkUrl(link)) {
            requireContext().openUrl(link)
            AppApplication.logEvent("目錄版位-漫畫簡介", null)
          } else {
            viewModel.mailIntent()
          }
        }
      }
      // 将指示器和 ViewPager 绑定
      TabLayoutMediator(indicator, viewpager) { _, _ -> }.attach()

      // A ViewPager2's first child is its internal RecyclerView, so touches on the ad pages are
      // caught here.
      val recyclerView = viewpager.getChildAt(0)
      // A drag (ACTION_MOVE) stops auto-rotation and returns false so the pager still scrolls.
      // Lifting the finger restarts rotation and returns the performClick result. Other actions,
      // such as ACTION_CANCEL, leave the loop as it is.
      recyclerView.setOnTouchListener { v, event ->
        when (event.action) {
          MotionEvent.ACTION_UP -> {
            startIntroAdLoop()
            v.performClick()
          }
          MotionEvent.ACTION_MOVE -> {
            stopIntroAdLoop()
            false
          }
          else -> false
        }
      }
    }
  }

  /**
   * Called from initView and on each intro event; every call replaces the click and checked-change
   * listeners set by the previous call.
   */
  private fun setIntroData(comic: ComicBean) {
    // 初始化 顶部背景底图
    ImageLoader.with(this)
      .load(comic.coverFullUrl)
      .centerCrop()
      .override(360.dp, 200.dp)
      .transformMulti(
        FixedSizeTransformation(360.dp, 200.dp),
        BlurTransformation(10, 2),
      )
      .into(binding.bgCover)

    // 初始化  漫画封面
    ImageLoader.with(this)
      .load(comic.coverFullUrl)
      .centerCrop()
      .override(120.dp, 177.dp)
      .transform(FixedSizeTransformation(120.dp, 177.dp))
      .into(binding.cover)

    // 漫画标题
    binding.title.text = if (comic.seriesStamp) comic.series else comic.name
    // 漫画评价 / 评分
    binding.rating.text = "${comic.rating}"
    binding.ratingbar.rating = comic.rating
    // 漫画标签
    binding.typeTag.setText(comic.type.typeName)
    // 连载中 / 已完结 标签
    binding.seriesTag.setVisible(comic.isEnd != null && comic.isEnd!!.not(), true)
    binding.endTag.setVisible(comic.isEnd ?: false, true)

    // 初始化  收藏按钮和计数
    binding.favoriteBtn.setThrottledClick(200) {
      binding.favoriteIcon.performClick()
    }
    binding.favoriteIcon.apply {
      // The guard covers the programmatic isChecked write before the new listener is attached.
      isSyncingFavorite = true
      this.isChecked = comic.isFavorite
      isSyncingFavorite = false
      this.setOnCheckedChangeListener { _, isChecked: Boolean ->
        if (isSyncingFavorite) return@setOnCheckedChangeListener
        viewModel.onClickFavorite(isChecked)
        // The count is changed locally and shown as a raw number only while it is below 10000. For
        // example, 42 checked shows "43". Once the count reaches 10000, toggles leave the text as
        // it is.
        if (comic.collectCount < 10000) {
          comic.collectCount += if (isChecked) 1 else -1
          binding.favoriteCount.text = "${comic.collectCount}"
        }
      }
    }
    binding.favoriteCount.text = comic.collectCount.formatCount()
    binding.viewCount.text = comic.viewCount.formatCount()

    // 初始化 底部阅读按钮
    binding.readBtn.setThrottledClick(200) {
      viewModel.onClickRead()
    }
    // 初始化 顶部阅读按钮
    binding.readTopBtn.setThrottledClick(200) {
      viewModel.onClickRead()
    }

    // 初始化 清晰度按钮
    binding.qualityBtn.setThrottledClick(200) {
      // 切换清晰度
      showQualityDialog()
    }
    // 初始化 线路按钮
    viewModel.getDomainTitle()?.also { binding.lineBtn.text = it }
    binding.lineBtn.setThrottledClick(200) {
      // 切换线路
      showLineDialog()
    }

    // 初始化  下载按钮
    binding.downloadBtn.setThrottledClick(200) {
      // onClickDownload decides whether the download directory opens; on false nothing is pushed.
      if (viewModel.onClickDownload()) {
        launchDownloadDirectoryFragment()
      }
    }
  }

  /**
   * Defaults to the view model's current quality. HEIGHT picks the high-quality icons, and any
   * other value picks the low ones; the label comes from quality.title.
   */
  private fun setQualityButton(quality: ResolutionType = viewModel.getQuality()) {
    val (icon, topImg) = if (quality == ResolutionType.HEIGHT) {
      ContextCompat.getDrawable(requireContext(), R.drawable.icon_quality_height) to R.drawable.top_icon_quality_height
    } else {
      ContextCompat.getDrawable(requireContext(), R.drawable.icon_quality_low) to R.drawable.top_icon_quality_low
    }
    binding.qualityBtn.apply {
      this.icon = icon
      this.text = getString(quality.title)
    }
    binding.qualityTopBtn.setImageResource(topImg)
  }

  private fun setReadButton(@StringRes readResource: Int, chapter: Int?) {
    // readResource is a format string filled with the chapter number, and the same text goes on
    // both read buttons.
    binding.readBtn.text = getString(readResource, chapter)
    binding.readTopBtn.text = getString(readResource, chapter)
  }

  private fun setTabPager() {
    with(binding) {
      // 关联 Tab_Layout 和 ViewPager2
      introViewpager.adapter = IntroPagerAdapter(
          childFragmentManager,
          lifecycle,
          viewModel.getIntroModel(),
      )
      // Tab titles are read by position from the intro model's tabs, so that list must have one
      // entry per adapter page.
      TabLayoutMediator(tabLayout, introViewpager) { tab: TabLayout.Tab, position: Int ->
        // 配置 TAB 标题
        tab.text = viewModel.getIntroModel().tabs[position].name
      }.attach()

      // 切换分页时调整横幅边距与底部导航
      tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
          val position: Int = tab.position
          // Tab 1 is the comment tab: it raises the banner by 50 dp and hides the bottom nav.
          // Every other tab resets the margin and shows the nav.
          setBannerMargin(position)
          (requireActivity() as? MainActivity)?.onChangeBottomNavVisibility(tab.position != 1)
        }

        override fun onTabReselected(tab: TabLayout.Tab) {}
        override fun onTabUnselected(tab: TabLayout.Tab) {}
      })
    }
  }

  private fun setBannerMargin(position: Int) {
    if (position == 1) {
      setBannerAdMarginButton(50.dpToPx(requireContext()))
    } else {
      setBannerAdMarginButton(0)
      // 当离开留言板，按钮消失
      childFragmentManager.fragments.firstOrNull { it is ComicMessageFragment }?.also {
        (it as ComicMessageFragment).setMessageBoxLayoutListener(false)
      }
    }
  }

  fun updateMessageTabTitle(countString: String) {
    // Stores the formatted comment-tab title in the view model, then relabels tab 1 directly if
    // that tab exists.
    val tabTitle = getString(R.string.intro_tab_comment, countString)
    viewModel.updateMessageTab(tabTitle)
    with (binding) {
      this.tabLayout.getTabAt(1)?.also {
        it.text = tabTitle
      }
    }
  }

  private fun setToolbar() {
    // 返回键
    binding.backBtn.setThrottledClick(200) {
      // Sets RESULT_OK as the fragment result before handing the back press to the activity.
      setFragmentResult(Activity.RESULT_OK, null)
      _mActivity.onBackPressed()
    }
    binding.qualityTopBtn.setThrottledClick(200) {
      // 选择清晰度
      showQualityDialog()
    }
    binding.lineTopBtn.setThrottledClick(200) {
      // 选择线路
      showLineDialog()
    }
    binding.downloadTopBtn.setThrottledClick(200) {
      if (viewModel.onClickDownload()) {
        launchDownloadDirectoryFragment()
      }
    }
    // 举报
    binding.reportBtn.setThrottledClick(200) {
      showReportDialog()
    }
    // 分享
    binding.shareBtn.setThrottledClick(200) {
      viewModel.onClickShare()
    }
  }

  private fun showBottomBar() {
    /* 还原底部导航列表活动 */
    val activity = requireActivity()
    if (activity is MainActivity) {
      activity.onChangeBottomNavVisibility(true)
    }
  }

  private fun showBottomBindingBar() {
    if (requireActivity() is MainActivity) {
      (requireActivity() as MainActivity).setBindHintVisibility(this@IntroFragment)
    }
  }

  private fun showQualityDialog() {
    // The dialog's callback passes the chosen quality back so both quality buttons update.
    val qualityDialog = QualityOptionDialog(viewModel) {
      setQualityButton(it)
    }
    qualityDialog.show(childFragmentManager, "QualityDialog")
  }

  private fun showLineDialog() {
    val lineDialog = LineOptionDialog(viewModel) {
      // 显示目前线路
      binding.lineBtn.text = it
    }
    lineDialog.show(childFragmentManager, "LineDialog")
  }

  private fun showReportDialog() {
    val reportFragment = ReportDialogFragment(viewModel).apply {
      // The report dialog gets the same IntroArgs under the ARGS_BUNDLE_DATA key.
      arguments = Bundle().apply { putSerializable("ARGS_BUNDLE_DATA", this@IntroFragment.args) }
    }
    reportFragment.show(childFragmentManager, "ReportDialog")
  }

  private fun showLoadingView(isLoading: Boolean) {
    when {
      isLoading -> with(binding.dataLoading) {
        ImageLoader.with(requireContext()).asGif()
          .placeholder(R.drawable.loading_gif)
          .error(2131231258)
          .into(this.loadingImage)
        // Puts back the text that showReportDoneView replaced, if it replaced any.
        loadingTextDefault?.let { this.loadingText.text = it }
        this.root.show()
      }
      else -> binding.dataLoading.root.hide()
    }
  }

  /**
   * Reuses the loading overlay as a result view by swapping in the success image and text. A
   * successful report shows it; a failed one hides it.
   */
  private fun showReportDoneView(isSuccess: Boolean) {
    with(binding.dataLoading) {
      this.loadingImage.setImageResource(R.drawable.success)
      // Saves the original text only once, so repeated reports cannot lose it.
      if (loadingTextDefault == null) loadingTextDefault = this.loadingText.text
      this.loadingText.setText(R.string.report_success)
      this.root.setVisible(isSuccess, true)
    }
  }

  private fun showNormalDialog(dialogModel: BaseDialogBean) {
    // Any dialog still on screen is dismissed before being replaced.
    if (dialog != null && dialog?.isShowing == true)
      dialog?.dismiss()

    dialog = AlertDialogBuilder(requireActivity(), dialogModel.title, dialogModel.message).apply {
      // Not cancelable, so only its buttons close it. The negative button is added only when
      // present; the positive button is always added.
      this.isCancelable = false
      // 负性描述键
      val negModel = dialogModel.negButton
      if (null != negModel) {
        this.setNegativeButton(negModel.name) {
          negModel.event.invoke()
        }
      }
      val posModel = dialogModel.posButton
      this.setPositiveButton(posModel.name, posModel.buttonColor) {
        posModel.event.invoke()
      }
    }.create()
    dialog?.show()
  }

  /**
   * 升级会员弹窗
   */
  private fun showUpgradeDialog(dialogModel: VipFunDialogBean, promotionId: String) {
    // The default action opens the VIP purchase page for promotionId. The optional left and right
    // buttons pass their event, extend_fun and promotionId to viewModel.handleEvent.
    UpgradeDialogBuilder(requireContext(), dialogModel.title, dialogModel.msg).apply {
      this.showCloseButton = true
      this.setDefaultAction {
        val args = PurchaseArgs().apply {
          this.promotionId = promotionId
        }
        /* 跳转到开通VIP页面 */
        launchVipPurchase(args)
        AppApplication.f(promotionId)
      }
      dialogModel.leftButton?.also { leftButton ->
        this.setLeftButton(leftButton.name) {
          viewModel.handleEvent(leftButton.event, leftButton.extend_fun, promotionId)
        }
      }
      dialogModel.rightButton?.also { rightButton ->
        this.setRightButton(rightButton.name) {
          viewModel.handleEvent(rightButton.event, rightButton.extend_fun, promotionId)
        }
      }
    }.build().show()
  }

  private fun startIntroAdLoop() {
    // Returns early while a rotation job is active, so repeated onResume calls or touch ups do not
    // stack loops.
    if (loopJob?.isActive == true) return
    loopJob = lifecycleScope.launch {
      delay(5_000)
      while (true) {
        val viewpager = binding.introAd.viewpager
        val itemCount = viewpager.adapter?.itemCount ?: 0
        if (itemCount > 1) {
          // Advances one page and wraps around; with 3 items at index 2, (2 + 1) % 3 = 0.
          val nextItem = (viewpager.currentItem + 1) % itemCount
          viewpager.currentItem = nextItem
        } else {
          // With zero or one page, the job cancels itself, and the next delay ends the loop.
          stopIntroAdLoop()
        }
        delay(5_000)
      }
    }
  }

  private fun stopIntroAdLoop() {
    // The cancelled job stays referenced, but isActive is then false, so the next startIntroAdLoop
    // launches a new one.
    loopJob?.cancel()
  }

}
