/*
 * Category-list model that only passes its context to EntityConverter.
 */
package app.fiction.category.list

import android.content.Context
import app.base.EntityConverter

class CategoryListModel(context: Context) : EntityConverter(context)
