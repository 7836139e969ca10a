/*
 * Maps a level string to drawable and colour resources and applies them to image views, view
 * backgrounds, text views and shape drawables. Fixed tables, built when the object is created,
 * hold one resource id per level, keyed by strings from StringDecrept.de. Each public setter looks
 * up the level, resolves the resource through ContextCompat, and changes the view only when the
 * lookup succeeds; otherwise the view keeps what it had. Drawable tables are reached through
 * getDrawableResource and colour tables through getCompatColor, and each picks its table by
 * comparing a tag with Util.d values. Arrow icons are tinted by the two private colour-matrix
 * builders and sized with lazily computed pixel values.
 */
package com.netease.gl.self.ui.card.hearteasecard

import android.content.Context
import android.graphics.ColorFilter
import android.graphics.ColorMatrixColorFilter
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.netease.gl.R
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.xcrash.StringDecrept
import com.netease.xcrash.Util

/**
 * Singleton holding no per-call state: every table is filled once, when the object is first
 * touched, and is only read afterwards, so all callers share the same lookups.
 */
object NeteaseVipLevelHelper {

    /**
     * Public constants. The lookups below compare their tag and level arguments with Util.d and
     * StringDecrept.de results, not with these fields, so an argument only takes effect when it
     * equals one of those values.
     */
    const val TAG_SELF_HEADER_LEVEL_ICON = ""
    const val TAG_CARD_LEVEL_ICON = ""
    const val TAG_NETEASE_VIP_TEXT = ""
    const val TAG_CARD_BACKGROUND = ""
    const val TAG_CARD_DECORATE = ""
    const val TAG_WELFARE_CARD_DECORATE = ""
    const val TAG_EXCLUSIVE_CARD_DECORATE = ""
    const val TAG_PRIMARY_TEXT_COLOR = ""
    const val TAG_SECONDARY_TEXT_COLOR = ""
    const val TAG_VIP_GUIDE_TEXT_COLOR = ""
    const val TAG_VIP_GUIDE_TEXT_COLOR_ALPHA_20 = ""
    const val TAG_VIP_PAGE_BACKGROUND_COLOR = ""
    const val LV0 = ""
    const val LV1 = ""
    const val LV2 = ""
    const val LV3 = ""
    const val LV4 = ""
    const val LV5 = ""
    const val LV6 = ""
    const val LV7 = ""

    /**
     * The pixel sizes are lazy, so display metrics are read on first use from the context returned
     * by AppProfile.getContext() and then cached for the life of the process. 12 dp sizes the
     * arrow icons, 30 dp is the home-page button corner radius, and half a dp is its stroke width.
     */
    private val dp12 by lazy {
        DisplayUtil.dip2px(AppProfile.getContext(), 12f)
    }

    private val dp30 by lazy {
        DisplayUtil.dip2px(AppProfile.getContext(), 30f)
    }

    private val halfDp by lazy {
        DisplayUtil.dip2px(AppProfile.getContext(), 0.5f)
    }

    // 此处添加等级icon资源
    private val selfHeaderLevelIcon = linkedMapOf<String, Int?>().apply {
        // Each table maps a level string to a resource id, and looking up a level that is not
        // present gives null, in which case the calling setter does nothing. If two keys come out
        // equal, the later assignment replaces the value while the entry keeps its first position
        // in the linked map. This table is read by getDrawableResource under its first tag branch.
        this[StringDecrept.de("")] = R.drawable.ic_heart_ease_lv1
        this[StringDecrept.de("")] = R.drawable.ic_heart_ease_lv2
        this[StringDecrept.de("")] = R.drawable.ic_heart_ease_lv3
        this[StringDecrept.de("")] = R.drawable.ic_heart_ease_lv4
        this[StringDecrept.de("")] = R.drawable.ic_heart_ease_lv5
        this[StringDecrept.de("")] = R.drawable.ic_heart_ease_lv6
        this[StringDecrept.de("")] = R.drawable.ic_heart_ease_lv7
    }

