/*
 * Runs bidding rounds per group of ad units through one shared instance, keyed by the group key
 * that requestBids calls placementId and units carry as groupId. initBids must run first: it
 * records which type-1 units of each group have an adapter and initialises those adapters.
 * requestBids starts a round in which each unit either takes a bidding token at once or sends a
 * live executeBid guarded by a timeout posted on the main looper. Results reach onBidSuccess or
 * onBidFailed, directly, through BidRequestCallback or through BidTimeoutTask. When isBidDone sees
 * every unit finished, invokeCallback hands both result lists to the waiting listener and forgets
 * it.
 */
package app.ad.bid;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;

import app.ad.sdk.banner.BannerSize;
import app.config.EventTracker;
import app.ad.sdk.core.HttpRequest;
import app.ad.sdk.internal.AppState;
import app.ad.sdk.internal.HandlerUtil;
import app.ad.sdk.internal.model.AdConfig;
import app.ad.sdk.internal.model.AdGroup;
import app.ad.sdk.internal.model.AdUnit;
import app.ad.sdk.internal.model.CachedAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import lib.support.common.base.util.AppContext;

import org.json.JSONObject;

public class BidManager {
    /**
     * Group key to its bidding units with an adapter, filled by initBids; a missing key makes
     * requestBids report no bids at once.
     */
    public ConcurrentHashMap<String, List<AdUnit>> adsByPlacement = new ConcurrentHashMap<>();
    /**
     * Live bid results per group, cleared for that key at the start of each requestBids.
     */
    public ConcurrentHashMap<String, List<BidResult>> successfulBids = new ConcurrentHashMap<>();
    /**
     * Results made from a bidding token without a network bid, also cleared for that key each
     * round.
     */
    public ConcurrentHashMap<String, List<BidResult>> cachedBids = new ConcurrentHashMap<>();
    /**
     * Pending timeout runnables by unit id; cancelTimeout drops a unit's runnable when its result
     * arrives first.
     */
    public ConcurrentHashMap<Integer, BidManager.BidTimeoutTask> timeoutTasks = new ConcurrentHashMap<>();
    /**
     * Listener waiting on each group; invokeCallback removes it after calling it, so a round
     * notifies it at most once.
     */
    public ConcurrentHashMap<String, BidListener> callbacksByPlacement = new ConcurrentHashMap<>();
    /**
     * Time each live bid was sent, by unit id, used for the whole-second duration tracked on
     * success or failure.
     */
    public ConcurrentHashMap<Integer, Long> startTimes = new ConcurrentHashMap<>();
    public HandlerUtil.AppHandler mainHandler = new HandlerUtil.AppHandler(Looper.getMainLooper());

    private BidManager() {
    }

    /**
     * For each group, keeps units of type 1 whose adapter id yields an adapter and calls initBid
     * on that adapter with the app_key from adConfig.adapterConfigs. An adapter shared by several
     * units receives initBid once per unit.
     */
    public void initBids(Context context, AdConfig adConfig) {
        if(adConfig != null) {
            Map<String, AdGroup> groups = adConfig.groups;
            if(groups != null && !groups.isEmpty()) {
                Iterator<Map.Entry<String, AdGroup>> iterator = groups.entrySet().iterator();

                while(true) {
                    while(iterator.hasNext()) {
                        Map.Entry<String, AdGroup> entry = iterator.next();
                        List<AdUnit> unitList;
                        if(entry != null) {
                            unitList = new ArrayList<>();
                            SparseArray<AdUnit> adUnits = entry.getValue().adUnits;
                            if(adUnits != null && adUnits.size() > 0) {
                                int count = adUnits.size();

                                for(int i = 0; i < count; ++i) {
                                    AdUnit bidUnit = adUnits.valueAt(i);
                                    if(bidUnit != null && bidUnit.type == 1) {
                                        BidAdapter bidAdapter = BidAdapterFactory.getAdapter(bidUnit.adapterId);
                                        if(bidAdapter != null) {
                                            unitList.add(bidUnit);
                                            int adapterId = bidUnit.adapterId;
                                            HashMap<String, Object> adapterParams = new HashMap<>();
                                            // adapterConfigs needs an entry for every bidding
                                            // adapter id here, because its appKey is read without
                                            // a null check.
                                            adapterParams.put("app_key", adConfig.adapterConfigs.get(adapterId).appKey);
                                            bidAdapter.initBid(context, adapterParams, (BidCallback)null);
                                        }
                                    }
                                }

                                // An empty list is stored when no unit qualifies, so requestBids
                                // finds the key but reports no bids.
                                this.adsByPlacement.put(entry.getKey(), unitList);
                            }
                        }
                    }

                    return;
                }
            }
        }
    }

