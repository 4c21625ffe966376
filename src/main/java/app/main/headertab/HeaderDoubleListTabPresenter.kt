/*
 * A presenter drives a two-level tab screen, and every branch depends on args.type. onViewCreated
 * builds the fixed second tab row from CategoryModel, then after a short delay loads user and
 * global tags from the matching repo. The user tags become the pager and the first tab row. The
 * global tags left after removing duplicates stay in CategoryModel for the tag channel screen that
 * onClickMoreCategory opens. Tab picks go out over RxBus, and pager positions for the same type
 * come in from onActivityCreated until onDestroyView unregisters that key; attachView must run
 * first because every view call goes through mView.
 */
package app.main.headertab

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.view.View
import ads.AdModel
import app.base.BasePresenter
import app.eventbus.RxBus
import app.main.headertab.CategoryModel
import app.network.api.AppApi
import app.tag.channel.TagChannelArgs
import app.util.ErrorHandler
import com.tormetra.model.bean.AdModeDataBean
import com.tormetra.model.bean.FictionTypeBean
import com.tormetra.model.bean.TabBean
import com.tormetra.model.bean.TagBean
import com.tormetra.model.repo.AnimateRepo
import com.tormetra.model.repo.ComicRepo
import com.tormetra.model.repo.FictionRepo
import com.tormetra.model.type.AdType
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

