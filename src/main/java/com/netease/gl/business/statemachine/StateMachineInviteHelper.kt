/*
 * Decides how to invite a peer game role and carries out that choice. When both roles share an app
 * key and the config reports in-game chat support for the peer's server, a peer-to-peer game chat
 * opens. In every other case it falls back to an external share. The share path looks up a share
 * config by the peer's app key and, if that config lacks a title, subtitle or image, resolves the
 * link page asynchronously before building the share sheet. Nothing happens unless the foreground
 * activity is a FragmentActivity.
 */
package com.netease.gl.business.statemachine

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.fragment.app.FragmentActivity

import com.netease.gl.ImSdks
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.component.ServiceIMSdkImpl
import com.netease.gl.im.R
import com.netease.gl.service.base.base.BaseActivityManager
import com.netease.gl.service.base.helper.ConfigManagerHelper
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.repo.imp.HomeRepo
import com.netease.gl.service.base.util.ActivityUtils
import com.netease.gl.serviceuser.bean.statemachine.RoleInfo
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity
import com.netease.gl.serviceim.business.game.utils.GlGameChatHelper
import com.netease.gl.serviceshare.share.ShareOption
import com.netease.gl.serviceshare.share.ui.ActionItem
import com.netease.gl.session.game.activity.GameP2PMessageActivity
import com.netease.xcrash.Util

object StateMachineInviteHelper {

    /**
     * 判断是否为同一个游戏。满足以下条件，则认为是同一个游戏
     * 1、peerRole和mineRole是同一个AppKey
     * ***/
    private fun isSameGame(peerRole: RoleInfo?, mineRole: RoleInfo?): Boolean {
        // A missing or empty app key on either side counts as a different game, so two roles with
        // no key never match and invite falls back to sharing.
        if (peerRole == null || peerRole.appKey.isNullOrEmpty()) {
            return false
        }
        if (mineRole == null || mineRole.appKey.isNullOrEmpty()) {
            return false
        }
        return TextUtils.equals(peerRole.appKey, mineRole.appKey)
    }

    /**
     * 分享功能，以角色的AppKey查找分享配置
     * **/
    private fun share(activity: FragmentActivity, info: RoleInfo?) {
        if (info == null) {
            return
        }
        // The app key itself is passed on as the lookup key for the share config; a null key ends
        // here without sharing.
        val shareLink = info.appKey
        shareLink?.let { doShare(activity, it) }
    }

    /**
     * Returns without any UI when the key is null, when no config is found, or when the config's
     * link (its first element) is null or empty.
     */
    fun doShare(activity: FragmentActivity, shareLink: String?) {
        if (shareLink == null) {
            return
        }
        var shareConfig = StateMachineConfigHelper.getShareConfig(shareLink)
        val link = shareConfig?.first
        if (shareConfig != null && !link.isNullOrEmpty()) {
            val shareConfigInfo = shareConfig.second
            val shareTitle = shareConfigInfo?.title
            val shareContent = shareConfigInfo?.subtitle
            var shareImgUrl = shareConfigInfo?.imageUrl
            // All three values must be non-empty to share directly. For example, a config with a
            // title and subtitle but an empty imageUrl still goes through page resolution, and the
            // resolved title, description and image then replace all three config values.
            if (!shareTitle.isNullOrEmpty() && !shareContent.isNullOrEmpty() && !shareImgUrl.isNullOrEmpty()) {
                doShare(activity, link, shareTitle, shareContent, shareImgUrl)
            } else {
                // 配置不完整时，解析链接页面获取标题、描述和图片
                HomeRepo.resolveUrlToImgLocalAndTitle(link, activity).observeForever { t ->
                    if (t != null) {
                        // A null result is ignored, so no share sheet appears; each non-null value
                        // delivered to this observer opens a share.
                        val title = t.title
                        val content = t.desc
                        val imgUrl = t.imgUrl
                        doShare(activity, link, title, content, imgUrl)
                    }
                }
            }
        }
    }

