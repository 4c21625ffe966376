/*
 * Routes every call of the app's API contract to one of seven injected service objects, grouped as
 * common, member, comic, animate, fiction, search and history (collect) services. Each method
 * makes one delegation: it passes the token and the other arguments through, sometimes turning an
 * enum or bean into its raw value (typeValue, value or typeId) or unpacking a body, and returns
 * the target's Observable<Response<String>> without scheduling, mapping or error handling. The
 * seven references are set once at construction and are the only state, so methods can be called
 * in any order and none depends on another. Parsing the String body and checking the HTTP status
 * are left to whoever subscribes.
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
import io.reactivex.Observable
import retrofit2.Response

/**
 * Implements [AppApi] by passing each request on to the API service that serves it.
 */
class ApiServiceImpl(
    private val appApi: CommonApi,
    private val memberApi: UserApi,
    private val comicApi: ComicApi,
    private val animateApi: AnimateApi,
    private val fictionApi: FictionApi,
    private val searchApi: SearchApi,
    private val collectApi: HistoryApi
) : AppApi{

    /**
     * Served by the common service's getNovipDialog, so a change to that endpoint's response shape
     * reaches callers of fetchList directly.
     */
    override fun fetchList(token: String): Observable<Response<String>> {
        return appApi.getNovipDialog(token)
    }

    override fun fetchMeta(token: String): Observable<Response<String>> {
        return appApi.getNovipMode(token)
    }

    /**
     * Passes the fixed value 2 as the second argument to getAdverts; callers cannot choose it, so
     * another value needs a new method or a changed signature.
     */
    override fun fetchNotice(token: String): Observable<Response<String>> {
        return appApi.getAdverts(token, 2)
    }

    /**
     * Sends no token: the caller supplies the whole URL, which goes to the fiction service's
     * getFictionByUrl as it is.
     */
    override fun fetchOptions(url: String): Observable<Response<String>> {
        return fictionApi.getFictionByUrl(url)
    }

    override fun login(token: String, body: LoginBody): Observable<Response<String>> {
        return memberApi.login(token, body)
    }

    /**
     * Goes to the history service's deleteAllFavorites; the type string is not checked here, so an
     * empty or unknown type is left for the service to handle.
     */
    override fun removeByName(token: String, type: String): Observable<Response<String>> {
        return collectApi.deleteAllFavorites(token, type)
    }

    override fun fetchExtra(token: String): Observable<Response<String>> {
        return memberApi.getSurvey(token)
    }

    /**
     * Uses the animate service, while fetchStats and fetchQuota below use the fiction and comic
     * services for their classic lists.
     */
    override fun fetchFlag(token: String): Observable<Response<String>> {
        return animateApi.getClassicAnimates(token)
    }

    override fun fetchGroup(token: String): Observable<Response<String>> {
        return searchApi.getSearchTags(token)
    }

    override fun fetchHint(token: String): Observable<Response<String>> {
        return memberApi.getUserOrders(token)
    }

    override fun fetchInfo(token: String): Observable<Response<String>> {
        return appApi.getShareInfo(token)
    }

    override fun fetchSummary(token: String): Observable<Response<String>> {
        return appApi.getAppInfo(token)
    }

    override fun fetchKeyword(token: String): Observable<Response<String>> {
        return appApi.getAdvert(token)
    }

    override fun fetchCount(token: String): Observable<Response<String>> {
        return appApi.getNews(token)
    }

    /**
     * Like fetchNotice, passes a fixed 2 as the second argument, here to getStartup.
     */
    override fun fetchRank(token: String): Observable<Response<String>> {
        return appApi.getStartup(token, 2)
    }

    override fun fetchStatus(token: String): Observable<Response<String>> {
        return memberApi.getUserInfo(token)
    }

    override fun fetchProfileDetail(token: String): Observable<Response<String>> {
        return memberApi.getShareInfo(token)
    }

    override fun fetchStats(token: String): Observable<Response<String>> {
        return fictionApi.getClassic(token)
    }

    override fun fetchQuota(token: String): Observable<Response<String>> {
        return comicApi.getClassicComics(token)
    }

    /**
     * One of three methods here that send no token (with fetchOptions and fetchDetailByName); the
     * register body alone goes to the member service.
     */
    override fun registerToken(body: RegisterTokenBody): Observable<Response<String>> {
        return memberApi.register(body)
    }

    override fun fetchPrompt(token: String): Observable<Response<String>> {
        return fictionApi.getContinued(token)
    }

    /**
     * Although it has a fetch name, this calls updateAnimateHistory with the id, so calling it
     * twice sends the update twice.
     */
    override fun fetchExtraById(token: String, id: Int): Observable<Response<String>> {
        return animateApi.updateAnimateHistory(token, id)
    }

    override fun fetchFlagByName(token: String, tags: String): Observable<Response<String>> {
        return animateApi.submitClassicAnimate(token, tags)
    }

    override fun fetchGroupByName(token: String, tags: String): Observable<Response<String>> {
        return comicApi.submitClassicComic(token, tags)
    }

    /**
     * animateIdList is one String, and any joining of ids into it is done by the caller;
     * deleteFavoriteAnimates gets it as is.
     */
    override fun fetchSummaryByName(token: String, animateIdList: String): Observable<Response<String>> {
        return animateApi.deleteFavoriteAnimates(token, animateIdList)
    }

    /**
     * A null type becomes a null typeValue through the safe call, so the service gets null rather
     * than a default. The trailing argument is always the constant 1.
     */
    override fun removeAnimatesOfType(
        token: String,
        type: AnimateType?,
        page: Int
    ): Observable<Response<String>> {
        return animateApi.getRandomAnimates(token, type?.typeValue, page, 1)
    }

    override fun removeAnimatesOfTypePaged(
        token: String,
        animateType: AnimateType,
        page: Int,
        pageLimit: Int
    ): Observable<Response<String>> {
        return animateApi.getNewAnimates(token, animateType.typeValue, page, pageLimit)
    }

    /**
     * Argument order is token, tag, type value, page, then the constant 1; the tag goes before the
     * type here.
     */
    override fun fetchAnimateByNameType(
        token: String,
        tag: String,
        type: AnimateType,
        page: Int
    ): Observable<Response<String>> {
        return animateApi.getRandom2Animates(token, tag, type.typeValue, page, 1)
    }

    override fun fetchAnimatesOfTypePage(
        token: String,
        animateType: AnimateType,
        page: Int
    ): Observable<Response<String>> {
        return animateApi.getRandom3Animates(token, animateType.typeValue, page, 1)
    }

    /**
     * No page is passed: pageLimit goes in the third position and the constant 1 in the fourth,
     * and a null tag is sent as null.
     */
    override fun fetchByNameCount(
        token: String,
        tag: String?,
        pageLimit: Int
    ): Observable<Response<String>> {
        return animateApi.getSeriesAnimates(token, tag, pageLimit, 1)
    }

    override fun fetchAnimatesOfTypePaged(
        token: String,
        animateType: AnimateType,
        page: Int,
        pageLimit: Int
    ): Observable<Response<String>> {
        return animateApi.getRecommendAnimates(token, animateType.typeValue, page, pageLimit)
    }

    /**
     * Both enums are lowered to raw values (typeValue and sortType.value) and then sent in the
     * order id, type, sort, page, pageLimit; the fiction and comic versions below keep the same
     * order.
     */
    override fun fetchAnimatesByType(
        token: String,
        id: Int,
        animateType: AnimateType,
        sortType: SortType,
        page: Int,
        pageLimit: Int
    ): Observable<Response<String>> {
        return animateApi.getClassicAnimateDetail(
            token,
            id,
            animateType.typeValue,
            sortType.value,
            page,
            pageLimit
        )
    }

    /**
     * A null id is sent on to getContinuedAnimates as null; this layer applies no default.
     */
    override fun fetchByOptionalId(token: String, id: Int?): Observable<Response<String>> {
        return animateApi.getContinuedAnimates(token, id)
    }

    /**
     * rankingLimit goes after pageLimit. For example, page 1, pageLimit 20 and rankingLimit 50
     * arrive as (token, typeValue, 1, 20, 50).
     */
    override fun fetchAnimatesOfTypeRanged(
        token: String,
        animateType: AnimateType,
        page: Int,
        pageLimit: Int,
        rankingLimit: Int
    ): Observable<Response<String>> {
        return animateApi.getRankingAnimates(
            token,
            animateType.typeValue,
            page,
            pageLimit,
            rankingLimit
        )
    }

    /**
     * As with removeAnimatesOfType, a null type turns into a null typeValue.
     */
    override fun fetchAnimatesOfType(token: String, type: AnimateType?): Observable<Response<String>> {
        return animateApi.getCombineAnimateIndex(token, type?.typeValue)
    }

    /**
     * Animate watch records go to the history service, not the animate service; the comic and
     * fiction record batches below do the same.
     */
    override fun submitAnimateRecord(token: String, recordBody: AnimateRecordBody): Observable<Response<String>> {
        return collectApi.addAnimateHistoryBatch(token, recordBody)
    }

    override fun fetchItemById(token: String, id: Int): Observable<Response<String>> {
        return animateApi.getAnimateInternal(token, id)
    }

    /**
     * Calls deleteComicHistory with the lists string, which the caller has already built.
     */
    override fun fetchStatusByName(token: String, lists: String): Observable<Response<String>> {
        return collectApi.deleteComicHistory(token, lists)
    }

    /**
     * Goes to the comic service's updateComicSeriesHistory, keyed by the series hash and paged by
     * page and pageLimit.
     */
    override fun removeByNamePaged(
        token: String,
        seriesHash: String,
        page: Int,
        pageLimit: Int
    ): Observable<Response<String>> {
        return comicApi.updateComicSeriesHistory(token, seriesHash, page, pageLimit)
    }

    /**
     * Same pattern as removeAnimatesOfType: a nullable comic type is turned into a nullable
     * typeValue, and the constant 1 comes last.
     */
    override fun removeComicsOfType(
        token: String,
        type: ComicType?,
        page: Int
    ): Observable<Response<String>> {
        return comicApi.getRandomComics(token, type?.typeValue, page, 1)
    }

    /**
     * Comic list calls add chain and host as the last two arguments; here they are non-null, while
     * searchWithSort accepts nulls for them.
     */
    override fun removeComicsOfTypePaged(
        token: String,
        comicType: ComicType,
        page: Int,
        pageLimit: Int,
        chain: String,
        host: String
    ): Observable<Response<String>> {
        return comicApi.getRecommendComics(token, comicType.typeValue, page, pageLimit, chain, host)
    }

    override fun fetchComicByNameType(
        token: String,
        tag: String,
        comicType: ComicType,
        page: Int
    ): Observable<Response<String>> {
        return comicApi.getRandom2Comics(token, tag, comicType.typeValue, page, 1)
    }

    /**
     * Carries no page at all: only the type value, chain and host go to getCombineComicIndex.
     */
    override fun fetchComicsOfTypeTagged(
        token: String,
        comicType: ComicType,
        chain: String,
        host: String
    ): Observable<Response<String>> {
        return comicApi.getCombineComicIndex(token, comicType.typeValue, chain, host)
    }

    override fun changeMobile(token: String, body: ChangeMobileBody): Observable<Response<String>> {
        return memberApi.changePhone(token, body)
    }

    /**
     * Uses getRandom4Comics; fetchComicStatus below uses getRandom3Comics with the same arguments,
     * so check which one a screen needs.
     */
    override fun fetchComicsOfType(
        token: String,
        comicType: ComicType,
        page: Int
    ): Observable<Response<String>> {
        return comicApi.getRandom4Comics(token, comicType.typeValue, page, 1)
    }

    override fun fetchComicsByType(
        token: String,
        id: Int,
        comicType: ComicType,
        sortType: SortType,
        page: Int,
        pageLimit: Int,
        chain: String,
        host: String
    ): Observable<Response<String>> {
        return comicApi.getClassicComicDetail(
            token,
            id,
            comicType.typeValue,
            sortType.value,
            page,
            pageLimit,
            chain,
            host
        )
    }

    override fun fetchComicsOfTypePaged(
        token: String,
        comicType: ComicType,
        page: Int,
        pageLimit: Int,
        chain: String,
        host: String
    ): Observable<Response<String>> {
        return comicApi.getNewComics(token, comicType.typeValue, page, pageLimit, chain, host)
    }

    /**
     * Takes a ListType rather than a ComicType, and sends its typeValue to getKoreaComics.
     */
    override fun fetchListPage(
        token: String,
        listType: ListType,
        page: Int,
        pageLimit: Int,
        chain: String,
        host: String
    ): Observable<Response<String>> {
        return comicApi.getKoreaComics(token, listType.typeValue, page, pageLimit, chain, host)
    }

    /**
     * Same order as the animate ranking call, with chain and host added after rankingLimit.
     */
    override fun fetchComicsOfTypeChained(
        token: String,
        comicType: ComicType,
        page: Int,
        pageLimit: Int,
        rankingLimit: Int,
        chain: String,
        host: String
    ): Observable<Response<String>> {
        return comicApi.getRankingComics(
            token,
            comicType.typeValue,
            page,
            pageLimit,
            rankingLimit,
            chain,
            host
        )
    }

    /**
     * version and type are raw strings checked by no code here, and sortType is lowered to its
     * value; chain and host may be null and are sent that way.
     */
    override fun searchWithSort(
        token: String,
        version: String,
        type: String,
        keywords: String,
        sortType: SortType,
        page: Int,
        pageLimit: Int,
        chain: String?,
        host: String?
    ): Observable<Response<String>> {
        return searchApi.searchFiction(token, version, type, keywords, sortType.value, page, pageLimit, chain, host)
    }

    /**
     * Calls the history service's getBatchByIds; items is one caller-built string, and akData and
     * cdnsData may be null.
     */
    override fun searchByFields(
        token: String,
        type: String,
        items: String,
        akData: String?,
        cdnsData: String?
    ): Observable<Response<String>> {
        return collectApi.getBatchByIds(token, type, items, akData, cdnsData)
    }

    /**
     * page and pageLimit are nullable here, unlike most paged calls, so a caller can leave paging
     * to the service by passing null.
     */
    override fun fetchByNamesPaged(
        token: String,
        version: String,
        type: String,
        page: Int?,
        pageLimit: Int?,
        akData: String?,
        cdnsData: String?
    ): Observable<Response<String>> {
        return collectApi.getFavorites(token, version, type, page, pageLimit, akData, cdnsData)
    }

    override fun fetchComicStatus(
        token: String,
        comicType: ComicType,
        page: Int
    ): Observable<Response<String>> {
        return comicApi.getRandom3Comics(token, comicType.typeValue, page, 1)
    }

    /**
     * The SetPwdBody goes to the member service's bindPhone, so this is the call that changes what
     * bindPhone receives.
     */
    override fun setPassword(token: String, body: SetPwdBody): Observable<Response<String>> {
        return memberApi.bindPhone(token, body)
    }

    /**
     * Calls updateFavoriteComic with the id; removeItemById below does the same for animates
     * through updateFavoriteAnimate.
     */
    override fun fetchStatusById(token: String, id: Int): Observable<Response<String>> {
        return comicApi.updateFavoriteComic(token, id)
    }

    override fun removeItemChained(
        token: String,
        id: Int,
        chain: String,
        host: String
    ): Observable<Response<String>> {
        return comicApi.getComicInternal(token, id, chain, host)
    }

    override fun removeItemById(token: String, id: Int): Observable<Response<String>> {
        return animateApi.updateFavoriteAnimate(token, id)
    }

    /**
     * Sends no token; the url and a nullable param go to the common service's fetchRemoteUrl.
     */
    override fun fetchDetailByName(url: String, param: String?): Observable<Response<String>> {
        return appApi.fetchRemoteUrl(url, param)
    }

    override fun checkPassword(token: String, body: CheckPwdBody): Observable<Response<String>> {
        return memberApi.checkPassword(token, body)
    }

    override fun changePassword(token: String, body: ChangePwdBody): Observable<Response<String>> {
        return memberApi.changePassword(token, body)
    }

    /**
     * Calls updateComicHistoryPage with the comic id and the page, so the read position is
     * recorded on the server.
     */
    override fun fetchItemsByPage(token: String, id: Int, page: Int): Observable<Response<String>> {
        return comicApi.updateComicHistoryPage(token, id, page)
    }

    override fun resetPassword(token: String, body: ResetPwdBody): Observable<Response<String>> {
        return memberApi.resetPassword(token, body)
    }

    override fun fetchItemsByTag(
        token: String,
        id: Int,
        chain: String,
        host: String
    ): Observable<Response<String>> {
        return comicApi.getComicDirectory(token, id, chain, host)
    }

    /**
     * Calls deleteAllHistory for the given type, which clears history rather than fetching it.
     */
    override fun fetchByName(token: String, type: String): Observable<Response<String>> {
        return collectApi.deleteAllHistory(token, type)
    }

    override fun submitComicRecord(
        token: String,
        recordBody: RecordBody
    ): Observable<Response<String>> {
        return collectApi.addComicHistoryBatch(token, recordBody)
    }

    override fun fetchByNamePage(
        token: String,
        tag: String,
        page: Int,
        pageLimit: Int
    ): Observable<Response<String>> {
        return fictionApi.getRandomFictionByTag(token, tag, page, pageLimit)
    }

    override fun fetchFictionType(
        token: String,
        fictionType: FictionTypeBean?
    ): Observable<Response<String>> {
        return fictionApi.getCombinedIndex(token, fictionType?.typeId)
    }

    /**
     * Sends the ReportBody to reportAnimate; reportContent and submitFeedback send the same body
     * type to the fiction and comic services.
     */
    override fun cancelReport(token: String, reportBody: ReportBody): Observable<Response<String>> {
        return animateApi.reportAnimate(token, reportBody)
    }

    override fun submitSurvey(token: String, body: SurveyResultBody): Observable<Response<String>> {
        return memberApi.submitSurvey(token, body)
    }

    override fun fetchItemsFiltered(
        token: String,
        id: Int,
        page: Int,
        pageLimit: Int,
        chain: String,
        host: String
    ): Observable<Response<String>> {
        return comicApi.getReadComic(token, id, page, pageLimit, chain, host)
    }

    /**
     * Calls deleteHistory with a type and a lists string, in that order after the token.
     */
    override fun fetchByTwoNames(
        token: String,
        type: String,
        lists: String
    ): Observable<Response<String>> {
        return collectApi.deleteHistory(token, type, lists)
    }

    /**
     * The Float rating goes to fictionApi.updateHistory next to the fiction id.
     */
    override fun fetchItemRated(
        token: String,
        id: Int,
        rating: Float
    ): Observable<Response<String>> {
        return fictionApi.updateHistory(token, id, rating)
    }

    /**
     * getHistory takes a required index and an optional page and pageLimit; the chained version
     * below adds akData and cdnsData and calls getHistoryV2 instead.
     */
    override fun fetchByNameOptionalPage(
        token: String,
        type: String,
        index: Int,
        page: Int?,
        pageLimit: Int?
    ): Observable<Response<String>> {
        return collectApi.getHistory(token, type, index, page, pageLimit)
    }

    override fun fetchByNameOptionalPageChained(
        token: String,
        type: String,
        index: Int,
        page: Int?,
        pageLimit: Int?,
        akData: String?,
        cdnsData: String?
    ): Observable<Response<String>> {
        return collectApi.getHistoryV2(
            token,
            type,
            index,
            page,
            pageLimit,
            akData,
            cdnsData
        )
    }

    /**
     * A null fiction type sends a null typeId through the safe call; fetchFictionDetail does the
     * same but calls getRandomFiction3.
     */
    override fun removeFictionsPage(
        token: String,
        fictionType: FictionTypeBean?,
        page: Int,
        pageLimit: Int
    ): Observable<Response<String>> {
        return fictionApi.getRandomFiction(token, fictionType?.typeId, page, pageLimit)
    }

    override fun fetchAccount(token: String): Observable<Response<String>> {
        return fictionApi.getCategoryText(token)
    }

    /**
     * The body is not sent as a whole: only its action and code are read and passed as separate
     * arguments to checkCode.
     */
    override fun verifyAccount(token: String, body: VerifyBody): Observable<Response<String>> {
        return memberApi.checkCode(token, body.action, body.code)
    }

    override fun fetchFictionDetail(
        token: String,
        fictionType: FictionTypeBean?,
        page: Int,
        pageLimit: Int
    ): Observable<Response<String>> {
        return fictionApi.getRandomFiction3(token, fictionType?.typeId, page, pageLimit)
    }

    /**
     * Needs a non-null FictionTypeBean, unlike removeFictionsPage, so typeId is always present
     * here.
     */
    override fun fetchFictionStatus(
        token: String,
        fictionType: FictionTypeBean,
        page: Int,
        pageLimit: Int
    ): Observable<Response<String>> {
        return fictionApi.getRecommend(token, fictionType.typeId, page, pageLimit)
    }

    override fun fetchFictionsPage(
        token: String,
        fictionType: FictionTypeBean,
        page: Int,
        pageLimit: Int
    ): Observable<Response<String>> {
        return fictionApi.getNewFiction(token, fictionType.typeId, page, pageLimit)
    }

    override fun fetchFictionsPageRange(
        token: String,
        fictionType: FictionTypeBean,
        page: Int,
        pageLimit: Int,
        rankingLimit: Int
    ): Observable<Response<String>> {
        return fictionApi.getRanking(
            token,
            fictionType.typeId,
            page,
            pageLimit,
            rankingLimit
        )
    }

    /**
     * Keeps the same argument order as the animate and comic detail calls, with the bean's typeId
     * where the enums put typeValue.
     */
    override fun fetchFictionsByType(
        token: String,
        id: Int,
        fictionType: FictionTypeBean,
        sortType: SortType,
        page: Int,
        pageLimit: Int
    ): Observable<Response<String>> {
        return fictionApi.getClassicDetail(
            token,
            id,
            fictionType.typeId,
            sortType.value,
            page,
            pageLimit
        )
    }

    /**
     * A null id is sent to getContinuedComics as null, after it come chain and host.
     */
    override fun fetchByOptionalIdChained(
        token: String,
        id: Int?,
        chain: String,
        host: String
    ): Observable<Response<String>> {
        return comicApi.getContinuedComics(token, id, chain, host)
    }

    override fun reportContent(token: String, reportBody: ReportBody): Observable<Response<String>> {
        return fictionApi.reportFiction(token, reportBody)
    }

    /**
     * Calls removeFavorites with one caller-built id string; fetchHintByName does the same on the
     * comic side.
     */
    override fun fetchInfoByName(
        token: String,
        fictionIdList: String
    ): Observable<Response<String>> {
        return fictionApi.removeFavorites(token, fictionIdList)
    }

    override fun fetchExtraByName(token: String, tags: String): Observable<Response<String>> {
        return fictionApi.postClassic(token, tags)
    }

    override fun fetchDetailById(token: String, id: Int): Observable<Response<String>> {
        return fictionApi.getSummary(token, id)
    }

    /**
     * Calls addFavorite, so this fetch-named method adds the fiction to favourites.
     */
    override fun fetchFlagById(token: String, id: Int): Observable<Response<String>> {
        return fictionApi.addFavorite(token, id)
    }

    override fun fetchHintByName(
        token: String,
        comicIdList: String
    ): Observable<Response<String>> {
        return comicApi.deleteComicFavorites(token, comicIdList)
    }

    override fun submitFeedback(token: String, reportBody: ReportBody): Observable<Response<String>> {
        return comicApi.reportComic(token, reportBody)
    }

    /**
     * The three strings go to sendCode in the order action, code, mobile; mixing them up compiles
     * but sends the wrong values.
     */
    override fun fetchByNames(
        token: String,
        action: String,
        code: String,
        mobile: String
    ): Observable<Response<String>> {
        return memberApi.sendCode(token, action, code, mobile)
    }

    /**
     * The cover path body goes to the history service together with chain and host.
     */
    override fun submitCoverPath(
        token: String,
        coverPathBody: CoverPathBody,
        chain: String,
        host: String
    ): Observable<Response<String>> {
        return collectApi.submitCoverPath(token, coverPathBody, chain, host)
    }

    /**
     * Fiction reading records go to addFictionHistoryBatch, the same as the animate and comic
     * record batches.
     */
    override fun submitFictionRecord(
        token: String,
        recordBody: FictionRecordBody
    ): Observable<Response<String>> {
        return collectApi.addFictionHistoryBatch(token, recordBody)
    }
}
