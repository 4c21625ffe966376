/*
 * Reads the body text through g() and parses it as a Boolean, where only "true" in any letter case
 * gives true.
 */
package u0.j0.b;

import java.io.IOException;

import r0.g0_2;

/** 响应体转换成 boolean
 *
 * 单例 禁止继承
 */
public final class b implements u0.j<g0_2, Boolean> {
  public static final b a = new b();

  @Override public Boolean a(g0_2 value) throws IOException {
    return Boolean.valueOf(value.g());
  }
}