    // 会员卡等级icon
    private val cardLevelIcon = linkedMapOf<String, Int?>().apply {
        // Read by getDrawableResource under the second tag branch. Unlike several tables below,
        // its first entry is a lv0 resource.
        this[StringDecrept.de("")] = R.drawable.ic_netease_card_lv0
        this[StringDecrept.de("")] = R.drawable.ic_netease_card_lv1
        this[StringDecrept.de("")] = R.drawable.ic_netease_card_lv2
        this[StringDecrept.de("")] = R.drawable.ic_netease_card_lv3
        this[StringDecrept.de("")] = R.drawable.ic_netease_card_lv4
        this[StringDecrept.de("")] = R.drawable.ic_netease_card_lv5
        this[StringDecrept.de("")] = R.drawable.ic_netease_card_lv6
        this[StringDecrept.de("")] = R.drawable.ic_netease_card_lv7
    }

    // 卡片上"网易会员"的图片
    private val neteaseVipText = linkedMapOf<String, Int?>().apply {
        this[StringDecrept.de("")] = R.drawable.ic_netease_vip_text_lv1
        this[StringDecrept.de("")] = R.drawable.ic_netease_vip_text_lv1
        this[StringDecrept.de("")] = R.drawable.ic_netease_vip_text_lv2
        this[StringDecrept.de("")] = R.drawable.ic_netease_vip_text_lv3
        this[StringDecrept.de("")] = R.drawable.ic_netease_vip_text_lv4
        this[StringDecrept.de("")] = R.drawable.ic_netease_vip_text_lv5
        this[StringDecrept.de("")] = R.drawable.ic_netease_vip_text_lv6
        this[StringDecrept.de("")] = R.drawable.ic_netease_vip_text_lv7
    }

    // 会员卡背景
    private val cardBg = linkedMapOf<String, Int?>().apply {
        this[StringDecrept.de("")] = R.drawable.bg_netease_vip_card_lv1
        this[StringDecrept.de("")] = R.drawable.bg_netease_vip_card_lv1
        this[StringDecrept.de("")] = R.drawable.bg_netease_vip_card_lv2
        this[StringDecrept.de("")] = R.drawable.bg_netease_vip_card_lv3
        this[StringDecrept.de("")] = R.drawable.bg_netease_vip_card_lv4
        this[StringDecrept.de("")] = R.drawable.bg_netease_vip_card_lv5
        this[StringDecrept.de("")] = R.drawable.bg_netease_vip_card_lv6
        this[StringDecrept.de("")] = R.drawable.bg_netease_vip_card_lv7
    }

    // 会员卡背景上的前景图标
    private val cardDecorate = linkedMapOf<String, Int?>().apply {
        this[StringDecrept.de("")] = R.drawable.ic_netease_vip_decorate_lv1
        this[StringDecrept.de("")] = R.drawable.ic_netease_vip_decorate_lv1
        this[StringDecrept.de("")] = R.drawable.ic_netease_vip_decorate_lv2
        this[StringDecrept.de("")] = R.drawable.ic_netease_vip_decorate_lv3
        this[StringDecrept.de("")] = R.drawable.ic_netease_vip_decorate_lv4
        this[StringDecrept.de("")] = R.drawable.ic_netease_vip_decorate_lv5
        this[StringDecrept.de("")] = R.drawable.ic_netease_vip_decorate_lv6
        this[StringDecrept.de("")] = R.drawable.ic_netease_vip_decorate_lv7
    }

