/* Stand-in for Play Core's tasks.OnCompleteListener: not the real SDK. */
package com.google.android.play.core.tasks;

public interface OnCompleteListener<ResultT> {
    void onComplete(Task<ResultT> task);
}
