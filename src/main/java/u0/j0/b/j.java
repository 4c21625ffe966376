/*
 * Passes the body text from g() through unchanged as the String result, with no parsing or checks.
 */
package u0.j0.b;

import java.io.IOException;

import r0.g0_2;

/** 响应体转换成 String
 *
 * 单例
 * 禁止继承
 */
public final class j implements u0.j<g0_2, String> {
  public static final j a = new j();

  @Override public String a(g0_2 value) throws IOException {
    return value.g();
  }
}
