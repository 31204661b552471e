/*
 * Puts each emitted value into destination under its selected key, so a repeated key keeps the
 * latest value.
 */
package kotlinx.coroutines.flow

class AssociateByToCollector<T, K>(
    private val destination: MutableMap<K, T>,
    private val keySelector: suspend (T) -> K
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        destination.put(keySelector(value), value)
    }
}
