/*
 * On any emitted item, reads the editorBox text inside the old_pwd, pwd and pwd_confirm views and
 * passes all three to checkPwdInputs.
 */
package app.account.password

import android.view.View
import android.widget.EditText
import com.tormetra.R
import io.reactivex.functions.Consumer

class PwdFormCollector(val holder: FragmentRefG) : Consumer<Any> {
    override fun accept(t: Any?) {
        // The !! on view throws if the fragment has no view. A field that is not found gives the
        // string "null", because toString is called on a null text.
        holder.fragment.mPresenter.checkPwdInputs(holder.fragment.view!!.findViewById<View>(R.id.old_pwd)?.findViewById<EditText>(R.id.editorBox)?.text.toString(),
                holder.fragment.view!!.findViewById<View>(R.id.pwd)?.findViewById<EditText>(R.id.editorBox)?.text.toString(),
                holder.fragment.view!!.findViewById<View>(R.id.pwd_confirm)?.findViewById<EditText>(R.id.editorBox)?.text.toString())
    }
}
