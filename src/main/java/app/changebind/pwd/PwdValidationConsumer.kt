/*
 * Validates each password string from the presenter's input stream and publishes the result. Empty
 * text clears the hint and marks it invalid. Text that PasswordValidator accepts clears the hint
 * and marks it valid. Any other text shows the Login3 hint and marks it invalid.
 */
package app.changebind.pwd

import app.network.PasswordValidator
import com.tormetra.R
import io.reactivex.functions.Consumer

class PwdValidationConsumer(private val outer:ChangeMobilePresenter):Consumer<String>{
    override fun accept(aString: String){
        if (aString.isNotEmpty()){
            if (PasswordValidator.isValid(aString)){
                outer.mView.showPwdErrorHint(null)
                outer.isValidPwd.onNext(true)
            }else{
                outer.mView.showPwdErrorHint(outer.context.getString(R.string.Login3))
                outer.isValidPwd.onNext(false)
            }
        }else{
            outer.mView.showPwdErrorHint(null)
            outer.isValidPwd.onNext(false)
        }
    }
}
