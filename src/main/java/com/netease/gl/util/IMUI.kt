/*
 * Implements the UI interface as a stateless object that answers "is this context a given
 * activity" queries and routes navigation requests to the chat, team, sticker and emoji screens.
 * Each launcher forwards its arguments to a static start helper on the target activity or to
 * NimUIKit/NimUIKitImpl. Every float variant does nothing when the context is null, and either
 * calls a startFloat helper or passes NimUIKit a SerializableMap that carries a single boolean
 * flag. The sticker manager is opened through an explicit Intent, and the feed game card dialog is
 * built here and linked to the calling fragment when that fragment is a GLFragment.
 */
package com.netease.gl.util

import android.content.Context
import android.content.Intent
import android.view.View

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

import com.netease.gl.api.NimUIKit
import com.netease.gl.api.model.session.SessionCustomization
import com.netease.gl.business.chatroom.activity.ChatroomRoleSelectActivity
import com.netease.gl.business.chatroom.activity.ChatroomSettingActivity
import com.netease.gl.business.chatroomlist.ChatroomPickActivity
import com.netease.gl.business.feed.FeedGameCardDialogFragment
import com.netease.gl.business.gamecard.GameCardRoleSelectActivity
import com.netease.gl.business.sticker.activity.EmojiPreviewActivity
import com.netease.gl.business.sticker.activity.StickerCategoryManagerActivity
import com.netease.gl.business.sticker.activity.StickerDetailsActivity
import com.netease.gl.business.sticker.activity.StickerManagerActivity
import com.netease.gl.business.teammanage.activity.ApplyJoinTeamActivity
import com.netease.gl.business.teammanage.activity.SimpleTeamInfoActivity
import com.netease.gl.common.ui.dialog.PopupWindowPrivilegeSticker
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.coreim.chat.common.interfaces.MsgAttachment
import com.netease.gl.coreim.chat.team.interfaces.Team
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.impl.NimUIKitImpl
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.serviceim.api.UI
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.serviceim.entity.SerializableMap
import com.netease.gl.session.game.activity.GameP2PMessageActivity
import com.netease.gl.session.gamegroup.activity.GameGangMessageActivity
import com.netease.gl.session.gamegroup.activity.GameGroupMessageActivity
import com.netease.gl.session.officialservice.activity.ServiceMessageActivity
import com.netease.xcrash.Util

/*
 * IM切面实现
 */
object IMUI : UI {
    /**
     * The is check matches only when the runtime context is itself this activity, so a wrapping
     * context that is not a subclass returns false.
     */
    override fun isChatroomPickActivity(context: Context): Boolean {
        return context is ChatroomPickActivity
    }

    override fun isChatroomRoleSelectActivity(context: Context): Boolean {
        return context is ChatroomRoleSelectActivity
    }

    override fun isChatroomSettingActivity(context: Context): Boolean {
        return context is ChatroomSettingActivity
    }

