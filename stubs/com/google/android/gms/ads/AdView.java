/*
 * Stand-in for the ads SDK: serves blank placeholder ads with no network. See StandInAdServer.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

/** A banner: once loaded it shows as a plain grey block of its size. */
public class AdView extends View {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;
    private boolean loaded;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Nothing checks that the size and unit id are set, whereas the SDK throws
     * IllegalStateException when they are missing.
     */
    public void loadAd(AdRequest request) {
        LoadAdError error = StandInAdServer.refusal(adUnitId);
        StandInAdServer.post(() -> {
            if (error != null) {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(error);
                }
                return;
            }
            loaded = true;
            setBackgroundColor(Color.LTGRAY);
            requestLayout();
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        });
    }

    /** Pauses the banner with its screen; the stand-in refreshes nothing, so nothing stops. */
    public void pause() {
    }

    public void resume() {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!loaded) {
            setMeasuredDimension(0, 0);
            return;
        }
        setMeasuredDimension(resolveSize(dpToPixels(adSize.widthDp), widthMeasureSpec),
                resolveSize(dpToPixels(adSize.heightDp), heightMeasureSpec));
    }

    private int dpToPixels(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }
}
