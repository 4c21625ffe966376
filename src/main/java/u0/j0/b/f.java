/*
 * Parses the body text from g() as a Float; surrounding whitespace is trimmed, and invalid text
 * throws NumberFormatException.
 */
package u0.j0.b;

import java.io.IOException;

import r0.g0_2;

/** float
 *
 */
public final class f implements u0.j<g0_2, Float> {
  public static final f a = new f();

  @Override public Float a(g0_2 value) throws IOException {
    return Float.valueOf(value.g());
  }
}
