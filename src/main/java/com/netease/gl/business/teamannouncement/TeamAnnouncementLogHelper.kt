/*
 * Reports team-announcement clicks and exposures through ImSdks.serviceLogSdk's event tracker.
 * Each event is tagged with the page id that PageUtils.findPageId finds for the context. The
 * methods keep no state and can be called in any order. Most nullable text arguments fall back to
 * an empty string. Only clkGroupChatToolItem and logAnnouncementSave catch exceptions.
 * logAnnouncementSave builds its event from an announcement, using the current activity and a JSON
 * summary of the announcement's flags.
 */
package com.netease.gl.business.teamannouncement

import android.content.Context
import com.google.gson.JsonObject
import com.netease.gl.ImSdks
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.service.base.base.BaseActivityManager
import com.netease.gl.serviceim.business.team.model.AnnouncementEntity
import com.netease.gl.servicelog.interfaces.IEventTracker
import com.netease.xcrash.Util

object TeamAnnouncementLogHelper {
    @JvmStatic
    fun clkGroupChatOpenTool(context: Context?) {
        ImSdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""),
                Util.d(""),
                PageUtils.findPageId(context))
    }

    @JvmStatic
    fun clkGroupChatToolItem(context: Context?, titleId: Int) {
        // getString throws for an unknown resource id. The catch then drops the event instead of
        // crashing the caller.
        try {
            // A null context gives a null title, which is sent as an empty string.
            val title = context?.getString(titleId)
            ImSdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""),
                    Util.d(""),
                    PageUtils.findPageId(context),
                    Util.d(""),
                    title ?: "")
        } catch (e: Exception) {
        }
    }

    /**
     * Uses MapBuilder instead of vararg pairs so that the extra attribute can be added only in the
     * confirmation case.
     */
    fun clkGroupChatGroupNoticeBanner(context: Context?, needConfirm: Boolean, clkPos: String?) {
        val mapBuilder = IEventTracker.MapBuilder()

        mapBuilder.put(Util.d(""), PageUtils.findPageId(context))

        var confirmValue = if (needConfirm) Util.d("") else Util.d("")
        mapBuilder.put(Util.d(""), confirmValue)

        mapBuilder.put(Util.d(""), clkPos ?: "")

        // Banners that need confirmation carry one more attribute than the others.
        if (needConfirm) {
            mapBuilder.put(Util.d(""), Util.d(""))
        }

        ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), mapBuilder.build())
    }

    /**
     * Card and pop events share one shape: page id, the shown text, and a value chosen by
     * needConfirm.
     */
    fun clkGroupChatGroupNoticeCard(context: Context?, cardText: String?, needConfirm: Boolean) {
        ImSdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""),
                Util.d(""),
                PageUtils.findPageId(context),
                Util.d(""),
                cardText ?: "",
                Util.d(""),
                if (needConfirm) Util.d("") else Util.d(""))
    }

    fun clkGroupChatGroupNoticePop(context: Context?, popText: String?, needConfirm: Boolean) {
        ImSdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""),
                Util.d(""),
                PageUtils.findPageId(context),
                Util.d(""),
                popText ?: "",
                Util.d(""),
                if (needConfirm) Util.d("") else Util.d(""))
    }

    fun clkGroupChatOpenGroupNoticeList(context: Context?, groupType: String?, clkPos: String?) {
        ImSdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""),
                Util.d(""),
                PageUtils.findPageId(context),
                Util.d(""),
                groupType ?: "",
                Util.d(""),
                clkPos ?: "")
    }

    fun expGroupChatGroupNoticeBanner(context: Context?, needConfirm: Boolean) {
        ImSdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""),
                Util.d(""),
                PageUtils.findPageId(context),
                Util.d(""),
                (if (needConfirm) Util.d("") else Util.d("")))
    }

    /**
     * Unlike the other methods, expFrom and groupType are passed through without an empty-string
     * fallback.
     */
    fun expGroupChatOpenGroupNoticeList(context: Context?, expFrom: String?, groupType: String?, allowCreate: Boolean) {
        ImSdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""),
                Util.d(""),
                PageUtils.findPageId(context),
                Util.d(""),
                expFrom,
                Util.d(""),
                groupType,
                Util.d(""),
                (if (allowCreate) Util.d("") else Util.d("")))
    }

    fun logAnnouncementSave(announcementEntity: AnnouncementEntity?, gang: Boolean, groupId: String?) {
        // Keys used both in the JSON config and in the event attributes
        val sendNewKey = Util.d("")
        val noticeKey = Util.d("")
        // The key strings are computed before this check, but a null entity sends no event.
        if (announcementEntity == null) {
            return
        }

        try {
            // The page id comes from whichever activity is current when this runs, not from a
            // caller's context.
            val context = BaseActivityManager.getInstance().getCurrentActivity()
            val mapBuilder = IEventTracker.MapBuilder()
            val jsonObjectConfig = JsonObject()
            val negativeLabel = Util.d("")
            val positiveLabel = Util.d("")
            val alternateLabel = Util.d("")

            // In the JSON summary, four flags map true to positiveLabel and false to
            // negativeLabel. needConfirm maps true to alternateLabel and false to positiveLabel.
            jsonObjectConfig.addProperty(Util.d(""), if (announcementEntity.isTextAndImageType) positiveLabel else negativeLabel)
            jsonObjectConfig.addProperty(noticeKey, if (announcementEntity.needConfirm) alternateLabel else positiveLabel)
            jsonObjectConfig.addProperty(Util.d(""), if (announcementEntity.showPopup) positiveLabel else negativeLabel)
            jsonObjectConfig.addProperty(Util.d(""), if (announcementEntity.top) positiveLabel else negativeLabel)
            jsonObjectConfig.addProperty(sendNewKey, if (announcementEntity.sendNew) positiveLabel else negativeLabel)

            // In the map, gang, top and sendNew map false to alternateLabel, not negativeLabel.
            // With top=false, for example, the JSON gets negativeLabel but the map gets
            // alternateLabel.
            mapBuilder.put(Util.d(""), PageUtils.findPageId(context))
            mapBuilder.put(Util.d(""), if (gang) positiveLabel else alternateLabel)
            mapBuilder.put(Util.d(""), groupId)
            mapBuilder.put(Util.d(""), announcementEntity.id)
            // needConfirm is stored under the same noticeKey, with the same encoding, in both the
            // map and the JSON.
            mapBuilder.put(noticeKey, if (announcementEntity.needConfirm) alternateLabel else positiveLabel)
            mapBuilder.put(Util.d(""), if (announcementEntity.top) positiveLabel else alternateLabel)
            mapBuilder.put(sendNewKey, if (announcementEntity.sendNew) positiveLabel else alternateLabel)
            mapBuilder.put(Util.d(""), announcementEntity.content)
            // The whole JSON summary goes out as one string attribute.
            mapBuilder.put(Util.d(""), jsonObjectConfig.toString())

            ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), mapBuilder.build())
        } catch (ignore: Exception) {

        }
    }

}
