/*
 * Callbacks reporting a banner load result, a load error, or a click.
 */
package app.ad.banner;

import android.view.View;

public interface AdCallback {
    void onAdLoaded(View view);

    void onAdFailed(String error);
    void onAdClicked();
}
