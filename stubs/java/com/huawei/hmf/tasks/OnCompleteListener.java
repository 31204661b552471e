// Stand-in for the Huawei HMF OnCompleteListener (HMS push results).
package com.huawei.hmf.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
