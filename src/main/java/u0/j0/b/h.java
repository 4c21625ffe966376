/*
 * Parses the body text from g() as a Long; whitespace or values beyond long range throw
 * NumberFormatException.
 */
package u0.j0.b;

import java.io.IOException;

import r0.g0_2;

/** 响应体转换成 long
 *
 * 单例 禁止继承
 */
public final class h implements u0.j<g0_2, Long> {
  public static final h a = new h();

  @Override public Long a(g0_2 value) throws IOException {
    return Long.valueOf(value.g());
  }
}
