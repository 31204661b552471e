/*
 * Runs the launch screen, which shows either the privacy agreement popup, a first-run guide pager
 * or a short splash, and then opens the main screen. handleData passes the agreement state and the
 * first-run flag to the view model, and render maps the WelcomeUiState it emits to one of these
 * steps. handleData runs on every window focus gain and on some new intents, so the guide is
 * guarded against being built twice. Accepting the agreement stores the flag and the current app
 * version. Leaving for the main screen forwards any push navigation message found in the intent.
 */
package com.calrorix.liqws.activity

import android.app.ActivityOptions
import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.imageview.ShapeableImageView
import com.calrorix.liqws.R
import com.calrorix.liqws.adapter.WelcomeViewPagerAdapter
import com.calrorix.liqws.base.mvvm.BaseMVVMActivity
import com.calrorix.liqws.callback.OnPopupWindowClickListener
import com.calrorix.liqws.databinding.ActivityWelcomeBinding
import com.calrorix.liqws.popupwindow.PWAgreement
import com.calrorix.liqws.receiver.PushNavigationMessageParser
import com.calrorix.liqws.state.welcome.WelcomeUiState
import com.calrorix.liqws.utils.KLog
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.LocationUtils
import com.calrorix.liqws.vm.WelcomeViewModel
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class WelcomeActivity : BaseMVVMActivity<ActivityWelcomeBinding, WelcomeUiState, WelcomeViewModel>() {
    companion object {
        private const val SPLASH_DELAY_MS = 100L
    }

    private var isAgree = false
    /**
     * This is the version stored at acceptance; the agreement only counts while it equals
     * KUtils.getVersion(), so a different version makes the check fail again.
     */
    private var agreementVersion = 0
    /**
     * Stops showGuide from adding the guide images a second time when handleData runs again on a
     * later focus gain.
     */
    private var isGuideShown = false

    override val viewModel: WelcomeViewModel by viewModels()
    internal val imgArray: IntArray by lazy { intArrayOf(R.drawable.module_guide_one, R.drawable.module_guide_two, R.drawable.module_guide_three) }
    private val onPageChangeCallback: ViewPager2.OnPageChangeCallback by lazy {
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // The continue button shows only on the last page, for example position 2 of the
                // three images; on other pages the indicator shows instead.
                if (position == imgArray.size - 1) {
                    binding.btnOk.visibility = View.VISIBLE
                    binding.indicator.visibility = View.GONE
                } else {
                    binding.btnOk.visibility = View.GONE
                    binding.indicator.visibility = View.VISIBLE
                }
            }
        }
    }
    /**
     * Read on first access and cached for the activity's lifetime; it defaults to true when
     * nothing is stored.
     */
    private val isFirst: Boolean by lazy { spUtils.getBooleanData("welcome", true) }
    private val imageViews: MutableList<View> by lazy { mutableListOf() }
    private val adapter: WelcomeViewPagerAdapter by lazy { WelcomeViewPagerAdapter() }
    private val pwAgreement: PWAgreement by lazy { PWAgreement(mActivity) }

    override fun createViewBinding(inflater: LayoutInflater): ActivityWelcomeBinding {
        return ActivityWelcomeBinding.inflate(inflater)
    }

    override fun initView() {
        isAgree = spUtils.getBooleanData("sp_agreen")
        agreementVersion = spUtils.getInt("sp_agreen_version")
        // The web view is preloaded only when the stored flag is false, which is the case where
        // the agreement popup can appear.
        if (!isAgree) viewModel.preloadWebView()

        // start viewpager pics
        binding.viewPager.adapter = adapter
    }

    override fun setupListeners() {
        binding.btnOk.setOnClickListener { viewModel.onContinueRequested() }
        binding.viewPager.registerOnPageChangeCallback(onPageChangeCallback)
        pwAgreement.setSuccessClick(object : OnPopupWindowClickListener {
            override fun onClick(position: Int) {
                when (position) {
                    0 -> {
                        //同意
                        spUtils.setBooleanData("sp_agreen", true)
                        // Storing the current version lets the checks in handleData and
                        // onNewIntent pass from now on.
                        agreementVersion = KUtils.getVersion()
                        spUtils.setInt("sp_agreen_version", agreementVersion)
                        isAgree = true
                        LocationUtils.getInstance().locationInit()
                        // Re-runs the decision now that acceptance is recorded, so the flow goes
                        // on without waiting for another focus change.
                        handleData()
                    }
                    1 -> {
                        //不同意
                        mActivity.finish()
                    }
                }
            }
        })
    }

    override fun render(state: WelcomeUiState) {
        when (state) {
            WelcomeUiState.Init -> Unit
            WelcomeUiState.AgreementNeeded -> pwAgreement.shoPopWindow(binding.viewPager)
            WelcomeUiState.ShowGuide -> showGuide()
            WelcomeUiState.ShowSplash -> showSplash()
            WelcomeUiState.NavigateToMain -> startActivity()
        }
    }

    internal fun handleData() {
        try {
            // The first argument is true only for acceptance at the current version; for example,
            // accepted at version 5 but now at version 6 gives false.
            viewModel.onWelcomeDisplayRequested(isAgree && agreementVersion == KUtils.getVersion(), isFirst)
        } catch (e: Exception) {
            KLog.eLog(e)
        }
    }

    private fun showGuide() {
        try {
            if (isGuideShown) return
            for (i in imgArray) {
                imageViews.add(initImage(KUtils.getResDrawable(i)))
            }
            isGuideShown = true
            binding.indicator.visibility = View.VISIBLE
            adapter.setViewsAndNotify(imageViews)
            //设置指示灯view pager
            binding.indicator.setViewPager(binding.viewPager)
        } catch (e: Exception) {
            KLog.eLog(e)
        }
    }

    private fun showSplash() {
        lifecycleScope.launch {
            // Waits SPLASH_DELAY_MS (100 ms) before asking to continue; lifecycleScope cancels
            // this if the activity is destroyed first.
            delay(SPLASH_DELAY_MS.toDuration(DurationUnit.MILLISECONDS))
            viewModel.onContinueRequested()
            delay(SPLASH_DELAY_MS.toDuration(DurationUnit.MILLISECONDS))
        }
    }

    private fun initImage(dra: Drawable?): ShapeableImageView {
        val imageView = ShapeableImageView(mActivity)
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        imageView.layoutParams = params
        // A null drawable leaves the image view empty instead of failing.
        dra?.let { imageView.setImageDrawable(it) }
        imageView.scaleType = ImageView.ScaleType.FIT_XY
        return imageView
    }

    private fun startActivity() {
        spUtils.setBooleanData("welcome")
        val navigationMessage = PushNavigationMessageParser.fromIntent(intent)
        // Falls back to a plain MainActivity intent when no push navigation message is found.
        val targetIntent = navigationMessage?.toMainActivityIntent(mActivity) ?: Intent(mActivity, MainActivity::class.java)
        startActivity(
            targetIntent,
            ActivityOptions.makeCustomAnimation(mActivity, R.anim.fade_in, R.anim.fade_out).toBundle()
        )
        mActivity.finish()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) handleData()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent lets startActivity parse the push message from this new
        // intent.
        setIntent(intent)
        // This uses the same current-version acceptance check as handleData plus not-first-run;
        // when both hold, the welcome flow is skipped.
        if (isAgree && agreementVersion == KUtils.getVersion() && !isFirst) {
            startActivity()
        } else {
            handleData()  // 除了开屏白屏还得处理  弹出隐私协议和开屏欢迎页
        }
    }

    override fun onDestroy() {
        binding.viewPager.unregisterOnPageChangeCallback(onPageChangeCallback)
        super.onDestroy()
    }
}
