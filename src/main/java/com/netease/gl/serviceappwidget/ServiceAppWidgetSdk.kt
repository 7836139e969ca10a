package com.netease.gl.serviceappwidget

import android.content.Context
import com.netease.gl.serviceappwidget.model.RemoteRoleEntity
import com.netease.gl.serviceappwidget.model.ResultAddWidget
import com.netease.gl.serviceappwidget.repo.WidgetRepo
import io.reactivex.Observable

/** The home-screen widgets: their repository, refreshing, pinning and the add-widget dialog. */
interface ServiceAppWidgetSdk {
    fun newWidgetRepo(appRepo: Any, userRepo: Any): WidgetRepo

    fun getWidgetRepo(): WidgetRepo

    fun setServiceAppWidgetRouter(router: ServiceAppWidgetRouter)

    fun updateIfHasWidget(context: Context?)

    fun scheduleRefreshIfNeeded(context: Context?)

    fun saveRole(squareId: String?, role: RemoteRoleEntity?)

    fun launchAddWidgetDialog(context: Context?, presetWidgetId: String?, squareId: String?, appKey: String?)

    fun requestPinAppWidget(context: Context?, presetWidgetId: String?, squareId: String?): Observable<Boolean?>?

    fun isHasShowedAddWidgetDialog(uid: String?, squareId: String?, presetWidgetId: String?): Boolean

    fun isWidgetExist(context: Context?, squareIds: MutableList<String>?): Observable<MutableList<ResultAddWidget>?>
}
