/*
 * Shows a filterable, letter-indexed city list and reports the chosen city back to the caller.
 * Text typed in the filter box and taps on rows go to the view model. Each new UI state replaces
 * the adapter's rows with the filtered cities. The adapter's own selection callback places the
 * city name in a bundle, publishes it as a fragment result on the parent fragment manager and then
 * navigates back. The side bar scrolls the list to the section of the letter being touched.
 */
package com.calrorix.liqws.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.calrorix.liqws.R
import com.calrorix.liqws.base.mvvm.BaseMVVMFragment
import com.calrorix.liqws.databinding.FragmentCityListBinding
import com.calrorix.liqws.state.city.CityListEvent
import com.calrorix.liqws.state.city.CityListUiState
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.ToastCustom
import com.calrorix.liqws.view.provinceselector.SideBar
import com.calrorix.liqws.view.provinceselector.SortAdapter
import com.calrorix.liqws.view.provinceselector.SortModel
import com.calrorix.liqws.vm.CityListViewModel

class CityListFragment :
    BaseMVVMFragment<FragmentCityListBinding, CityListUiState, CityListViewModel>() {

    fun interface OnSuccess {
        fun onBack(name: String)
    }

    override val viewModel: CityListViewModel by viewModels()
    private lateinit var adapter: SortAdapter

    companion object {
        /**
         * A listener must register on the parent fragment manager under this key, then read the
         * name from the bundle under KEY_CITY_NAME.
         */
        const val RESULT_CITY_SELECTED = "result_city_selected"
        const val KEY_CITY_NAME = "city_name"

        fun newInstance() = CityListFragment()
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentCityListBinding {
        return FragmentCityListBinding.inflate(inflater, container, false)
    }

    override fun setTitle(): String {
        return KUtils.getResString(R.string.check_phone)
    }

    override fun initView() {
        binding.sidrbar.mTextDialog = binding.dialog
        // The result is set before backFragment so it is already published when the fragment is
        // removed.
        adapter = SortAdapter(requireContext()) { cityName ->
            val result = Bundle().apply {
                putString(KEY_CITY_NAME, cityName)
            }
            parentFragmentManager.setFragmentResult(RESULT_CITY_SELECTED, result)
            mainActivity?.backFragment()
        }
        binding.countryLvcountry.adapter = adapter
    }

    override fun setupListeners() {
        binding.sidrbar.setOnTouchingLetterChangedListener(object : SideBar.OnTouchingLetterChangedListener {
            override fun onTouchingLetterChanged(letter: String) {
                // The first character's code is used as the section, so "B" gives 66. A position
                // of -1 leaves the scroll where it is.
                val position = adapter.getPositionForSection(letter.first().code)
                if (position != -1) {
                    binding.countryLvcountry.setSelection(position)
                }
            }
        })

        binding.countryLvcountry.setOnItemClickListener { parent, view, position, id ->
            if (AntiShake.check(view)) return@setOnItemClickListener
            // Rows that are null or not a SortModel are ignored.
            val model = adapter.getItem(position) as? SortModel ?: return@setOnItemClickListener
            viewModel.onCityClicked(model.name)
        }

        binding.filterEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // A null Editable becomes an empty string, so the filter always gets text. It
                // receives the whole field after each edit.
                viewModel.filter(KUtils.emptyStringIfNull(s))
            }
        })
    }

    override fun render(state: CityListUiState) {
        // Without this guard, a render before initView assigns the adapter would throw
        // UninitializedPropertyAccessException.
        if (::adapter.isInitialized) {
            adapter.updateListView(state.filteredCities)
        }
    }

    override fun handleEvent(event: Any) {
        // The base class handles the event first. Any event other than ShowMessage is then ignored
        // here.
        super.handleEvent(event)
        when (event) {
            is CityListEvent.ShowMessage -> ToastCustom.showToast(event.message)
            else -> Unit
        }
    }
}
