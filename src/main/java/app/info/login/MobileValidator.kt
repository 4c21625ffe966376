/*
 * Checks a country-code string. An empty value shows an error hint and sets isValidCountryCode to
 * false. Any non-empty value clears the hint by passing null and sets it to true.
 */
package app.info.login

import io.reactivex.functions.Consumer

internal class MobileValidator<T>(private val host: CountryCodeHost) : Consumer<Any?> {
  override fun accept(t: Any?) {
    t as String

    when {
      t.isEmpty() -> {
        host.presenter.view.showCountryCodeErrorHint(host.presenter.context.getString(2131689845))
      }
      else -> {
        host.presenter.view.showCountryCodeErrorHint(null)
      }
    }
    host.presenter.isValidCountryCode.update(t.isNotEmpty())
  }
}
