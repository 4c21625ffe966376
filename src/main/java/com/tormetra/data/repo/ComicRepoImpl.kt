package com.tormetra.data.repo

import android.os.Parcelable
import com.tormetra.activity.category.CategoryFragment
import com.tormetra.activity.info.MemberModel
import com.tormetra.model.bean.ComicBean
import com.tormetra.model.body.ReportBody
import com.tormetra.model.response.ComicHomeResp
import com.tormetra.model.type.ComicType
import com.tormetra.model.type.RankType
import com.tormetra.model.type.SerialType
import com.tormetra.model.type.SortType
import db.BaseRepository
import db.ComicRepo
import db.ComicsByTypeBlock
import db.ComicsPageBlock
import db.ComicDetailBlock
import db.ComicsSortedBlock
import db.ComicSeriesBlock
import db.SubmitReportBlock
import db.RankedComicsBlock
import db.ComicsByIdsBlock
import db.ComicFavoritesBlock
import db.ComicInfoBlock
import db.HomeBlock
import db.ComicsPagedBlock
import db.BannersBlock
import db.CategoryListBlock
import db.ChapterImagesBlock
import db.RelatedComicsBlock
import db.ComicsByTypePageBlock
import db.ComicRecordsBlock
import db.PostCommentBlock
import db.CommentsBlock
import db.FollowStateBlock
import db.ComicStatusBlock
import db.PostReplyBlock
import db.ComicRatingBlock
import db.RecommendedBlock
import kotlinx.coroutines.flow.flow
import kotlinx.parcelize.Parcelize
import org.koin.core.component.inject
import ob.LocalStore
import host.HostModel
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

class ComicRepoImpl : BaseRepository(), ComicRepo {

    /**
     * Resolved from Koin on first access, not at construction.
     */
    private val localStore by inject<LocalStore>()

    private val remoteApi by inject<HostModel>()

    private val memberModel by inject<MemberModel>()

    override fun getComicsByType(type: ComicType) = flow(ComicsByTypeBlock(this, type, null))

    override fun getComicsPage(page: Int, limit: Int) = flow(ComicsPageBlock(this, page, limit, null))

    override fun getComicDetail(id: Int) = flow(ComicDetailBlock(this, id, null))

    /**
     * Sorted, ranked and typed lists share a fixed page size of 18.
     */
    override fun getComicsSorted(id: Int, type: ComicType, sortType: SortType, page: Int) =
        flow(ComicsSortedBlock(this, id, type, sortType, 18, page, null))

    override fun getComicSeries(id: Int) = flow(ComicSeriesBlock(this, id, null))

    override fun submitReport(reportBody: ReportBody) = flow(SubmitReportBlock(this, reportBody, null))

    override fun getRankedComics(type: ComicType, rankType: RankType, page: Int) =
        flow(RankedComicsBlock(this, type, rankType, 18, page, null))

    override fun getComicsByIds(ids: String) = flow(ComicsByIdsBlock(this, ids, null))

    override fun getComicFavorites(id: Int) = flow(ComicFavoritesBlock(this, id, null))

    override fun getComicInfo(id: Int) = flow(ComicInfoBlock(this, id, null))

    override fun queryHome(args: HomeQueryArgs?) = flow(HomeBlock(this, args, null))

    /**
     * The 18 sits between page and the caller's size.
     */
    override fun getComicsPaged(page: Int, size: Int) =
        flow(ComicsPagedBlock(this, page, 18, size, null))

    override fun getBanners() = flow(BannersBlock(this, null))

    override fun getCategoryList() = flow(CategoryListBlock(this, null))

    /**
     * The block takes hashKey before id, the reverse of this method's parameters.
     */
    override fun getChapterImages(id: Int, hashKey: String) =
        flow(ChapterImagesBlock(this, hashKey, id, null))

    override fun getRelatedComics(id: Int) =
        flow(RelatedComicsBlock(this, id, null))

    override fun getComicsByTypePage(type: ComicType, page: Int) =
        flow(ComicsByTypePageBlock(this, type, 18, page, null))

    override fun getComicRecords(id: Int) =
        flow(ComicRecordsBlock(this, id, null))

    override fun postComment(hashKey: String, content: String) =
        flow(PostCommentBlock(this, hashKey, content, null))

