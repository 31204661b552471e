/*
 * Gives dialogs a shared base that inflates a ViewBinding, sizes and animates the window, and ties
 * the dialog to its AppCompatActivity's lifecycle. The constructor registers an observer that,
 * when the activity is destroyed, dismisses a showing dialog, drops the binding and unregisters
 * itself. onCreate runs in a fixed order: binding, content view, window setup, the subclass's
 * initView, then the cancel settings. show, dismiss and cancel only call through when the state
 * allows it, and they swallow exceptions.
 */
package com.calrorix.liqws.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialog
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import com.calrorix.liqws.R
import com.calrorix.liqws.utils.KLog
import com.calrorix.liqws.utils.KUtils

/**
 * @desc 在 Activity onDestroy 时
 * 如果 Dialog 还在使用，容易触发 WindowLeaked 异常
 * 只对持有 lifecycle（即 AppCompatActivity）做生命周期绑定
 *
 * 在 onCreate 里初始化 ViewBinding 和 View
 *
 * 页面销毁时自动释放资源
 */
abstract class BaseDialog<VB : ViewBinding>(
    activity: AppCompatActivity,
    val animStyle: Int = R.style.Animation_Dialog_Center,
    private var dialogStyle: Int = R.style.ThemeOverlay_Dialog_Base,
    private val bottomAnimStyle: Int = R.style.Animation_Dialog_Bottom,
    private val width: Double = 0.8,
    private val cancelable: Boolean = true,
    private val cancelOnTouchOutside: Boolean = true
) : AppCompatDialog(activity, dialogStyle) {

    // 定义为可空类型
    private var _binding: VB? = null // 标记为可空
    /**
     * Reading this before onCreate has set _binding, or after the activity is destroyed or
     * onCreate has failed, throws IllegalStateException.
     */
    protected val binding: VB // 不可空的访问方式
        get() = _binding ?: throw IllegalStateException("ViewBinding 未初始化，请确保在 onCreate() 之后调用")

    private fun ensureBindingInitialized() {
        if (_binding == null) {
            _binding = initializeViewBinding()
        }
    }

    // 在 onDestroy 中清理引用
    private fun clearBinding() {
        _binding = null
    }

    private val hostActivity: AppCompatActivity = activity

    protected abstract fun initializeViewBinding(): VB

    private val activityDestroyObserver = object : DefaultLifecycleObserver {
        override fun onCreate(owner: LifecycleOwner) {
            super.onCreate(owner)
        }

        override fun onPause(owner: LifecycleOwner) {
            super.onPause(owner)
        }

        override fun onResume(owner: LifecycleOwner) {
            super.onResume(owner)
        }

        override fun onStart(owner: LifecycleOwner) {
            super.onStart(owner)
        }

        override fun onStop(owner: LifecycleOwner) {
            super.onStop(owner)
        }

        override fun onDestroy(owner: LifecycleOwner) {
            try {
                if (isShowing) {
                    super@BaseDialog.dismiss()
                }
            } catch (_: Exception) {
            } finally {
                clearBinding()
                owner.lifecycle.removeObserver(this)
            }
        }
    }


    /**
     * When KUtils.isActivityValid() is false no observer is added, and the dismiss and cancel
     * calls only act if the dialog is showing.
     */
    init {
        try {
            if (!KUtils.isActivityValid()) {
                dismiss()
                cancel()
            } else {
                // 绑定生命周期
                activity.lifecycle.addObserver(activityDestroyObserver)
            }
        } catch (e: Exception) {
            KLog.eLog(e)
        }
    }


    open val activity: AppCompatActivity
        get() = hostActivity


    private fun initWindow() {
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.setWindowAnimations(animStyle)
        setWidth(width)
    }

    /**
     * 设置宽度占屏幕的比例（如 0.8 表示 80% 宽度）
     * @param width 比例范围 (0, 1]，例如 0.8 表示 80%
     */
    fun setWidth(width: Double) {
        // Sets the window width to that fraction of the activity's screen width and lets the
        // height wrap content. For example, 1080 px at the default 0.8 gives 864 px. A value
        // outside (0, 1] makes require throw IllegalArgumentException, which onCreate catches and
        // logs when it comes from initWindow.
        require(width > 0 && width <= 1) { "宽度比例需在 (0, 1] 范围内，当前值：$width" }
        window?.let { window ->
            val params = window.attributes ?: return
            params.width = (hostActivity.resources.displayMetrics.widthPixels * width).toInt()
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            onWindowAttributesChanged(params)
        }
    }

    /**
     * 底部升起动画
     */
    fun showBottom(anim: Boolean = true) {
        // Moves the window to the bottom, centred horizontally. When called from initView, the
        // setCanceledOnTouchOutside(true) here is then overridden by onCreate with
        // cancelOnTouchOutside.
        window?.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
        if (anim) {
            window?.setWindowAnimations(bottomAnimStyle)
        }
        // 这里是窗口外部可点击的是否消失
        setCanceledOnTouchOutside(true)
    }

    abstract fun initView()

    override fun dismiss() {
        try {
            if (isShowing) {
                super.dismiss()
            }
        } catch (_: Exception) {
        }
    }

    override fun show() {
        try {
            // Shows only while KUtils.isActivityValid() is true and the dialog is not already
            // showing, so repeated calls do not stack.
            if (KUtils.isActivityValid() && !isShowing) {
                super.show()
            }
        } catch (_: Exception) {
        }
    }

    override fun cancel() {
        try {
            if (isShowing) {
                super.cancel()
            }
        } catch (_: Exception) {
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            ensureBindingInitialized() // 显式初始化
            setContentView(binding.root)


            // initWindow runs before initView, so a subclass that calls showBottom replaces the
            // gravity and animation set here.
            initWindow()

            initView()

            // 这里是窗口外部可点击的是否消失
            setCanceledOnTouchOutside(cancelOnTouchOutside)
            // 是否允许返回按钮
            setCancelable(cancelable)
        } catch (e: Exception) {
            // On any failure the binding is dropped, so later reads of binding throw instead of
            // reaching a half-built view.
            clearBinding()
            KLog.eLog(e)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }
}
