package reactive.exceptions;

/** Thrown where an error reaches a subscriber that has no error action. */
public class OnErrorNotImplementedException extends RuntimeException {
    public OnErrorNotImplementedException(Throwable e) {
        super(e);
    }
}
