/*
 * On each emission, reads the mobile text from the editorBox inside the mobile view and hands it
 * to the presenter's getVerifyCode.
 */
package forgetpwd

import android.view.View
import android.widget.EditText
import com.tormetra.R
import io.reactivex.functions.Consumer

class GetVerifyCodeClickConsumer<T>(
    private val outer: GetVerifyCodeCaptureHolder
) : Consumer<Any> {

    override fun accept(t: Any) {
        // The !! throws when the holder's view is null.
        val mobile = outer.outer.view!!.findViewById<View>(R.id.mobile)
            .findViewById<EditText>(R.id.editorBox)
            .text.toString()
        outer.outer.mPresenter.getVerifyCode(mobile)
    }
}
