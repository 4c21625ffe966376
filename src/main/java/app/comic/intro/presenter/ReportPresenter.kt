/*
 * Report presenter contract: choose an option type, then send.
 */
package app.comic.intro.presenter

import app.base.ViewLifecycle

interface ReportPresenter : ViewLifecycle<ReportView> {

    fun setOptionType(type: Int)

    fun sendReport()
}
