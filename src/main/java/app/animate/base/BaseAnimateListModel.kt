package app.animate.base

import android.content.Context

/**
 * Base of the anime list models: they read their texts and settings through [context].
 */
open class BaseAnimateListModel(val context: Context)
