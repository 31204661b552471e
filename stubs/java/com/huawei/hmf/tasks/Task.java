// Stand-in for the Huawei HMF Task: the result of an HMS push call, here always already complete.
package com.huawei.hmf.tasks;

public class Task<T> {
    private final boolean successful;

    public Task(boolean successful) {
        this.successful = successful;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        if (listener != null) {
            listener.onComplete(this);
        }
        return this;
    }
}
