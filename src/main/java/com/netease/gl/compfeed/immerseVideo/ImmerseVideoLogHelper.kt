/*
 * Builds analytics log entries for the immersive video page: each call that logs creates a new
 * LogMap, puts attribute key-value pairs with pageId always first, and then calls commit with one
 * more Util.d value. Richer details are packed first, either into a Gson JsonObject or into one of
 * the nested data classes, and turned into one string with JsonUtil.toJsonString so they travel as
 * a single attribute value. Most exposure functions have a click twin that writes the same pairs,
 * sometimes with a clkType or one more field added. The object keeps no mutable state, so calls
 * are independent and need no particular order.
 */
package com.netease.gl.compfeed.immerseVideo

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceact.bean.act.drink.ActDrinkInfo
import com.netease.gl.serviceact.bean.act.immerse.ITask
import com.netease.gl.serviceact.bean.act.immerse.TaskState
import com.netease.gl.serviceact.bean.act.sleep.ActSleepInfo
import com.netease.gl.servicefeed.feed.model.FeedColumnInfo
import com.netease.gl.servicelog.constant.LogMap
import com.netease.xcrash.Util

/**
 * Holds only functions, nested data classes and one constant, and no value here changes between
 * calls.
 */
object ImmerseVideoLogHelper {

    /**
     * Logs pageId as the only attribute, and no null check is made, so a null pageId goes to
     * putAttrs as it is.
     */
    fun expVideoTabImmersionModel(pageId: String?){
        LogMap().putAttrs(
            Util.d(""), pageId,
            ).commit(Util.d(""))
    }
    /**
     * Same one-pair shape as expVideoTabImmersionModel; only the Util.d arguments tell the two
     * calls apart.
     */
    fun expVideoTabSkipVideo(pageId: String?){
        LogMap().putAttrs(
            Util.d(""), pageId,
            ).commit(Util.d(""))
    }

    /**
     * The JsonObject is never filled, so the second attribute is always the serialized form of an
     * empty object.
     */
    fun expTipsViewMilestoneSlideUp(pageId: String?){
        val obj = JsonObject()
        LogMap().putAttrs(
            Util.d(""), pageId,
            Util.d(""), JsonUtil.toJsonString(obj),
            ).commit(Util.d(""))
    }


    /**
     * Serializes the whole PopupInfo into one attribute value, so a field added to PopupInfo
     * changes the logged JSON without any change to this call.
     */
    fun expVideoPopupInfo(pageId: String?, popupInfo: PopupInfo) {
        LogMap()
            .putAttrs(
                Util.d(""), pageId,
                Util.d(""), JsonUtil.toJsonString(popupInfo),
            )
            .commit(Util.d(""))
    }

    /**
     * Writes the same two pairs as expVideoPopupInfo and adds clkType as a third pair, so an
     * exposure and a click on one popup carry the same payload.
     */
    fun clkVideoPopupInfo(pageId: String?, popupInfo: PopupInfo, clkType: String) {
        LogMap()
            .putAttrs(
                Util.d(""), pageId,
                Util.d(""), JsonUtil.toJsonString(popupInfo),
                Util.d(""), clkType
            )
            .commit(Util.d(""))
    }


    /**
     * Four flat attributes with no JSON packing; taskId may be null, but pushType and appKey are
     * non-null String by type, so callers must always supply them.
     */
    fun expVideoPushHalfAuto(
        pageId: String?,
        taskId: String?,
        pushType: String,
        appKey: String
    ) {
        LogMap()
            .putAttrs(
                Util.d(""), pageId,
                Util.d(""), taskId,
                Util.d(""), pushType,
                Util.d(""), appKey
            )
            .commit(Util.d(""))
    }

    /**
     * Writes the same four attributes as expVideoPushHalfAuto, so keep the two in step when a
     * field is added.
     */
    fun clkVideoPushHalfAuto(
        pageId: String?,
        taskId: String?,
        pushType: String,
        appKey: String
    ) {
        LogMap()
            .putAttrs(
                Util.d(""), pageId,
                Util.d(""), taskId,
                Util.d(""), pushType,
                Util.d(""), appKey
            )
            .commit(Util.d(""))
    }

    /**
     * Only pageId is logged here, and the same holds for clkVideoPushHalfAutoBind and
     * clkTaskWidget below.
     */
    fun expVideoPushHalfAutoBind(pageId: String?) {
        LogMap()
            .putAttrs(
                Util.d(""), pageId,
            )
            .commit(Util.d(""))
    }

