/*
 * Parses the body text from g() as a Double; surrounding whitespace is trimmed, and other invalid
 * text throws NumberFormatException.
 */
package u0.j0.b;

import java.io.IOException;

import r0.g0_2;

/** double
 *
 */
public final class e implements u0.j<g0_2, Double> {
  public static final e a = new e();

  @Override public Double a(g0_2 value) throws IOException {
    return Double.valueOf(value.g());
  }
}
