/*
 * Adds chat-room @-mention handling on top of AitManager: it opens a contact picker, then inserts
 * the chosen robot, member or everyone mention at the cursor. Mentions are coloured by type, and
 * robot quick-instruction keywords are recorded. Every mention and instruction is stored in a
 * ChatRoomAitContactsModel, which initAitContactsModel creates and the public accessors cast back
 * to. The delete-to-bot-end callback is kept on the manager and handed to each model as it is
 * created or replaced. Robot colouring is applied again whenever updateAitContactsModel rebuilds
 * mention state from an Editable.
 */
package com.netease.gl.business.ait

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import androidx.core.util.Consumer
import androidx.core.util.Pair
import androidx.fragment.app.Fragment
import com.netease.gl.business.chatroom.activity.ChatroomAitContactActivity
import com.netease.gl.coreim.chat.team.interfaces.TeamMember
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.im.R
import com.netease.gl.service.base.util.UISpecialHelper
import com.netease.gl.serviceim.business.chatroom.interfaces.NimRobotInfo
import com.netease.gl.serviceim.business.chatroom.model.ChatRoomAitMember
import com.netease.gl.serviceim.business.chatroom.model.bot.BotCmd
import com.netease.xcrash.Util

class ChatRoomAitManager(context: Context?, var serverId: String?, var channelId: String?) : AitManager(context) {
    /**
     * Stored here so initAitContactsModel and updateAitContactsModel can hand it to each new
     * model, not only to the current one.
     */
    private var onDeleteToAitBotEndCallback: Consumer<String?>? = null
    private val aitRobotSpan: Any
        get() = ForegroundColorSpan(UISpecialHelper.getColor(this.context, R.color.nim_chatroom_ait_robot))
    private val aitSpan: Any
        get() = ForegroundColorSpan(UISpecialHelper.getColor(this.context, R.color.nim_chatroom_ait))

    /**
     * Only records the instruction at the cursor and inserts no text, unlike
     * insertAitBotQuickInstruction, which also adds the keyword to the input.
     */
    fun addAitBotQuickInstruction(botId: String?, botCmd: BotCmd?) {
        if (TextUtils.isEmpty(botId) || botCmd == null) {
            return
        }
        val keyword = botCmd.keyword
        (this.aitContactsModel as ChatRoomAitContactsModel).addAitBotQuickInstruction(botId, botCmd, keyword, curPos)
    }

    /**
     * The cast holds because getModelClass and initAitContactsModel both use
     * ChatRoomAitContactsModel.
     */
    val aitBot: Map<String, List<BotCmd?>>?
        get() = (this.aitContactsModel as ChatRoomAitContactsModel).getAitBot()

    fun getAitChatroomMember(): List<ChatRoomAitMember?>? {
        return (this.aitContactsModel as ChatRoomAitContactsModel).getAitChatroomMember()
    }

    override fun getModelClass(): Class<out AitContactsModel?>? {
        return ChatRoomAitContactsModel::class.java
    }

    override fun initAitContactsModel() {
        aitContactsModel = ChatRoomAitContactsModel()
        (aitContactsModel as ChatRoomAitContactsModel).setOnDeleteToAitBotEndCallback(onDeleteToAitBotEndCallback)
    }

    /**
     * Returns false and changes nothing if the id or name is empty.
     */
    fun insertAitBot(botId: String?, name: String?): Boolean {
        if (TextUtils.isEmpty(botId) || TextUtils.isEmpty(name)) {
            return false
        } else {
            // Removes the character just before the cursor so the mention takes its place; at
            // position 0 there is nothing to remove.
            if (curPos > 0) {
                listener.onTextDelete(Util.d(""), curPos - 1)
            }
            // Type 1 marks a robot mention, which setAitColor draws in the robot colour.
            insertAitMemberInner(botId, name, 1, curPos, true, true)
            
            return true
        }
    }

    fun insertAitBotQuickInstruction(botId: String?, botCmd: BotCmd?) {
        insertAitBotQuickInstruction(botId, botCmd, curPos)
    }

    /**
     * The keyword is inserted at start, and the model is then told about the insertion before the
     * instruction is recorded at the same offset, so its positions take the new text into account.
     */
    fun insertAitBotQuickInstruction(botId: String?, botCmd: BotCmd?, start: Int) {
        if (TextUtils.isEmpty(botId) || botCmd == null) {
            return
        }
        val keyword = botCmd.keyword
        val listener = this.listener
        if (listener != null) {
            // The inserted keyword must not be treated as user typing
            ignoreTextChange = true
            listener.onTextAdd(keyword!!, start, keyword.length, true)
            ignoreTextChange = false
        }
        // Runs even without a listener, so the model can expect text that was never actually
        // added.
        aitContactsModel.onInsertText(start, keyword)
        (this.aitContactsModel as ChatRoomAitContactsModel).addAitBotQuickInstruction(botId, botCmd, keyword, start)
    }

