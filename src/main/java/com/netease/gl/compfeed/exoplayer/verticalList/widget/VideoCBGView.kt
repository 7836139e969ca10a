/*
 * Shows a card for one CbgEquipInfo item: icon, a title with price, a subtitle, either a tag row
 * or a summary line, and a type badge. The full show call builds an AsyncViewStub once and
 * inflates the layout once. It then binds the data, wires the close button to hide and the
 * caller's callback, and logs an exposure once the fragment is resumed. The single-argument show
 * inflates directly and hides the close button. Container taps and tryOpenFloatDialog both build a
 * URL, record a click log and open the result in the H5 web launcher.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.widget

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.alibaba.fastjson.JSONObject
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ViewVideoCbgBinding
import com.netease.gl.compfeed.exoplayer.verticalList.widget.manager.VisibleRule
import com.netease.gl.compfeed.exoplayer.verticalList.widget.manager.WidgetType
import com.netease.gl.compfeed.feed.log.FeedLogger
import com.netease.gl.compfeed.feed.log.loggers.CardLogger
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.util.AsyncViewStub
import com.netease.gl.servicefeed.feed.bean.cbg.CbgEquipInfo
import com.netease.gl.servicefeed.feed.log.bean.FeedLogInfo
import com.netease.gl.servicefeed.feed.model.FeedExternalData
import com.netease.xcrash.Util

class VideoCBGView : RelativeLayout, VisibleRule {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Created on the first full show call, tied to the fragment or to the context as lifecycle
     * owner, and reused after that.
     */
    private var asyncViewStub: AsyncViewStub? = null
    /**
     * Stays null until inflation finishes; binding must not be read before it is set.
     */
    private var rootView: View? = null
    /**
     * Set before the async inflate starts, so repeated show calls made while rootView is still
     * null do not request a second inflation.
     */
    private var isInflating = false
    private var mEquipInfo: CbgEquipInfo? = null
    private var mFeedId: String? = null
    private var mFeedType: Int? = null
    private var mFeedExternalData: FeedExternalData? = null
    /**
     * Called right after hide when the user taps the close button.
     */
    var mUserClosedFun: (() -> Unit)? = null
    private var mFragment: Fragment? = null

    /**
     * Binds lazily on first read, so that read needs a non-null rootView or the !! throws. Once
     * created, the binding stays tied to the rootView it first saw.
     */
    private val bindingDelegate = lazy { DataBindingUtil.bind<ViewVideoCbgBinding>(rootView!!)!! }
    private val binding: ViewVideoCbgBinding
        get() {
            return bindingDelegate.value
        }

    /**
     * Stores every argument before anything else, so later clicks and logs read these values. With
     * a null mEquipInfo the view becomes visible but nothing is inflated or bound.
     */
    fun show(
        mFragment: Fragment?,
        mEquipInfo: CbgEquipInfo?,
        mFeedId: String?,
        mFeedType: Int?,
        mFeedExternalData: FeedExternalData? = null,
        mUserClosedFun: () -> Unit
    ) {
        visibility = View.VISIBLE
        this.mEquipInfo = mEquipInfo
        this.mFeedId = mFeedId
        this.mFeedType = mFeedType
        this.mFeedExternalData = mFeedExternalData
        this.mFragment = mFragment
        this.mUserClosedFun = mUserClosedFun
        if (asyncViewStub == null) {
            if (mFragment != null) {
                asyncViewStub = AsyncViewStub(context, mFragment)
            } else {
                // Without a fragment the context is cast to LifecycleOwner; a context that is not
                // one throws ClassCastException here.
                asyncViewStub = AsyncViewStub(context, context as LifecycleOwner)
            }
        }

        mEquipInfo?.apply {
            if (rootView == null) {
                if (!isInflating) {
                    isInflating = true
                    // The callback falls back to a synchronous inflate when the stub returns null,
                    // and clears the children so the card root is the only child.
                    asyncViewStub!!.inflate(this@VideoCBGView, R.layout.view_video_cbg) {
                        rootView = it ?: LayoutInflater.from(context)
                            .inflate(R.layout.view_video_cbg, this@VideoCBGView, false)
                        removeAllViews()
                        addView(rootView)
                        binding.vClose.setOnClickListener {
                            hide()
                            this@VideoCBGView.mUserClosedFun?.invoke()
                        }
                        // Binds the item captured by this call, not whatever mEquipInfo holds when
                        // the callback runs.
                        setData(this@apply)
                        if (mFragment != null) {
                            // launchWhenResumed holds the exposure log until the fragment is
                            // resumed; without a fragment no exposure is logged.
                            mFragment.lifecycleScope.launchWhenResumed {
                                exposureLog(this@apply)
                            }
                        }
                    }
                }
            } else {
                // When the layout already exists, only the listener, data and exposure log are
                // redone, with no reinflation.
                binding.vClose.setOnClickListener {
                    hide()
                    this@VideoCBGView.mUserClosedFun?.invoke()
                }
                setData(this@apply)
                if (mFragment != null) {
                    mFragment.lifecycleScope.launchWhenResumed {
                        exposureLog(this@apply)
                    }
                }
            }
        }
    }

    /**
     * Inflates a new root on every call and binds it only for a non-null item. It creates no
     * AsyncViewStub and logs no exposure.
     */
    fun show(equipInfo: CbgEquipInfo?) {
        visibility = View.VISIBLE
        mEquipInfo = equipInfo
        rootView = LayoutInflater.from(context).inflate(R.layout.view_video_cbg, this, false)
        equipInfo?.let {
            setData(it)
        }
        binding.vClose.isGone = true
    }

    fun hide() {
        // Only changes visibility; stored fields and inflated views remain for the next show.
        visibility = View.GONE
    }

    /**
     * Same click flow as onAction but driven by the stored mEquipInfo; does nothing when that is
     * null.
     */
    fun tryOpenFloatDialog() {
        mEquipInfo?.let {
            val url = getUrl(it)
            // Uses the same fixed arguments as onAction and exposureLog, so click and exposure
            // records carry matching data.
            val log = FeedLogger.clk_ad_card_cbg(
                PageUtils.findPageId(mFragment),
                13,
                url,
                "",
                getIds(it),
                getExtra(),
                ""
            )
            // The returned URL carries the log's record data and is what gets launched.
            val navUrl = FeedLogger.addRecordIdProduct(url, log)
            Sdks.serviceH5Sdk.webLaunchUtil().launch(context, navUrl)
        }

    }

    private fun onAction(item: CbgEquipInfo) {
        val url = getUrl(item)
        val log = FeedLogger.clk_ad_card_cbg(
            PageUtils.findPageId(mFragment),
            13,
            url,
            "",
            getIds(item),
            getExtra(),
            ""
        )
        val navUrl = FeedLogger.addRecordIdProduct(url, log)

        Sdks.serviceH5Sdk.webLaunchUtil().launch(context, navUrl)
    }

    /**
     * Puts the same values the click log uses into a JSON object keyed by Util.d results, and
     * attaches it as adCardInfo text. The type is null when mFeedType is null.
     */
    private fun exposureLog(item: CbgEquipInfo) {
        val info = FeedLogInfo()
        info.type = mFeedType?.toString()

        val jsonObject = JSONObject()
        jsonObject[Util.d("")] = 13
        jsonObject[Util.d("")] = getUrl(item)
        jsonObject[Util.d("")] = ""
        jsonObject[Util.d("")] = getIds(item)
        jsonObject[Util.d("")] = getExtra()
        info.adCardInfo = jsonObject.toString()

        CardLogger.card_exposure_with_page_info(info, PageUtils.findPageId(mFragment))
    }

    /**
     * Six entries: the first three blank, then the item's product, gameOrderSn and kindId,
     * returned as JSON text.
     */
    private fun getIds(item: CbgEquipInfo): String {
        val jsonObject = JSONObject()
        jsonObject[Util.d("")] = ""
        jsonObject[Util.d("")] = ""
        jsonObject[Util.d("")] = ""
        jsonObject[Util.d("")] = item.product
        jsonObject[Util.d("")] = item.gameOrderSn
        jsonObject[Util.d("")] = item.kindId
        return jsonObject.toString()
    }

    private fun getUrl(item: CbgEquipInfo): String? {
        // A non-empty equipUrl from the external data takes priority over the item's
        // equipDetailUrl.
        val baseUrl =if (!TextUtils.isEmpty(mFeedExternalData?.equipUrl)) mFeedExternalData?.equipUrl else item.equipDetailUrl
        var queryValue = ""
        try {
            queryValue =
                Uri.parse(baseUrl)?.getQueryParameter(Util.d("")) ?: ""
            // If the query parameter is missing or empty, a suffix is appended after one of two
            // separators, chosen by whether baseUrl contains a given text. Otherwise the
            // key-and-value text is replaced in place.
            return if (queryValue.isNullOrEmpty()) {
                val queryStr = if (baseUrl?.contains(Util.d("")) == true) {
                    Util.d("")
                } else {
                    Util.d("")
                }
                baseUrl + queryStr + Util.d("")
            } else {
                baseUrl?.replace(
                    Util.d("") + queryValue,
                    Util.d(""))
            }
        } catch (e: Exception) {
            // Any exception is printed, and the unchanged base URL is returned below.
            e.printStackTrace()
        }
        return baseUrl
    }

    /**
     * Returns JSON text holding a single entry with an empty value.
     */
    private fun getExtra(): String {
        val jsonObject = JSONObject()
        jsonObject[Util.d("")] = ""
        return jsonObject.toString()
    }

    private fun setData(item: CbgEquipInfo) {
        GLImageLoader.build(binding.ivIcon).displayImage(item.icon).into(binding.ivIcon)

        //设置标题
        var titleBuilder = StringBuilder()
        // The price part is added only when price is above 0, so a price of 0 shows the server
        // name alone.
        titleBuilder.append(item.areaServerName)
        //设置价格
        if (item.price > 0) {
            titleBuilder.append(Util.d(""))
            titleBuilder.append(item.getFormatPrice())
        }
        binding.tvTitle.text = titleBuilder

        //设置副标题
        var subTitle = StringBuilder()
        subTitle.append(item.equipName)
        // Subtitle starts as equipName; a non-empty subtitle is appended after the shared
        // separator.
        val isEmptySubTitle = item.subtitle.isNullOrEmpty()
        val separator = Util.d("")
        if (!isEmptySubTitle) {
            subTitle.append(separator)
            subTitle.append(item.subtitle)
        }

        //设置副副标题
        if (item.highlights.isNullOrEmpty()){
            // With no highlights the tag row is hidden and descSumup gets its own line.
            binding.hsTags.isGone = true
            binding.tvSubSubTitle.isVisible = true
            binding.tvSubSubTitle.text = item.descSumup
        }else{
            //展示的hs版本
            binding.hsTags.isVisible = true
            // With highlights, descSumup moves into the subtitle after the separator instead of
            // its own line.
            binding.tvSubSubTitle.isGone = true
            //关键词处理
            if (!item.descSumup.isNullOrEmpty()){
                subTitle.append(separator)
                subTitle.append(item.descSumup)
            }
            // Fills existing TextView children in order. Highlights beyond the child count are
            // dropped, and children beyond the highlight count keep their earlier state.
            item?.highlights?.forEachIndexed { index, s ->
                if (binding.llTags.childCount > index){
                    if (binding.llTags.getChildAt(index) is TextView){
                        binding.llTags.getChildAt(index).isVisible = true
                        (binding.llTags.getChildAt(index) as TextView).text = s
                    }
                }
            }
            //防止上下滑手势冲突
            binding.llTags.setOnTouchListener(object : View.OnTouchListener{
                override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                    // From ACTION_DOWN until ACTION_UP or ACTION_CANCEL, parents are asked not to
                    // intercept. Returning false leaves the event to normal handling.
                    if (event?.action == MotionEvent.ACTION_DOWN) {
                        binding.llTags.requestDisallowInterceptTouchEvent(true)
                    } else if (event?.action == MotionEvent.ACTION_UP || event?.action == MotionEvent.ACTION_CANCEL) {
                        binding.llTags.requestDisallowInterceptTouchEvent(false)
                    }
                    return false
                }
            })
        }
        binding.tvSubTitle.text = subTitle
        //设置换号或公示期图标
        var marginStart = 62f
        // acceptBargain wins over passFairShow == 0. Either badge widens the subtitle's start
        // margin from 62 to 78 dp; with neither, the badge is hidden.
        if (item.acceptBargain) {
            binding.ivType.isVisible = true
            binding.ivType.setImageResource(R.drawable.ic_cbg_equip_huan)
            marginStart = 78f
        } else if (item.passFairShow == 0) {
            binding.ivType.isVisible = true
            binding.ivType.setImageResource(R.drawable.ic_cbg_equip_gong)
            marginStart = 78f
        } else {
            binding.ivType.isVisible = false
        }
        val params = binding.tvSubTitle.layoutParams
        if (params is RelativeLayout.LayoutParams) {
            // The dp value is converted to pixels, and only RelativeLayout params get the margin.
            params.marginStart = DisplayUtil.dip2px(context, marginStart)
        }
        binding.tvSubTitle.layoutParams = params

        //监听事件
        binding.rlContainer.setOnClickListener {
            // Each bind replaces the listener, so a tap opens the item bound most recently.
            onAction(item)
        }
    }

    override val widgetType: WidgetType get() = WidgetType.VideoCBGView

    override fun getView(): View {
        // Uses VisibleRule's default implementation.
        return super<VisibleRule>.getView()
    }

    override fun invisibleCondition(): Boolean {
        // Keeps VisibleRule's default condition.
        return super.invisibleCondition()
    }

    override fun invisibleWhenTheseViewVisible(): Set<WidgetType> {
        // SocialActionView is the only type listed; this card is to be invisible while that widget
        // is visible.
        return setOf(WidgetType.SocialActionView)
    }
}
