/*
 * Gathers report parameters for one chatroom channel page when the page is constructed. In init it
 * reads the channel, the chatroom, the current user's member record and the joined-chatroom lookup
 * once, through the chatroom manager. It turns each value into a string field through the report
 * helper. The fields therefore reflect state at construction time only and do not update later.
 */
package chatroom.channel

import com.netease.gl.business.chatroom.utils.ChatRoomManager
import com.netease.gl.business.chatroom.utils.ChatRoomReportHelper
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.glbase.log.page.param.Param

class ChatroomChannelPage(pageKey: String, chatroomId: String, channelId: String) : Param(pageKey) {
    private var key = ""
    private var channel_id = ""
    private var name = ""
    private var server_id = ""
    private var server_name = ""
    private var group_id = ""
    private var square_id = ""
    private var is_join = ""
    private var member_type = ""
    private var all_silence = ""

    init {
        key = pageKey
        val channel = ChatRoomManager.getChannel(channelId)
        val chatroom = ChatRoomManager.getChatroom(chatroomId)
        // Looks up the signed-in user's member record for this chatroom and channel. Together with
        // the join flag, it feeds member_type.
        val me = ChatRoomManager.getChatroomMember(
            chatroomId,
            channelId,
            RepoHelper.getUid()
        )

        ChatRoomManager.getJoinedChatroom(chatroomId)
            .let { joinedChatroom ->
                val isInChatroom = joinedChatroom != null

                this.channel_id = ChatRoomReportHelper.formatValue(channelId)
                this.name = ChatRoomReportHelper.formatValue(channel?.name)
                this.server_id = ChatRoomReportHelper.formatValue(chatroomId)
                this.server_name = ChatRoomReportHelper.formatValue(chatroom?.name)
                this.group_id = ChatRoomReportHelper.formatValue(channel?.groupName)
                this.square_id = ChatRoomReportHelper.formatValue(chatroom?.squareId)
                // Joined means the joined-chatroom lookup returned non-null, giving "1"; otherwise
                // the value is "0".
                this.is_join = if (isInChatroom) "1" else "0"
                this.member_type = ChatRoomReportHelper.formatMemberType(me, isInChatroom)
                // "1" only when the channel exists and allSilence is true. A missing channel, or a
                // false flag, gives "2".
                this.all_silence = if (channel?.allSilence == true) {
                    "1"
                } else {
                    "2"
                }
            }
    }
}
