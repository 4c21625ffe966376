/*
 * Room entity for a comic reading record in comic_read_record_table, keyed by the string serialId
 * rather than the integer comic id, so comic_id is not unique by schema. Most columns default to
 * -1, 0, an empty string or false, leaving only serialId and type required. createTimeMilli
 * defaults to the moment the object is built. Equality, hashing and toString cover all eighteen
 * fields.
 */
package app.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Column names, not property names, define the table; for example isSeries maps to comic_seres and
 * id to comic_id, which queries must use.
 */
@Entity(tableName = "comic_read_record_table")
class ComicRecord(
    @PrimaryKey
    var serialId: String,
    @ColumnInfo(name = "comic_id")
    var id: Int = -1,
    @ColumnInfo(name = "comic_title")
    var title: String = "",
    @ColumnInfo(name = "comic_series")
    var seriesTitle: String = "",
    @ColumnInfo(name = "comic_subtitle")
    var subtitle: String = "",
    @ColumnInfo(name = "comic_cover")
    var cover: String = "",
    @ColumnInfo(name = "comic_chapter")
    var chapter: Int = -1,
    @ColumnInfo(name = "comic_volume")
    var volume: Int = -1,
    @ColumnInfo(name = "comic_max_chapter")
    var maxChapter: Int = 0,
    @ColumnInfo(name = "comic_max_volume")
    var maxVolume: Int = 0,
    @ColumnInfo(name = "comic_pages")
    var pages: Int = 0,
    @ColumnInfo(name = "last_read_page")
    var lastPage: Int = 1,
    @ColumnInfo(name = "comic_seres")
    var isSeries: Boolean = false,
    @ColumnInfo(name = "comic_season")
    var season: Int = -1,
    @ColumnInfo(name = "comic_favorite")
    var isFavorite: Boolean = false,
    @ColumnInfo(name = "comic_new_update")
    var isNew: Boolean = false,
    @ColumnInfo(name = "type")
    var type: Int,
    @ColumnInfo(name = "create_time_milli")
    var createTimeMilli: Long = System.currentTimeMillis(),
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ComicRecord) return false

        // Every field takes part, including createTimeMilli, so two records with the same content
        // built at different moments are unequal.
        return serialId == other.serialId
                && id == other.id
                && title == other.title
                && seriesTitle == other.seriesTitle
                && subtitle == other.subtitle
                && cover == other.cover
                && chapter == other.chapter
                && volume == other.volume
                && maxChapter == other.maxChapter
                && maxVolume == other.maxVolume
                && pages == other.pages
                && lastPage == other.lastPage
                && isSeries == other.isSeries
                && season == other.season
                && isFavorite == other.isFavorite
                && isNew == other.isNew
                && type == other.type
                && createTimeMilli == other.createTimeMilli
    }

    override fun hashCode(): Int {
        // The fold starts from serialId's hash and mixes each later field by multiplying by 31;
        // with serialId hash h and id 5, the second step gives 31*h+5.
        var result = serialId.hashCode()
        result = 31 * result + id
        result = 31 * result + title.hashCode()
        result = 31 * result + seriesTitle.hashCode()
        result = 31 * result + subtitle.hashCode()
        result = 31 * result + cover.hashCode()
        result = 31 * result + chapter
        result = 31 * result + volume
        result = 31 * result + maxChapter
        result = 31 * result + maxVolume
        result = 31 * result + pages
        result = 31 * result + lastPage
        // Booleans contribute 1 or 0.
        result = 31 * result + (if (isSeries) 1 else 0)
        // season is an Int, so season.hashCode() equals season itself, matching how the other Ints
        // are mixed in.
        result = 31 * result + season.hashCode()
        result = 31 * result + (if (isFavorite) 1 else 0)
        result = 31 * result + (if (isNew) 1 else 0)
        result = 31 * result + type
        result = 31 * result + createTimeMilli.hashCode()
        return result
    }

    override fun toString(): String {
        // The literal is split across lines only for length; the output reads as one continuous
        // field list.
        return "ComicRecord(serialId=$serialId, id=$id, title=$title, seriesTitle=$seriesTitle, subt" +
                "itle=$subtitle, cover=$cover, chapter=$chapter, volume=$volume, maxChapter=$maxChapter, maxVolume=" +
                "$maxVolume, pages=$pages, lastPage=$lastPage, isSeries=$isSeries, season=$season, isFavorite=" +
                "$isFavorite, isNew=$isNew, type=$type, createTimeMilli=$createTimeMilli)"
    }

}
