/*
 * Turns a type name and a raw string into a typed value, and keeps a registry from encoded type
 * names to Class objects. The static block fills typeByName with nineteen entries, and each key is
 * produced by decodeString and interned. parseValue first maps the name to an integer kind through
 * its hash code and an EncodedStrings.matches check, then converts raw with the standard parser
 * for that kind. decodeString and several branches of parseValue read and advance the shared
 * stateCounter and stepCounter, so the outcome of some branches depends on the order of earlier
 * calls.
 */
package app.config;

import app.text.EncodedStrings;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;

public final class TypeNameRegistry {

    // Two counters that are advanced in turn on most code paths; their parity steers some branches.
    public static int stateCounter = 1;
    /**
     * Source characters for decodeString. Each call reads the slice from offset to offset plus
     * length minus one, so every offset and length passed in must stay within this array.
     */
    public static char[] encodedChars = {};
    /**
     * Multiplied by the character position during decoding, so each position is XORed with a
     * different value.
     */
    public static long decodeKey = -8636605422993889299L;
    /**
     * Filled once in the static initializer. It is a plain HashMap held in a public field, so any
     * concurrent writer needs outside synchronization.
     */
    public static final Map<String, Class<?>> typeByName = new HashMap<>();
    /**
     * Holds a sum modulo 128 written by decodeString and by several parseValue branches. It is
     * read back when stateCounter is next advanced.
     */
    public static int stepCounter;

    static {
        // Each key is decoded from encodedChars with its own length, offset and mask, then
        // interned so equal names share one String instance. Each of these nineteen argument
        // triples also appears in one of parseValue's matches calls.
        typeByName.put(decodeString(6, 0, '\uf327').intern(), String.class);
        typeByName.put(decodeString(7, 22, '\u2dec').intern(), boolean.class);
        typeByName.put(decodeString(7, 29, '\u4abc').intern(), Boolean.class);
        typeByName.put(decodeString(4, 53, '\ub1fd').intern(), byte.class);
        typeByName.put(decodeString(4, 57, '\uc9f7').intern(), Byte.class);
        typeByName.put(decodeString(4, 75, '\u5464').intern(), char.class);
        typeByName.put(decodeString(9, 79, '\u08ea').intern(), Character.class);
        typeByName.put(decodeString(5, 107, '\0').intern(), short.class);
        typeByName.put(decodeString(5, 112, '\ufb18').intern(), Short.class);
        typeByName.put(decodeString(3, 132, '\u1f08').intern(), int.class);
        typeByName.put(decodeString(7, 135, '\0').intern(), Integer.class);
        typeByName.put(decodeString(4, 159, '\0').intern(), long.class);
        typeByName.put(decodeString(4, 163, '\0').intern(), Long.class);
        typeByName.put(decodeString(6, 181, '\0').intern(), double.class);
        typeByName.put(decodeString(6, 187, '\u6e9d').intern(), Double.class);
        typeByName.put(decodeString(5, 209, '\0').intern(), float.class);
        typeByName.put(decodeString(5, 214, '\0').intern(), Float.class);
        typeByName.put(decodeString(10, 234, '\0').intern(), BigDecimal.class);
        typeByName.put(decodeString(10, 264, '\u4cf8').intern(), BigInteger.class);
        // Runs after all nineteen decodeString calls, so it starts from whatever stateCounter
        // those calls left, not from the initial 1.
        int next = stateCounter + 7;
        stepCounter = next % 128;
    }

