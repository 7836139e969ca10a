/*
 * Opens a web page given as the route value once several preconditions hold: a non-null context, a
 * non-empty URL, an available network, a logged-in user and a cached last game square id. Each
 * failing check returns early, some with a toast and one by opening login. It then resolves on an
 * IO thread the app key for that square and a role for the user, and back on the main thread
 * launches the page when a role was found, or opens game selection for that app key otherwise.
 */
package com.netease.gl.router.handler

import android.content.Context
import com.netease.gl.app.Sdks
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.network.NetworkUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.router.GlRouterParams
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.xcrash.Util
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import java.util.concurrent.Callable
import kotlin.Pair

class CircleRedPacketHandler : AbsRouterHandler() {

    override fun handle(context: Context?, params: GlRouterParams) {
        val osolWebUrl = params.value ?: ""
        if (context == null || osolWebUrl.isEmpty()) {
            return
        }
        if (!NetworkUtil.isNetAvailable(context)) {
            ToastUtil.showToast(context, Util.d(""))
            return
        }
        if (!RepoHelper.isLogined()) {
            // Opens login and ends this handling; the web page is not launched in this call.
            Sdks.serviceAccount.ui().startLogin(LoginIntentBuilder.with(context))
            return
        }

        // Square id of the last game square held in the feed SDK's cache; nothing is looked up
        // when it is empty.
        val squareId = Sdks.serviceFeedSdk.squareCache().lastGameSquareId
        if (squareId.isNullOrEmpty()) {
            ToastUtil.showToast(context, Util.d(""))
            return
        }
        // 获取角色信息，没有角色信息的则进入选择角色界面
        val rxObservable = Rx2Creator.createObservable(Callable<Any>{
            // A missing repo or app key throws, sending the flow to the error consumer's toast.
            val uInfoRepo = RepoHelper.getUInfoRepo() ?: throw IllegalStateException(Util.d(""))
            val appKey = Sdks.serviceConfigSdk.appInfoManager().getAppInfoBySquareId(squareId)?.appKey
                    ?: throw IllegalStateException(Util.d(""))
            // The settings key is built by formatting the square id into a pattern; the stored
            // value is a role id, with "" when unset.
            val settingKey = String.format(Util.d(""), squareId)
            val roleId = uInfoRepo.getSettingSync(settingKey) ?: ""
            // Role precedence: the saved role first, then the first role in the user's list for
            // this app key, else null. Example: no saved setting gives roleId "", and if that
            // query returns null the list is used.
            val validRole: RoleEntity? = uInfoRepo.queryRoleSync(appKey, roleId)
            validRole?.let {
                Pair(appKey, it)
            } ?: run {
                val roles = uInfoRepo.getRoleListSync(RepoHelper.getUid(), appKey)
                if (roles.isNullOrEmpty()) {
                    Pair(appKey, null)
                } else {
                    Pair(appKey, roles[0])
                }
            }
        }) as Observable<Pair<String, RoleEntity?>>
        // Runs the lookup on IO and delivers the pair on the main thread, where UI calls are made.
        rxObservable.compose(Rx2Schedulers.observableIoToMain())
                .subscribe(Consumer<Pair<String, RoleEntity?>>{pair->
                    val appKey = pair.first
                    val role = pair.second
                    if (role != null) {
                        Sdks.serviceH5Sdk.webLaunchUtil().launch(context, osolWebUrl)
                    } else {
                        // No role at all, so the user is sent to pick a game role for this app key
                        // instead of the page.
                        Sdks.serviceAccount.ui().startSelectGameActivityWithAppKey(context, appKey, Util.d(""))
                    }
                }, Consumer<Throwable> {e->
                    ToastUtil.showToast(context, Util.d(""))
                })
    }

    /**
     * Route action id this handler answers to.
     */
    override fun actionType(): Int {
        return 130
    }

}
