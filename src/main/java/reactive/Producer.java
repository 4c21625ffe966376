/*
 * Demand side of backpressure: Subscriber.request forwards n to it.
 */
package reactive;

public interface Producer {
    void request(long n);

}
