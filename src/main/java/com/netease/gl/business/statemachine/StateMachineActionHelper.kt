/*
 * Routes a user from a state-machine profile entry to in-game chat, platform P2P chat, an
 * invitation page, a live room or a game share sheet. handleGoToChat picks the chat target. The
 * in-game path checks on an IO thread whether the user's own role is already bound. If it is not,
 * a confirmation starts a chain: fetch role auth info, verify with a one-time password or a
 * coordinate dialog, fetch the role list, bind the matching role, then open
 * GameP2PMessageActivity. The role-auth, role-list and bind LiveData observers use the activity as
 * lifecycle owner and detach after their first value, so each of those steps runs once per call.
 */
package com.netease.gl.business.statemachine

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.LinearLayout.LayoutParams

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData

import com.netease.gl.ImSdks
import com.netease.gl.api.NimUIKit
import com.netease.gl.component.ServiceIMSdkImpl
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.dialog.CommonDialog
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.im.R
import com.netease.gl.mkey.helper.IMyInfoHelper
import com.netease.gl.service.base.base.BaseActivityManager
import com.netease.gl.service.base.helper.ConfigManagerHelper
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.repo.imp.HomeRepo
import com.netease.gl.service.base.util.ActivityUtils
import com.netease.gl.serviceaccount.db.entity.AuthEntity
import com.netease.gl.servicecc.LaunchCCLiveRoomParam
import com.netease.gl.servicecc.entity.CCLiveEntity
import com.netease.gl.serviceconfig.game.AppInfoEntity
import com.netease.gl.servicefeed.sdk.Sdks
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity
import com.netease.gl.serviceim.business.game.utils.GlGameChatHelper
import com.netease.gl.servicenet.constant.AppCode
import com.netease.gl.serviceshare.share.ShareOption
import com.netease.gl.serviceshare.share.ui.ActionItem
import com.netease.gl.serviceuser.bean.statemachine.RoleInfo
import com.netease.gl.serviceuser.bean.statemachine.StateMachineInfo
import com.netease.gl.serviceuser.proto.GetRoleListProto
import com.netease.gl.serviceuser.proto.model.RoleAuthInfo
import com.netease.gl.session.game.activity.GameP2PMessageActivity
import com.netease.gl.session.p2p.activity.InviteToGodActivity
import com.netease.xcrash.Util

import io.reactivex.functions.Consumer

import java.util.HashSet

/**
 * Holds no fields of its own; all flow state lives in locals, LiveData and dialogs captured by the
 * lambdas of each call.
 */
object StateMachineActionHelper {
    /**
     * Starts the bind chain after the user confirms. It loads role auth info for the logged-in
     * account, stores its account as the entity's mainAccount and persists it. It then tags the
     * auth info with the own role's appKey and hands off to doCheckAuthInfoAndBind with the cached
     * app info for that game. It returns silently when no one is logged in.
     */
    private fun bindMasterRoleAndChat(
        activity: FragmentActivity,
        data: StateMachineInfo?
    ) {
        val masterRoleInfo = data?.masterRoleInfo
        val auth = RepoHelper.getAuthRepo()?.getLoggedInEntity() ?: return
        val liveData = RepoHelper.getUInfoRepo()?.getRoleAuthInfo(auth)
        liveData?.observe(activity) {
            // Detaching on the first value keeps later emissions of the same LiveData from
            // rerunning the whole chain.
            liveData.removeObservers(activity)

            val roleAuthInfo = it?.specific as RoleAuthInfo?
            if (roleAuthInfo == null) {
                // With no auth info, an invalid-token result sends the user to add the account
                // again; any other failure only shows a toast.
                if (it?.result?.code == AppCode.INVALID_TOKEN.code) {
                    ImSdks.serviceAccount
                        .ui().startRoleAddAccountActivity(activity)
                } else {
                    ToastUtil.showToast(activity, Util.d(""))
                }
                return@observe
            }
            roleAuthInfo.account.also { auth.mainAccount = it }
            RepoHelper.getAuthRepo()?.updateAuthEntity(auth)
            roleAuthInfo.appKey = masterRoleInfo?.appKey
            val gameAppInfoEntity =
                StateMachineDataHelper.gameAppInfoCacheMap[masterRoleInfo?.appKey]
            doCheckAuthInfoAndBind(activity, roleAuthInfo, auth, gameAppInfoEntity, data)
        }
    }

