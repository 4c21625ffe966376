/*
 * Returns the body text from g() as a Character. Any text whose length is not exactly one, empty
 * text included, is rejected with an IOException that reports the length.
 */
package u0.j0.b;

import java.io.IOException;

import r0.g0_2;

/** 响应体转换成 Character
 *
 * 单例 禁止继承 响应内容只能是单个字符
 */
public final class d implements u0.j<g0_2, Character> {
  public static final d a_4 = new d();

  @Override public Character a(g0_2 value) throws IOException {
    String body = value.g();
    if (body.length() != 1) {
      throw new IOException("Expected body of length 1 for Character conversion but was "
          + body.length());
    }
    return body.charAt(0);
  }
}
