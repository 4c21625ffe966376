/*
 * Parses the body text from g() as a Byte; non-numeric text or values outside -128..127 throw
 * NumberFormatException.
 */
package u0.j0.b;

import java.io.IOException;

import r0.g0_2;

/** byte
 *
 */
public final class c_2 implements u0.j<g0_2, Byte> {
  public static final c_2 a = new c_2();

  @Override public Byte a(g0_2 value) throws IOException {
    return Byte.valueOf(value.g());
  }
}