    // 会员卡背景画浮层福利图标
    private val welfareCardDecorate = linkedMapOf<String, Int?>().apply {
        this[StringDecrept.de("")] = R.drawable.ic_netease_vip_welfare_decorate_lv1
        this[StringDecrept.de("")] = R.drawable.ic_netease_vip_welfare_decorate_lv1
        this[StringDecrept.de("")] = R.drawable.ic_netease_vip_welfare_decorate_lv2
        this[StringDecrept.de("")] = R.drawable.ic_netease_vip_welfare_decorate_lv3
        this[StringDecrept.de("")] = R.drawable.ic_netease_vip_welfare_decorate_lv4
        this[StringDecrept.de("")] = R.drawable.ic_netease_vip_welfare_decorate_lv5
        this[StringDecrept.de("")] = R.drawable.ic_netease_vip_welfare_decorate_lv6
        this[StringDecrept.de("")] = R.drawable.ic_netease_vip_welfare_decorate_lv7
    }

    // 会员卡背景画浮层专属图标
    private val exclusiveCardDecorate = linkedMapOf<String, Int?>().apply {
        this[StringDecrept.de("")] = R.drawable.ic_netease_vip_exclusive_decorate_lv1
        this[StringDecrept.de("")] = R.drawable.ic_netease_vip_exclusive_decorate_lv1
        this[StringDecrept.de("")] = R.drawable.ic_netease_vip_exclusive_decorate_lv2
        this[StringDecrept.de("")] = R.drawable.ic_netease_vip_exclusive_decorate_lv3
        this[StringDecrept.de("")] = R.drawable.ic_netease_vip_exclusive_decorate_lv4
        this[StringDecrept.de("")] = R.drawable.ic_netease_vip_exclusive_decorate_lv5
        this[StringDecrept.de("")] = R.drawable.ic_netease_vip_exclusive_decorate_lv6
        this[StringDecrept.de("")] = R.drawable.ic_netease_vip_exclusive_decorate_lv7
    }

    // 等级主色值
    private val textColorPrimary = linkedMapOf<String, Int?>().apply {
        // Holds colour resource ids, not ARGB ints, so every reader passes them through
        // ContextCompat.getColor. Read by setDrawableColor, setLevelText and getCompatColor.
        this[StringDecrept.de("")] = R.color.heart_ease_level_1_text_primary
        this[StringDecrept.de("")] = R.color.heart_ease_level_1_text_primary
        this[StringDecrept.de("")] = R.color.heart_ease_level_2_text_primary
        this[StringDecrept.de("")] = R.color.heart_ease_level_3_text_primary
        this[StringDecrept.de("")] = R.color.heart_ease_level_4_text_primary
        this[StringDecrept.de("")] = R.color.heart_ease_level_5_text_primary
        this[StringDecrept.de("")] = R.color.heart_ease_level_6_text_primary
    }

    // 等级次色值
    private val textColorSecondary = linkedMapOf<String, Int?>().apply {
        // Supplies the text colour of growth-value lines, the tint of the group arrow, and one of
        // getCompatColor's tables.
        this[StringDecrept.de("")] = R.color.heart_ease_level_1_text_primary_alpha_60
        this[StringDecrept.de("")] = R.color.heart_ease_level_1_text_primary_alpha_60
        this[StringDecrept.de("")] = R.color.heart_ease_level_2_text_primary_alpha_60
        this[StringDecrept.de("")] = R.color.heart_ease_level_3_text_primary_alpha_60
        this[StringDecrept.de("")] = R.color.heart_ease_level_4_text_primary_alpha_60
        this[StringDecrept.de("")] = R.color.heart_ease_level_5_text_primary_alpha_60
        this[StringDecrept.de("")] = R.color.heart_ease_level_6_text_primary_alpha_60
        this[StringDecrept.de("")] = R.color.heart_ease_level_7_text_primary_alpha_80
    }

    // 会员引导等级主色值
    private val vipGuideTextColor = linkedMapOf<String, Int?>().apply {
        // Reachable only through getCompatColor, under its third tag branch.
        this[StringDecrept.de("")] = R.color.heart_ease_level_1_vip
        this[StringDecrept.de("")] = R.color.heart_ease_level_1_vip
        this[StringDecrept.de("")] = R.color.heart_ease_level_2_vip
        this[StringDecrept.de("")] = R.color.heart_ease_level_3_vip
        this[StringDecrept.de("")] = R.color.heart_ease_level_4_vip
        this[StringDecrept.de("")] = R.color.heart_ease_level_5_vip
        this[StringDecrept.de("")] = R.color.heart_ease_level_6_vip
        this[StringDecrept.de("")] = R.color.heart_ease_level_7_vip
    }

