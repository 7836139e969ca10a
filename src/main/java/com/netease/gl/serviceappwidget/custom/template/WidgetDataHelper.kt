/*
 * Turns a widget id into a fully built Widget through a chain of Rx steps. It loads the CMS config
 * for the widget, passing along template md5s cached from the last call, and checks the result
 * codes. It then collects BusinessQuery entries from function placeholders, the chosen
 * notifications and the template node trees, and verifies login. A second repository call fetches
 * the user data, and WidgetMaker combines it with the config. Every failure, such as a missing id
 * or repository, a bad result code or not being logged in, is thrown as a typed exception, so
 * subscribers receive it as onError.
 */
package com.netease.gl.serviceappwidget.custom.template

import io.reactivex.Observable
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceappwidget.component.Sdks
import com.netease.gl.serviceappwidget.custom.AppWidgetConfigHelper
import com.netease.gl.serviceappwidget.custom.model.InnerViewNode
import com.netease.gl.serviceappwidget.custom.model.NetworkException
import com.netease.gl.serviceappwidget.custom.model.NoWidgetIdException
import com.netease.gl.serviceappwidget.custom.model.RepoIsNullException
import com.netease.gl.serviceappwidget.custom.model.ShowDefaultException
import com.netease.gl.serviceappwidget.custom.model.UnBindRoleException
import com.netease.gl.serviceappwidget.custom.model.UnLoginException
import com.netease.gl.serviceappwidget.custom.model.ViewGroupNode
import com.netease.gl.serviceappwidget.custom.model.Widget
import com.netease.gl.serviceappwidget.custom.model.WidgetNotExistException
import com.netease.gl.serviceappwidget.custom.model.WidgetUnSupportException
import com.netease.gl.serviceappwidget.custom.repo.WidgetRepoHelper
import com.netease.gl.serviceappwidget.model.AppWidgetConfigModel
import com.netease.gl.serviceappwidget.model.BusinessQuery
import com.netease.gl.serviceappwidget.model.FunctionCmsDataModel
import com.netease.gl.serviceappwidget.model.NotificationCmsDataModel
import com.netease.xcrash.Util
import java.util.concurrent.Callable

internal object WidgetDataHelper {
    /**
     * Depths 0 through 20 are visited, so at most 21 levels of a node tree are scanned; deeper
     * children are silently skipped.
     */
    private const val MAX_RECURSION_DEPTH = 20

    /**
     * 准备小组件数据
     * @param appWidgetId 系统的appWidgetId
     * @param type 小组件类型，用于获取widgetId
     */
    fun prepareWidgetData(appWidgetId: Int, type: String? = null): Observable<Widget> {
        // The widget id lookup and the cached md5 read happen inside the Callable, so they run
        // only when the returned Observable is subscribed.
        return Rx2Creator
            .createObservable(object : Callable<Pair<String, Array<String>>> {
                override fun call(): Pair<String, Array<String>> {
                    val widgetId = AppWidgetConfigHelper.getWidgetIdSync(appWidgetId, type)
                    // A null or empty id stops the chain before any repository call is made.
                    if (widgetId == null || widgetId.isEmpty()) {
                        throw NoWidgetIdException()
                    }
                    // These md5s come from the previous successful prepareTemplates call for this
                    // widgetId and are sent along with the CMS request.
                    val md5s = getSettingMd5s(widgetId)
                    return widgetId to md5s
                }
            })
            .flatMap { pair ->
                val widgetId = pair.first
                val md5s = pair.second
                // Thrown inside flatMap, so a missing repository reaches the subscriber as an
                // error instead of crashing the caller.
                val repo = WidgetRepoHelper.getWidgetRepo() ?: throw RepoIsNullException()
                repo
                    .getCmsData(widgetId, md5s)
                    .map {
                        // The result code is checked before the templates are validated, so a
                        // known error code produces its typed exception even when the payload is
                        // incomplete.
                        handleError(it.result.code, it.specific, widgetId)
                        prepareTemplates(it.specific, widgetId)
                    }
                    .flatMap { model ->
                        val queryList = mutableListOf<BusinessQuery>()

                        // The notification ids stored for this appWidgetId decide which
                        // notification in each placeholder group is picked next; null counts as
                        // none stored.
                        val noticeListLocal = AppWidgetConfigHelper.getShowNotificationIds(appWidgetId) ?: listOf()

                        collectFunctionQueries(model.fcCmsData, queryList)

                        // The returned notifications are the ones later passed to WidgetMaker, and
                        // their content queries have already been appended to queryList.
                        val noticeQueryList = filterAndCollectNotifications(model, noticeListLocal.toSet(), queryList)

                        collectTemplateBusinessParams(model, noticeQueryList, queryList)

                        // The login check runs after all queries are collected but before the
                        // user-data request, so a logged-out user never triggers that request.
                        checkLoginStatus(model, widgetId)
                        fetchAndBuildWidget(appWidgetId, widgetId, model, noticeQueryList, queryList)
                    }
            }
    }

