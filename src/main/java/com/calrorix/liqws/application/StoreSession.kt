/*
 * Tracks the selected store and the stores available to choose from.
 */
package com.calrorix.liqws.application

import com.calrorix.liqws.model.StoreModel

import java.util.Collections

class StoreSession {
    var current: StoreModel = StoreModel()
        private set

    private var entries: MutableList<StoreModel> = mutableListOf()
    var availableStores: List<StoreModel> = Collections.unmodifiableList(entries)
        private set

    fun select(store: StoreModel) {
        current = store
    }

    /**
     * Edits the selected StoreModel in place, so the object passed to select changes too.
     */
    fun updateDisplayName(name: String) {
        current.supplierDisplayName = name
    }

    fun updateCurrentId(id: String) {
        current.ID = id
    }

    /**
     * Copies the stores into a fresh list and view, then sorts them by disTance ascending. Views
     * taken earlier keep showing the old list.
     */
    fun replaceAvailableStores(stores: List<StoreModel>) {
        entries = stores.toMutableList()
        availableStores = Collections.unmodifiableList(entries)
        entries.sortWith(compareBy { it.disTance })
    }

    /**
     * Refills the current list without sorting, so existing views see the stores in the given
     * order.
     */
    fun updateAvailableStoresInPlace(stores: List<StoreModel>) {
        entries.clear()
        entries.addAll(stores)
    }
}
