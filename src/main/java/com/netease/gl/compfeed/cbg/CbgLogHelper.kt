/*
 * Builds analytics records for the cbg screens, covering clicks, exposures, filter use, recommend
 * popups and the result of a reply post. Most events are an insertion-ordered map of string
 * attributes handed to the log SDK's event tracker, while the reply result goes through a LogMap
 * commit. Methods that need the last selected game first call getCbgLastSelect, which reads config
 * and a stored setting. Those methods run on the diskIO executor and call the plain entrance or
 * tracking code from there. The getCbgLastSelect* accessors turn a possibly null config entity
 * into empty strings, so map values stay non-null. No mutable state is kept between calls.
 */
package com.netease.gl.compfeed.cbg

import android.text.TextUtils

import androidx.annotation.WorkerThread

import com.netease.gl.compfeed.post.event.CommentPostStatusEvent
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.base.GLAppProfile
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicecbg.model.CbgTagEntity
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicelog.constant.LogMap
import com.netease.gl.serviceuser.bean.cbg.CbgRecommendData
import com.netease.xcrash.Util

object CbgLogHelper : ICbgLogHelper {

    private const val TYPE = "type"
    private const val REASON = "reason"
    private const val EQUIP = "equip"
    private const val LOCATION = "location"
    private const val GAME_ID = "game_id"
    private const val GAME_NAME = "game_name"
    const val REPLY_MSG_ID_FOR_LOG = "reply_uid_for_log"

    /**
     * Adapts a post-status event to the four-string overload. A null event yields nulls, which
     * that overload replaces with empty strings. The comment id is forwarded only when success is
     * true; otherwise an empty string is passed.
     */
    override fun result_cbg_kol_reply(event: CommentPostStatusEvent?, success: Boolean) {

        val feedUid = event?.feedUid

        val needUid = if (success) event?.commentId else ""

        val extData = event?.extData

        // The client message id comes from the event's extData map and is forwarded only if it is
        // a String. Any other type, or a missing entry, becomes null through the safe cast below.
        val clientMsgId = extData?.get(Util.d(""))

        val feedId = event?.feedId
        result_cbg_kol_reply(feedUid, feedId, clientMsgId as? String, needUid)
    }


    /**
     * Writes one LogMap record of five key/value pairs, with the current user's uid from
     * RepoHelper as the second value. Each null argument is replaced by an empty string before
     * commit.
     */
    override fun result_cbg_kol_reply(need_uid: String?, feed_id: String?, clientMsgId: String?, comment_id: String?) {

        val logMap = LogMap()
        logMap.putAttrs(
            Util.d(""),
            need_uid ?: "",
            Util.d(""),
            RepoHelper.getUid(),
            Util.d(""),
            feed_id ?: "",
            Util.d(""), clientMsgId ?: "",
            Util.d(""), comment_id ?: ""
        ).commit(Util.d(""))
    }


