/*
 * Tracks one pending voice room command and fails it if it is still pending after a fixed timeout.
 * The constructor builds a CommandResponseBuilder from the caller's block and starts a timer,
 * while onSuccess and onFail forward results to the registered handlers. The shared command map
 * decides whether the command is pending: when the timer fires, it counts as unanswered only if
 * this listener is still a value in that map.
 */
package com.netease.gl.service.nertc.interfaces

import androidx.annotation.IntDef
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.helper.BuildConfigHelper
import com.netease.gl.service.nertc.log.LogHelper
import com.netease.gl.service.nertc.ui.viewmodel.NeRtcViewModel
import com.netease.gl.serviceim.business.voiceroom.model.VoiceCommandEntity
import com.netease.xcrash.Util
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.net.SocketException
import java.util.concurrent.TimeUnit

class VoiceRoomCommandListener(
    val commandType: String,
    @Operation val operation: Int,
    commandListenerMap: HashMap<String, VoiceRoomCommandListener>,
    neRtcViewModel: NeRtcViewModel,
    response: CommandResponseBuilder.() -> Unit
) {

    companion object {
        const val OPERATION_CREATE_VOICE_ROOM = 1
        const val OPERATION_JOIN_VOICE_ROOM = 2
        const val OPERATION_LEAVE_VOICE_ROOM = 3
        const val OPERATION_CLOSE_VOICE_ROOM = 4

        const val TIME_OUT_IN_SECONDS = 5L
    }

    @IntDef(
        OPERATION_CREATE_VOICE_ROOM,
        OPERATION_JOIN_VOICE_ROOM,
        OPERATION_LEAVE_VOICE_ROOM,
        OPERATION_CLOSE_VOICE_ROOM
    )
    annotation class Operation

    /**
     * Applying the block at construction puts the handlers in place before the timer can fire.
     */
    private val commandResponse: CommandResponse? = CommandResponseBuilder().apply(response)
    /**
     * Nullable so the timer callbacks can drop the map and view model once they are no longer
     * needed.
     */
    private var cacheCommandListenerMap: HashMap<String, VoiceRoomCommandListener>? =
        commandListenerMap
    private var cacheViewModel: NeRtcViewModel? = neRtcViewModel
    private var timerDisposable: Disposable? = null

    init {
        // Fails the command when it is still pending after the timeout
        timerDisposable = Flowable.timer(TIME_OUT_IN_SECONDS, TimeUnit.SECONDS).compose(Rx2Schedulers.flowableIoToMain())
            .subscribe(
                Consumer {
                    if (hasListener()) {
                        cacheCommandListenerMap?.remove(commandType)
                        onFail(SocketException())
                        BuildConfigHelper.getInstance().isTest
                        // On a timed-out join, the view model also leaves the engine room with an
                        // EmptyBehaviorResult and then calls fallbackRoom.
                        val isJoinRoom = operation == OPERATION_JOIN_VOICE_ROOM
                        if (isJoinRoom) {
                            cacheViewModel?.engineLeaveRoom(EmptyBehaviorResult())
                            cacheViewModel?.fallbackRoom()
                            LogHelper.logExitNewHouseResult(Util.d(""), Util.d(""))
                        }

                    } else {
                        cacheCommandListenerMap = null
                        cacheViewModel = null
                    }
                    timerDisposable?.dispose()
                },
                Consumer {
                    cacheCommandListenerMap = null
                    cacheViewModel = null
                    timerDisposable?.dispose()
                }
            )

    }


    /**
     * Matches with containsValue, a linear scan using equals, which is identity here because the
     * class does not override it. Returns false once the map reference has been cleared.
     */
    fun hasListener(): Boolean {
        return cacheCommandListenerMap?.containsValue(this) ?: false
    }

    fun onFail(e: Throwable) {
        commandResponse?.onFail(e)
    }

    fun onSuccess(entity: VoiceCommandEntity) {
        commandResponse?.onSuccess(entity)
    }

}
