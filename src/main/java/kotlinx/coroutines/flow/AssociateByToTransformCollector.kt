/*
 * Writes each emitted value's transformed result into destination under its selected key, and
 * repeated keys keep the last.
 */
package kotlinx.coroutines.flow

class AssociateByToTransformCollector<T, K, V>(
    private val destination: MutableMap<K, V>,
    private val keySelector: suspend (T) -> K,
    private val valueTransform: suspend (T) -> V
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        destination.put(keySelector(value), valueTransform(value))
    }
}
