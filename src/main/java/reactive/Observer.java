/*
 * The callback contract for a stream: values, an error, and completion.
 */
package reactive;

public interface Observer<T> {
    void onNext(T t);

    void onError(Throwable e);

    void onCompleted();

}
