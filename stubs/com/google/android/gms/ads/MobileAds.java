/* Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which no registry here serves:
 * only the members Number Master calls. No ads are fetched or shown. */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds
{
    /**
     * Does nothing, unlike the real SDK, which initializes here.
     */
    public static void initialize(Context context, String applicationCode)
    {
    }

    /**
     * Returns a new object per call, unlike the real singleton.
     */
    public static RewardedVideoAd getRewardedVideoAdInstance(Context context)
    {
        return new RewardedVideoAd();
    }
}
