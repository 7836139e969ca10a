package com.netease.gl.compfeed.sidebar.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle2025.view.GameCircleProgress
import com.netease.gl.compfeed.databinding.GameActionViewForSidebarBinding
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.gamecenter.enums.DownloadActionType
import com.netease.gl.service.base.gamecenter.enums.GameActionType
import com.netease.gl.service.base.gamecenter.interfaces.DefaultGameStatus
import com.netease.gl.service.base.gamecenter.interfaces.GameAction
import com.netease.gl.service.base.gamecenter.interfaces.GameActionCallBack
import com.netease.gl.serviceconfig.game.GameDownloadInfo
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicegamecenter.entity.GameBookingResultEntity

/**
 * The game button of the side bar's game card (GLDrawerGameInfoView): download with its progress,
 * install, update when the card says the game is updatable, or play.
 */
class GameActionViewForSidebar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), GameActionCallBack {

    private val mBinding = GameActionViewForSidebarBinding.inflate(LayoutInflater.from(context), this, true)
    private var mGameInfo: GameInfoEntity? = null
    private var mGameAction: GameAction? = null
    private var mFragment: GLFragment? = null
    private var mUpdatable = false

    fun setFragment(fragment: GLFragment?) {
        mFragment = fragment
    }

    fun setUpdatable(updatable: Boolean) {
        mUpdatable = updatable
    }

    override fun init(gameInfoEntity: GameInfoEntity?, gameActionType: GameActionType?, gameAction: GameAction?) {
        mGameInfo = gameInfoEntity
        mGameAction = gameAction
        when (gameActionType) {
            GameActionType.DOWNLOAD, GameActionType.PLAY -> checkDownloadGameStatus(gameInfoEntity)
            else -> visibility = View.GONE
        }
    }

    override fun onDownloadChange(gameInfoEntity: GameInfoEntity?) {
        checkDownloadGameStatus(gameInfoEntity)
    }

    override fun onBookChange(resultEntity: GameBookingResultEntity?) {
    }

    private fun checkDownloadGameStatus(data: GameInfoEntity?) {
        if (data == null || !data.isDownloadAble || TextUtils.isEmpty(data.apkDownload1) || data.downloadInfo == null) {
            visibility = View.GONE
            return
        }
        mGameInfo = data
        visibility = View.VISIBLE
        when (data.downloadInfo.status) {
            1, 2, 3, 5, 8 -> {
                mBinding.pgLoading.visibility = View.GONE
                mBinding.gameActionBtn.visibility = View.GONE
                mBinding.progressBar.visibility = View.VISIBLE
                mBinding.progressBar.setState(
                    when (data.downloadInfo.status) {
                        1, 2 -> GameCircleProgress.State.ONGOING
                        8 -> GameCircleProgress.State.PENDING
                        else -> GameCircleProgress.State.PAUSED
                    }
                )
                mBinding.progressBar.setProgress(data.downloadInfo.progress)
                mBinding.progressBar.setOnClickListener {
                    // Tapping the progress pauses a running download and resumes a paused one.
                    mGameAction?.download(if (data.downloadInfo.status == 1 || data.downloadInfo.status == 2) DownloadActionType.PAUSE else DownloadActionType.START)
                }
            }
            7 -> {
                showButton(context.getString(R.string.game_download_waiting_wifi)) {
                    mGameAction?.showConfirmDownloadDialog()
                }
            }
            9, 10, 12 -> {
                mBinding.gameActionBtn.visibility = View.GONE
                mBinding.progressBar.visibility = View.GONE
                mBinding.pgLoading.visibility = View.VISIBLE
                mBinding.pgLoading.setText(GameDownloadInfo.getProcessingText(data.downloadInfo.status))
            }
            else -> {
                val showLaunch = DefaultGameStatus.showLaunch(context, data)
                when {
                    mUpdatable -> showButton(context.getString(R.string.compfeed_sidebar_game_update)) {
                        mGameAction?.download(DownloadActionType.START)
                    }
                    !showLaunch && DefaultGameStatus.showInstall(data) -> showButton(context.getString(R.string.main_game_center_list_adapter_install)) {
                        mGameAction?.install()
                    }
                    showLaunch -> showButton(context.getString(R.string.main_game_center_start_game)) {
                        mGameAction?.launch()
                    }
                    else -> showButton(context.getString(R.string.main_game_center_list_adapter_download)) {
                        mGameAction?.download(DownloadActionType.START)
                    }
                }
            }
        }
    }

    private fun showButton(text: String, action: () -> Unit) {
        mBinding.pgLoading.visibility = View.GONE
        mBinding.progressBar.visibility = View.GONE
        mBinding.gameActionBtn.visibility = View.VISIBLE
        mBinding.gameActionBtn.isEnabled = true
        mBinding.gameActionBtn.text = text
        mBinding.gameActionBtn.setOnClickListener { action() }
    }
}
