package com.calrorix.liqws.vm

import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.base.mvvm.BaseViewModel
import com.calrorix.liqws.model.AccountModel
import com.calrorix.liqws.net.base.HttpRequest
import com.calrorix.liqws.net.base.RequestResult
import com.calrorix.liqws.state.invitation.InvitationWithGiftsEvent
import com.calrorix.liqws.state.invitation.InvitationWithGiftsUiState
import com.calrorix.liqws.utils.FastjsonUtil
import com.calrorix.liqws.utils.KLog
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/**
 * 有赠送邀请记录Activity ViewModel
 */
class InvitationWithGiftsViewModel : BaseViewModel<InvitationWithGiftsUiState, InvitationWithGiftsEvent>(){
    override fun initUiState(): InvitationWithGiftsUiState {
        return InvitationWithGiftsUiState()
    }

    override fun start(map: Map<String, String>) {
        requestRecord()
    }

    private fun requestRecord() {
        // A call made while a request is still running is dropped, so the list is never fetched
        // twice at once.
        if (uiState.value.isRequesting) return
        setState(uiState.value.copy(isRequesting = true))
        executeNetworkRequest(showLoading = false) {
            val url = MyApplication.myConfig.urlAPIFormat("api//Member/MemberShareListGet")
            withContext(mainDispatcher){
                val result = HttpRequest.getData(
                    url,
                    mutableMapOf(),
                    parseErrorMessage = null,
                    parseJson = ::parseRecordList
                )
                when(result) {
                    is RequestResult.Success -> {
                        // The whole list comes back in one call with no paging, so hasLoaded is
                        // set right away. Null data becomes an empty list.
                        setState(uiState.value.copy(list = result.data ?: emptyList(), isRequesting = false, hasLoaded = true))
                        updateStateFromRequest(result, false)
                    }
                    is RequestResult.Failure ->{
                        // isRequesting is cleared on failure too, so a later call can retry. The
// earlier list is kept.
                        setState(uiState.value.copy(isRequesting = false, hasLoaded = true))
                        updateStateFromRequest(result, false)
                    }
                }
                result
            }
        }
    }

    private fun parseRecordList(json: JSONObject): List<AccountModel> {
        return try {
            // Result holds JSON text, so it is parsed a second time. Any parse error is logged and
            // gives an empty list instead of a failed request.
            val resultJson = JSONObject(json.optString("Result"))
            val modelListArray: JSONArray? = resultJson.optJSONArray("ModelList")

            val recordList = mutableListOf<AccountModel>()
            if (modelListArray != null) {
                for (i in 0 until modelListArray.length()) {
                    val itemJson = modelListArray.optString(i)
                    // Items that do not convert are skipped, not added as null.
                    FastjsonUtil.jsonToBean(itemJson, AccountModel::class.java)?.let { recordList.add(it) }
                }
            }
            recordList
        } catch (e: Exception) {
            KLog.eLog(e)
            emptyList()
        }
    }

}