    /**
     * Null title and content become empty strings, and a null image falls back to the app logo. An
     * empty link returns early, so the non-null assertion in the builder cannot throw.
     */
    private fun doShare(activity: FragmentActivity, shareLink: String?, shareTitle: String?, content: String?, shareImg: String?) {
        if (shareLink.isNullOrEmpty()) {
            return
        }
        val title = shareTitle ?: ""
        val contentText = content ?: ""
        val imgUrl = shareImg ?: ImSdks.serviceShareSdk.shareUtil().getAppLogoUrl()
        // These five localized tag names are passed as the set of allowed third-party targets.
        val tagList = hashSetOf(
            activity.resources.getString(R.string.share_tag_wechat),
            activity.resources.getString(R.string.share_tag_wechat_moments),
            activity.resources.getString(R.string.share_tag_qq),
            activity.resources.getString(R.string.share_tag_qzone),
            activity.resources.getString(R.string.share_tag_sina_weibo)
        )
        // Content and link are joined with no separator; content "ab" and link "cd" give "abcd",
        // and this combined text is what the copy action puts on the clipboard.
        val fullContnetText = "$contentText$shareLink"
        val builder = ShareOption.Builder()
            .setUrl(shareLink!!)
            .setTitle(title)
            .setText(contentText)
            .setImageUrl(imgUrl)
            .setForwardType(2)
            .setAppIconUrl(ImSdks.serviceShareSdk.shareUtil().getAppLogoUrl())
            .setShareToThird(true)
            .setThirdAppList(tagList)
            .setShareToContact(false)
            .setHintLayout(getHintView(activity))
            .setBottomLayout(getActionMoreDialog(activity, fullContnetText))
        val option = builder.build()
        ImSdks.serviceShareSdk.shareUtil().share(activity, option)
    }

    private fun getPageId(conText: Context?): String? {
        return ActivityUtils.getCurrentPageItemFragmentPageId(conText)
    }

    /**
     * Builds a full-width horizontal row holding a copy action and a QR-code action. Its shareLink
     * argument receives the combined content-plus-link text, not the bare link.
     */
    private fun getActionMoreDialog(context: Context, shareLink: String?): ViewGroup {
        return LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            addView(
                ActionItem(context).apply {
                    setImage(R.drawable.ic_copy_url)
                    setTitle(context.getString(R.string.copy_link))
                    setOnActionClickListener(object : ActionItem.OnActionClickListener {
                        override fun onClick() {
                            ImSdks.serviceShareSdk.share().copyClipboard(context, shareLink)
                            ToastUtil.showToast(context, R.string.copy_to_clipboard)
                        }
                    })
                }
            )
            addView(
                ActionItem(context).apply {
                    setImage(R.drawable.ic_my_qrcode)
                    setTitle(Util.d(""))
                    setOnActionClickListener(object : ActionItem.OnActionClickListener {
                        override fun onClick() {
                            // Opens the QR page for the current user's uid rather than the peer's;
                            // when the router is null, the click does nothing.
                            ServiceIMSdkImpl.imTalmeLinRouter?.startQrCodePageActivityForPerson(context, RepoHelper.getUid())
                        }
                    })
                }
            )
        }
    }

    private fun getHintView(conText: Context?): ViewGroup {
        // The view is inflated without a parent, and the cast throws ClassCastException if the
        // layout's root is not a ViewGroup.
        val inflaterView = LayoutInflater.from(conText).inflate(R.layout.view_share_menu_tip, null)
        return inflaterView as ViewGroup
    }

    fun invite(peerRole: RoleInfo?, mineRole: RoleInfo?) {
        val currentActivity = BaseActivityManager.getInstance().currentActivity
        val activity = if (currentActivity is FragmentActivity) currentActivity else null
        if (activity == null) {
            return
        }
        // 不是同一个游戏，直接走外部分享
        if (!isSameGame(peerRole, mineRole)) {
            share(activity, peerRole)
        } else {
            // 同一个游戏，支持游戏聊天则跳转会话，否则走外部分享
            val apKey = peerRole?.appKey
            val server = peerRole?.server
            // A same-game peer missing its app key or server gets neither chat nor share; the
            // method simply returns.
            if (apKey.isNullOrEmpty() || server.isNullOrEmpty()) {
                return
            }
            // The support check runs on an IO thread and its result is delivered on the main
            // thread, where the activity start and share UI run; an error also falls back to
            // sharing.
            Rx2Creator.createObservable { ConfigManagerHelper.isSupportGameChatBlock(apKey, server) }
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe({
                    if (it) {
                        // mineRole is non-null here because isSameGame checked it. The contact id
                        // comes from both roles, and a fresh peer entity is built for each call.
                        val p2pMsgIdentity = GlGameChatHelper.getContactId(peerRole.toRoleEntity(), mineRole.toRoleEntity())
                        GameP2PMessageActivity.start(activity, p2pMsgIdentity, peerRole.toRoleEntity())
                    } else {
                        share(activity, peerRole)
                    }
                }, {
                    share(activity, peerRole)
                })
        }
    }

    /**
     * A null receiver yields a blank entity. Otherwise six fields are copied, with roleId mapped
     * to role, name to nick and icon to avatar.
     */
    private fun RoleInfo?.toRoleEntity(): ChatRoleEntity {
        if (this == null) {
            return ChatRoleEntity()
        }
        val entity = ChatRoleEntity()
        entity.appKey = appKey
        entity.server = server
        entity.role = roleId
        entity.nick = name
        entity.avatar = icon
        entity.serverName = serverName
        return entity
    }
}
