package app.di

import android.content.Context
import app.core.ui.account.widget.AccountWidget
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition

/**
 * Koin definition that builds an [AccountWidget].
 */
class WidgetFactory(private val scope: ModuleDefinition) : Function1<ParameterList, Any> {
    override fun invoke(it: ParameterList): Any {
        // Each call returns a new widget, and only the Context comes from Koin.
        return AccountWidget(scope.get<Context>())
    }
}
