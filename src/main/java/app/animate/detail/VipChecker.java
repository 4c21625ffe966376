/*
 * Reports VIP as active only if the stored vip flag is true and the stored expiry, read as
 * seconds, lies in the future.
 */
package app.animate.detail;

import com.tormetra.app.AppApplication;

public class VipChecker {
    public static boolean isVipActive() {
        boolean isVip = PreferenceHelper.getBoolean2(AppApplication.getInstance(),"vip",false);
        return isVip && PreferenceHelper.getLong2(AppApplication.getInstance(), "vip_expiry",0)*1000 > System.currentTimeMillis();
    }
}
