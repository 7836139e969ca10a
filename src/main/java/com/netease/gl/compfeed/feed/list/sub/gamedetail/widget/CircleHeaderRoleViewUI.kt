/*
 * Shows a circle header's role and sign-in area and restyles it per square, choosing among three
 * style controllers by square id. Callers set the square through initView and then await
 * updateStyleSetting, which passes the config ext to the cached controller. The controller sets
 * the sign button's state backgrounds and text colors, the role info background, and the role data
 * or game tool text color. Sign button images are loaded with Glide on background threads.
 * Clicking the view opens the medal page only while a non-blank squareId is set.
 */
package com.netease.gl.compfeed.feed.list.sub.gamedetail.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.SystemClock
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.WorkerThread
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import io.reactivex.Flowable
import io.reactivex.functions.BiFunction
import com.bumptech.glide.Glide
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.helper.GameCircleHelper
import com.netease.gl.compfeed.circle.log.MedalLogHelper
import com.netease.gl.compfeed.circle.medal.view.CircleMedalActivity
import com.netease.gl.compfeed.databinding.MergeGameCircleHeaderCircleInfoBinding
import com.netease.gl.compfeed.feed.list.sub.circle.helper.GameCircleTabHelper
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.serviceconfig.config.AppConfigEntity.Ext
import com.netease.xcrash.Util
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

