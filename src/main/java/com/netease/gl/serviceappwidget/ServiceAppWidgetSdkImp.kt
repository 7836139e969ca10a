/*
 * Implements the widget SDK interface mostly by forwarding to the custom widget helpers, the repo
 * helper and the router holder. Several methods check for null or empty arguments first and then
 * return silently or return false. Only the dialog check has logic of its own. It reads a JSON
 * string from synchronous home-repo storage and walks down through uid, squareId and
 * presetWidgetId. It reports the dialog as shown only when TimeUtil.isSameDay accepts the current
 * time and the stored time.
 */
package com.netease.gl.serviceappwidget

import android.content.Context

import io.reactivex.Observable

import com.netease.gl.glbase.util.TimeUtil
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceappwidget.component.Routers
import com.netease.gl.serviceappwidget.component.Sdks
import com.netease.gl.serviceappwidget.custom.AppWidgetConfigHelper
import com.netease.gl.serviceappwidget.custom.AppWidgetHelper
import com.netease.gl.serviceappwidget.custom.AppWidgetUtils
import com.netease.gl.serviceappwidget.custom.AppWidgetWorkManager
import com.netease.gl.serviceappwidget.custom.PinAppWidgetHelper
import com.netease.gl.serviceappwidget.custom.repo.WidgetRepoHelper
import com.netease.gl.serviceappwidget.model.RemoteRoleEntity
import com.netease.gl.serviceappwidget.model.ResultAddWidget
import com.netease.gl.serviceappwidget.repo.WidgetRepo
import com.netease.xcrash.Util

import org.json.JSONObject

class ServiceAppWidgetSdkImp : ServiceAppWidgetSdk {
    override fun newWidgetRepo(appRepo: Any, userRepo: Any): WidgetRepo {
        return WidgetRepoHelper.newWidgetRepo(appRepo, userRepo)
    }

    override fun getWidgetRepo(): WidgetRepo {
        // The !! turns a null from WidgetRepoHelper into a NullPointerException here instead of
        // handing the null to the caller.
        return WidgetRepoHelper.getWidgetRepo()!!
    }

    override fun setServiceAppWidgetRouter(router: ServiceAppWidgetRouter) {
        Routers.serviceAppWidgetRouter = router
    }

    override fun updateIfHasWidget(context: Context?) {
        AppWidgetHelper.updateIfHasWidget(context)
    }

    override fun scheduleRefreshIfNeeded(context: Context?) {
        // A null context skips scheduling without an error, whereas updateIfHasWidget passes a
        // null context on to the helper.
        if (context != null) {
            AppWidgetWorkManager.scheduleRefreshIfNeeded(context)
        }
    }

    override fun saveRole(squareId: String?, role: RemoteRoleEntity?) {
        AppWidgetConfigHelper.saveRoleInfo(squareId, role)
    }

    override fun launchAddWidgetDialog(context: Context?, presetWidgetId: String?, squareId: String?, appKey: String?) {
        // appKey may be null or empty and is passed on as it is; only the context and the two ids
        // are required.
        if (context == null || presetWidgetId.isNullOrEmpty() || squareId.isNullOrEmpty()) return
        val url = AppWidgetUtils.getAddWidgetUrl(presetWidgetId, squareId, appKey)
        Sdks.serviceH5Sdk.webLaunchUtil().launchTransparent(context, url)
    }

    override fun requestPinAppWidget(context: Context?, presetWidgetId: String?, squareId: String?): Observable<Boolean?>? {
        return PinAppWidgetHelper.pinAppWidget(context,presetWidgetId,squareId) as Observable<Boolean?>
    }

    override fun isHasShowedAddWidgetDialog(
        uid: String?,
        squareId: String?,
        presetWidgetId: String?
    ): Boolean {
        //uid、squareId、presetWidgetId 这三个参数任意为空，就认为是没有显示过弹框的
        if (uid.isNullOrEmpty() || squareId.isNullOrEmpty() || presetWidgetId.isNullOrEmpty()){
            return false
        }
        // Starts as false, so a missing key, a parse failure or an old timestamp all give "not
        // shown".
        var isHasShowedAddWidgetDialog = false;
        try {
            // A null home repo or a missing storage entry leaves the string null, and the parse is
            // skipped.
            var jsStorageJsonStr = RepoHelper.getHomeRepo()?.queryJsStorageSync(Util.d(""))?.value
            if (!jsStorageJsonStr.isNullOrEmpty()){
                var jsonObject = JSONObject(jsStorageJsonStr)
                // getJSONObject throws JSONException when a level is missing, so a record kept for
                // a different uid, square or widget ends in the catch.
                jsonObject = jsonObject.getJSONObject(uid)
                jsonObject = jsonObject.getJSONObject(squareId)
                jsonObject = jsonObject.getJSONObject(presetWidgetId)
                // getLong throws when the key is absent or its value is not numeric, which also
                // gives false.
                var showedTime = jsonObject.getLong(Util.d(""))
                isHasShowedAddWidgetDialog = TimeUtil.isSameDay(System.currentTimeMillis(),showedTime)
            }
        }catch (e:Exception){
            // Errors from both the storage query and the JSON reads end here, are only logged, and
            // leave the default false.
            e.printStackTrace()
        }
        return isHasShowedAddWidgetDialog
    }

    override fun isWidgetExist(context: Context?, squareIds: MutableList<String>?): Observable<MutableList<ResultAddWidget>?> {
        var result = AppWidgetHelper.isWidgetExistResult(context,squareIds)
        // Each emitted response is unwrapped to its specific field; under RxJava 2 a null specific
        // makes the stream emit an error.
        return result.map{rsp -> rsp.specific}
    }
}
