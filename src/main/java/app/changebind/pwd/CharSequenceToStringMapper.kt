/*
 * Turns each password input CharSequence into a String for the validation step.
 */
package app.changebind.pwd

import io.reactivex.functions.Function

object CharSequenceToStringMapper:Function<CharSequence, String>{
    override fun apply(aCharSequence: CharSequence):String{
        return aCharSequence.toString()
    }
}
