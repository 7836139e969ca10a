/*
 * Binds one recommendation item (CpsRecItem) into a two-image activity card: a top-to-bottom
 * background gradient, a character image with a gradient-alpha transformation, a gradient-coloured
 * title, optional badge and marketing text, a game name, and a game action button. bind first
 * resets every view it touches so a reused view never shows the previous item, then calls the
 * private bind helpers in a fixed order. The title shader and the action button both need measured
 * sizes, so that work is posted to run after layout. Card clicks and action-button clicks report
 * through RecommendTabLogger with the same card JSON and experiment JSON. Each method first asks
 * PatchProxy whether changeQuickRedirect takes over the call, and returns early if it does.
 */
package com.netease.gl.compfeed.game.recommend.vh

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.game.R
import com.netease.gl.compfeed.game.databinding.ItemRecommendDoubleActivityCardBinding
import com.netease.gl.compfeed.game.discovery.view.GradientAlphaTransformation
import com.netease.gl.compfeed.game.recommend.log.RecommendTabLogger
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.mkey.util.Utils
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.gamecenter.GameActionViewCommon
import com.netease.gl.service.base.gamecenter.interfaces.ActionClickListenerWrapper
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicefeed.feed.model.CpsRecItem
import com.netease.xcrash.StringDecrept
import com.netease.xcrash.Util

/**
 * 双图活动卡片 View
 */
class RecommendDoubleActivityCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated and attached to this FrameLayout once in init; every bind call writes into these
     * same child views.
     */
    private val binding: ItemRecommendDoubleActivityCardBinding

    /**
     * Created lazily on the first bind whose posted block sees a non-zero container width, then
     * reused by later binds of this view; only its listener and bound data change per item.
     */
    private var gameActionView: GameActionViewCommon? = null

    init {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.item_recommend_double_activity_card, this, true
        )
    }

    /**
     * 绑定卡片数据
     * @param cardRecItem 卡片推荐数据
     * @param glFragment 用于 gameAction 初始化
     * @param pageId 页面 ID（点击上报需要）
     */
    fun bind(cardRecItem: CpsRecItem, glFragment: GLFragment?, pageId: String? = null) {
        // When the shared changeQuickRedirect is set and PatchProxy reports the call as supported,
        // the redirected code replaces this body; otherwise the normal body runs. Every method
        // below follows the same guard, each with its own id.
        if (changeQuickRedirect != null && PatchProxy.proxy(
                arrayOf(cardRecItem, glFragment, pageId), this, changeQuickRedirect, false, 57521,
                arrayOf(
                    CpsRecItem::class.java, GLFragment::class.java,
                    String::class.java
                ), Void.TYPE
            ).isSupported
        ) return
        // 0. 先清空上一轮数据，避免 View 被复用时残留旧内容
        binding.viewBgColor.setBackgroundColor(0) // 清空背景色
        // The reset matters because loadCharacterImage and bindTitleGradient can return without
        // touching their views, so stale content would otherwise survive view reuse.
        binding.ivCharacter.setImageDrawable(null) // 清空人物图
        binding.tvActivityTitle.paint.shader = null // 清除上一次 Shader
        binding.tvActivityTitle.text = "" // 清空标题
        binding.tvGameName.text = ""
        binding.tvMarketing.visibility = GONE // 营销文案默认隐藏
        binding.gameAction.visibility = GONE // 游戏操作按钮默认隐藏
        binding.tvBadge.visibility = GONE

        // 1. 读取数据
        val squareId = cardRecItem.squareId
        // extra may be null; each helper below then receives nulls and falls back to defaults or
        // hidden views.
        val cpsExtra = cardRecItem.extra
        val gameCenterService = Sdks.serviceGameCenterSdk

        // 2. 从本地缓存查询游戏信息
        val gameInfo = gameCenterService.gameCenterCache().getBySquareId(squareId)

        // 3. 背景渐变色初始化
        bindGradientBg(cpsExtra?.bgGradientTop, cpsExtra?.bgGradientBottom)

        // 4. 人物全身图加载
        loadCharacterImage(cpsExtra?.image)

        // 5. 标题渐变字颜色
        bindTitleGradient(
            cpsExtra?.plateText,
            cpsExtra?.textGradientTop,
            cpsExtra?.textGradientBottom
        )

        // 6. 徽章
        val badgeText = if (cardRecItem.recType == Util.d("")) {
            // The badge text exists only for the one recType matched here; for any other recType
            // it is null and bindBadge keeps the badge hidden.
            Util.d("")
        } else {
            null
        }
        bindBadge(badgeText)

        // 7. 补充营销文案
        bindDesc(cpsExtra?.subtitle)

        // 8. 游戏名称
        bindGameName(cpsExtra?.title)

        // 9. 初始化游戏操作按钮
        bindActionButton(glFragment, gameInfo, squareId, pageId, cardRecItem)

        // 10. 整卡点击跳转（带点击上报）
        binding.flCardRoot.setOnClickListener {
            // Utils.isFastClick filters rapid repeat taps, so neither a log nor a launch happens
            // for them.
            if (Utils.isFastClick()) return@setOnClickListener
            // 上报点击日志
            RecommendTabLogger.clickRecommendModule(
                pageId,
                squareId,
                buildCardInfo(cardRecItem),
                Util.d(""),
                cardRecItem.experiment?.let { JsonUtil.toJsonString(it) } ?: ""
            )
            // 跳转
            val link = cpsExtra?.link
            // A null or empty link still logs the click but opens nothing.
            if (!link.isNullOrEmpty()) {
                Sdks.serviceH5Sdk.webLaunchUtil().launch(context, link)
            }
        }
    }

    /**
     * 初始化游戏操作按钮
     */
    private fun bindActionButton(
        glFragment: GLFragment?,
        gameInfo: GameInfoEntity?,
        squareId: String?,
        pageId: String?,
        cardRecItem: CpsRecItem
    ) {
        if (changeQuickRedirect != null && PatchProxy.proxy(
                arrayOf(glFragment, gameInfo, squareId, pageId, cardRecItem),
                this,
                changeQuickRedirect,
                false,
                57529,
                arrayOf(
                    GLFragment::class.java,
                    GameInfoEntity::class.java,
                    String::class.java,
                    String::class.java,
                    CpsRecItem::class.java
                ),
                Void.TYPE
            ).isSupported
        ) return
        // Runs on the main thread from the post below, after the container has been laid out. It
        // builds the action view only once, then on every run installs a listener that captures
        // this bind's item.
        val mainThreadExecute = fun() {
            // 容器宽度可用且尚未创建时，才构造 gameActionView
            if (gameActionView == null && binding.flGameAction.width > 0) {
                // 创建 GameActionViewCommon
                gameActionView = GameActionViewCommon(context)
                // The pill style is sized from the measured container width, which is why creation
                // waits until the width is above 0.
                val width = binding.flGameAction.width // 按钮容器宽度
                // 应用自定义样式
                gameActionView?.setCustomStyle(
                    RecommendTabGameActionStyle.dualCardStatefulPill(
                        context, width
                    )
                )
                // 设置上报来源类型
                gameActionView?.setFrom(27)
                // 关闭描述文字显示（双图卡片不需要）
                gameActionView?.setDescEnable(false)
            }
            // With no cached game info, or no action view because the width was still 0, the
            // button stays GONE from the reset in bind.
            if (gameInfo == null || gameActionView == null) return
            // 将游戏操作数据绑定进入gaView
            binding.gameAction.visibility = VISIBLE // 显示游戏操作
            // A fresh listener on each bind replaces the old one, so the three callbacks log the
            // current item rather than one bound earlier.
            gameActionView?.setActionListener(object : ActionClickListenerWrapper() {
                override fun onClickAction(buttonText: String) {
                    RecommendTabLogger.clickRecommendModule(
                        pageId,
                        squareId.orEmpty(),
                        buildCardInfo(cardRecItem),
                        Util.d(""),
                        cardRecItem.experiment?.let { JsonUtil.toJsonString(it) } ?: ""
                    )
                }

                override fun onClickResume() {
                    RecommendTabLogger.clickRecommendModule(
                        pageId,
                        squareId.orEmpty(),
                        buildCardInfo(cardRecItem),
                        Util.d(""),
                        cardRecItem.experiment?.let { JsonUtil.toJsonString(it) } ?: ""
                    )
                }

                override fun onClickPause() {
                    RecommendTabLogger.clickRecommendModule(
                        pageId,
                        squareId.orEmpty(),
                        buildCardInfo(cardRecItem),
                        Util.d(""),
                        cardRecItem.experiment?.let { JsonUtil.toJsonString(it) } ?: ""
                    )
                }
            })
            // 数据绑定渲染
            binding.gameAction.init(glFragment, gameInfo, gameActionView!!)
        }
        // 等布局完成、容器宽度可用后再执行
        binding.flGameAction.post {
            // The posted block checks the redirect hook again under its own id before running the
            // main-thread work.
            if (changeQuickRedirect == null || !PatchProxy.proxy(
                    arrayOf<Any>(), this, changeQuickRedirect, false, 57534, arrayOf<Class<*>>(), Void.TYPE
                ).isSupported
            ) {
                mainThreadExecute()
            }
        }
    }

    private fun bindBadge(badgeText: String?) {
        if (changeQuickRedirect != null && PatchProxy.proxy(
                arrayOf(badgeText), this, changeQuickRedirect, false, 57526,
                arrayOf(String::class.java), Void.TYPE
            ).isSupported
        ) return
        // Null and empty text both hide the badge, which bind has already hidden, so this branch
        // only restates that state.
        if (badgeText.isNullOrEmpty()) {
            binding.tvBadge.visibility = GONE
        } else {
            binding.tvBadge.visibility = VISIBLE
            binding.tvBadge.text = badgeText
        }
    }

    private fun bindDesc(desc: String?) {
        if (changeQuickRedirect != null && PatchProxy.proxy(
                arrayOf(desc), this, changeQuickRedirect, false, 57527,
                arrayOf(String::class.java), Void.TYPE
            ).isSupported
        ) return
        // Same rule as the badge: the marketing line appears only for non-empty subtitle text.
        if (desc.isNullOrEmpty()) {
            binding.tvMarketing.visibility = GONE
        } else {
            binding.tvMarketing.visibility = VISIBLE
            binding.tvMarketing.text = desc
        }
    }

    private fun bindGameName(name: String?) {
        if (changeQuickRedirect != null && PatchProxy.proxy(
                arrayOf(name), this, changeQuickRedirect, false, 57528,
                arrayOf(String::class.java), Void.TYPE
            ).isSupported
        ) return
        if (name.isNullOrEmpty()) {
            // INVISIBLE, unlike the GONE used for badge and marketing text, keeps the name's
            // layout space when the title is missing.
            binding.tvGameName.visibility = INVISIBLE
        } else {
            binding.tvGameName.visibility = VISIBLE
            binding.tvGameName.text = name
        }
    }

    /**
     * 构建卡片上报数据
     */
    private fun buildCardInfo(cardRecItem: CpsRecItem): String {
        if (changeQuickRedirect != null) {
            val patchProxyResult = PatchProxy.proxy(
                arrayOf(cardRecItem),
                this,
                changeQuickRedirect,
                false,
                57530,
                arrayOf(CpsRecItem::class.java),
                String::class.java
            )
            // The redirected result replaces the JSON built below.
            if (patchProxyResult.isSupported) return patchProxyResult.result as String
        }
        // Serialises the item's raw JSON for click logs; a null serialisation becomes an empty
        // string.
        return JsonUtil.toJsonString(cardRecItem.rawJson) ?: ""
    }

    /**
     * 加载人物全身图
     */
    private fun loadCharacterImage(imageUrl: String?) {
        if (changeQuickRedirect != null && PatchProxy.proxy(
                arrayOf(imageUrl), this, changeQuickRedirect, false, 57524,
                arrayOf(String::class.java), Void.TYPE
            ).isSupported
        ) return
        // Without a URL the image view stays empty, because bind already cleared its drawable.
        if (imageUrl.isNullOrEmpty()) return
        // 创建带底部渐变的图片转换器
        GLImageLoader.build(binding.ivCharacter).options().addTransformations(
            GradientAlphaTransformation()
        ).load(imageUrl).into(binding.ivCharacter)
    }

    /**
     * 背景渐变色实现
     */
    private fun bindGradientBg(colorBgStart: String?, colorBgEnd: String?) {
        if (changeQuickRedirect != null && PatchProxy.proxy(
                arrayOf(colorBgStart, colorBgEnd), this, changeQuickRedirect, false, 57523,
                arrayOf(String::class.java, String::class.java), Void.TYPE
            ).isSupported
        ) return
        // 解析并绑定渐变色
        val color1 = parseColorSafe(colorBgStart, FALLBACK_BG_START)
        // Both ends fall back independently, so a valid top colour with a bad bottom colour still
        // yields a two-colour gradient.
        val color2 = parseColorSafe(colorBgEnd, FALLBACK_BG_END)
        val gradientBgDrawable = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(color1, color2)
        )
        // Replaces the transparent colour set during the reset in bind.
        binding.viewBgColor.background = gradientBgDrawable
    }

    override fun onMeasure(
        widthMeasureSpec: Int, heightMeasureSpec: Int
    ) {
        if (changeQuickRedirect != null && PatchProxy.proxy(
                arrayOf(widthMeasureSpec, heightMeasureSpec), this, changeQuickRedirect, false,
                57520, arrayOf(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType),
                Void.TYPE
            ).isSupported
        ) return
        // For example, a width of 1000 px gives an exact height of (1000 × 1.2178771).toInt() =
        // 1217 px. With width 0 the parent's height spec is passed through unchanged.
        val width = MeasureSpec.getSize(widthMeasureSpec)
        if (width > 0) {
            val height = (width * HEIGHT_RATIO).toInt()
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    /**
     * 标题渐变配色
     */
    private fun bindTitleGradient(text: String?, startColorHex: String?, endColorHex: String?) {
        if (changeQuickRedirect != null && PatchProxy.proxy(
                arrayOf(text, startColorHex, endColorHex),
                this,
                changeQuickRedirect,
                false,
                57525,
                arrayOf(String::class.java, String::class.java, String::class.java),
                Void.TYPE
            ).isSupported
        ) return
        // 设置文字
        binding.tvActivityTitle.text = text ?: ""
        // 动态字号
        val textSize = if ((text?.length ?: 0) <= 3) 42f else 36f
        // Titles of up to 3 characters use 42sp and longer ones use 36sp; a null title counts as
        // length 0 and gets 42sp.
        binding.tvActivityTitle.textSize = textSize
        // 解析颜色，默认白色
        val colorStart = parseColorSafe(startColorHex, Color.WHITE)
        // Colours are resolved now, before the post, so the posted block only builds the shader.
        val colorEnd = parseColorSafe(endColorHex, Color.WHITE)
        // 渐变着色器（需要view高都获取完毕再使用，所以写在post里）
        binding.tvActivityTitle.post {
            if (changeQuickRedirect != null && PatchProxy.proxy(
                    arrayOf<Any>(),
                    this,
                    changeQuickRedirect,
                    false,
                    57538,
                    arrayOf<Class<*>>(),
                    Void.TYPE
                ).isSupported
            ) return@post
            val tvHeight = binding.tvActivityTitle.height.toFloat()
            // If the title view still has no height when this runs, no shader is set and the text
            // keeps its plain paint colour, since bind cleared the old shader.
            if (tvHeight <= 0) return@post
            // A vertical gradient from y = 0 to the view height; CLAMP extends the end colours
            // past that range.
            val shader = LinearGradient(
                0f, 0f, 0f, tvHeight, colorStart, colorEnd, Shader.TileMode.CLAMP
            )
            binding.tvActivityTitle.paint.shader = shader
            // Changing the paint's shader does not redraw the view by itself, so the view is
            // invalidated here.
            binding.tvActivityTitle.invalidate()
        }
    }

    /**
     * changeQuickRedirect lives in the companion, so one value governs the guard in every instance
     * and in parseColorSafe.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        // 保底色
        private val FALLBACK_BG_START = Color.parseColor(StringDecrept.de(""))

        /**
         * Bottom colour used when bgGradientBottom is missing or cannot be parsed. It is parsed
         * once when the companion is initialised, with no runCatching around it.
         */
        private val FALLBACK_BG_END = Color.parseColor(StringDecrept.de(""))

        // 高宽比
        private const val HEIGHT_RATIO = 1.2178771f

        /**
         * 安全解析 HEX 颜色值
         */
        fun parseColorSafe(
            hexString: String?,
            defaultColor: Int
        ): Int {
            if (changeQuickRedirect != null) {
                val patchProxyResult = PatchProxy.proxy(
                    arrayOf(hexString, Integer.valueOf(defaultColor)),
                    this,
                    changeQuickRedirect,
                    false,
                    57532,
                    arrayOf(String::class.java, Integer.TYPE),
                    Int::class.javaPrimitiveType
                )
                if (patchProxyResult.isSupported) return patchProxyResult.result as Int
            }
            // Null and empty input return the default without calling Color.parseColor.
            if (hexString.isNullOrEmpty()) return defaultColor
            // Color.parseColor throws IllegalArgumentException on text it cannot read, and
            // runCatching turns that into the default. For example, "#FF0000" parses to red, while
            // "xyz" returns defaultColor.
            return runCatching {
                Color.parseColor(hexString)
            }.getOrDefault(defaultColor)
        }
    }
}
