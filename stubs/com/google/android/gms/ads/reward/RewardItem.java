/* Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which no registry here serves:
 * the reward a watched video gives. */
package com.google.android.gms.ads.reward;

/**
 * Empty here, unlike the real interface, which has getType and getAmount.
 */
public interface RewardItem
{
}
