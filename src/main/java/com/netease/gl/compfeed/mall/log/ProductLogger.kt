/*
 * Sends product and mall tracking events to the event tracker held by Sdks.serviceLogSdk. Each
 * method first asks the Robust PatchProxy whether a patch registered in changeQuickRedirect takes
 * over the call, and only when it does not does the method build its arguments and call
 * trackEvent. Most methods put the page id and up to two more strings into a new HashMap and send
 * one event. getShareIMCallback instead returns a forward-dialog SendCallback. Its outcome methods
 * start from a shared base built by getShareToGodlikeEvent, which embeds the JSON from
 * getShareContentDetail, and then add the page id found for the captured Context.
 */
package com.netease.gl.compfeed.mall.log

import android.content.Context
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceim.api.IForwardDialogHelper
import com.netease.gl.servicelog.interfaces.IEventTracker
import com.netease.xcrash.Util

/*
* 商品相关埋点
* */

object ProductLogger {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun clk2FeedZf(pageId: String, uid: String) {
        // If the patch supports this call, isSupported is true and the whole body is skipped, so
        // no event is sent from here. The argument array and the Class array must match the
        // parameter list, which is why both list two Strings.
        if (!PatchProxy.proxy(arrayOf<Any>(pageId, uid), null,
                changeQuickRedirect, true, 63666, arrayOf<Class<*>>(String::class.java, String::class.java),
                Void.TYPE).isSupported) {
            val args = HashMap<String, String>()
            // Keys and the event name all come from Util.d calls. The map is created anew on each
            // call, so no state is shared between events.
            args[Util.d("")] = pageId
            args[Util.d("")] = uid
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), args)
        }
    }

    @JvmStatic
    fun clkFollowVip(pageId: String, uid: String) {
        if (!PatchProxy.proxy(arrayOf<Any>(pageId, uid), null,
                changeQuickRedirect, true, 63663, arrayOf<Class<*>>(String::class.java, String::class.java),
                Void.TYPE).isSupported) {
            val args = HashMap<String, String>()
            args[Util.d("")] = pageId
            args[Util.d("")] = uid
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), args)
        }
    }

    @JvmStatic
    fun clkGoodsAdCard(pageId: String, id: String, name: String) {
        // Takes the page id plus the card's id and name, the same three values that
        // exposureGoodsAdCard sends.
        if (!PatchProxy.proxy(arrayOf<Any>(pageId, id, name), null,
                changeQuickRedirect, true, 63671, arrayOf<Class<*>>(String::class.java, String::class.java, String::class.java),
                Void.TYPE).isSupported) {
            val args = HashMap<String, String>()
            args[Util.d("")] = pageId
            args[Util.d("")] = id
            args[Util.d("")] = name
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), args)
        }
    }

    @JvmStatic
    fun clkGoodsBuyResult(pageId: String, result: String) {
        if (!PatchProxy.proxy(arrayOf<Any>(pageId, result), null,
                changeQuickRedirect, true, 63657, arrayOf<Class<*>>(String::class.java, String::class.java),
                Void.TYPE).isSupported) {
            // Fetching the result key into a local first has the same effect as the inline keys
            // used by the other methods.
            val resultKey = Util.d("")
            val args = HashMap<String, String>()
            args[Util.d("")] = pageId
            args[resultKey] = result
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), args)
        }
    }

    @JvmStatic
    fun clkGoodsEditComment(pageId: String) {
        if (!PatchProxy.proxy(arrayOf<Any>(pageId), null,
                changeQuickRedirect, true, 63659, arrayOf<Class<*>>(String::class.java),
                Void.TYPE).isSupported) {
            val args = HashMap<String, String>()
            args[Util.d("")] = pageId
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), args)
        }
    }

    @JvmStatic
    fun clkGoodsMoreComment(pageId: String) {
        if (!PatchProxy.proxy(arrayOf<Any>(pageId), null,
                changeQuickRedirect, true, 63658, arrayOf<Class<*>>(String::class.java),
                Void.TYPE).isSupported) {
            val args = HashMap<String, String>()
            args[Util.d("")] = pageId
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), args)
        }
    }

    @JvmStatic
    fun clkGoodsMoreEvaluation(pageId: String) {
        if (!PatchProxy.proxy(arrayOf<Any>(pageId), null,
                changeQuickRedirect, true, 63661, arrayOf<Class<*>>(String::class.java),
                Void.TYPE).isSupported) {
            val args = HashMap<String, String>()
            args[Util.d("")] = pageId
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), args)
        }
    }

    @JvmStatic
    fun clkGoodsSendComment(pageId: String, id: String, name: String) {
        if (!PatchProxy.proxy(arrayOf<Any>(pageId, id, name), null,
                changeQuickRedirect, true, 63662, arrayOf<Class<*>>(String::class.java, String::class.java, String::class.java),
                Void.TYPE).isSupported) {
            val args = HashMap<String, String>()
            args[Util.d("")] = pageId
            args[Util.d("")] = id
            args[Util.d("")] = name
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), args)
        }
    }

    @JvmStatic
    fun clkInUserPage(pageId: String, uid: String) {
        if (!PatchProxy.proxy(arrayOf<Any>(pageId, uid), null,
                changeQuickRedirect, true, 63664, arrayOf<Class<*>>(String::class.java, String::class.java),
                Void.TYPE).isSupported) {
            val args = HashMap<String, String>()
            args[Util.d("")] = pageId
            args[Util.d("")] = uid
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), args)
        }
    }

    @JvmStatic
    fun clkSaveLongPic(pageId: String) {
        if (!PatchProxy.proxy(arrayOf<Any>(pageId), null,
                changeQuickRedirect, true, 63665, arrayOf<Class<*>>(String::class.java),
                Void.TYPE).isSupported) {
            val args = HashMap<String, String>()
            args[Util.d("")] = pageId
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), args)
        }
    }

    @JvmStatic
    fun clkShare(pageId: String) {
        if (!PatchProxy.proxy(arrayOf<Any>(pageId), null,
                changeQuickRedirect, true, 63667, arrayOf<Class<*>>(String::class.java),
                Void.TYPE).isSupported) {
            val args = HashMap<String, String>()
            args[Util.d("")] = pageId
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), args)
        }
    }

    /**
     * Has the same signature as clkGoodsAdCard, so callers can pass identical values for an
     * exposure and a click on the same card.
     */
    @JvmStatic
    fun exposureGoodsAdCard(pageId: String, id: String, name: String) {
        if (!PatchProxy.proxy(arrayOf<Any>(pageId, id, name), null,
                changeQuickRedirect, true, 63670, arrayOf<Class<*>>(String::class.java, String::class.java, String::class.java),
                Void.TYPE).isSupported) {
            val args = HashMap<String, String>()
            args[Util.d("")] = pageId
            args[Util.d("")] = id
            args[Util.d("")] = name
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), args)
        }
    }

    @JvmStatic
    fun exposureGoodsEvaluation(pageId: String) {
        if (!PatchProxy.proxy(arrayOf<Any>(pageId), null,
                changeQuickRedirect, true, 63660, arrayOf<Class<*>>(String::class.java),
                Void.TYPE).isSupported) {
            val args = HashMap<String, String>()
            args[Util.d("")] = pageId
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), args)
        }
    }

    @JvmStatic
    fun getShareContentDetail(contentType: String, id: String): String {
        // Unlike the void methods, String is given to the proxy as the return type. A patched
        // result is cast to String and returned as it is.
        val proxyResult = PatchProxy.proxy(arrayOf<Any>(contentType, id), null,
                changeQuickRedirect, true, 63668, arrayOf<Class<*>>(String::class.java, String::class.java),
                String::class.java)
        return if (proxyResult.isSupported) {
            proxyResult.result as String
        } else {
            // The builder object itself, not build(), is passed to JsonUtil.toJsonString. Only id
            // is put into it.
            val contentDetailBuilder = IEventTracker.MapBuilder()
            contentDetailBuilder.putWithoutEmpty(Util.d(""), id)
            JsonUtil.toJsonString(contentDetailBuilder)
        }
    }

    fun getShareIMCallback(context: Context, contentType: String, id: String, isChatroom: Boolean): IForwardDialogHelper.SendCallback {
        // the patch proxy receives the flag as a byte
        val isChatroomFlag: Byte = if (isChatroom) 1 else 0
        val proxyResult = PatchProxy.proxy(arrayOf<Any>(context, contentType, id, isChatroomFlag), this,
                changeQuickRedirect, false, 63669, arrayOf<Class<*>>(Context::class.java, String::class.java, String::class.java, Boolean::class.java),
                IForwardDialogHelper.SendCallback::class.java)
        return if (proxyResult.isSupported) {
            proxyResult.result as IForwardDialogHelper.SendCallback
        } else {
            // The callback captures context, contentType, id and isChatroom. These are read only
            // when an outcome method runs, so the page id is looked up at that moment, not when
            // the callback is created.
            object : IForwardDialogHelper.SendCallback {
                /**
                 * Always returns false and tracks nothing after a message is sent.
                 */
                override fun onAfterSend(message: IMMessage?): Boolean {
                    return false
                }

                override fun onSuccess() {
                    // Inside the callback, this is the anonymous object, so the proxy is keyed to
                    // it rather than to ProductLogger. Each call gets a fresh builder from
                    // getShareToGodlikeEvent, so repeated outcomes never see each other's fields.
                    if (!PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 63675, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                        val args = getShareToGodlikeEvent(isChatroom)
                        args.putWithoutEmpty(Util.d(""), Util.d(""))
                        // PageUtils.findPageId resolves the page from the Context captured when
                        // getShareIMCallback was called.
                        args.putWithoutEmpty(Util.d(""), PageUtils.findPageId(context))
                        // build() turns the builder into the value passed to trackEvent, unlike
                        // the HashMap used by the click methods.
                        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), args.build())
                    }
                }

                override fun onFail() {
                    // Follows the same steps as onSuccess: fresh base builder, its own status
                    // pair, page id, then one trackEvent call.
                    if (!PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 63674, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                        val args = getShareToGodlikeEvent(isChatroom)
                        args.putWithoutEmpty(Util.d(""), Util.d(""))
                        args.putWithoutEmpty(Util.d(""), PageUtils.findPageId(context))
                        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), args.build())
                    }

                }

                override fun onCancelSend() {
                    // Cancelling is tracked the same way, so all three outcomes share the base
                    // fields from getShareToGodlikeEvent.
                    if (!PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 63673, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                        val args = getShareToGodlikeEvent(isChatroom)
                        args.putWithoutEmpty(Util.d(""), Util.d(""))
                        args.putWithoutEmpty(Util.d(""), PageUtils.findPageId(context))
                        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), args.build())
                    }
                }

                /**
                 * The parameter shadows the outer isChatroom, but every caller passes that same
                 * captured value, so both agree.
                 */
                private fun getShareToGodlikeEvent(isChatroom: Boolean): IEventTracker.MapBuilder {
                    val isChatroomFlag: Byte = if (isChatroom) 1 else 0
                    val proxyResult = PatchProxy.proxy(arrayOf<Any>(isChatroomFlag), this, changeQuickRedirect, false, 63672, arrayOf<Class<*>>(Boolean::class.java), IEventTracker.MapBuilder::class.java)
                    return if (proxyResult.isSupported) {
                        proxyResult.result as IEventTracker.MapBuilder
                    } else {
                        val args = IEventTracker.MapBuilder()
                        // productType is computed once and reused in the chatroom field. In a
                        // chatroom share that field holds the same value as the first pair;
                        // otherwise it gets a separate Util.d result.
                        val productType = Util.d("")
                        args.putWithoutEmpty(Util.d(""), productType)
                        // Embeds the JSON string from getShareContentDetail, so the content id
                        // travels as one serialized field inside this event.
                        args.putWithoutEmpty(Util.d(""), getShareContentDetail(contentType, id))
                        args.putWithoutEmpty(Util.d(""), if (isChatroom) productType else Util.d(""))
                        args.putWithoutEmpty(Util.d(""), Util.d(""))
                        // Returned unbuilt so each outcome method can add its own pairs before
                        // calling build().
                        args
                    }
                }
            }
        }
    }

}
