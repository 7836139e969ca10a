/*
 * Shows the outcome of a one-key role bind: once the activity is created, it reads the bind result
 * map from the login-silence role cache and splits the roles into failed and succeeded. Failed
 * roles fill a list whose adapter shares the BindRoleViewModel. For succeeded roles, the game
 * squares are looked up on a new thread, a follow-info event is posted for each one, and the
 * square names fill the subtitle on the main thread. Succeeded app keys are also written into the
 * page's BindRoleSucParam for page logging. The binding must be inflated in onCreateView before
 * initData runs, and the Rx work is held in a CompositeDisposable that onDestroyView disposes.
 */
package com.netease.gl.serviceaccount.role.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.recyclerview.widget.LinearLayoutManager

import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.log.page.view.LogActivity
import com.netease.gl.glbase.ui.rv.ListSpacesItemDecoration
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.CollectionUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.serviceaccount.R
import com.netease.gl.serviceaccount.component.Sdks
import com.netease.gl.serviceaccount.databinding.FragmentOneKeyBindRoleResultBinding
import com.netease.gl.serviceaccount.role.activity.SelectGameActivity
import com.netease.gl.serviceaccount.role.adapter.OneKeyBindFailedResultAdapter
import com.netease.gl.serviceaccount.role.fragment.RoleBindSuccessFragment.BindRoleSucParam
import com.netease.gl.serviceaccount.role.log.BindRoleLogHelper
import com.netease.gl.serviceaccount.role.viewmodel.BindRoleViewModel
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.bean.square.SquareFollowInfo
import com.netease.gl.servicefeed.feed.event.UpdateCircleFollowInfoEvent
import com.netease.gl.serviceim.business.game.interfaces.Role
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.serviceuser.proto.model.LoginSilenceRoleEntity
import com.netease.ps.widget.ViewUtils
import com.netease.xcrash.Util

import io.reactivex.disposables.CompositeDisposable

class OneKeyBindRoleResultFragment : GLFragment() {

    companion object {

        /**
         * Stores the from tag in the arguments under the key built by Util.d; initView reads it
         * back with the same call.
         */
        @JvmStatic
        fun newInstance(from: String): OneKeyBindRoleResultFragment {
            val fragment = OneKeyBindRoleResultFragment()
            fragment.arguments = Bundle().apply {
                putString(Util.d(""), from)
            }
            return fragment
        }
    }

    private lateinit var binding: FragmentOneKeyBindRoleResultBinding
    /**
     * Resolved on first use, which may happen inside autoFollowSquare's background block.
     */
    private val viewModel: BindRoleViewModel by lazy {
        getSharedViewModel(BindRoleViewModel::class.java)
    }

    /**
     * Set only in initView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var from: String
    /**
     * Holds the square lookup subscription so onDestroyView can cancel it.
     */
    private val mDisposables = CompositeDisposable()

    /**
     * A null map returns at once and leaves the layout untouched. For example, {A: RoleEntity to
     * true, B: LoginSilenceRoleEntity to false} gives success [A] and failed [B]. A role whose
     * type doesn't match its flag's list is dropped.
     */
    private fun handleResult(result: Map<Role, Boolean>?) {
        if (result == null) return
        val failedRoleList = mutableListOf<LoginSilenceRoleEntity>()
        val successRoleList = mutableListOf<Role>()
        // The loop variable result shadows the map parameter of the same name.
        for ((role, result) in result) {
            if (!result && role is LoginSilenceRoleEntity) {
                failedRoleList.add(role)
            }

            if (result && role is RoleEntity) {
                successRoleList.add(role)
            }
        }
        // autoFollowSquare only starts async work, so its subtitle update lands after
        // handleFailedView and updatePageParam have run.
        autoFollowSquare(successRoleList)
        handleFailedView(failedRoleList)
        updatePageParam(successRoleList)
    }

    /**
     * 更新绑定结果，用于页面埋点上报
     */
    private fun updatePageParam(data: MutableList<Role>?) {
        // An empty list sets gameName straight from Util.d and skips the loop.
        if (data == null) return
        if (data.isEmpty()) {
            (singlePageInfo.param as BindRoleSucParam).gameName = Util.d("")
        } else {
            var gameName = Util.d("")
            // App keys are added in list order, and the in-between piece is added only when index
            // != size - 1. With three roles, it follows entries 0 and 1 only.
            data.forEachIndexed { index, role ->
                if (role != null) {
                    gameName += "" + role.appKey + ""
                    if (index != data.size - 1) {
                        gameName += ""
                    }
                }
            }
            gameName += ""
            (singlePageInfo.param as BindRoleSucParam).gameName = gameName
        }
    }

