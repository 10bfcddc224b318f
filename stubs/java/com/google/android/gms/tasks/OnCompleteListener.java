// Stand-in for the play-services OnCompleteListener (com.google.android.gms.tasks), which Maven
// Central does not serve: called with a Task once it has ended.
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
