/*
 * Turns each emitted value into a pair and stores it in destination as key to value, so repeated
 * keys overwrite.
 */
package kotlinx.coroutines.flow

class AssociateToCollector<T, K, V>(
    private val destination: MutableMap<K, V>,
    private val transform: suspend (T) -> Pair<K, V>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val pair = transform.invoke(value)
        destination.put(pair.first, pair.second)
    }

}
