/* Stand-in for Google Mobile Ads' AdError: not the real SDK. */
package com.google.android.gms.ads;

/**
 * Empty here; the SDK's AdError gives getCode and getMessage.
 */
public class AdError {
}
