/*
 * For any emitted item, reads the text of the editorBox EditText inside the verifyCode view and
 * passes it to the presenter's onClickVerify. The fragment's view must exist, or view!! throws.
 */
package app.verify

import android.view.View
import android.widget.EditText
import com.tormetra.R
import io.reactivex.functions.Consumer

class VerifyClickConsumer<T>(private val owner: MemberCaptureHolder) : Consumer<T> {

    override fun accept(t: T) {
        owner.fragment.mPresenter.onClickVerify(owner.fragment.view!!
            .findViewById<View>(R.id.verifyCode)
            .findViewById<EditText>(R.id.editorBox)
            .text
            .toString())
    }
}
