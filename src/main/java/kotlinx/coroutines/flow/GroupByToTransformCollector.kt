/*
 * Groups transformed emitted values into per-key lists in destination, appending them in emission
 * order.
 */
package kotlinx.coroutines.flow

class GroupByToTransformCollector<T, K, V>(
    private val keySelector: suspend (T) -> K,
    private val destination: MutableMap<K, MutableList<V>>,
    private val valueTransform: suspend (T) -> V
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val list = destination.getOrPut(keySelector(value)) { mutableListOf() }
        // The list is created before the transform runs, so a throwing transform leaves a new key
        // with an empty list.
        list.add(valueTransform(value))
    }
}
