/*
 * Appends each emitted value to the list in destination for its selected key, creating that list
 * on the key's first use.
 */
package kotlinx.coroutines.flow

class GroupByToCollector<T, K>(
    private val keySelector: suspend (T) -> K,
    private val destination: MutableMap<K, MutableList<T>>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        destination.getOrPut(keySelector(value)) { mutableListOf() }.add(value)
    }
}
