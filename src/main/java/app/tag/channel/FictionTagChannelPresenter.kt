/*
 * Runs the tag channel screen against FictionRepo. It loads the shared model from the args, syncs
 * the toolbar with the model's edit flag, and uploads the selected-tag order once editing
 * finishes. attachView has to precede onViewCreated and finishEditing, since both read the view
 * field. The args lists are never edited and act as the baseline for spotting changes.
 */
package app.tag.channel

import android.content.Context
import android.content.Intent
import android.view.View
import app.base.BasePresenter
import app.network.api.AppApi
import app.util.applySchedulers
import app.util.handlerThrowable
import com.tormetra.model.bean.TagBean
import com.tormetra.model.repo.FictionRepo

class FictionTagChannelPresenter(
    context: Context,
    private val args: TagChannelArgs,
    private val fictionRepo: FictionRepo,
    private val model: TagChannelModel
) : BasePresenter<TagChannelView>(context, model), TagChannelPresenter {
    private lateinit var mView: TagChannelView

    /**
     * Appends copies of the args lists to the model so the original selection stays available for
     * comparison.
     */
    init {
        model.selectedTags.addAll(args.selectedTags)
        model.tags.addAll(args.tags)
    }

    override val tags: ArrayList<TagBean>
        get() = model.tags

    override fun attachView(view: TagChannelView) {
        this.mView = view
        super.attachView(view)
    }

    /**
     * Checks edit mode before modified. Editing gives -1; modified and not editing gives 0;
     * otherwise position 4 gives 5.
     */
    override fun getViewType(position: Int): Int {
        return when {
            model.editMode -> -1
            model.modified -> 0
            else -> position + 1
        }
    }

    override val selectedTags: ArrayList<TagBean>
        get() = model.selectedTags

    /**
     * Returns a bare Intent unless modified. When modified, it adds args that reference the
     * model's lists.
     */
    override val resultIntent: Intent
        get() {
            return Intent().also {
                if (model.modified) {
                    it.putExtra(
                        "ARGS_BUNDLE_DATA",
                        TagChannelArgs().apply {
                            selectedTags = model.selectedTags
                            tags = model.tags
                        }
                    )
                }
            }
        }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        this.mView.initView()
        this.mView.setToolbarTitle(model.editMode)
        this.mView.initTagLayout()
    }

    override fun finishEditing() {
        model.toggleEditMode()
        mView.setToolbarBackBtnVisibility(model.editMode)
        mView.setToolbarTitle(model.editMode)
        if (!model.editMode) {
            // Updated only when editing ends, by comparing the two lists element by element in
            // order. When editing starts, the earlier value remains and can cause a second upload.
            model.modified = model.selectedTags != args.selectedTags
        }
        if (model.modified) {
            val categoryName = model.toOrderJson()
            addJob {
                fictionRepo
                    .updateTagCategory(categoryName)
                    .applySchedulers()
                    .subscribe(
                        { result -> if (result) { } },
                        { handlerThrowable(it) }
                    )
            }
        }
    }

    override fun updateRepoComponent(component: Any) {
        if (component is AppApi) {
            fictionRepo.setApiService(component)
        }
    }
}
