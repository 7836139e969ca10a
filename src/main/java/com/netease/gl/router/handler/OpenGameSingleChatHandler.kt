/*
 * Handles a router action that opens a one-to-one game chat between the user's own role and
 * another role, both given in a JSON string in the router params. After checking that all five
 * values are present and a uid exists, it loads the user's bound roles on an IO thread and, back
 * on the main thread, looks for the bound role that matches the appKey, own roleId and server. If
 * that role is already the IM SDK's current role, the chat opens at once. Otherwise a role switch
 * is requested through the user-info repository, and the chat opens only after the switch reports
 * success. Opening the chat builds a contact id from both roles and starts the P2P message
 * activity with it.
 */
package com.netease.gl.router.handler

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.google.gson.reflect.TypeToken
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.router.GlRouterParams
import com.netease.gl.router.SupportAuthRouterHandler
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicefeed.sdk.Sdks
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.serviceim.business.game.utils.GlGameChatHelper
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.gl.session.game.activity.GameP2PMessageActivity
import com.netease.xcrash.Util
import io.reactivex.disposables.CompositeDisposable

/**
 * 打开游戏私聊处理器
 * 
 * 功能：
 * 1. 解析URL参数
 * 2. 获取用户绑定的角色列表
 * 3. 查找目标角色（通过appKey、roleId、server匹配）
 * 4. 角色校验：判断目标角色是否为当前绑定角色
 *    - 是当前角色：根据双方角色生成contact_id，打开单聊界面
 *    - 不是当前角色：尝试切换角色，切换成功后打开单聊界面
 * 5. 处理异常情况（参数缺失、角色不存在、切换失败）
 */
class OpenGameSingleChatHandler : SupportAuthRouterHandler() {

    /**
     * Holds the subscription for the bound-role fetch started in handleInternal.
     */
    private val compositeDisposable = CompositeDisposable()

    override fun actionType(): Int {
        return 144
    }

    override fun handleInternal(context: Context, params: GlRouterParams) {
        // 1. 解析URL参数
        val paramsMap: Map<String, String> = JsonUtil.fromJson<Map<String, String>>(
            params.extStr,
            object : TypeToken<Map<String, String>>() {}.type
        ) ?: run {
            // If the ext string cannot be parsed into a string map, the action stops here after
            // logging, with no toast.
            LogUtil.e(Util.d(""), Util.d(""))
            return
        }

        // Keys missing from the map come back as null, and the check below rejects them the same
        // way as empty values.
        val appKey = paramsMap[Util.d("")]
        val mineRoleId = paramsMap[Util.d("")]
        val mineServer = paramsMap[Util.d("")]
        val toRoleId = paramsMap[Util.d("")]
        val toServer = paramsMap[Util.d("")]

        // 参数校验：所有参数都必须提供
        if (appKey.isNullOrEmpty() 
            || mineRoleId.isNullOrEmpty() 
            || mineServer.isNullOrEmpty()
            || toRoleId.isNullOrEmpty() 
            || toServer.isNullOrEmpty()) {
            // Empty strings count as missing, so the calls below can treat all five values as
            // non-null.
            LogUtil.e(Util.d(""), Util.d(""))
            return
        }

        // 2. 检查用户是否登录
        val uid = RepoHelper.getUid()
        // Without a uid the bound roles cannot be fetched, so nothing further happens.
        if (uid.isNullOrEmpty()) {
            LogUtil.e(Util.d(""), Util.d(""))
            return
        }

        // 在子线程同步获取绑定角色列表，结果回到主线程处理
        val disposable = Rx2Creator.createObservable {
            // If the repository is unavailable the safe call yields null, and the role fetch
            // produces no roles.
            RepoHelper.getUInfoRepo()?.getBindRolesSync(uid)
        }
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe({ roleList ->
                if (roleList == null || roleList.isEmpty()) {
                    // A null list and an empty list give the same toast, because neither can hold
                    // the role to switch to.
                    ToastUtil.showToast(context, Util.d(""))
                    return@subscribe
                }

                // 3. 查找目标角色（自己的绑定角色）
                val targetRole = findTargetRole(roleList, appKey, mineRoleId, mineServer)
                // None of the bound roles matches the requested own role, so neither a chat nor a
                // switch is started.
                if (targetRole == null) {
                    LogUtil.w(Util.d(""), Util.d("") + mineRoleId)
                    ToastUtil.showToast(context, Util.d(""))
                    return@subscribe
                }

                // 4. 检查当前绑定角色是否是目标角色
                val currentRole = Sdks.serviceIMSdk.getCurrentRole()

                // A null current role goes to the switch branch, just as a different role does.
                if (currentRole != null && isSameRole(currentRole, targetRole)) {
                    // 是当前角色，直接打开单聊界面
                    LogUtil.i(Util.d(""), Util.d(""))
                    openGameChat(context, appKey, mineRoleId, mineServer, toRoleId, toServer)
                } else {
                    // 不是当前角色，使用UInfoRepo的switchRole方法切换角色
                    LogUtil.i(Util.d(""), Util.d("") + targetRole.roleId)
                    // Only the peer's ids are passed on, because the own role's ids come from
                    // targetRole once the switch succeeds.
                    switchRoleAndOpenChat(context, targetRole, appKey, toRoleId, toServer)
                }
            }, { e ->
                LogUtil.e(Util.d(""), Util.d("") + e.message)
            })
        // Keeps the subscription so it can be disposed with the rest of this handler's work.
        compositeDisposable.add(disposable)
    }