class HeaderDoubleListTabPresenter(
    context: Context,
    val model: HeaderListTabModel,
    val args: HeaderListTabArgs,
    private val comicRepo: ComicRepo,
    private val animateRepo: AnimateRepo,
    private val fictionRepo: FictionRepo,
    private val categoryModel: CategoryModel,
    private val adModel: AdModel
) : BasePresenter<HeaderDoubleListTabContract.View>(context, model), HeaderDoubleListTabContract.Presenter {

    /**
     * Set only in attachView, so any method here that reaches the view before attachView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mView: HeaderDoubleListTabContract.View
    /**
     * Assigned only when a tag load succeeds, built from the user tag list of the current type.
     */
    private lateinit var tagTabList: ArrayList<TabBean>
    /**
     * Assigned in onViewCreated only for args.type 0, 1 or 2; for any other type it stays
     * uninitialized, and reading it throws.
     */
    private lateinit var secondList: List<TabBean>


    override fun attachView(view: HeaderDoubleListTabContract.View) {
        this.mView = view
        // mView is stored before super.attachView so that anything the base class triggers can
        // already use it.
        super.attachView(view)
    }

    // args.type: 0 = comic, 1 = animate, 2 = fiction
    override fun onCategoryTabSelected(position: Int) {
        // Each post carries the type as the first element of the Pair so that listeners on the
        // shared key can tell the three kinds apart.
        when (args.type) {
            0 -> {
                RxBus.post(
                    "SELECTED_HEADER_DOUBLE_LIST_TAB_TYPE_POSITION",
                    Pair(0, ComicRepo.setComicTypeByPosition(position))
                )
            }
            1 -> {
                RxBus.post(
                    "SELECTED_HEADER_DOUBLE_LIST_TAB_TYPE_POSITION",
                    Pair(1, AnimateRepo.setAnimateTypeByPosition(position))
                )
            }
            2 -> {
                // The fiction second row is the whole fictionTabList (see onViewCreated), so the
                // tab position indexes it directly.
                val tabBean = categoryModel.fictionTabList[position]
                val fictionType = FictionTypeBean()
                fictionType.typeId = tabBean.typeId
                fictionType.typeName = tabBean.name
                RxBus.post(
                    "SELECTED_HEADER_DOUBLE_LIST_TAB_TYPE_POSITION",
                    Pair(2, fictionType)
                )
            }
        }
    }

    /**
     * The Disposable returned by subscribe is not kept; the only teardown here is RxBus.unregister
     * on the same key in onDestroyView.
     */
    @SuppressLint("CheckResult")
    override fun onActivityCreated() {
        super.onActivityCreated()
        RxBus.observe<Any>("SELECTED_HEADER_DOUBLE_LIST_TAB_PAGER_POSITION")
            .subscribe(
                Consumer<Any> { pair ->
                    val (pagerType, position) = pair as Pair<Int, Int>
                    // Events whose first element is another type are ignored; for example, Pair(2,
                    // 3) moves the pager to page 3 only when args.type is 2.
                    if (pagerType == args.type) mView.setPagerPosition(position)
                }, Consumer<Throwable> { }
            )
    }

    override fun onDestroyView() {
        // Unregistering before super.onDestroyView stops pager events from reaching a view that is
        // being torn down.
        RxBus.unregister("SELECTED_HEADER_DOUBLE_LIST_TAB_PAGER_POSITION")
        super.onDestroyView()
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        mView.initView()
        mView.initToolbar(args.title!!)
        // The Handler posts to the calling thread's looper, so the tag load runs at least 200 ms
        // later, after initSecondTabLayout below has already run.
        Handler().postDelayed({ performGetTagList() }, 200)
        when (args.type) {
            // subList(1, size) drops the first entry, so a list of 5 tabs gives 4 tabs, taken from
            // indexes 1 to 4.
            0 -> secondList = categoryModel.createComicTabList().let { it.subList(1, it.size) }
            1 -> secondList = categoryModel.createAnimateTabList().let { it.subList(1, it.size) }
            2 -> secondList = categoryModel.fictionTabList
        }
        mView.initSecondTabLayout(args.type, secondList)
    }

    override fun onClickMoreCategory() {
        // selectedTags gets the user tags and tags gets the remaining global tags, as last set by
        // performGetTagList or onUpdateTagList.
        val channelArgs = TagChannelArgs()
        when (args.type) {
            0 -> {
                channelArgs.selectedTags = categoryModel.genreTags
                channelArgs.tags = categoryModel.themeTags
            }
            1 -> {
                channelArgs.selectedTags = categoryModel.typeTags
                channelArgs.tags = categoryModel.statusTags
            }
            2 -> {
                channelArgs.selectedTags = categoryModel.roleTags
                channelArgs.tags = categoryModel.extraTags
            }
        }
        mView.launchTagChannelActivity(channelArgs)
    }

    override fun updateRepoComponent(component: Any) {
        // Components that are not AppApi are ignored, and only the repo for the current type gets
        // the new API service.
        if (component is AppApi) {
            when (args.type) {
                0 -> comicRepo.setApiService(component)
                1 -> animateRepo.setApiService(component)
                2 -> fictionRepo.setApiService(component)
            }
        }
    }

    /**
     * Every branch has the same shape: fetch a raw String, parse the user tags and pass the string
     * on, parse the global tags and remove user duplicates from them, then on success build tabs
     * from the user tags. Any error goes to ErrorHandler.handleError.
     */
    override fun performGetTagList() {
        when (args.type) {
            0 -> {
                addJob {
                    ErrorHandler.applySchedulers(
                        comicRepo.getTagCategory()
                            .map(Function<String, String> { t1 ->
                                categoryModel.genreTags = comicRepo.getUserTagCategoryList(t1)
                                t1
                            }).map(Function<String, Unit> { t1 ->
                                categoryModel.themeTags = comicRepo.getGlobalTagCategoryList(t1)
                                // For each user tag, only the first global tag with the same name
                                // is removed. The break stops the loop right after removeAt, so
                                // the shifted indexes are never walked. Example: user [A, B] and
                                // global [A, C, B] leave global as [C].
                                for (tagBean in categoryModel.genreTags) {
                                    for (i in 0 until categoryModel.themeTags.size) {
                                        if (tagBean.tagName == categoryModel.themeTags[i].tagName) {
                                            categoryModel.themeTags.removeAt(i)
                                            break
                                        }
                                    }
                                }
                            })
                    ).subscribe(
                        Consumer<Unit> {
                            // The pager adapter is set up before the tab layout that is linked to
                            // it, with both built from the same tagTabList.
                            tagTabList = categoryModel.getTagTabs(args.type, categoryModel.genreTags)
                            mView.initPagerAdapter(args.type, tagTabList)
                            mView.initListTabLayout(tagTabList)
                        },
                        Consumer<Throwable> { ErrorHandler.handleError(this, it) }
                    )
                }
            }
            // Same flow as the comic branch, with typeTags as the user list and statusTags as the
            // global list.
            1 -> {
                addJob {
                    ErrorHandler.applySchedulers(
                        animateRepo.getAnimateCategoryTagList()
                            .map(Function<String, String> { t1 ->
                                categoryModel.typeTags = animateRepo.getUserTagCategoryList(t1)
                                t1
                            }).map(Function<String, Unit> { t1 ->
                                categoryModel.statusTags = animateRepo.getGlobalTagCategoryList(t1)
                                // Same first-match removal as the comic branch, applied to
                                // statusTags.
                                for (tagBean in categoryModel.typeTags) {
                                    for (i in 0 until categoryModel.statusTags.size) {
                                        if (tagBean.tagName == categoryModel.statusTags[i].tagName) {
                                            categoryModel.statusTags.removeAt(i)
                                            break
                                        }
                                    }
                                }
                            })
                    ).subscribe(
                        Consumer<Unit> {
                            tagTabList = categoryModel.getTagTabs(args.type, categoryModel.typeTags)
                            mView.initPagerAdapter(args.type, tagTabList)
                            mView.initListTabLayout(tagTabList)
                        },
                        Consumer<Throwable> { ErrorHandler.handleError(this, it) }
                    )
                }
            }
            // Same flow as the comic branch, with roleTags as the user list and extraTags as the
            // global list.
            2 -> {
                addJob {
                    ErrorHandler.applySchedulers(fictionRepo.getTagCategory()
                        .map(Function<String, String> { t1 ->
                            categoryModel.roleTags = fictionRepo.getUserTagCategoryList(t1)
                            t1
                        })
                        .map(Function<String, Unit> { t1 ->
                            categoryModel.extraTags = fictionRepo.getGlobalTagCategoryList(t1)
                            // Same first-match removal as the comic branch, applied to extraTags.
                            for (tagBean in categoryModel.roleTags) {
                                for (i in 0 until categoryModel.extraTags.size) {
                                    if (tagBean.tagName == categoryModel.extraTags[i].tagName) {
                                        categoryModel.extraTags.removeAt(i)
                                        break
                                    }
                                }
                            }
                        }))
                        .subscribe(
                            Consumer<Unit> {
                                tagTabList = categoryModel.getTagTabs(args.type, categoryModel.roleTags)
                                mView.initPagerAdapter(args.type, tagTabList)
                                mView.initListTabLayout(tagTabList)
                            },
                            Consumer<Throwable> { ErrorHandler.handleError(this, it) }
                        )
                }
            }
        }
    }

    /**
     * The lists passed in are stored, but performGetTagList then fetches again, and its map steps
     * overwrite both fields with the repo's parsed results.
     */
    override fun onUpdateTagList(userTagList: ArrayList<TagBean>, globalTagList: ArrayList<TagBean>) {
        when (args.type) {
            0 -> {
                categoryModel.genreTags = userTagList
                categoryModel.themeTags = globalTagList
            }
            1 -> {
                categoryModel.typeTags = userTagList
                categoryModel.statusTags = globalTagList
            }
            2 -> {
                categoryModel.roleTags = userTagList
                categoryModel.extraTags = globalTagList
            }
        }
        performGetTagList()
    }

    override fun onShowBannerAd() {
        // This stays null for a type outside 0 to 2, so no banner is shown.
        var adModeData: AdModeDataBean? = null
        when (args.type) {
            0 -> adModeData = adModel.getComicListAd()
            1 -> adModeData = adModel.getAnimeListAd()
            2 -> adModeData = adModel.getFictionListAd()
        }
        adModeData?.let {
            // Only the banner ad type is handled here; any other ad_type does nothing.
            if (it.ad_type == AdType.Banner.value) {
                // A null or empty sdk_id passes the bean itself to the view; otherwise the
                // no-argument setBannerAd is called.
                if (it.sdk_id.isNullOrEmpty()) mView.setBannerAd(it)
                else mView.setBannerAd()
            }
        }
    }

}
