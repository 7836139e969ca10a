/*
 * Contract for switching a stream's resolution, holding the switch flag and exchanging string
 * data.
 */
package app.zennorio.player

interface ResolutionSwitcher {
    var isSwitching: Boolean
    var resolutionId: String?

    fun onReceiveData(data: String)

    fun sendData(data: String)

    fun release()

    fun startSwitch()
}
