/*
 * Bid failure reasons, each carrying a fixed integer code in the public code field.
 */
package app.ad.bid;

public enum BidFailReason {
    INTERNAL(1),
    TIMEOUT(2),
    INVALID_RESPONSE(3),
    LOST_TO_HIGHER_BIDDER(102),
    INVENTORY_DID_NOT_MATERIALISE(4902),
    ;

    public final int code;

    BidFailReason(int code) {
        this.code = code;
    }
}
