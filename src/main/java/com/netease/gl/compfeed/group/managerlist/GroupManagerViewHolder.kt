/*
 * Renders one group administrator row (avatar, name, privilege badge, follow button) and runs
 * follow and unfollow requests through GroupDetailViewModel. MemberWrap keeps per-row state: the
 * FollowEntity flag is the confirmed state that the button shows, while followed is the intended
 * state, set before a request is sent. A click reads the login state once. Logged-in users follow
 * straight away or confirm an unfollow in an action sheet, and everyone else is sent to login.
 * Both paths call isFollowUser and then the request; followObserver writes the outcome into the
 * flag, clears loading and posts a rebind.
 */
package com.netease.gl.compfeed.group.managerlist

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ItemGroupAdministratorBinding
import com.netease.gl.compfeed.group.GroupDetailViewModel
import com.netease.gl.compfeed.group.log.GroupLogHelper
import com.netease.gl.compfeed.home.activity.HomePageActivity
import com.netease.gl.glbase.dialog.ActionSheetDialog
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.adpter.OnItemClickListener
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.util.GlToastUtil
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.serviceaccount.proto.auth.GLAuthState
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.gl.serviceuser.db.entity.FollowEntity
import com.netease.gl.serviceuser.db.entity.UserInfoEntity
import com.netease.xcrash.Util
import tracking.ViewClickTracker

/**
 * myUid is compared with each row's uid so that the follow button is hidden on the viewer's own
 * row.
 */
class GroupManagerViewHolder(val activity : GLActivity, val binding: ItemGroupAdministratorBinding, val viewModel: GroupDetailViewModel, private val myUid: String) : BaseViewHolder<GroupManagerViewHolder.MemberWrap>(binding.root) {

    companion object {
        @JvmStatic
        fun create(parent: ViewGroup?, activity: GLActivity, viewModel: GroupDetailViewModel, myUid: String): GroupManagerViewHolder {
            // attachToRoot is false because the RecyclerView attaches the item view itself.
            val binding = DataBindingUtil.inflate<ItemGroupAdministratorBinding>(LayoutInflater.from(activity), R.layout.item_group_administrator, parent, false)
            return GroupManagerViewHolder(activity, binding, viewModel, myUid)
        }
    }

    /**
     * Assigned in onBindViewHolder; follow, unFollow, followObserver and refreshTask all read it,
     * so any of them running before the first bind would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var data: MemberWrap
    private var payloads: List<Any>? = null

    /**
     * Row model wrapping a user plus follow state; loading stays null until the first request
     * starts.
     */
    class MemberWrap(var userInfoEntity: UserInfoEntity?, followEntity: FollowEntity?) {
        var followEntity: FollowEntity? = followEntity
        var followed: Boolean? = null
        var beingFollowed: Boolean? = null
        var loading: Boolean? = null


        init {
            if (followEntity == null) {
                // With no stored relation, a fresh FollowEntity is built from the current account
                // uid to this row's uid, so followEntity is non-null after construction.
                this.followEntity = FollowEntity.build(RepoHelper.getUid(), userInfoEntity?.uid)
            }
            setFollowInfo(this.followEntity)
        }

        fun setFollowInfo(followEntity: FollowEntity?) {
            this.followEntity = followEntity
            beingFollowed = followEntity?.isEachFollow()
            // followed is true only when flag is exactly 1L; a null entity or any other flag gives
            // false.
            followed = followEntity != null && followEntity.flag == 1L
        }

        fun getFollowInfo(): FollowEntity? {
            return followEntity
        }

        fun isLoading(): Boolean? {
            return loading
        }

        fun asDone(){
            loading = false
        }

        fun asLoading(){
            loading = true
        }

        fun follow(){
            followed = true
        }

        fun unfollow(){
            followed = false
        }
    }

    private val followObserver = Observer<GLProtoResult?> { t ->
        if (t != null) {
            if (!t.isSuccess()) {
                if (!TextUtils.isEmpty(t.getMessage())) {
                    GlToastUtil.showFailToast(context, t.getMessage(),GlToastUtil.NO_NETWORK)
                } else {
                    GlToastUtil.showActionFailToast(context)
                }
            } else {
                // Example: follow() sets followed to true, and on success the flag becomes 1L, so
                // the rebind shows the followed look. On failure the flag keeps its old value, so
                // the rebind shows the previous state again.
                data.followEntity!!.flag = if (data.followed == true) 1L else 0L
            }
            // Loading is cleared after both success and failure; a null result is ignored and
            // leaves loading set.
            data.asDone()
            refresh()
        }
    }


    private fun follow() {
        val userInfoEntity = data.userInfoEntity ?: return
        data.asLoading()
        data.follow()
        val uid: String = userInfoEntity.uid!!
        // The follow request is sent only after isFollowUser emits a non-null value and the row
        // still has a user; the emitted value is otherwise unused.
        viewModel.isFollowUser(uid).observe(activity) { returnCode ->
            if (returnCode != null && data.userInfoEntity != null) {
                viewModel.requestFollowUser(uid).observe(activity, followObserver)
            }
        }
    }

