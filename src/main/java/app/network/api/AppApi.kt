/*
 * Declares a broad set of request methods as a plain Kotlin interface with no Retrofit
 * annotations. The HTTP verb, the path and how each argument is sent are not set here; whatever
 * implements the interface decides them. Methods come in families that grow one parameter at a
 * time, and many have a variant that adds a chain and host pair. Content kinds are passed either
 * as plain Int codes or as the typed AnimateType, ComicType, FictionTypeBean, ListType and
 * SortType values.
 */
package app.network.api

import com.tormetra.model.bean.FictionTypeBean
import com.tormetra.model.body.AnimateRecordBody
import com.tormetra.model.body.ChangeMobileBody
import com.tormetra.model.body.ChangePwdBody
import com.tormetra.model.body.CheckPwdBody
import com.tormetra.model.body.CoverPathBody
import com.tormetra.model.body.FictionRecordBody
import com.tormetra.model.body.LoginBody
import com.tormetra.model.body.RecordBody
import com.tormetra.model.body.RegisterTokenBody
import com.tormetra.model.body.ReportBody
import com.tormetra.model.body.ResetPwdBody
import com.tormetra.model.body.SetPwdBody
import com.tormetra.model.body.SurveyResultBody
import com.tormetra.model.body.VerifyBody
import com.tormetra.model.type.AnimateType
import com.tormetra.model.type.ComicType
import com.tormetra.model.type.ListType
import com.tormetra.model.type.SortType
import retrofit2.Response
import io.reactivex.Observable

/**
 * Every method here returns Observable wrapping Response<String>. The caller must check the status and
 * parse the raw body text itself. Every method except registerToken takes authorization as its
 * first argument.
 */
interface AppApi {

    fun registerToken(
        tokenBody: RegisterTokenBody
    ): Observable<Response<String>>

    fun fetchAccount(
        authorization: String
    ): Observable<Response<String>>

    fun fetchItemById(
        authorization: String,
        itemId: Int
    ): Observable<Response<String>>

    /**
     * itemScore is a Float, unlike the Int rating that ComicApi.rateComic takes, so fractional
     * values can reach the implementation.
     */
    fun fetchItemRated(
        authorization: String,
        itemId: Int,
        itemScore: Float
    ): Observable<Response<String>>

    fun fetchItemsByPage(
        authorization: String,
        typeId: Int,
        pages: Int
    ): Observable<Response<String>>

    /**
     * Unlike fetchItemsByPage, it carries a limit alongside pageId, plus a chain and host pair,
     * and all six arguments are non-null.
     */
    fun fetchItemsFiltered(
        authorization: String,
        typeId: Int,
        pageId: Int,
        limit: Int,
        chain: String,
        host: String
    ): Observable<Response<String>>

    /**
     * fetchFictionsByType, fetchAnimatesByType and fetchComicsByType share one shape: a plain Int
     * type next to a typed category and a SortType, then counts and pages. Only the comic variant
     * also needs chain and host.
     */
    fun fetchFictionsByType(
        authorization: String,
        type: Int,
        fictionType: FictionTypeBean,
        sort: SortType,
        counts: Int,
        pages: Int
    ): Observable<Response<String>>

    fun fetchAnimatesByType(
        authorization: String,
        type: Int,
        animateType: AnimateType,
        sort: SortType,
        counts: Int,
        pages: Int
    ): Observable<Response<String>>

    fun fetchComicsByType(
        authorization: String,
        type: Int,
        comicType: ComicType,
        sort: SortType,
        counts: Int,
        pages: Int,
        chain: String,
        host: String
    ): Observable<Response<String>>

    fun fetchItemsByTag(
        authorization: String,
        typeId: Int,
        tagId: String,
        host: String
    ): Observable<Response<String>>

    /**
     * fictionType is nullable here, unlike in fetchFictionsPage and fetchFictionsPageRange, so a
     * call without a category compiles.
     */
    fun fetchFictionType(
        authorization: String,
        fictionType: FictionTypeBean?
    ): Observable<Response<String>>

    /**
     * fetchFictionsPageRange repeats this signature and adds range after pages; a change to one
     * usually needs the same change in the other.
     */
    fun fetchFictionsPage(
        authorization: String,
        fictionType: FictionTypeBean,
        counts: Int,
        pages: Int
    ): Observable<Response<String>>