    /**
     * 准备小组件数据
     * @param widgetId 小组件id
     * @param appWidgetId 系统的appWidgetId
     */
    fun prepareWidgetDataById(widgetId: String, appWidgetId: Int): Observable<Widget> = Observable.defer {
        // Observable.defer delays the repository lookup and the md5 read until subscription, and
        // any exception thrown here is delivered as onError.
        val repo = WidgetRepoHelper.getWidgetRepo() ?: throw RepoIsNullException()
        val md5s = getSettingMd5s(widgetId)
        repo
            .getCmsData(widgetId, md5s)
            .map {
                handleError(it.result.code, it.specific, widgetId)
                prepareTemplates(it.specific, widgetId)
            }
            .flatMap { model ->
                val queryList = mutableListOf<BusinessQuery>()

                val noticeListLocal = AppWidgetConfigHelper.getShowNotificationIds(appWidgetId) ?: listOf()

                collectFunctionQueries(model.fcCmsData, queryList)

                val noticeQueryList = filterAndCollectNotifications(model, noticeListLocal.toSet(), queryList)

                collectTemplateBusinessParams(model, noticeQueryList, queryList)

                checkLoginStatus(model, widgetId)
                // This path passes 0 as the appWidgetId to WidgetMaker, while the notification ids
                // above are still read for the given appWidgetId.
                fetchAndBuildWidget(0, widgetId, model, noticeQueryList, queryList)
            }
    }

    /**
     * Requires the config, its widget template and its function template list to be non-null, and
     * throws IllegalStateException otherwise. Both templates are prepared before the md5s are
     * saved, so if either preparation throws, the old md5s stay cached.
     */
    private fun prepareTemplates(appWidgetConfig: AppWidgetConfigModel?, widgetId: String): AppWidgetConfigModel {
        checkNotNull(appWidgetConfig) { Util.d("") }
        val templateS = checkNotNull(appWidgetConfig.widgetTemplate) { Util.d("") }
        val templateListS = checkNotNull(appWidgetConfig.fcTemplates) { Util.d("") }

        TemplateHelper.prepareFcTemplate(templateListS, templateS.backgroundUrl)
        TemplateHelper.prepareWidgetTemplate(templateS)

        // The stored order is the widget template md5 first, then one entry per function template
        // in list order; null md5s are kept as list entries.
        val md5s = mutableListOf<String?>()
        md5s.add(templateS.md5)
        md5s.addAll(templateListS.map { it.md5 })
        saveSettingMd5s(widgetId, md5s.toTypedArray())
        return appWidgetConfig
    }

    /**
     * 校验用户登录状态，未登录抛异常
     */
    private fun checkLoginStatus(model: AppWidgetConfigModel, widgetId: String) {
        if (!RepoHelper.isLogined()) {
            throw UnLoginException(
                model.widgetPreData?.guideImg,
                model.widgetTemplate?.backgroundUrl,
                widgetId,
                model.appKey,
                model.widgetPreData?.widgetPreId
            )
        }
    }

    /**
     * 收集业务快捷栏独立查询
     */
    private fun collectFunctionQueries(
        fcCmsData: List<FunctionCmsDataModel>?,
        queryList: MutableList<BusinessQuery>
    ) {
        // A function whose placeholder list is null adds nothing. For each query, a null
        // placeholder or function id is replaced by an empty string.
        fcCmsData?.forEach { fcCms ->
            val placeHolderList = fcCms.placeHolderList ?: return@forEach
            placeHolderList
                .mapNotNull {
                    // Placeholders without a business key produce no query.
                    if (it.businessKey.isNullOrEmpty()) null
                    else BusinessQuery(it.placeHolderId ?: "", it.businessKey ?: "", fcCms.functionId ?: "")
                }
                .let { queryList.addAll(it) }
        }
    }