    override fun clkCbgRecommendPopups(@ICbgLogHelper.RecommendScene location: String, data: CbgRecommendData) {
        GLAppProfile.get()
            .executors
            .diskIO()
            .execute(Runnable {
                try {
                    val eventTracker = Sdks.serviceLogSdk.eventTracker()
                    // LinkedHashMap keeps the attributes in insertion order: location, recommend
                    // type, reason, then the equip list.
                    val infos: MutableMap<String, String> = LinkedHashMap()

                    infos[Util.d("")] = location
                    infos[Util.d("")] = getCbgRecommendType(data)
                    infos[Util.d("")] = data.recommendReason
                    infos[Util.d("")] = getRecommendEquip(data)
                    eventTracker.trackEvent(Util.d(""), infos)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            })
    }

    /**
     * Unlike the neighbouring click handlers, this one tracks on the caller's thread, since it
     * does no config lookup.
     */
    override fun clkCbgChangeGame(pageId: String) {
        val infos: MutableMap<String, String> = LinkedHashMap()
        infos[Util.d("")] = pageId
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), infos)
    }

    /**
     * Resolves the last selected game on diskIO, then logs the page id with that game's name and
     * app key. With no matching selection, both values are empty strings.
     */
    override fun clkCbgSelectGame(pageId: String) {
        GLAppProfile.get()
            .executors
            .diskIO()
            .execute(Runnable {
                val cec = getCbgLastSelect()
                val eventTracker = Sdks.serviceLogSdk.eventTracker()
                val infos: MutableMap<String, String> = LinkedHashMap()
                infos[Util.d("")] = pageId
                infos[Util.d("")] = getCbgLastSelectGameName(cec)
                infos[Util.d("")] = getCbgLastSelectAppKey(cec)
                eventTracker.trackEvent(Util.d(""), infos)
            })
    }

    /**
     * Looks up the selected game's app key on diskIO and delegates to exposureEntrance(pageId,
     * game), so this event carries the same attributes as the two-argument form.
     */
    override fun exposureEntranceWithGame(pageId: String) {
        GLAppProfile.get()
            .executors
            .diskIO()
            .execute(Runnable {
                val cec = getCbgLastSelect()
                val appkey: String = getCbgLastSelectAppKey(cec)
                exposureEntrance(pageId, appkey)
            })
    }

    /**
     * Same pattern as above. The selected entity's content is passed as the url, together with its
     * app key, to the three-argument clkEntrance.
     */
    override fun clkEntranceWithGame(pageId: String) {
        GLAppProfile.get()
            .executors
            .diskIO()
            .execute(Runnable {
                val cec = getCbgLastSelect()
                val appkey: String = getCbgLastSelectAppKey(cec)
                val url: String = getCbgLastSelectUrl(cec)
                clkEntrance(pageId, url, appkey)
            })
    }

    /**
     * Mirrors clkCbgRecommendPopups: the same four attributes, the same diskIO hop and the same
     * exception handling.
     */
    override fun exposureCbgRecommendPopups(@ICbgLogHelper.RecommendScene location: String, data: CbgRecommendData) {
        GLAppProfile.get()
            .executors
            .diskIO()
            .execute(Runnable {
                try {
                    val eventTracker = Sdks.serviceLogSdk.eventTracker()
                    val infos: MutableMap<String, String> = LinkedHashMap()

                    infos[Util.d("")] = location
                    infos[Util.d("")] = getCbgRecommendType(data)
                    infos[Util.d("")] = data.recommendReason
                    infos[Util.d("")] = getRecommendEquip(data)
                    eventTracker.trackEvent(Util.d(""), infos)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            })
    }

    /**
     * Forwards with an empty game, so callers without a selected game still produce the same
     * two-attribute set.
     */
    override fun exposureEntrance(pageId: String) {
        exposureEntrance(pageId, "")
    }

    override fun exposureEntrance(pageId: String, game: String) {
        val eventTracker = Sdks.serviceLogSdk.eventTracker()
        val infos: MutableMap<String, String> = LinkedHashMap()

        infos[Util.d("")] = pageId
        infos[Util.d("")] = game

        eventTracker.trackEvent(Util.d(""), infos)
    }

    /**
     * Forwards with an empty game, keeping the attribute set identical to the three-argument form.
     */
    override fun clkEntrance(pageId: String, url: String) {
        clkEntrance(pageId, url, "")
    }

    override fun clkEntrance(pageId: String, url: String, game: String) {
        val eventTracker = Sdks.serviceLogSdk.eventTracker()
        val infos: MutableMap<String, String> = LinkedHashMap()

        infos[Util.d("")] = pageId
        infos[Util.d("")] = url

        val fieldGame = Util.d("")
        infos[fieldGame] = game
        eventTracker.trackEvent(Util.d(""), infos)
    }

    override fun exposurePubEntrance(pageId: String) {
        val eventTracker = Sdks.serviceLogSdk.eventTracker()
        val infos: MutableMap<String, String> = LinkedHashMap()
        infos[Util.d("")] = pageId
        eventTracker.trackEvent(Util.d(""), infos)
    }

    override fun clkPubEntrance(pageId: String) {
        val eventTracker = Sdks.serviceLogSdk.eventTracker()
        val infos: MutableMap<String, String> = LinkedHashMap()
        infos[Util.d("")] = pageId
        eventTracker.trackEvent(Util.d(""), infos)
    }

    override fun clkPageTab(pageId: String, text: String) {
        val eventTracker = Sdks.serviceLogSdk.eventTracker()
        val infos: MutableMap<String, String> = LinkedHashMap()
        infos[Util.d("")] = pageId
        infos[Util.d("")] = text
        eventTracker.trackEvent(Util.d(""), infos)
    }

    /**
     * The boolean is logged as one of two fixed Util.d strings rather than as true or false.
     */
    override fun clkFilterFirst(pageId: String, mutable: Boolean, name: String) {

        val eventTracker = Sdks.serviceLogSdk.eventTracker()
        val infos: MutableMap<String, String> = LinkedHashMap()

        infos[Util.d("")] = pageId
        infos[Util.d("")] = name
        infos[Util.d("")] = if (mutable) Util.d("") else Util.d("")
        eventTracker.trackEvent(Util.d(""), infos)
    }

    override fun clkFilterFast(pageId: String, name: String, choice: String) {
        val eventTracker = Sdks.serviceLogSdk.eventTracker()
        val infos: MutableMap<String, String> = LinkedHashMap()

        infos[Util.d("")] = pageId
        infos[Util.d("")] = name
        // This attribute is a fixed value, not a parameter.
        infos[Util.d("")] = Util.d("")
        infos[Util.d("")] = choice
        eventTracker.trackEvent(Util.d(""), infos)
    }

    override fun clkFilterAdvanced(pageId: String, text: String) {
        val eventTracker = Sdks.serviceLogSdk.eventTracker()
        val infos: MutableMap<String, String> = LinkedHashMap()

        infos[Util.d("")] = pageId
        // Two fixed-value attributes sit between the page id and the text.
        infos[Util.d("")] = Util.d("")
        infos[Util.d("")] = Util.d("")
        infos[Util.d("")] = text
        eventTracker.trackEvent(Util.d(""), infos)
    }

    /**
     * A null tag drops the event without logging. The tag is sent as "category&name", so category
     * "area" with name "east" gives "area&east". The position is logged as a decimal string and is
     * not range-checked here.
     */
    override fun exposureFilterTag(pageId: String, tag: CbgTagEntity?, position: Int) {
        if (tag != null) {
            val eventTracker = Sdks.serviceLogSdk.eventTracker()
            val infos: MutableMap<String, String> = LinkedHashMap()
            infos[Util.d("")] = pageId
            infos[Util.d("")] = tag.category + "&" + tag.name
            infos[Util.d("")] = position.toString()
            eventTracker.trackEvent(Util.d(""), infos)
        }
    }

    override fun clkFilterTag(pageId: String, tag: CbgTagEntity?, position: Int, selected: Boolean) {
        // Unlike the exposure method, this also requires position >= 0, so a position of -1 logs
        // nothing.
        if (tag != null && position >= 0) {
            val eventTracker = Sdks.serviceLogSdk.eventTracker()
            val infos: MutableMap<String, String> = LinkedHashMap()
            infos[Util.d("")] = pageId
            infos[Util.d("")] = tag.category + "&" + tag.name
            infos[Util.d("")] = position.toString()
            infos[Util.d("")] = if (selected) Util.d("") else Util.d("")
            eventTracker.trackEvent(Util.d(""), infos)
        }
    }

    override fun clkFeedLink(pageId: String) {
        val eventTracker = Sdks.serviceLogSdk.eventTracker()
        val infos: MutableMap<String, String> = LinkedHashMap()
        infos[Util.d("")] = pageId
        // The second attribute is always an empty string.
        infos[Util.d("")] = ""
        eventTracker.trackEvent(Util.d(""), infos)
    }


    /**
     * Walks config list 103 and returns the first entity whose value equals the stored setting
     * string. TextUtils.equals treats two nulls as equal. Returns null when the list is null or
     * empty, or when nothing matches. The diskIO callers above invoke it off the main thread.
     */
    override fun getCbgLastSelect(): AppConfigEntity? {
        val cem = Sdks.serviceConfigSdk.configManager()
        val entityList = cem.getConfigEntityList(ContextProvider.getGlobalContext(), 103)
        val repo = RepoHelper.getHomeRepo()!!
        val cbgSTr = repo.querySettingBlock(Util.d(""))
        if (entityList != null && !entityList.isEmpty()) {
            for (cec in entityList) {
                if (TextUtils.equals(cbgSTr, cec.value)) {
                    return cec
                }
            }
        }
        return null
    }

    /**
     * The three accessors map a null entity or null field to an empty string, so results can go
     * straight into the String maps.
     */
    override fun getCbgLastSelectAppKey(cec: AppConfigEntity?): String {
        return if (cec?.value != null) cec.value!! else ""
    }

    override fun getCbgLastSelectUrl(cec: AppConfigEntity?): String {
        return if (cec?.content != null) cec.content!! else ""
    }

    override fun getCbgLastSelectGameName(cec: AppConfigEntity?): String {
        return if (cec?.name != null) cec.name!! else ""
    }

    @WorkerThread
    override fun getCbgRecommendType(data: CbgRecommendData): String {
        val hasCoupon: Boolean = data.coupon != null
        val syncPrice = data.equips != null && !data.equips.isEmpty() && data.equips[0].oldPrice != 0
        return if (hasCoupon && syncPrice) {
            Util.d("")
        } else if (!hasCoupon && syncPrice) {
            Util.d("")
        } else if (hasCoupon && !syncPrice) {
            Util.d("")
        } else Util.d("")
    }

    /**
     * Joins each equip as product&gameOrderSn, separated by commas. For example, (p1, s1) and (p2,
     * s2) give "p1&s1,p2&s2". A null or empty list returns a fixed string instead.
     */
    override fun getRecommendEquip(data: CbgRecommendData): String {
        return if (data.equips == null || data.equips.isEmpty()) {
            Util.d("")
        } else {
            var equips = ""
            var i = 0
            for (cein in data.equips) {
                equips += cein.product + "&" + cein.gameOrderSn
                // The index check leaves out the comma after the last equip, so the result has no
                // trailing separator.
                if (i != data.equips.size - 1) {
                    equips += ","
                }
                i++
            }
            equips
        }
    }
}