    fun clkVideoPushHalfAutoBind(pageId: String?) {
        LogMap()
            .putAttrs(
                Util.d(""), pageId,
            )
            .commit(Util.d(""))
    }

    fun clkTaskWidget(pageId: String?){
        LogMap()
            .putAttrs(
                Util.d(""), pageId,
            )
            .commit(Util.d(""))
    }

    /**
     * Works like clkVideoPopupInfo but takes a PopupInfo2, whose status, url, activity and
     * progress fields also end up in the serialized payload.
     */
    fun clkVideoPopupInfo2(pageId: String?, popupInfo: PopupInfo2, clkType: String){
        LogMap()
            .putAttrs(
                Util.d(""), pageId,
                Util.d(""), JsonUtil.toJsonString(popupInfo),
                Util.d(""), clkType
            )
            .commit(Util.d(""))
    }


    /**
     * Builds a small JsonObject holding a fixed first property and then icon and url. Gson's
     * addProperty stores a null String as JsonNull, so the key stays in the object even when icon
     * or url is null.
     */
    fun expVideoPopupInfoForInner(pageId: String?, icon: String?, url: String?) {
        val obj = JsonObject()
        // This property's value depends on no argument, so it is the same on every call of this
        // function.
        obj.addProperty(Util.d(""), Util.d(""))
        obj.addProperty(Util.d(""), icon)
        obj.addProperty(Util.d(""), url)

        LogMap()
            .putAttrs(
                Util.d(""), pageId,
                Util.d(""), JsonUtil.toJsonString(obj),
            )
            .commit(Util.d(""))
    }

    /**
     * Builds the same JsonObject as expVideoPopupInfoForInner and adds clkType as a separate third
     * pair outside the JSON.
     */
    fun clkVideoPopupInfoForInner(pageId: String?, icon: String?, url: String?, clkType: String) {
        val obj = JsonObject()
        obj.addProperty(Util.d(""), Util.d(""))
        obj.addProperty(Util.d(""), icon)
        obj.addProperty(Util.d(""), url)

        LogMap()
            .putAttrs(
                Util.d(""), pageId,
                Util.d(""), JsonUtil.toJsonString(obj),
                Util.d(""), clkType
            )
            .commit(Util.d(""))
    }

    /**
     * The payload holds one fixed property plus reward, which may be null and is then stored as
     * JsonNull.
     */
    fun expVideoPopupInfoForFlatBread(pageId: String?, reward: String?) {
        val obj = JsonObject()
        obj.addProperty(Util.d(""), Util.d(""))
        obj.addProperty(Util.d(""), reward)

        LogMap()
            .putAttrs(
                Util.d(""), pageId,
                Util.d(""), JsonUtil.toJsonString(obj),
            )
            .commit(Util.d(""))
    }

    /**
     * Same JSON as expVideoPopupInfoForFlatBread, with clkType logged as its own attribute.
     */
    fun clkVideoPopupInfoForFlatBread(pageId: String?, reward: String?, clkType: String) {
        val obj = JsonObject()
        obj.addProperty(Util.d(""), Util.d(""))
        obj.addProperty(Util.d(""), reward)

        LogMap()
            .putAttrs(
                Util.d(""), pageId,
                Util.d(""), JsonUtil.toJsonString(obj),
                Util.d(""), clkType
            )
            .commit(Util.d(""))
    }

    /**
     * Holds a fixed property plus icon and title; it has the same shape as the Inner variant, with
     * title in place of url.
     */
    fun expVideoPopupInfoForSlideUp(pageId: String?, icon: String?, title: String?) {
        val obj = JsonObject()
        obj.addProperty(Util.d(""), Util.d(""))
        obj.addProperty(Util.d(""), icon)
        obj.addProperty(Util.d(""), title)

        LogMap()
            .putAttrs(
                Util.d(""), pageId,
                Util.d(""), JsonUtil.toJsonString(obj),
            )
            .commit(Util.d(""))
    }

    /**
     * Same JSON as expVideoPopupInfoForSlideUp, followed by a clkType pair.
     */
    fun clkVideoPopupInfoForSlideUp(pageId: String?, icon: String?, title: String?, clkType: String) {
        val obj = JsonObject()
        obj.addProperty(Util.d(""), Util.d(""))
        obj.addProperty(Util.d(""), icon)
        obj.addProperty(Util.d(""), title)

        LogMap()
            .putAttrs(
                Util.d(""), pageId,
                Util.d(""), JsonUtil.toJsonString(obj),
                Util.d(""), clkType
            )
            .commit(Util.d(""))
    }

