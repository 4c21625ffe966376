/*
 * Builds an AdLoader from an activity, placement id and callback and exposes it as a public field.
 */
package app.ad.banner;

import android.app.Activity;

import app.config.AdLoader;

public class AdWrapper {
   public AdLoader adapter;

   public AdWrapper(Activity activity, String placementId, AdCallback callback) {
      this.adapter = new AdLoader(activity, placementId, callback);
   }
}
