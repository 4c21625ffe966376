/*
 * Base class for bidding adapters whose methods are empty defaults; getBiddingToken returns null,
 * which makes BidManager fall back to a live executeBid call.
 */
package app.ad.bid;

import android.content.Context;

import java.util.Map;

public abstract class BidAdapter {

    public void initBid(Context ctx, Map<String, Object> extras, BidCallback cb) {
    }

    public String getBiddingToken(Context ctx) {
        return null;
    }

    public void executeBid(Context ctx, Map<String, Object> extras, final BidCallback cb) {
    }

    @Deprecated
    public void notifyWin(String instanceId) {
    }

    public void notifyWin(String instanceId, Map<String, Object> extras) {
    }

    @Deprecated
    public void notifyLose(String instanceId) {
    }

    /**
     * BidManager.reportLoss calls this form with the loss reason under notify_reason.
     */
    public void notifyLose(String instanceId, Map<String, Object> extras) {
    }
}
