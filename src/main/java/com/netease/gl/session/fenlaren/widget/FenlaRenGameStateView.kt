/*
 * Shows a start-game panel in a message fragment while the view model's own-info LiveData holds a
 * value, and hides it when that value is null. bindView must run first, because it creates the
 * async stub and stores the fragment and view model that every other method uses. The layout is
 * inflated once, asynchronously, and then initView sets the texts and click handling depending on
 * whether the user is the owner. An owner's tap starts the game and a ten-second countdown on a
 * main-thread handler, and during the countdown further taps only show a toast with the seconds
 * left.
 */
package com.netease.gl.session.fenlaren.widget

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.InstallUtil
import com.netease.gl.glbase.util.Utils
import com.netease.gl.im.R
import com.netease.gl.im.databinding.ViewFenlaRenGameStateBinding
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.util.AsyncViewStub
import com.netease.gl.serviceim.helper.CustomMessageBuilder
import com.netease.gl.session.base.fragment.GodLikeMessageFragment
import com.netease.gl.session.fenlaren.FenlaRenDmLog
import com.netease.gl.session.fenlaren.FenlaRenViewModel
import com.netease.xcrash.Util

class FenlaRenGameStateView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defAttr: Int = 0
) : FrameLayout(context, attrs, defAttr) {

    private lateinit var fragment: GodLikeMessageFragment
    private lateinit var viewModel: FenlaRenViewModel

    private lateinit var asyncViewStub: AsyncViewStub
    /**
     * The binding is created lazily on first access, so it must not be touched before the stub's
     * real view exists; both callers of initView ensure that.
     */
    private val mBinding by lazy {
        DataBindingUtil.bind<ViewFenlaRenGameStateBinding>(asyncViewStub.realView!!)!!
    }

    private val handler = Handler(Looper.getMainLooper())
    private var countDownRunnable: Runnable? = null
    private var remainingSeconds = 0

    /**
     * Stops a second inflate from being queued when the LiveData emits again before the first
     * async inflate has finished.
     */
    private var readyInflateView = false

    fun bindView(fragment: GodLikeMessageFragment, viewModel: FenlaRenViewModel) {
        asyncViewStub = AsyncViewStub(context, fragment)
        this.fragment = fragment
        this.viewModel = viewModel

        // Observing with viewLifecycleOwner stops updates once the fragment's view is destroyed.
        viewModel.myFenlaRenInfoLD.observe(fragment.viewLifecycleOwner) { vBean ->
            vBean ?: run {
                hideView()
                return@observe
            }
            showView()
        }
    }


    private fun hideView() {
        visibility = GONE
        // Removing the pending tick stops the countdown, so the handler no longer updates the
        // binding while the view is gone.
        countDownRunnable?.let { handler.removeCallbacks(it) }
    }

    private fun showView() {
        // Once inflated, each non-null emission calls initView again, which replaces the click
        // listeners.
        asyncViewStub.realView?.let {
            visibility = VISIBLE
            initView()
        } ?: run {
            if (!readyInflateView) {
                readyInflateView = true
                asyncViewStub.inflate(this, R.layout.view_team_up_game_state) {
                    it?.let {
                        addView(it)
                        visibility = VISIBLE
                        initView()
                    }
                }
            }

        }

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        hideView()
    }

    private fun initView() {
        mBinding.tvTip.paint.textSkewX = -0.25f
        mBinding.tvTime.paint.textSkewX = -0.25f
        mBinding.tvDesc.paint.textSkewX = -0.25f

        // Owner and non-owner get different texts and click handling, and only the owner's taps
        // are held back by the countdown.
        if (viewModel.myFenlaRenVBean?.selfIsOwner() == true) {
            mBinding.tvTip.text = Util.d("")
            mBinding.tvDesc.text = Util.d("")
            mBinding.root.setOnClickListener {
                // While the countdown runs, a tap only reports the seconds left, for example 7
                // after three ticks.
                if (remainingSeconds > 0) {
                    ToastUtil.showToast(context, "$remainingSeconds${Util.d("")}")
                } else {
                    startGame()
                    startCountdown()
                }
                FenlaRenDmLog.clkFenlaRenPageButton(PageUtils.findPageId(this), viewModel.myFenlaRenVBean, Util.d(""))

            }

        } else {
            mBinding.tvTip.text = Util.d("")
            mBinding.tvDesc.text = Util.d("")
            mBinding.root.setOnClickListener {
                startGame()
                FenlaRenDmLog.clkFenlaRenPageButton(PageUtils.findPageId(this), viewModel.myFenlaRenVBean, Util.d(""))

            }
        }


    }

    private fun startGame() {

        // Quick repeated taps stop here, before the install check or any request.
        if (Utils.isFastClick()) return

        val memoryCache = Sdks.serviceGameCenterSdk.gameCenterCache()
        val vBean = viewModel.myFenlaRenVBean
        val square = memoryCache.getByAppkey(vBean?.data?.appKey)

        // The game counts as not installed only when both the package check and the channel-game
        // check fail. A null square skips the channel check and opens the detail page with an
        // empty id.
        if (!InstallUtil.isAppInstalled(
                context, square?.packageName
            )
            && (square == null || !Sdks.serviceGameCenterSdk.gameCenterHelper().hasInstalledChannelGame(context, square))
        ) {
            Toast.makeText(
                context, Util.d(""),
                Toast.LENGTH_SHORT
            ).show()

            Sdks.compFeedSdk.startGameDetailActivity(context, square?.squareId.orEmpty(), false)

            return

        }

        // Only the owner posts a text message into the session before the URL is requested.
        if (viewModel.myFenlaRenVBean?.selfIsOwner() == true) {
            fragment.sendMessage(CustomMessageBuilder.createTextMessage(fragment.messageSession, Util.d("")))
        }

        viewModel.reqStartGameUrl(viewModel.fenlaRenId) { url ->
            val uri: Uri = Uri.parse(url)
            context.startActivity(Intent(Util.d(""), uri))
        }
    }

    private fun startCountdown() {
        // Traced through: the counter starts at 10 and the label shows 10. Each tick one second
        // later lowers it and reposts, and the tenth tick brings it to 0, which resets the button
        // without reposting.
        remainingSeconds = 10
        updateDisableButtonText()
        // Cancels any earlier countdown so that two runnables never lower the same counter.
        countDownRunnable?.let { handler.removeCallbacks(it) }

        countDownRunnable = object : Runnable {
            override fun run() {
                remainingSeconds--

                if (remainingSeconds > 0) {
                    updateDisableButtonText()
                    handler.postDelayed(this, 1000)
                } else {
                    resetToNormalButtonState()
                }
            }
        }

        handler.postDelayed(countDownRunnable!!, 1000)
    }

    /**
     * Shows the remaining seconds and the disabled background; resetToNormalButtonState undoes
     * both.
     */
    private fun updateDisableButtonText() {
        mBinding.tvTime.visibility = VISIBLE
        mBinding.tvTime.text = "$remainingSeconds${Util.d("")}"
        mBinding.root.setBackgroundResource(R.drawable.bg_team_up_start_game_disable)
    }

    private fun resetToNormalButtonState() {
        mBinding.tvTime.visibility = GONE
        mBinding.root.setBackgroundResource(R.drawable.bg_team_up_start_game_enable)
    }

}