    /**
     * Exposure twin of clkVideoPopupInfo2; it writes the same two pairs but no clkType.
     */
    fun expVideoPopupInfo2(pageId: String?, popupInfo: PopupInfo2) {
        LogMap()
            .putAttrs(
                Util.d(""), pageId,
                Util.d(""), JsonUtil.toJsonString(popupInfo),
            )
            .commit(Util.d(""))
    }

    /**
     * Packs videoId, nextVideoId, uiType and skipType into one JSON attribute; skipType is the
     * only field that expNextVideoGuide lacks.
     */
    fun clkNextVideoGuide(
        pageId: String?,
        videoId: String?,
        nextVideoId: String?,
        uiType: String?,
        skipType: String?
    ){
        val obj = JsonObject()
        obj.addProperty(Util.d(""), videoId)
        obj.addProperty(Util.d(""), nextVideoId)
        obj.addProperty(Util.d(""), uiType)
        obj.addProperty(Util.d(""), skipType)

        LogMap()
            .putAttrs(
                Util.d(""), pageId,
                Util.d(""), JsonUtil.toJsonString(obj),
            )
            .commit(Util.d(""))
    }

    /**
     * Builds the three-field JSON that clkNextVideoGuide also builds, minus skipType.
     */
    fun expNextVideoGuide(pageId: String?, videoId: String?, nextVideoId: String?, uiType: String?){
        val obj = JsonObject()
        obj.addProperty(Util.d(""), videoId)
        obj.addProperty(Util.d(""), nextVideoId)
        obj.addProperty(Util.d(""), uiType)

        LogMap()
            .putAttrs(
                Util.d(""), pageId,
                Util.d(""), JsonUtil.toJsonString(obj),
            )
            .commit(Util.d(""))
    }

    /**
     * Returns without logging when there is no FeedColumnInfo or when it has no columnId, so a bar
     * without a column id produces no event.
     */
    fun expVideoCollectBar(pageId: String?, feedColumnInfo: FeedColumnInfo?){
        if (feedColumnInfo == null) return
        if (feedColumnInfo.columnId == null) return

        // Only the column id is logged, wrapped in CollectInfo so that it serializes under
        // collect_id.
        val collectInfo = CollectInfo(collect_id = feedColumnInfo.columnId)

        LogMap()
            .putAttrs(
                Util.d(""), pageId,
                Util.d(""), JsonUtil.toJsonString(collectInfo),
            )
            .commit(Util.d(""))
    }

    /**
     * Applies the same two early returns as expVideoCollectBar and builds the same payload.
     */
    fun clkVideoCollectBar(pageId: String?, feedColumnInfo: FeedColumnInfo?){
        if (feedColumnInfo == null) return
        if (feedColumnInfo.columnId == null) return

        val collectInfo = CollectInfo(collect_id = feedColumnInfo.columnId)

        LogMap()
            .putAttrs(
                Util.d(""), pageId,
                Util.d(""), JsonUtil.toJsonString(collectInfo),
            )
            .commit(Util.d(""))
    }

    /**
     * A null extraInfo falls back to the serialized empty JsonObject, so this attribute is never
     * null; a non-null extraInfo is passed on without any check of its content.
     */
    fun expAwardBannerForContinueSignIn(pageId: String?, extraInfo: String?) {
        LogMap()
            .putAttrs(
                Util.d(""), pageId,
                Util.d(""), extraInfo ?: JsonUtil.toJsonString(JsonObject())
            )
            .commit(Util.d(""))
    }

    /**
     * Uses the same extraInfo fallback as the exposure version.
     */
    fun clkAwardBannerForContinueSignIn(pageId: String?, extraInfo: String?) {
        LogMap()
            .putAttrs(
                Util.d(""), pageId,
                Util.d(""), extraInfo ?: JsonUtil.toJsonString(JsonObject())
            )
            .commit(Util.d(""))
    }

