/*
 * Receives WeChat SDK callbacks: the API object created in initView parses the launching intent
 * once after the first resume, and later intents through onNewIntent. Each handled intent and
 * every callback goes to the view model, whose Finish event closes the activity in handleEvent.
 */
package com.calrorix.liqws.wxapi

import android.content.Intent
import android.view.LayoutInflater
import androidx.activity.viewModels
import com.calrorix.liqws.base.mvvm.BaseMVVMActivity
import com.calrorix.liqws.databinding.ActivityWxEntryBinding
import com.calrorix.liqws.state.pay.result.WxEntryEvent
import com.calrorix.liqws.state.pay.result.WxEntryUiState
import com.calrorix.liqws.utils.KLog
import com.calrorix.liqws.vm.WxEntryViewModel
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WXEntryActivity : BaseMVVMActivity<ActivityWxEntryBinding, WxEntryUiState, WxEntryViewModel>(), IWXAPIEventHandler {
    override val viewModel: WxEntryViewModel by viewModels()
    private lateinit var api: IWXAPI
    private var initialIntentHandled = false

    override fun createViewBinding(inflater: LayoutInflater): ActivityWxEntryBinding = ActivityWxEntryBinding.inflate(inflater)

    override fun shouldLoadDataOnCreate(): Boolean = false

    override fun initView() {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false)
    }

    override fun onPostResume() {
        super.onPostResume()
        // The launching intent is only dispatched to the WeChat SDK once
        if (!initialIntentHandled) {
            // The flag is set before dispatching, so an intent whose handling throws is still not
            // retried on a later resume.
            initialIntentHandled = true
            handleWxIntent(intent)
            viewModel.finishIfShareImageCallback()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent means later reads of intent return this one instead of the
        // launching intent.
        setIntent(intent)
        handleWxIntent(intent)
        viewModel.finishIfShareImageCallback()
    }
    /**
     * Any request or response, whatever its type or error code, leads to the same view model call.
     */
    override fun onReq(req: BaseReq) {
        viewModel.finishAfterWxCallback()
    }

    override fun onResp(resp: BaseResp) {
        viewModel.finishAfterWxCallback()
    }

    override fun render(state: WxEntryUiState) = Unit

    override fun handleEvent(event: Any) {
        super.handleEvent(event)
        // Other events still reach the base handler first; only Finish closes the activity.
        if (event is WxEntryEvent.Finish) {
            finish()
        }
    }

    private fun handleWxIntent(intent: Intent) {
        try {
            // The SDK parses the intent and calls onReq or onResp on this handler; exceptions are
            // only logged.
            api.handleIntent(intent, this)
        } catch (e: Exception) {
            KLog.eLog(e)
        }
    }
}