    // 会员引导等级20%色值
    private val vipGuideTextColorAlpha20 = linkedMapOf<String, Int?>().apply {
        this[StringDecrept.de("")] = R.color.heart_ease_level_1_vip_alpha_20
        this[StringDecrept.de("")] = R.color.heart_ease_level_1_vip_alpha_20
        this[StringDecrept.de("")] = R.color.heart_ease_level_2_vip_alpha_20
        this[StringDecrept.de("")] = R.color.heart_ease_level_3_vip_alpha_20
        this[StringDecrept.de("")] = R.color.heart_ease_level_4_vip_alpha_20
        this[StringDecrept.de("")] = R.color.heart_ease_level_5_vip_alpha_20
        this[StringDecrept.de("")] = R.color.heart_ease_level_6_vip_alpha_20
        this[StringDecrept.de("")] = R.color.heart_ease_level_7_vip_alpha_20
    }

    // 自己个人页头部等级背景图
    private val selfHeaderBg = linkedMapOf<String, Int?>().apply {
        // Read only by getSelfHeaderBg, which turns a level missing from this table into a null
        // result.
        this[StringDecrept.de("")] = R.drawable.bg_netease_vip_self_header_lv0
        this[StringDecrept.de("")] = R.drawable.bg_netease_vip_self_header_lv1
        this[StringDecrept.de("")] = R.drawable.bg_netease_vip_self_header_lv2
        this[StringDecrept.de("")] = R.drawable.bg_netease_vip_self_header_lv3
        this[StringDecrept.de("")] = R.drawable.bg_netease_vip_self_header_lv4
        this[StringDecrept.de("")] = R.drawable.bg_netease_vip_self_header_lv5
        this[StringDecrept.de("")] = R.drawable.bg_netease_vip_self_header_lv6
        this[StringDecrept.de("")] = R.drawable.bg_netease_vip_self_header_lv7
    }

    // 自己个人页头部等级图标
    private val selfHeaderIcon = linkedMapOf<String, Int?>().apply {
        // Read only by getSelfHeaderIcon, with the same fallback to null for a missing level.
        this[StringDecrept.de("")] = R.drawable.ic_netease_vip_self_header_lv0
        this[StringDecrept.de("")] = R.drawable.ic_netease_vip_self_header_lv1
        this[StringDecrept.de("")] = R.drawable.ic_netease_vip_self_header_lv2
        this[StringDecrept.de("")] = R.drawable.ic_netease_vip_self_header_lv3
        this[StringDecrept.de("")] = R.drawable.ic_netease_vip_self_header_lv4
        this[StringDecrept.de("")] = R.drawable.ic_netease_vip_self_header_lv5
        this[StringDecrept.de("")] = R.drawable.ic_netease_vip_self_header_lv6
        this[StringDecrept.de("")] = R.drawable.ic_netease_vip_self_header_lv7
    }

    // 自己个人页头部等级进度条色值
    private val selfHeaderProgressBar = linkedMapOf<String, Int?>().apply {
        // One colour drives three things: the bar fill in setSelfHeaderProgressColor, and both the
        // description text and its arrow tint in setSelfHeaderDescriptionColor.
        this[StringDecrept.de("")] = R.color.heart_ease_self_head_progress_level_0_vip
        this[StringDecrept.de("")] = R.color.heart_ease_self_head_progress_level_1_vip
        this[StringDecrept.de("")] = R.color.heart_ease_self_head_progress_level_2_vip
        this[StringDecrept.de("")] = R.color.heart_ease_self_head_progress_level_3_vip
        this[StringDecrept.de("")] = R.color.heart_ease_self_head_progress_level_4_vip
        this[StringDecrept.de("")] = R.color.heart_ease_self_head_progress_level_5_vip
        this[StringDecrept.de("")] = R.color.heart_ease_self_head_progress_level_6_vip
        this[StringDecrept.de("")] = R.color.heart_ease_self_head_progress_level_7_vip
    }