    /**
     * A group is done when every unit is BID_SUCCESS or BID_FAILED, and an unknown key or empty
     * list counts as done. For example, units in success, failed and pending give 2 of 3, so it
     * returns false; a NOT_BIDDING or BID_PENDING unit holds the group open.
     */
    public final boolean isBidDone(String placementId) {
        synchronized(this) {
            List<AdUnit> units = this.adsByPlacement.get(placementId);
            if(units != null && !units.isEmpty()) {
                int doneCount = 0;
                int totalCount = units.size();
                Iterator<AdUnit> iterator = units.iterator();

                while(iterator.hasNext()) {
                    AdUnit bid = iterator.next();
                    if(bid.bidStatus == AdUnit.BidStatus.BID_SUCCESS) {
                        ++doneCount;
                    } else if(bid.bidStatus == AdUnit.BidStatus.BID_FAILED) {
                        ++doneCount;
                    }
                }

                return doneCount == totalCount;
            } else {
                return true;
            }
        }
    }

    /**
     * Sends a loss to the unit's adapter, with the reason as notify_reason and the unit's
     * placementId as the instance id, then tracks event 274 with the unit's JSON. Checking
     * adapterCache first means an adapter never built during bidding is not built just to report a
     * loss.
     */
    public void reportLoss(AdUnit bid, int reason) {
        int adapterId = bid.adapterId;
        SparseArray<BidAdapter> adapterCache = BidAdapterFactory.adapterCache;
        boolean hasAdapter = adapterCache != null && adapterCache.get(adapterId) != null;
        if(hasAdapter) {
            BidAdapter bidAdapter = BidAdapterFactory.getAdapter(bid.adapterId);
            if(bidAdapter != null) {
                String impressionId = bid.placementId;
                HashMap<String, Object> params = new HashMap<>();
                params.put("notify_reason", reason);
                bidAdapter.notifyLose(impressionId, params);
                EventTracker.Holder.INSTANCE.track(274, bid.toJson());
            }
        }

    }

    /**
     * Marks the unit successful and files the result under its groupId, setting result.adId to the
     * unit id. Token results (cached true) go to cachedBids with no tracking or timeout to cancel,
     * since no live request was sent. Live results track event 271 with a duration and cancel the
     * unit's timeout. In both cases the listener fires if this was the group's last unfinished
     * unit.
     */
    public final synchronized void onBidSuccess(AdUnit bid, BidResult result, boolean cached) {
        bid.bidStatus = AdUnit.BidStatus.BID_SUCCESS;
        String groupId;
        if(cached) {
            List<BidResult> cachedList = this.cachedBids.get(bid.groupId);
            if(cachedList == null) {
                cachedList = new ArrayList<>();
            }

            result.adId = bid.id;
            cachedList.add(result);
            // The put is needed because a list created above is not yet in the map.
            this.cachedBids.put(bid.groupId, cachedList);
        } else {
            JSONObject bidResult = bid.toJson();
            if(this.startTimes != null && this.startTimes.get(bid.id) != null) {
                long start = this.startTimes.get(bid.id).longValue();
                // Integer division drops the fraction: a bid sent 2,750 ms earlier reports a
                // duration of 2.
                long duration = (System.currentTimeMillis() - start) / 1000L;
                AppContext.put(bidResult, "duration", Long.valueOf(duration));
            }

            EventTracker.Holder.INSTANCE.track(271, bidResult);
            List<BidResult> successList = this.successfulBids.get(bid.groupId);
            if(successList == null) {
                successList = new ArrayList<>();
            }

            result.adId = bid.id;
            successList.add(result);
            this.successfulBids.put(bid.groupId, successList);
            this.cancelTimeout(bid);
        }

        groupId = bid.groupId;
        if(this.isBidDone(groupId)) {
            this.invokeCallback(groupId);
        }

    }

    /**
     * Reached with the adapter's message through BidRequestCallback or with the message timeout
     * from BidTimeoutTask. It tracks event 272 with the message and any duration, cancels a
     * pending timeout, and completes the group if this was its last unfinished unit.
     */
    public final synchronized void onBidFailed(AdUnit bidUnit, String errorInfo) {
        bidUnit.bidStatus = AdUnit.BidStatus.BID_FAILED;
        JSONObject adJson = bidUnit.toJson();
        AppContext.put(adJson, "msg", errorInfo);
        if(this.startTimes != null && this.startTimes.get(bidUnit.id) != null) {
            long stats = this.startTimes.get(bidUnit.id).longValue();
            long timingStr = (System.currentTimeMillis() - stats) / 1000L;
            AppContext.put(adJson, "duration", Long.valueOf(timingStr));
        }

        EventTracker.Holder.INSTANCE.track(272, adJson);
        this.cancelTimeout(bidUnit);
        String adGroupId = bidUnit.groupId;
        if(this.isBidDone(adGroupId)) {
            this.invokeCallback(adGroupId);
        }

    }

