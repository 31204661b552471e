/*
 * Keys destination by each emitted value itself and stores its selected value, so equal values
 * keep the latest.
 */
package kotlinx.coroutines.flow

class AssociateWithToCollector<T, V>(
    private val destination: MutableMap<T, V>,
    private val valueSelector: suspend (T) -> V
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        destination.put(value, valueSelector(value))
    }
}
