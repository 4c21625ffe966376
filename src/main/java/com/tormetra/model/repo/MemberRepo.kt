/*
 * Wraps the account, password, verification, survey and order calls of AppApi in RxJava
 * Observables for the app's screens. Each public method builds one apiService call and passes it
 * through ErrorHandler.handleHttp, then handleResponse, and in most methods one of
 * handleStringResult, handleJsonResult or handleRawResult. Some methods then map that result
 * through a private parser that turns JSON into beans, pairs or strings. The only state used is
 * mToken and apiService from BaseRepo. The parsers keep no fields, so calls can be made in any
 * order.
 */
package com.tormetra.model.repo

import android.content.Context
import app.util.ErrorHandler
import app.network.JsonUtils
import com.google.gson.JsonObject
import com.tormetra.model.bean.PurchaseBean
import com.tormetra.model.bean.SurveyBean
import com.tormetra.model.bean.SurveyOptionBean
import com.tormetra.model.bean.SurveyQuestionBean
import com.tormetra.model.body.ChangeMobileBody
import com.tormetra.model.body.ChangePwdBody
import com.tormetra.model.body.CheckPwdBody
import com.tormetra.model.body.LoginBody
import com.tormetra.model.body.RegisterTokenBody
import com.tormetra.model.body.ResetPwdBody
import com.tormetra.model.body.SetPwdBody
import com.tormetra.model.body.SurveyResultBody
import com.tormetra.model.body.VerifyBody
import com.tormetra.model.response.TokenResponse
import com.tormetra.model.response.UserInfoResponse
import app.network.api.AppApi
import io.reactivex.Observable

/**
 * mToken comes from BaseRepo and is read when each method is called, so a returned Observable
 * carries whatever token was held at that moment.
 */
class MemberRepo(context: Context, apiService: AppApi) : BaseRepo(context, apiService) {
    /**
     * Gives the string that handleStringResult extracts, with no further parsing.
     */
    fun checkPwd(body: CheckPwdBody): Observable<String> {
        val f1 = apiService.checkPassword(mToken, body)
        val f2 = ErrorHandler.handleHttp(f1)
        val f3 = ErrorHandler.handleResponse(f2)
        val f4 = ErrorHandler.handleStringResult(f3)
        return f4
    }

    /**
     * Takes the JSON result and emits only its msg text.
     */
    fun changePwd(body: ChangePwdBody): Observable<String> {
        val f1 = apiService.changePassword(mToken, body)
        val f2 = ErrorHandler.handleHttp(f1)
        val f3 = ErrorHandler.handleResponse(f2)
        val f4 = ErrorHandler.handleJsonResult(f3)
        // A missing msg key makes response["msg"] null and asString throw inside map, so the
        // subscriber gets onError instead of a value.
        val f5 = f4.map { parseChangePwdResponse(it) }
        return f5
    }

    /**
     * Emits the survey parsed from the string result of fetchExtra.
     */
    fun getSurveyData(): Observable<SurveyBean> {
        val f1 = apiService.fetchExtra(mToken)
        val f2 = ErrorHandler.handleHttp(f1)
        val f3 = ErrorHandler.handleResponse(f2)
        val f4 = ErrorHandler.handleStringResult(f3)
        val f5 = f4.map {
            // When parseSurveyData returns null because the text is not a JSON object, !! throws,
            // and the subscriber gets an error rather than a null survey.
            parseSurveyData(it)!!
        }
        return f5
    }

    /**
     * Emits the current orders first and the history orders second, both from the raw result of
     * fetchHint.
     */
    fun getOrderList(): Observable<Pair<List<PurchaseBean>, List<PurchaseBean>>> {
        val f1 = apiService.fetchHint(mToken)
        val f2 = ErrorHandler.handleHttp(f1)
        val f3 = ErrorHandler.handleResponse(f2)
        val f4 = ErrorHandler.handleRawResult(f3)
        val f5 = f4.map { parseOrderList(it) }
        return f5
    }

    private fun parseChangePwdResponse(response: JsonObject): String {
        return response["msg"].asString
    }

    /**
     * Same chain as changePwd: a JSON result reduced to its msg text.
     */
    fun resetPwd(body: ResetPwdBody): Observable<String> {
        val f1 = apiService.resetPassword(mToken, body)
        val f2 = ErrorHandler.handleHttp(f1)
        val f3 = ErrorHandler.handleResponse(f2)
        val f4 = ErrorHandler.handleJsonResult(f3)
        val f5 = f4.map { parseResetPwdResponse(it) }
        return f5
    }

    private fun parseResetPwdResponse(response: JsonObject): String {
        return response["msg"].asString
    }

