/*
 * Data for one bid; BidManager sets adId to the unit id and fills biddingToken for token results.
 */
package app.ad.bid;

public class BidResult {
    public int adId;
    public String adapterName;
    public String placementId;
    public String biddingToken;
    public double price;
    public String extra;
    public String metadata;
}
