/*
 * Shows one fragment at a time in a single container view. Switching hides the current fragment,
 * then adds or shows the target in a transaction that goes on the back stack; going back pops that
 * stack; removal by class name drops one instance. listFragment is a cache of the fragments the
 * FragmentManager holds in this container, with the current one moved to index 0, and it is
 * resynced from the manager before each current-fragment lookup. Switches and back navigations run
 * one at a time in the activity's lifecycle scope, and later ones wait in a queue. initManager
 * must run first, because every method reads its lateinit fields.
 */
package com.calrorix.liqws.utils

import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.calrorix.liqws.R
import kotlinx.coroutines.launch

class FragmentManagerHelper {

    private lateinit var activity: AppCompatActivity
    private lateinit var fragmentManager: FragmentManager
    private lateinit var containerViewGroup: ViewGroup
    /**
     * Ordered cache where index 0 is treated as the current fragment; entries found by a resync
     * are appended newest first after the entries already kept.
     */
    val listFragment: MutableList<Fragment> = mutableListOf()
    /**
     * FIFO of switch or back actions that arrived while another action was still running.
     */
    private val pendingNavigationActions = ArrayDeque<suspend () -> Unit>()

    /**
     * Set when an action launches and cleared in its finally block, so an action that throws still
     * lets the queue move on.
     */
    internal var isNavigationInFlight = false

    /**
     * 初始化管理器（传入非空的Activity）
     * @param activity 持有FragmentManager的Activity
     */
    fun initManager(
        activity: AppCompatActivity,
        containerViewGroup: ViewGroup,
        restoreVisibleOnRecreate: Boolean = false,
    ) {
        this.activity = activity
        this.fragmentManager = activity.supportFragmentManager
        this.containerViewGroup = containerViewGroup
        // Without restore the cache is emptied, but the next getCurrentFragmentFromCache call
        // resyncs it from the fragments the manager still holds.
        if (restoreVisibleOnRecreate) {
            restoreVisibleFragmentCache()
        } else {
            listFragment.clear()
        }
    }

    /**
     * A fragment added with add(containerViewGroup.id, ...) takes the container's id, and that id
     * is what this check matches.
     */
    private fun isManagedFragmentValid(fragment: Fragment): Boolean {
        return fragment.isAdded &&
            !fragment.isRemoving &&
            !fragment.isDetached &&
            fragment.id == containerViewGroup.id
    }

    private fun getManagedFragmentsSnapshot(): List<Fragment> {
        // Reversed, so the most recently added fragment comes first. Example: manager [A, B, C]
        // gives [C, B, A] when all three are valid.
        return fragmentManager.fragments.asReversed().filter { isManagedFragmentValid(it) }
    }

    /**
     * Drops stale entries, appends new ones, then moves the newest non-hidden fragment to the
     * front. Example: cache [A, X] and snapshot [C, A] with C visible give [A], then [A, C], then
     * [C, A].
     */
    private fun synchronizeFragmentCache() {
        val managedFragments = getManagedFragmentsSnapshot()
        if (managedFragments.isEmpty()) {
            listFragment.clear()
            return
        }

        listFragment.removeAll { it !in managedFragments }

        managedFragments.forEach { fragment ->
            if (fragment !in listFragment) {
                listFragment.add(fragment)
            }
        }

        val visibleFragment = managedFragments.firstOrNull { !it.isHidden }
        visibleFragment?.let {
            listFragment.remove(it)
            listFragment.add(0, it)
        }
    }

    private fun findTopManagedFragment(): Fragment? {
        val managedFragments = getManagedFragmentsSnapshot()
        // If every managed fragment is hidden, the newest one is used instead.
        return managedFragments.firstOrNull { !it.isHidden } ?: managedFragments.firstOrNull()
    }

    private fun getCurrentFragmentFromCache(): Fragment? {
        synchronizeFragmentCache()
        // The elvis branch runs only when no cached fragment is visible, since also returns the
        // fragment it is given.
        return listFragment.firstOrNull { !it.isHidden }?.also {
            listFragment.remove(it)
            listFragment.add(0, it)
        } ?: findTopManagedFragment()?.also {
            listFragment.remove(it)
            listFragment.add(0, it)
        }
    }

