/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package app.animate.detail;

public class PlaceholderView {
}