    // 会员页背景色
    private val vipPageBackgroundColor = linkedMapOf<String, Int?>().apply {
        // Read by getCompatColor and by getVipPageBackgroundColorString, which falls back to white
        // for a level it cannot find.
        this[StringDecrept.de("")] = R.color.heart_ease_level_1_background_color
        this[StringDecrept.de("")] = R.color.heart_ease_level_1_background_color
        this[StringDecrept.de("")] = R.color.heart_ease_level_2_background_color
        this[StringDecrept.de("")] = R.color.heart_ease_level_3_background_color
        this[StringDecrept.de("")] = R.color.heart_ease_level_4_background_color
        this[StringDecrept.de("")] = R.color.heart_ease_level_5_background_color
        this[StringDecrept.de("")] = R.color.heart_ease_level_6_background_color
        this[StringDecrept.de("")] = R.color.heart_ease_level_7_background_color
    }

    // 首页等级样式
    private val selfHeaderHomePage = linkedMapOf<String, Int?>().apply {
        // Base colour for setSelfHeaderHomePageArrow, which derives the text, arrow and outline
        // colours from it with different alphas.
        this[StringDecrept.de("")] = R.color.heart_ease_self_head_homepage_level_0_vip
        this[StringDecrept.de("")] = R.color.heart_ease_self_head_homepage_level_1_vip
        this[StringDecrept.de("")] = R.color.heart_ease_self_head_homepage_level_2_vip
        this[StringDecrept.de("")] = R.color.heart_ease_self_head_homepage_level_3_vip
        this[StringDecrept.de("")] = R.color.heart_ease_self_head_homepage_level_4_vip
        this[StringDecrept.de("")] = R.color.heart_ease_self_head_homepage_level_5_vip
        this[StringDecrept.de("")] = R.color.heart_ease_self_head_homepage_level_6_vip
        this[StringDecrept.de("")] = R.color.heart_ease_self_head_homepage_level_7_vip
    }

    /**
     * Sets the image only when getDrawableResource finds a resource. A null level, an unknown tag
     * or a missing level leaves the current image in place.
     */
    fun setImageResource(imageView: ImageView, tag: String, level: String?) {
        getDrawableResource(tag, level)?.let { imageView.setImageResource(it) }
    }

    /**
     * Uses the same lookup as setImageResource but applies the result as the view background; a
     * failed lookup keeps the old background.
     */
    fun setBackgroundResource(view: View, tag: String, level: String?) {
        getDrawableResource(tag, level)?.let { view.setBackgroundResource(it) }
    }

    /**
     * Fills the shape with the level's primary colour, resolved against the app context. A level
     * with no entry leaves the drawable's colour unchanged.
     */
    fun setDrawableColor(gradientDrawable: GradientDrawable, level: String) {
        textColorPrimary[level]?.run {
            gradientDrawable.setColor(ContextCompat.getColor(AppProfile.getContext(), this))
        }
    }

