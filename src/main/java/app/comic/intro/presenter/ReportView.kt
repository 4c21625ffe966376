/*
 * Report view contract: set up the options, supply the free text, confirm success.
 */
package app.comic.intro.presenter

import app.base.BaseContractView

interface ReportView : BaseContractView {

    fun initReportOption()

    fun getOtherReportText(): String

    fun showReportSuccessDialog()
}
