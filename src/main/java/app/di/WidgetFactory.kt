/*
 * Resolves only the Context from the captured scope and ignores the lookup's parameters; each call
 * constructs a new AccountWidget.
 */
package app.di

import android.content.Context
import app.core.ui.account.widget.AccountWidget
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition that builds an [AccountWidget].
 */
class WidgetFactory(private val scope: Scope) : Function1<ParametersHolder, Any> {
    override fun invoke(it: ParametersHolder): Any {
        return AccountWidget(scope.get<Context>())
    }
}
