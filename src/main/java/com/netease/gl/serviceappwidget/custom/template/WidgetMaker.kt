/*
 * Turns a widget template plus CMS and query data into a Widget tree. buildWidget first builds one
 * filled template node per selected function and per notification, keyed by placeholder id. It
 * then walks the widget's views, swapping placeholder children for those nodes, and fills any node
 * that carries business parameters from the query data. Inside each function or notification
 * template, placeholder nodes are filled first from CMS placeholder data and then overwritten by
 * matching query data. The two maps and the notification id list must be filled before the swap
 * pass, which reads them, and the ids are saved with the widget info at the end.
 */
package com.netease.gl.serviceappwidget.custom.template

import com.netease.gl.serviceappwidget.custom.AppWidgetConfigHelper
import com.netease.gl.serviceappwidget.custom.model.Action
import com.netease.gl.serviceappwidget.custom.model.BaseStyle
import com.netease.gl.serviceappwidget.custom.model.BusinessParams
import com.netease.gl.serviceappwidget.custom.model.FontStyle
import com.netease.gl.serviceappwidget.custom.model.ImageNode
import com.netease.gl.serviceappwidget.custom.model.InnerViewNode
import com.netease.gl.serviceappwidget.custom.model.LabelNode
import com.netease.gl.serviceappwidget.custom.model.PlaceHolderViewNode
import com.netease.gl.serviceappwidget.custom.model.SpaceNode
import com.netease.gl.serviceappwidget.custom.model.TemplateViewNode
import com.netease.gl.serviceappwidget.custom.model.ViewGroupNode
import com.netease.gl.serviceappwidget.custom.model.Widget
import com.netease.gl.serviceappwidget.model.FSelectionData
import com.netease.gl.serviceappwidget.model.FunctionCmsDataModel
import com.netease.gl.serviceappwidget.model.NotificationCmsDataModel
import com.netease.gl.serviceappwidget.model.PlaceHolderData
import com.netease.gl.serviceappwidget.model.QueryData
import com.netease.gl.serviceappwidget.model.Template
import com.netease.gl.serviceappwidget.model.WidgetPreData
import com.netease.xcrash.Util

