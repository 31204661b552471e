/*
 * Wraps an ActivityResultLauncher<Intent> so callers can start an Intent and get a typed result
 * back. The companion's extension functions register the StartActivityForResult contract on an
 * activity or fragment. Each returned ActivityResult goes through resultMapper, and the mapped
 * value is then passed to callback. The returned manager's launch starts the Intent. The
 * gotoActivity helpers start an activity with the bundle as extras and can optionally finish the
 * caller.
 */
package com.calrorix.liqws.utils

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

class ActivityResultManager(private val launcher: ActivityResultLauncher<Intent>) {
    fun launch(intent: Intent) {
        launcher.launch(intent)
    }

    companion object {
        fun <T> AppCompatActivity.resultRegisterForActivity(
            resultMapper: (ActivityResult) -> T,
            callback: (T) -> Unit
        ): ActivityResultManager {
            // registerForActivityResult must run before the activity reaches STARTED, typically
            // while it is being created; registering later throws. So this helper cannot be called
            // lazily at click time.
            return ActivityResultManager(
                registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                    val mappedResult = resultMapper(result)
                    // The callback sees only the mapped value. For example, a mapper of {
                    // it.resultCode == RESULT_OK } delivers a Boolean.
                    callback(mappedResult)
                })
        }

        /**
         * Same flow as the activity variant, registered on the fragment. The same lifecycle rule
         * applies: register before the fragment is started.
         */
        fun <T> Fragment.resultRegisterForFragment(
            resultMapper: (ActivityResult) -> T,
            callback: (T) -> Unit
        ): ActivityResultManager {
            val launcher =
                registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                    val mappedResult = resultMapper(result)
                    callback(mappedResult)
                }
            return ActivityResultManager(launcher)
        }

        /**
         * Convenience overload that passes an empty Bundle, so no extras are added.
         */
        fun AppCompatActivity.gotoActivity(
            clazz: Class<out AppCompatActivity>,
            needFinish: Boolean = false
        ) = gotoActivity(Bundle(), clazz, needFinish)

        fun AppCompatActivity.gotoActivity(
            bundle: Bundle = Bundle(),
            clazz: Class<out AppCompatActivity>,
            needFinish: Boolean = false
        ) {
            startActivity(Intent(this, clazz).putExtras(bundle))
            // finish is called only after startActivity, so the new screen is already requested
            // when the caller leaves the back stack.
            if (needFinish) finish()
        }

        // 扩展函数的普通调用形式：ActivityResultManager.resultRegisterForActivity(caller = activity, ...)
        @JvmName("resultRegisterForActivityOf") fun <T> resultRegisterForActivity(
            caller: AppCompatActivity,
            parseResult: (ActivityResult) -> T,
            onReturn: (T) -> Unit
        ): ActivityResultManager = caller.resultRegisterForActivity(parseResult, onReturn)
    }
}
