/*
 * Picks a converter by exact type. The request overload of a gives the same shared a.a for String
 * and for each of the eight primitive types and their boxes, so all of them become text bodies.
 * The response overload hands back the matching parser singleton among b through j. Types are
 * compared with ==, so only these exact Class objects match, and parameterized or subclass types
 * get null.
 */
package u0.j0.b;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import javax.annotation.Nullable;

import r0.g0_2;

import u0.d0;

/** 标量类型的转换器工厂
 *
 * 工厂模式 -- 按类型返回对应的转换器
 */
public final class k extends u0.j.a {

  /**
   * 请求类型 （上传数据）
   */
  @Override public @Nullable u0.j<?, r0.d0> a(Type type,
      Annotation[] parameterAnnotations, Annotation[] methodAnnotations, d0 retrofit) {
    if (type == String.class
        || type == boolean.class
        || type == Boolean.class
        || type == byte.class
        || type == Byte.class
        || type == char.class
        || type == Character.class
        || type == double.class
        || type == Double.class
        || type == float.class
        || type == Float.class
        || type == int.class
        || type == Integer.class
        || type == long.class
        || type == Long.class
        || type == short.class
        || type == Short.class) {
      // 统一转换成文本请求体
      return a.a;
    }
    // Null for every other type, so this factory offers no request converter for it.
    return null;
  }

  /**
   * 响应类型 -- 服务器请求回来类型（下载东西）
   */
  @Override public @Nullable u0.j<g0_2, ?> a(Type type,
          Annotation[] annotations, d0 retrofit) {
    if (type == String.class) {
      // 字符串
      return j.a;
    }
    // boolean类型
    if (type == Boolean.class || type == boolean.class) {
      return b.a;
    }
    if (type == Byte.class || type == byte.class) {
      return c_2.a;
    }
    if (type == Character.class || type == char.class) {
      return d.a_4;
    }
    if (type == Double.class || type == double.class) {
      return e.a;
    }
    if (type == Float.class || type == float.class) {
      return f.a;
    }
    if (type == Integer.class || type == int.class) {
      return g.a;
    }
    if (type == Long.class || type == long.class) {
      return h.a;
    }
    if (type == Short.class || type == short.class) {
      return i.a;
    }
    // Any unlisted type, for example a List, gets null here.
    return null;
  }
}
