/*
 * Serializable argument holder for fiction list screens, carrying the fiction type, menu and
 * serial types, category, theme, tag, rank and home values.
 */
package app.fiction.category.list

import com.tormetra.model.bean.FictionTypeBean
import com.tormetra.model.type.MenuListType
import com.tormetra.model.type.SerialType
import java.io.Serializable

/**
 * _id defaults to -1, so every instance created without an id equals every other such instance.
 */
class FictionListArgs(val _id: Int = -1) : Serializable {
  var fictionType: FictionTypeBean = FictionTypeBean()
  var menuType: MenuListType = MenuListType.NEW
  var serialType: SerialType = SerialType.SERIAL
  var categoryId: Int = 0
  var themeId: Int = 0
  var tag: String = ""
  var rankIndex: Int = 0
  var homeType: Int = 0
  /**
   * Equality and hash use only _id; the other fields are ignored.
   */
  override fun equals(other: Any?) = this === other || other is FictionListArgs && _id == other._id
  override fun hashCode() = _id.hashCode()
  /**
   * Shows only _id, in line with equality.
   */
  override fun toString() = "FictionListArgs(_id=$_id)"
}