    /**
     * Returns true only when config entry 5 has a value other than the fixed string and the key
     * SDK's account list contains this entity's mainAccount; a null list yields false.
     */
    private fun isMKeyActive(
        context: Context,
        authEntity: AuthEntity
    ): Boolean {
        val value = ImSdks.serviceConfigSdk.configManager().getConfigEntity(
            context, 5
        )?.value

        return value != Util.d("") && ImSdks.compMkeySdk.getMyInfoUrsStrings()
            ?.contains(authEntity.mainAccount) == true
    }

    /**
     * The dialog writes its result into optRet, which the caller observes. It is shown here and
     * returned so the caller can dismiss it once the role list loads; the !! throws if the UI
     * layer returns no dialog.
     */
    private fun showDialogNKey(
        activity: FragmentActivity,
        optRet: MutableLiveData<String>
    ): Dialog {
        return ImSdks.serviceAccount
            .ui().newNKeyDialog(
                activity, optRet, ImSdks.compMkeySdk.mkeyManager().isKeyActivation()
            )!!.apply { show() }
    }

    /**
     * Either argument may be null, because a given attempt runs only one of the two verification
     * paths.
     */
    private fun dismissVerifyDialogs(optDialog: Dialog?, ppcDialog: Dialog?) {
        optDialog?.dismiss()
        ppcDialog?.dismiss()
    }

    /**
     * Verification runs only when the game's app info requires auth, and needOpt is checked before
     * needPpc. For example, needAuth true, needOpt false and needPpc true goes to doCheckPpc.
     * needAuth false, or no app info, skips binding here and opens game selection for the appKey.
     */
    private fun doCheckAuthInfoAndBind(
        activity: FragmentActivity,
        authInfo: RoleAuthInfo,
        authEntity: AuthEntity,
        appInfoEntity: AppInfoEntity?,
        data: StateMachineInfo?
    ) {
        if (appInfoEntity?.needAuth() == true) {
            if (authInfo.needOpt()) {
                doCheckOpt(activity, authInfo, authEntity, data)
                return
            } else if (authInfo.needPpc()) {
                doCheckPpc(activity, authInfo, data)
                return
            }
        }

        Sdks.serviceAccountSdk
            .ui().startSelectGameActivityWithAppKey(
                activity, appInfoEntity?.appKey, Util.d("")
            )
    }