    /**
     * Each nullable value gets a fallback: extraInfo becomes an empty serialized JsonObject and
     * buttonName becomes an empty string.
     */
    fun expPublicVideoPopupForContinueSignIn(pageId: String?, extraInfo: String?, buttonName: String?) {
        LogMap()
            .putAttrs(
                Util.d(""), pageId,
                Util.d(""), extraInfo ?: JsonUtil.toJsonString(JsonObject()),
                Util.d(""), buttonName ?: ""
            )
            .commit(Util.d(""))
    }

    /**
     * Same fallbacks and pairs as expPublicVideoPopupForContinueSignIn.
     */
    fun clkPublicVideoPopupForContinueSignIn(pageId: String?, extraInfo: String?, buttonName: String?) {
        LogMap()
            .putAttrs(
                Util.d(""), pageId,
                Util.d(""), extraInfo ?: JsonUtil.toJsonString(JsonObject()),
                Util.d(""), buttonName ?: ""
            )
            .commit(Util.d(""))
    }

    /**
     * Like every milestone slide-up logger below, it sends an empty JsonObject as the second
     * value, so these events differ only in their Util.d arguments.
     */
    fun expEntranceForMilestoneSlideUp(pageId: String?) {
        val obj = JsonObject()
        LogMap()
            .putAttrs(
                Util.d(""), pageId,
                Util.d(""), JsonUtil.toJsonString(obj),
            )
            .commit(Util.d(""))
    }

    fun clkEntranceForMilestoneSlideUp(pageId: String?) {
        val obj = JsonObject()
        LogMap()
            .putAttrs(
                Util.d(""), pageId,
                Util.d(""), JsonUtil.toJsonString(obj),
            )
            .commit(Util.d(""))
    }

    fun expRewardAlertViewForMilestoneSlideUp(pageId: String?) {
        val obj = JsonObject()
        LogMap()
            .putAttrs(
                Util.d(""), pageId,
                Util.d(""), JsonUtil.toJsonString(obj),
            )
            .commit(Util.d(""))
    }


    fun clkRewardAlertViewForMilestoneSlideUp(pageId: String?) {
        val obj = JsonObject()
        LogMap()
            .putAttrs(
                Util.d(""), pageId,
                Util.d(""), JsonUtil.toJsonString(obj),
            )
            .commit(Util.d(""))
    }

    fun expVideoPopupInfoForMilestoneSlideUp(pageId: String?) {
        val obj = JsonObject()

        LogMap()
            .putAttrs(
                Util.d(""), pageId,
                Util.d(""), JsonUtil.toJsonString(obj),
            )
            .commit(Util.d(""))
    }


    fun clkVideoPopupInfoForMilestoneSlideUp(pageId: String?) {
        val obj = JsonObject()

        LogMap()
            .putAttrs(
                Util.d(""), pageId,
                Util.d(""), JsonUtil.toJsonString(obj),
            )
            .commit(Util.d(""))
    }

    /**
     * Three flat attributes; status is non-null by type, while actId may be null.
     */
    fun expSpringRedPacketPopup(pageId: String?, actId: String?, status: String) {
        LogMap()
            .putAttrs(
                Util.d(""), pageId,
                Util.d(""), actId,
                Util.d(""), status
            )
            .commit(Util.d(""))
    }

    /**
     * Writes the same three pairs as expSpringRedPacketPopup.
     */
    fun clkSpringRedPacketPopup(pageId: String?, actId: String?, status: String) {
        LogMap()
            .putAttrs(
                Util.d(""), pageId,
                Util.d(""), actId,
                Util.d(""), status
            )
            .commit(Util.d(""))
    }


    /**
     * Chooses one of two attribute lists by isCash. The cash branch has one more pair and carries
     * prizeName under two keys. isSlap picks the third value and, when true, replaces count, so
     * count is logged only when isSlap is false. For example, isCash=false with isSlap=false logs
     * eight pairs with count as the seventh value, while isCash=true with isSlap=true logs nine
     * pairs and count is never read.
     */
    fun expSpringRedPacketResultPopup(
        pageId: String?,
        actId: String?,
        isSlap: Boolean,
        isCash: Boolean,
        prizeName: String?,
        prizeId: String?,
        result: String?,
        count: String?
    ) {
        // Cash branch: nine pairs, in which prizeName appears twice before prizeId.
        if (isCash) {
            LogMap()
                .putAttrs(
                    Util.d(""), pageId,
                    Util.d(""), actId,
                    Util.d(""), if (isSlap) Util.d("") else Util.d(""),
                    Util.d(""), result,
                    Util.d(""), prizeName,
                    Util.d(""), prizeName,
                    Util.d(""), prizeId,
                    Util.d(""), if (isSlap) Util.d("") else count,
                    Util.d(""), Util.d("")
                )
                .commit(Util.d(""))
        } else {
            // Non-cash branch: eight pairs, the same as the cash branch without the second
            // prizeName.
            LogMap()
                .putAttrs(
                    Util.d(""), pageId,
                    Util.d(""), actId,
                    Util.d(""), if (isSlap) Util.d("") else Util.d(""),
                    Util.d(""), result,
                    Util.d(""), prizeName,
                    Util.d(""), prizeId,
                    Util.d(""), if (isSlap) Util.d("") else count,
                    Util.d(""), Util.d("")
                )
                .commit(Util.d(""))
        }
    }


