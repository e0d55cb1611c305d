// Stand-in for the HN union SDK's ad (an ad service, not rebuilt here): an ad fills when the
// device has a connected network, and a shown video plays to its end at once.
package com.hn.union.ad.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;

public class HNAd {
    private static final int ERROR_NO_NETWORK = 1;

    private final Activity activity;
    private final IHNAdListener listener;
    private final HNAdType type;
    private boolean ready;
    private boolean visible;

    public HNAd(Activity activity, IHNAdListener listener, HNAdType type) {
        this.activity = activity;
        this.listener = listener;
        this.type = type;
    }

    public void loadAd(String id) {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        if (network != null && network.isConnected()) {
            ready = true;
            listener.onAdReady();
        } else {
            ready = false;
            listener.onAdFailed(new HNAdError(ERROR_NO_NETWORK, "no network to load ad " + id));
        }
    }

    public void showAd(String id) {
        if (!ready) {
            loadAd(id);
        } else if (type == HNAdType.BANNER || type == HNAdType.FEED) {
            setVisibility(true);
        } else {
            listener.onAdShow();
            if (type == HNAdType.REWARDVIDEO) {
                listener.onAdReward();
            }
            ready = false;
            listener.onAdDismissed();
        }
    }

    public boolean isReady() {
        return ready;
    }

    public void setVisibility(boolean isVisible) {
        boolean turnsVisible = isVisible && !visible;
        visible = isVisible;
        if (turnsVisible) {
            listener.onAdShow();
        }
    }

    public void onDestroy() {
        ready = false;
        visible = false;
    }

    public void onStart() {
    }

    public void onRestart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }
}
