/*
 * Receives a group's live and token-based bid lists once its round finishes; either list may be
 * null.
 */
package app.ad.bid;

import java.util.List;

public interface BidListener {
    void onBidsComplete(List<BidResult> bids, List<BidResult> cachedBids);
}