    fun fetchFictionsPageRange(
        authorization: String,
        fictionType: FictionTypeBean,
        counts: Int,
        pages: Int,
        range: Int
    ): Observable<Response<String>>

    /**
     * The record bodies are split by kind: AnimateRecordBody here, FictionRecordBody for
     * submitFictionRecord and RecordBody for submitComicRecord. These are the same types the batch
     * history calls in HistoryApi send.
     */
    fun submitAnimateRecord(
        authorization: String,
        record: AnimateRecordBody
    ): Observable<Response<String>>

    fun changeMobile(
        authorization: String,
        mobileBody: ChangeMobileBody
    ): Observable<Response<String>>

    fun changePassword(
        authorization: String,
        passwordBody: ChangePwdBody
    ): Observable<Response<String>>

    fun checkPassword(
        authorization: String,
        passwordBody: CheckPwdBody
    ): Observable<Response<String>>

    /**
     * Takes the same CoverPathBody as HistoryApi.submitCoverPath, but here chain and host are
     * non-null.
     */
    fun submitCoverPath(
        authorization: String,
        coverPathBody: CoverPathBody,
        chain: String,
        host: String
    ): Observable<Response<String>>

    fun submitFictionRecord(
        authorization: String,
        record: FictionRecordBody
    ): Observable<Response<String>>

    /**
     * login still requires an authorization String next to its LoginBody, like every other method
     * but registerToken.
     */
    fun login(
        authorization: String,
        loginBody: LoginBody
    ): Observable<Response<String>>

    fun submitComicRecord(
        authorization: String,
        record: RecordBody
    ): Observable<Response<String>>

    fun reportContent(
        authorization: String,
        reportBody: ReportBody
    ): Observable<Response<String>>

    fun resetPassword(
        authorization: String,
        resetPasswordBody: ResetPwdBody
    ): Observable<Response<String>>

    fun setPassword(
        authorization: String,
        setPasswordBody: SetPwdBody
    ): Observable<Response<String>>

    fun submitSurvey(
        authorization: String,
        surveyBody: SurveyResultBody
    ): Observable<Response<String>>

    fun verifyAccount(
        authorization: String,
        verifyBody: VerifyBody
    ): Observable<Response<String>>

    /**
     * Starts a ladder: fetchAnimatesOfType takes an optional AnimateType. The Page, Paged and
     * Ranged forms make the type non-null and add counts, then pages, then range.
     */
    fun fetchAnimatesOfType(
        authorization: String,
        typeId: AnimateType?
    ): Observable<Response<String>>

    fun fetchAnimatesOfTypePage(
        authorization: String,
        typeId: AnimateType,
        counts: Int
    ): Observable<Response<String>>

    fun fetchAnimatesOfTypePaged(
        authorization: String,
        typeId: AnimateType,
        counts: Int,
        pages: Int
    ): Observable<Response<String>>

    fun fetchAnimatesOfTypeRanged(
        authorization: String,
        typeId: AnimateType,
        counts: Int,
        pages: Int,
        range: Int
    ): Observable<Response<String>>

    /**
     * The comic ladder is uneven. This form takes counts alone. The Paged form takes counts and
     * pages plus chain and host. The Chained form takes counts, pages and range plus chain and
     * host.
     */
    fun fetchComicsOfType(
        authorization: String,
        typeId: ComicType,
        counts: Int
    ): Observable<Response<String>>

    fun fetchComicsOfTypeChained(
        authorization: String,
        typeId: ComicType,
        counts: Int,
        pages: Int,
        range: Int,
        chain: String,
        host: String
    ): Observable<Response<String>>

    fun fetchComicsOfTypePaged(
        authorization: String,
        typeId: ComicType,
        counts: Int,
        pages: Int,
        chain: String,
        host: String
    ): Observable<Response<String>>

    /**
     * Swaps paging for two required strings, novipMode and tag.
     */
    fun fetchComicsOfTypeTagged(
        authorization: String,
        typeId: ComicType,
        novipMode: String,
        tag: String
    ): Observable<Response<String>>

    /**
     * Besides paging by pageId and counts, it sends the caller's versionCode and channel strings,
     * both non-null.
     */
    fun fetchListPage(
        authorization: String,
        typeId: ListType,
        pageId: Int,
        counts: Int,
        versionCode: String,
        channel: String
    ): Observable<Response<String>>

