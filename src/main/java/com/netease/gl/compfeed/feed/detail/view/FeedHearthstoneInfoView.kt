/*
 * Shows one card pack (deck) taken from a feed entity inside a ConstraintLayout, fills its fixed
 * fields at once and later fills in the live statistics. loadData must run before anything else,
 * because it sets the lateinit activity, feed and card-pack fields that the click handlers and
 * clkLog read. It binds name, images, rarity and dust at once and puts a placeholder in the
 * use-count and win-rate slots. It then starts a coroutine in the activity's lifecycleScope that
 * fetches details on the IO dispatcher, copies them into the shared card pack and switches between
 * the expired panel and the info panel. The jump and copy buttons open the pack's detail URL or
 * copy its code, then log a click event.
 */
package com.netease.gl.compfeed.feed.detail.view

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ViewHearthstoneFeedLayoutBinding
import com.netease.gl.compfeed.feed.viewmodel.FeedViewModel
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.servicefeed.feed.bean.square.HearthstoneCardPack
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.xcrash.Util
import java.text.DecimalFormat
import java.util.HashMap
import java.util.Locale
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FeedHearthstoneInfoView : ConstraintLayout {
    /**
     * Property initializers run before the secondary constructor body, so the layout is already
     * inflated and attached to this view when the listeners are set below.
     */
    private val binding =
        DataBindingUtil.inflate<ViewHearthstoneFeedLayoutBinding>(LayoutInflater.from(context), R.layout.view_hearthstone_feed_layout, this, true)
    private lateinit var cardPackEntity: HearthstoneCardPack
    private lateinit var glActivity: GLActivity
    private lateinit var mFeedEntity: FeedEntity
    /**
     * Log tag used by the coroutine exception handler in loadData.
     */
    private var tag = Util.d("")

    constructor (context: Context) : this(context, null)

    constructor (context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor (context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding.btnJump.setOnClickListener{
            // Each method starts with the same guard: when the shared changeQuickRedirect is set
            // and PatchProxy reports support for this method, the call goes to PatchProxy and the
            // body below is skipped.
            if (changeQuickRedirect != null) {
                if (PatchProxy.isSupport(arrayOf<Any>(it), this, changeQuickRedirect, false, 39223,
                        arrayOf<Class<*>>(View::class.java), Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(arrayOf<Any>(it), this, changeQuickRedirect, false, 39223,
                        arrayOf<Class<*>>(View::class.java), Void.TYPE)
                    return@setOnClickListener
                }
            }
            // cardPackEntity is lateinit, so a click before loadData has set it throws
            // UninitializedPropertyAccessException.
            Sdks.serviceH5Sdk.webLaunchUtil().launch(context, cardPackEntity.detailsPageUrl)
            clkLog(Util.d(""))
        }
        binding.btnCopy.setOnClickListener {
            if (changeQuickRedirect != null) {
                if (PatchProxy.isSupport(arrayOf<Any>(it), this, changeQuickRedirect, false, 39224,
                                arrayOf<Class<*>>(View::class.java), Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(arrayOf<Any>(it), this, changeQuickRedirect, false, 39224,
                            arrayOf<Class<*>>(View::class.java), Void.TYPE)
                    return@setOnClickListener
                }
            }
            // The toast text depends on whether the clipboard write succeeded, and the click is
            // logged in both cases.
            if (com.netease.gl.glbase.util.ClipboardUtils.safeSetPrimaryClip(context, null, cardPackEntity.code)) {
                ToastUtil.showToast(context, Util.d(""))
            } else {
                ToastUtil.showToast(context, Util.d(""))
            }
            clkLog(Util.d(""))
        }
        // The view only hosts its children, so its own onDraw is skipped.
        setWillNotDraw(true)
    }

    private fun clkLog(clkPos: String) {
        if (changeQuickRedirect != null) {
            if (PatchProxy.isSupport(arrayOf<Any>(clkPos), this, changeQuickRedirect, false, 39219,
                    arrayOf<Class<*>>(String::class.java), Void.TYPE)) {
                PatchProxy.accessDispatchVoid(arrayOf<Any>(clkPos), this, changeQuickRedirect, false, 39219,
                    arrayOf<Class<*>>(String::class.java), Void.TYPE)
                return
            }
        }
        // Reads glActivity, mFeedEntity and cardPackEntity, so this may only run after loadData
        // has stored all three.
        val pageId = PageUtils.findPageId(glActivity)
        val data = HashMap<String, String>()

        data[Util.d("")] = pageId
        data[Util.d("")] = clkPos
        data[Util.d("")] = mFeedEntity.id
        // A null group id or name is logged as an empty string, so the map never holds null.
        data[Util.d("")] = cardPackEntity.groupId ?: ""
        data[Util.d("")] = cardPackEntity.groupName ?: ""

        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), data)
    }

    private suspend fun getHearthstoneCardPackDetail(model: FeedViewModel): HearthstoneCardPack? {
        if (changeQuickRedirect != null) {
            if (PatchProxy.isSupport(arrayOf<Any?>(model), this, changeQuickRedirect, false, 39215, arrayOf(FeedViewModel::class.java), Any::class.java)) {
                return PatchProxy.accessDispatch(arrayOf<Any?>(model), this, changeQuickRedirect, false, 39215, arrayOf(FeedViewModel::class.java), Any::class.java) as? HearthstoneCardPack
            }
        }
        // The model call runs on the IO dispatcher, and the caller resumes on its own dispatcher
        // with the result, which may be null.
        return withContext(Dispatchers.IO) {
            model.getHearthstoneCardPackDetail(cardPackEntity.groupId, cardPackEntity.gameMode)
        }
    }

    private fun getShowCountText(count: Int): String {
        if (changeQuickRedirect != null) {
            if (PatchProxy.isSupport(arrayOf<Any>(count), this, changeQuickRedirect, false, 39218, arrayOf<Class<*>>(Int::class.java), String::class.java)) {
                return PatchProxy.accessDispatch(arrayOf<Any>(count), this, changeQuickRedirect, false, 39218, arrayOf<Class<*>>(Int::class.java), String::class.java) as String
            }
        }
        // For example, 123456 becomes floor(123.456) / 10 = 12.3. Values below 10000, including
        // zero and negatives, are shown as plain integers.
        return if (count >= 10000) {
            // Ten-thousands, cut (not rounded) to one decimal place
            val tenThousands = kotlin.math.floor(count / 1000.0) / 10
            val format = DecimalFormat(Util.d(""))
            // Forces at least one fractional digit, so an exact count such as 20000 still shows a
            // decimal.
            format.minimumFractionDigits = 1
            val cntStr = format.format(tenThousands) + ""
            cntStr
        } else {
            count.toString()
        }
    }

    private fun placeHolderSpan(): SpannableString {
        if (changeQuickRedirect != null) {
            if (PatchProxy.isSupport(arrayOf<Any>(), this, changeQuickRedirect, false, 39216, arrayOf<Class<*>>(), SpannableString::class.java)) {
                return PatchProxy.accessDispatch(arrayOf<Any>(), this, changeQuickRedirect, false, 39216, arrayOf<Class<*>>(), SpannableString::class.java) as SpannableString
            }
        }
        val spannable = SpannableString(Util.d(""))
        // Colors characters 0 to 6, so the placeholder text must be at least six characters long,
        // or setSpan throws.
        spannable.setSpan(ForegroundColorSpan(Color.parseColor(Util.d(""))), 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }

    fun getWinRate(winRate: String): String {
        if (changeQuickRedirect != null) {
            if (PatchProxy.isSupport(arrayOf<Any>(winRate), this, changeQuickRedirect, false, 39217, arrayOf<Class<*>>(String::class.java), String::class.java)) {
                return PatchProxy.accessDispatch(arrayOf<Any>(winRate), this, changeQuickRedirect, false, 39217, arrayOf<Class<*>>(String::class.java), String::class.java) as String
            }
        }
        // A string that is not numeric throws NumberFormatException. Inside loadData's coroutine,
        // the exception handler receives it.
        val r = winRate.toDouble()
        // Keeps one decimal without rounding up. "0.56789" gives 567.89, floored to 567, so 56.7
        // is passed to the format.
        val rate = String.format(Locale.US, Util.d(""), kotlin.math.floor(r * 100 * 10) / 10)

        // Drop trailing zeros and a dangling decimal point
        return rate.trimEnd('0').trimEnd('.') + ""
    }

    fun loadData(glActivity: GLActivity, feedViewModel: FeedViewModel, feedEntity: FeedEntity) {
        if (changeQuickRedirect != null) {
            if (PatchProxy.isSupport(arrayOf<Any>(glActivity, feedViewModel, feedEntity), this, changeQuickRedirect, false, 39214,
                    arrayOf<Class<*>>(GLActivity::class.java, FeedViewModel::class.java, FeedEntity::class.java), Void.TYPE)) {
                PatchProxy.accessDispatchVoid(arrayOf<Any>(glActivity, feedViewModel, feedEntity), this, changeQuickRedirect, false, 39214,
                    arrayOf<Class<*>>(GLActivity::class.java, FeedViewModel::class.java, FeedEntity::class.java), Void.TYPE)
                return
            }
        }
        this.glActivity = glActivity
        this.mFeedEntity = feedEntity
        // With no card, the method returns here after storing activity and feed. The visibility is
        // not touched and cardPackEntity stays unset.
        val card = feedEntity.feedExternalInfo?.externalData?.ld2Card ?: return

        this.visibility = View.VISIBLE

        // This is the same object held by the feed entity, so the statistics merged in later also
        // change the feed's own data.
        cardPackEntity = card
        GLImageLoader.build(context).displayImage(card.groupBackgroundUrl).into(binding.ivBg)
        GLImageLoader.build(context).displayImage(card.heroAvatarUrl).into(binding.ivCard)
        binding.tvName.text = card.groupName
        binding.tvRarity.text = card.rarity5Num.toString()
        binding.tvDust.text = card.dustNum.toString()
        // Both statistics show the placeholder until the request below returns. They keep it if
        // the request yields null, fails or reports the pack as expired.
        binding.tvUseNum.text = placeHolderSpan()
        binding.tvWinRate.text = placeHolderSpan()
        // 异步请求卡包相关数据 update，是否过期、虽率、使率等信息
        glActivity.lifecycleScope.launch(
            CoroutineExceptionHandler { _, exception ->
                exception.printStackTrace()
                LogUtil.w(tag, Util.d("") + exception)
            }) {
            // Each call to loadData starts a new request. Nothing here cancels an earlier one.
            val cardPack = getHearthstoneCardPackDetail(feedViewModel)
            if (cardPack != null) {
                cardPackEntity.winRate = cardPack.winRate
                cardPackEntity.useNum = cardPack.useNum
                cardPackEntity.isExpired = cardPack.isExpired
                // Only an explicit true counts as expired. A null value is treated like false and
                // shows the info panel.
                if (cardPack.isExpired == true) {
                    binding.llExpired.visibility = View.VISIBLE
                    binding.layoutInfo.visibility = View.GONE
                    // An expired pack hides the statistics panel, so its text is left unchanged.
                    return@launch
                } else {
                    binding.llExpired.visibility = View.GONE
                    binding.layoutInfo.visibility = View.VISIBLE
                }
                // A null useNum or winRate leaves that slot showing the placeholder.
                cardPack.useNum?.let {
                    binding.tvUseNum.text = getShowCountText(it)
                }
                cardPack.winRate?.let {
                    binding.tvWinRate.text = getWinRate(it)
                }

            }
        }

    }

    /**
     * One redirect is shared by every instance. While it is null, every method runs its own body.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