open class CircleHeaderRoleViewUI @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    /**
     * Read by updateStyleSetting on L36 squares: role data right padding is 6dp when true and 12dp
     * when false.
     */
    var hasGameTool = false
    val binding = MergeGameCircleHeaderCircleInfoBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Null and blank input are both stored as null, so "  " becomes null and the click listener
     * and style checks treat the square as absent.
     */
    var squareId: String? = null
        set(value) {
            field = value.takeIf { it?.isNotBlank() == true }
        }
    /**
     * Cached by ensureStyleController and rebuilt whenever its squareId no longer equals this
     * view's squareId.
     */
    private var styleController: StyleController? = null
    /**
     * Assigned only by updateU5Font, and only for a U5 square with a non-null typeface.
     */
    var u5Typeface: Typeface? = null

    init {
        setOnClickListener {
            squareId?.let {
                CircleMedalActivity.start(context, it)
                MedalLogHelper.clk_community_fans_page_entrance()
                MedalLogHelper.logSuperFansEntryClick(Util.d(""), it)
            }
        }
        // Lets child views draw outside this layout's bounds and padding.
        clipChildren = false
        clipToPadding = false
    }

    /**
     * squareId is assigned before ensureStyleController runs, so the controller is built for the
     * new square and not a stale one.
     */
    fun initView(squareId: String?, fragment: GLFragment?) {
        this.squareId = squareId
        ensureStyleController().initView()
    }

    /**
     * The background shows only when some view is visible and some view has non-blank text; these
     * may be different views. The arrow is not a TextView, so its text reads as null and never
     * counts as text.
     */
    fun checkIvRoleDataBgVisible() {
        val views = listOf(binding.ivRoleDataArrow, binding.tvRoleDataL, binding.tvRoleDataR)
        val visibleViews = views.firstOrNull { it.isVisible }
        val hasTxt = views.firstOrNull { !(it as? TextView)?.text.isNullOrBlank() }
        binding.bgRoleData.isVisible = visibleViews != null && hasTxt != null
    }

    /**
     * Matches the compound drawables' alpha to the text color's alpha for the current state; after
     * updateSignBtn a selected button's icons get alpha 44. Color.WHITE is the fallback when no
     * color matches.
     */
    fun updateSignBtnSelectedStyle(tvSignBtn: TextView) {
        val scs = if (tvSignBtn.isSelected) intArrayOf(android.R.attr.state_selected) else intArrayOf()
        val color = tvSignBtn.getTextColors().getColorForState(scs, Color.WHITE)
        tvSignBtn.compoundDrawables
            .forEach { it?.alpha = Color.alpha(color) }
    }

    /**
     * Steps run in order: style settings, then the sign button (suspends while images load), the
     * role info, the L36 overrides, and finally the role data or game tool color.
     */
    suspend fun updateStyleSetting(ext: Ext?) {
        ensureStyleController().let { controller ->
            controller.updateStyleSetting(ext)
            controller.updateSignBtn(binding.tvFollowSignIn, ext?.unsign_background, ext?.signed_background, ext?.sign_textcolor)
            controller.updateRoleInfo(binding.tvRoleInfo, ext?.levelColor)
            if (isL36Square(controller.squareId)) {
                binding.bgRoleData.setBackgroundResource(R.drawable.bg_l36_square_header_role_data)
                // Example: with a game tool the padding is 12dp left and 6dp right, otherwise 12dp
                // on both sides.
                binding.tvRoleDataL.setPadding(
                    DisplayUtil.dip2px(context, 12f),
                    0,
                    if (hasGameTool) DisplayUtil.dip2px(context, 6f) else DisplayUtil.dip2px(context, 12f),
                    0
                )
            }

            // tvRoleDataL serves both roles; a non-blank gameTool switches it to the game tool
            // color.
            if (ext?.gameTool.isNullOrBlank()) {
                controller.updateRoleDataStyle(binding.tvRoleDataL, ext)
            } else {
                controller.updateGameTool(binding.tvRoleDataL, ext?.gametoolcolor)
            }
        }
    }

    fun updateU5Font(u5Typeface: Typeface?) {
        if (isU5Square(squareId) && u5Typeface != null) {
            this@CircleHeaderRoleViewUI.u5Typeface = u5Typeface
            binding.tvRoleInfo.typeface = u5Typeface
        }
    }

    /**
     * Holds the subscriptions created by updateSignBtnByFlow.
     */
    val disposables: ArrayList<Disposable> = ArrayList()

    // Reports no minimum size so the state images scale to the view's bounds
    inner class ScaleStateListDrawable : StateListDrawable() {
        // A zero minimum size keeps the bitmaps' intrinsic size from forcing the view's measured
        // size.
        override fun getMinimumWidth(): Int {
            return 0
        }

        override fun getMinimumHeight(): Int {
            return 0
        }
    }

    /**
     * Per-square styling strategy; squareId lets ensureStyleController tell whether a cached
     * instance still fits.
     */
    interface StyleController {
        val squareId: String?
        suspend fun updateStyleSetting(ext: Ext?)
        fun initView()
        fun updateRoleDataStyle(tvRoleData: TextView, ext: Ext?)
        fun updateRoleInfo(vRoleInfo: View, bgColor: String?)
        suspend fun updateSignBtn(tvSign: TextView, unsignBgUrl: String?, signedBgUrl: String?, signTxtColor: String?)
        fun updateGameTool(tvGameTool: TextView, textColorStr: String?)
    }

    /**
     * Default styling; L36Style and U5Style override parts of it.
     */
    open inner class CommonStyle(override val squareId: String?) : StyleController {
        override fun initView() {
            binding.ivRoleAvatar.setImageResource(R.drawable.ic_game_avatar_default_new)
        }

        override suspend fun updateStyleSetting(ext: Ext?) {

        }

        override fun updateRoleDataStyle(tvRoleData: TextView, ext: Ext?) {
            tvRoleData.setTextColor(Color.WHITE)
        }

        override fun updateGameTool(tvGameTool: TextView, textColorStr: String?) {
            tvGameTool.setTextColor(parseToColorOr(textColorStr, Color.WHITE))
        }

        /**
         * Only a GradientDrawable background is recolored; any other background is left unchanged.
         */
        override fun updateRoleInfo(vRoleInfo: View, bgColorStr: String?) {
            (vRoleInfo.background as? GradientDrawable)?.setColor(parseToColorOr(bgColorStr, getResColor(R.color.color_497199)))
        }

        protected fun updateSignBtnDefaultBg(ui: CircleHeaderRoleViewUI) = ResourcesCompat.getDrawable(ui.resources, R.drawable.se_square_sign_bg, ui.context.theme)
        /**
         * If either URL is null, or any image fails to load, the default selector is used.
         * Otherwise the selected state shows the signed image and every other state shows the
         * unsigned one.
         */
        override suspend fun updateSignBtn(tvSign: TextView, unsignBgUrl: String?, signedBgUrl: String?, signTxtColor: String?): kotlin.Unit {
            Log.d(Util.d(""), Util.d("") + SystemClock.elapsedRealtime() + Util.d("") + Thread.currentThread())
            if (signedBgUrl == null || unsignBgUrl == null) {
                tvSign.background = updateSignBtnDefaultBg(this@CircleHeaderRoleViewUI)
            } else {
                val bgUrls = mapOf(android.R.attr.state_selected to signedBgUrl)
                tvSign.background = loadAsStateListDrawable(bgUrls, unsignBgUrl) ?: updateSignBtnDefaultBg(this@CircleHeaderRoleViewUI)
            }
            val txtColor = parseToColorOr(signTxtColor, Color.WHITE)
            // Selected text keeps the RGB of txtColor with alpha 44; the unselected text uses
            // txtColor itself.
            tvSign.setTextColor(
                ColorStateList(
                    arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf()),
                    intArrayOf(Color.argb(44, Color.red(txtColor), Color.green(txtColor), Color.blue(txtColor)), txtColor)
                )
            )
            // mutate() separates each drawable's state before tinting, so other users of the same
            // resource are not tinted. Alpha follows the selected state at the time of this call.
            tvSign.compoundDrawables.forEach { it?.mutate()?.setTint(txtColor); it?.alpha = if (tvSign.isSelected) 44 else 255 }
        }

        /**
         * Flowable variant of the sign button loading: zip waits for both images and then sets the
         * background. The Single wrapper lets a failed (null) bitmap pass through the stream.
         */
        fun updateSignBtnByFlow(tvSignBtn: TextView, urlBgUnSign: String?, urlBgSigned: String?, strTextColor: String?) {
            val disposable = Flowable.zip(loadImgAsFlow(urlBgUnSign), loadImgAsFlow(urlBgSigned), BiFunction { unSign: Single<Bitmap?>, signed: Single<Bitmap?> ->
                val bmpUnSign = unSign.data
                val bmpSigned = signed.data
                if (bmpUnSign != null && bmpSigned != null) {
                    val drawable = ScaleStateListDrawable()
                    drawable.addState(intArrayOf(android.R.attr.state_selected), BitmapDrawable(this@CircleHeaderRoleViewUI.resources, bmpSigned))
                    drawable.addState(intArrayOf(), BitmapDrawable(this@CircleHeaderRoleViewUI.resources, bmpUnSign))
                    tvSignBtn.background = drawable
                } else {
                    tvSignBtn.background = this@CircleHeaderRoleViewUI.resources.getDrawable(R.drawable.se_square_sign_bg, context.theme)
                }
                Unit
            }).compose(Rx2Schedulers.flowableIoToMain()).subscribe()
            disposables.add(disposable)
        }
    }

    /**
     * Reuses the cached controller if it was built for the current squareId. Otherwise it builds
     * one, checking U5 before L36 and falling back to CommonStyle, and caches it. A blank squareId
     * is logged as an error, but a controller is still returned.
     */
    private fun ensureStyleController() = this.styleController.let {
        if (squareId.isNullOrBlank()) Log.e(Util.d(""), this::class.simpleName + Util.d(""))
        it?.takeIf {
            it.squareId == squareId
        } ?: this@CircleHeaderRoleViewUI.run {
            if (isU5Square(squareId)) U5Style(squareId)
            else if (isL36Square(squareId)) L36Style(squareId) else CommonStyle(squareId)
        }.also { this@CircleHeaderRoleViewUI.styleController = it }
    }

    private fun getResColor(@ColorRes resId: Int) = ResourcesCompat.getColor(resources, resId, context.theme)

    inner class L36Style(squareId: String?) : CommonStyle(squareId) {
        override fun updateRoleInfo(vRoleInfo: View, bgColorStr: String?) {
            vRoleInfo.setBackgroundResource(R.drawable.bg_square_l36_role_info)
            (vRoleInfo as? TextView)?.setTextColor(ContextCompat.getColor(context, R.color.color_001020))
        }
    }

    inner class U5Style(squareId: String?) : CommonStyle(squareId) {
        override fun initView() {
            binding.ivRoleAvatar.setImageResource(R.drawable.ic_u5_role_not_logged_in_avatar)
        }

        override fun updateRoleDataStyle(tvRoleData: TextView, ext: Ext?) {
            tvRoleData.setTextColor(Color.WHITE)
        }

        override fun updateGameTool(tvGameTool: TextView, textColorStr: String?) {
            tvGameTool.setTextColor(Color.WHITE)
        }
    }

    fun isU5Square(squareId: String?): Boolean = GameCircleTabHelper.isU5Square(squareId)

    /**
     * A null id is passed on as an empty string.
     */
    fun isL36Square(squareId: String?) = GameCircleHelper.isL36(squareId ?: "")

    /**
     * Removes a prefix and parses the rest with Color.parseColor. A null input or an unparseable
     * string gives defColor, because the thrown exception is caught by runCatching.
     */
    private fun parseToColorOr(colorUrl: String?, @ColorInt defColor: Int): Int {
        return colorUrl?.let { "" + it.removePrefix(Util.d("")) }?.runCatching { Color.parseColor(this) }?.getOrNull() ?: defColor
    }

    /**
     * submit().get() blocks until Glide finishes, so this must not run on the main thread. A null
     * URL or any load failure returns null.
     */
    @WorkerThread
    private fun loadAsBitmap(url: String?): Bitmap? = url?.runCatching { Glide.with(context).asBitmap().load(this).submit().get() }?.getOrNull()

    /**
     * Wraps a value that may be null so it can be emitted by a Flowable.
     */
    data class Single<T>(val data: T)

    /**
     * Starts all state loads and the default load in parallel on the IO dispatcher, then waits for
     * all of them. It returns null when any state bitmap is missing. Example: the map {selected →
     * signed URL} with the unsigned URL as default gives two states.
     */
    private suspend fun loadAsStateListDrawable(map: Map<Int, String>, defaultRes: String?): StateListDrawable? = withContext(Dispatchers.IO) {
        Log.d(Util.d(""), Util.d("") + SystemClock.elapsedRealtime() + Util.d("") + Thread.currentThread())
        val asyncList = map.map { (k, v) -> async { k to loadAsBitmap(v) } }
        val defBitmapDeferred = async { loadAsBitmap(defaultRes) }
        val bitmapList = asyncList.awaitAll()
        val defBp = defBitmapDeferred.await()
        if (bitmapList.any { it.second == null }) return@withContext null
        // StateListDrawable picks the first entry that matches, so the empty catch-all state is
        // added last, after the specific states.
        ScaleStateListDrawable().apply {
            bitmapList.forEach { addState(intArrayOf(it.first), BitmapDrawable(this@CircleHeaderRoleViewUI.resources, it.second)) }
            addState(intArrayOf(), BitmapDrawable(this@CircleHeaderRoleViewUI.resources, defBp))
        }
    }

    /**
     * A null URL emits Single(null) at once; a load failure also becomes Single(null) instead of
     * an error, so the zip always receives one item from each side.
     */
    private fun loadImgAsFlow(url: String?): Flowable<Single<Bitmap?>> = (url?.let { Flowable.just(it) }
        ?.map { s ->
            Single(runCatching {
                Glide.with(context).asBitmap().load(s).submit().get()
            }.getOrNull())
        } ?: Flowable.just(Single<Bitmap?>(null)))
}