    private fun unFollow() {
        data.asLoading()
        data.unfollow()
        val uid: String = data.userInfoEntity?.uid ?:return
        viewModel.isFollowUser(uid).observe(activity) { returnCode ->
            data.beingFollowed = returnCode
            viewModel.requestUnfollowUser(uid).observe(activity, followObserver)
        }
    }

    // Drops a pending rebind so that only one runs
    private fun refresh() {
        itemView.removeCallbacks(refreshTask)
        itemView.post(refreshTask)

    }

    /**
     * Rebinds with the same row and the payloads saved at the last bind.
     */
    private val refreshTask = Runnable { bindData(data, payloads) }

    private fun setFollowState(isFollowed: Boolean) {
        // A followed state is drawn at half opacity and a not-followed state at full opacity.
        val alpha = if (isFollowed) 0.5f else 1.0f
        binding.tvFollow.setAlpha(alpha)
        binding.tvFollow.setText(if (isFollowed) Util.d("") else Util.d(""))
    }


    private fun showUnFollowDialog(context: Context): LiveData<Boolean> {
        val ld = MutableLiveData<Boolean>()
        val dialog = ActionSheetDialog(context)
        // Action ids: 1 confirms the unfollow and 0 cancels; onClick maps them to true and false.
        dialog.addAction(1, context.getString(R.string.sure_unfollow))
        dialog.addAction(0, context.getString(R.string.cancel))
        dialog.setOnItemClickListener(object : OnItemClickListener<ActionSheetDialog.ActionItem> {
            override fun onLongClick(v: View, pos: Int, data: ActionSheetDialog.ActionItem): Boolean {
                return false
            }

            override fun onClick(v: View, pos: Int, data: ActionSheetDialog.ActionItem) {
                when (data.action) {
                    0 -> {
                        dialog.dismiss()
                        // postValue hands the choice to the caller's observer on the main thread;
                        // that observer is bound to the activity lifecycle.
                        ld.postValue(false)
                    }
                    1 -> {
                        dialog.dismiss()
                        ld.postValue(true)
                    }
                }
            }
        })
        dialog.show()
        return ld
    }

    override fun findViews() {

    }

    override fun onBindViewHolder(data: MemberWrap, payloads: List<Any>?) {
        this.data = data
        this.payloads = payloads
        val userInfoEntity = data.userInfoEntity
        GLImageLoader.build(binding.avatar).displayAvatar(userInfoEntity?.icon).into(binding.avatar)
        binding.tvUserName.text = Sdks.serviceFeedSdk.feedUtil().getUserNameCompat(userInfoEntity)
        val url = Sdks.serviceUserSdk.privilegeHelper().getIcon(userInfoEntity) ?: ""
        if (TextUtils.isEmpty(url)) {
            binding.avatarPrivilege.setImageDrawable(null)
        } else {
            Sdks.serviceMediaSdk.glImageLoaderForBusiness().displayPrivilegeHeadNoNos(binding.avatarPrivilege, url)
        }
        if (TextUtils.equals(myUid, userInfoEntity?.uid)) {
            // INVISIBLE rather than GONE keeps the button's space, so the row layout matches the
            // other rows.
            binding.tvFollow.visibility = View.INVISIBLE
        } else {
            binding.tvFollow.visibility = View.VISIBLE
            // The selected flag mirrors the confirmed follow state; the click handler reads it to
            // choose between unfollow and follow.
            binding.tvFollow.isSelected =  data.followEntity?.flag == 1L
            setFollowState(data.followEntity?.flag == 1L)
        }
        binding.rlInfo.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View) {
                ViewClickTracker.trackClick(v)
                data.userInfoEntity?.let{GroupLogHelper.clkEnterUserPage(PageUtils.findPageId(activity),"", it.uid)}
                HomePageActivity.start(context, data.userInfoEntity?.uid.orEmpty())
            }
        })
        binding.tvFollow.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                ViewClickTracker.trackClick(view)
                val auth = RepoHelper.getAuthRepo()
                if (auth != null) {
                    val authState = auth.getAuthState()
                    // observeForever with removal on the first callback reads the current login
                    // state exactly once per click, without tying the read to a lifecycle owner.
                    authState.observeForever(object : Observer<GLAuthState<*>?> {
                        override fun onChanged(loginState: GLAuthState<*>?) {
                            authState.removeObserver(this)
                            if (loginState != null && loginState.state == GLAuthState.State.Auth) {
                                if (view.isSelected) {
                                    showUnFollowDialog(context).observe(activity, object : Observer<Boolean?> {
                                        override fun onChanged(b: Boolean?) {
                                            // Only the confirm action (true) starts an unfollow;
                                            // cancel just closes the sheet.
                                            if (b!!) {
                                                unFollow()
                                            }
                                        }
                                    })
                                } else {
                                    data.userInfoEntity?.uid?.let {
                                        GroupLogHelper.clkFollowUser(PageUtils.findPageId(activity),it)
                                    }
                                    follow()
                                }
                            } else {
                                // A null state or any state other than Auth opens the login screen
                                // instead of changing the follow state.
                                Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(context))
                            }
                        }
                    })
                }
            }
        })

    }
}