    /**
     * Mirrors expSpringRedPacketResultPopup branch for branch, so a change to one should be made
     * to the other.
     */
    fun clkSpringRedPacketResultPopup(
        pageId: String?,
        actId: String?,
        isSlap: Boolean,
        isCash: Boolean,
        prizeName: String?,
        prizeId: String?,
        result: String?,
        count: String?
    ) {
        if (isCash) {
            LogMap()
                .putAttrs(
                    Util.d(""), pageId,
                    Util.d(""), actId,
                    Util.d(""), if (isSlap) Util.d("") else Util.d(""),
                    Util.d(""), result,
                    Util.d(""), prizeName,
                    Util.d(""), prizeName,
                    Util.d(""), prizeId,
                    Util.d(""), if (isSlap) Util.d("") else count,
                    Util.d(""), Util.d("")
                )
                .commit(Util.d(""))
        } else {
            LogMap()
                .putAttrs(
                    Util.d(""), pageId,
                    Util.d(""), actId,
                    Util.d(""), if (isSlap) Util.d("") else Util.d(""),
                    Util.d(""), result,
                    Util.d(""), prizeName,
                    Util.d(""), prizeId,
                    Util.d(""), if (isSlap) Util.d("") else count,
                    Util.d(""), Util.d("")
                )
                .commit(Util.d(""))
        }
    }

    /**
     * Takes no prize arguments and logs six pairs: the fourth and sixth values are fixed, and
     * count is logged only when isSlap is false.
     */
    fun expSpringRedPacketResultEmpty(pageId: String?, actId: String?, isSlap: Boolean, count: String?) {
        LogMap()
            .putAttrs(
                Util.d(""), pageId,
                Util.d(""), actId,
                Util.d(""), if (isSlap) Util.d("") else Util.d(""),
                Util.d(""), Util.d(""),
                Util.d(""), if (isSlap) Util.d("") else count,
                Util.d(""), Util.d("")
            )
            .commit(Util.d(""))
    }

    /**
     * Same six pairs as expSpringRedPacketResultEmpty.
     */
    fun clkSpringRedPacketResultEmpty(pageId: String?, actId: String?, isSlap: Boolean, count: String?) {
        LogMap()
            .putAttrs(
                Util.d(""), pageId,
                Util.d(""), actId,
                Util.d(""), if (isSlap) Util.d("") else Util.d(""),
                Util.d(""), Util.d(""),
                Util.d(""), if (isSlap) Util.d("") else count,
                Util.d(""), Util.d("")
            )
            .commit(Util.d(""))
    }


    /**
     * Four caller values followed by two pairs whose values are fixed.
     */
    fun expSpringRedPacketRewardPopup(pageId: String?, actId: String?, prizeName: String?, prizeId: String?) {
        LogMap()
            .putAttrs(
                Util.d(""), pageId,
                Util.d(""), actId,
                Util.d(""), prizeName,
                Util.d(""), prizeId,
                Util.d(""), Util.d(""),
                Util.d(""), Util.d("")
            )
            .commit(Util.d(""))
    }

    /**
     * Same six pairs as expSpringRedPacketRewardPopup.
     */
    fun clkSpringRedPacketRewardPopup(pageId: String?, actId: String?, prizeName: String?, prizeId: String?) {
        LogMap()
            .putAttrs(
                Util.d(""), pageId,
                Util.d(""), actId,
                Util.d(""), prizeName,
                Util.d(""), prizeId,
                Util.d(""), Util.d(""),
                Util.d(""), Util.d("")
            )
            .commit(Util.d(""))
    }


