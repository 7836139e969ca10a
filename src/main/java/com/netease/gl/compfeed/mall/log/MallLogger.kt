/*
 * Sends mall user actions and exposures to the analytics event tracker. Each @JvmStatic method
 * first passes its call to the Robust PatchProxy and returns early when a patch handles it.
 * Otherwise it builds a new HashMap of string parameters, each under a key from Util.decodeString,
 * and hands it with an event name to Sdks.serviceLogSdk.eventTracker().trackEvent. The methods
 * share only the changeQuickRedirect field, so they can be called in any order, and only clkSearch
 * reads data beyond its own arguments.
 */
package com.netease.gl.compfeed.mall.log

import android.text.TextUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.component.Sdks
import com.netease.xcrash.Util

object MallLogger {

    /**
     * 电商tab
     */
    @JvmStatic
    fun clkMallTab(communityId:String, communityName:String, tabName:String) {
        // PatchProxy.proxy gets the arguments, their parameter classes and this method's fixed
        // index, with null as the target because no instance exists. When changeQuickRedirect
        // holds a patch that supports this index, isSupported is true and the logging below is
        // skipped.
        if (PatchProxy.proxy(arrayOf<Any>(communityId, communityName, tabName), null, changeQuickRedirect, true, 63648, arrayOf<Class<*>>(java.lang.String::class.java, java.lang.String::class.java, java.lang.String::class.java), Void.TYPE).isSupported) {
            return
        }
        // Every call gets a fresh map, so entries from one event never carry into another. Each
        // argument is stored exactly as passed, with no trimming or empty check.
        val paramMap = hashMapOf<String, String>()
        paramMap[Util.decodeString("")] = communityId
        paramMap[Util.decodeString("")] = communityName
        paramMap[Util.decodeString("")] = tabName
        // The event name and the finished map go to the tracker in one call. An empty tabName or
        // communityName is sent as it is.
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.decodeString(""), paramMap)
    }

    /**
     * 商品分类
     */
    @JvmStatic
    fun clkMallCategory(pageId:String) {
        if (PatchProxy.proxy(arrayOf<Any>(pageId), null, changeQuickRedirect, true, 63649, arrayOf<Class<*>>(java.lang.String::class.java), Void.TYPE).isSupported) {
            return
        }
        val paramMap = hashMapOf<String, String>()
        paramMap[Util.decodeString("")] = pageId
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.decodeString(""), paramMap)
    }

    /**
     * 点击发布
     */
    @JvmStatic
    fun clkPublish(pageId:String) {
        if (PatchProxy.proxy(arrayOf<Any>(pageId), null, changeQuickRedirect, true, 63655, arrayOf<Class<*>>(java.lang.String::class.java), Void.TYPE).isSupported) {
            return
        }
        val paramMap = hashMapOf<String, String>()
        paramMap[Util.decodeString("")] = pageId
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.decodeString(""), paramMap)
    }

    /**
     * 点击搜索按钮
     */
    @JvmStatic
    fun clkSearch(pageId:String) {
        if (PatchProxy.proxy(arrayOf<Any>(pageId), null, changeQuickRedirect, true, 63654, arrayOf<Class<*>>(java.lang.String::class.java), Void.TYPE).isSupported) {
            return
        }
        // The community id and name come from the feed SDK's last cached square pair rather than
        // from the caller. The logged community is therefore whichever square was cached most
        // recently, not necessarily the page named by pageId.
        val pair = Sdks.serviceFeedSdk.squareCache().getLastSquarePair()
        val communityId = pair.first
        val commName = pair.second

        val paramMap = hashMapOf<String, String>()
        paramMap[Util.decodeString("")] = pageId
        // TextUtils.isEmpty is true for both null and zero-length text, so either case is replaced
        // by a fallback from Util.decodeString rather than logged as it is. The name on the next
        // line works the same way.
        paramMap[Util.decodeString("")] = if(TextUtils.isEmpty(communityId)) Util.decodeString("") else communityId
        paramMap[Util.decodeString("")] = if(TextUtils.isEmpty(commName)) Util.decodeString("") else commName
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.decodeString(""), paramMap)
    }

    /**
     * 点击首页运营位banner
     * @param pageId 点击来源页面
     * @param urlType 运营位url的类型
     * @param value 运营位的url
     */
    @JvmStatic
    fun clkMallHomePageBanner(pageId: String,urlType: String, value: String) {
        if (PatchProxy.proxy(arrayOf<Any>(pageId,urlType,value), null, changeQuickRedirect, true, 63651, arrayOf<Class<*>>(java.lang.String::class.java, java.lang.String::class.java, java.lang.String::class.java), Void.TYPE).isSupported) {
            return
        }
        // The key for the url value is fetched once into kParamValue and used for the last entry.
        // The promote and banner-exposure methods follow the same pattern.
        val kParamValue = Util.decodeString("")
        val paramMap: MutableMap<String, String> = hashMapOf()
        paramMap[Util.decodeString("")] = pageId
        paramMap[Util.decodeString("")] = urlType
        paramMap[kParamValue] = value
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.decodeString(""), paramMap)
    }

    /**
     * 点击首页运营位中的推荐
     * @param urlType 跳转url的类型
     * @param value 跳转的url值
     */
    @JvmStatic
    fun clkMallHomePagePromote(pageId: String, promoteTitle: String, promoteLocation: String, urlType: String, value: String) {
        if (PatchProxy.proxy(arrayOf<Any>(pageId, promoteTitle, promoteLocation, urlType, value), null, changeQuickRedirect, true, 63652, arrayOf<Class<*>>(java.lang.String::class.java, java.lang.String::class.java, java.lang.String::class.java, java.lang.String::class.java, java.lang.String::class.java), Void.TYPE).isSupported) {
            return
        }
        val kParamValue = Util.decodeString("")
        val paramMap: MutableMap<String, String> = hashMapOf()
        // There are five entries, one per argument, filled in parameter order, with value stored
        // last under kParamValue.
        paramMap[Util.decodeString("")] = pageId
        paramMap[Util.decodeString("")] = promoteTitle
        paramMap[Util.decodeString("")] = promoteLocation
        paramMap[Util.decodeString("")] = urlType
        paramMap[kParamValue] = value
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.decodeString(""), paramMap)
    }

    /**
     * 点击首页推荐商品
     * @param goodsId 商品id
     * @param goodsName 商品名
     */
    @JvmStatic
    fun clkMallHomePageGoods(pageId: String, goodsId: String, goodsName: String) {
        if (PatchProxy.proxy(arrayOf<Any>(pageId, goodsId, goodsName), null, changeQuickRedirect, true, 63653, arrayOf<Class<*>>(java.lang.String::class.java, java.lang.String::class.java, java.lang.String::class.java), Void.TYPE).isSupported) {
            return
        }
        val paramMap = hashMapOf<String, String>()
        paramMap[Util.decodeString("")] = pageId
        paramMap[Util.decodeString("")] = goodsId
        paramMap[Util.decodeString("")] = goodsName
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.decodeString(""), paramMap)
    }

    /**
     * 商品曝光
     * @param goodsId 商品id
     * @param goodsName 商品名
     */
    @JvmStatic
    fun exposeGoodsExpose(pageId: String, goodsId: String, goodsName: String) {
        if (PatchProxy.proxy(arrayOf<Any>(pageId, goodsId, goodsName), null, changeQuickRedirect, true, 63656, arrayOf<Class<*>>(java.lang.String::class.java, java.lang.String::class.java, java.lang.String::class.java), Void.TYPE).isSupported) {
            return
        }
        // This uses the same three-entry layout as clkMallHomePageGoods: pageId, goodsId and
        // goodsName, each stored unchanged.
        val paramMap = hashMapOf<String, String>()
        paramMap[Util.decodeString("")] = pageId
        paramMap[Util.decodeString("")] = goodsId
        paramMap[Util.decodeString("")] = goodsName
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.decodeString(""), paramMap)
    }

    /**
     * 运营位页面的曝光
     * @param pageId 运营位所在的页面
     * @param urlType 运营位url的类型
     * @param value 运营位的url值
     */
    @JvmStatic
    fun exposureMallHomePageBanner(pageId: String,urlType: String, value: String) {
        if (PatchProxy.proxy(arrayOf<Any>(pageId,urlType,value), null, changeQuickRedirect, true, 63650, arrayOf<Class<*>>(java.lang.String::class.java, java.lang.String::class.java, java.lang.String::class.java), Void.TYPE).isSupported) {
            return
        }
        val kParamValue = Util.decodeString("")
        val paramMap: MutableMap<String, String> = hashMapOf()
        // These are the same three entries that clkMallHomePageBanner builds, with value under
        // kParamValue.
        paramMap[Util.decodeString("")] = pageId
        paramMap[Util.decodeString("")] = urlType
        paramMap[kParamValue] = value
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.decodeString(""), paramMap)
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
