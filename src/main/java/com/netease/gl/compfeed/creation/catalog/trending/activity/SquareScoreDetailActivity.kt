/*
 * Hosts the square ranking score detail screen. start packs the item id and the full start
 * parameter into the intent, onCreate closes any launch without an id, and buildFragment hands
 * both values to SquareScoreDetailFragment. While open, the activity logs poster clicks from
 * share-post events and relays comment image picks from activity results as bus events. Finishing
 * clears ScoreCaptureCache, and a screen opened from the rank H5 page and reopened there also
 * plays a left-to-right exit animation.
 */
package com.netease.gl.compfeed.creation.catalog.trending.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.creation.catalog.trending.fragment.SquareScoreDetailFragment
import com.netease.gl.compfeed.creation.catalog.trending.helper.ScoreCaptureCache
import com.netease.gl.compfeed.creation.catalog.trending.helper.ScoreSvgaCacheManager
import com.netease.gl.compfeed.creation.catalog.trending.log.SharePostLogger
import com.netease.gl.compfeed.creation.catalog.trending.model.ScoreDetailStartParam
import com.netease.gl.compfeed.creation.catalog.trending.viewmodel.ScoreDetailViewModel
import com.netease.gl.compfeed.input.scene.comment.BaseFeedCommentDialog
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.base.ui.GLFragmentActivity
import com.netease.gl.servicefeed.feed.event.feed.CommentPickImageEvent
import com.netease.gl.serviceh5.event.SharePostEvent
import com.netease.xcrash.Util
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @description: 广场排行榜详情
 */
class SquareScoreDetailActivity : GLFragmentActivity() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun start(context: Context?, param: ScoreDetailStartParam?) {
            // Each proxy check returns early when its redirect reports the call as supported, and
            // the launch runs only after both decline.
            if (PatchProxy.proxy(arrayOf<Any?>(context, param), null, changeQuickRedirect, true, 25374, arrayOf<Class<*>>(Context::class.java, ScoreDetailStartParam::class.java), Void.TYPE).isSupported)
                return

            if (PatchProxy.proxy(arrayOf<Any?>(context, param), this, changeQuickRedirect, false, 25375, arrayOf<Class<*>>(Context::class.java, ScoreDetailStartParam::class.java), Void.TYPE).isSupported)
                return

            // A null context launches nothing. A null param still launches, but its missing item
            // id makes onCreate close the screen.
            if (context == null) return
            val intent = Intent(context, SquareScoreDetailActivity::class.java).apply {
                putExtra(Util.d(""), param?.itemId)
                putExtra(Util.d(""), param)
                // Starting an activity from a non-Activity context, such as the application
                // context, requires a new task.
                if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    /**
     * 重新打开了排行榜H5
     */
    var openRankH5Again = false

    /**
     * A missing extra becomes an empty string, which onCreate treats as an invalid launch.
     */
    private val itemIdDelegate = lazy { intent.getStringExtra(Util.d("")) ?: "" }

    private val itemId: String by itemIdDelegate

    /**
     * This is null when the extra is absent or is not a ScoreDetailStartParam, so the fragment and
     * finish must cope with null.
     */
    private val startParamDelegate =
        lazy { intent.getParcelableExtra<Parcelable>(Util.d("")) as? ScoreDetailStartParam }

    private val startParam: ScoreDetailStartParam? by startParamDelegate

    private val viewModelDelegate = lazy { getViewModel(ScoreDetailViewModel::class.java) }
    internal val viewModel: ScoreDetailViewModel by viewModelDelegate

    override fun getStatusBarColor(): Int {
        return android.R.color.transparent
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 25366, arrayOf<Class<*>>(Bundle::class.java), Void.TYPE).isSupported)
            return

        super.onCreate(savedInstanceState)
        // Example: start with a null param stores a null id extra, so itemId reads "". The user
        // then sees a toast and the screen closes without registering on the bus.
        if (itemId.isEmpty()) {
            ToastUtil.showToast(
                AppProfile.getContext(),
                Util.d("")
            )
            finish()
        } else {
            EventbusUtil.register(this)

            ScoreSvgaCacheManager.preloadLocalSvga()
        }
    }

    override fun onDestroy() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 25367, arrayOf<Class<*>>(), Void.TYPE).isSupported)
            return
        super.onDestroy()
        EventbusUtil.unregister(this)
    }

    override fun buildFragment(bundle: Bundle?): GLFragment {
        val result = PatchProxy.proxy(arrayOf<Any?>(bundle), this, changeQuickRedirect, false, 25370, arrayOf<Class<*>>(Bundle::class.java), GLFragment::class.java)
        // The fragment gets the same itemId and optional startParam that were read from the
        // intent.
        return if (result.isSupported) result.result as GLFragment else SquareScoreDetailFragment.newInstance(itemId, startParam)
    }

    override fun finish() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 25369, arrayOf<Class<*>>(), Void.TYPE).isSupported)
            return
        super.finish()
        // The capture cache is cleared on every finish, so data kept there does not outlive this
        // screen.
        ScoreCaptureCache.clear()
        try {
            // The exit animation is replaced only when the screen was opened from the rank H5 page
            // and openRankH5Again was set. An enter animation of 0 means none.
            if (startParam?.openFromRankH5 == true && openRankH5Again) {
                overridePendingTransition(0, R.anim.activity_exit_left_to_right)
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    /**
     * Runs on the main thread and reads the view model's cached share data to log which share
     * choice was picked for the current ranking item.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SharePostEvent) {
        if (PatchProxy.proxy(arrayOf<Any?>(event), this, changeQuickRedirect, false, 25368, arrayOf<Class<*>>(SharePostEvent::class.java), Void.TYPE).isSupported)
            return
        val data = viewModel.shareCache.data

        val rankingItem = data?.itemInfo?.rankingItem
        val triggerSource = ScoreCaptureCache.triggerSource ?: ""
        val choice = event.choice
        // A missing id or title falls back to fallbackText, while a missing trigger source or
        // activity id falls back to an empty string.
        val fallbackText = Util.d("")
        SharePostLogger.clk_generate_poster_button(
            triggerSource,
            choice,
            rankingItem?.id ?: fallbackText,
            rankingItem?.title ?: fallbackText,
            ScoreCaptureCache.ratingsFissionConfig?.actId ?: ""
        )
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only media-pick request codes are handled. The parsed images are posted on the bus as a
        // CommentPickImageEvent along with the request and result codes.
        if (BaseFeedCommentDialog.isPickMediaReqCode(requestCode)) {
            val images = BaseFeedCommentDialog.parsePickImageResult(data)
            EventbusUtil.post(CommentPickImageEvent(requestCode, resultCode, images))
        }
    }
}