    /**
     * Five flat attributes describing the task that was tapped; every caller value is nullable and
     * is passed on unchanged.
     */
    fun clkSpringRedPacketTaskDo(pageId: String?, actId: String?, taskName: String?, taskId: String?, type: String?) {
        LogMap()
            .putAttrs(
                Util.d(""), pageId,
                Util.d(""), actId,
                Util.d(""), taskName,
                Util.d(""), taskId,
                Util.d(""), type
            )
            .commit(Util.d(""))
    }


    /**
     * Logs pageId, actId and count as flat attributes with no JSON packing.
     */
    fun clkSpringRedPacketPanelOpen(pageId: String?, actId: String?, count: String?) {
        LogMap()
            .putAttrs(
                Util.d(""), pageId,
                Util.d(""), actId,
                Util.d(""), count
            )
            .commit(Util.d(""))
    }

    fun clkSpringRedPacketMore(pageId: String?, actId: String?, url: String?) {
        LogMap()
            .putAttrs(
                Util.d(""), pageId,
                Util.d(""), actId,
                Util.d(""), url
            )
            .commit(Util.d(""))
    }

    /**
     * Five flat attributes; landmark_name keeps its snake_case parameter name and goes straight to
     * putAttrs.
     */
    fun clkSpringRedPacketMileStone(
        pageId: String?,
        actId: String?,
        prizeName: String?,
        prizeId: String?,
        landmark_name: String?
    ) {
        LogMap()
            .putAttrs(
                Util.d(""), pageId,
                Util.d(""), actId,
                Util.d(""), prizeName,
                Util.d(""), prizeId,
                Util.d(""), landmark_name
            )
            .commit(Util.d(""))
    }

    /**
     * Every card field is a non-null String here, while the drink and sleep variants below build a
     * five-pair entry of the same shape and compute cardDetail themselves.
     */
    fun clkHalfTaskCard(pageId: String?, adCardType: String, cardDetail: String, cardTitle: String, clkType: String) {
        LogMap()
            .putAttrs(
                Util.d(""), pageId,
                Util.d(""), adCardType,
                Util.d(""), cardDetail,
                Util.d(""), cardTitle,
                Util.d(""), clkType
            )
            .commit(Util.d(""))
    }

    /**
     * Does nothing unless task is an ActDrinkInfo; after the check, the smart cast gives access to
     * currentDoingNode and asId.
     */
    fun clkHalfTaskCardDrink(pageId: String?, actId: String?, task: ITask) {
        if (task !is ActDrinkInfo) return
        val currentNode = task.currentDoingNode
        // The first value is chosen only when the task is both completed and acquired; any other
        // combination, such as completed but not acquired, gives the second.
        val buttonStatus = if (task.isTaskCompleted() && task.isTaskAcquired()) Util.d("") else Util.d("")
        // Progress numbers come from getTaskCompletedValues and getTaskTotalValues through
        // toString, so 3 of 8 is stored as current_progress "3" and total_progress "8". With no
        // current node, nodeId is null.
        val cardDetail = JsonUtil.toJsonString(
            DrinkSleepTaskInfo(
                actId = actId,
                asId = task.asId,
                nodeId = currentNode?.nodeId,
                currentProgress = task.getTaskCompletedValues().toString(),
                totalProgress = task.getTaskTotalValues().toString(),
                buttonStatus = buttonStatus
            )
        )
        // The second and fifth values are fixed here, while clkHalfTaskCard takes them from its
        // caller.
        LogMap()
            .putAttrs(
                Util.d(""), pageId,
                Util.d(""), Util.d(""),
                Util.d(""), cardDetail,
                Util.d(""), task.getTaskTitle(),
                Util.d(""), Util.d("")
            )
            .commit(Util.d(""))
    }