    /**
     * Sets a growth-value line: its colour comes from the secondary table, and its text from a
     * string resource formatted with groupValue and then parsed as HTML.
     */
    fun setGroupValueText(textView: TextView, groupValue: String, level: String?) {
        // A null level changes nothing. For a non-null level, the colour and the text are set
        // independently, so either one can change without the other.
        level?.run {
            textColorSecondary[this]?.run {
                textView.setTextColor(ContextCompat.getColor(textView.context, this))
            }
            // The first branch whose Util.d value equals the level wins. A level that matches no
            // branch keeps the previous text, although its colour may already have been updated
            // above. The first two branches format the same growth_value1 string.
            when (this) {
                Util.d("") -> {
                    textView.text = Html.fromHtml(
                        textView.context.getString(
                            R.string.netease_vip_growth_value1,
                            groupValue
                        )
                    )
                }
                Util.d("") -> {
                    textView.text = Html.fromHtml(
                        textView.context.getString(
                            R.string.netease_vip_growth_value1,
                            groupValue
                        )
                    )
                }
                Util.d("") -> {
                    textView.text = Html.fromHtml(
                        textView.context.getString(
                            R.string.netease_vip_growth_value2,
                            groupValue
                        )
                    )
                }
                Util.d("") -> {
                    textView.text = Html.fromHtml(
                        textView.context.getString(
                            R.string.netease_vip_growth_value3,
                            groupValue
                        )
                    )
                }
                Util.d("") -> {
                    textView.text = Html.fromHtml(
                        textView.context.getString(
                            R.string.netease_vip_growth_value4,
                            groupValue
                        )
                    )
                }
                Util.d("") -> {
                    textView.text = Html.fromHtml(
                        textView.context.getString(
                            R.string.netease_vip_growth_value5,
                            groupValue
                        )
                    )
                }
                Util.d("") -> {
                    textView.text = Html.fromHtml(
                        textView.context.getString(
                            R.string.netease_vip_growth_value6,
                            groupValue
                        )
                    )
                }
            }
        }
    }

    /**
     * Needs no level argument: it takes the secondary colour for one fixed level key and sets
     * fixed text, both supplied by Util.d.
     */
    fun setGroupValueTextFull(textView: TextView) {
        textColorSecondary[Util.d("")]?.run {
            textView.setTextColor(ContextCompat.getColor(textView.context, this))
        }
        textView.text = Util.d("")
    }

    /**
     * Puts a right-hand arrow on the description, tinted with the level's secondary colour.
     * Nothing changes if the level has no secondary colour.
     */
    fun setColorFilterGroupArrowDrawable(tvLevelDescription: TextView, level: String) {
        textColorSecondary[level]?.run {
            // setCompoundDrawables draws each drawable with its current bounds, so the setBounds
            // call below is required; without it the arrow would have empty bounds and not show.
            // The null slots clear any start, top and bottom drawables.
            tvLevelDescription.setCompoundDrawables(
                null,
                null,
                ContextCompat.getDrawable(AppProfile.getContext(), R.drawable.ic_netease_vip_arrow_lv1)
                    .apply {
                        // Here this@run is the colour resource id from the outer lookup, while
                        // this is the nullable drawable; the safe calls skip tinting and sizing if
                        // no drawable was returned.
                        this?.colorFilter = colorResIntToFilter(this@run)
                        this?.setBounds(0, 0, dp12, dp12)
                    },
                null
            )
        }
    }

    /**
     * Colours the view by the current level but picks the text by nextLevel. Both steps need a
     * non-null level, and a nextLevel that is null or matches no branch leaves the text unchanged.
     */
    fun setLevelText(textView: TextView, level: String?, nextLevel: String?) {
        level?.run {
            // If the level is missing from the primary table, the colour is left as it is while
            // the text step below still runs.
            textColorPrimary[level]?.run {
                textView.setTextColor(ContextCompat.getColor(textView.context, this))
            }
            when (nextLevel) {
                Util.d("") -> {
                    textView.text = Util.d("")
                }
                Util.d("") -> {
                    textView.text = Util.d("")
                }
                Util.d("") -> {
                    textView.text = Util.d("")
                }
                Util.d("") -> {
                    textView.text = Util.d("")
                }
                Util.d("") -> {
                    textView.text = Util.d("")
                }
                Util.d("") -> {
                    textView.text = Util.d("")
                }
                Util.d("") -> {
                    textView.text = Util.d("")
                }
            }
        }
    }

