/*
 * Process-wide mutable start timestamp that reads 0 until some code assigns it.
 */
package app.clock;

public class StartTime {
    public static long startMillis = 0;
}