class WidgetMaker(
    val appWidgetId: Int,
    val widgetId: String?,
    private val widgetTemplate: Template,
    val fSelections: List<FSelectionData>,
    val funcDataModelList: List<FunctionCmsDataModel>,
    val notifyDataModelList: List<NotificationCmsDataModel>,
    val queryDataList: List<QueryData>,
    val appKey: String?,
    val widgetPreData: WidgetPreData?
) {
    /**
     * Maps the placeholder id of a function selection to its filled template node; getFunctionNode
     * reads it during the swap pass.
     */
    private val functionNodeMap = HashMap<String, TemplateViewNode>()
    /**
     * Maps a placeholder id to its notification id and filled template node; a function node for
     * the same placeholder id wins, since getFunctionNode is tried first.
     */
    private val notificationNodeMap = HashMap<String, Pair<String?, TemplateViewNode>>()
    /**
     * Notification ids handed to saveWidgetInfo; ids are added when notification nodes are built
     * and again each time one is put in place, so an id can appear more than once.
     */
    private val showNotificationIds = ArrayList<String>()

    /**
     * 应用actionURL数据
     */
    private fun applyActionUrl(node: InnerViewNode, actionUrl: String?, functionId: String?) {
        // A null or empty url leaves any action the template node already had.
        if (!actionUrl.isNullOrEmpty()) {
            node.action = Action(type = Util.d(""), url = actionUrl, functionId = functionId)
        }
    }

    /**
     * 拼装 cmsData 中的数据
     */
    private fun applyCmsDataToNode(node: InnerViewNode, placeHolderData: PlaceHolderData, functionId: String?) {
        applyDataToNode(node, placeHolderData.content, placeHolderData.imageUrl, placeHolderData.contentColor, placeHolderData.actionUrl, functionId, placeHolderData.alpha, placeHolderData.hidden)
    }

    /**
     * 应用ContentColor数据
     */
    private fun applyContentColor(node: InnerViewNode, contentColor: String?) {
        // Only labels take a color; for every other node type the color is ignored.
        if (!contentColor.isNullOrEmpty()) {
            if (node is LabelNode) {
                // A label without a style gets a default FontStyle, and only textColor changes;
                // the other font settings are carried over by copy.
                val oldFontStyle = node.style ?: FontStyle()
                val newFontStyle = oldFontStyle.copy(textColor = contentColor)
                node.style = newFontStyle
            }
        }
    }

    /**
     * 拼装 cms 和 接口返回的动态数据中的基础数据
     */
    private fun applyDataToNode(
        node: InnerViewNode,
        content: String?,
        imageUrl: String?,
        contentColor: String?,
        actionUrl: String?,
        functionId: String?,
        alpha: Float?= null,
        hidden: Boolean?= null
    ) {
        when (node) {
            is LabelNode -> {
                // Empty content keeps the template's text instead of blanking the label.
                if (!content.isNullOrEmpty()) {
                    node.content = content
                }
                applyContentColor(node, contentColor)
                applyActionUrl(node, actionUrl, functionId)
            }
            is ImageNode -> {
                if (!imageUrl.isNullOrEmpty()) {
                    node.imageUrl = imageUrl
                }
                applyActionUrl(node, actionUrl, functionId)
            }
            is PlaceHolderViewNode -> {
                applyActionUrl(node, actionUrl, functionId)
            }
            is SpaceNode -> {
                applyActionUrl(node, actionUrl, functionId)
            }
        }
        // Alpha and hidden apply to every node type, including types the when above skips; each
        // copies the current baseStyle, so setting one keeps the other.
        alpha?.let {
            val oldStyle = node.baseStyle ?: BaseStyle()
            node.baseStyle = oldStyle.copy(alpha = it)
        }
        hidden?.let {
            val oldStyle = node.baseStyle ?: BaseStyle()
            node.baseStyle = oldStyle.copy(hidden = it)
        }
    }

    /**
     * 拼装 接口返回的动态数据中 内容，ActionUrl
     */
    private fun applyQueryDataToNode(node: InnerViewNode, queryData: QueryData, functionId: String?) {
        // Called after applyCmsDataToNode, so non-empty query values override the CMS values on
        // the same node.
        applyDataToNode(node, queryData.content, queryData.imageUrl, queryData.contentColor, queryData.actionUrl, functionId, queryData.alpha, queryData.hidden)
    }

    /**
     * 创建所有的功能节点
     */
    private fun buildAllFunctionNode() {
        fSelections.forEach { s ->
            val cmsDataModel = funcDataModelList.firstOrNull { it.functionId == s.fId }
            cmsDataModel?.let {
                val funcNode = buildFunction(cmsDataModel, queryDataList)
                // Keyed by the selection's placeholder rather than the model, so each selection
                // gets its own node even when two share a function id.
                functionNodeMap[s.placeHolderId ?: ""] = funcNode
            }
        }
    }

    /**
     * 创建所有的通知控件
     */
    private fun buildAllNotificationNode() {
        notifyDataModelList.forEach { s ->
            val placeHolderId = s.placeHolderId
            // Notifications without a placeholder id are skipped entirely, and their id is not
            // recorded.
            if (placeHolderId != null) {
                val funcNode = buildNotification(s, queryDataList)
                notificationNodeMap[placeHolderId] = Pair(s.notificationId, funcNode)
                s.notificationId?.let {
                    showNotificationIds.add(it)
                }
            }
        }
    }

    private fun buildFunction(cmsDataModel: FunctionCmsDataModel, queryDataList: List<QueryData>): TemplateViewNode {
        // The node returned by TemplateHelper is filled in place and then returned.
        val templateNode = TemplateHelper.getFcTemplate(cmsDataModel.functionTemplateId ?: "")
        if (!cmsDataModel.placeHolderList.isNullOrEmpty()) {
            replaceHolderCmsData(templateNode, cmsDataModel.placeHolderList ?: emptyList(), queryDataList, cmsDataModel.functionId)
        }
        return templateNode
    }

    private fun buildNotification(cmsDataModel: NotificationCmsDataModel, queryDataList: List<QueryData>): TemplateViewNode {
        val templateNode = TemplateHelper.getFcTemplate(cmsDataModel.templateId ?: "")
        if (!cmsDataModel.contents.isNullOrEmpty()) {
            replaceHolderCmsData(templateNode, cmsDataModel.contents ?: emptyList(), queryDataList, cmsDataModel.notificationId)
        }
        return templateNode
    }

    private fun getFunctionNode(currentNode: InnerViewNode): InnerViewNode? {
        if (currentNode is PlaceHolderViewNode) {
            return functionNodeMap[currentNode.placeHolderId]
        }
        return null
    }

    private fun getNotificationNode(currentNode: InnerViewNode) : InnerViewNode? {
        if (currentNode is PlaceHolderViewNode) {
            val pair = notificationNodeMap[currentNode.placeHolderId]
            // A missing map entry gives a null node, which makes replacePlaceHolderNode keep the
            // original child.
            val notificationNode = pair?.second
            val notificationId = pair?.first
            if (!notificationId.isNullOrEmpty()) {
                showNotificationIds.add(notificationId)
            }
            return notificationNode
        }
        return null
    }

    /**
     * 递归全部节点替换动态节点
     */
    private fun replaceBusinessParamsNode(currentNode: InnerViewNode) {
        // Only valid params are applied; applyBusinessParamsData clears them on a match, so each
        // node is filled once.
        if (currentNode.businessParams?.isValid() == true) {
            applyBusinessParamsData(currentNode, currentNode.businessParams!!)
        }
        // 递归全部节点替换 BusinessParams
        if (currentNode is ViewGroupNode) {
            currentNode.views.forEach {
                replaceBusinessParamsNode(it)
            }
        }
    }

    private fun applyBusinessParamsData(node:InnerViewNode, businessParams: BusinessParams) {
        // Example: params with businessKey k, functionId f and placeHolderId p match a QueryData
        // with k, f and placeholderId p or none, but not one with placeholderId q; the first match
        // wins, and with no match the params stay on the node.
        queryDataList.firstOrNull {
            it.businessKey == businessParams.businessKey && it.fId == businessParams.functionId && (it.placeholderId.isNullOrEmpty() || it.placeholderId == businessParams.placeHolderId)
        }?.run {
            applyQueryDataToNode(node, this, businessParams.functionId)
            node.businessParams = null
        }
    }

    /**
     * 递归将模板中 placeHolderId 对应的节点填充为 cms 数据，有 businessKey 时再填充接口返回数据
     */
    private fun replaceHolderCmsData(
        viewNode: InnerViewNode,
        placeHolderList: List<PlaceHolderData>,
        queryDataList: List<QueryData>,
        functionId: String?
    ) {
        // Children are filled before their parent; the walk only goes below a node that is a
        // PlaceHolderViewNode, and any other node ends it.
        if (viewNode is PlaceHolderViewNode) {
            if (viewNode is ViewGroupNode) {
                viewNode.views.forEach {
                    replaceHolderCmsData(it, placeHolderList, queryDataList, functionId)
                }
            }
            val placeHolderData = placeHolderList.firstOrNull { it.placeHolderId == viewNode.placeHolderId }
            if (placeHolderData != null) {
                // Clearing the id means the later swap pass cannot match this already filled node
                // against the function and notification maps.
                viewNode.placeHolderId = null
                applyCmsDataToNode(viewNode, placeHolderData, functionId)
                // Here query data is matched by businessKey and function id only, with no
                // placeholder check, unlike applyBusinessParamsData.
                if (!placeHolderData.businessKey.isNullOrEmpty()) {
                    queryDataList.firstOrNull {
                        it.businessKey == placeHolderData.businessKey && it.fId == functionId
                    }?.let {
                        applyQueryDataToNode(viewNode, it, functionId)
                    }
                }
            }
        }
    }

    /**
     * 进行 Holder 替换，将 placeHolderId 对应的节点替换为 功能或通知的模板节点
     */
    private fun replacePlaceHolderNode(currentNode: InnerViewNode) {
        // 递归全部节点替换PlaceHolderViewNode
        if (currentNode is ViewGroupNode) {
            // New children are collected in a side list and swapped in after the loop, so views is
            // not changed while it is being iterated.
            val replaceList = ArrayList<InnerViewNode>()
            currentNode.views.forEach {
                var realNode: InnerViewNode? = getFunctionNode(it)
                if (realNode == null) {
                    realNode = getNotificationNode(it)
                }
                replaceList.add(realNode ?: it)
                // Recursion goes into the original child, not into the node that replaced it.
                if (it is ViewGroupNode) {
                    replacePlaceHolderNode(it)
                }
            }
            // 移除所有旧节点
            currentNode.views.clear()
            // 添加替换的新节点
            currentNode.views.addAll(replaceList)
        }
    }

    /**
     * 根据模板和动态数据创建桌面组件控件对象
     */
    fun buildWidget(): Widget? {
        // A null widget from TemplateHelper skips all building and saving, and null is returned.
        val widget = TemplateHelper.getWidget(widgetTemplate)
        widget?.run {
            widget.backgroundUrl = widgetTemplate.backgroundUrl
            // 创建所有的Function节点
            buildAllFunctionNode()
            // 创建所有的通知节点
            buildAllNotificationNode()
            // 进行 Holder 替换，将 placeHolderId 对应的节点替换为 模板节点
            views.forEach {
                // Swapping runs before the business-params walk, so nodes brought in from function
                // and notification templates are reached by that walk too.
                replacePlaceHolderNode(it)
                // 进行 动态参数替换，用 businessParams 匹配的接口返回数据填充节点
                replaceBusinessParamsNode(it)
            }
            widget.widgetId = widgetId
            widget.appKey = appKey
            // The same widgetPreData is passed to saveWidgetInfo together with the notification
            // ids collected during building and swapping.
            widget.widgetPreData = widgetPreData
            // 保存参数
            AppWidgetConfigHelper.saveWidgetInfo(widgetId, appWidgetId, showNotificationIds, widgetPreData)
        }
        return widget
    }
}