    /**
     * 自动关注绑定成功的圈子
     */
    private fun autoFollowSquare(roles: List<Role>) {
        // The block runs on a new thread and its list is delivered on the main thread by
        // observableNewThreadToMain.
        val observable = Rx2Creator.createObservable {
            val needFollowSquareList = mutableListOf<AppConfigEntity>()
            roles.forEach {
                if (it != null) {
                    // A synchronous repository read, which is why this work is off the main
                    // thread.
                    val entity = viewModel.globalRepos.getHomeRepo()
                        .loadGameByAppkeySync(it.appKey)
                    val squareId = entity?.squareId
                    // Roles with no game entry or no squareId are skipped.
                    if (!TextUtils.isEmpty(squareId)) {
                        val square =
                            Sdks.serviceFeedSdk.squareCache().getSquareFromCache(squareId)
                        // Only squares already in the cache and having a name count; nothing is
                        // fetched here.
                        if (square != null && !TextUtils.isEmpty(square.name)) {
                            val info = SquareFollowInfo(Util.d(""))
                            // Posted from the background thread, once per matching role, so two
                            // roles sharing a square post twice; duplicates are removed only for
                            // the subtitle text.
                            EventbusUtil.post(
                                UpdateCircleFollowInfoEvent(
                                    info, square.id
                                )
                            )
                            needFollowSquareList.add(square)
                        }
                    }
                }
            }
            needFollowSquareList
        }.compose(Rx2Schedulers.observableNewThreadToMain())
        // An error is treated as nothing followed, which hides the subtitle.
        val disposable = observable.subscribe({
            handleAutoFollowView(it)
        }, {
            handleAutoFollowView(null)
        })
        mDisposables.add(disposable)
    }

    /**
     * 处理文案
     */
    private fun handleAutoFollowView(autoFollowSquareList: List<AppConfigEntity>?) {
        // Skips view work when the host activity is finishing, because the callback may arrive
        // late.
        if (isActivityFinishing()) return
        if (autoFollowSquareList.isNullOrEmpty()) {
            binding.tvSubTitle.visibility = View.GONE
        } else {
            try {
                binding.tvSubTitle.visibility = View.VISIBLE
                // Keeps each square name in the subtitle once, even if several roles map to it.
                val nameSet = HashSet<String>()
                val builder = StringBuilder(Util.d(""))
                autoFollowSquareList.forEach {
                    if (!TextUtils.isEmpty(it.name) && !nameSet.contains(it.name)) {
                        nameSet.add(it.name)
                        builder.append(it.name)
                        builder.append(Util.d(""))
                    }
                }
                // Trims one character off the end before the closing text is appended.
                builder.delete(builder.length - 1, builder.length)
                binding.tvSubTitle.text = builder.append(Util.d("")).toString()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    private fun handleFailedView(roleEntities: List<LoginSilenceRoleEntity>) {
        if (isActivityFinishing()) return
        if (CollectionUtil.isNoEmpty(roleEntities)) {
            binding.layoutFailed.visibility = View.VISIBLE
            // Spacing of 12dp, converted to pixels for the activity's density.
            binding.recyclerView.addItemDecoration(
                ListSpacesItemDecoration(
                    DisplayUtil.dip2px(
                        activity, 12f
                    ), false, true, true
                )
            )
            binding.recyclerView.layoutManager = LinearLayoutManager(activity)
            // The adapter gets the shared viewModel and this fragment along with the failed roles.
            val adapter =
                OneKeyBindFailedResultAdapter(roleEntities, viewModel, this)
            binding.recyclerView.adapter = adapter
        } else {
            binding.layoutFailed.visibility = View.GONE
        }
    }

    fun initData() {
        // Reads the cached bind result once, from onActivityCreated.
        handleResult(Sdks.serviceUserSdk.loginSilenceRoleCache().bindResult)
    }

    override fun initView() {
        // The !! requires arguments to be set, as newInstance does.
        from = arguments!!.getString(Util.d(""), Util.d(""))
        binding.layoutClose.setOnClickListener { finishActivity() }
        binding.tvContinue.setOnClickListener(object : ViewUtils.OnUnShiveringClickListener() {
            override fun onUnShiveringClick(view: View?) {
                // Logs the click with this page's id before leaving.
                BindRoleLogHelper.clkBindContinue(
                    PageUtils.findPageId(this@OneKeyBindRoleResultFragment), Util.d("")
                )
                // Opens game selection with the same from tag and the value 1, then closes this
                // screen.
                SelectGameActivity.start(this@OneKeyBindRoleResultFragment, from, 1)
                finishActivity()
            }
        })
        // The action button is labelled completed_bind and only logs, then finishes.
        binding.tvAction.text = getString(R.string.completed_bind)
        binding.tvAction.setOnClickListener(object : ViewUtils.OnUnShiveringClickListener() {
            override fun onUnShiveringClick(view: View) {
                BindRoleLogHelper.clkBindContinue(
                    PageUtils.findPageId(this@OneKeyBindRoleResultFragment), Util.d("")
                )
                finishActivity()
            }
        })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initData()
    }

    /**
     * Ignores transit, enter and nextAnim, so entering and leaving both play the same from-bottom
     * animation.
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        return AnimationUtils.loadAnimation(
            context, R.anim.activity_open_from_bottom
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflates with an inflater from context rather than the one passed in, attaching to
        // nothing.
        binding = FragmentOneKeyBindRoleResultBinding.inflate(
            LayoutInflater.from(context), container, false
        )
        return binding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels a pending square lookup so its callback can't touch a destroyed binding.
        if (!mDisposables.isDisposed()) {
            mDisposables.dispose()
        }
    }

    override fun buildPageInfo(): PageViewInfo {
        // Under a LogActivity the page info is copied from it. Otherwise a fresh BindRoleSucParam
        // is built, which updatePageParam later casts to and fills in.
        return if (activity is LogActivity) {
            (activity as LogActivity).copyActivityPageInfo(this)
        } else PageViewInfo(
            BindRoleSucParam(
                Util.d(""), Util.d(""), Util.d(""), Util.d("")
            )
        )
    }
}