    /**
     * Either list may be null when no result of that kind arrived. Once the listener is removed, a
     * later success or failure in the same group finds no listener and notifies nobody.
     */
    public final synchronized void invokeCallback(String placementId) {
        if(this.callbacksByPlacement.containsKey(placementId)) {
            BidListener callback = this.callbacksByPlacement.get(placementId);
            if(callback != null) {
                callback.onBidsComplete(this.successfulBids.get(placementId), this.cachedBids.get(placementId));
                this.callbacksByPlacement.remove(placementId);
            }
        }

    }

    /**
     * Does nothing when the unit has no registered timeout, as with token results.
     */
    public final void cancelTimeout(AdUnit bidUnit) {
        BidManager.BidTimeoutTask task = this.timeoutTasks.get(bidUnit.id);
        if(task != null) {
            this.mainHandler.removeCallbacks(task);
            this.timeoutTasks.remove(bidUnit.id);
        }

    }

    /**
     * Starts a round for one group: drops the previous round's results, registers the listener,
     * then walks the units twice. The second pass fails units with no adapter, skips available
     * CachedAd units when skipAvailable is set, and for the rest takes a bidding token at once or
     * sends a live executeBid with a timeout. If no unit bid, the listener is called with nulls.
     */
    public void requestBids(Context context, String placementId, int adType, BannerSize bannerSize, BidListener bidListener) {
        if(this.successfulBids != null) {
            this.successfulBids.remove(placementId);
        }

        if(this.cachedBids != null) {
            this.cachedBids.remove(placementId);
        }

        if(!this.adsByPlacement.containsKey(placementId)) {
            if(bidListener != null) {
                bidListener.onBidsComplete(null, null);
            }

        } else {
            List<AdUnit> adUnits = this.adsByPlacement.get(placementId);
            if(adUnits != null && !adUnits.isEmpty()) {
                if(bidListener != null) {
                    this.callbacksByPlacement.put(placementId, bidListener);
                }

                // Shared flow counters are updated here; only the ad type decides skipAvailable.
                int counter = AppState.flowCounter + 123;
                // Modulo 128 keeps flowState in 0 to 127; for example a flowCounter of 10 gives
                // counter 133 and flowState 5.
                int state = counter % 128;
                AppState.flowState = state;
                int counterParity = counter % 2;
                // For ad types other than 0 and 1, units whose cached ad is available keep their status and do not bid.
                boolean skipAvailable;
                if(adType != 0 && adType != 1) {
                    state += 77;
                    // flowCounter advances only on this branch: with state 5 it becomes 82.
                    AppState.flowCounter = state % 128;
                    int stateParity = state % 2;
                    skipAvailable = true;
                } else {
                    skipAvailable = false;
                }

                // Counts units that started a bid, by token or live request; zero means the
                // listener is called directly after the second pass.
                int bidCount = 0;
                Iterator<AdUnit> iterator = adUnits.iterator();

                units:
                while(true) {
                    while(true) {
                        if(!iterator.hasNext()) {
                            // The second pass restarts with a fresh iterator over the same list.
                            iterator = adUnits.iterator();

                            while(true) {
                                while(iterator.hasNext()) {
                                    AdUnit adUnit = iterator.next();
                                    BidAdapter cachedBid = BidAdapterFactory.getAdapter(adUnit.adapterId);
                                    if(cachedBid == null) {
                                        adUnit.bidStatus = AdUnit.BidStatus.BID_FAILED;
                                    } else if(!skipAvailable || !(adUnit instanceof CachedAd) || CachedAd.AdState.AVAILABLE != ((CachedAd)adUnit).getState()) {
                                        ++bidCount;
                                        adUnit.bidStatus = AdUnit.BidStatus.BID_PENDING;
                                        // A non-empty token turns into a result at once and no
                                        // network bid is sent for this unit.
                                        BidAdapter tokenAdapter = BidAdapterFactory.getAdapter(adUnit.adapterId);
                                        BidResult cachedBidResult = null;
                                        if(tokenAdapter != null) {
                                            String biddingToken = tokenAdapter.getBiddingToken(context);
                                            if(!TextUtils.isEmpty(biddingToken)) {
                                                cachedBidResult = new BidResult();
                                                cachedBidResult.adId = adUnit.id;
                                                cachedBidResult.biddingToken = biddingToken;
                                            }
                                        }

                                        if(cachedBidResult != null) {
                                            // Token results go in with cached true, so they land
                                            // in cachedBids, and completion can fire here once the
                                            // last unit is handled.
                                            BidManager.SingletonHolder.INSTANCE.onBidSuccess(adUnit, cachedBidResult, true);
                                        } else {
                                            // Adapters receive placement_id, ad_type and, when
                                            // given, banner_size; the callback is tied to this
                                            // unit with cached false.
                                            HashMap<String, Object> parms = new HashMap<>();
                                            parms.put("placement_id", adUnit.placementId);
                                            parms.put("ad_type", Integer.valueOf(adType));
                                            if(bannerSize != null) {
                                                parms.put("banner_size", bannerSize);
                                            }

                                            cachedBid.executeBid(context, parms, new BidManager.BidRequestCallback(adUnit, false));
                                            // The start time is recorded after executeBid returns,
                                            // so an adapter answering synchronously reaches
                                            // onBidSuccess or onBidFailed before a start time
                                            // exists and no duration is tracked.
                                            this.startTimes.put(adUnit.id, Long.valueOf(System.currentTimeMillis()));
                                            EventTracker.Holder.INSTANCE.track(270, adUnit.toJson());
                                            // A task left for this unit id is reused rather than
                                            // replaced, then posted with the unit's timeout in
                                            // milliseconds.
                                            BidManager.BidTimeoutTask timeoutTask = this.timeoutTasks.get(adUnit.id);
                                            if(timeoutTask == null) {
                                                timeoutTask = new BidManager.BidTimeoutTask(adUnit);
                                                this.timeoutTasks.put(adUnit.id, timeoutTask);
                                            }

                                            this.mainHandler.postDelayed(timeoutTask, adUnit.timeout);
                                        }
                                    }
                                }

                                if(bidCount == 0) {
                                    if(bidListener != null) {
                                        bidListener.onBidsComplete(null, null);
                                    }
                                }
                                break units;
                            }
                        }

                        AdUnit adUnit = iterator.next();
                        if(!skipAvailable || !(adUnit instanceof CachedAd) || CachedAd.AdState.AVAILABLE != ((CachedAd)adUnit).getState()) {
                            // Resetting units first keeps a BID_SUCCESS or BID_FAILED status left
                            // from an earlier round from making isBidDone see the group finished
                            // while token results arrive during the second pass.
                            adUnit.bidStatus = AdUnit.BidStatus.NOT_BIDDING;
                        }
                    }
                }
            } else {
                // An empty unit list is reported like an unknown group.
                if(bidListener != null) {
                    bidListener.onBidsComplete(null, null);
                }

            }
        }
    }

