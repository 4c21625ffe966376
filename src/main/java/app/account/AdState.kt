package app.account

import android.content.Context
import app.base.AppPreferences
import org.koin.core.context.GlobalContext

/** The member's ad state, kept in the app's preferences; the ads themselves are AdDataManager's. */
class AdState(context: Context = GlobalContext.get().get()) : AppPreferences(context)