    override fun onActivityResult(fragment: Fragment?, requestCode: Int, resultCode: Int, data: Intent?): Pair<Int, String>? {
        // The request code 16 matches the one onInputAt passes to the picker; any other code or
        // result goes straight to the superclass.
        return if (requestCode == 16 && resultCode == Activity.RESULT_OK) {
            val type = data?.getIntExtra(Util.d(""), -1)
            val deletedText: String = Util.d("")
            // Type 3 inserts the everyone mention, using a localized display name.
            if (type != null && type == 3) {
                if (curPos > 0) {
                    listener.onTextDelete(deletedText, curPos - 1)
                }
                insertAitMemberInner(Util.d(""), AppProfile.getContext().getString(R.string.serviceuikit_ait_manager_all_members1), 3, curPos, true, true)
                return Pair<Int, String>(3, Util.d(""))
            }
            val aitMemberKey: String = Util.d("")
            // Type 1 with no robot extra returns null without calling the superclass.
            if (type != null && type == 1) {
                val robotInfo = data?.getSerializableExtra(aitMemberKey) as NimRobotInfo?
                if (robotInfo != null) {
                    val botId = robotInfo.botId
                    insertAitBot(botId, robotInfo.name)
                    return Pair<Int, String>(1, botId)
                }
                return null
            } else if (type != null && type == 2) {
                // A member with no account also returns null, and the input is left as it was.
                val member = data?.getSerializableExtra(aitMemberKey) as TeamMember?
                if (member != null) {
                    val account = member.account
                    if (account != null) {
                        val name = AitManager.getAitTeamMemberName(member)
                        if (curPos > 0) {
                            listener.onTextDelete(deletedText, curPos - 1)
                        }
                        insertAitMemberInner(account, name, type, curPos, true, true)
                        return Pair<Int, String>(2, account)
                    }
                }
                return null
            }
            // Reached only for a type outside 1 to 3, or when the extra is missing and reads as
            // -1.
            super.onActivityResult(fragment, requestCode, resultCode, data)
        } else {
            super.onActivityResult(fragment, requestCode, resultCode, data)
        }
    }

    override fun onInputAt() {
        // orEmpty turns null ids into empty strings before the picker is started.
        ChatroomAitContactActivity.startForResult(context, serverId.orEmpty(), channelId.orEmpty(), 16)
    }

    override fun setAitColor(type: Int, content: String): CharSequence? {
        val ret = SpannableString(content)
        // Type 1 gets the robot colour; every other type, including 2 and 3, gets the general
        // mention colour.
        if (type == 1) {
            ret.setSpan(aitRobotSpan, 0, content.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else {
            ret.setSpan(aitSpan, 0, content.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return ret
    }

    fun setOnDeleteToAitBotEndCallback(onDeleteToAitBotEndCallback: Consumer<String?>?) {
        this.onDeleteToAitBotEndCallback = onDeleteToAitBotEndCallback
        (this.aitContactsModel as ChatRoomAitContactsModel).setOnDeleteToAitBotEndCallback(onDeleteToAitBotEndCallback)
    }

    /**
     * The superclass may replace aitContactsModel, so the callback is attached again afterwards.
     */
    override fun updateAitContactsModel(aitContactsModel: AitContactsModel?, editable: Editable) {
        super.updateAitContactsModel(aitContactsModel, editable)
        (this.aitContactsModel as ChatRoomAitContactsModel).setOnDeleteToAitBotEndCallback(onDeleteToAitBotEndCallback)
        val details = allAitDetail
        // Re-apply the robot colour to every robot mention in the text
        for (detail in details) {
            val account: String = detail.component2()
            val type: Int = detail.component3()
            val poses: List<kotlin.Pair<Int, Int>> = detail.component4()
            if (type == 1) {
                for (posPair in poses) {
                    val start: Int = posPair.component1()
                    val end: Int = posPair.component2()
                    // end is inclusive, so start 3 and end 7 replace five characters, positions 3
                    // to 7. A range that runs to the last character or beyond is skipped.
                    if (end < editable.length) {
                        ignoreTextChange = true
                        val span: Spannable = SpannableString(account)
                        span.setSpan(aitRobotSpan, 0, span.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        // Replacing text would otherwise reach the change listener as an edit, so
                        // the flag is held around it.
                        editable.replace(start, end + 1, span)
                        ignoreTextChange = false
                    }
                }
            }
        }
    }
}
