/*
 * Adds nothing to AppPreferences and only gives the purchase screens their own model type.
 */
package c.a.a.e.purchase

import android.content.Context
import app.base.AppPreferences

class PurchaseModel(context: Context) : AppPreferences(context)
