/*
 * Shows a detail card for the map linked to a feed. loadData fetches the map by the feed's
 * external id. On success it stores the map in mapEntity and calls bindData to fill in the cover,
 * counts, name, pass rate and favourite button; when the map is missing, deleted or the request
 * fails, the whole view is hidden. Tapping the card opens the map detail, the enter button starts
 * the game, and the favourite icon toggles the favourite on the server, each also sending a click
 * log. Subscriptions go into the disposable list passed to loadData, so the caller owns their
 * disposal.
 */
package com.netease.gl.compfeed.feed.detail.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.creation.catalog.u5party.helper.U5PartyMapHelper
import com.netease.gl.compfeed.databinding.ViewFeedDetailU5MapInfoBinding
import com.netease.gl.compfeed.feed.log.FeedLogger
import com.netease.gl.compfeed.feed.log.loggers.CardLogger
import com.netease.gl.compfeed.feed.viewmodel.FeedViewModel
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.util.GlToastUtil
import com.netease.gl.service.base.util.UnShiveringClickListener
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.servicefeed.feed.bean.u5map.U5MapEntity
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.log.bean.FeedLogInfo
import com.netease.xcrash.Util
import com.netease.gl.glbase.ui.util.DisplayUtil
import io.reactivex.disposables.Disposable
import org.json.JSONObject
import tracking.ViewClickTracker
import java.math.RoundingMode
import java.text.DecimalFormat