    fun setSelfHeaderDescriptionColor(tvLevelDescription: TextView, level: String, groupValue: String) {
        // The text, the colour and the arrow are all set only when the level exists in the
        // progress colour table; otherwise the view is untouched.
        selfHeaderProgressBar[level]?.run {
            tvLevelDescription.setTextColor(
                ContextCompat.getColor(
                    tvLevelDescription.context,
                    this
                )
            )
            // Two specific levels get fixed text. Every other level shows groupValue placed
            // between two fixed pieces.
            tvLevelDescription.text = if (level == Util.d("")){
                Util.d("")
            } else if (level == Util.d("")){
                Util.d("")
            } else {
                Util.d("") + groupValue + Util.d("")
            }
            // The arrow is tinted with the same progress colour as the text and sized 12 dp
            // square. The bounds must be set because setCompoundDrawables does not measure the
            // drawable itself.
            tvLevelDescription.setCompoundDrawables(
                null,
                null,
                ContextCompat.getDrawable(AppProfile.getContext(), R.drawable.ic_netease_vip_arrow_lv1)
                    ?.apply {
                        this.colorFilter = colorResIntToFilter(this@run)
                        this.setBounds(0, 0, dp12, dp12)
                    },
                null
            )
        }

    }

    /**
     * Uses the same colour source as the description text in setSelfHeaderDescriptionColor, so the
     * bar and the label match. An unknown level leaves the drawable untouched.
     */
    fun setSelfHeaderProgressColor(gradientDrawable: GradientDrawable, level: String) {
        selfHeaderProgressBar[level]?.run {
            gradientDrawable.setColor(ContextCompat.getColor(AppProfile.getContext(), this))
        }

    }

