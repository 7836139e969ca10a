/*
 * Decides whether to reveal a share-activity container, at most once per day and up to five times
 * in total. init hides the container, then checks process-wide day flags and a stored setting from
 * the home repo. Depending on the result it skips, waits for a later entry that day, or calls
 * checkShow. checkShow reads stored values on an IO thread, then on the main thread compares the
 * stored date with today and enforces the count limit. It animates the container in, writes the
 * new date and count, and schedules a hide; release cancels that hide and drops the view.
 */
package com.netease.gl.compfeed.creation.catalog.trending.helper

import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.lifecycle.LifecycleOwner
import com.netease.gl.compfeed.creation.catalog.trending.viewmodel.ScoreDetailViewModel
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.xcrash.Util
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ScoreShareActivityUtils {

    /**
     * The flags live in the companion, so every instance shares them for the life of the process,
     * and they are never persisted.
     */
    companion object {

        const val TAG = "ScoreShareActivityUtils_"
        const val KEY_ENTER_DATE = TAG + "ENTER_DATE"
        const val KEY_SHOW_DATE = TAG + "SHOW_DATE"
        const val KEY_TOTAL_SHOW_COUNT = TAG + "TOTAL_SHOW_COUNT"

        /**
         * 是否今天进入过榜单页面
         */
        var todayHasEnter: Boolean = false

        /**
         * 是否今天已经展示过，不再继续展示
         */
        var todayHasShow: Boolean = false
    }

    private fun getCurrentDateString(): String {
        // Stored values are compared with this result as plain strings, so the format must match
        // what was written earlier.
        return SimpleDateFormat(Util.d(""), Locale.getDefault()).format(Date())
    }

    var viewModel : ScoreDetailViewModel? = null

    var llContainer: ViewGroup? = null

    fun init(viewModel: ScoreDetailViewModel?, lifecycleOwner: LifecycleOwner, llContainer: ViewGroup) {
        this.llContainer = llContainer
        this.viewModel = viewModel
        llContainer.visibility = View.GONE
        if (!todayHasShow) {
            if (todayHasEnter) {
                checkShow(lifecycleOwner, llContainer)
            } else {
                // On the process's first entry, a stored value equal to today means the page was
                // already entered today, so checkShow runs now. Otherwise this entry only sets the
                // flag, and the popup waits for a later entry.
                RepoHelper.getHomeRepo()?.querySetting(Util.d(""))?.observe(lifecycleOwner) {
                    val currentDate = getCurrentDateString()
                    if (it == currentDate) {
                        todayHasEnter = true
                        RepoHelper.getHomeRepo()?.updateSetting(Util.d(""), currentDate)
                        checkShow(lifecycleOwner, llContainer)
                    }else {
                        todayHasEnter = true
                        //不是当天，时间戳更新等到真正展示之后再刷新
                    }
                }
            }
        }
    }

    var showCount : Int? = null

    private fun checkShow(owner: LifecycleOwner, llContaine: ViewGroup) {
        Rx2Creator.createObservable {
            // This first value is emitted (empty string when absent) and later compared with
            // today's date; the second query fills the showCount field.
            var showCount = RepoHelper.getHomeRepo()?.querySettingBlock(Util.d(""))
            var showTotalCount = RepoHelper.getHomeRepo()?.querySettingBlock(Util.d(""))
            if (showTotalCount != null) {
                this.showCount = showTotalCount.toInt()
            }
            if (showCount == null) {
                showCount = ""
            }
            showCount
        }.compose(Rx2Schedulers.observableIoToMain())
            .subscribe {
                val currentDate = getCurrentDateString()
                if (it == currentDate) {
                    todayHasShow = true
                }else {
                    // This reads the showCount field, not the producer's local. With a stored
                    // total of 4, newTotalCount becomes 5, and the next check returns here.
                    if ((showCount?:0) >= 5) {
                        return@subscribe
                    }
                    val newTotalCount = (showCount?.plus(1) ?: 1)
                    // Nothing is shown or recorded unless the view model already holds a config.
                    viewModel?.fissionExtraConfigLd?.value?.let { config ->
                        llContaine.visibility = View.VISIBLE
                        llContaine.scaleX = 0.5f
                        llContaine.scaleY = 0.5f
                        llContaine.alpha = 0f
                        // Posting defers the pivot until after layout, so width is known and the
                        // scale grows from the top-right corner.
                        llContaine.post {
                            llContaine.apply {
                                pivotX = width.toFloat()
                                pivotY = 0f
                                animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(500).setInterpolator(DecelerateInterpolator()).start()
                            }
                        }
                        RepoHelper.getHomeRepo()?.updateSetting(Util.d(""), currentDate)
                        // The total is written under a key suffixed with the activity id.
                        RepoHelper.getHomeRepo()?.updateSetting(Util.d("") + config.actId, newTotalCount.toString())
                        // Hides the container after 10 seconds unless release removes the callback
                        // first.
                        llContaine.postDelayed(dismissShareActivity, 10000)
                    }
                }
            }
    }

    private val dismissShareActivity : Runnable = Runnable {
        llContainer?.visibility = View.GONE
    }

    fun release() {
        llContainer?.removeCallbacks(dismissShareActivity)
        llContainer = null
    }
}