    /**
     * 按占位分组，找出需要展示的通知，并收集其业务参数
     */
    private fun filterAndCollectNotifications(
        model: AppWidgetConfigModel,
        localNotificationIdSet: Set<String>,
        queryList: MutableList<BusinessQuery>
    ): List<NotificationCmsDataModel> {
        val targetNotificationList = mutableListOf<NotificationCmsDataModel>()
        // With notifications disabled, no notification is chosen and no notification queries are
        // added.
        if (!model.notificationEnable) return targetNotificationList

        // Notifications are grouped by placeholder, and groups whose placeholder id is null are
        // dropped entirely. Exactly one notification is chosen from each remaining group.
        model.notifications
            ?.groupBy { it.placeHolderId }
            ?.filterKeys { it != null }
            ?.forEach { entry ->
                val notificationList = entry.value
                // Picks the entry after the last one already stored locally. Example: for a group
                // [A, B, C] with B stored, localIndex is 1 and C is chosen. With nothing stored,
                // localIndex is -1 and A is chosen.
                val localIndex = notificationList.indexOfLast { localNotificationIdSet.contains(it.notificationId) }
                // When the last stored entry is the final one, index 3 falls outside [A, B, C], so
                // the last notification, C, is shown again.
                val targetNotification = if (localIndex + 1 in notificationList.indices) notificationList[localIndex + 1]
                else notificationList.last()
                targetNotificationList.add(targetNotification)
            }

        // Only the chosen notifications contribute queries, and they are tagged with the
        // notification id instead of a function id.
        targetNotificationList.forEach { notificationModel ->
            notificationModel.contents?.let { contents ->
                contents
                    .mapNotNull {
                        if (it.businessKey.isNullOrEmpty()) null
                        else BusinessQuery(it.placeHolderId ?: "", it.businessKey ?: "", notificationModel.notificationId ?: "")
                    }
                    .let { queryList.addAll(it) }
            }
        }
        return targetNotificationList
    }

    /**
     * 按小组件模版和业务快捷栏模版收集业务参数查询
     */
    private fun collectTemplateBusinessParams(
        model: AppWidgetConfigModel,
        noticeQueryList: List<NotificationCmsDataModel>,
        queryList: MutableList<BusinessQuery>
    ) {
        // 按小组件模版
        model.widgetTemplate?.let { widgetTemplate ->
            TemplateHelper.getWidget(widgetTemplate)?.let { widget ->
                collectBusinessParamsFromWidget(widget, queryList)
            }
        }

        // 按业务快捷栏模版
        model.fcTemplates?.forEach { fcTemplate ->
            runCatching {
                // runCatching discards any failure for this one template, so the remaining
                // templates are still scanned. An empty string is looked up when the template id
                // is null.
                val fcNode = TemplateHelper.getFcTemplate(fcTemplate.functionTemplateId ?: "")
                collectBusinessParamsFromNode(fcNode, queryList)
            }
        }

        // 按通知cms模版
        noticeQueryList.forEach { notificationModel ->
            runCatching {
                val fcNode = TemplateHelper.getFcTemplate(notificationModel.templateId ?: "")
                collectBusinessParamsFromNode(fcNode, queryList)
            }
        }
    }

    /**
     * 发起网络请求并构建最终Widget对象，失败时根据错误码抛出对应异常
     */
    private fun fetchAndBuildWidget(
        appWidgetId: Int,
        widgetId: String,
        model: AppWidgetConfigModel,
        noticeQueryList: List<NotificationCmsDataModel>,
        queryList: List<BusinessQuery>
    ): Observable<Widget> {
        // Role info may be null, in which case the user-data query is sent with null app key, role
        // id and server id.
        val roleInfo = AppWidgetConfigHelper.getRoleInfo(model.appKey)
        return checkNotNull(
            WidgetRepoHelper.getWidgetRepo()?.queryUserData(
                queryList, widgetId, roleInfo?.appKey, roleInfo?.roleId, roleInfo?.serverId
            )
        ) { Util.d("") }.map {
            // The user-data result code is checked against the same rules as the CMS code,
            // including the config's default-widget and guide-image flags.
            handleError(it.result.code, model, widgetId)
            val widgetTemplate = checkNotNull(model.widgetTemplate) { Util.d("") }
            val fcCmsData = checkNotNull(model.fcCmsData) { Util.d("") }
            val fSelections = checkNotNull(model.fSelections) { Util.d("") }
            // A null user-data payload is treated as an empty list instead of an error.
            val specialList = it.specific ?: emptyList()

            WidgetMaker(
                appWidgetId, widgetId,
                widgetTemplate, fSelections, fcCmsData, noticeQueryList, specialList,
                model.appKey, model.widgetPreData
            ).buildWidget()
        }
    }

