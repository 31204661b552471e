package com.calrorix.liqws.vm

import com.calrorix.liqws.R
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.base.mvvm.BaseViewModel
import com.calrorix.liqws.net.base.HttpRequest
import com.calrorix.liqws.net.base.RequestResult
import com.calrorix.liqws.state.city.CityListEvent
import com.calrorix.liqws.state.city.CityListUiState
import com.calrorix.liqws.utils.FastjsonUtil
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.view.provinceselector.CharacterParser
import com.calrorix.liqws.view.provinceselector.PinyinComparator
import com.calrorix.liqws.view.provinceselector.SortModel
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import java.util.Locale

class CityListViewModel : BaseViewModel<CityListUiState, Any>() {
    private val characterParser by lazy { CharacterParser() }
    private val pinyinComparator by lazy { PinyinComparator() }

    private val defaultCities = listOf(
        KUtils.getResString(R.string.label_short_text_83),
        KUtils.getResString(R.string.label_short_text_61),
        KUtils.getResString(R.string.label_short_text_59),
        KUtils.getResString(R.string.label_short_text_92),
        KUtils.getResString(R.string.label_short_text_81),
        KUtils.getResString(R.string.label_short_text_98),
        KUtils.getResString(R.string.label_short_text_66),
        KUtils.getResString(R.string.label_short_text_87),
        KUtils.getResString(R.string.label_city),
        KUtils.getResString(R.string.label_short_text_93),
        KUtils.getResString(R.string.label_short_text_90),
        KUtils.getResString(R.string.label_short_text_75),
        KUtils.getResString(R.string.label_short_text_88),
        KUtils.getResString(R.string.label_short_text_77),
        KUtils.getResString(R.string.label_short_text_64),
        KUtils.getResString(R.string.label_short_text_84),
        KUtils.getResString(R.string.label_short_text_82)
    )

    override fun initUiState(): CityListUiState {
        return CityListUiState()
    }

    override fun start(map: Map<String, String>) {
        requestCityList()
    }

    /**
     * A blank keyword restores the full list; otherwise a city matches if its name contains the
     * keyword or its pinyin starts with it, both case-sensitive.
     */
    fun filter(keyword: String) {
        setState(
            uiState.value.copy(
                filteredCities = (if (keyword.isBlank()) {
                    uiState.value.cities
                } else {
                    uiState.value.cities.filter { sortModel ->
                        sortModel.name.contains(keyword) || characterParser.getSelling(sortModel.name)
                            .startsWith(keyword)
                    }
                }).sortedWith(pinyinComparator)
            )

        )
    }

    fun onCityClicked(city: String) {
        sendEvent(CityListEvent.ShowMessage(city))
    }

    private fun requestCityList() {
        executeNetworkRequest({
            val requestUrl = MyApplication.myConfig.urlAPIFormat("api/Supplier/SupplierCityListGet")

            withContext(mainDispatcher) {
                val result = HttpRequest.getData(
                    requestUrl,
                    mutableMapOf(),
                    parseErrorMessage = null,
                    parseJson = ::parseCityList
                )

                when (result) {
                    is RequestResult.Success -> {
                        // Fall back to the built-in cities when the server returns none
                        val cities = result.data.orEmpty().ifEmpty { buildDefaultCityList() }
                        // Builds a fresh state, so any filter applied earlier is dropped and
                        // filteredCities starts as the full list.
                        setState(
                            CityListUiState(
                                cities = cities,
                                filteredCities = cities,
                                hasLoaded = true
                            )
                        )
                        updateStateFromRequest(result, false)
                    }

                    is RequestResult.Failure -> {
                        // A failed request still leaves a usable list by showing the built-in
                        // cities.
                        val cities = buildDefaultCityList()
                        setState(
                            CityListUiState(
                                cities = cities,
                                filteredCities = cities,
                                hasLoaded = true
                            )
                        )
                        updateStateFromRequest(result, false)
                    }
                }
            }
        })
    }

    private fun parseCityList(json: JSONObject): List<SortModel> {
        val resultText = json.optString("Result")
        // Result holds the city groups as a JSON string, so it is parsed a second time; a missing
        // or malformed value yields an empty list, which the success branch then replaces with the
        // built-in cities.
        val resultArray = runCatching { JSONArray(resultText) }.getOrNull() ?: return emptyList()
        val cities = mutableListOf<SortModel>()

        for (i in 0 until resultArray.length()) {
            val item = resultArray.optJSONObject(i) ?: continue
            val cityArray = item.optJSONArray("CityList") ?: continue
            for (j in 0 until cityArray.length()) {
                // Entries that cannot be mapped to SortModel are skipped rather than failing the
                // whole parse.
                val sortModel = FastjsonUtil.jsonToBean(cityArray.optString(j), SortModel::class.java) ?: continue
                cities += normalizeCityModel(sortModel)
            }
        }

        // Sorted here so both the remote list and filtered views start in pinyin order.
        return cities.sortedWith(pinyinComparator)
    }

    private fun buildDefaultCityList(): List<SortModel> {
        return defaultCities
            .map { SortModel(name = it) }
            .map(::normalizeCityModel)
            .sortedWith(pinyinComparator)
    }

    // Uses the area name when present and derives the pinyin initial; non-letters sort under "#"
    private fun normalizeCityModel(model: SortModel): SortModel {
        val name = if (model.areaName.isBlank()) model.name else model.areaName
        val sortLetters = characterParser
            .getSelling(name)
            .take(1)
            .uppercase(Locale.ROOT)

        // Mutates and returns the same instance, so callers see the updated name and sortLetters
        // on the model they passed in.
        return model.apply {
            this.name = KUtils.emptyStringIfNull(name)
            // Only a single ASCII letter A to Z counts; an empty pinyin result, a digit or any
            // other character falls under "#".
            this.sortLetters = if (sortLetters.matches(Regex("[A-Z]"))) sortLetters else "#"
        }
    }
}
