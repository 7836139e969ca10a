/*
 * Shows a square's icon, name, introduction, fan count and a follow button inside a rounded white
 * card, all filled by setCircleConfig. setCircleConfig stores the config and follow info, which
 * the follow button's click handler later reads. A click when logged out starts login. Otherwise
 * the button's current state picks the action: state 1 follows directly, and any other state opens
 * a lazily built confirmation dialog whose right action unfollows. Each successful request writes
 * the new state back to the button, so the next click does the opposite action.
 */
package com.netease.gl.compfeed.circle.medal.view.widget

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.helper.GameCircleHelper
import com.netease.gl.compfeed.circle.medal.view.CircleMedalHomeFragment
import com.netease.gl.compfeed.databinding.MergeMedalSquareInfoBinding
import com.netease.gl.glbase.dialog.CommonDialog
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.DateUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.BaseActivityManager
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.interfaces.ISquareFollowResult
import com.netease.gl.service.base.medal.CircleMedalUtils
import com.netease.gl.service.base.util.ActivityUtils
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceconfig.config.SquareRecord
import com.netease.gl.servicefeed.feed.bean.square.SquareFollowInfo
import com.netease.gl.servicewallet.sdks.Sdks
import com.netease.xcrash.Util

class MedalSquareInfoWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated in init with attachToParent true, so the layout's views become children of this
     * RelativeLayout.
     */
    private val binding: MergeMedalSquareInfoBinding

    private var squareConfig: AppConfigEntity? = null
    private var followInfo: SquareFollowInfo? = null

    /**
     * Built once, on the first unFollow call, so its text uses the follow duration from that
     * moment and is not rebuilt on later shows.
     */
    private val confirmDialog: CommonDialog by lazy {
        CommonDialog(context).apply {
            setTitle(R.string.circle_make_sure_concel_follow)
            // With a follow history of at least one day the message starts with a day count;
            // otherwise only the cancel-result text is shown.
            if (DateUtil.daysBetween(lastFollowTime, System.currentTimeMillis()) > 0) {
                val str = String.format(
                    context.resources.getString(R.string.circle_follow_days), DateUtil.daysBetween(lastFollowTime, System.currentTimeMillis()))
                val preStr: SpannableStringBuilder =
                    SpannableStringBuilder(str)
                // Colours the text from offset 6 up to but excluding its last character; for a
                // 20-character string that is characters 6 through 18.
                preStr.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(context, R.color.themeColorPrimary)), 6, str.length - 1,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
                val end = context.resources.getString(R.string.circle_cancel_result)
                preStr.append(Util.d(""))
                preStr.append(end)
                val sizeSpan = AbsoluteSizeSpan(DisplayUtil.dip2px(context, 14f))
                val color = ForegroundColorSpan(
                    ContextCompat.getColor(
                        context,
                        R.color.gl_color_bg_999999
                    )
                )
                // Size and grey colour start where the day-count string ends and run end.length +
                // 1 characters, over the appended separator and the cancel-result text.
                preStr.setSpan(
                    sizeSpan,
                    str.length,
                    str.length + end.length + 1,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
                preStr.setSpan(color, str.length, str.length + end.length + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                setContent(preStr)
            } else {
                val end = context.resources.getString(R.string.circle_cancel_result)

                val color = ForegroundColorSpan(
                    ContextCompat.getColor(
                        context,
                        R.color.gl_color_bg_999999
                    )
                )

                val andReason = SpannableStringBuilder(end)
                andReason.setSpan(color, 0, end.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                setContent(andReason)
            }
            setLeftAction(R.string.circle_hang_on) {
                dismiss()
            }
            // Unfollows the stored square id, or an empty id if no config was set. Both callbacks
            // dismiss the dialog first.
            setRightAction(R.string.circle_cancel_follow, R.color.themeColorPrimary) {
                GameCircleHelper.followSquare(
                    context, false, true, squareConfig?.id ?: "", Util.d(""), object : ISquareFollowResult {
                        override fun onFail(follow: Boolean) {
                            this@apply.dismiss()
                            ToastUtil.showToast(context, if (follow) R.string.follow_fail else R.string.unfollow_fail)
                        }

                        override fun onSuccess(follow: Boolean) {
                            this@apply.dismiss()
                            // On success the follow info's state and the button are both reset,
                            // and button state 1 makes the next click call follow().
                            followInfo?.state = Util.d("")
                            updateFollowBtnStatus(1)
                        }
                    }
                )


            }
        }
    }

    /**
     * Falls back to the current time when there is no follow info or no stored follow time, so the
     * day count is measured from now.
     */
    private val lastFollowTime: Long
        get() = followInfo?.lastFollowTime ?: System.currentTimeMillis()

    init {
        setBackgroundResource(R.drawable.bg_round_white_6)
        binding =
            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.merge_medal_square_info, this, true)
    }

    /**
     * Returns silently when there is no square id, when the current activity is not a
     * FragmentActivity, or when it holds no CircleMedalHomeFragment. That fragment's child
     * fragment manager hosts any dialog the helper shows.
     */
    private fun follow() {
        squareConfig?.id?.let { squareId ->
            val context = context ?: return@let
            val currentActivity = BaseActivityManager.getInstance().currentActivity
            if (currentActivity is FragmentActivity) {
                val circleMedalHomeFragment =
                    ActivityUtils.getFragmentByClazz(currentActivity, CircleMedalHomeFragment::class.java) as? CircleMedalHomeFragment ?: return@let
                GameCircleHelper.followSquareAndShowDialog(
                    true,
                    squareId,
                    context,
                    circleMedalHomeFragment.childFragmentManager,
                    true, Util.d(""), object : ISquareFollowResult {

                        override fun onFail(follow: Boolean) {
                            ToastUtil.showToast(context, if (follow) R.string.follow_fail else R.string.unfollow_fail)
                        }

                        override fun onSuccess(follow: Boolean) {
                            // Button state 3 routes the next click to unFollow().
                            updateFollowBtnStatus(3)
                        }

                    }, circleMedalHomeFragment, Util.d("")
                )

            }
        }
    }

    private fun unFollow() {
        confirmDialog.show()
    }

    private fun updateRecordInfoState(config: AppConfigEntity?, squareRecord: SquareRecord?) {
        // The fan line is hidden when either argument is null or the helper says fans should be
        // hidden for this square.
        if (config != null && squareRecord != null && !GameCircleHelper.shouldHideFans(context, config.id)) {
            val fansCount = squareRecord.followCount
            val followerNickname = config.followerNickname
            // Uses the config's follower nickname as the unit name, or a default player label when
            // it is null or empty.
            val fansName =
                if (followerNickname.isNullOrEmpty()) resources.getString(R.string.circle_nickname_player) else followerNickname.toString()
            binding.tvFansCount.text = CircleMedalUtils.formatSquareFollowerNum(fansCount, fansName)
            // A count of zero or less hides the line even though its text was already set.
            binding.tvFansCount.visibility = if (fansCount > 0) View.VISIBLE else View.GONE
        } else {
            binding.tvFansCount.visibility = View.GONE
        }
    }

    /**
     * Any follow state other than the matching value gives button state 1, so a null follow info
     * shows the follow action.
     */
    private fun updateFollowBtn() {
        val status = followInfo?.state
        if (Util.d("") == status) {
            updateFollowBtnStatus(3)
        } else {
            updateFollowBtnStatus(1)
        }
        binding.btnFollow.visibility = View.VISIBLE
        binding.btnFollow.setOnClickListener {
            if (!RepoHelper.isLogined()) {
                Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(context))
            } else {
                // The button's state, not followInfo, decides the action, so it must stay in sync
                // through updateFollowBtnStatus.
                val hasFollow = binding.btnFollow.state == 1
                if (hasFollow) {
                    follow()
                } else {
                    unFollow()
                }
            }
        }
    }

    private fun updateFollowBtnStatus(status: Int) {
        // The state change is dropped while the view is detached from a window, so a result
        // arriving after detach leaves the button unchanged.
        if (isAttachedToWindow) {
            binding.btnFollow.state = status
        }
    }

    /**
     * A null config returns without any change, leaving earlier config, follow info and views in
     * place; squareRecord and followInfo may be null.
     */
    fun setCircleConfig(
        config: AppConfigEntity?, squareRecord: SquareRecord?,
        followInfo: SquareFollowInfo?
    ) {
        config?.let {
            squareConfig = it
            this.followInfo = followInfo
            binding.idSquareDescription.visibility = View.VISIBLE
            // A null or empty introduction falls back to a default description string.
            if (it.introduction.isNullOrEmpty()) {
                binding.idSquareDescription.text = context.getString(R.string.circle_detail_des)
            } else {
                binding.idSquareDescription.text = it.introduction
            }
            binding.tvSquareName.text = it.name
            // Loads the stored config's icon with a rounding of 12, showing the placeholder until
            // it loads.
            GLImageLoader.build(binding.ivGameIcon)
                .displaySmallRoundImage(this.squareConfig?.icon, 12)
                .setPlaceHolder(R.drawable.shape_game_detail_header_placeholder)
                .into(binding.ivGameIcon)
            updateRecordInfoState(it, squareRecord)
            // Runs last, after the config and follow info are stored, because the click handler it
            // sets reads them later.
            updateFollowBtn()
        }
    }
}