    /**
     * Styles the home-page button from one base colour: text at alpha 153 (about 60%), the arrow
     * tinted and drawn at alpha 153, and a white rounded background with a half-dp outline at
     * alpha 127 (about 50%). A null view or a level missing from the table changes nothing.
     */
    fun setSelfHeaderHomePageArrow(tvHomePage: TextView?, level: String) {
        tvHomePage?.run {
            selfHeaderHomePage[level]?.let {
                val color = ContextCompat.getColor(tvHomePage.context, it)
                // setAlphaComponent keeps the RGB and replaces only the alpha: for example,
                // 0xFF336699 becomes 0x99336699 here and 0x7F336699 for the outline.
                val textColor = ColorUtils.setAlphaComponent(color, 153)
                val outlineColor = ColorUtils.setAlphaComponent(color, 127)
                tvHomePage.setTextColor(textColor)
                tvHomePage.setCompoundDrawables(
                        null,
                        null,
                        ContextCompat.getDrawable(AppProfile.getContext(), R.drawable.self_head_ease_head_home_page_arrow)
                                ?.apply {
                                    // The tint matrix keeps the icon's own alpha, and the drawable
                                    // alpha of 153 then fades it further to match the text.
                                    this.colorFilter = colorIntToFilter(color)
                                    this.setBounds(0, 0, dp12, dp12)
                                    this.alpha = 153
                                },
                        null
                )

                // Each call builds a new GradientDrawable and replaces any previous background, so
                // repeated calls do not stack strokes.
                tvHomePage.background = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    cornerRadius = dp30.toFloat()
                    setColor(ContextCompat.getColor(AppProfile.getContext(), R.color.white))
                    setStroke(halfDp, outlineColor)
                }
            }
        }

    }

    /**
     * Resolves a level colour to an ARGB int. The tag picks one of five colour tables, the level
     * picks the resource in it, and the caller's context is used if given, otherwise the app
     * context. Returns null for an unknown tag, a level not in the chosen table, or a non-positive
     * id.
     */
    fun getCompatColor(tag: String, level: String, context: Context? = null): Int? {
        return when (tag) {
            Util.d("") -> textColorPrimary[level]
            Util.d("") -> textColorSecondary[level]
            Util.d("") -> vipGuideTextColor[level]
            Util.d("") -> vipGuideTextColorAlpha20[level]
            Util.d("") -> vipPageBackgroundColor[level]
            else -> null
        }?.let {
            // Resource ids are positive, so this check keeps ContextCompat.getColor from being
            // called with a value that cannot be a resource.
            if (it > 0) {
                ContextCompat.getColor(context ?: AppProfile.getContext(), it)
            } else {
                null
            }
        }
    }

    fun getSelfHeaderBg(level: String, context: Context): Drawable? {
        return try {
            // An unknown level becomes id -1, for which ContextCompat.getDrawable throws
            // Resources.NotFoundException. The catch turns that into a null return, so callers
            // only need a null check.
            val drawableResId = selfHeaderBg[level] ?: -1
            ContextCompat.getDrawable(context, drawableResId)
        } catch (e: Exception) {
            null
        }
    }

    fun getSelfHeaderIcon(level: String, context: Context): Drawable? {
        return try {
            // Same -1 fallback and null-on-exception behaviour as getSelfHeaderBg, applied to the
            // self-header icon table.
            val drawableResId = selfHeaderIcon[level] ?: -1
            ContextCompat.getDrawable(context, drawableResId)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Returns the level's page background, formatted as a string from the RGB part only. Levels
     * not in the table fall back to white.
     */
    fun getVipPageBackgroundColorString(level: String): String {
        val color = vipPageBackgroundColor[level] ?: R.color.white
        // The mask drops the alpha byte: for example, 0xFF1A2B3C becomes 0x1A2B3C (1715004), so
        // the value passed to String.format holds only the RGB bits.
        val smallColor = ContextCompat.getColor(AppProfile.getContext(), color) and 0xFFFFFF
        return String.format(Util.d(""), smallColor)
    }

    /**
     * Shared drawable lookup behind setImageResource and setBackgroundResource. A null level
     * returns null without checking the tag; otherwise the tag picks one of seven drawable tables
     * and the level picks the resource in it.
     */
    fun getDrawableResource(tag: String, level: String?): Int? {
        return level?.run {
            when (tag) {
                Util.d("") -> selfHeaderLevelIcon[this]
                Util.d("") -> cardLevelIcon[this]
                Util.d("") -> neteaseVipText[this]
                Util.d("") -> cardBg[this]
                Util.d("") -> cardDecorate[this]
                Util.d("") -> welfareCardDecorate[this]
                Util.d("") -> exclusiveCardDecorate[this]
                else -> null
            }
        }
    }

    // 用颜色资源的RGB替换原图颜色，保留原图透明度
    private fun colorResIntToFilter(colorResId: Int): ColorFilter {
        // Resolves the colour resource with the context from AppProfile.getContext(). The matrix
        // rows for R, G and B have zero input weights, so each output channel comes only from the
        // constant in the last column, while the alpha row copies the source alpha unchanged.
        val color = ContextCompat.getColor(AppProfile.getContext(), colorResId)
        val colorMatrix = floatArrayOf(
            0f, 0f, 0f, 0f, ((color and 0x00FF0000) / 65535).toFloat(),
            0f, 0f, 0f, 0f, ((color and 0x0000FF00) / 255).toFloat(),
            0f, 0f, 0f, 0f, (color and 0x000000FF).toFloat(),
            0f, 0f, 0f, 1f, 0f
        )
        return ColorMatrixColorFilter(colorMatrix)
    }

    // 用颜色值的RGB替换原图颜色，保留原图透明度
    private fun colorIntToFilter(colorInt: Int): ColorFilter {
        // Builds the same matrix as colorResIntToFilter but from an already resolved colour int;
        // setSelfHeaderHomePageArrow uses it because it has already computed the colour.
        val colorMatrix = floatArrayOf(
                0f, 0f, 0f, 0f, ((colorInt and 0x00FF0000) / 65535).toFloat(),
                0f, 0f, 0f, 0f, ((colorInt and 0x0000FF00) / 255).toFloat(),
                0f, 0f, 0f, 0f, (colorInt and 0x000000FF).toFloat(),
                0f, 0f, 0f, 1f, 0f
        )
        return ColorMatrixColorFilter(colorMatrix)
    }
}
