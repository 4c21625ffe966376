/*
 * Parses the body text from g() as a Short; values outside -32768..32767 or non-numeric text throw
 * NumberFormatException.
 */
package u0.j0.b;

import java.io.IOException;

import r0.g0_2;

/** 响应体转换成 short
 *
 * 单例 禁止继承
 */
public final class i implements u0.j<g0_2, Short> {
  public static final i a = new i();

  @Override public Short a(g0_2 value) throws IOException{
    return Short.valueOf(value.g());
  }
}
