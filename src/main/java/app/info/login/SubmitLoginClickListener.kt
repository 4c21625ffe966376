/*
 * On submit, hides the soft keyboard and calls login with the text of the editorBox fields inside
 * the mobile and pwd containers.
 */
package app.info.login

import android.view.View
import android.widget.EditText
import com.tormetra.R
import io.reactivex.functions.Consumer

internal class SubmitLoginClickListener<T>(private val host: LoginHost) : Consumer<Any> {
  override fun accept(t: Any) {
    host.fragment.hideSoftKeyboard()
    host.fragment.mPresenter.apply {
      // Each view!! throws if the fragment has no view when the event arrives.
      val mobile = host.fragment.view!!.findViewById<View>(R.id.mobile)
      val mobileText = mobile.findViewById<EditText>(R.id.editorBox).text.toString()
      val pwd = host.fragment.view!!.findViewById<View>(R.id.pwd)
      login(mobileText, pwd.findViewById<EditText>(R.id.editorBox).text.toString())
    }
  }
}
