/*
 * Parses the body text from g() as an Integer; whitespace or values beyond int range throw
 * NumberFormatException.
 */
package u0.j0.b;

import java.io.IOException;

import r0.g0_2;

/** int
 *
 */
public final class g implements u0.j<g0_2, Integer> {
  public static final g a = new g();

  @Override public Integer a(g0_2 value) throws IOException {
    return Integer.valueOf(value.g());
  }
}
