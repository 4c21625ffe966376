/*
 * On submit, reads the editorBox text inside the pwd view and passes it to onClickSubmitPwd;
 * view!! throws when there is no view.
 */
package app.changebind.pwd

import android.view.View
import android.widget.EditText
import com.tormetra.R
import io.reactivex.functions.Consumer

class SubmitPwdConsumer(private val outer:LoadCaptureHolder):Consumer<Any>{
    override fun accept(aAny: Any){
        outer.outer.mPresenter.onClickSubmitPwd(outer.outer.view!!.findViewById<View>(R.id.pwd).findViewById<EditText>(R.id.editorBox).text.toString())
    }
}
