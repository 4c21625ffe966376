/*
 * Empty interface used as the callback type adapters receive in initBid and executeBid.
 */
package app.ad.bid;

public interface BidCallback {
}
