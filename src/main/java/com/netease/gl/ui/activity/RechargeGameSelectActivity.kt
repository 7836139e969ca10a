/*
 * Shows a list of games that can be recharged and opens the chosen game's H5 page. onCreate reads
 * the intent extras, builds the views, subscribes to the view model's LiveData and then starts a
 * forced load. Game list results refresh the banner and the adapter, and the error flag drives the
 * load widget's state. A tap records the game in MobileGamePayLogHelper's shared fields, which
 * buildPageInfo later reads, then launches the page and finishes. Builder packs the parent-page
 * extras that goBack uses to reopen the caller's page.
 */
package com.netease.gl.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.core.app.ActivityOptionsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.R
import com.netease.gl.app.Sdks
import com.netease.gl.app.log.page.param.GameSelectParam
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData
import com.netease.gl.glbase.ui.adpter.OnItemClickListener
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget
import com.netease.gl.glbase.util.network.NetworkUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.log.MobileGamePayLogHelper
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.ui.adapter.RechargeGameSelectAdapter
import com.netease.gl.ui.helper.MobileGameRechargeHelper
import com.netease.gl.ui.viewmodel.RechargeGameSelectViewModel
import com.netease.xcrash.Util

class RechargeGameSelectActivity : GLActivity() {

    companion object {
        private const val URL = "url"
        private const val TITLE = ""
        private const val TITLE_ACTION = ""
        private const val PAGE_FROM = ""
    }

    private val adapter = RechargeGameSelectAdapter()
    private lateinit var loadWidget: ListItemLoadWidget
    private lateinit var bannerImageView: ImageView

    /**
     * These are filled by parseIntent and stay empty when an extra is absent, which goBack treats
     * as having no parent page.
     */
    private var pageFrom = ""
    private var parentUrl = ""
    private var parentTitle = ""
    private var parentTitleAction = ""

    /**
     * The view model is resolved once, on first access through getViewModel, and the same instance
     * is reused after that.
     */
    private val viewModelDelegate = lazy {
        return@lazy getViewModel(RechargeGameSelectViewModel::class.java)
    }

