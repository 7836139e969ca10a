/*
 * Implements WidgetRepo by sending one proto request per method through the inherited
 * protoExecutor and mapping the response into a GLResult that pairs the response's result with its
 * payload. Each method returns an Observable built per call, and the class stores no state of its
 * own between calls, so they can be made in any order. It extends UserRepoImp, built from an
 * existing repo and repos, to reuse that executor.
 */
package com.netease.gl.serviceappwidget.custom.repo

import io.reactivex.Observable
import com.netease.gl.service.base.repo.UserRepos
import com.netease.gl.service.base.repo.imp.UserRepoImp
import com.netease.gl.serviceappwidget.custom.proto.GetBusinessDataProto
import com.netease.gl.serviceappwidget.custom.proto.GetIsMyWidgetPreSettingProto
import com.netease.gl.serviceappwidget.custom.proto.GetMySettingProto
import com.netease.gl.serviceappwidget.custom.proto.GetMySettingsSimplifiedProto
import com.netease.gl.serviceappwidget.model.AppWidgetConfigModel
import com.netease.gl.serviceappwidget.model.BusinessQuery
import com.netease.gl.serviceappwidget.model.MyWidgetSimplifiedDto
import com.netease.gl.serviceappwidget.model.QueryData
import com.netease.gl.serviceappwidget.model.ResultAddWidget
import com.netease.gl.serviceappwidget.repo.WidgetRepo
import com.netease.gl.servicenet.proto.result.GLResult

/**
 * Both arguments go straight to UserRepoImp; WidgetRepoHelper checks their types before
 * constructing this class.
 */
class WidgetRepoImp (repo: UserRepoImp, repos: UserRepos)
    : UserRepoImp(repo, repos), WidgetRepo{

    /**
     * All arguments pass unchanged into GetBusinessDataProto, including the nullable targetType,
     * filter and sessionId. The payload comes from the response's queryDataList.
     */
    override fun queryUserData(businessQueries: List<BusinessQuery>, targetId:String, targetType:String?, filter:String?, sessionId:String?): Observable<GLResult<List<QueryData>>> =
        protoExecutor.rxExecute(GetBusinessDataProto(businessQueries, targetId, targetType, filter, sessionId)).map { request ->
            GLResult(
                request.result,
                request.queryDataList
            )
        }

    /**
     * Function: 提供查询业务方控制台配置数据接口。
     */
    override fun getCmsData(objectId: String, fields: Array<String>): Observable<GLResult<AppWidgetConfigModel>> =
        protoExecutor.rxExecute(GetMySettingProto(objectId, fields)).map { request ->
            GLResult(
                request.result,
                request.widgetConfig
            )
        }


    /**
     * Function: 提供根据实体id和实体名称，筛选和返回快捷方式添加情况
     *
     * @param idList List<String>?
     * @param nameList List<String>?
     * @return Observable<GLResult<List<ResultAddWidget>>>
     */
    override fun isMyWidgetPreSetting(idList: List<String>?, nameList: List<String>?): Observable<GLResult<List<ResultAddWidget>>> =
        protoExecutor.rxExecute(GetIsMyWidgetPreSettingProto(idList, nameList)).map { request ->
            GLResult(request.result, request.resultList)
        }

    /**
     * All appIds travel in one request, and the response's resultList becomes the GLResult
     * payload.
     */
    override fun getMySettingsSimplified(appIds: List<String>): Observable<GLResult<List<MyWidgetSimplifiedDto>>> =
        protoExecutor.rxExecute(GetMySettingsSimplifiedProto(appIds)).map { request ->
            GLResult(request.result, request.resultList)
        }

}
