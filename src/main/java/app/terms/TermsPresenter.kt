/*
 * Stores the attached view, and once that view is created, initialises it and passes the model's
 * tab titles to both the tab layout and the pager adapter.
 */
package app.terms

import android.content.Context
import android.view.View
import app.base.BasePresenter

class TermsPresenter(context: Context, private val termsModel: TermsModel) :
    BasePresenter<TermsView>(context, termsModel), TermsContract {

    /**
     * attachView sets this, so onViewCreated must run after attachView or reading it throws.
     */
    lateinit var mView: TermsView

    override fun attachView(view: TermsView) {
        mView = view
        super.attachView(view)
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        mView.initView()
        mView.initTabLayout(termsModel.tabTitles)
        mView.initPagerAdapter(termsModel.tabTitles)
    }

    override fun updateRepoComponent(component: Any) {}
}
