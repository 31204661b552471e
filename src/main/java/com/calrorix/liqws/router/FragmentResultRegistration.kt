/*
 * Registers a one-shot listener for a fragment result key, decoding the delivered Bundle through a
 * codec for the callback.
 */
package com.calrorix.liqws.router

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner

class FragmentResultRegistration(
    private val fragmentManager: FragmentManager,
    private val owner: LifecycleOwner,
) {

    fun <T> single(key: String, codec: FragmentResultCodec<T>, onResult: (T) -> Unit) {
        fragmentManager.clearFragmentResult(key)
        fragmentManager.clearFragmentResultListener(key)
        fragmentManager.setFragmentResultListener(key, owner) { _, bundle ->
            fragmentManager.clearFragmentResult(key)
            fragmentManager.clearFragmentResultListener(key)
            onResult(codec.decode(bundle))
        }
    }
}
