/*
 * Serves anime data as Kotlin flows. Each repository method packs its arguments, together with the
 * repository itself, into a request object from the db package and passes that object to flow as
 * the block, so nothing runs until the flow is collected. Both injected members are internal and
 * are looked up lazily. A nested mapper turns a VideoIntroResp.Data record into an AnimateBean.
 * Three nested Parcelable classes carry query arguments and paged or category results, and each
 * reads its fields back from a Parcel in the same order it wrote them.
 */
package com.tormetra.data.repo

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.tormetra.activity.category.CategoryItemEntity
import com.tormetra.activity.info.MemberModel
import com.tormetra.model.bean.AnimateBean
import com.tormetra.model.body.ReportBody
import com.tormetra.model.response.VideoIntroResp
import com.tormetra.model.type.AnimateType
import com.tormetra.model.type.MediaType
import com.tormetra.model.type.RankType
import com.tormetra.model.type.SerialType
import com.tormetra.model.type.SortType
import db.AnimeRepo
import db.AnimeByHashBody
import db.AnimeCollectBody
import db.AnimeDetailBody
import db.AnimeListByTypeBody
import db.AnimesByIdsBody
import db.AnimatesByTypeBody
import db.BaseRepository
import db.CategoriesBody
import db.CategoryListBody
import db.CommentPageBody
import db.DirectoryArgs
import db.FilteredAnimesBody
import db.HomeDataBody
import db.InfoArgs
import db.IntroModel
import db.MessageInfo
import db.PagedAnimesBody
import db.PostCommentBody
import db.QueryAnimeListBody
import db.RecommendationsBody
import db.ReportAnimeBody
import db.ResolutionModel
import db.SearchResultsBody
import ob.AnimeService
import kotlinx.coroutines.flow.flow
import org.koin.core.component.get
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class AnimeRepoImpl() : BaseRepository(), AnimeRepo {

    /**
     * Resolved through Koin the first time it is read, not when the repository is built, so
     * constructing the repository performs no lookup.
     */
    internal val memberModel by lazy {
        get<MemberModel>()
    }

    /**
     * Same lazy Koin lookup for AnimeService; the first read runs get, and later reads reuse that
     * instance.
     */
    internal val service by lazy {
        get<AnimeService>()
    }

    /**
     * queryArgs is passed unchanged with the index; QueryArgs compares by value, as its equals
     * shows.
     */
    override fun queryAnimes(
        index: Int,
        queryArgs: QueryArgs
    ) = flow(InfoArgs(this, index, queryArgs))

    /**
     * The constant 18 is fixed here, so callers pick only the page; AnimeListByTypeBody and
     * PagedAnimesBody receive the same 18.
     */
    override fun getRankedAnimes(
        animeType: AnimateType,
        rankType: RankType,
        page: Int
    ) = flow(ResolutionModel(this, animeType, rankType, 18, page))

    override fun queryAnimeList(
        queryArgs: QueryArgs
    ) = flow(QueryAnimeListBody(this, queryArgs))

    override fun getAnimesByType(
        mongoType: AnimateType
    ) = flow(AnimatesByTypeBody(this, mongoType))

    override fun reportAnime(
        body: ReportBody
    ) = flow(ReportAnimeBody(this, body))

    override fun getAnimesByIds(
        hashKeys: String
    ) = flow(AnimesByIdsBody(this, hashKeys))

    override fun getAnimeDetail(
        id: Int
    ) = flow(AnimeDetailBody(this, id))

    /**
     * The constructor takes type first, then 18, then page, which is not the order of this
     * method's parameters.
     */
    override fun getAnimeListByType(
        page: Int,
        type: AnimateType
    ) = flow(AnimeListByTypeBody(this, type, 18, page))

    override fun getCategoryList(
        id: Int
    ) = flow(CategoryListBody(this, id))

    /**
     * page and pageCount sit on either side of the fixed 18 in the constructor call.
     */
    override fun getPagedAnimes(
        page: Int,
        pageCount: Int
    ) = flow(PagedAnimesBody(this, page, 18, pageCount))

    override fun getCategories() = flow(CategoriesBody(this))

    override fun getHomeData() = flow(HomeDataBody(this))

    /**
     * animeHash is passed before anime, the reverse of this method's parameter order.
     */
    override fun getAnimeByHash(
        anime: Int,
        animeHash: String
    ) = flow(AnimeByHashBody(this, animeHash, anime))

    override fun getAnimeInfo(
        animeId: Int
    ) = flow(DirectoryArgs(this, animeId))

    override fun getAnimeCollect(
        id: Int
    ) = flow(AnimeCollectBody(this, id))

    override fun postComment(
        hash: String,
        comment: String
    ) = flow(PostCommentBody(this, hash, comment))

    /**
     * The constructor gets hash first, then the fixed 10, then the page number num.
     */
    override fun getCommentPage(
        num: Int,
        hash: String
    ) = flow(CommentPageBody(this, hash, 10, num))

    override fun getRecommendations(
        id: Int
    ) = flow(RecommendationsBody(this, id))

    override fun getRelatedAnimes(
        id: Int
    ) = flow(IntroModel(this, id))

    /**
     * MessageInfo receives hash, then index, then comment, not the order of this method's
     * parameters.
     */
    override fun postReply(
        index: Int,
        hash: String,
        comment: String
    ) = flow(MessageInfo(this, hash, index, comment))

    override fun getSearchResults(
        page: Int,
        pageCount: Int
    ) = flow(SearchResultsBody(this, page, pageCount))

    /**
     * pageCount may be null and is forwarded as it is; the fixed 10 sits between animeType and
     * page.
     */
    override fun getFilteredAnimes(
        animeType: Int,
        page: Int,
        pageCount: Int?
    ) = flow(FilteredAnimesBody(this, animeType, 10, page, pageCount))

    /**
     * Stateless converter. A field whose source value is null keeps the value AnimateBean's
     * constructor gave it. isSeries and isEnd are the exceptions: they are set to null.
     */
    object AnimateBeanMapper {
        // The suppression covers the openedAt formatter, which is built without a Locale.
        @SuppressLint("SimpleDateFormat")
        fun toAnimateBean(data: VideoIntroResp.Data) = AnimateBean().apply {
            id = data.id
            key = data.avkey
            data.hashkey?.let {
                hashKey = it
            }
            data.thumbpath?.let {
                thumpUrl = it
            }
            data.coverpath?.let {
                coverUrl = it
            }
            name = data.name
            data.series?.let {
                series = it
            }
            data.publisher?.let {
                publisher = it
            }
            data.studio?.let {
                studio = it
            }
            data.tag?.let {
                tagList.addAll(it)
            }
            // "HH:mm:ss" becomes e.g. "1h30min"; zero parts are left out
            data.duration?.let {
                // Example: "01:30:00" splits into ["01","30","00"] and gives "1h30min". "00:45:10"
                // gives "45min", because the seconds at index 2 are never read. "00:00:20" gives
                // an empty string.
                length = buildString {
                    it.split(":").forEachIndexed { i, s ->
                        if (i == 0 && s.toInt() != 0) {
                            append(s.toInt())
                            append("h")
                        }
                        if (i == 1 && s.toInt() != 0) {
                            append(s.toInt())
                            append("min")
                        }
                    }
                }
            }
            data.season?.let {
                season = it.toInt()
            }
            data.ep?.let {
                episode = it.toInt()
            }
            // A zero or negative seriesNumber leaves seriesNum at its default.
            if (data.seriesNumber > 0) {
                seriesNum = data.seriesNumber
            }
            data.viewCount?.let {
                viewCount = it.toInt()
            }
            data.type?.let {
                // Codes 1 to 3 map to specific types. Any other value, including 0, falls back to
                // RECOMMEND.
                type = when (it.toInt()) {
                    1 -> AnimateType.ANIME_SOFTCORE
                    2 -> AnimateType.ANIME_HARDCORE
                    3 -> AnimateType.ANIME_3D
                    else -> AnimateType.RECOMMEND
                }
            }
            // A missing stamp assigns null here instead of keeping the default. Any stamp other
            // than "Y" gives false.
            isSeries = data.seriesStamp?.let { it == "Y" }
            isEnd = data.end?.let { it == "Y" }
            data.maxEpisode?.let {
                maxEpisode = it.toInt()
            }
            // A new map always replaces mediaUrl, so a record without media ends up with an empty
            // map. Only intro, x240 and x720 are copied, and x720 goes under HEIGHT.
            mediaUrl = HashMap<MediaType, String>().apply {
                data.media?.intro?.let {
                    put(MediaType.INTRO, it)
                }
                data.media?.x240?.let {
                    put(MediaType.LOW, it)
                }
                data.media?.x720?.let {
                    put(MediaType.HEIGHT, it)
                }
            }
            data.favoriteStamp?.let {
                isFavorite = it == "Y"
            }
            data.rating?.let {
                rating = it.toFloat()
            }
            data.personalRate?.let {
                personalRating = it.toInt()
            }
            data.collectCount?.let {
                collectCount = it.toInt()
            }
            data.replies?.let {
                replyCount = it.toInt()
            }
            // new when opened within the last 24 hours
            data.openedAt?.let {
                // The limit 1000*60*60*24 is 86,400,000 ms and fits in an Int. Example: opened 23
                // hours ago gives 82,800,000, which is not above the limit, so the result is true.
                // A time in the future gives a negative difference and is also true.
                isNewUpdate = (Calendar.getInstance().timeInMillis - SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss"
                ).parse(it).time) <= (1000 * 60 * 60 * 24)
            }
            data.updatedAt?.let {
                // Stores epoch milliseconds. Text that cannot be parsed, or a parse that returns
                // null, leaves 0L.
                updateTime = try {
                    SimpleDateFormat(
                        "yyyy-MM-dd HH:mm:ss", Locale.getDefault()
                    ).parse(it)?.time ?: 0L
                } catch (ex: ParseException) {
                    0L
                }
            }
        }
    }

    /**
     * Only type is required; each of the other four may be null, and a null is kept as null
     * through a Parcel round trip.
     */
    class QueryArgs(
        val type: AnimateType,
        val count: Int?,
        val page: Int?,
        val sortType: SortType?,
        val serialType: SerialType?
    ) : Parcelable {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is QueryArgs) return false
            return type == other.type &&
                    count == other.count &&
                    page == other.page &&
                    sortType == other.sortType &&
                    serialType == other.serialType
        }

        /**
         * A null count or page hashes as 0, the same as an explicit 0. That causes only
         * collisions, not inconsistency, because equal objects still produce equal hashes.
         */
        override fun hashCode() =
            (((type.hashCode() * 31 + (count ?: 0).hashCode()) * 31 + (page ?: 0).hashCode()) * 31 +
                    (sortType?.hashCode() ?: 0)) * 31 + (serialType?.hashCode() ?: 0)

        override fun toString() =
            "QueryArgs(type=$type, count=$count, page=$page, sortType=$sortType, serialType=$serialType)"

        /**
         * Returns 0 because the parcel holds no file descriptors.
         */
        override fun describeContents(): Int = 0

        /**
         * Layout: the type name, then for each of count, page, sortType and serialType a flag int
         * (1 if present, 0 if absent), followed by the value only when present. Example: count=20,
         * page=null writes 1, 20, 0 for those two fields. Enums are written by name.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeString(type.name)
                count?.let {
                    writeInt(1)
                    writeInt(it)
                } ?: writeInt(0)
                page?.let {
                    writeInt(1)
                    writeInt(it)
                } ?: writeInt(0)
                sortType?.let {
                    writeInt(1)
                    writeString(it.name)
                } ?: writeInt(0)
                serialType?.let {
                    writeInt(1)
                    writeString(it.name)
                } ?: writeInt(0)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<QueryArgs> = object : Parcelable.Creator<QueryArgs> {
                // Kotlin evaluates named arguments in the order written, so these reads follow the
                // order writeToParcel used; reordering them would misread the parcel. valueOf
                // throws IllegalArgumentException for a name that no enum constant has.
                override fun createFromParcel(parcel: Parcel): QueryArgs {
                    return QueryArgs(
                        type = AnimateType.valueOf(parcel.readString()!!),
                        count = if (parcel.readInt() == 0) null else parcel.readInt(),
                        page = if (parcel.readInt() == 0) null else parcel.readInt(),
                        sortType = if (parcel.readInt() == 0)
                            null else SortType.valueOf(parcel.readString()!!),
                        serialType = if (parcel.readInt() == 0)
                            null else SerialType.valueOf(parcel.readString()!!)
                    )
                }

                override fun newArray(size: Int): Array<QueryArgs?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * One page of beans plus the lastPage value that came with it.
     */
    class ListDataResp(
        val lastPage: Int,
        val data: List<AnimateBean>
    ) : Parcelable {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ListDataResp) return false
            return data == other.data &&
                    lastPage == other.lastPage
        }

        /**
         * Combines the list hash with lastPage, using the same fields as equals.
         */
        override fun hashCode() = data.hashCode() * 31 + lastPage

        override fun toString() = "ListDataResp(data=$data, lastPage=$lastPage)"

        override fun describeContents(): Int = 0

        /**
         * The count goes first so the reader knows how many serialized beans follow. lastPage is
         * written last, even though it is the first constructor parameter. writeSerializable
         * requires AnimateBean to be Serializable.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeInt(data.size)
                data.forEach {
                    writeSerializable(it)
                }
                writeInt(lastPage)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ListDataResp> =
                object : Parcelable.Creator<ListDataResp> {
                    // Reads the count, then exactly that many beans, then lastPage, mirroring
                    // writeToParcel. The cast throws ClassCastException if a different type was
                    // serialized.
                    override fun createFromParcel(parcel: Parcel): ListDataResp = with(parcel) {
                        val itemCount = readInt()
                        val data = ArrayList<AnimateBean>(itemCount).apply {
                            for (i in 0 until itemCount) {
                                add(readSerializable() as AnimateBean)
                            }
                        }
                        val lastPage = readInt()
                        ListDataResp(lastPage, data)
                    }

                    override fun newArray(size: Int): Array<ListDataResp?> = arrayOfNulls(size)
                }
        }
    }

    /**
     * A category entity, its beans and a total, sent across as one parcel.
     */
    class CategoryDataResp(
        val categoryItem: CategoryItemEntity,
        val data: List<AnimateBean>,
        val total: Int
    ) : Parcelable {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CategoryDataResp) return false
            return categoryItem == other.categoryItem &&
                    data == other.data &&
                    total == other.total
        }

        /**
         * Uses all three fields that equals compares, so equal instances hash alike.
         */
        override fun hashCode() = (categoryItem.hashCode() * 31 + data.hashCode()) * 31 + total

        override fun toString() = "CategoryDataResp(categoryItem=$categoryItem, data=$data, total=$total)"

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                // categoryItem is written inline through its own writeToParcel, with no class name
                // before it, so the reader must call CategoryItemEntity.CREATOR directly.
                categoryItem.writeToParcel(parcel, flags)
                writeInt(data.size)
                data.forEach {
                    writeSerializable(it)
                }
                writeInt(total)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<CategoryDataResp> =
                object : Parcelable.Creator<CategoryDataResp> {
                    override fun createFromParcel(parcel: Parcel): CategoryDataResp = with(parcel) {
                        // Reads the category fields first, matching the inline write, before the
                        // bean count.
                        val categoryItem = CategoryItemEntity.CREATOR.createFromParcel(this)
                        val itemCount = readInt()
                        val data = ArrayList<AnimateBean>(itemCount).apply {
                            for (i in 0 until itemCount) {
                                add(readSerializable() as AnimateBean)
                            }
                        }
                        // total is read last, matching its position as the final write.
                        val total = readInt()
                        CategoryDataResp(categoryItem, data, total)
                    }

                    override fun newArray(size: Int): Array<CategoryDataResp?> =
                        arrayOfNulls(size)
                }
        }
    }
}
