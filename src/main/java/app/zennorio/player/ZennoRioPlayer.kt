/*
 * Declares what a cloud-game player exposes: starting a session with credentials, forwarding
 * Activity lifecycle events, sending files and messages, reporting play time and reading stats.
 * Results come back through callbacks rather than return values, as in queryState, start and
 * sendMessage. The callers own the credentials passed to start and the lifecycle calls must be
 * forwarded by the hosting screen.
 */
package app.zennorio.player

import android.content.Intent
import com.netease.gl.service.cg.zennorio.cloud.GlCloudMessageType
import com.netease.gl.service.cg.zennorio.cloud.GlVirtualDeviceType

interface ZennoRioPlayer {

    val cid: String
    val stats: ZennoRioStats

    fun queryState(onResult: (String?) -> Unit)
    fun start(
        bid: String, appid: String, channelId: String,
        accessKey: String, accessKeySecret: String, userToken: String,
        uid: String, appKey: String, gamePackageName: String,
        appChannel: String, cToken: String,
        onSuccess: () -> Unit, onFail: (String?) -> Unit
    )

    fun onActivityResult(requestCode: Int, result: Int, data: Intent?)
    fun onRestart(time: Int)
    fun onPause()
    fun onResume()
    fun onDestroy()
    fun onStart()
    fun onStop()
    fun sendFile(file: ZennoRioFile)
    fun uploadFile(file: ZennoRioFile)
    fun reportPlayTime(portrait: Boolean, playTime: Long)
    fun setConfigInfo(config: String) // 设置额外信息给云游戏；
    fun stop()
    fun setVirtualDeviceType(virtualDeviceType: GlVirtualDeviceType)
    /**
     * onResult is nullable, so a caller may send without waiting; when given, it receives a
     * success flag and an optional string.
     */
    fun sendMessage(payload: String, messageType: GlCloudMessageType, onResult: ((Boolean, String?) -> Unit)?) // 信息给云游戏
    fun setAppName(name:String)

}