    /**
     * Prepares a GET builder for abtUrl with the shared headers and tracks event 274 with the
     * unit's JSON plus the reason under abt.
     */
    public void sendAbtRequest(int reason, String abtUrl, AdUnit adUnit) {
        HttpRequest.Builder request = new HttpRequest.Builder();
        request.method = HttpRequest.Method.GET;
        request.url = abtUrl;
        request.setHeaders(AppContext.getHeaders());
        JSONObject eventData = adUnit.toJson();
        AppContext.put(eventData, "abt", Integer.valueOf(reason));
        EventTracker.Holder.INSTANCE.track(274, eventData);
    }

    /**
     * Class initialisation creates the single BidManager the first time INSTANCE is read; timeout
     * tasks, callbacks and token results all reach the manager through it.
     */
    public static final class SingletonHolder {
        public static final BidManager INSTANCE = new BidManager();
    }

    /**
     * Posted on the main handler per live bid; if it runs before a result cancels it, the unit
     * fails with the message timeout.
     */
    public static class BidTimeoutTask implements Runnable {
        public AdUnit adUnit;

        public BidTimeoutTask(AdUnit adUnit) {
            this.adUnit = adUnit;
        }

        @Override
        public void run() {
            BidManager.SingletonHolder.INSTANCE.onBidFailed(this.adUnit, "timeout");
        }
    }

    /**
     * Passed to executeBid so that an adapter error, through onBidError, fails that unit with the
     * adapter's message.
     */
    public static class BidRequestCallback implements BidCallback {
        public AdUnit adUnit;
        public boolean cached;

        public BidRequestCallback(AdUnit adUnit, boolean cached) {
            this.adUnit = adUnit;
            this.cached = cached;
        }

        public void onBidError(String msg) {
            BidManager.SingletonHolder.INSTANCE.onBidFailed(this.adUnit, msg);
        }
    }
}
