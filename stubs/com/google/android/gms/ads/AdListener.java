// Stand-in for the ad SDK's AdListener (the ad SDK isn't served): only the callbacks that HomeActivity overrides.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
