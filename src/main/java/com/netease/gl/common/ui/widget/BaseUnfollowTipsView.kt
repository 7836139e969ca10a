/*
 * Offers to follow one user and stays hidden once the user dismisses it. show checks a per-uid
 * preference flag. If the flag is unset, it stores the activity and uid, calls initBinding and
 * makes the view visible. onClick sends the cancel view to setting that flag and hiding, and the
 * follow button to performFollow. The follow request goes through the repository chain and falls
 * back to a LiveData holding a code-404 result, so the observer still receives a value.
 */
package com.netease.gl.common.ui.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.network.NetworkUtil
import com.netease.gl.im.R
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.repo.UserRepos
import com.netease.gl.serviceim.preference.UserPreferences
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.gl.serviceuser.repo.FollowRepo
import com.netease.xcrash.Util
import tracking.ViewClickTracker

/**
 * Tips view that offers to follow a user who is not followed yet.
 */
abstract class BaseUnfollowTipsView : FrameLayout, View.OnClickListener {
    var uid: String? = null
    var activity: FragmentActivity? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    }

    abstract fun initBinding()

    abstract fun getFollowBtnView(): View
    abstract fun getFlCancelView(): View

    /**
     * Relies on show having set activity together with uid.
     */
    fun performFollow() {
        uid?.let {
            follow(it).observe(activity!!) {
                if (it != null && it.isSuccess) {
                    visibility = GONE
                    ToastUtil.showToast(
                            context,
                            AppProfile.getContext().getString(R.string.serviceuikit_unfollow_tips_view_focus_on_each_other_successfully)
                    )
                } else if (!NetworkUtil.isNetAvailable(context)) {
                    ToastUtil.showToast(
                            context,
                            AppProfile.getContext().getString(R.string.serviceuikit_unfollow_tips_view_unopened_network__please_go_to_settings)
                    )
                } else {
                    ToastUtil.showToast(context, if (it == null || TextUtils.isEmpty(it.message)) context.getString(R.string.follow_fail) else it.message)
                }
            }
        }
    }

    override fun onClick(v: View) {
        ViewClickTracker.trackClick(v)
        // Clicks on any other view are only tracked.
        if (v == getFlCancelView()) {
            uid?.let {
                UserPreferences.saveBoolean(Util.d("") + it, true)
            }
            visibility = GONE
        } else if (v == getFollowBtnView()) {
            performFollow()
        }
    }

    open fun show(activity: FragmentActivity, uid: String) {
        if (!UserPreferences.getBoolean(Util.d("") + uid, false)) {
            this.activity = activity
            this.uid = uid
            // initBinding runs on every show that passes the check, not only the first.
            initBinding()

            visibility = VISIBLE
        }
    }

    //调用接口
    private fun follow(uid: String): LiveData<GLProtoResult> {
        // Any null in the repository, follow repo or returned LiveData falls through to the
        // fallback below.
        val userRepos: UserRepos? = RepoHelper.getUserRepos()
        if (userRepos != null) {
            val followRepo: FollowRepo? = userRepos.getFollowRepo()
            if (followRepo != null) {
                val result: LiveData<GLProtoResult>? = followRepo.follow(uid)
                if (result != null) {
                    return result
                }
            }
        }
        val mLiveResult = MutableLiveData<GLProtoResult>()
        // postValue stores the value for delivery on the main thread, so the observer added in
        // performFollow still receives it.
        mLiveResult.postValue(GLProtoResult(404, ""))
        return mLiveResult

    }


}
