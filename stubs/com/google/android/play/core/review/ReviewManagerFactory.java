/* Stand-in for Play Core's review.ReviewManagerFactory: not the real SDK. The review flow completes successfully at once and shows no UI. */
package com.google.android.play.core.review;

import android.app.Activity;
import android.content.Context;

import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

public class ReviewManagerFactory {
    public static ReviewManager create(Context context) {
        return new ReviewManager() {
            @Override
            public Task<ReviewInfo> requestReviewFlow() {
                return new CompletedTask<ReviewInfo>(new ReviewInfo() {
                });
            }

            @Override
            public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
                return new CompletedTask<Void>(null);
            }
        };
    }

    /** A task that has already succeeded with its result; listeners are called at once. */
    private static final class CompletedTask<ResultT> extends Task<ResultT> {
        private final ResultT result;

        CompletedTask(ResultT result) {
            this.result = result;
        }

        @Override
        public boolean isSuccessful() {
            return true;
        }

        @Override
        public ResultT getResult() {
            return result;
        }

        @Override
        public Exception getException() {
            return null;
        }

        @Override
        public Task<ResultT> addOnCompleteListener(OnCompleteListener<ResultT> listener) {
            listener.onComplete(this);
            return this;
        }
    }
}
