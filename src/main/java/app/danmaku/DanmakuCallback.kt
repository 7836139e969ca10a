/*
 * Receives the outcome of one show attempt: shown, or failed or dismissed with an optional reason.
 */
package app.danmaku

interface DanmakuCallback {
    fun onShown()

    fun onFailed(reason: String?)

    fun onDismissed(reason: String?)
}
