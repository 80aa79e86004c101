/* Stand-in for Google Mobile Ads' MobileAds: not the real SDK. */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /** Nothing to start: ads of this stand-in load at once, without a connection. */
    public static void initialize(Context context) {
    }
}