    private fun getViewModel(): RechargeGameSelectViewModel {
        val vm by viewModelDelegate
        return vm
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mobile_game_toolbar)
        parseIntent()
        initView()
        // Subscribing and loading come after initView, because the observers and loadData touch
        // the lateinit loadWidget and bannerImageView.
        subscribeToViewModel()
        loadData(true)
    }

    // Reopens the parent H5 page, if one was passed in, before closing
    private fun goBack() {
        // Both values are needed, and Builder only ever puts the URL and the title action in
        // together.
        if (parentUrl.isNotEmpty() && parentTitleAction.isNotEmpty()) {
            Sdks.serviceH5Sdk.webLaunchUtil().launchWithTitleAction(
                    this,
                    parentUrl,
                    parentTitle,
                    parentTitleAction
            )
        }
        finish()
    }

    private fun initView() {
        findViewById<View>(R.id.iv_close).setOnClickListener {
            goBack()
        }
        bannerImageView = findViewById(R.id.iv_select_game_banner)

        loadWidget = findViewById(R.id.load_widget)
        loadWidget.isClickable = false
        loadWidget.isFocusable = false
        // States 8 and 16 each get an image, a retry action and a message; the error observer
        // picks 8 when the network is up and 16 when it is down.
        loadWidget.putImageRes(8, R.drawable.pic_defeat)
        loadWidget.putImageRes(16, R.drawable.pic_net_error)
        loadWidget.putActionText(8, R.string.retry)
        loadWidget.putActionText(16, R.string.retry)
        loadWidget.putStateText(16, R.string.not_net_tip)
        loadWidget.putStateText(8, R.string.load_system_busy_retry)
        // Retry forces a reload, just as the first load in onCreate does.
        loadWidget.setOnActionClickedListener { loadData(true) }

        findViewById<RecyclerView>(R.id.rv_game_list).apply {
            layoutManager = LinearLayoutManager(this@RechargeGameSelectActivity)
            adapter = this@RechargeGameSelectActivity.adapter.also {
                it.setOnItemClickListener(object : OnItemClickListener<BaseViewHolderData> {
                    override fun onClick(v: View, pos: Int, data: BaseViewHolderData?) {
                        if (data == null) return
                        // Only items of type 1 react to a tap; all other items are ignored.
                        if (data.type == 1) {
                            // The cast assumes every type 1 item carries an AppConfigEntity
                            // payload.
                            val gameConfig = data.data as AppConfigEntity
                            // The value is passed to the view model and the content is the page
                            // URL to launch, so an item missing either one is skipped.
                            if (TextUtils.isEmpty(gameConfig.value) || TextUtils.isEmpty(gameConfig.content)) return
                            getViewModel().updateSelectGameConfig(gameConfig.value)
                            // buildPageInfo reads selectGameConfig, so later page logs carry the
                            // chosen game.
                            MobileGamePayLogHelper.clickGameConfig = gameConfig
                            MobileGamePayLogHelper.selectGameConfig = gameConfig
                            MobileGamePayLogHelper.clkRechargeSelectGame(this@RechargeGameSelectActivity, gameConfig)
                            Sdks.serviceH5Sdk.webLaunchUtil().launchWithTitleAction(
                                    this@RechargeGameSelectActivity,
                                    gameConfig.content,
                                    gameConfig.name,
                                    Util.d("")
                            )
                            // This finishes directly instead of through goBack, so picking a game
                            // does not reopen the parent page.
                            finish()
                        }
                    }

                    override fun onLongClick(v: View, pos: Int, data: BaseViewHolderData?): Boolean {
                        return false
                    }
                })
            }
        }
    }

    private fun subscribeToViewModel() {
        getViewModel().gameListConfigLiveData().observe(this@RechargeGameSelectActivity) {
            // The banner URL comes from MobileGameRechargeHelper, not from the emitted list, and
            // it is refreshed on every emission.
            updateBanner(MobileGameRechargeHelper.getGameListBannerUrl())
            adapter.updateList(it)
        }
        getViewModel().errorStateLiveData().observe(this@RechargeGameSelectActivity) {
            // For example, a failed load with no connectivity shows state 16, while a failure with
            // connectivity shows state 8.
            if (it) {
                if (NetworkUtil.isNetAvailable(this@RechargeGameSelectActivity)) {
                    loadWidget.onStateChanged(8)
                } else {
                    loadWidget.onStateChanged(16)
                }
            } else {
                // A false error flag moves the widget to state 1.
                loadWidget.onStateChanged(1)
            }
        }
    }

    private fun parseIntent() {
        // With orEmpty, a missing extra becomes an empty string rather than null.
        intent?.apply {
            parentUrl = getStringExtra(Util.d("")).orEmpty()
            parentTitle = getStringExtra(Util.d("")).orEmpty()
            parentTitleAction = getStringExtra(Util.d("")).orEmpty()
            pageFrom = getStringExtra(Util.d("")).orEmpty()
        }
    }

    private fun loadData(forceLoad: Boolean) {
        getViewModel().loadRechargeGameListConfig(forceLoad)
        // State 2 is set right after the request; the observers move the widget on when a result
        // or an error arrives.
        loadWidget.onStateChanged(2)
    }

    private fun updateBanner(bannerUrl: String?) {
        // A null or blank URL hides the banner and skips image loading.
        if (bannerUrl.isNullOrBlank()) {
            bannerImageView.visibility = View.GONE
            return
        }
        bannerImageView.visibility = View.VISIBLE
        GLImageLoader.build(this)
                .displayImage(bannerUrl)
                .into(bannerImageView)
    }

    override fun buildPageInfo(): PageViewInfo {
        // The game fields come from the shared selectGameConfig and are empty strings when no game
        // has been picked.
        return PageViewInfo(
            GameSelectParam(
                Util.d(""),
                pageFrom,
                MobileGamePayLogHelper.selectGameConfig?.value.orEmpty(),
                MobileGamePayLogHelper.selectGameConfig?.name.orEmpty()
            )
        )
    }

    public override fun onBackPressed() {
        super.onBackPressed()
        goBack()
    }

    class Builder(private val context: Context?) {

        private var url = ""
        private var title = ""
        private var titleAction = ""
        private var fromPage = ""

        fun launch() {
            // A null context makes launch do nothing.
            val activity = context ?: return
            val intent = Intent(activity, RechargeGameSelectActivity::class.java)

            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
            if (activity !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

            // The URL and title action are sent only as a pair, matching the check in goBack; the
            // title and source page are always sent.
            if (url.isNotEmpty() && titleAction.isNotEmpty()) {
                intent.putExtra(Util.d(""), url)
                intent.putExtra(Util.d(""), titleAction)
            }
            intent.putExtra(Util.d(""), title)
            intent.putExtra(Util.d(""), fromPage)

            // The custom animation bundle sets the enter animation for this activity and the exit
            // animation for the caller.
            val option =
                ActivityOptionsCompat.makeCustomAnimation(activity, R.anim.switch_top_in, R.anim.activity_no_anim).toBundle()
            try {
                activity.startActivity(intent, option)
            } catch (e: Exception) {
            }
        }

        /**
         * Each setter returns the same Builder for chaining, so launch should be called last,
         * after all values are set.
         */
        fun setUrl(url: String): Builder {
            this.url = url
            return this
        }

        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }

        fun setTitleAction(titleAction: String): Builder {
            this.titleAction = titleAction
            return this
        }

        fun setFrom(fromPage: String): Builder {
            this.fromPage = fromPage
            return this
        }
    }
}
