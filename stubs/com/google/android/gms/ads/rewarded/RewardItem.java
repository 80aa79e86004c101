/* Stand-in for Google Mobile Ads' rewarded.RewardItem: not the real SDK. */
package com.google.android.gms.ads.rewarded;

/**
 * Lacks the SDK's getAmount and getType.
 */
public interface RewardItem {
}
