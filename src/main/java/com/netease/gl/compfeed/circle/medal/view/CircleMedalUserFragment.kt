/*
 * Shows one user's honor medals within the circle identified by squareId, together with whether
 * the viewer follows that circle. Arguments from instance are read by parseIntent in
 * onActivityCreated, and after that loadData drives everything. On the main page with a logged-in
 * viewer it first queries follow state and loads medals only once the circle is followed; on other
 * pages it loads medals directly. Each request path ends in onLoadSuccess or onLoadFail, which set
 * the loading widget and report the outcome to a hosting CircleMedalActivity. Auth changes and
 * role, follow and refresh events all rerun loadData, and the two Disposable fields hold in-flight
 * requests so they can be cancelled.
 */
package com.netease.gl.compfeed.circle.medal.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.event.RoleChangeEvent
import com.netease.gl.compfeed.circle.helper.GameCircleHelper
import com.netease.gl.compfeed.circle.interfaces.ISquareMedalItemClickListener
import com.netease.gl.compfeed.circle.log.GameCircleLogHelper
import com.netease.gl.compfeed.circle.medal.helper.MedalUserHelper
import com.netease.gl.compfeed.circle.medal.vm.CircleMedalUserVM
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.FragmentCircleMedalUserLayoutBinding
import com.netease.gl.compfeed.feed.event.FollowUpdateEvent
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.log.page.param.Param
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.event.GodLikeRefreshEvent
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.interfaces.ISquareFollowResult
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.serviceconfig.game.HonorMedalInfo
import com.netease.xcrash.Util

import io.reactivex.disposables.Disposable

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Description:
 *      用户
 */
class CircleMedalUserFragment : GLFragment() {
    /**
     * Request code for the login screen opened by the follow button; onActivityResult matches it
     * to resume the follow.
     */
    private val loginCode = 0x0001

    /**
     * True on the viewer's own page, where useId is replaced with RepoHelper.getUid() and follow
     * state decides what is shown.
     */
    private var isMainState = false
    private lateinit var binding: FragmentCircleMedalUserLayoutBinding
    private lateinit var circleMedalUserMedalVM: CircleMedalUserVM

    /**
     * Both are set by parseIntent, and every request uses them.
     */
    var squareId: String = ""
    var useId: String = ""
    /**
     * initMedal opens a dialog for this medal once, after the first load; when it is empty no
     * dialog opens.
     */
    private var initMedalId: String = "" // 默认进入展示荣誉

    /**
     * These hold the latest medal-info and follow-state subscriptions, so a new request or
     * onDestroyView can cancel them.
     */
    private var getCircleMedalInfoDisposable: Disposable? = null
    private var getFollowStateDisposable: Disposable? = null

