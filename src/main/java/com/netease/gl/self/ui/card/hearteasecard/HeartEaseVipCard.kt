/*
 * Shows a VIP reward-bag card whose content comes from two chained asynchronous requests.
 * updateCurAppKey works out a square app key from a settings block and takes the current role's
 * app key, then reqCustomizedModule fetches customized info with those keys and keeps the
 * reward-bag entry. That entry is cached in curCustomizedInfo and drives neteaseVipCardControl:
 * the card is updated in place when it is already added, enabled when it is not, and disabled when
 * there is no entry or the request fails. onViewAdd reapplies the level colours and the cached
 * entry, while updateGifInfo waits for the gift container to be laid out before placing tags and
 * icons. The role and square observers rerun the chain only when the relevant app key changes.
 */
package com.netease.gl.self.ui.card.hearteasecard

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import com.netease.gl.R
import com.netease.gl.app.Sdks
import com.netease.gl.databinding.LayoutHeartEaseNeteaseVipCardBinding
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
import java.util.concurrent.Callable
import java.util.regex.Pattern
import kotlin.math.min

class HeartEaseVipCard(hostPage: ICardHostPage, neteaseVipCardControl: INeteaseVipCardControl) :
    HeartEaseBaseCard(HeartEaseCardType.NETEASE_VIP, hostPage, neteaseVipCardControl) {
    /**
     * Reward-bag entry from the last successful request; null when none was found, and read by
     * onViewAdd and logExposure.
     */
    private var curCustomizedInfo: NeteaseVipCustomizedInfo? = null
    var binding: LayoutHeartEaseNeteaseVipCardBinding? = null
    /**
     * Each new request disposes the previous one kept here, so a stale response cannot overwrite a
     * newer one.
     */
    private var reqAppKeyDisposable: Disposable? = null
    private var reqCustomizedInfoDisposable: Disposable? = null
    /**
     * Keys sent with the customized-info request; the observers compare incoming keys against
     * these to decide whether to refetch.
     */
    private var curRoleAppKey: String? = null
    private var curSquareAppKey: String? = null

    /**
     * Tags and icons last drawn in the gift area, compared by updateGifInfo to skip redrawing
     * unchanged content.
     */
    var lastTag: List<String>? = null
    var lastIcons: List<String>? = null

    /**
     * Only an entry with a link does anything: it opens the link in the H5 launcher when a context
     * exists, and logs the click even without a context.
     */
    private fun handleClick(info: NeteaseVipCustomizedInfo) {
        info.link?.let {
            context?.let { context ->
                Sdks.serviceH5Sdk.webLaunchUtil().launch(context, it)
            }
            SelfPageLogHelper.logClkInfoPage35(
                PageUtils.findPageId(fragment),
                neteaseVipCardControl.neteaseVipInfo?.currentLv,
                Util.d(""),
                info.gameName ?: "",
                Util.d("")
            )
        }
    }

    /**
     * Each regex match is passed through rgbToHex and spliced back with
     * appendReplacement/appendTail, so text between matches is kept; any exception returns the
     * original html unchanged.
     */
    private fun replaceRgbWithHex(html: String): String {
        return try {
            val rgbRegex = Pattern.compile(Util.d(""))
            val matcher = rgbRegex.matcher(html)
            val sb = StringBuffer()

            while (matcher.find()) {
                val rgb = matcher.group()
                val hex = rgbToHex(rgb)
                matcher.appendReplacement(sb, hex)
            }
            matcher.appendTail(sb)
            sb.toString()
        } catch (e: Exception) {
            html
        }
    }

    /**
     * Takes the text between two delimiters, splits it and parses the first three parts as red,
     * green and blue; fewer than three parts or non-numeric text throws, which replaceRgbWithHex
     * catches.
     */
    private fun rgbToHex(rgb: String): String {
        val rgbValues = rgb.substring(rgb.indexOf(Util.d("")) + 1, rgb.indexOf(Util.d(""))).split(Util.d("").toRegex())
            .dropLastWhile { it.isEmpty() }.toTypedArray()
        val red = Integer.parseInt(rgbValues[0].trim())
        val green = Integer.parseInt(rgbValues[1].trim())
        val blue = Integer.parseInt(rgbValues[2].trim())
        return String.format(Util.d(""), red, green, blue)
    }

    override fun fetchInitData() {
        // Priority is set before the request chain starts.
        priority = 11
        updateCurAppKey()
    }

    override fun logExposure() {
        super.logExposure()
        // Falls back to a fixed name when no entry has loaded yet.
        SelfPageLogHelper.logExpInfoPage35(
            PageUtils.findPageId(fragment),
            neteaseVipCardControl.neteaseVipInfo?.currentLv,
            Util.d(""),
            curCustomizedInfo?.gameName ?: Util.d("")
        )
    }

    private fun reqCustomizedModule() {
        // Cancels an unfinished request so only the latest app keys produce a result.
        reqCustomizedInfoDisposable?.let {
            if (!it.isDisposed) it.dispose()
        }
        val repo = RepoHelper.getUInfoRepo()
        val dataObservable = repo?.getNeteaseVipCustomizedInfoObservable(
            curRoleAppKey,
            curSquareAppKey
        )?.compose(Rx2Schedulers.observableIoToMain())
        // When the repo is null nothing is subscribed, so neither onEnable nor onDisable is
        // called.
        reqCustomizedInfoDisposable = repo?.let { data ->
            dataObservable?.subscribe(Consumer<List<NeteaseVipCustomizedInfo>> {
                var info: NeteaseVipCustomizedInfo? = null
                // The loop does not stop at the first match, so if several entries are reward bags
                // the last one wins; a null list leaves info null.
                it?.forEach {
                    if (it.type == NeteaseVipCustomizedInfo.VIP_REWARD_BAG) {
                        info = it
                    }
                }
                curCustomizedInfo = info
                if (info != null) {
                    // An already-added card is refreshed directly; otherwise the control is asked
                    // to enable it, and onViewAdd later applies the cached entry when the view is
                    // added.
                    if (neteaseVipCardControl.idCardAdded(this)) {
                        updateCardInfo(info!!)
                    } else {
                        neteaseVipCardControl.onEnable(this)
                    }
                } else {
                    neteaseVipCardControl.onDisable(this)
                }
            }, Consumer<Throwable> {
                // Request failures disable the card; curCustomizedInfo keeps its previous value.
                neteaseVipCardControl.onDisable(this)
            })
        }
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        // The binding is inflated once per card and reused, so repeated calls return the same root
        // view.
        if (binding == null) {
            binding = LayoutHeartEaseNeteaseVipCardBinding.inflate(inflater, parent, false)
        }
        return binding!!.root
    }

    override fun onViewAdd() {
        binding?.ivDecoration?.let {
            NeteaseVipLevelHelper.setImageResource(
                it,
                Util.d(""),
                neteaseVipCardControl.neteaseVipInfo?.currentLv
            )
        }
        // Tags are tinted only when a level is known; without one they keep their layout colours.
        neteaseVipCardControl.neteaseVipInfo?.currentLv?.let {
            binding?.tvTag1?.let { tag1 -> updateTag(tag1, it) }
            binding?.tvTag2?.let { tag1 -> updateTag(tag1, it) }
            binding?.tvTag3?.let { tag1 -> updateTag(tag1, it) }
        }
        // Applies an entry that arrived before the view was attached.
        curCustomizedInfo?.let { updateCardInfo(it) }
    }

    fun updateTag(textView: TextView, level: String){
        val compatColor = NeteaseVipLevelHelper.getCompatColor(
            Util.d(""),
            level
        )
        // SRC mode replaces the background's pixels with the colour, using the level colour or a
        // fixed fallback.
        textView.background.colorFilter = PorterDuffColorFilter(
            compatColor ?: Color.parseColor(Util.d("")),
            PorterDuff.Mode.SRC
        )
        val compatColor1 = NeteaseVipLevelHelper.getCompatColor(
            Util.d(""),
            level
        )
        textView.setTextColor(compatColor1 ?: Color.parseColor(Util.d("")))
    }

    override fun onViewRemoved() {
        super.onViewRemoved()
        // Only the app-key request is disposed here.
        reqAppKeyDisposable?.dispose()
    }

    override fun destroyView() {
        super.destroyView()
        reqAppKeyDisposable?.dispose()
    }

    private fun updateCardInfo(info: NeteaseVipCustomizedInfo) {
        binding?.let {
            it.tvTitle.text = info.title ?: ""
            // Loads the game icon with rounded corners through the image loader.
            GLImageLoader.build(it.ivGameIcon).displayRoundImage(info.gameIcon, 8, false).into(it.ivGameIcon)
            it.tvGameName.text = info.gameName ?: ""
            // Description is HTML; colour values are rewritten by replaceRgbWithHex before
            // parsing.
            it.tvInfo.text = Html.fromHtml(replaceRgbWithHex(info.desc ?: ""))
            updateGifInfo(info)
            it.tvGoSeeBtn.text = Util.d("")
            // Listeners are replaced on every update, so clicks always use the latest entry.
            it.tvGoSeeBtn.setOnClickListener {
                handleClick(info)
            }
            it.root.setOnClickListener {
                handleClick(info)
            }
        }
    }

    fun areListsEqual(list1: List<String>?, list2: List<String>?): Boolean {
        // A null on either side counts as different, so the first render with lastTag null always
        // proceeds.
        if (list1 == null || list2 == null || list1.size != list2.size) {
            return false
        }

        for (i in list1.indices) {
            // Null elements in list1 are skipped, so [null] equals ["a"].
            if (list1[i] != null && list1[i] != list2[i]) {
                return false
            }
        }
        return true
    }

    private fun updateGifInfo(info: NeteaseVipCustomizedInfo) {
        binding?.let { binding ->
            val layout = binding.layoutGift
            layout?.let {
                // Width is only known after layout, so the work runs in a one-shot global layout
                // listener that removes itself on its first call.
                val vto = it.viewTreeObserver
                vto?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        val vto = it.viewTreeObserver
                        if (vto != null) {
                            vto.removeOnGlobalLayoutListener(this)
                        }
                        // A hidden container skips everything, including recording lastTag.
                        if (it.visibility == View.GONE) {
                            return
                        }
                        //更新标签
                        if (!areListsEqual(lastTag, info.tags)) {
                            // Up to three tags fill tvTag1 to tvTag3 in order, and slots without a
                            // tag are hidden; null tags leave the views untouched.
                            info.tags?.let {
                                val binding = binding
                                if (it.isNotEmpty()) {
                                    binding.tvTag1.text = it[0]
                                    binding.tvTag1.visibility = View.VISIBLE
                                } else {
                                    binding.tvTag1.visibility = View.GONE
                                }
                                if (it.size > 1) {
                                    binding.tvTag2.text = it[1]
                                    binding.tvTag2.visibility = View.VISIBLE
                                } else {
                                    binding.tvTag2.visibility = View.GONE
                                }
                                if (it.size > 2) {
                                    binding.tvTag3.text = it[2]
                                    binding.tvTag3.visibility = View.VISIBLE
                                } else {
                                    binding.tvTag3.visibility = View.GONE
                                }
                            }
                        }

                        // Recorded even when tags are null, so the next comparison uses the new
                        // value.
                        lastTag = info.tags

                        //处理gif逻辑
                        if (areListsEqual(lastIcons, info.rewardIcons)) {
                            //lastIcons 与 info.rewardIcons内容一致，无需刷新
                            return
                        }
                        lastIcons = info.rewardIcons
                        // Old icons are cleared before the count is checked, so an empty icon list
                        // leaves the area blank.
                        it.removeAllViews()
                        if (info.rewardIcons.isNullOrEmpty()) {
                            return
                        }
                        // This inflated template is used only to read the item width and end
                        // margin.
                        val inflate = LayoutInflater.from(it.context).inflate(
                            R.layout.view_welfare_ability_card_gift_item,
                            it,
                            false
                        )
                        val itemWidth = inflate.layoutParams.width
                        val itemMargin =
                            (inflate.layoutParams as ViewGroup.MarginLayoutParams).marginEnd

                        val layoutWidth = it.width
                        var remainingWidth = layoutWidth
                        var count = 0
                        // The first item costs its width and later ones cost width plus margin,
                        // and the comparison is strict. Example: width 300, item 60, margin 10
                        // gives 240, 170, 100 and 30 left, so count is 4.
                        while (remainingWidth > if (count == 0) itemWidth else itemWidth + itemMargin) {
                            if (count == 0) {
                                remainingWidth -= itemWidth
                            } else {
                                remainingWidth -= itemWidth + itemMargin
                            }
                            count++
                        }
                        // 最多显示3个gif图标
                        var finalCount = min(min(count, 3), info.rewardIcons?.size ?: 0)
                        // 图片达到3个时，最后一个位置显示更多图标
                        var needAddMaxGif = finalCount <= (info.rewardIcons?.size ?: 0)
                            && (info.rewardIcons?.size ?: 0) > 0
                        if (finalCount < 3) {
                            needAddMaxGif = false
                        }
                        // With room for more than three items, an extra slot is added for the more
                        // icon. Count 4 with 5 icons gives 4 slots: three icons plus the more
                        // icon. Count 3 gives no extra slot, so the third slot becomes the more
                        // icon and only two icons show.
                        if (needAddMaxGif && count > finalCount) {
                            finalCount++
                        }
                        for (i in 0 until finalCount) {
                            val inflate = LayoutInflater.from(it.context).inflate(
                                R.layout.view_welfare_ability_card_gift_item,
                                it,
                                false
                            ) as ImageView

                            if (i == 0) {
                                val layoutParams = inflate.layoutParams as ViewGroup.MarginLayoutParams
                                // Only the first item drops its start margin, matching the width
                                // loop, which charges no margin for it.
                                layoutParams.marginStart = 0
                            }
                            if (needAddMaxGif && i == finalCount - 1) {
                                inflate.setImageResource(R.drawable.ic_heart_ease_welfare_card_gift_more)
                            } else {
                                GLImageLoader.build(fragment)
                                    .displayRoundImage(info.rewardIcons?.getOrNull(i), 4, false)
                                    .into(inflate)
                            }
                            it.addView(inflate)
                        }
                    }
                })

            }
        }
    }

    private fun updateCurAppKey() {
        // Users who are not beta users are disabled at once and no request is made.
        if (!Sdks.serviceBaseSdk.netEaseVipBetaHelper().isNetEaseVipBetaUser) {
            neteaseVipCardControl.onDisable(this)
            return
        }

        reqAppKeyDisposable?.let {
            if (!it.isDisposed) it.dispose()
        }
        // The settings lookup runs on the io thread and the result is delivered on the main
        // thread.
        reqAppKeyDisposable = Rx2Creator.createObservable(object : Callable<String?> {
            override fun call(): String? {
                val querySettingBlock =
                    RepoHelper.getHomeRepo()?.querySettingBlock(Util.d(""))
                val appKey = querySettingBlock?.let {
                    Sdks.serviceConfigSdk.appInfoManager().getAppInfoBySquareId(it)?.appKey
                }
                return appKey
            }
        })
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe({ t1: String? ->
                val role =
                    if (fragment.isAuth)
                        Sdks.serviceUserSdk.currentRoleDataCache().myCurrentRole
                else null
                role?.let {
                    curRoleAppKey = it.appKey
                }
                curSquareAppKey = t1
                reqCustomizedModule()
            }, {
                // The request still runs on error, using whatever keys are already stored.
                reqCustomizedModule()
                it.printStackTrace()
            })
    }

    fun observerRoleUpdate(it: RoleEntity?) {
        // A null role with a non-null stored key also counts as a change.
        if (it?.appKey != curRoleAppKey) {
            updateCurAppKey()
        }
    }

    fun observerSquareUpdate(it: String?) {
        Sdks.serviceConfigSdk.appInfoManager().getAppInfoBySquareId(it)?.let {
            // Refetches only when the square lookup succeeds and yields a non-null key that
            // differs from the stored one.
            if (it.appKey != null && it.appKey != curSquareAppKey) {
                updateCurAppKey()
            }
        }
    }
}