    /**
     * Obtains a one-time password either computed from the activated key on the device or typed by
     * the user in the key dialog. Both routes deliver it through optRet, whose observer turns it
     * into a type-1 cipher on authInfo and continues to role list and bind. optDialog is a
     * captured var so a dialog shown later, inside the callback, can still be dismissed after
     * success.
     */
    private fun doCheckOpt(
        activity: FragmentActivity,
        authInfo: RoleAuthInfo,
        authEntity: AuthEntity,
        data: StateMachineInfo?
    ) {
        var optDialog: Dialog? = null
        val optRet = MutableLiveData<String>()
        // Receives the one-time password, or a status code asking for activation or binding first
        optRet.observe(activity) {
            // Empty or null values carry no password and are ignored.
            if (it.isNullOrEmpty()) return@observe
            // Two fixed status values redirect to key activation or key binding for the entity's
            // account instead of building a cipher; the chain stops for that value.
            if (it == Util.d("")) {
                authEntity.account?.let {
                    ImSdks.compMkeySdk.startActivationActivity(activity, it)
                }
                return@observe
            }
            if (it == Util.d("")) {
                authEntity.account?.let {
                    ImSdks.compMkeySdk.startBindActivity(activity, it)
                }
                return@observe
            }
            // The observer is never removed, so each new password typed into the still-open dialog
            // retries the role list fetch.
            authInfo.generateCipher(1, it)

            doGetRoleListAndBind(activity, authInfo, data, optDialog = optDialog)
        }

        // With activation on, the helper first checks key state; the dialog is used only when the
        // key turns out inactive for this account or the check fails.
        if (ImSdks.compMkeySdk.mkeyManager().isKeyActivation()) {
            val helper: IMyInfoHelper = ImSdks.compMkeySdk.newMyInfoHelper()
            val callback: IMyInfoHelper.SimpleCallback = object : IMyInfoHelper.SimpleCallback() {
                override fun onCompleted() {
                    // Callbacks can arrive after the activity has closed; returning early avoids
                    // showing dialogs or starting screens on a dead activity.
                    if (activity.isFinishing || activity.isDestroyed) return
                    if (isMKeyActive(activity, authEntity)) {
                        // The password is derived from the server time offset, the key serial and
                        // the key seed; the !! throws if the offset is null.
                        val offset =
                            ImSdks.compMkeySdk.mkeyManager().getServerTimeOffset()
                        val sn =
                            ImSdks.compMkeySdk.mkeyManager().getEkeySn()
                        val seed =
                            ImSdks.compMkeySdk.mkeyManager().getEkeySeed()
                        val optString =
                            ImSdks.compMkeySdk.otpLib().getOtpString(offset!!, sn, seed)
                        // postValue hands the value to the main thread, so the observer runs there
                        // whichever thread delivers this callback.
                        optRet.postValue(optString)
                    } else {
                        optDialog = showDialogNKey(activity, optRet)
                    }
                }

                override fun onError(code: Long, msg: String?) {
                    if (activity.isFinishing || activity.isDestroyed) return
                    // Error 65537 shows a reactivation prompt whose action opens activation for
                    // the account, and no password dialog appears; any other error falls back to
                    // manual entry.
                    if (code == 65537L) {
                        authEntity.account?.let {
                            ImSdks.compMkeySdk.reactivationShowPrompt(
                                false,
                                activity,
                                msg.orEmpty(),
                                { ImSdks.compMkeySdk.startActivationActivity(activity, it) },
                                Util.d("")
                            )
                        }
                        return
                    }
                    optDialog = showDialogNKey(activity, optRet)
                }
            }
            helper.setCallback(callback)
            helper.check(activity, true)
        } else {
            // Without activation the user must type the password into the dialog.
            optDialog = showDialogNKey(activity, optRet)
        }
    }

    /**
     * Shows the coordinate dialog built from authInfo.ppcCoordinate. Each non-empty answer becomes
     * a type-3 cipher and retries the role list fetch. Because the observer stays attached and the
     * dialog stays open on failure, the user can answer again after a rejected attempt.
     */
    private fun doCheckPpc(
        activity: FragmentActivity,
        authInfo: RoleAuthInfo,
        data: StateMachineInfo?
    ) {
        val optRet = MutableLiveData<String>()
        val dialog =
            ImSdks.serviceAccount.ui().newPpcDialog(activity, optRet, authInfo.ppcCoordinate)
        dialog?.show()
        optRet.observe(activity) {
            if (it.isNullOrEmpty()) return@observe
            authInfo.generateCipher(3, it)

            doGetRoleListAndBind(activity, authInfo, data, ppcDialog = dialog)
        }
    }