    /**
     * The context is nullable here, and a null context makes the is check false instead of
     * throwing.
     */
    override fun isGameCardRoleSelectActivity(context: Context?): Boolean {
        return context is GameCardRoleSelectActivity
    }
    //显示超级贴纸权限tips
    override fun showPrivilegeSticker(context: Context, unlockLevel: Int, widgetReply: View, anchorView: View) {
        // The unlock level is set before show is called, and the popup instance is not kept, so
        // nothing here can dismiss it later.
        PopupWindowPrivilegeSticker(context).apply {
            this.setUnlockLevel(unlockLevel)
            this.show(widgetReply,anchorView)
        }
    }
    //跳转到ai聊天页
    override fun startAiPetSession(context: Context?, account: String, anchor: IMMessage?, extension: SerializableMap?){
        // Unlike the other session launchers, this one calls NimUIKitImpl directly rather than the
        // NimUIKit facade.
        NimUIKitImpl.startAiPetSession(context, account, anchor, extension);
    }
    //跳转到用户游龙申请入群页
    override fun startApplyJoinTeamActivity(context: Context?, team: Team){
        // This overload takes a whole Team, while the overload below takes the team id, team name
        // and referring page id separately.
        ApplyJoinTeamActivity.start(context, team);
    }
    //跳转到用户游龙申请入群页
    override fun startApplyJoinTeamActivity(context: Context?, teamId: String, teamName: String, referPageId: String){
        ApplyJoinTeamActivity.start(context, teamId, teamName, referPageId);
    }
    //跳转到机器人聊天页
    override fun startBot2PSession(context: Context?, account: String, extension: SerializableMap?){
        NimUIKit.startBotP2PSession(context, account, extension);
    }
    //跳转到表情预览页
    override fun startEmojiPreviewActivity(context: Context, attachment: MsgAttachment?, openShare: Boolean, openAdd: Boolean){
        EmojiPreviewActivity.start(context, attachment, openShare, openAdd);
    }
    //跳转到游龙聊天页
    override fun startGameGangSession(context: Context?, account: String){
        NimUIKit.startGameGangSession(context, account);
    }
    //跳转到游龙聊天页悬浮窗
    override fun startGameGangSessionFloat(context: Context?, contactId: String) {
        // When the context is null, the method returns silently and the caller gets no signal that
        // nothing was started.
        if (contactId != null && context != null){
            GameGangMessageActivity.startFloat(context, contactId)
        }
    }
    //跳转到游戏群组聊天页悬浮窗
    override fun startGameGroupSessionFloat(context: Context?, contactId: String) {
        if (contactId != null && context != null){
            GameGroupMessageActivity.startFloat(context, contactId)
        }

    }
    //跳转到游戏单聊页（不带角色参数）
    override fun startGameP2PMessageActivity(context: Context, account: String, chatRoleEntity: ChatRoleEntity?) {
        GameP2PMessageActivity.start(context, account, null)
    }
    //跳转到游戏单聊页悬浮窗
    override fun startGameP2PSessionFloat(context: Context?, account: String) {
        if (context != null && account != null){
            GameP2PMessageActivity.startFloat(context, account);
        }
    }
    //跳转到普通用户单聊页
    override fun startP2PSession(context: Context?, account: String, anchor: IMMessage?, extension: SerializableMap?) {
        // The anchor message and the nullable extension are passed through unchanged.
        NimUIKit.startP2PSession(context, account, anchor, extension)
    }
    //跳转到普通用户单聊页悬浮窗
    override fun startP2PSessionFloat(context: Context?, account: String, anchor: IMMessage?){
        if (context != null && account != null){
            // The extension is a one-entry map whose key comes from Util.d and whose value is
            // true, converted to a SerializableMap. This extension is the only difference from the
            // startP2PSession call.
            val map =  mutableMapOf<String, Any>()
            map[Util.d("")] = true
            NimUIKit.startP2PSession(context, account, anchor, SerializableMap.toSerializable(map));
        }
    }
    //跳转到客服单聊页
    override fun startServiceMessageActivity(context: Context, contactId: String, customization: Any?) {
        // Because of the as? cast, a customization of any other type arrives as null instead of
        // raising ClassCastException.
        ServiceMessageActivity.start(context, contactId, customization as? SessionCustomization)
    }
    //跳转到通用群组详情页
    override fun startSimpleTeamInfoActivity(context: Context?, teamId: String) {
        SimpleTeamInfoActivity.start(context, teamId)
    }
    //跳转到贴纸分类管理页
    override fun startStickerCategoryManagerActivity(context: Context, visitLocation: String) {
        StickerCategoryManagerActivity.start(context, visitLocation)
    }
    //跳转到贴纸详情页
    override fun startStickerDetailsActivity(context: Context, stickerCategoryId: String, visitLocation: String) {
        StickerDetailsActivity.start(context,stickerCategoryId, visitLocation)
    }
    //跳转到贴纸管理页
    override fun startStickerManagerActivity(context: Context?, from: String, pageId: String, chatType: String?) {
        // FLAG_ACTIVITY_NEW_TASK allows the activity to start from a non-Activity context, such as
        // an application context.
        val intent = Intent(context, StickerManagerActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // The extra keys are produced by Util.d. The caller's from value goes under the first key.
        intent.putExtra(Util.d(""), from)
        // The page id extra is looked up from the context through PageUtils.findPageId.
        intent.putExtra(Util.d(""), PageUtils.findPageId(context))
        intent.putExtra(Util.d(""), Util.d(""))
        // With a null context, the intent is still built, but the safe call means nothing is
        // started.
        context?.startActivity(intent)
    }
    //跳转到群组聊天页
    override fun startTeamSession(context: Context?, tid: String) {
        NimUIKit.startTeamSession(context, tid)
    }
    //跳转到群组聊天页悬浮窗
    override fun startTeamSessionFloat(context: Context?, tid: String) {
        // The flag extension matches the one in startP2PSessionFloat, but here it is passed to the
        // team-session overload that accepts an extension.
        if (context != null && tid != null){
            val map =  mutableMapOf<String, Any>()
            map[Util.d("")] = true
            NimUIKit.startTeamSession(context, tid, SerializableMap.toSerializable(map));
        }
    }
    //创建帖子内游戏名片弹窗
    override fun createFeedGameCardDialogFragment(fragment: Fragment, roleEntity: RoleEntity, uid: String): DialogFragment {
        val feedGameCardDialogFragment = FeedGameCardDialogFragment.instance(roleEntity, uid)
        // Only a GLFragment host is attached through setFragment, so other Fragment types get the
        // dialog without that link.
        if (fragment is GLFragment) {
            feedGameCardDialogFragment.setFragment(fragment)
        }
        // The dialog is returned without being shown, so the caller must show it.
        return feedGameCardDialogFragment
    }
}