    /**
     * Returns null for a null raw before typeName is touched. A null typeName with a non-null raw
     * throws NullPointerException at hashCode. Failures from the standard parsers, such as
     * NumberFormatException, propagate to the caller.
     */
    public static Object parseValue(String typeName, String raw) {
        if (raw == null) {
            return null;
        }

        // Map the type name to a value kind: hash first, then a full comparison against the encoded name.
        int hashCode = typeName.hashCode();
        int kind;
        int next;
        // Hash collisions cannot pick a wrong type, because every case still confirms the name
        // with EncodedStrings.matches. A hash hit whose match fails, or a hash with no case, gives
        // kind -1.
        switch (hashCode) {
            case -2056817302:
                kind = EncodedStrings.matches(17, 142, '\0', typeName) ? 16 : -1;
                break;
            case -1325958191:
                kind = EncodedStrings.matches(6, 181, '\0', typeName) ? 20 : -1;
                break;
            case -1281680763:
                kind = EncodedStrings.matches(20, 244, '\0', typeName) ? 27 : -1;
                break;
            case -891985903:
                if (EncodedStrings.matches(6, 0, '\uf327', typeName)) {
                    // On a match this branch only advances stepCounter from stateCounter. The kind
                    // is fixed at 0 whatever the parity.
                    next = stateCounter + 15;
                    stepCounter = next % 128;
                    kind = 0;
                } else {
                    kind = -1;
                }
                break;
            case -865892238:
                kind = EncodedStrings.matches(20, 274, '\u1cda', typeName) ? 29 : -1;
                break;
            case -726803703:
                if (EncodedStrings.matches(9, 79, '\u08ea', typeName)) {
                    next = stepCounter + 31;
                    stateCounter = next % 128;
                    kind = next % 2 == 0 ? 48 : 9;
                } else {
                    kind = -1;
                }
                break;
            case -672261858:
                // Example: with stepCounter at 8, next is 101 and stateCounter becomes 101. The
                // odd sum selects kind 15, which parses with Integer.parseInt.
                if (EncodedStrings.matches(7, 135, '\0', typeName)) {
                    next = stepCounter + 93;
                    stateCounter = next % 128;
                    kind = next % 2 == 0 ? 34 : 15;
                } else {
                    kind = -1;
                }
                break;
            case -527879800:
                kind = EncodedStrings.matches(15, 219, '\uec17', typeName) ? 25 : -1;
                break;
            case -515992664:
                kind = EncodedStrings.matches(15, 117, '\0', typeName) ? 13 : -1;
                break;
            case 104431:
                kind = EncodedStrings.matches(3, 132, '\u1f08', typeName) ? 14 : -1;
                break;
            case 2086184:
                if (EncodedStrings.matches(4, 57, '\uc9f7', typeName)) {
                    next = stepCounter + 23;
                    stateCounter = next % 128;
                    kind = 6;
                } else {
                    kind = -1;
                }
                break;
            case 2374300:
                kind = EncodedStrings.matches(4, 163, '\0', typeName) ? 18 : -1;
                break;
            case 3039496:
                if (EncodedStrings.matches(4, 53, '\ub1fd', typeName)) {
                    next = stateCounter + 61;
                    stepCounter = next % 128;
                    kind = 5;
                } else {
                    kind = -1;
                }
                break;
            case 3052374:
                kind = EncodedStrings.matches(4, 75, '\u5464', typeName) ? 8 : -1;
                break;
            case 3327612:
                kind = EncodedStrings.matches(4, 159, '\0', typeName) ? 17 : -1;
                break;
            case 64711720:
                kind = EncodedStrings.matches(7, 22, '\u2dec', typeName) ? 2 : -1;
                break;
            case 67973692:
                kind = EncodedStrings.matches(5, 214, '\0', typeName) ? 24 : -1;
                break;
            case 79860828:
                kind = EncodedStrings.matches(5, 112, '\ufb18', typeName) ? 12 : -1;
                break;
            case 97526364:
                if (EncodedStrings.matches(5, 209, '\0', typeName)) {
                    next = stepCounter + 39;
                    stateCounter = next % 128;
                    kind = 23;
                } else {
                    kind = -1;
                }
                break;
            case 109413500:
                if (EncodedStrings.matches(5, 107, '\0', typeName)) {
                    next = stepCounter + 73;
                    stateCounter = next % 128;
                    kind = next % 2 == 0 ? 8 : 11;
                } else {
                    kind = -1;
                }
                break;
            case 155276373:
                kind = EncodedStrings.matches(19, 88, '\0', typeName) ? 10 : -1;
                break;
            case 344809556:
                kind = EncodedStrings.matches(17, 36, '\0', typeName) ? 4 : -1;
                break;
            case 398507100:
                kind = EncodedStrings.matches(14, 61, '\u009e', typeName) ? 7 : -1;
                break;
            case 398795216:
                kind = EncodedStrings.matches(14, 167, '\0', typeName) ? 19 : -1;
                break;
            case 761287205:
                kind = EncodedStrings.matches(16, 193, '\ue75f', typeName) ? 22 : -1;
                break;
            case 1195259493:
                kind = EncodedStrings.matches(16, 6, '\0', typeName) ? 1 : -1;
                break;
            case 1438607953:
                if (EncodedStrings.matches(10, 234, '\0', typeName)) {
                    next = stateCounter + 73;
                    stepCounter = next % 128;
                    kind = 26;
                } else {
                    kind = -1;
                }
                break;
            case 1729365000:
                kind = EncodedStrings.matches(7, 29, '\u4abc', typeName) ? 3 : -1;
                break;
            case 1854396478:
                if (EncodedStrings.matches(10, 264, '\u4cf8', typeName)) {
                    next = stateCounter + 53;
                    stepCounter = next % 128;
                    kind = 28;
                } else {
                    kind = -1;
                }
                break;
            case 2052876273:
                if (EncodedStrings.matches(6, 187, '\u6e9d', typeName)) {
                    next = stateCounter + 55;
                    stepCounter = next % 128;
                    kind = next % 2 != 0 ? 89 : 21;
                } else {
                    kind = -1;
                }
                break;
            default:
                kind = -1;
                break;
        }

        // Kinds come in groups that share one parser, so several names lead to the same
        // conversion. Any kind without a case, including -1, reaches default.
        switch (kind) {
            case 0:
            // Kinds 0 and 1 return raw itself, unchanged.
            case 1:
                return raw;
            case 2:
            case 3:
            case 4:
                // Boolean.parseBoolean never throws. It yields true only when raw equals true
                // ignoring case, and false for anything else.
                return Boolean.parseBoolean(raw);
            case 5:
            case 6:
            case 7:
                return Byte.parseByte(raw);
            case 8:
            case 9:
            case 10:
                // An empty raw gives null rather than throwing. Longer input keeps only its first
                // character and drops the rest.
                return raw.length() == 0 ? null : raw.charAt(0);
            case 11:
            case 12:
            case 13:
                return Short.parseShort(raw);
            case 14:
            case 15:
            case 16:
                return Integer.parseInt(raw);
            case 17:
            case 18:
            case 19:
                return Long.parseLong(raw);
            case 20:
            case 21:
            case 22:
                return Double.parseDouble(raw);
            case 23:
            case 24:
            case 25:
                return Float.parseFloat(raw);
            case 26:
            case 27:
                // BigDecimal and BigInteger hold arbitrary precision, so these kinds never
                // overflow, though malformed text still throws NumberFormatException.
                return new BigDecimal(raw);
            case 28:
            case 29:
                return new BigInteger(raw);
            // Decodes and interns two strings, advancing both counters as a side effect. It then
            // calls ErrorReporter.report with no arguments and returns null.
            default:
                decodeString(19, 294, '\0').intern();
                decodeString(13, 313, '\ua78a').intern();
                ErrorReporter.report();
                return null;
        }
    }

    /**
     * Builds a string of length characters from encodedChars starting at offset. Each character is
     * XORed with its position times decodeKey and with mask.
     */
    public static String decodeString(int length, int offset, char mask) {
        // Worked example: with stateCounter at 1, next is 78 and stepCounter becomes 78. The even
        // value starts the loop at index 0, and afterwards stateCounter becomes (78 + 105) % 128 =
        // 55.
        int next = stateCounter + 77;
        stepCounter = next % 128;
        char[] chars = new char[length];
        // On an odd counter the first character is left unset.
        int index = next % 2 != 0 ? 1 : 0;
        for (; index < length; index++) {
            // index * decodeKey is a long product that may wrap, so the XOR is done in long
            // arithmetic. The casts to int and then char keep only the low 16 bits.
            chars[index] = (char) (int) (encodedChars[offset + index] ^ index * decodeKey ^ mask);
        }
        String result = new String(chars);
        // This update reads the stepCounter just written above, so each call advances both
        // counters in a fixed order.
        int after = stepCounter + 105;
        stateCounter = after % 128;
        return result;
    }
}
