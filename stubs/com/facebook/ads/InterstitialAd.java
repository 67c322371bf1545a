/* Stand-in for Facebook Audience Network, an ad service that is not rebuilt here: a blank
   interstitial that loads on the main thread after loadAd(), and that show() displays and
   dismisses at once, leaving it unloaded. */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                listener.onAdLoaded(InterstitialAd.this);
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /**
     * Ignores loaded; the real show() returns false then.
     */
    public void show() {
        listener.onInterstitialDisplayed(this);
        loaded = false;
        listener.onInterstitialDismissed(this);
    }
}