    private fun restoreVisibleFragmentCache() {
        listFragment.clear()
        synchronizeFragmentCache()
    }

    /**
     * 真正提交切换/回退，并保证“前一个事务完成后再执行下一个”。
     */
    private fun enqueueNavigationAction(action: suspend () -> Unit) {
        if (isNavigationInFlight) {
            pendingNavigationActions.addLast(action)
            return
        }

        isNavigationInFlight = true
        activity.lifecycleScope.launch {
            try {
                action()
            } catch (e: Exception) {
                KLog.eLog(e)
            } finally {
                // The flag must be cleared before draining, or drainNavigationActions would see it
                // set and the queue would stall.
                isNavigationInFlight = false
                drainNavigationActions()
            }
        }
    }

    /**
     * Starts at most one queued action; that action drains the next when it finishes, so the queue
     * empties in order.
     */
    internal fun drainNavigationActions() {
        if (!isNavigationInFlight) {
            pendingNavigationActions.removeFirstOrNull()?.let { enqueueNavigationAction(it) }
        }
    }

    /**
     * 切换Fragment（带缓存管理）
     * @param fragment 目标Fragment实例
     * @param block 切换完成后的回调
     */
    fun changeFragment(fragment: Fragment?, repeat: Boolean = false, block: (() -> Unit)? = null) {
        if (AntiShake.check(fragment)) return
        // 前置校验：Activity/FragmentManager是否可用
        if (!KUtils.isActivityValid()) {
            return
        }

        if (fragment == null) {
            KLog.eLog("fragment == null")
            return
        }
        enqueueNavigationAction {
            // Checked again because a queued action may run after the activity is no longer valid.
            if (!KUtils.isActivityValid()) return@enqueueNavigationAction

            val currentFragment = getCurrentFragmentFromCache()
            // With repeat false, another instance of the visible fragment's class only runs block.
            // Example: HomeFragment is current and the target is a new HomeFragment, so no
            // transaction is made.
            if (!repeat && currentFragment != null && currentFragment::class.java == fragment::class.java) {
                block?.invoke()
                KLog.dLog("fragment 已经显示且不允许重复切换（类型：${fragment::class.java.simpleName}）")
                return@enqueueNavigationAction
            }

            changeFragmentDetail(fragment, currentFragment, block)
        }
    }

    private fun changeFragmentDetail(
        fragment: Fragment,
        currentFragment: Fragment?,
        block: (() -> Unit)?,
    ) {
        try {
            val transaction = fragmentManager.beginTransaction()
                .setCustomAnimations(
                    R.animator.fragment_in,
                    R.animator.fragment_out,
                    R.animator.fragment_in,
                    R.animator.fragment_out
                )

            // 当前Fragment存在且已添加 → 隐藏当前Fragment
            if (currentFragment != null && currentFragment.isAdded) {
                // The hidden fragment is capped at STARTED, so it pauses but stays in the manager;
                // the target is raised to RESUMED below.
                transaction.hide(currentFragment)
                    .setMaxLifecycle(currentFragment, Lifecycle.State.STARTED)
            }

            val tag = fragment::class.java.simpleName
            if (fragment.isAdded) {
                transaction.show(fragment)
            } else {
                transaction.add(containerViewGroup.id, fragment, tag)
            }

            transaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
            KLog.dLog("已切换至：$tag")
            // The back-stack entry uses the fully qualified class name, which is the name
            // removeFragmentByClassName pops by.
            val backstackName = fragment::class.java.name

            transaction.addToBackStack(backstackName).commitAllowingStateLoss()
            // Runs the commit now, so the resync below sees the new state.
            fragmentManager.executePendingTransactions()

            listFragment.remove(fragment)
            listFragment.add(0, fragment)
            // The resync moves the newest visible fragment to the front, which is normally the
            // target just placed there.
            synchronizeFragmentCache()
            block?.invoke()
        } catch (e: Exception) {
            KLog.eLog(e)
        }
    }

