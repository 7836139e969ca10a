/*
 * Offers the app's attachment builders through ICustomAttachmentHelper by forwarding each call,
 * with its arguments unchanged and in the same order, to CustomAttachmentHelper. Each method first
 * asks Robust's PatchProxy whether a patch held in changeQuickRedirect handles it. If so, the
 * patch's result is cast and returned; otherwise the static helper builds the object. Nothing is
 * kept except the patch hook, and the methods need no call order.
 */
package com.netease.gl.component

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.business.common.utils.CustomAttachmentHelper
import com.netease.gl.serviceim.business.cbg.attach.ProductAttachment
import com.netease.gl.serviceim.business.cclive.attach.CCLiveAttachment
import com.netease.gl.serviceim.business.feed.attach.HomePageAttachment
import com.netease.gl.serviceim.business.feed.attach.SquareGroupAttachment
import com.netease.gl.serviceim.business.feed.attach.TopicAttachment
import com.netease.gl.serviceim.helper.ICustomAttachmentHelper

object CustomAttachmentHelperTrans : ICustomAttachmentHelper {
    /**
     * A patch hook shared by every method here. The number given to PatchProxy.proxy, along with
     * the argument class array, tells the methods apart, so each number in this object is
     * distinct.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Builds the live-room entity. roomType is the only primitive argument and is listed as
     * Integer.TYPE in the class array, so the signature handed to the patch matches an int
     * parameter.
     */
    override fun getCCLiveEntity(
        ccId: String?,
        channelId: String?,
        cover: String?,
        hotScore: String?,
        title: String?,
        roomId: String?,
        roomType: Int,
        gameType: String?
    ): CCLiveAttachment.CCLiveEntity {
        /**** RobustModify Generate Start ****/
        val patch0 = PatchProxy.proxy(arrayOf<Any?>(ccId, channelId, cover, hotScore, title, roomId, roomType, gameType), this, changeQuickRedirect, false, 70113, arrayOf<Class<*>>(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Integer.TYPE, String::class.java), CCLiveAttachment.CCLiveEntity::class.java)
        // isSupported is true only when a patch takes this method, and then the forwarding call
        // below does not run.
        if (patch0.isSupported) {
            return patch0.result as CCLiveAttachment.CCLiveEntity
        }
        /**** RobustModify Generate End ****/
        return CustomAttachmentHelper.getCCLiveEntity(ccId, channelId, cover, hotScore, title, roomId, roomType, gameType)
    }

    /**
     * All five profile fields pass through as nullable strings; this wrapper does nothing to empty
     * or null values.
     */
    override fun getHomePageAttachment(
        nick: String?,
        uid: String?,
        icon: String?,
        intro: String?,
        identify: String?
    ): HomePageAttachment {
        /**** RobustModify Generate Start ****/
        val patch0 = PatchProxy.proxy(arrayOf<Any?>(nick, uid, icon, intro, identify), this, changeQuickRedirect, false, 70111, arrayOf<Class<*>>(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java), HomePageAttachment::class.java)
        if (patch0.isSupported) {
            return patch0.result as HomePageAttachment
        }
        /**** RobustModify Generate End ****/
        return CustomAttachmentHelper.getHomePageAttachment(nick, uid, icon, intro, identify)
    }

    /**
     * Six string fields, in the helper's parameter order. Counts such as feedCount stay strings
     * here and are not parsed.
     */
    override fun getSquareGroupAttachment(
        id: String?,
        name: String?,
        icon: String?,
        background: String?,
        feedCount: String?,
        followCount: String?
    ): SquareGroupAttachment {
        /**** RobustModify Generate Start ****/
        val patch0 = PatchProxy.proxy(arrayOf<Any?>(id, name, icon, background, feedCount, followCount), this, changeQuickRedirect, false, 70115, arrayOf<Class<*>>(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java), SquareGroupAttachment::class.java)
        if (patch0.isSupported) {
            return patch0.result as SquareGroupAttachment
        }
        /**** RobustModify Generate End ****/
        return CustomAttachmentHelper.getSquareGroupAttachment(id, name, icon, background, feedCount, followCount)
    }

    /**
     * createTime is a primitive long and is described to the patch as Long.TYPE.
     */
    override fun getTopicAttachment(
        id: String?,
        icon: String?,
        topicName: String?,
        introduction: String?,
        createTime: Long
    ): TopicAttachment {
        /**** RobustModify Generate Start ****/
        val patch0 = PatchProxy.proxy(arrayOf<Any?>(id, icon, topicName, introduction, createTime), this, changeQuickRedirect, false, 70114, arrayOf<Class<*>>(String::class.java, String::class.java, String::class.java, String::class.java, java.lang.Long.TYPE), TopicAttachment::class.java)
        if (patch0.isSupported) {
            return patch0.result as TopicAttachment
        }
        /**** RobustModify Generate End ****/
        return CustomAttachmentHelper.getTopicAttachment(id, icon, topicName, introduction, createTime)
    }

    /**
     * price and star are primitive floats, described as Float.TYPE. currency travels as a separate
     * string, so no price formatting happens here.
     */
    override fun toProductAttachment(
        id: String?,
        title: String?,
        price: Float,
        star: Float,
        thumbnail: String?,
        currency: String?
    ): ProductAttachment {
        /**** RobustModify Generate Start ****/
        val patch0 = PatchProxy.proxy(arrayOf<Any?>(id, title, price, star, thumbnail, currency), this, changeQuickRedirect, false, 70112, arrayOf<Class<*>>(String::class.java, String::class.java, java.lang.Float.TYPE, java.lang.Float.TYPE, String::class.java, String::class.java), ProductAttachment::class.java)
        if (patch0.isSupported) {
            return patch0.result as ProductAttachment
        }
        /**** RobustModify Generate End ****/
        return CustomAttachmentHelper.toProductAttachment(id, title, price, star, thumbnail, currency)
    }
}
