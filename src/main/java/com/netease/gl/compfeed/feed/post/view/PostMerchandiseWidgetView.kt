/*
 * Implements a post widget that either asks the host to pick merchandise or, once an equipment
 * listing is attached, shows its summary and opens its detail page. Every click first passes an
 * enable check; when disabled, the disable message is toasted if set and nothing else happens.
 * showCbgWidget stores the listing in cbgEquipInfo, which decides whether a click calls
 * onMerchandise or onAction. The close button clears the listing and calls the caller's onClose.
 * onAction builds the detail URL, logs the click with ids and extra JSON, and opens the logged URL
 * through the H5 web launcher.
 */
package com.netease.gl.compfeed.feed.post.view

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import tracking.ViewClickTracker
import com.alibaba.fastjson.JSONObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.feed.log.FeedLogger
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.servicefeed.feed.bean.cbg.CbgEquipInfo
import com.netease.xcrash.Util

class PostMerchandiseWidgetView : PostItemWidget {

    /**
     * Called on click only while no listing is attached; if it is null, such a click does nothing.
     */
    var onMerchandise: (() -> Unit)? = null

    /**
     * Shared by the click handler and the close button; non-null means the summary card is showing
     * and clicks open the listing.
     */
    var cbgEquipInfo: CbgEquipInfo? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Both shorter constructors delegate here, so initView runs once per instance whichever
     * constructor is used.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    private fun getUrl(equipInfo: CbgEquipInfo): String? {
        // If PatchProxy reports the call as supported, its result is returned and the body is
        // skipped; the same guard opens each method and click handler below.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(equipInfo), this, changeQuickRedirect, false, 53745, arrayOf<Class<*>>(CbgEquipInfo::class.java), String::class.java)
        if (result.isSupported) {
            return result.result as String?
        }
        val url: String? = equipInfo.equipDetailUrl
        try {
            // Uri.parse throws on a null URL, so a listing without a detail URL ends in the catch
            // and returns null.
            val queryValue = Uri.parse(url).getQueryParameter(Util.d(""))
            // Replace an existing parameter value, otherwise append the parameter
            if (!queryValue.isNullOrEmpty()) {
                // Kotlin's replace swaps every occurrence of the matched text anywhere in the URL,
                // not only inside the query.
                return url?.replace(Util.d("") + queryValue, Util.d(""))
            }
            val marker = Util.d("")
            // The separator depends only on whether url already contains marker; the result joins
            // url, the separator and a fixed suffix.
            val separator = if (url?.contains(marker) == true) Util.d("") else marker
            return url + separator + Util.d("")
        } catch (e : Exception) {
            // Any failure is only printed, and the unmodified detail URL is returned below.
            e.printStackTrace()
        }
        return url
    }

