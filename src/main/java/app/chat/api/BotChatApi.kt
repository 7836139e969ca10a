/*
 * Declares bot chat requests on top of RequestExecutor. Every method returns an Observable except
 * two: canSendBotMessage answers at once with a Boolean, and submitBotEvaluate returns nothing.
 */
package app.chat.api

import io.reactivex.Observable
import com.netease.gl.serviceim.business.botp2p.helper.ActionType
import com.netease.gl.servicenet.executor.RequestExecutor

interface BotChatApi : RequestExecutor {
    
    fun sendBotCommand(botUid: String, botId: String, cmd: String, msgHistory: List<*>?): Observable<*>
    
    fun sendBotMessage(fromUid: String, msgId: String, toUid: String, requireErrorTip: Boolean): Observable<*>

    /**
     * Takes the same four arguments as sendBotMessage, so a caller can check with the same values
     * before sending.
     */
    fun canSendBotMessage(fromUid: String, msgId: String, toUid: String, requireErrorTip: Boolean): Boolean

    fun getBotInfo(uid: String): Observable<*>

    fun getBotMessageBySeq(botUid: String, seq: Int): Observable<*>

    fun submitBotEvaluate(botUid: String, agentBizSn: String, evaluateType: String)

    fun sendBotAction(actionType: ActionType, botId: String): Observable<*>
}
