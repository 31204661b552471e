package com.calrorix.liqws.vm

import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.base.mvvm.BaseViewModel
import com.calrorix.liqws.model.GiftCardModel
import com.calrorix.liqws.state.giftcard.GiftCardRecordEvent
import com.calrorix.liqws.state.giftcard.GiftCardRecordUiState
import com.calrorix.liqws.utils.FastjsonUtil
import com.calrorix.liqws.utils.KLog
import com.calrorix.liqws.utils.KUtils
import org.json.JSONArray
import org.json.JSONObject

/**
 * Rôle    : ViewModel de l’écran « Historique d’utilisation de la carte cadeau ».
 *
 * Flux :
 * - [start] déclenche [requestRefresh] (paramètre attendu : [KEY_ID]).
 *
 * Structure JSON :
 * - Lire chaîne imbriquée JSON de "Result".
 * - Récupérer le tableau "MemberGiftCardUseDetailList".
 * - Mapper chaque item en [GiftCardModel] (utilise [FastjsonUtil]).
 *
 */
class GiftCardRecordViewModel : BaseViewModel<GiftCardRecordUiState, GiftCardRecordEvent>() {
    companion object {
        const val KEY_ID = "id"
    }

    /**
     * État initial (valeurs par défaut de [GiftCardRecordUiState]).
     */
    override fun initUiState(): GiftCardRecordUiState = GiftCardRecordUiState()

    /**
     * Point d’entrée : charge l’historique à partir de l’id reçu en clé [KEY_ID].
     */
    override fun start(map: Map<String, String>) {
        // A missing key becomes an empty string, which the blank check in requestRefresh then
        // rejects.
        requestRefresh(KUtils.emptyStringIfNull(map[KEY_ID]))
    }

    /**
     * Recharge l’historique de la carte cadeau :
     * - Ne fait rien si une requête est en cours ou si [id] est vide.
     * - Appelle api/Member/MemberGiftCardUseDetailListGetFromID
     *   avec { "ID": id } via [BaseViewModel.executeNetworkRequest].
     * - Succès → l’état reçoit la liste ; erreur → l’état garde sa liste.
     */
    fun requestRefresh(id: String = uiState.value.id) {
        // Skips the call while a request is in flight, so responses cannot overlap. A blank id,
        // including a missing key, does nothing.
        if (uiState.value.isRequesting || id.isBlank()) return
        // The id is stored before the request, so a later requestRefresh() with no argument
        // reloads the same card.
        setState(uiState.value.copy(id = id, isRequesting = true))
        executeNetworkRequest({
            simpleRequest<List<GiftCardModel>>(
                url = MyApplication.myConfig.urlAPIFormat("api/Member/MemberGiftCardUseDetailListGetFromID"),
                params = mutableMapOf("ID" to id),
                onSuccess = {
                    setState(uiState.value.copy(
                        id = id,
                        list = it ?: listOf(),
                        isRequesting = false,
                        hasLoaded = true
                    ))
                },
                onError = {
                    setState(uiState.value.copy(
                        id = id,
                        isRequesting = false,
                        hasLoaded = true
                    ))
                },
                parseJson = { parseRecordList(it) },
                showError = false
            )
        })
    }

    /**
     * Parse la liste ; liste vide en cas d’erreur.
     */
    private fun parseRecordList(json: JSONObject): List<GiftCardModel> {
        return try {
            // "Result" holds a JSON string that is parsed a second time. If it is absent or not an
            // object, this throws and the catch below returns an empty list.
            val result: JSONArray? = JSONObject(json.optString("Result")).optJSONArray("MemberGiftCardUseDetailList")
            buildList<GiftCardModel> {
                if (result != null) {
                    for (i in 0 until result.length()) {
                        // Items that fail to map are skipped, so the list can be shorter than the
                        // array.
                        FastjsonUtil.jsonToBean(result.optString(i), GiftCardModel::class.java)?.run { add(this) }
                    }
                }
            }
        } catch (e: Exception) {
            KLog.eLog(e)
            listOf()
        }
    }
}