    /**
     * A null typeId is allowed both here and in the chained form, which adds the chain and host
     * pair.
     */
    fun fetchByOptionalId(
        authorization: String,
        typeId: Int?
    ): Observable<Response<String>>

    fun fetchByOptionalIdChained(
        authorization: String,
        typeId: Int?,
        chain: String,
        host: String
    ): Observable<Response<String>>

    /**
     * The fetchByName family grows from here. The Count form makes ids nullable and adds counts.
     * The Page form adds pages. The OptionalPage forms take a nullable pageId and favorite, and
     * the last of them also a nullable chain and host.
     */
    fun fetchByName(
        authorization: String,
        ids: String
    ): Observable<Response<String>>

    fun fetchByNameCount(
        authorization: String,
        ids: String?,
        counts: Int
    ): Observable<Response<String>>

    fun fetchByNamePage(
        authorization: String,
        ids: String,
        counts: Int,
        pages: Int
    ): Observable<Response<String>>

    fun fetchByNameOptionalPage(
        authorization: String,
        ids: String,
        counts: Int,
        pageId: Int?,
        favorite: Int?
    ): Observable<Response<String>>

    fun fetchByNameOptionalPageChained(
        authorization: String,
        ids: String,
        counts: Int,
        pageId: Int?,
        favorite: Int?,
        chain: String?,
        host: String?
    ): Observable<Response<String>>

    /**
     * This and fetchComicByNameType are the typed lookups by ids: an AnimateType or ComicType plus
     * counts, with no paging.
     */
    fun fetchAnimateByNameType(
        authorization: String,
        ids: String,
        type: AnimateType,
        counts: Int
    ): Observable<Response<String>>

    fun fetchComicByNameType(
        authorization: String,
        ids: String,
        type: ComicType,
        counts: Int
    ): Observable<Response<String>>

    /**
     * These methods take ids and chapter together. fetchByNamesPaged adds optional counts, pageId,
     * chain and host. fetchByNames adds a required scores string. searchWithSort extends that with
     * a SortType, a required counts and pageId, and an optional chain and host.
     */
    fun fetchByTwoNames(
        authorization: String,
        ids: String,
        chapter: String
    ): Observable<Response<String>>

    fun fetchByNamesPaged(
        authorization: String,
        ids: String,
        chapter: String,
        counts: Int?,
        pageId: Int?,
        chain: String?,
        host: String?
    ): Observable<Response<String>>

    fun fetchByNames(
        authorization: String,
        ids: String,
        chapter: String,
        scores: String
    ): Observable<Response<String>>

    fun searchWithSort(
        authorization: String,
        ids: String,
        chapter: String,
        scores: String,
        sort: SortType,
        counts: Int,
        pageId: Int,
        chain: String?,
        host: String?
    ): Observable<Response<String>>

    /**
     * Here both scores and the extra cover string are optional, unlike fetchByNames, where scores
     * is required.
     */
    fun searchByFields(
        authorization: String,
        ids: String,
        chapter: String,
        scores: String?,
        cover: String?
    ): Observable<Response<String>>

    fun fetchCount(
        authorization: String
    ): Observable<Response<String>>

    /**
     * The removal methods mirror the fetch ladders but differ in detail. This one pairs an
     * optional AnimateType with a pageId and no counts, while removeComicsOfType pairs an optional
     * ComicType with counts.
     */
    fun removeAnimatesOfType(
        authorization: String,
        typeId: AnimateType?,
        pageId: Int
    ): Observable<Response<String>>

    /**
     * The paged removals take their category as itemId. The comic form also needs chain and host,
     * and removeFictionsPage accepts a null FictionTypeBean.
     */
    fun removeAnimatesOfTypePaged(
        authorization: String,
        itemId: AnimateType,
        counts: Int,
        pages: Int
    ): Observable<Response<String>>

    fun removeComicsOfType(
        authorization: String,
        typeId: ComicType?,
        counts: Int
    ): Observable<Response<String>>

    fun removeComicsOfTypePaged(
        authorization: String,
        itemId: ComicType,
        counts: Int,
        pages: Int,
        chain: String,
        host: String
    ): Observable<Response<String>>

    fun removeFictionsPage(
        authorization: String,
        itemId: FictionTypeBean?,
        counts: Int,
        pages: Int
    ): Observable<Response<String>>