    private fun getIds(equipInfo: CbgEquipInfo): String {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(equipInfo), this, changeQuickRedirect, false, 53746, arrayOf<Class<*>>(CbgEquipInfo::class.java), String::class.java)
        if (result.isSupported) {
            return result.result as String
        }
        // The first three entries hold fixed values and the last three copy product, gameOrderSn
        // and kindId; toString produces the ids argument for the click log.
        val ids = JSONObject()
        ids.put(Util.d(""), "")
        ids.put(Util.d(""), "")
        ids.put(Util.d(""), "")
        ids.put(Util.d(""), equipInfo.product)
        ids.put(Util.d(""), equipInfo.gameOrderSn)
        ids.put(Util.d(""), equipInfo.kindId)
        return ids.toString()
    }

    private fun getExtra(): String {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 53747, arrayOf<Class<*>>(), String::class.java)
        if (result.isSupported) {
            return result.result as String
        }
        // Holds one fixed entry, so every click logs the same extra string.
        val extra = JSONObject()
        extra.put(Util.d(""), "")
        return extra.toString()
    }

    private fun onAction(equipInfo: CbgEquipInfo?) {
        if (PatchProxy.proxy(arrayOf<Any?>(equipInfo), this, changeQuickRedirect, false, 53744, arrayOf<Class<*>>(CbgEquipInfo::class.java), Void.TYPE).isSupported) {
            return
        }
        // A null listing makes the action do nothing.
        equipInfo?.let { cbg ->
            val url = getUrl(cbg)
            // The logger's returned string is combined with the URL, and that combined URL, not
            // the raw one, is what gets launched.
            val logUrl = FeedLogger.clk_ad_card_cbg(null, 13, url, "", getIds(cbg), getExtra(), "")
            val launchUrl = FeedLogger.addRecordIdProduct(url, logUrl)
            Sdks.serviceH5Sdk.webLaunchUtil().launch(context, launchUrl)
        }
    }

    fun initView() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 53742, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        // Sets the idle look; showCbgWidget later shows the listing card without changing these
        // views.
        mBinding.ivIcon.setImageResource(R.drawable.ic_post_widget_equip)
        mBinding.tvTitle.text = Util.d("")
        setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Tracking runs before the patch guard, so it records clicks even when a patch
                // handles them.
                ViewClickTracker.trackClick(view)
                if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 53749, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                    return
                }
                // A disabled widget swallows the click; a null or empty message shows no toast.
                if (!enableStatus) {
                    if (!TextUtils.isEmpty(disableMessage)) {
                        ToastUtil.showToast(context, disableMessage)
                    }
                    return
                }
                // The field is read at click time, so after a close the next click goes to
                // onMerchandise again.
                if (cbgEquipInfo == null) {
                    onMerchandise?.invoke()
                } else {
                    onAction(cbgEquipInfo)
                }
            }
        })
    }

    fun showCbgWidget(cbgEquipInfo: CbgEquipInfo?, onClose: () -> Unit) {
        if (PatchProxy.proxy(arrayOf<Any?>(cbgEquipInfo, onClose), this, changeQuickRedirect, false, 53743, arrayOf<Class<*>>(CbgEquipInfo::class.java, Function0::class.java), Void.TYPE).isSupported) {
            return
        }
        // Null input leaves the view and any earlier listing as they were.
        if (cbgEquipInfo == null) {
            return
        }
        this.cbgEquipInfo = cbgEquipInfo
        visibility = View.VISIBLE

        // The close handler below reverses exactly these two visibility changes.
        mBinding.layoutWidgetInfo.visibility = View.VISIBLE
        mBinding.ivArrow.visibility = View.GONE
        mBinding.ivWidgetIcon.setImageResource(R.drawable.ic_post_widget_cbg)

        // 先展示设备名称
        val textSB = StringBuilder()
        textSB.append(cbgEquipInfo.equipName)

        // 如果有卖点，就显示卖点
        val sellingPoint = cbgEquipInfo.subtitle
        val separator = Util.d("")
        if (!sellingPoint.isNullOrEmpty()) {
            textSB.append(separator)
            textSB.append(cbgEquipInfo.subtitle)
        }

        // 如果有亮点，就也显示描述摘要
        val equipHighlights = cbgEquipInfo.highlights

        if (equipHighlights.isNotEmpty()) {
            val equipFeatures = cbgEquipInfo.descSumup
            if (!equipFeatures.isNullOrEmpty()) {
                textSB.append(separator)
                textSB.append(cbgEquipInfo.descSumup)
            }
        }

        mBinding.tvWidgetTitle.text = textSB

        // The listener is replaced on each show, so only the latest onClose is called.
        mBinding.ivClose.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                ViewClickTracker.trackClick(view)
                if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 53750, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                    return
                }
                mBinding.layoutWidgetInfo.visibility = View.GONE
                mBinding.ivArrow.visibility = View.VISIBLE
                // Clearing the field sends later clicks to onMerchandise instead of onAction.
                this@PostMerchandiseWidgetView.cbgEquipInfo = null
                onClose()
            }
        })
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
