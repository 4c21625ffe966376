/*
 * Describes the type List<clazz> by reflection, for APIs that take a java.lang.reflect.Type. It
 * has no owner type.
 */
package app.host

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class ListTypeToken(private val clazz: Class<*>) : ParameterizedType {
  override fun getActualTypeArguments(): Array<Type> {
    return arrayOf(clazz)
  }

  override fun getRawType(): Type {
    return List::class.java
  }

  override fun getOwnerType(): Type? {
    return null
  }
}
