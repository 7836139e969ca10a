/*
 * Renders one ranked map entry: setData fills the cover, names, score, intro, owner avatar, trend
 * and a row of tag chips from a U5MapRankEntity, then sets click handlers and logs an exposure
 * event. Tapping the row opens the map detail and logs a click. Tapping the play icon runs
 * startGame, which asks the feed repository on the IO scheduler whether the map exists and then,
 * on the main thread, starts an installed app by URI, opens a web play page or shows a toast,
 * logging each outcome. The font load and the existence check add their subscriptions to one
 * CompositeDisposable that is disposed when the view leaves the window.
 */
package com.netease.gl.compfeed.creation.catalog.u5party.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.netease.gl.ImSdks
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.creation.catalog.u5party.helper.U5PartyMapHelper
import com.netease.gl.compfeed.databinding.ItemU5PartyMapBinding
import com.netease.gl.compfeed.log.EggPartyLogHelper
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.InstallUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.assets.GlAssetsFontLoader
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicefeed.feed.bean.u5map.U5MapRankEntity
import com.netease.xcrash.Util

import io.reactivex.disposables.CompositeDisposable

import kotlin.math.abs

import io.reactivex.functions.Consumer

class U5MapRankItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
): FrameLayout(context, attrs, defStyleAttr) {

    /**
     * attachToRoot is true, so the inflated layout becomes a child of this FrameLayout and every
     * setter reaches its views through this binding.
     */
    private val binding = DataBindingUtil.inflate<ItemU5PartyMapBinding>(
        LayoutInflater.from(context), R.layout.item_u5_party_map, this, true
    )

    /**
     * Values from 10,000 up are integer-divided by 10,000 with no fraction kept, so 25,000 gives
     * "2" and 19,999 gives "1". Values of 10,000,000 and above return a fixed string from Util.d.
     * Smaller values, including 0, print unchanged.
     */
    private fun formatString(num: Int): String {//一万以上按万为单位显示
        if (num>=10000000) {
            return Util.d("")
        }
        if (num>=10000) {
            return "${num/10000}"
        }
        return "$num"
    }

    /**
     * Rank is zero-based and only 0, 1 and 2 set a badge. Any other value leaves ivRank showing
     * whatever image it already had.
     */
    fun setRank(rank: Int) {
        when(rank) {
            0 -> binding.ivRank.setImageResource(R.drawable.ic_u5_party_map_rank1)
            1 -> binding.ivRank.setImageResource(R.drawable.ic_u5_party_map_rank2)
            2 -> binding.ivRank.setImageResource(R.drawable.ic_u5_party_map_rank3)
        }
    }

    /**
     * Shared by setU5Font and startGame. Once disposed in onDetachedFromWindow, a
     * CompositeDisposable disposes anything added later at once, so subscriptions made after a
     * detach are cancelled right away.
     */
    private val disposableList = CompositeDisposable()

    /**
     * Null and 0 both mean no change: a flat 8x2 dp icon and a hidden count. Otherwise the count
     * shows the magnitude, and the sign picks the colour and arrow, so -15000 shows "1" with the
     * down arrow. Assigning new LayoutParams also resets any margins the layout gave ivTrend to
     * zero.
     */
    fun setTrending(trend: Int?) {
        if (trend==null || trend==0) {
            binding.ivTrend.setImageResource(R.drawable.ic_u5_party_map_no_trend)
            binding.ivTrend.layoutParams = LinearLayout.LayoutParams(
                DisplayUtil.dip2px(context, 8F),
                DisplayUtil.dip2px(context, 2F)
            )
            binding.tvTrend.visibility = GONE
        } else {
            binding.tvTrend.visibility = VISIBLE
            binding.tvTrend.text = formatString(abs(trend))
            binding.ivTrend.layoutParams = LinearLayout.LayoutParams(
                DisplayUtil.dip2px(context, 8F),
                DisplayUtil.dip2px(context, 6F)
            )
            if (trend<0) {
                binding.tvTrend.setTextColor(Color.parseColor(Util.d("")))
                binding.ivTrend.setImageResource(R.drawable.ic_u5_party_map_trending_down)
            } else {
                binding.tvTrend.setTextColor(Color.parseColor(Util.d("")))
                binding.ivTrend.setImageResource(R.drawable.ic_u5_party_map_trending_up)
            }
        }
    }

    /**
     * The subscription is kept in disposableList so that detaching cancels a pending load. No
     * scheduler is applied here, so the typeface is set on whichever thread the loader emits on.
     */
    private fun setU5Font(tvNum: TextView?) {
        if (tvNum==null) {
            return
        }
        val disposable = GlAssetsFontLoader.loadPathFontRxWithKey(Util.d(""))
            .subscribe(Consumer { u5Typeface ->
                tvNum.typeface = u5Typeface
            })
        disposableList.add(disposable)
    }

    /**
     * Disposing here stops pending font and existence-check callbacks from using this view after
     * it has left the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposableList.dispose()
    }

    /**
     * Null data returns before anything else runs, so the view keeps its previous contents and
     * visibility. Each non-null call sets both click listeners again, and the new lambdas capture
     * this call's data and rankListName.
     */
    fun setData(data: U5MapRankEntity?, rankListName: String?) {
        if (data==null) {
            return
        }
        visibility = VISIBLE
        GLImageLoader.build(this)
            .displayImage(data.mapEntity?.mapImageUrl)
            .setPlaceHolder(R.drawable.ic_egg_party_map_default_cover)
            .into(binding.ivMap)
        binding.tvMapName.text = data.mapEntity?.mapName
        binding.tvRoleName.text = data.mapEntity?.roleName
        binding.tvScore.text = U5PartyMapHelper.getDisplayPlayerScore(data)
        // isNullOrEmpty does not trim, so an intro of only spaces is still shown.
        if (data.mapEntity?.intro.isNullOrEmpty()) {
            binding.tvMapDesc.visibility = GONE
        } else {
            binding.tvMapDesc.visibility = VISIBLE
            binding.tvMapDesc.text = data.mapEntity?.intro
        }
        GLImageLoader.build(this)
            .displayImage(data.mapEntity?.mapOwnerImgUrl)
            .setPlaceHolder(R.drawable.ic_egg_party_map_default_avatar)
            .into(binding.ivRoleAvatar)
        setTrending(data.improve)
        // Old chips are cleared first so that repeated calls do not pile up tags.
        binding.flTag.removeAllViews()
        data.tagList?.forEachIndexed { index, s ->
            val textView = TextView(context)
            textView.text = s
            textView.textSize = 12F
            textView.maxLines = 1
            textView.background = ContextCompat.getDrawable(context, R.drawable.bg_u5_party_map_item_tag)
            textView.ellipsize = TextUtils.TruncateAt.END
            textView.setTextColor(Color.parseColor(Util.d("")))
            textView.setPadding(
                DisplayUtil.dip2px(context, 4F), DisplayUtil.dip2px(context, 1F),
                DisplayUtil.dip2px(context, 4F), DisplayUtil.dip2px(context, 1F)
            )
            textView.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                // The first chip has no start margin and each later chip sits 4 dp after the one
                // before it.
                marginStart = if (index==0) {
                    0
                } else {
                    DisplayUtil.dip2px(context, 4F)
                }
            }
            binding.flTag.addView(textView)
        }

        setOnClickListener {
            U5PartyMapHelper.launchU5MapDetail(context, data.mapEntity?.mapId)
            EggPartyLogHelper.clk_u5_map_library_item(
                PageUtils.findPageId(this),
                true,
                rankListName,
                data.rank?.toString() ?: "",
                rankListName,
                data.mapEntity?.uid,
                data.mapEntity?.mapId,
                data.mapEntity?.mapName,
                data.mapEntity?.roleId,
                data.mapEntity?.roleName,
                Util.d(""),
                null
            )
        }
        binding.ivPlay.setOnClickListener {
            startGame(
                data.mapEntity?.mapId,
                data.mapEntity?.mapName,
                data.mapEntity?.kw,
                rankListName,
                data.rank?.toString() ?: ""
            )
        }
        // Runs on every setData call, adding one more font subscription each time.
        setU5Font(binding.tvScore)
        val mapEntity = data.mapEntity
        // The exposure event is sent on each setData call, so binding the same entry twice logs it
        // twice.
        EggPartyLogHelper.expU5MapLibraryItem(
            PageUtils.findPageId(context),
            Util.d(""),
            rankListName,
            data.rank?.toString() ?: "",
            rankListName,
            mapEntity?.mapId,
            mapEntity?.mapName,
            mapEntity?.roleId,
            mapEntity?.roleName,
            mapEntity?.uid
        )
    }

    /**
     * Returns without a toast or log when mapId or kw is null or blank, so the play icon then does
     * nothing.
     */
    private fun startGame(
        mapId: String?,
        mapName: String?,
        kw: String?,
        rankListName: String?,
        rank: String?
    ) {
        if (mapId.isNullOrBlank() || kw.isNullOrBlank()) {
            return
        }
        // Each step uses a safe call, so when getFeedRepo() returns null no request is made and
        // disposable stays null.
        val disposable = RepoHelper.getFeedRepo()?.isU5MapExists(mapId)
            ?.compose(Rx2Schedulers.observableIoToMain())
            ?.subscribe(Consumer { hasU5 ->
                var isOpenGame = false
                // isOpenGame is true only on the installed-app path and chooses the first value
                // passed to the try-play log.
                if (hasU5) {
                    //调起游戏
                    if (InstallUtil.isAppInstalled(context, Util.d(""))) {
                        isOpenGame = true
                        // kw is appended to the URI prefix without encoding.
                        val uri = Uri.parse(Util.d("") + kw)
                        context.startActivity(Intent(Util.d(""), uri))
                    } else {
                        ImSdks.serviceH5
                            .webLaunchUtil()
                            .launch(
                                context, U5PartyMapHelper.getU5GameMapPlayUrl(kw), true
                            )
                    }
                    EggPartyLogHelper.click_u5_map_try_play(
                        PageUtils.findPageId(this),
                        if (isOpenGame) Util.d("") else Util.d(""),
                        mapId,
                        mapName,
                        Util.d(""),
                        rankListName,
                        rank
                    )
                } else {
                    // The repository reported that the map does not exist, so the user sees a
                    // toast and the attempt is still logged.
                    ToastUtil.showToast(context, Util.d(""))
                    EggPartyLogHelper.click_u5_map_try_play(
                        PageUtils.findPageId(this),
                        Util.d(""),
                        mapId,
                        mapName,
                        Util.d(""),
                        rankListName,
                        rank
                    )
                }
            }, Consumer {
                // The error consumer handles failures of the existence check itself, so an error
                // shows a toast and is logged instead of reaching RxJava's global error handler.
                ToastUtil.showToast(context, Util.d(""))
                EggPartyLogHelper.click_u5_map_try_play(
                    PageUtils.findPageId(this),
                    Util.d(""),
                    mapId,
                    mapName,
                    Util.d(""),
                    rankListName,
                    rank
                )
            })
        // The null check covers the case where the repository was missing and no subscription was
        // made.
        if (disposable != null) {
            disposableList.add(disposable)
        }
    }

}