    /**
     * 按小组件模版收集业务参数查询列表（递归）
     */
    private fun collectBusinessParamsFromWidget(widget: Widget, queryList: MutableList<BusinessQuery>) {
        widget.views.forEach { view ->
            collectBusinessParamsFromNode(view, queryList)
        }
    }

    /**
     * 按节点，收集业务参数查询列表
     * @param queryList 保存收集的业务参数列表
     * @param depth 当前递归深度，用于防止递归过深导致栈溢出（如环形引用）
     */
    private fun collectBusinessParamsFromNode(node: InnerViewNode, queryList: MutableList<BusinessQuery>, depth: Int = 0) {
        // The depth limit bounds recursion on very deep or cyclic node graphs.
        if (depth > MAX_RECURSION_DEPTH) return // 防止递归过深
        val businessParams = node.businessParams
        // Only nodes whose business params report themselves valid add a query; null ids become
        // empty strings.
        if (businessParams?.isValid() == true) {
            queryList.add(
                BusinessQuery(
                    businessParams.placeHolderId ?: "",
                    businessParams.businessKey ?: "",
                    businessParams.functionId ?: ""
                )
            )
        }
        // Child nodes are scanned depth-first in their list order, so queries are appended in tree
        // order.
        if (node is ViewGroupNode) {
            node.views.forEach {
                collectBusinessParamsFromNode(it, queryList, depth + 1)
            }
        }
    }

    /**
     * 抛出错误类型
     */
    private fun handleError(pageCode: Int, configModel: AppWidgetConfigModel?, widgetId: String) {
        // The config flags are checked before the code, so showDefaultWidget wins over
        // showGuideImg, and both win over any pageCode.
        val appKey = configModel?.appKey
        val backImg = configModel?.widgetTemplate?.backgroundUrl
        val widgetPreId = configModel?.widgetPreData?.widgetPreId
        // The default and guide images are read from usedPreData, while the code-based login and
        // role exceptions below read their guide image from widgetPreData.
        if (configModel?.showDefaultWidget() == true) {
            throw ShowDefaultException(configModel.usedPreData?.fallbackImg, widgetId, appKey, widgetPreId)
        }
        if (configModel?.showGuideImg() == true) {
            throw UnLoginException(configModel.usedPreData?.guideImg, backImg, widgetId, appKey, widgetPreId)
        }
        // Codes not listed here, including success, fall through without throwing, and the caller
        // continues.
        when (pageCode) {
            824,
            837,
            856
                -> throw UnLoginException(configModel?.widgetPreData?.guideImg, backImg, widgetId, appKey, widgetPreId)

            400, 444
                -> throw NetworkException()

            81002
                -> throw UnBindRoleException(configModel?.widgetPreData?.guideImg, backImg, widgetId, appKey, widgetPreId)

            81003
                -> throw WidgetNotExistException(backImg)

            81104
                -> throw WidgetUnSupportException(backImg)
        }
    }

    private fun saveSettingMd5s(settingId: String, md5s: Array<String?>) {
        // The cache key is a fixed prefix followed by the setting id, so each widget id has its
        // own md5 entry, and a new save overwrites the previous one.
        val settingMd5sKey = Util.d("") + settingId
        Sdks.serviceCacheSdk
            .commonConfig
            .put(settingMd5sKey, md5s.joinToString(Util.d("")))
    }

    private fun getSettingMd5s(settingId: String): Array<String> {
        val settingMd5sKey = Util.d("") + settingId
        val allMd5 = Sdks.serviceCacheSdk
            .commonConfig
            .getStringBlock(settingMd5sKey, "")
        // The stored string is split on the same separator used when saving; a null read yields an
        // empty array.
        return allMd5?.split(Util.d(""))?.toTypedArray() ?: emptyArray()
    }
}
