package com.netease.gl.serviceappwidget.repo

import com.netease.gl.serviceappwidget.model.AppWidgetConfigModel
import com.netease.gl.serviceappwidget.model.BusinessQuery
import com.netease.gl.serviceappwidget.model.MyWidgetSimplifiedDto
import com.netease.gl.serviceappwidget.model.QueryData
import com.netease.gl.serviceappwidget.model.ResultAddWidget
import com.netease.gl.servicenet.proto.result.GLResult
import io.reactivex.Observable

/** The widgets' server requests: their data, their CMS settings and which presets the user has. */
interface WidgetRepo {
    fun queryUserData(businessQueries: List<BusinessQuery>, targetId: String, targetType: String?, filter: String?, sessionId: String?): Observable<GLResult<List<QueryData>>>

    fun getCmsData(objectId: String, fields: Array<String>): Observable<GLResult<AppWidgetConfigModel>>

    fun isMyWidgetPreSetting(idList: List<String>?, nameList: List<String>?): Observable<GLResult<List<ResultAddWidget>>>

    fun getMySettingsSimplified(appIds: List<String>): Observable<GLResult<List<MyWidgetSimplifiedDto>>>
}