    /**
     * 回退Fragment
     * @param block 回退完成后的回调
     */
    fun backFragment(block: (() -> Unit)? = null) {
        if (!KUtils.isActivityValid()) {
            return
        }

        enqueueNavigationAction {
            if (!KUtils.isActivityValid()) return@enqueueNavigationAction

            try {
                // Returns false on an empty back stack; the cache is refreshed only after a real
                // pop, but block runs either way.
                if (fragmentManager.popBackStackImmediate()) {
                    getCurrentFragmentFromCache()
                }
                block?.invoke()
            } catch (e: Exception) {
                KLog.eLog(e)
            }
        }
    }

    /**
     * 获取当前处于栈顶的可见Fragment（从缓存中获取）
     * @return 可见Fragment 或 null（缓存为空）
     */
    fun getVisibleFragment(): Fragment? {
        // Resyncs with the manager first, so calling it also reorders listFragment.
        return try {
            // 直接返回缓存的第一个Fragment（栈顶）
            getCurrentFragmentFromCache()
        } catch (e: Exception) {
            KLog.eLog(e)
            null
        }
    }

    /**
     * 根据Fragment类名精准移除缓存与Manager中的实例
     * @param fragmentClassName 目标Fragment的全限定类名（如com.example.HomeFragment）
     * @return 移除结果（true=成功，false=失败/无匹配实例）
     */
    fun removeFragmentByClassName(fragmentClassName: String, needPopResult: Boolean = true): Boolean {
        // 前置校验：Activity/FragmentManager是否可用
        if (!KUtils.isActivityValid()) {
            return false
        }

        try {
            // 1. 从缓存列表中匹配目标Fragment实例
            val targetFragment = listFragment.find { fragment ->
                fragment::class.java.name == fragmentClassName
            }
            if (targetFragment == null) {
                KLog.eLog("缓存列表中未找到类名为 $fragmentClassName 的Fragment实例")
                return false
            }

            // 记录被移除Fragment是否为当前可见栈顶，用于后续处理
            val isTargetVisible = getVisibleFragment() == targetFragment

            // 2. 从缓存列表中移除目标Fragment
            listFragment.remove(targetFragment)

            // 3. 从FragmentManager中移除目标Fragment（强制移除，不显示动画）
            val transaction = fragmentManager.beginTransaction()
            transaction.remove(targetFragment)
            KLog.dLog("已从FragmentManager中移除: ${targetFragment.javaClass.simpleName}")

            // 4. 自动处理栈顶变化：若移除的是可见栈顶，切换下一个Fragment
            if (isTargetVisible) {
                // The visible target sat at index 0, so after its removal the next cached entry
                // becomes the new front.
                val nextVisibleFragment = listFragment.firstOrNull()
                if (nextVisibleFragment != null) {
                    if (nextVisibleFragment.isAdded) {
                        transaction.show(nextVisibleFragment)
                        transaction.setMaxLifecycle(nextVisibleFragment, Lifecycle.State.RESUMED)
                        KLog.dLog("已切换显示新的栈顶Fragment: ${nextVisibleFragment.javaClass.simpleName}")
                    } else {
                        transaction.add(containerViewGroup.id, nextVisibleFragment, nextVisibleFragment.javaClass.simpleName)
                        transaction.setMaxLifecycle(nextVisibleFragment, Lifecycle.State.RESUMED)
                    }
                } else {
                    KLog.dLog("所有Fragment都已被移除，容器变为空")
                }
            }

            // 5. 同步提交事务，保证操作立即生效
            transaction.commitAllowingStateLoss()
            // Runs the removal now, so the back-stack pop and the resync below see the new state.
            fragmentManager.executePendingTransactions()

            // 6. 可选：移除回退栈中同类名的条目（如果有）
            if (needPopResult) {
                // Pops back-stack entries down to and including one named by fragmentClassName,
                // which matches the names changeFragmentDetail gives; it returns false when no
                // entry has that name.
                KLog.dLog("清理回退栈中名为 $fragmentClassName 的条目，成功: ${fragmentManager.popBackStackImmediate(fragmentClassName, FragmentManager.POP_BACK_STACK_INCLUSIVE)}")
            }

            // Resyncs the cache after all changes, so index 0 again holds the visible fragment.
            getCurrentFragmentFromCache()

            return true
        } catch (e: Exception) {
            KLog.eLog(e)
            return false
        }
    }
}