    /**
     * Fetches the role list with the cipher-bearing authInfo. On failure it shows a toast and
     * leaves the verification dialogs open for another try. On success it dismisses them, finds
     * the own role, binds it with the returned accountCipher and opens in-game chat with a contact
     * id built from the friend and own roles.
     */
    private fun doGetRoleListAndBind(
        activity: FragmentActivity,
        authInfo: RoleAuthInfo,
        data: StateMachineInfo?,
        optDialog: Dialog? = null,
        ppcDialog: Dialog? = null
    ) {
        val masterRoleInfo = data?.masterRoleInfo
        val roleListResult = RepoHelper.getUInfoRepo()?.getUserRoleListProto(authInfo, null, null, null)
        roleListResult?.observe(activity) {
            roleListResult.removeObservers(activity)

            if (!it.isSuccess()) {
                ToastUtil.showToast(
                    activity, it.result?.message ?: Util.d("")
                )
                return@observe
            }
            dismissVerifyDialogs(optDialog, ppcDialog)
            // A role matches only when appKey, server and roleId all equal the own role's; with
            // duplicates, the first in list order is used.
            val preRole = (it.specific as GetRoleListProto?)?.userRoleInfo
                ?.appRoleList
                ?.firstOrNull { roleEntity ->
                    roleEntity.appKey == masterRoleInfo?.appKey
                            && roleEntity.server == masterRoleInfo?.server
                            && roleEntity.roleId == masterRoleInfo?.roleId
                }
            // If the account has no such role, nothing is bound and only a toast is shown.
            if (preRole == null) {
                ToastUtil.showToast(activity, Util.d(""))
                return@observe
            }
            val accountCipher = (it.specific as GetRoleListProto?)?.userRoleInfo?.accountCipher
            val bindRoleLiveData = RepoHelper.getUInfoRepo()?.bindRole(preRole, accountCipher)
            bindRoleLiveData?.observe(activity) bindObserve@{ result ->
                bindRoleLiveData.removeObservers(activity)
                // A null result counts as failure; the toast uses the server message or a fixed
                // fallback, and chat does not open.
                if (result?.isSuccess() != true) {
                    ToastUtil.showToast(AppProfile.getContext(), result?.result?.message ?: Util.d(""))
                    return@bindObserve
                }
                // A missing friend role leaves friendEntity null, which is passed on both to
                // getContactId and to the chat screen.
                val friendEntity = data?.friendRoleInfo?.let { roleInfo -> toRoleEntity(roleInfo) }
                val mineEntity = masterRoleInfo?.let { roleInfo -> toRoleEntity(roleInfo) }
                GameP2PMessageActivity.start(
                    activity, GlGameChatHelper.getContactId(friendEntity, mineEntity), friendEntity
                )
            }
        }
    }

    /**
     * Branch order sets priority. A friend role whose game supports chat goes to game chat.
     * Otherwise any user with a platform account gets P2P chat, then game chat if supported, and
     * otherwise the invite page. Example: a non-friend with a platform account whose game supports
     * chat gets P2P chat, because the account check comes before the second game-chat check.
     */
    fun handleGoToChat(context: Context, data: StateMachineInfo?) {
        data ?: return

        if (StateMachineDataHelper.isFriendRole(data) && StateMachineDataHelper.isSupportGameChat(data)) {
            goToGameChat(context, data)
        } else if (data.hasGLAccount()) {
            goToP2PChat(context, data)
        } else if (StateMachineDataHelper.isSupportGameChat(data)) {
            goToGameChat(context, data)
        } else {
            goToInvite(context, data)
        }
    }

    /**
     * toRoleEntity maps a null role to an empty entity, so a contact id is still built when either
     * role is missing.
     */
    fun goToInvite(context: Context, data: StateMachineInfo?) {
        val friendRoleInfo = data?.friendRoleInfo
        val masterRoleInfo = data?.masterRoleInfo
        val contactId =
            GlGameChatHelper.getContactId(toRoleEntity(friendRoleInfo), toRoleEntity(masterRoleInfo))

        InviteToGodActivity.start(
            context,
            contactId,
            toRoleEntity(friendRoleInfo)
        )
    }

