/* Stand-in for Play Core's review.ReviewInfo: not the real SDK. */
package com.google.android.play.core.review;

public abstract class ReviewInfo {
}
