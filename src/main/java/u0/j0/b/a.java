/*
 * Turns any value into a text request body. The value becomes its String.valueOf text, encoded
 * with the charset read from the shared type b, or with r0.j0.c_2.i_2 when b yields none.
 */
package u0.j0.b;

import java.io.IOException;
import java.nio.charset.Charset;

import r0.d0;
import r0.v;

/** 文本类型的请求体转换
 *
 * 把接口方法中的标量参数转换成 text/plain 请求体
 */
public final class a<T> implements u0.j<T, d0> {
  // 请求体类型，默认 UTF-8 编码
  public static final v b = v.a("text/plain; charset=UTF-8");

  // 单例，由工厂 k 返回
  public static final a<Object> a = new a<>();

  /**
   * 把参数转换成请求体
   */
  @Override public d0 a(T value) throws IOException {
    v contentType = b;
    // A null value becomes the text "null", not an empty body.
    String content = String.valueOf(value);
    Charset charset = r0.j0.c_2.i_2;
    if (contentType != null) {
      charset = contentType.a((Charset) null);
      if (charset == null) {
        // 类型里没有编码时使用 utf-8，并把编码补进类型
        charset = r0.j0.c_2.i_2;
        String typeWithCharset = contentType + "; charset=utf-8";
        // Cleared first, so a failed reparse leaves no type rather than the charset-less one.
        contentType = null;
        try {
          contentType = v.a(typeWithCharset);
        } catch (IllegalArgumentException ignored) {
        }
      }
    }
    return d0.a(contentType, content.getBytes(charset));
  }
}
