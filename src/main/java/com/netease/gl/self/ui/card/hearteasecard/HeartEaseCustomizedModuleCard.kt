/*
 * Works out which game's app key applies to the current page, fetches that game's customized info,
 * and shows the first matching entry as a card with a title, game icon, HTML description, reward
 * icons and a link button. Control runs from fetchInitData or the two observer callbacks into
 * updateCurAppKey, then reqCustomizedModule, then either updateCardInfo or the control's
 * onEnable/onDisable. Each request disposes its previous subscription first, so a late result
 * cannot overwrite a newer one. curAppKey and curCustomizedInfo persist between calls so that
 * observers can skip redundant lookups and onViewAdd can render again.
 */
package com.netease.gl.self.ui.card.hearteasecard

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import com.netease.gl.R
import com.netease.gl.app.Sdks
import com.netease.gl.databinding.LayoutHeartEaseCustomizedModuleCardBinding
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.self.ability.ICardHostPage
import com.netease.gl.self.ui.card.HeartEaseBaseCard
import com.netease.gl.self.utils.SelfPageLogHelper
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.serviceuser.proto.neteasevip.NeteaseVipCustomizedInfo
import com.netease.xcrash.Util
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.regex.Matcher
import java.util.regex.Pattern

class HeartEaseCustomizedModuleCard(
    hostPage: ICardHostPage,
    neteaseVipCardControl: INeteaseVipCardControl
): HeartEaseBaseCard(HeartEaseCardType.CUSTOMIZED_MODULES, hostPage, neteaseVipCardControl) {

    /**
     * Created once in onCreateView and then reused; while it is null, updateCardInfo and
     * updateGifInfo do nothing.
     */
    private var binding: LayoutHeartEaseCustomizedModuleCardBinding? = null

    /**
     * Written only by the updateCurAppKey subscriber on the main thread, including null when no
     * key was found; the observers compare incoming keys against it to avoid refetching.
     */
    private var curAppKey: String? = null

    private var reqAppKeyDisposable: Disposable? = null

    private var reqCustomizedInfoDisposable: Disposable? = null

    /**
     * Cached so that onViewAdd can render again and logExposure can report the game name without a
     * new request.
     */
    private var curCustomizedInfo: NeteaseVipCustomizedInfo? = null

    override fun fetchInitData() {
        priority = 9
        updateCurAppKey()
    }

    override fun logExposure() {
        super.logExposure()
        SelfPageLogHelper.logExpInfoPage35(PageUtils.findPageId(fragment),neteaseVipCardControl.neteaseVipInfo?.currentLv,Util.d(""),curCustomizedInfo?.gameName?:Util.d(""))
    }


    /**
     * 监听游戏角色切换
     */
    fun observerRoleUpdate(it: RoleEntity?) {
        // A null role while curAppKey is set also triggers a new lookup, which then falls back to
        // the followed square or the active games; a null role while curAppKey is null does
        // nothing.
        if (it?.appKey != curAppKey) {
            updateCurAppKey()
        }
    }

    /**
     * 监听关注身份切换
     */
    fun observerSquareUpdate(it: String?) {
        // An unknown square, or one whose app info has no appKey, changes nothing.
        Sdks.serviceConfigSdk.appInfoManager().getAppInfoBySquareId(it)?.let { appInfo ->
            if (appInfo.appKey != null && appInfo.appKey != curAppKey) {
                updateCurAppKey()
            }
        }
    }

    /**
     * 更新当前上下文的appKey
     */
    private fun updateCurAppKey() {
        // Cancels any lookup still in flight so that only the latest result reaches curAppKey.
        reqAppKeyDisposable?.apply { if (!isDisposed) dispose() }
        reqAppKeyDisposable = Rx2Creator.createObservable {
            var appKey: String? = null
            // 游戏角色优先级最高
            if (fragment.isAuth()) {
                Sdks.serviceUserSdk.currentRoleDataCache().myCurrentRole?.let {
                    appKey = it.appKey
                    return@createObservable appKey
                }
            }

            //查询关注的身份的appKey
            RepoHelper.getHomeRepo()?.querySettingBlock(Util.d(""))
                ?.let { squareId ->
                    val appInfo = Sdks.serviceConfigSdk.appInfoManager().getAppInfoBySquareId(squareId)
                    if (appInfo != null && appInfo.appKey != null) {
                        appKey = appInfo.appKey
                        return@createObservable appKey
                    }
                }

            // 取第一个玩过的游戏的appKey
            neteaseVipCardControl.neteaseVipInfo?.let { neteaseVipInfo ->
                neteaseVipInfo.activeGames?.let {
                    if (it.isNotEmpty()) {
                        appKey = it[0]
                        return@createObservable appKey
                    }
                }
            }

            appKey
        }.compose(Rx2Schedulers.observableIoToMain())
            .subscribe(
                Consumer {
                    // Stored even when null, which makes observerRoleUpdate ignore a later null
                    // role.
                    this.curAppKey = it
                    if (it == null) {
                        neteaseVipCardControl.onDisable(this)
                    } else {
                        reqCustomizedModule(it)
                    }
                },
                Consumer {
                    // Any error in the lookup clears the key and disables the card, just as an
                    // empty result does.
                    this.curAppKey = null
                    neteaseVipCardControl.onDisable(this)
                    it.printStackTrace()
                }
            )
    }

    /**
     * 请求定制模块
     */
    private fun reqCustomizedModule(appKey: String?) {
        // Disposing the previous customized-info request keeps a response for an older app key
        // from replacing a newer one.
        if (appKey == null) return
        reqCustomizedInfoDisposable?.apply { if (!isDisposed) dispose() }
        reqCustomizedInfoDisposable = RepoHelper.getUInfoRepo()?.getNeteaseVipCustomizedInfoObservable(appKey,null)
            ?.compose(Rx2Schedulers.observableIoToMain())
            ?.subscribe(Consumer {
                var customizedInfo: NeteaseVipCustomizedInfo? = null
                // return@forEach only ends the current lambda call, so iteration continues and the
                // last entry of type CUSTOMIZE is kept; a null or empty list leaves null, and the
                // card is disabled.
                it?.forEach { info ->
                    if (info.type == NeteaseVipCustomizedInfo.CUSTOMIZE) {
                        customizedInfo = info
                        return@forEach
                    }
                }
                curCustomizedInfo = customizedInfo
                // When the control reports the card as already added, the info is drawn at once;
                // otherwise the control is asked to enable the card, and onViewAdd renders it from
                // curCustomizedInfo.
                customizedInfo?.let { info ->
                    if(neteaseVipCardControl.idCardAdded(this)) updateCardInfo(info)
                    else neteaseVipCardControl.onEnable(this)
                }?:neteaseVipCardControl.onDisable(this)
            }, Consumer {
                // A failed request disables the card but leaves any earlier curCustomizedInfo in
                // place.
                neteaseVipCardControl.onDisable(this)
            })
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        // Inflated without attaching to the parent; the host adds the returned root.
        if (binding == null) binding = LayoutHeartEaseCustomizedModuleCardBinding.inflate(inflater, parent, false)
        return binding!!.root
    }

    private fun removePTags(html: String): String {
        var html = html
        // Two patterns are applied one after the other, and every match of each is removed.
        html = Regex(Util.d("")).replace(html, "")
        html = Regex(Util.d("")).replace(html, "")
        return html
    }

    private fun replaceRgbWithHex(html: String): String {
        var html = html
        try {
            // html is reassigned only after the whole pass succeeds, so any exception, including
            // one thrown by rgbToHex, returns the input unchanged.
            val pattern: Pattern = Pattern.compile(Util.d(""))
            val matcher: Matcher = pattern.matcher(html)

            val stringBuffer = StringBuffer()
            // appendReplacement copies the text before each match and then the converted value,
            // and appendTail adds whatever follows the last match.
            while (matcher.find()) {
                matcher.appendReplacement(
                    stringBuffer,
                    rgbToHex(matcher.group())
                )
            }
            matcher.appendTail(stringBuffer)

            html = stringBuffer.toString()
        } catch (e: Exception) {

        }
        return html
    }

    // 10进制转16进制
    private fun rgbToHex(rgb: String): String {
        // Takes the text between the two delimiter positions, splits it, and trims whitespace and
        // control characters (anything <= ' ') from the first three parts. Fewer than three parts
        // or a non-numeric part throws, which the caller catches.
        val rgbContent = rgb.substring(
            rgb.indexOf(Util.d("")) + 1,
            rgb.indexOf(Util.d(""))
        )

        val splits: Array<String> = rgbContent.split(Util.d("").toRegex()).dropLastWhile { it.isEmpty() }
            .toTypedArray()
        val r: Int = splits[0].trim { it <= ' ' }.toInt()
        val g: Int = splits[1].trim { it <= ' ' }.toInt()
        val b: Int = splits[2].trim { it <= ' ' }.toInt()

        return String.format(Util.d(""), r, g, b)
    }

    private fun handleClick(info: NeteaseVipCustomizedInfo) {
        // Without a link, a click neither opens a page nor logs.
        info.link?.let {
            context?.let { ctx ->
                Sdks.serviceH5Sdk.webLaunchUtil().launch(ctx, it)
            }
            SelfPageLogHelper.logClkInfoPage35(PageUtils.findPageId(fragment),neteaseVipCardControl.neteaseVipInfo?.currentLv, Util.d(""),info.gameName?:"", Util.d(""))
        }
    }


    private fun updateCardInfo(info: NeteaseVipCustomizedInfo) {
        binding?.apply {
            tvTitle.text = info.title?:""
            GLImageLoader.build(ivGameIcon).displayRoundImage(info.gameIcon ,8, false).into(ivGameIcon)
            tvGameName.text = info.gameName?:""
            // If removePTags throws, the description becomes "", and that empty string still
            // passes through the colour conversion and Html.fromHtml.
            tvInfo.text = info.desc?.let {
                runCatching {
                    removePTags(it)
                }.getOrNull()
            }.let {
                replaceRgbWithHex(it?:"")
            }.let {
                val result = Html.fromHtml(it)
                result
            }?:""
            updateGifInfo(info)
            tvGoSeeBtn.text = info.buttonText?:""
            // The button and the whole card both open the same link.
            tvGoSeeBtn.setOnClickListener {
                handleClick(info)
            }
            root.setOnClickListener {
                handleClick(info)
            }
        }
    }

    private fun updateGifInfo(info: NeteaseVipCustomizedInfo) {
        binding?.apply {
            // Deferred to a global layout pass because the fitting below needs layoutGift's
            // measured width; the listener removes itself, so each updateCardInfo call lays out
            // the icons once.
            layoutGift?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    layoutGift.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                    // A hidden container keeps the views it already has.
                    if(layoutGift.visibility == View.GONE) return
                    layoutGift.removeAllViews()
                    if (info.rewardIcons?.isNotEmpty() != true) return
                    val inflater = LayoutInflater.from(layoutGift.context)
                    val template = inflater.inflate(
                        R.layout.view_welfare_ability_card_gift_item,
                        layoutGift,
                        false
                    )
                    // The template is inflated only to read its width and end margin and is never
                    // added.
                    val width = template.layoutParams.width
                    val marginEnd = (template.layoutParams as ViewGroup.MarginLayoutParams).marginEnd

                    // the first item takes no leading margin
                    var remainWidth = layoutGift.width
                    var maxCount = 0
                    // The first item costs width and each later one costs width plus marginEnd,
                    // counted while the item is strictly narrower than the space left. Example:
                    // container 150, width 40, margin 8: 150-40=110, 110-48=62, 62-48=14, then 48
                    // > 14 stops, so maxCount is 3.
                    while (true) {
                        val itemWidth = if (maxCount == 0) width else width + marginEnd
                        if (remainWidth <= itemWidth) break
                        remainWidth -= itemWidth
                        maxCount++
                    }
                    val renderCount = minOf(minOf(maxCount, 3), info.rewardIcons?.size?:0)
                    // At most three icons are shown. An overflow slot is wanted when icons were
                    // cut or there are at least three. Example: 3 icons with maxCount 5 give
                    // renderCount 3 and actualRenderCount 4, the three icons plus a "more" slot.
                    // With maxCount 3 and 5 icons, the count stays 3 and the last slot turns into
                    // "more".
                    val hasAction = renderCount < (info.rewardIcons?.size?:0) || (info.rewardIcons?.size?:0) >= 3
                    val actualRenderCount = if (hasAction && maxCount > renderCount) {
                        renderCount + 1
                    } else {
                        renderCount
                    }
                    for (i in 0 until actualRenderCount) {
                        val imageView = inflater.inflate(
                            R.layout.view_welfare_ability_card_gift_item,
                            layoutGift,
                            false) as ImageView

                        // Keeps the first icon flush with the container's start edge, matching the
                        // fitting above.
                        if (i == 0) {
                            (imageView.layoutParams as ViewGroup.MarginLayoutParams).marginStart = 0
                        }
                        // When there is an overflow slot, the last position shows the "more"
                        // drawable in place of a reward icon.
                        if (hasAction && i == actualRenderCount - 1) {
                            imageView.setImageResource(R.drawable.ic_heart_ease_welfare_card_gift_more)
                        } else {
                            GLImageLoader.build(fragment)
                                .displayRoundImage(info.rewardIcons?.getOrNull(i), 4, false)
                                .into(imageView)
                        }
                        layoutGift.addView(imageView)
                    }
                }
            })
        }
    }

    override fun onViewAdd() {
        binding?.apply {
            // The decoration image is chosen from the user's current level.
            this.ivDecoration?.let { iv ->
                NeteaseVipLevelHelper.setImageResource(iv,
                    Util.d(""), neteaseVipCardControl.neteaseVipInfo?.currentLv)
            }
        }
        // Draws any info fetched before the view existed.
        curCustomizedInfo?.let { updateCardInfo(it) }
    }

    override fun onViewRemoved() {
        super.onViewRemoved()
        // Only the app key lookup is cancelled here.
        reqAppKeyDisposable?.dispose()
    }

    override fun destroyView() {
        super.destroyView()
        reqAppKeyDisposable?.dispose()
    }
}