    /**
     * Comments are fetched 10 per page; hashKey again comes before id.
     */
    override fun getComments(id: Int, hashKey: String) =
        flow(CommentsBlock(this, hashKey, 10, id, null))

    override fun getFollowState(id: Int) =
        flow(FollowStateBlock(this, id, null))

    override fun getComicStatus(id: Int) =
        flow(ComicStatusBlock(this, id, null))

    /**
     * Argument order for the block is hashKey, id, content.
     */
    override fun postReply(id: Int, hashKey: String, content: String) =
        flow(PostReplyBlock(this, hashKey, id, content, null))

    override fun getComicRating(id: Int, page: Int) =
        flow(ComicRatingBlock(this, id, page, null))

    /**
     * Recommendations use a page size of 10; timeZone may be null.
     */
    override fun getRecommendedComics(id: Int, page: Int, timeZone: Int?) =
        flow(RecommendedBlock(this, id, 10, page, timeZone, null))

    @Parcelize
    data class ListDataResp(
        val data: List<ComicBean>,
        val total: Int,
    ) : Parcelable

    @Parcelize
    data class CategoryDataResp(
        val categoryItem: CategoryFragment.CategoryItemEntity,
        val data: List<ComicBean>,
        val total: Int,
    ) : Parcelable

    object ComicBeanMapper {

        /**
         * Fields that are null in the response are skipped, so the bean keeps its own default for
         * them rather than being overwritten.
         */
        fun map(data: ComicHomeResp.Data) = ComicBean().apply {
            comicId = data.id
            seriesHash = data.seriesHashKey
            name = data.name
            data.series?.let { series = it }
            coverUrl = data.coverPath
            coverFullUrl = data.fullCoverPath
            // Appends to the bean's existing lists rather than replacing them.
            data.author?.let { author.addAll(it) }
            data.tag?.let { tagList.addAll(it) }
            // Codes 1 to 6 map to fixed types; any other code, including an unknown future one,
            // falls back to RECOMMEND.
            type = when (data.type) {
                1 -> ComicType.TANKOBON
                2 -> ComicType.SHORT
                3 -> ComicType.DOUJIN
                4 -> ComicType.HANMAN
                5 -> ComicType.CG
                6 -> ComicType.COSPLAY
                else -> ComicType.RECOMMEND
            }
            data.season?.let { season = it.toInt() }
            data.chapter?.let { chapter = it.toInt() }
            data.volume?.let { volume = it.toInt() }
            data.maxChapter?.let { maxChapter = it.toInt() }
            data.maxVolume?.let { maxVolume = it.toInt() }
            pages = data.pages
            // Flags count as true only when textEquals matches "Y"; anything else gives false.
            seriesStamp = data.seriesStamp.equals("Y")
            data.seriesNumber?.let { seriesNumber = it.toInt() }
            viewCount = data.viewCount
            isFavorite = data.favoriteStamp.equals("Y")
            data.lockStamp?.let { isLocked = it.equals("Y") }
            data.lastStamp?.let { isLastRead = it.equals("Y") }
            // Unlike the other flags, end stays null when the field is missing, so callers can
            // tell "unknown" from "not finished".
            isEnd = data.end?.equals("Y")
            isVipTag = data.vipOnly.equals("Y")
            isNewTag = data.latest.equals("Y")
            data.lastPage?.let { lastPage = it.toInt() }
            data.rating?.let { rating = it.toFloat() }
            data.personalRate?.let { personalRating = it.toInt() }
            data.collectCount?.let { collectCount = it.toInt() }
            data.replies?.let { replyCount = it.toInt() }
            // Absent timestamp leaves openTime at its default, but an unparseable or null-parsed
            // one becomes 0L. A new SimpleDateFormat is built per call because instances are not
            // thread-safe. The text is read in the device's default time zone.
            data.openedAt?.let {
                openTime = try {
                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                        .parse(it)?.time ?: 0L
                } catch (e: ParseException) {
                    0L
                }
            }
            data.updatedAt?.let {
                updateTime = try {
                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                        .parse(it)?.time ?: 0L
                } catch (e: ParseException) {
                    0L
                }
            }
        }
    }

    @Parcelize
    data class HomeQueryArgs(
        val type: ComicType,
        val count: Int?,
        val page: Int?,
        val sortType: SortType?,
        val serialType: SerialType?,
    ) : Parcelable
}