    /**
     * cancelReport, reportContent and submitFeedback all take the same ReportBody type, so only
     * the method called tells them apart.
     */
    fun cancelReport(
        authorization: String,
        reportBody: ReportBody
    ): Observable<Response<String>>

    fun removeByName(
        authorization: String,
        ids: String
    ): Observable<Response<String>>

    fun removeByNamePaged(
        authorization: String,
        ids: String,
        counts: Int,
        pages: Int
    ): Observable<Response<String>>

    fun removeItemById(
        authorization: String,
        itemId: Int
    ): Observable<Response<String>>

    /**
     * Same arguments as removeItemById plus a required chain and host pair.
     */
    fun removeItemChained(
        authorization: String,
        itemId: Int,
        chain: String,
        host: String
    ): Observable<Response<String>>

    fun fetchStatus(
        authorization: String
    ): Observable<Response<String>>

    /**
     * The status lookups take their category as token: a ComicType with counts here, and a
     * FictionTypeBean with counts and pages in fetchFictionStatus.
     */
    fun fetchComicStatus(
        authorization: String,
        token: ComicType,
        counts: Int
    ): Observable<Response<String>>

    fun fetchFictionStatus(
        authorization: String,
        token: FictionTypeBean,
        counts: Int,
        pages: Int
    ): Observable<Response<String>>

    fun submitFeedback(
        authorization: String,
        reportBody: ReportBody
    ): Observable<Response<String>>

    fun fetchStatusByName(
        authorization: String,
        ids: String
    ): Observable<Response<String>>

    fun fetchStatusById(
        authorization: String,
        itemId: Int
    ): Observable<Response<String>>

    fun fetchProfileDetail(
        authorization: String
    ): Observable<Response<String>>

    /**
     * Here ids is an optional FictionTypeBean paired with counts and pages, while
     * fetchDetailByName takes ids as an optional String.
     */
    fun fetchFictionDetail(
        authorization: String,
        ids: FictionTypeBean?,
        counts: Int,
        pages: Int
    ): Observable<Response<String>>

    fun fetchDetailByName(
        authorization: String,
        ids: String?
    ): Observable<Response<String>>

    fun fetchDetailById(
        authorization: String,
        itemId: Int
    ): Observable<Response<String>>

    /**
     * From here to the end, each base method takes only authorization. Where a ByName or ById form
     * exists, it adds one String or Int argument; fetchExtraById's Int is named counts.
     */
    fun fetchExtra(
        authorization: String
    ): Observable<Response<String>>

    fun fetchExtraByName(
        authorization: String,
        itemId: String
    ): Observable<Response<String>>

    fun fetchExtraById(
        authorization: String,
        counts: Int
    ): Observable<Response<String>>

    fun fetchFlag(
        authorization: String
    ): Observable<Response<String>>

    fun fetchFlagById(
        authorization: String,
        itemId: Int
    ): Observable<Response<String>>

    fun fetchFlagByName(
        authorization: String,
        ids: String
    ): Observable<Response<String>>

    fun fetchGroup(
        authorization: String
    ): Observable<Response<String>>

    fun fetchGroupByName(
        authorization: String,
        ids: String
    ): Observable<Response<String>>

    fun fetchHint(
        authorization: String
    ): Observable<Response<String>>

    fun fetchHintByName(
        authorization: String,
        itemId: String
    ): Observable<Response<String>>

    fun fetchInfo(
        authorization: String
    ): Observable<Response<String>>

    fun fetchInfoByName(
        authorization: String,
        itemId: String
    ): Observable<Response<String>>

    fun fetchSummary(
        authorization: String
    ): Observable<Response<String>>

    fun fetchSummaryByName(
        authorization: String,
        ids: String
    ): Observable<Response<String>>

    fun fetchKeyword(
        authorization: String
    ): Observable<Response<String>>

    fun fetchList(
        authorization: String
    ): Observable<Response<String>>

    fun fetchMeta(
        authorization: String
    ): Observable<Response<String>>

    fun fetchNotice(
        authorization: String
    ): Observable<Response<String>>

    fun fetchOptions(
        authorization: String
    ): Observable<Response<String>>

    fun fetchPrompt(
        authorization: String
    ): Observable<Response<String>>

    fun fetchQuota(
        authorization: String
    ): Observable<Response<String>>

    fun fetchRank(
        authorization: String
    ): Observable<Response<String>>

    fun fetchStats(
        authorization: String
    ): Observable<Response<String>>

}
