package callback

/**
 * Supplies a value (or runs an action when T is Unit) each time it is invoked.
 */
fun interface ActionCallback<T> {
    operator fun invoke(): T
}
