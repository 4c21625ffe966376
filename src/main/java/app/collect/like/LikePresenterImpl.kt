/*
 * Drives a LikeView from a CollectRecordPresenter model. attachView stores the view. onViewCreated
 * builds the tab layout and pager from the model's contentTabs. toggleEditMode flips the model's
 * editMode and mirrors it into the view and an RxBus event. updateRepoComponent hands an AppApi to
 * both repositories. attachView must run before the other view calls, because they read the
 * lateinit view.
 */
package app.collect.like

import android.content.Context
import android.view.View
import app.base.BasePresenter
import app.collect.CollectRecordPresenter
import app.eventbus.RxBus
import app.network.api.AppApi
import com.tormetra.R
import com.tormetra.model.repo.AnimateRepo
import com.tormetra.model.repo.ComicRepo

class LikePresenterImpl(
    context: Context,
    model: CollectRecordPresenter,
    private val comicRepo: ComicRepo,
    private val animateRepo: AnimateRepo
) : BasePresenter(context, model), LikePresenter {

    // MVP
    private val mModel: CollectRecordPresenter = model
    /**
     * Reading this before attachView throws UninitializedPropertyAccessException.
     */
    private lateinit var mView: LikeView

    // 非編集/編集状態を切り替え
    override fun toggleEditMode() {
        // 編集状態のフラグを切り替え
        mModel.editMode = !mModel.editMode
        // The value is read back after the flip, so every following step sees the new state.
        val editMode = mModel.editMode
        // 編集ボタンのテキストを正しく切り替える
        mView.updateEditButton(editMode)
        // コレクションの編集部分の状態を切り替え
        if (editMode) {
            // 編集部分を表示
            mView.showEditCollectView()
            // 全選択ボタンのテキストを正しく切り替え
            mView.updateSelectAllButton(R.string.select_all, R.drawable.checkbox_selected)
        } else {
            // 編集部分を非表示
            mView.hideEditCollectView()
        }
        // メインボトムタブを表示/非表示
        RxBus.post(
                "SET_MAIN_BOTTOM_TAB_VISIBILITY", !mModel.editMode
        )
    }

    override fun attachView(view: Any) {
        mView = view as LikeView
        super.attachView(mView)
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        // 画面を初期化
        with(mView) {
            initView()
            // The same contentTabs list feeds both the tab layout and the pager adapter, so their
            // tab counts match.
            initLikeTabLayout(mModel.contentTabs)
            initLikePagerAdapter(mModel.contentTabs)
        }
    }

    override fun updateRepoComponent(component: Any) {
        // Components of any other type are ignored, and both repositories receive the same AppApi
        // instance.
        if (component is AppApi) {
            comicRepo.setApiService(component)
            animateRepo.setApiService(component)
        }
    }

}