    /**
     * Same chain as changePwd, for setting a password.
     */
    fun setPwd(body: SetPwdBody): Observable<String> {
        val f1 = apiService.setPassword(mToken, body)
        val f2 = ErrorHandler.handleHttp(f1)
        val f3 = ErrorHandler.handleResponse(f2)
        val f4 = ErrorHandler.handleJsonResult(f3)
        val f5 = f4.map { parseSetPwdResponse(it) }
        return f5
    }

    private fun parseSetPwdResponse(response: JsonObject): String {
        return response["msg"].asString
    }

    /**
     * Parses the raw result of fetchStatus into a UserInfoResponse.
     */
    fun getUserInfo(): Observable<UserInfoResponse> {
        val f1 = apiService.fetchStatus(mToken)
        val f2 = ErrorHandler.handleHttp(f1)
        val f3 = ErrorHandler.handleResponse(f2)
        val f4 = ErrorHandler.handleRawResult(f3)
        val f5 = f4.map { toUserInfoResponse(it) }
        return f5
    }

    /**
     * A null from fromJson is replaced by a default UserInfoResponse, so the subscriber never
     * receives null.
     */
    private fun toUserInfoResponse(string: String): UserInfoResponse {
        return ErrorHandler.fromJson(string, UserInfoResponse::class.java) as UserInfoResponse? ?: UserInfoResponse()
    }

    /** The token of a "success" answer; an answer without one gives an empty TokenResponse. */
    private fun toTokenResponse(string: String): TokenResponse =
        ErrorHandler.fromJson(JsonUtils.getJsonObject(string, "success").toString(), TokenResponse::class.java) ?: TokenResponse()

    /**
     * The only call here that sends no mToken, so it can run before a token is held.
     */
    fun register(body: RegisterTokenBody): Observable<TokenResponse> {
        val f1 = apiService.registerToken(body)
        val f2 = ErrorHandler.handleHttp(f1)
        val f3 = ErrorHandler.handleResponse(f2)
        val f4 = ErrorHandler.handleStringResult(f3)
        val f5 = f4.map { toTokenResponse(it) }
        return f5
    }

    /**
     * Unlike register, this sends the current mToken along with the login body.
     */
    fun login(body: LoginBody): Observable<TokenResponse> {
        val f1 = apiService.login(mToken, body)
        val f2 = ErrorHandler.handleHttp(f1)
        val f3 = ErrorHandler.handleResponse(f2)
        val f4 = ErrorHandler.handleStringResult(f3)
        val f5 = f4.map { toTokenResponse(it) }
        return f5
    }

    fun verify(body: VerifyBody): Observable<String> {
        val f1 = apiService.verifyAccount(mToken, body)
        val f2 = ErrorHandler.handleHttp(f1)
        val f3 = ErrorHandler.handleResponse(f2)
        val f4 = ErrorHandler.handleStringResult(f3)
        val f5 = f4.map { parseVerifyResponse(it) }
        return f5
    }

    private fun parseVerifyResponse(raw: String): String {
        val root = JsonUtils.toJsonObjectOrNull(raw)
        // For example, {"msg":"ok"} gives ok, and {"msg":{"a":1}} gives the text {"a":1}.
        val msgElement = root?.run { get("msg") }
        // A primitive msg is read as its plain string value; any other element is returned as
        // JSON text. A missing body or a missing msg key gives an empty string.
        return (if (msgElement != null && msgElement.isJsonPrimitive) msgElement.asString else msgElement?.toString()).orEmpty()
    }

    /**
     * Passes action, code and mobile to fetchByNames in that order, and emits the title and msg of
     * the JSON result.
     */
    fun getVerifyCode(action: String, code: String, mobile: String): Observable<Pair<String, String>> {
        val f1 = apiService.fetchByNames(mToken, action, code, mobile)
        val f2 = ErrorHandler.handleHttp(f1)
        val f3 = ErrorHandler.handleResponse(f2)
        val f4 = ErrorHandler.handleJsonResult(f3)
        val f5 = f4.map { parseGetVerifyCodeResponse(it) }
        return f5
    }

    private fun parseGetVerifyCodeResponse(root: JsonObject): Pair<String, String> {
        // Both title and msg must be present; a missing one throws in map and ends the stream with
        // an error.
        val title = root["title"].asString
        val msg = root["msg"].asString
        return Pair(title, msg)
    }

    /**
     * Emits the raw result unchanged, with no parsing.
     */
    fun shareUpdate(): Observable<String> {
        val f1 = apiService.fetchProfileDetail(mToken)
        val f2 = ErrorHandler.handleHttp(f1)
        val f3 = ErrorHandler.handleResponse(f2)
        val f4 = ErrorHandler.handleRawResult(f3)
        return f4
    }

    /**
     * Stops after handleResponse with no result-extraction step, so the subscriber gets whatever
     * string handleResponse emits.
     */
    fun sendSurveyResult(body: SurveyResultBody): Observable<String> {
        val f1 = apiService.submitSurvey(mToken, body)
        val f2 = ErrorHandler.handleHttp(f1)
        val f3 = ErrorHandler.handleResponse(f2)
        return f3
    }