    /**
     * Does nothing unless task is an ActSleepInfo, unlike the drink variant, which computes
     * progress directly.
     */
    fun clkHalfTaskCardSleep(pageId: String?, actId: String?, task: ITask) {
        if (task !is ActSleepInfo) return
        val currentNode = task.getCurrentDoingNode()
        // Both values start from defaults: NotStarted and Available keep the default buttonStatus,
        // and only RewardUnavailable assigns currentProgress.
        var buttonStatus = Util.d("")
        var currentProgress: String? = null
        // Maps each listed TaskState to a button status; most branches only change buttonStatus.
        when (task.getTaskState()) {
            TaskState.NotStarted, TaskState.Available -> {
                currentProgress = null
            }
            TaskState.Started -> buttonStatus = Util.d("")
            TaskState.Completed -> buttonStatus = Util.d("")
            // The progress count only includes nodes whose completed() is true, so 2 of 5 done
            // gives "2". A null nodes list falls back to a fixed Util.d value.
            TaskState.RewardUnavailable -> {
                // progress is the number of completed nodes
                currentProgress =
                    task.nodes?.filter { it.completed() }?.size?.toString() ?: Util.d("")
                buttonStatus = Util.d("")
            }
            TaskState.RewardAvailable -> buttonStatus = Util.d("")
        }
        // Every state except RewardUnavailable leaves currentProgress null, so the fallback
        // applies. totalProgress is the node count, for example "5" for five nodes, or a fixed
        // value when nodes is null.
        val cardDetail = JsonUtil.toJsonString(
            DrinkSleepTaskInfo(
                actId = actId,
                asId = task.asId,
                nodeId = currentNode?.nodeId,
                currentProgress = currentProgress ?: Util.d(""),
                totalProgress = task.nodes?.size?.toString()?:Util.d(""),
                buttonStatus = buttonStatus
            )
        )
        // Logs the same five-pair shape as clkHalfTaskCardDrink, using the sleep task's title.
        LogMap()
            .putAttrs(
                Util.d(""), pageId,
                Util.d(""), Util.d(""),
                Util.d(""), cardDetail,
                Util.d(""), task.getTaskTitle(),
                Util.d(""), Util.d("")
            )
            .commit(Util.d(""))
    }

    /**
     * SerializedName sets the Gson JSON key for each property. Properties with defaults may be
     * left out by callers, while rewardList must always be given and is non-null.
     */
    data class PopupInfo(
        @SerializedName("type") val type: String?,
        @SerializedName("popup_game") val popupGame: String?,
        @SerializedName("popup_type") val popupType: String?,
        @SerializedName("popup_reward_list") val rewardList: List<PopupRewardInfo>,
        @SerializedName("roleid") val roleId: String? = null,
        @SerializedName("reward_game") val rewardGame: String?,
        @SerializedName("reward_name") val rewardName: String? = null,
        @SerializedName("reward_id") val rewardId: String? = null,
        @SerializedName("popup_title") val popupTitle: String? = null,
        @SerializedName("popup_background") val popupBackground: String? = null,
    )

    /**
     * Extends the popup payload with icon, status, url, activity ids, progress and VIP level;
     * node_id, current_progress, total_progress, roleId and vipLevel default to null.
     */
    data class PopupInfo2(
        @SerializedName("type") val type: String?,
        @SerializedName("popup_game") val popupGame: String?,
        @SerializedName("popup_title") val popupTitle: String?,
        @SerializedName("popup_reward_list") val rewardList: List<PopupRewardInfo>,
        @SerializedName("popup_icon") val popupIcon: String?,
        @SerializedName("popup_background") val popupBackground: String?,
        @SerializedName("roleid") val roleId: String? = null,
        @SerializedName("popup_status") val popupStatus: String?,
        @SerializedName("popup_url") val popupUrl: String?,
        @SerializedName("act_id") val actId: String?,
        @SerializedName("as_id") val asId: String?,
        @SerializedName("node_id") val node_id: String? = null,
        @SerializedName("current_progress") val current_progress: String? = null,
        @SerializedName("total_progress") val total_progress: String? = null,
        @SerializedName("vip_level") val vipLevel: String? = null
    )

    /**
     * Has no SerializedName annotations, so under Gson's default naming the nested keys are the
     * property names rewardId, name and rewardBagId.
     */
    data class PopupRewardInfo(
        val rewardId: String?,
        val name: String?,
        val rewardBagId: String?
    )

    /**
     * One-field wrapper that puts the column id under the collect_id key.
     */
    data class CollectInfo(
        @SerializedName("collect_id") val collect_id: String?,
    )

    /**
     * Shared by both task card loggers; buttonStatus is its only non-null property, because both
     * loggers always assign it.
     */
    data class DrinkSleepTaskInfo(
        @SerializedName("act_id") val actId: String?,
        @SerializedName("as_id") val asId: String?,
        @SerializedName("node_id") val nodeId: String?,
        @SerializedName("current_progress") val currentProgress: String?,
        @SerializedName("total_progress") val totalProgress: String?,
        @SerializedName("button_status") val buttonStatus: String,
    )


    const val EXTRA_PARAM = "extra_param"



}
