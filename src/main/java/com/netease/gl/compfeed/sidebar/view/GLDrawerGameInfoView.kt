/*
 * A sidebar card that shows the game linked to a square. checkGameStatus looks up the game and its
 * install and update state on the IO dispatcher, then sets up the action button and the download
 * tip on the caller's dispatcher. If no game is found, both views are hidden. If the game can be
 * updated incrementally, the tip shows the incremental size and then the full size, with the full
 * size struck through and tinted.
 */
package com.netease.gl.compfeed.sidebar.view

import android.content.Context
import android.text.Spanned
import android.util.AttributeSet
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ViewDrawerGameInfoBinding
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.xcrash.Util
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 分区右侧边栏游戏人信息
 */
class GLDrawerGameInfoView @JvmOverloads constructor(
    context: Context,
    private val squareId: String?,
) : ConstraintLayout(context) {

    /** The side bar's layout inflates the card; its square comes later. */
    constructor(context: Context, attrs: AttributeSet?) : this(context, null as String?)

    /**
     * The card is attached to this layout at construction, so its views are children of this
     * layout from the start.
     */
    private val binding =
        ViewDrawerGameInfoBinding.inflate(LayoutInflater.from(context), this, true)

    /** No game for the square: the game button and its download tip are hidden. */
    private fun hideCpsBtn() {
        binding.gameAction.visibility = View.GONE
        binding.tvDownloadTips.visibility = View.GONE
    }

    /** Whether the game is installed (its own or a channel package) and whether it can be updated. */
    private fun getGameApkInstallUpdateStatus(gameEntity: GameInfoEntity): Pair<Boolean, Boolean> {
        // The channel package check runs only when the official package check returns false.
        val installed = Sdks.serviceGameCenterSdk.gameCenterHelper().hasInstalledOfficeGame(context, gameEntity) ||
            Sdks.serviceGameCenterSdk.gameCenterHelper().hasInstalledChannelGame(context, gameEntity)
        // needUpdate is called only for an installed game, so updatable is never true while
        // installed is false.
        return installed to (installed && Sdks.serviceGameCenterSdk.gameUpdateHelper().needUpdate(gameEntity))
    }

    private suspend fun checkGameStatus(squareId: String, fragment: GLFragment) {
        val tag = Util.d("")

        val gameEntity = withContext(Dispatchers.IO) {
            Sdks.serviceGameCenterSdk.gameCenterCache().getBySquareId(squareId)
        }
        // The method returns early here, so the observer removal and button setup below do not
        // run.
        if (gameEntity == null) {
            LogUtil.e(tag, Util.d("") + squareId)
            hideCpsBtn()
            return
        }

        val (installed, updatable) = withContext(Dispatchers.IO) {
            getGameApkInstallUpdateStatus(gameEntity)
        }

        LogUtil.i(
            tag,
            Util.d("") + installed + Util.d("") + updatable
        )

        // Any observer from an earlier call is cleared before init, because each call builds a
        // fresh action view.
        binding.gameAction.removeGameCenterObserver()

        binding.gameAction.visibility = View.VISIBLE
        val actionView = GameActionViewForSidebar(context)
        actionView.setFragment(fragment)
        actionView.setUpdatable(updatable)
        binding.gameAction.init(fragment, squareId, actionView)
        binding.gameAction.setShowPermissionGuideDialog(false)

        // When updatable is true but there is no incremental package or size, the tip keeps
        // whatever visibility and text it had before.
        if (updatable) {
            // 可以用来判断是否增量包
            val increaseInfo = gameEntity.gameInfoExt?.increaseInfo
            val incrementalSize = increaseInfo?.packageSizeString
            if (Sdks.serviceGameCenterSdk
                    .gameUpdateHelper()
                    .isGameIncreaseUpdateAble(gameEntity) &&
                !incrementalSize.isNullOrEmpty()
            ) {
                val packageSizeString = gameEntity.size ?: ""
                val download = "$incrementalSize $packageSizeString"
                val spannable = SpannableString(download)
                // Index of the space before the full size. For example, "12M" and "80M" give "12M
                // 80M" (length 7), so the index is 7-1-3=3 and the span covers " 80M". With an
                // empty size, it covers only the trailing space.
                val spanIndex = download.length - 1 - packageSizeString.length

                if (spanIndex >= 0) {
                    // 设置中划线
                    spannable.setSpan(
                        StrikethroughSpan(),
                        spanIndex,
                        download.length,
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                    // 设置颜色
                    val color = context.getColor(R.color.color_283248_30p)
                    // The colour span uses the same range as the strikethrough. With
                    // EXCLUSIVE_INCLUSIVE, text appended at the end of the string would take on
                    // both styles.
                    spannable.setSpan(
                        ForegroundColorSpan(color),
                        spanIndex,
                        download.length,
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                }
                binding.tvDownloadTips.text = spannable
                binding.tvDownloadTips.visibility = View.VISIBLE
            }
        } else {
            // When the game is not updatable, the tip is hidden.
            binding.tvDownloadTips.visibility = View.GONE
        }
    }

    /**
     * Reads the square's config from the feed cache on the IO dispatcher and returns null when the
     * cache has none.
     */
    private suspend fun loadAppConfig(squareId: String): AppConfigEntity? {
        return withContext(Dispatchers.IO) {
            Sdks.serviceFeedSdk.squareCache().loadSquareConfig(squareId)
        }
    }
}