    /**
     * Like shareUpdate, emits the raw result unparsed.
     */
    fun changeMobile(body: ChangeMobileBody): Observable<String> {
        val f1 = apiService.changeMobile(mToken, body)
        val f2 = ErrorHandler.handleHttp(f1)
        val f3 = ErrorHandler.handleResponse(f2)
        val f4 = ErrorHandler.handleRawResult(f3)
        return f4
    }

    /**
     * A missing or non-array key gives an empty list for that side. For example, a body with two
     * current entries and no history key gives two beans and an empty list.
     */
    private fun parseOrderList(string: String): Pair<List<PurchaseBean>, List<PurchaseBean>> {
        val currentNode = JsonUtils.getArray(string, "current")
        val historyNode = JsonUtils.getArray(string, "history")
        val currentOrders = mutableListOf<PurchaseBean>()
        val historyOrders = mutableListOf<PurchaseBean>()
        if (currentNode != null && currentNode.isJsonArray) {
            val iterator = currentNode.iterator()
            while (iterator.hasNext()) {
                // An entry that is not a JSON object makes asJsonObject throw, which fails the
                // whole list and not just that entry.
                val element = iterator.next().asJsonObject
                currentOrders.add(parseOrderElement(element))
            }
        }
        if (historyNode != null && historyNode.isJsonArray) {
            val iterator = historyNode.iterator()
            while (iterator.hasNext()) {
                val element = iterator.next().asJsonObject
                historyOrders.add(parseOrderElement(element))
            }
        }
        return Pair(currentOrders, historyOrders)
    }

    /**
     * Each field is set only when its key exists, so absent keys leave PurchaseBean's defaults.
     * The keys method and time fill payMethod and planDuration.
     */
    private fun parseOrderElement(element: JsonObject): PurchaseBean {
        val result = PurchaseBean()
        if (element.has("plan_name"))
            result.planName = element["plan_name"].asString
        if (element.has("method"))
            result.payMethod = element["method"].asString
        if (element.has("time"))
            result.planDuration = element["time"].asString
        if (element.has("price"))
            result.payPrice = element["price"].asString
        return result
    }

    private fun parseSurveyData(string: String): SurveyBean? {
        // A null here reaches the !! in getSurveyData.
        val root = JsonUtils.toJsonObject(string)
        root ?: return null

        val result = SurveyBean()
        val idNode = root["id"]
        val contentNode = root["content"]
        val focusNode = root["focus"]
        // questions is mandatory: without it, asJsonArray is called on null and throws. id,
        // content and focus are optional and are skipped when absent.
        val questionsArray = root["questions"].asJsonArray
        idNode?.run { result.id = asInt }
        contentNode?.run { result.content = asString }
        focusNode?.run { result.focus = asString }
        val questionList = mutableListOf<SurveyQuestionBean>()
        // The index is discarded, and questions keep array order whatever their no values are.
        for ((_, questionElement) in questionsArray.withIndex()) {
            val questionBean = SurveyQuestionBean()
            val requiredNode = questionElement.asJsonObject["required"]
            // Only Y or y makes a question required; N, yes or any other text gives false.
            requiredNode?.run { questionBean.isRequired = this.asString.equals("Y", true) }
            val noNode = questionElement.asJsonObject["no"]
            noNode?.run { questionBean.number = this.asInt }
            val topicNode = questionElement.asJsonObject["topic"]
            topicNode?.run { questionBean.topic = this.asString }
            val typeNode = questionElement.asJsonObject["type"]
            typeNode?.run { questionBean.type = this.asString }
            val answersArray = questionElement.asJsonObject.getAsJsonArray("answers")
            val optionList = mutableListOf<SurveyOptionBean>()
            for ((_, answerElement) in answersArray.withIndex()) {
                val optionBean = SurveyOptionBean()
                if (answerElement.asJsonObject.has("option"))
                    optionBean.option = answerElement.asJsonObject["option"].asString
                if (answerElement.asJsonObject.has("textarea"))
                    optionBean.textArea = answerElement.asJsonObject["textarea"].asString
                // 1: option only, 2: option with text area, 3: text area only
                if (optionBean.option != null && optionBean.textArea == null) {
                    optionBean.type = 1
                } else if (optionBean.option != null && optionBean.textArea != null) {
                    optionBean.type = 2
                } else if (optionBean.option == null && optionBean.textArea != null) {
                    optionBean.type = 3
                }
                // Every answer is added, even one with neither key; it matches no branch and keeps
                // SurveyOptionBean's default type. For example, option "Other" with textarea ""
                // gives type 2.
                optionList.add(optionBean)
            }
            questionBean.options = optionList
            questionList.add(questionBean)
        }
        result.questions = questionList
        return result
    }
}