class FeedU5MapInfoView : ConstraintLayout {
    private val binding: ViewFeedDetailU5MapInfoBinding
    /**
     * Set only on loadData's success path. Until then the card tap does nothing and the enter
     * button passes a null id and keyword.
     */
    var mapEntity: U5MapEntity? = null
    var glActivity: GLActivity? = null
    /**
     * Stays null until loadData runs, so the enter button's fire-check disposable is not kept
     * before then.
     */
    var disposableList: MutableList<Disposable>? = null
    /**
     * Blocks a second favourite request while one is in flight. It is set just before the request
     * and cleared on success, on failure and on error.
     */
    private var requestingFav = false

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        val inflater = LayoutInflater.from(context)
        binding =
            DataBindingUtil.inflate(inflater, R.layout.view_feed_detail_u5_map_info, this, true)
        // The card tap opens the map detail and logs a click only when a non-blank mapId has been
        // loaded.
        setOnClickListener(object : UnShiveringClickListener() {
            override fun onUnShiveringClick(v: View?) {
                if (mapEntity != null && !mapEntity?.mapId.isNullOrBlank()) {
                    U5PartyMapHelper.launchU5MapDetail(context, mapEntity?.mapId)
                    clkAdCard(Util.d(""))
                }
            }
        })
        // startFireCheck hands back a disposable, which is added only when one exists and a list
        // has already been supplied.
        binding.btnEnterMap.setOnClickListener {
            ViewClickTracker.trackClick(it)
            U5PartyMapHelper.startGame(
                context,
                mapEntity?.mapId,
                mapEntity?.kw,
                startFireCheck = { disposable ->
                    if (disposable != null && disposableList != null) {
                        disposableList?.add(disposable)
                    }
                }
            )
            clkAdCard(Util.d(""))
        }
        // gradientView gets a fresh drawable from the gradientDrawable getter; the getter builds a
        // new one on each access.
        binding.gradientView.background = gradientDrawable
        // The layout itself draws no content, so its own drawing can be skipped; children still
        // draw.
        setWillNotDraw(true)
    }

    /**
     * The page id comes from glActivity when loadData has set it, otherwise from the view's
     * context. The 6 matches the value sent in exposureLog.
     */
    private fun clkAdCard(clkType: String) {
        val pageId = if (glActivity != null) {
            PageUtils.findPageId(glActivity)
        } else {
            PageUtils.findPageId(context)
        }
        FeedLogger.clk_ad_card(
            pageId, 6,
            mapEntity?.mapId ?: "", mapEntity?.mapName, "", clkType
        )
    }

    fun loadData(
        glActivity: GLActivity, feedViewModel: FeedViewModel, disposableList: MutableList<Disposable>,
        feedEntity: FeedEntity
    ) {
        this.glActivity = glActivity
        this.disposableList = disposableList
        // The fetch runs on the io scheduler and the result arrives on the main thread. Only a
        // non-null map whose delete flag is false is shown; any error hides the card.
        val disposable = feedViewModel.getU5MapDetail(feedEntity.feedExternalInfo.externalId)
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe({ info ->
                if (info != null && info.delete == false) {
                    visibility = View.VISIBLE
                    this@FeedU5MapInfoView.mapEntity = info
                    bindData(info, feedEntity, disposableList)
                } else {
                    visibility = View.GONE
                }
            }, {
                visibility = View.GONE
            })
        // Added to the caller's list so the caller can dispose the request together with the font
        // and favourite subscriptions.
        disposableList.add(disposable)
    }

    // 绑定数据
    fun bindData(
        data: U5MapEntity, feedEntity: FeedEntity,
        disposableList: MutableList<Disposable>
    ) {
        // The same default cover is used while loading and on error.
        GLImageLoader.build(context).displayImage(data.mapImageUrl)
            .setErrorPlaceHolder(R.drawable.ic_egg_party_map_default_cover)
            .setLoadingPlaceHolder(R.drawable.ic_egg_party_map_default_cover)
            .into(binding.ivCover)

        setU5FontBlack(binding.btnEnterMap, disposableList)
        // Counts are shortened by getShowCountText and get a fake-bold paint, because the font
        // loads asynchronously.
        binding.tvLike.text = getShowCountText(data.mapLikeCount)
        binding.tvLike.paint.isFakeBoldText = true
        setU5FontRound(binding.tvLike, disposableList)

        binding.tvPlayer.text = getShowCountText(data.mapPlayCount)
        binding.tvPlayer.paint.isFakeBoldText = true
        setU5FontRound(binding.tvPlayer, disposableList)

        binding.tvName.text = data.mapName
        binding.tvName.paint.isFakeBoldText = true

        // 通关率
        val clearanceRate = (data.mapPassRate ?: 0f) * 100f
        // mapPassRate is treated as a fraction and scaled by 100, with null counted as 0, so 0.375
        // becomes 37.5 before formatting.
        binding.tvClearanceRate.text = String.format(Util.d(""), clearanceRate) + ""
        setU5FontRound(binding.tvClearanceRate, disposableList)

        // fav == true makes a null flag count as not favourite.
        initFavBtn(data.mapId, data.fav == true, data)

        // Exposure is logged each time data is bound, after the map is stored, so the JSON carries
        // its id and name.
        exposureLog(feedEntity)
    }

    private fun exposureLog(feedEntity: FeedEntity) {
        val info = FeedLogInfo()
        info.type = feedEntity.type.toString()
        val cardAdvJson = JSONObject()
        cardAdvJson.put(Util.d(""), 6)
        cardAdvJson.put(Util.d(""), mapEntity?.mapId ?: "")
        cardAdvJson.put(Util.d(""), mapEntity?.mapName ?: "")
        info.adCardInfo = cardAdvJson.toString()
        CardLogger.card_exposure(info, PageUtils.findPageId(glActivity))
    }

    /**
     * The typeface is applied whenever the font stream emits, and the subscription joins the
     * caller's list. A null view skips loading.
     */
    private fun setU5FontBlack(textView: TextView?, disposableList: MutableList<Disposable>) {
        textView?.let {
            disposableList.add(Sdks.serviceAssetsSdk.font()
                .loadPathFontRxWithKey(Util.d(""))
                .subscribe { typeface ->
                    textView.typeface = typeface
                })
        }
    }

    /**
     * Same flow as setU5FontBlack, for the rounded text fields.
     */
    private fun setU5FontRound(textView: TextView?, disposableList: MutableList<Disposable>) {
        textView?.let {
            disposableList.add(Sdks.serviceAssetsSdk.font()
                .loadPathFontRxWithKey(Util.d(""))
                .subscribe { typeface ->
                    textView.typeface = typeface
                })
        }
    }

    /**
     * A null count returns early. From 99,999,500 up the count is divided by 100,000,000, so
     * 150,000,000 gives 1.5. From 10,000 up to 99,999,499 it is divided by 10,000, so 25,000 gives
     * 2.5. Both results are then formatted with HALF_UP. Anything smaller is shown as the raw
     * number, so 9,999 stays "9999".
     */
    private fun getShowCountText(count: Long?): String {
        if (count == null) {
            return Util.d("")
        } else if (count >= 99999500) {
            val decimalFormat = DecimalFormat(Util.d(""))
            decimalFormat.setRoundingMode(RoundingMode.HALF_UP)
            return decimalFormat.format(count.toDouble() / 100000000) + ""
        } else if (count >= 10_000) {
            val decimalFormat = DecimalFormat(Util.d(""))
            decimalFormat.setRoundingMode(RoundingMode.HALF_UP)
            return decimalFormat.format(count.toDouble() / 10_000) + ""
        } else {
            return count.toString()
        }
    }

    private val gradientDrawable: GradientDrawable
        get() {
            val startColor = Color.parseColor(Util.d(""))
            val endColor = Color.parseColor(Util.d(""))
            // A left-to-right gradient between the two parsed colours.
            val drawable = GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(startColor, endColor)
            )
            val radius = DisplayUtil.dp2px(context, 8f).toFloat()
            // The pairs are top-left, top-right, bottom-right, bottom-left, so only the
            // bottom-left corner gets the 8dp radius.
            drawable.cornerRadii = floatArrayOf(
                0f, 0f,
                0f, 0f,
                0f, 0f,
                radius, radius,
            )

            return drawable
        }

    // 初始化收藏按钮
    private fun initFavBtn(mapId: String?, isFav: Boolean, mapEntity: U5MapEntity?) {
        // The button state is set before the listener. The listener reads isSelected rather than
        // the initial isFav, so it follows later server responses.
        setFavBtnStatus(isFav)
        binding.ivCollect.setOnClickListener {
            ViewClickTracker.trackClick(it)
            // A user who is not logged in is sent to login, and nothing is requested or logged.
            if (!checkAuthState()) {
                return@setOnClickListener
            }
            if (requestingFav) {
                return@setOnClickListener
            }
            // The request is always the opposite of what the button currently shows.
            val reqFav = binding.ivCollect.isSelected.not()
            // 已删除的地图不能收藏
            if (reqFav && mapEntity != null && mapEntity.delete) {
                // Only adding a deleted map is refused; removing an existing favourite still goes
                // through.
                ToastUtil.showToast(context, Util.d(""))
                return@setOnClickListener
            }
            requestingFav = true
            // The click log is sent before the request, whatever its outcome.
            clkAdCard(if (reqFav) Util.d("") else Util.d(""))
            val disposable = RepoHelper.getFeedRepo()?.reqU5MapFav(RepoHelper.getUid(), mapId, reqFav)
                ?.compose(Rx2Schedulers.observableIoToMain())
                ?.subscribe({ t ->
                    if (t.isSuccess) {
                        requestingFav = false
                        // The button follows the server's returned value, not the requested one.
                        setFavBtnStatus(t.specific as Boolean)
                        ToastUtil.showToast(context, if (t.specific == true) Util.d("") else Util.d(""))
                    } else {
                        requestingFav = false
                        GlToastUtil.toastGLResult(context, t)
                    }
                }, { t ->
                    requestingFav = false
                    LogUtil.e(Util.d(""), t.message)
                }
                )
            // A null repo yields no disposable, so nothing is added.
            if (disposable != null) {
                disposableList?.add(disposable)
            }
        }
    }

    /**
     * Returns true only when logged in. Otherwise it starts the login screen and returns false,
     * and the click does not resume after login.
     */
    private fun checkAuthState(): Boolean {
        return if (RepoHelper.isLogined()) {
            true
        } else {
            Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(context))
            false
        }
    }

    // 转换收藏按钮的显示状态
    private fun setFavBtnStatus(isFav: Boolean) {
        // isSelected holds the state the click handler toggles; the icon is kept in step with it.
        binding.ivCollect.isSelected = isFav
        binding.ivCollect.setImageResource(
            if (isFav) R.drawable.ic_feed_map_card_collected
            else R.drawable.ic_feed_map_card_collect
        )
    }

}
