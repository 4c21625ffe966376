/*
 * Maps integer adapter ids to BidAdapter instances, building each lazily from a stored class path
 * and keeping it for reuse. The static block fills adapterPaths by calling getAdapterPath for ids
 * 0, 2, 14 and 17. getAdapter reads the path from there, builds the instance with createInstance
 * and stores it in adapterCache, so later calls for the same id return the same object.
 */
package app.ad.bid;

import android.util.SparseArray;

import app.ad.sdk.core.ErrorLogger;
import app.ad.sdk.internal.DebugLog;
import app.ad.sdk.internal.ReflectionFactory;
import app.common.util.text.StringUtils;

public final class BidAdapterFactory extends ReflectionFactory {
    /**
     * BidManager.reportLoss reads this cache directly to learn whether an adapter for an id was
     * already built.
     */
    public static SparseArray<BidAdapter> adapterCache = new SparseArray<>();
    public static SparseArray<String> adapterPaths;

    public BidAdapterFactory() {
    }

    /**
     * Any exception during lookup or creation is logged and turned into null, which BidManager
     * treats as no adapter for that unit.
     */
    public static BidAdapter getAdapter(int adapterId) {
        try {
            if(adapterCache == null) {
                adapterCache = new SparseArray<>();
            }

            if(adapterCache.get(adapterId) != null) {
                return adapterCache.get(adapterId);
            } else {
                BidAdapter adapter = createInstance(BidAdapter.class, adapterPaths.get(adapterId));
                // A null result is stored too, but the get check above does not match null, so the
                // next call tries to build it again.
                adapterCache.put(adapterId, adapter);
                return adapter;
            }
        } catch (Exception e) {
            ErrorLogger.Holder.INSTANCE.log(e);
            return null;
        }
    }

    /**
     * Ids other than 0, 2, 14 and 17 get an empty path; those four join their own name argument
     * with a shared package prefix and a BidAdapter suffix through StringUtils.build.
     */
    public static String getAdapterPath(int adapterId) {
        String path;
        switch(adapterId) {
            case 0:
                path = StringUtils.build("QWRUaW1pbmc=", "com.elvirio.mediationsdk.mobileads.", "BidAdapter");
                break;
            case 1:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 15:
            case 16:
            default:
                path = "";
                break;
            case 2:
                path = StringUtils.build("RmFjZWJvb2s=", "com.elvirio.mediationsdk.mobileads.", "BidAdapter");
                break;
            case 14:
                path = StringUtils.build("TWludGVncmFs", "com.elvirio.mediationsdk.mobileads.", "BidAdapter");
                break;
            case 17:
                path = StringUtils.build("Q2hhcnRib29zdEJpZA==", "com.elvirio.mediationsdk.mobileads.", "BidAdapter");
        }

        DebugLog.log("adapter path is : " + path);
        return path;
    }

    static {
        (adapterPaths = new SparseArray<>()).put(0, getAdapterPath(0));
        // Only ids 0, 2, 14 and 17 get an entry, so getAdapter finds null for every other id.
        adapterPaths.put(2, getAdapterPath(2));
        adapterPaths.put(14, getAdapterPath(14));
        adapterPaths.put(17, getAdapterPath(17));
    }
}
