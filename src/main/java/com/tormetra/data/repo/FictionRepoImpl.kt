/*
 * Wraps each call on the injected InfoArgs service in a cold Flow that emits that one result, so
 * nothing is requested until the flow is collected, and each new collection calls the service
 * again. Exceptions from the service reach the collector, not this class. The nested argument and
 * response classes implement Parcelable by hand, so each writeToParcel and its Creator must keep
 * the same field order. FictionMapper turns a FictionHomeResp.Data record into a FictionBean,
 * deriving the new-update flag and the update timestamp from date strings.
 */
package com.tormetra.data.repo

import android.os.Parcel
import android.os.Parcelable
import com.tormetra.activity.category.CategoryItemEntity
import com.tormetra.activity.info.MemberModel
import com.tormetra.model.bean.FictionBean
import com.tormetra.model.body.ReportBody
import com.tormetra.model.response.FictionHomeResp
import com.tormetra.model.type.RankType
import com.tormetra.model.type.SortType
import db.BaseRepository
import db.FictionRepository
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.flow.flow
import ob.InfoArgs
import org.koin.core.component.inject

class FictionRepoImpl : BaseRepository(), FictionRepository {

    private val memberModel by inject<MemberModel>()

    /**
     * Resolved lazily through Koin on first access, so a missing binding fails at the first
     * repository call rather than at construction.
     */
    private val service by inject<InfoArgs>()

    override fun getFictionList(args: ListQueryArgs) = flow {
        emit(service.getFictionList(args))
    }

    override fun getCategoryList(args: ListQueryArgs) = flow {
        emit(service.getCategoryList(args))
    }

    override fun getRankList(args: ListQueryArgs) = flow {
        emit(service.getRankList(args))
    }

    override fun report(reportBody: ReportBody) = flow {
        emit(service.report(reportBody))
    }

    override fun deleteByIds(ids: String) = flow {
        emit(service.deleteByIds(ids))
    }

    override fun getDetail(id: Int) = flow {
        emit(service.getDetail(id))
    }

    override fun getCategoryItem(id: Int) = flow {
        emit(service.getCategoryItem(id))
    }

    // 每頁固定 18 筆
    override fun getCategoryPage(categoryId: Int, page: Int) = flow {
        // The page size sent here is fixed, unlike getFictionList, where the size comes from
        // ListQueryArgs.count.
        emit(service.getCategoryPage(categoryId, 18, page))
    }

    override fun getHomeData() = flow {
        emit(service.getHomeData())
    }

    override fun getRecommend() = flow {
        emit(service.getRecommend())
    }

    override fun getTypes() = flow {
        emit(service.getTypes())
    }

    override fun getByUrl(url: String) = flow {
        emit(service.getByUrl(url))
    }

    /**
     * Paging and filter arguments; count defaults to 18, matching the fixed size used by
     * getCategoryPage.
     */
    data class ListQueryArgs(
        // 分類
        val type: Int,
        // 每頁數量
        val count: Int = 18,
        // 頁碼
        val page: Int,
        // 分類 ID
        val categoryId: Int? = null,
        // 排序方式
        val sortType: SortType? = null,
        // 排行清單
        val rankType: RankType? = null
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Layout is type, count and page as ints, then for each nullable field a 1 or 0 presence
         * flag followed by the value only when present, with enums written by name. Example:
         * categoryId 5 with no sort or rank gives the ints type, count, page, 1, 5, 0, 0.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(this.type)
            dest.writeInt(this.count)
            dest.writeInt(this.page)
            // The elvis branch runs only when the field is null, because let returns the non-null
            // Unit from writeInt.
            categoryId?.let {
                dest.writeInt(1)
                dest.writeInt(it)
            } ?: kotlin.run { dest.writeInt(0) }
            sortType?.let {
                dest.writeInt(1)
                dest.writeString(it.name)
            } ?: kotlin.run { dest.writeInt(0) }
            rankType?.let {
                dest.writeInt(1)
                dest.writeString(it.name)
            } ?: kotlin.run { dest.writeInt(0) }
        }

        companion object {

            @JvmField
            val CREATOR = ListQueryArgsCreator()
        }