    /**
     * Does nothing unless both roles are present. The bound check runs on an IO thread against the
     * synchronous bound-role list for the current uid; a missing repo or list counts as not bound.
     * The result is handled on the main thread.
     */
    @SuppressLint("CheckResult")
    private fun goToGameChat(context: Context, data: StateMachineInfo?) {
        data ?: return

        val masterRoleInfo = data.masterRoleInfo ?: return
        val friendRoleInfo = data.friendRoleInfo ?: return
        // Checks off the main thread whether the own role is already bound to the account
        Rx2Creator.createObservable<Boolean> {
            var isBind = false
            RepoHelper.getUInfoRepo()?.getBindRolesSync(RepoHelper.getUid())?.let {
                isBind = it.any { role ->
                    role.appKey == masterRoleInfo.appKey
                            && role.server == masterRoleInfo.server
                            && role.roleId == masterRoleInfo.roleId
                }
            }
            isBind
        }.compose(Rx2Schedulers.observableIoToMain())
            .subscribe(Consumer<Boolean> {
                // Bound roles open chat directly. Unbound roles get the confirmation dialog when
                // the game needs auth, game selection when its appKey is known without auth, and
                // the dialog again when no app info is cached.
                if (it) {
                    GameP2PMessageActivity.start(
                        context,
                        GlGameChatHelper.getContactId(
                            toRoleEntity(friendRoleInfo),
                            toRoleEntity(masterRoleInfo)
                        ),
                        toRoleEntity(friendRoleInfo)
                    )
                } else {
                    val gameAppInfoEntity =
                        StateMachineDataHelper.gameAppInfoCacheMap[masterRoleInfo.appKey]
                    if (gameAppInfoEntity?.needAuth() == true) {
                        showRoleBindConfirmDialog(context, data)
                    } else if (gameAppInfoEntity?.appKey != null) {
                        Sdks.serviceAccountSdk.ui().startSelectGameActivityWithAppKey(
                            context,
                            gameAppInfoEntity.appKey,
                            Util.d("")
                        )
                    } else {
                        showRoleBindConfirmDialog(context, data)
                    }
                }
            }, Consumer<Throwable> {
                // If the bound check throws, chat opens anyway, exactly as if the role were bound.
                GameP2PMessageActivity.start(
                    context,
                    GlGameChatHelper.getContactId(
                        toRoleEntity(friendRoleInfo),
                        toRoleEntity(masterRoleInfo)
                    ),
                    toRoleEntity(friendRoleInfo)
                )
            })
    }

    /**
     * Does nothing unless the context is a FragmentActivity. The role label joins game name and
     * role name with a dash, so "A" and "B" give "A-B", placed between two fixed texts.
     */
    private fun showRoleBindConfirmDialog(context: Context, data: StateMachineInfo?) {
        val activity = context as? FragmentActivity ?: return
        val roleName = "${data?.gameName}-${data?.masterRoleInfo?.name}"
        CommonDialog(activity).apply {
            setContent(Util.d("") + roleName + Util.d(""))
            setLeftAction(Util.d(""), View.OnClickListener {
                dismiss()
            })
            setRightAction(Util.d(""), View.OnClickListener {
                dismiss()
                // The dialog is dismissed before the bind chain starts.
                bindMasterRoleAndChat(activity, data)
            })
            show()
        }
    }

    /**
     * Opens a P2P session keyed by the peer's uid; a null or blank uid does nothing.
     */
    fun goToP2PChat(context: Context, data: StateMachineInfo?) {
        val friendAccountId = data?.userInfo?.uid
        if (!friendAccountId.isNullOrBlank()) {
            NimUIKit.startP2PSession(
                context,
                friendAccountId
            )
            return
        }
    }

    /**
     * A null context does nothing. A missing liveInfo leaves channel, room and anchor ids null on
     * the entity, and motive is passed through unchanged.
     */
    fun goToLiveRoom(context: Context?, data: StateMachineInfo, motive: String) {
        context?.let {
            Sdks.serviceCCSdk
                .ccRouter()
                .launchCCLiveRoom(
                    it,
                    LaunchCCLiveRoomParam(
                        CCLiveEntity().apply {
                            channelId = data.liveInfo?.channelId
                            roomId = data.liveInfo?.roomId
                            ccUid = data.liveInfo?.anchorCcUid
                        },
                        motive
                    )
                )
        }
    }