    /**
     * 查找目标角色（自己的绑定角色，用于切换）
     * 匹配规则：appKey、roleId和server都必须匹配
     */
    private fun findTargetRole(
        roleList: List<RoleEntity>, 
        appKey: String, 
        roleId: String, 
        server: String
    ): RoleEntity? {
        // Returns the first match in list order, so a duplicate entry later in the list is never
        // used. An empty list gives null.
        return roleList.find { role ->
            appKey == role.appKey
                    && roleId == role.roleId
                    && server == role.server
        }
    }

    /**
     * 判断两个角色是否为同一个角色
     * 匹配规则：appKey、roleId和server都相同
     */
    private fun isSameRole(role1: RoleEntity?, role2: RoleEntity?): Boolean {
        // A null on either side always counts as a different role.
        if (role1 == null || role2 == null) return false
        return role1.appKey == role2.appKey
                && role1.roleId == role2.roleId
                && role1.server == role2.server
    }

    /**
     * 切换角色并打开聊天界面
     * 使用UInfoRepo的switchRole方法
     * 
     * @param context 上下文
     * @param targetRole 要切换到的目标角色
     * @param appKey 游戏Key
     * @param toRoleId 对方角色ID
     * @param toServer 对方角色大区
     */
    private fun switchRoleAndOpenChat(
        context: Context,
        targetRole: RoleEntity,
        appKey: String,
        toRoleId: String,
        toServer: String
    ) {
        // 使用UInfoRepo的switchRole方法切换角色
        val result: LiveData<GLProtoResult>? = RepoHelper.getUInfoRepo()?.switchRole(targetRole)
        // observeForever is not tied to any lifecycle, so the observer keeps receiving values
        // until it removes itself.
        result?.observeForever(object : Observer<GLProtoResult> {
            override fun onChanged(t: GLProtoResult?) {
                // Removing the observer before handling the value makes this a one-shot callback,
                // so a later emission cannot open the chat a second time.
                result.removeObserver(this)
                
                // A null result is handled as a failed switch.
                if (t != null && t.isSuccess) {
                    // 角色切换成功
                    LogUtil.i(Util.d(""), Util.d(""))
                    
                    // 角色切换成功后，打开单聊界面
                    // 自己的角色参数即刚切换到的角色参数
                    openGameChat(context, appKey, targetRole.roleId, targetRole.server, toRoleId, toServer)
                } else {
                    // 角色切换失败
                    val errorMsg = Util.d("")
                    // The same message is written to the log and shown as a toast.
                    LogUtil.e(Util.d(""), errorMsg)
                    ToastUtil.showToast(context, errorMsg)
                }
            }
        })
    }

    /**
     * 打开游戏单聊界面
     * 根据双方角色信息生成contact_id，然后调用GameP2PMessageActivity.startFromWidget方法跳转
     * 
     * @param context 上下文
     * @param appKey 游戏Key
     * @param myRoleId 我的角色ID
     * @param myServer 我的角色大区
     * @param toRoleId 对方角色ID
     * @param toServer 对方角色大区
     */
    private fun openGameChat(
        context: Context, 
        appKey: String, 
        myRoleId: String, 
        myServer: String,
        toRoleId: String, 
        toServer: String
    ) {
        // 根据双方角色信息构造ChatRoleEntity对象
        val targetChatRole = ChatRoleEntity().apply {
            // The peer's ids fill this entity and the user's own ids fill the next one, and they
            // are passed to getContactId in that order.
            this.appKey = appKey
            this.role = toRoleId
            this.server = toServer
        }
        val myChatRole = ChatRoleEntity().apply {
            this.appKey = appKey
            this.role = myRoleId
            this.server = myServer
        }
        
        // 调用GlGameChatHelper.getContactId方法生成contact_id
        val contactId = GlGameChatHelper.getContactId(targetChatRole, myChatRole)
        
        // No activity is started when no contact id could be built; the failure is only logged.
        if (contactId.isNullOrEmpty()) {
            LogUtil.e(Util.d(""), Util.d(""))
            return
        }
        
        LogUtil.i(Util.d(""), Util.d("") + contactId)
        
        // 调用GameP2PMessageActivity.startFromWidget方法跳转到单聊界面
        GameP2PMessageActivity.startFromWidget(context, contactId, null)
    }

    companion object {
        private const val TAG = "OpenGameSingleChatHandler"
    }
}