    companion object {
        /**
         * 创建圈子勋章用户Fragment
         */
        fun instance(squareId: String, useId: String, medalId: String, mainState: Boolean): GLFragment {
            // The keys written here must match the ones parseIntent reads back, in the order
            // squareId, useId, medalId, mainState.
            val bundle = Bundle()
            bundle.putString(Util.d(""), squareId)
            bundle.putString(Util.d(""), useId)
            bundle.putString(Util.d(""), medalId)
            bundle.putBoolean(Util.d(""), mainState)

            val fragment = CircleMedalUserFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onAuth() {
        super.onAuth()
        //主页，刷新UserId
        if (isMainState) {
            // The viewer may have changed at login, so the main page switches to the new uid
            // before reloading.
            useId = RepoHelper.getUid()
        }
        loadData()
    }

    override fun onUnAuth() {
        super.onUnAuth()
        // After logout on the main page, loadData shows the not-followed container without making
        // any request.
        loadData()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Both lateinit fields are used by every load method, so no load may run before this.
        circleMedalUserMedalVM = getViewModel(CircleMedalUserVM::class.java)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_circle_medal_user_layout, container, false)

        return binding.root
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return from the login started with loginCode replays the follow click,
        // which now takes the logged-in branch.
        if (requestCode == loginCode && resultCode == Activity.RESULT_OK) {
            binding.followGameCircle.performClick()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Registration happens before the arguments are checked and is undone only in onDestroy,
        // not in onDestroyView.
        EventbusUtil.register(this)
        // When the arguments are invalid, parseIntent finishes the activity and nothing loads.
        // initMedal runs after loadData, so the requested medal dialog opens at once.
        if (parseIntent()) {
            initViewAndListener()
            loadData()
            initMedal()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing the pending requests stops their callbacks from reaching the binding after the
        // view is gone.
        getCircleMedalInfoDisposable.let {
            if (it != null && !it.isDisposed) {
                it.dispose()
            }
        }

        getFollowStateDisposable.let {
            if (it != null && !it.isDisposed) {
                it.dispose()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventbusUtil.unregister(this)
    }

    /**
     * 角色变更事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RoleChangeEvent) {
        loadData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FollowUpdateEvent) {
        // A follow change made elsewhere reloads both the follow state and the medals.
        loadData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: GodLikeRefreshEvent) {
        // Only refresh events flagged for medals trigger a reload.
        if (event.updateMedal) {
            loadData()
        }
    }

    /**
     * 检查关注状态
     */
    private fun checkoutFollowState(hasFollowed: Boolean? = null) {
        // With a value, exactly one container is visible; for example, false shows only the
        // before-followed container with the follow button.
        if (hasFollowed != null) {
            binding.afterFollowedContainer.visibility = if (hasFollowed) View.VISIBLE else View.GONE
            binding.beforeFollowedContainer.visibility = if (!hasFollowed) View.VISIBLE else View.GONE
        } else {
            // With null, both containers are hidden and the listeners are attached again.
            // setOnClickListener replaces the earlier handler, so repeated calls do not stack
            // follow handlers.
            binding.beforeFollowedContainer.visibility = View.GONE
            binding.afterFollowedContainer.visibility = View.GONE
            initViewAndListener()
        }
    }

    /**
     * 打开初始化的勋章
     */
    private fun initMedal() {
        if (TextUtils.isEmpty(initMedalId)) {
            return
        }
        MedalUserHelper.showHonorMedalDialog(context, childFragmentManager, useId, initMedalId, squareId)
    }

    /**
     * 初始化
     */
    private fun initViewAndListener() {
        binding.followGameCircle.setOnClickListener {
            // Without login, the login screen opens for a result, and onActivityResult clicks this
            // button again when login succeeds.
            if (!RepoHelper.isLogined()) { //要确保登录态
                Sdks.serviceAccountSdk.ui().startLoginForResult(LoginIntentBuilder.with(this@CircleMedalUserFragment), loginCode)
            } else { //关注圈子
                // On success the followed UI is shown and medals load directly, with no new
                // follow-state query. On failure the toast depends on whether a follow or an
                // unfollow was attempted.
                GameCircleHelper.followSquareAndShowDialog(true, squareId, context!!, fragmentManager!!, true, Util.d(""), object : ISquareFollowResult {
                    override fun onSuccess(follow: Boolean) {
                        checkoutFollowState(true)
                        loadCircleMedalInfo()
                    }

                    override fun onFail(follow: Boolean) {
                        ToastUtil.showToast(context, if (follow) R.string.follow_fail else R.string.unfollow_fail)
                        onLoadFail()
                    }
                }, this@CircleMedalUserFragment, "")
            }
        }

        // 8 为加载失败状态
        binding.loadingWidget.putActionText(8, Util.d(""))
        // Choosing retry from the failure state reruns the whole loadData flow.
        binding.loadingWidget.setOnActionClickedListener { s ->
            if (8 == s) {
                loadData()
            }
        }
    }

    /**
     * 获取圈子关注状态
     */
    private fun loadCircleFollowState() {
        // Any pending medal-info request is cancelled before follow state is requested.
        getCircleMedalInfoDisposable.let {
            if (it != null && !it.isDisposed) {
                it.dispose()
            }
        }
        // If RepoHelper.getUInfoRepo() returns null, no request is made and the widget stays in
        // the loading state set by loadData.
        RepoHelper.getUInfoRepo()?.also { repo ->
            getFollowStateDisposable = circleMedalUserMedalVM.getFollowState(repo, squareId)
                    .subscribe({
                        if (it.isSuccess) {//关注状态
                            checkoutFollowState(it.specific.hasFollow())

                            // When the circle is not followed, no medal request is made.
                            // onLoadSuccess is called either way, so a followed circle reports
                            // success before its medal request returns.
                            if (it.specific.hasFollow()) { //已关注则加载勋章信息
                                loadCircleMedalInfo()
                            }

                            onLoadSuccess()
                        } else {
                            onLoadFail()
                        }
                    }, {
                        onLoadFail()
                    });
        }
    }

    /**
     * 获取圈子勋章信息
     */
    private fun loadCircleMedalInfo() {
        // Any pending follow-state request is cancelled before medals are requested.
        getFollowStateDisposable.let {
            if (it != null && !it.isDisposed) {
                it.dispose()
            }
        }

        RepoHelper.getUInfoRepo()?.also { repo ->
            getCircleMedalInfoDisposable = circleMedalUserMedalVM.getCircleMedalInfo(repo, useId, squareId)
                    .subscribe({
                        if (it.isSuccess) {
                            val info = it.specific.info

                            // A successful response without info still counts as a failure.
                            if (info != null) {
                                val userInfoEntity = info.userInfoEntity
                                val defaultViewModel = this@CircleMedalUserFragment.defaultViewModel
                                // userInfo receives the worn medal and exp, while ownInfo receives
                                // the circle, family and game medal groups plus the click handler.
                                binding.userInfo.loadData(this, squareId, defaultViewModel, useId, info.wore, info.exp, userInfoEntity)
                                binding.ownInfo.loadData(this, squareId, isMainState, info.wore, useId, info.circleMedals, info.familyMedals, info.gameMedals, object : ISquareMedalItemClickListener {
                                    override fun OnItemClick(honorMedalInfo: HonorMedalInfo?, pos: Int) {
                                        if (honorMedalInfo != null) {
                                            // 统计点击
                                            if (info.familyMedals == null || info.familyMedals.isEmpty()) {
                                                GameCircleLogHelper.clkCircleHonor(PageUtils.findPageId(this@CircleMedalUserFragment))
                                            } else {
                                                GameCircleLogHelper.clkCircleHonor(PageUtils.findPageId(this@CircleMedalUserFragment), honorMedalInfo.id)
                                            }

                                            MedalUserHelper.showHonorMedalDialog(context, childFragmentManager, useId, honorMedalInfo.id, squareId)
                                        }
                                    }

                                });


                                onLoadSuccess()
                            } else {
                                onLoadFail()
                            }
                        } else {
                            onLoadFail()
                        }
                    }, { onLoadFail() });
        }
    }

    override fun buildPageInfo(): PageViewInfo {
        var currentState = ""
        var communityName = ""
        // The community name stays empty when the square is not in the cache.
        val config = Sdks.serviceFeedSdk.squareCache().getSquare(squareId)
        config?.let {
            communityName = it.name
        }
        currentState = if (isMainState) Util.d("") else ""
        // Both branches build a CircleMedalPage from the community name, squareId and
        // currentState, which is passed as the tab name.
        return if (isMainState) {
            PageViewInfo(CircleMedalPage(Util.d(""), communityName, squareId, currentState));
        } else {
            PageViewInfo(CircleMedalPage(Util.d(""), communityName, squareId, currentState));
        }
    }

    /**
     * First sets the loading state and hides both follow containers, then picks a path. For
     * example, a non-main page shows the followed container and requests medals for useId without
     * checking follow state.
     */
    fun loadData() {
        // 2 为加载中状态
        binding.loadingWidget.onStateChanged(2)
        checkoutFollowState()
        if (isMainState) {
            if (RepoHelper.isLogined()) {
                loadCircleFollowState()    //查询关注状态，已关注时再查询勋章
            } else {
                // A logged-out viewer on the main page sees the follow prompt, and the load ends
                // without any request.
                checkoutFollowState(false)
                onLoadSuccess()
            }
        } else {
            checkoutFollowState(true)
            loadCircleMedalInfo()
        }
    }

    /**
     * 加载失败
     */
    fun onLoadFail() {
        // After a failure both follow containers are hidden, so only the widget's retry action is
        // left.
        binding.loadingWidget.onStateChanged(8)
        checkoutFollowState()

        val activity: Activity? = activity
        // Only a hosting CircleMedalActivity is told the outcome; any other host is not notified.
        if (activity is CircleMedalActivity) {
            activity.updateDataResult(false)
        }
    }

    /**
     * 加载成功
     */
    fun onLoadSuccess() {
        // 1 为正常显示状态
        binding.loadingWidget.onStateChanged(1)

        val activity: Activity? = activity
        if (activity is CircleMedalActivity) {
            activity.updateDataResult(true)
        }
    }

    /**
     *  解析参数
     */
    fun parseIntent(): Boolean {
        // Missing string arguments become empty, and mainState falls back to the current
        // isMainState, which is false on the first parse.
        arguments?.let {
            squareId = it.getString(Util.d("")) ?: ""
            useId = it.getString(Util.d("")) ?: ""
            initMedalId = it.getString(Util.d("")) ?: ""
            isMainState = it.getBoolean(Util.d(""), isMainState)
            if (isMainState) {//主页使用当前登录用户
                // On the main page the useId that was passed in is ignored.
                useId = RepoHelper.getUid()
            }

            // The arguments are valid when squareId is non-empty and, off the main page, useId is
            // non-empty. The main page passes even if getUid() is empty.
            if (!TextUtils.isEmpty(squareId) && (isMainState || !TextUtils.isEmpty(useId))) {
                // 具体参数校验
                return true
            }
        }
        // For invalid or missing arguments: show a toast, close the host activity and return
        // false, so onActivityCreated skips loading.
        ToastUtil.showToast(context, Util.d(""))
        val activity: Activity? = activity
        activity?.finish()
        return false
    }

    /**
     * Page-log parameter that carries the community name, community id and tab name under the
     * given key.
     */
    class CircleMedalPage(key: String, val community_name: String?, val community_id: String?, val tab_name: String?) : Param(key)
}