    /**
     * Works only when the current activity is a FragmentActivity. Peers from another game, or with
     * an unknown appKey on either side, get the share sheet. A same-game peer with an empty appKey
     * or server gets nothing at all.
     */
    fun invite(peerRole: RoleInfo?, mineRole: RoleInfo?) {
        val activity = BaseActivityManager.getInstance().getCurrentActivity() as? FragmentActivity ?: return
        if (!isSameGame(peerRole, mineRole)) {
            share(activity, peerRole)
            return
        }
        val appKey = peerRole?.appKey
        val server = peerRole?.server
        if (appKey.isNullOrEmpty() || server.isNullOrEmpty()) {
            return
        }
        // Opens the in-game chat when the game supports it on this server, otherwise shares the game
        val disposable = Rx2Creator.createObservable<Boolean> {
            // The block check runs on an IO thread. A true result opens in-game chat, while false
            // or an error falls back to sharing the peer's game.
            ConfigManagerHelper.isSupportGameChatBlock(appKey, server)
        }.compose(Rx2Schedulers.observableIoToMain())
            .subscribe(Consumer<Boolean> {
                if (it) {
                    val contactId =
                        GlGameChatHelper.getContactId(toRoleEntity(peerRole), toRoleEntity(mineRole))
                    GameP2PMessageActivity.start(activity, contactId, toRoleEntity(peerRole))
                } else {
                    share(activity, peerRole)
                }
            }, Consumer<Throwable> {
                share(activity, peerRole)
            })
    }

    /**
     * Returns false when either role or either appKey is null or empty, and otherwise compares
     * appKeys exactly, so "a" and "a" give true and "a" and "A" give false.
     */
    private fun isSameGame(peerRole: RoleInfo?, mineRole: RoleInfo?): Boolean {
        if (null == peerRole) {
            return false
        }
        if (peerRole.appKey.isNullOrEmpty()) {
            return false
        }
        if (mineRole == null) {
            return false
        }
        if (mineRole.appKey.isNullOrEmpty()) {
            return false
        }
        return TextUtils.equals(
            peerRole.appKey,
            mineRole.appKey
        )
    }

    /**
     * Shares the game identified by the role's appKey; a null role or appKey does nothing.
     */
    private fun share(
        context: FragmentActivity, roleInfo: RoleInfo?
    ) {
        roleInfo ?: return

        roleInfo.appKey?.let {
            doShare(context, it)
        }
    }

    /**
     * getShareConfig yields a link and a config, and an empty link stops the share. If title,
     * subtitle or image is missing, all three are replaced by values resolved from the link's
     * page. So a configured title with an empty imageUrl still uses the resolved title. A null
     * resolved value is ignored.
     */
    fun doShare(context: FragmentActivity, appKey: String?) {
        appKey?.let {
            val pair = StateMachineConfigHelper.getShareConfig(
                it
            )

            pair?.let {
                val shareLink = it.first
                if (shareLink.isNullOrEmpty()) {
                    return
                }

                val config = it.second
                val shareTitle = config?.title
                val shareContent = config?.subtitle
                val shareImageIcon = config?.imageUrl
                if (shareTitle.isNullOrEmpty() || shareContent.isNullOrEmpty() || shareImageIcon.isNullOrEmpty()) {
                    // Missing share texts or image are taken from the link's page
                    val liveData = HomeRepo.resolveUrlToImgLocalAndTitle(shareLink, context)
                    liveData.observeForever {
                        if (it != null) {
                            doShare(context, shareLink, it.title, it.desc, it.imgUrl)
                        }
                    }
                } else {
                    doShare(context, shareLink, shareTitle, shareContent, shareImageIcon)
                }
            }
        }
    }

