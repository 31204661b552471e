/*
 * Tracks one selected value per option group and checks it against rows of stock values, to find
 * which options are still available and which are selected. reset sizes the per-group arrays and
 * must run before any group-indexed call. bindGroup stores each group's options and marks any
 * option whose id equals checkId as pending. That pending option is used through
 * shouldTriggerPendingSelection and then completePendingSelection. changeSelection edits
 * selectedValues, and refreshSelectedOptions rebuilds checkedIds.
 */
package com.calrorix.liqws.vm.helper

import com.calrorix.liqws.utils.KUtils
import java.util.Collections

class SkuSelectionController(
    initialCheckId: String = "",
) {
    data class Option(
        val groupIndex: Int,
        val optionIndex: Int,
        val id: String,
        val value: String,
    )

    enum class Operation {
        SELECT,
        CANCEL,
    }

    private var selectedValues: Array<String> = emptyArray()
    private var boundOptions: Array<List<Option>> = emptyArray()
    private var checkId: String = initialCheckId
    private var lastCheckId: String = ""
    private var pendingOption: Option? = null
    private val checkedIds = mutableListOf<String>()
    /**
     * Read-only view of checkedIds: callers see later refreshes but cannot change the list.
     */
    private val readOnlyCheckedIds = Collections.unmodifiableList(checkedIds)

    fun reset(
        groupCount: Int,
        checkId: String,
    ) {
        selectedValues = Array(groupCount) { "" }
        boundOptions = Array(groupCount) { emptyList() }
        this.checkId = checkId
        this.lastCheckId = ""
        this.pendingOption = null
        checkedIds.clear()
    }

    fun bindGroup(
        groupIndex: Int,
        options: List<Option>,
    ): Int? {
        boundOptions[groupIndex] = options
        // If several options match checkId, the last one wins, both here and as pendingOption.
        var checkedIndex: Int? = null
        options.forEach { option ->
            if (option.id == checkId) {
                pendingOption = option
                checkedIndex = option.optionIndex
            }
        }
        return checkedIndex
    }

    fun shouldTriggerPendingSelection(): Boolean {
        // True only when reset has created groups and an option is pending. For example, with
        // pending id "a", checkId "a" and lastCheckId "a", it returns false, so that option is not
        // triggered again.
        return pendingOption != null &&
            selectedValues.isNotEmpty() &&
            (checkId != lastCheckId || pendingOption?.id != checkId)
    }

    fun completePendingSelection() {
        pendingOption?.id?.let {
            lastCheckId = it
            // Clearing checkId stops later bindGroup calls from marking the same option as pending
            // again.
            checkId = ""
            pendingOption = null
        }
    }

    fun availableOptions(stockValues: List<List<String>>): List<Option> =
        buildList {
            boundOptions.indices.forEach { groupIndex ->
                stockValues.forEach { values ->
                    // A stock row counts only if it agrees with every selection made in the other groups
                    val matchesOtherSelections =
                        selectedValues.indices.all { index ->
                            val selectedValue = selectedValues[index]
                            groupIndex == index ||
                                KUtils.isNull(selectedValue) ||
                                (index < values.size && selectedValue == values[index])
                        }
                    // Rows shorter than this group have no value for it and are skipped.
                    if (!matchesOtherSelections || groupIndex >= values.size) {
                        return@forEach
                    }

                    // An option is added once per matching row, so it can repeat. For example, two
                    // rows with "red" in group 0 add the red option twice.
                    boundOptions[groupIndex].forEach { option ->
                        if (values[groupIndex] == option.value) {
                            add(option)
                        }
                    }
                }
            }
        }

    fun savedClickValue(
        operation: Operation,
        option: Option,
    ): String {
        return when (operation) {
            // The saved value is the option's position within its group, as text.
            Operation.SELECT -> KUtils.emptyStringIfNull(option.optionIndex)
            Operation.CANCEL -> ""
        }
    }

    fun changeSelection(
        operation: Operation,
        option: Option,
    ): Array<String> {
        when (operation) {
            Operation.SELECT -> {
                selectedValues[option.groupIndex] = option.value
            }

            Operation.CANCEL -> {
                // Clears only the option's own group, if it holds this value.
                for (index in selectedValues.indices) {
                    if (index == option.groupIndex && selectedValues[index] == option.value) {
                        selectedValues[index] = ""
                        break
                    }
                }
            }
        }
        // Returns a copy, so callers cannot change selectedValues.
        return selectedValues.copyOf()
    }

    fun refreshSelectedOptions(): List<Option> {
        checkedIds.clear()
        return buildList {
            boundOptions.forEach { groupOptions ->
                groupOptions.forEach { option ->
                    selectedValues.forEachIndexed { index, selectedValue ->
                        if (index == option.groupIndex && selectedValue == option.value) {
                            checkedIds.add(option.id)
                            add(option)
                        }
                    }
                }
            }
        }
    }

    fun getCheckIds(): List<String> = readOnlyCheckedIds
}
