/*
 * Error value holding an integer code and message, passed to rewarded video listeners; toString
 * prints both fields.
 */
package app.ad.error;

public class ElviRioError {
    public int code;
    public String message;

    public ElviRioError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public String toString() {
        return "ElviRioError{code:" + this.code + ", message:" + this.message + "}";
    }
}