        class ListQueryArgsCreator : Parcelable.Creator<ListQueryArgs> {
            /**
             * Constructor arguments are evaluated left to right, so each flag is read just before
             * its optional value, mirroring writeToParcel. valueOf throws if a stored name no
             * longer matches an enum constant.
             */
            override fun createFromParcel(source: Parcel): ListQueryArgs {
                return ListQueryArgs(
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    if (source.readInt() == 0) null else source.readInt(),
                    if (source.readInt() == 0) null else SortType.valueOf(
                        source.readString()!!
                    ),
                    if (source.readInt() == 0) null else RankType.valueOf(
                        source.readString()!!
                    )
                )
            }

            override fun newArray(size: Int): Array<ListQueryArgs?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class ListDataResp(
        val data: List<FictionBean>,
        val lastPage: Int
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes the element count first so the creator knows how many serialized beans to read
         * before lastPage.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(this.data.size)
            data.forEach {
                dest.writeSerializable(it)
            }
            dest.writeInt(this.lastPage)
        }

        companion object {

            @JvmField
            val CREATOR = ListDataRespCreator()
        }

        class ListDataRespCreator : Parcelable.Creator<ListDataResp> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(source: Parcel): ListDataResp {
                // Elements are read as untyped objects and cast as a whole list, so a wrong
                // element type only fails when an item is used.
                return ListDataResp(
                    mutableListOf<Any?>().also { list ->
                        repeat(source.readInt()) {
                            list.add(source.readSerializable())
                        }
                    } as List<FictionBean>,
                    source.readInt()
                )
            }

            override fun newArray(size: Int): Array<ListDataResp?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class CategoryDataResp(
        val categoryItem: CategoryItemEntity,
        val data: List<FictionBean>,
        val total: Int
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The nested entity is written first, so the creator must read it first with
            // CategoryItemEntity.CREATOR before the count, beans and total.
            this.categoryItem.writeToParcel(dest, flags)
            dest.writeInt(this.data.size)
            data.forEach {
                dest.writeSerializable(it)
            }
            dest.writeInt(this.total)
        }

        companion object {

            @JvmField
            val CREATOR = CategoryDataRespCreator()
        }

        class CategoryDataRespCreator : Parcelable.Creator<CategoryDataResp> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(source: Parcel): CategoryDataResp {
                return CategoryDataResp(
                    CategoryItemEntity.CREATOR.createFromParcel(source),
                    mutableListOf<Any?>().also { list ->
                        repeat(source.readInt()) {
                            // Repeats exactly the count written by writeToParcel; reading more or
                            // fewer would shift the trailing total.
                            list.add(source.readSerializable())
                        }
                    } as List<FictionBean>,
                    source.readInt()
                )
            }

            override fun newArray(size: Int): Array<CategoryDataResp?> {
                return arrayOfNulls(size)
            }
        }
    }

    object FictionMapper {
        fun toFictionBean(data: FictionHomeResp.Data): FictionBean {
            return FictionBean().apply {
                this.id = data.id
                this.type = data.type
                this.name = data.name
                // Copies the tags into a new ArrayList, so the bean does not share the response's
                // list.
                this.tag = ArrayList(data.tags)
                this.desc = data.description
                this.content = data.file
                this.contentTw = data.fileTw
                this.views = data.views
                // Only an exact "Y" marks a favorite; any other value gives false.
                this.isFavorite = data.likeStamp.equals("Y")
                // When historyStamp is null, isRecord keeps the FictionBean default instead of
                // becoming false.
                data.historyStamp?.let {
                    this.isRecord = it.equals("Y")
                }
                data.record?.let {
                    this.record = it.toFloat()
                }
                // 開放時間在一天內視為新更新
                data.openAt.let { open ->
                    this.isNewUpdate = try {
                        // Marks new when now minus the open time is at most 86,400,000 ms.
                        // Example: opened 23 hours ago gives 82,800,000 and true, while an open
                        // time in the future gives a negative difference and also true. Unparsable
                        // text yields false.
                        Calendar.getInstance().timeInMillis.let { now ->
                            now - SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(open).time
                        } <= 24 * 60 * 60 * 1000
                    } catch (e: ParseException) {
                        false
                    }
                }
                // Converts to epoch milliseconds in the device time zone; a parse failure or null
                // result stores 0L.
                this.updateTime = data.updateTime.run {
                    try {
                        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(this)?.time
                    } catch (e: ParseException) {
                        null
                    }
                } ?: 0L
            }
        }
    }
}