    /**
     * Null title and content become empty strings and a null image becomes the app logo, while an
     * empty link returns early. The sheet offers five third-party targets, hides contact sharing,
     * and adds a hint view and a bottom action row.
     */
    private fun doShare(
        context: FragmentActivity,
        shareLink: String?,
        shareTitle: String?,
        shareContent: String?,
        shareImageIcon: String?
    ) {
        if (shareLink.isNullOrEmpty()) {
            return
        }
        val title = shareTitle ?: ""
        val content = shareContent ?: ""
        val imageUrl = shareImageIcon ?: ImSdks.serviceShareSdk.shareUtil().getAppLogoUrl()
        val thirdTag: HashSet<String> = HashSet<String>()
        thirdTag.add(context.resources.getString(R.string.share_tag_wechat))
        thirdTag.add(context.resources.getString(R.string.share_tag_wechat_moments))
        thirdTag.add(context.resources.getString(R.string.share_tag_qq))
        thirdTag.add(context.resources.getString(R.string.share_tag_qzone))
        thirdTag.add(context.resources.getString(R.string.share_tag_sina_weibo))
        // Content and link are joined with no separator, so content "Join" gives "Join"
        // immediately followed by the link; the copy action copies this text rather than the bare
        // link.
        val linkText = content + shareLink

        val thirdBuilder = ShareOption.Builder()
            .setUrl(shareLink).setTitle(title)
            .setText(content)
            .setImageUrl(imageUrl)
            .setForwardType(2)

        ImSdks.serviceShareSdk.shareUtil().share(
            context,
            thirdBuilder
                .setAppIconUrl(ImSdks.serviceShareSdk.shareUtil().getAppLogoUrl())
                .setShareToThird(true)
                .setThirdAppList(thirdTag)
                .setShareToContact(false)
                .setHintLayout(getHintView(context))
                .setBottomLayout(getActionMoreDialog(context, linkText))
                .build()
        )
    }

    /**
     * Builds a horizontal row of two actions. The first copies the given text to the clipboard and
     * shows a toast. The second opens the QR code page for the current uid, and does nothing when
     * no router is available.
     */
    private fun getActionMoreDialog(context: Context, shareLink: String): ViewGroup? {
        val container = LinearLayout(context)
        container.orientation = LinearLayout.HORIZONTAL
        container.gravity = Gravity.CENTER_VERTICAL
        container.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )

        val actionItem1 = ActionItem(context)
        actionItem1.setImage(R.drawable.ic_copy_url)
        actionItem1.setTitle(context.getString(R.string.copy_link))
        actionItem1.setOnActionClickListener(object : ActionItem.OnActionClickListener {
            override fun onClick() {
                ImSdks.serviceShareSdk.share().copyClipboard(context, shareLink)
                ToastUtil.showToast(context, R.string.copy_to_clipboard)
            }
        })
        container.addView(actionItem1)

        val actionItem2 = ActionItem(context)
        actionItem2.setImage(R.drawable.ic_my_qrcode)
        actionItem2.setTitle(Util.d(""))
        actionItem2.setOnActionClickListener(object : ActionItem.OnActionClickListener {
            override fun onClick() {
                ServiceIMSdkImpl.getImTalmeLinRouter()
                    ?.startQrCodePageActivityForPerson(context, RepoHelper.getUid())
            }
        })
        container.addView(actionItem2)

        return container
    }

    private fun getHintView(context: Context?): ViewGroup? {
        // Inflates the hint layout with no parent; the cast throws if the layout root is not a
        // ViewGroup.
        return LayoutInflater.from(context).inflate(R.layout.view_share_menu_tip, null) as ViewGroup
    }

    private fun getPageId(conText: Context?): String? {
        val pageId = ActivityUtils.getCurrentPageItemFragmentPageId(conText)
        return pageId
    }

    /**
     * Never returns null: a null role gives an empty entity. Otherwise roleId maps to role, name
     * to nick and icon to avatar, while appKey, server and serverName copy across by name.
     */
    private fun toRoleEntity(roleInfo: RoleInfo?): ChatRoleEntity {
        return if (null == roleInfo) {
            ChatRoleEntity()
        } else ChatRoleEntity().apply {
            appKey = roleInfo.appKey
            server = roleInfo.server
            role = roleInfo.roleId
            nick = roleInfo.name
            avatar = roleInfo.icon
            serverName = roleInfo.serverName
        }
    }
}
