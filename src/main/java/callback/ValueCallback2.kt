package callback

/**
 * Receives one value each time it is invoked.
 */
fun interface ValueCallback2<T> {
    operator fun invoke(value: T)
}
