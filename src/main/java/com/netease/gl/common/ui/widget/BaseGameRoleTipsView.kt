/*
 * Shows a dismissible tip in a chat room for a game role, offering to follow the role's user when
 * one is given or to invite otherwise. show checks a per-role preference flag keyed by app key,
 * server and role. If it may show, it stores the activity, entities and view model and builds the
 * layout once through the subclass hooks. Follow, invite and cancel then read those fields. Invite
 * and cancel set the flag, so later show calls for that role do nothing, while a successful follow
 * only hides the view.
 */
package com.netease.gl.common.ui.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.netease.gl.api.NimUIKit
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.network.NetworkUtil
import com.netease.gl.im.R
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity
import com.netease.gl.serviceim.preference.UserPreferences
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.gl.serviceuser.db.entity.UserInfoEntity
import com.netease.gl.session.game.viewmodel.GameMessageViewModel
import com.netease.xcrash.Util

/**
 * Game Role tips view is for display in chat room.
 */
abstract class BaseGameRoleTipsView : FrameLayout, View.OnClickListener {
    var chatRoleEntity: ChatRoleEntity? = null

    var userInfoEntity: UserInfoEntity? = null
    var activity: FragmentActivity? = null
    var viewModel: GameMessageViewModel? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    }

    /**
     * Called from show only while the view has no children, so the layout is inflated once per
     * view.
     */
    abstract fun inflateLayout()

    abstract fun setupClickListeners()

    /**
     * Called on every show that passes the flag check, after the fields have been updated.
     */
    abstract fun updateUI()

    fun getKey(data: ChatRoleEntity): String {
        return getKey(data.appKey, data.server, data.role)
    }

    fun getKey(appKey: String, server: String, role: String): String {
        // For appKey "a", server "s1" and role "r" the key is "a:s1:r". The preference name is the
        // prefix from Util.d("") followed by this key.
        return "$appKey:$server:$role"
    }

    /**
     * Does nothing when no user or activity is set. The observer is tied to the activity's
     * lifecycle.
     */
    fun performFollow() {
        userInfoEntity?.let { user ->
            val activity = activity ?: return
            viewModel?.follow(user.uid)?.observe(activity) { result: GLProtoResult? ->
                if (result != null && result.isSuccess) {
                    visibility = GONE
                    ToastUtil.showToast(
                            context,
                            AppProfile.getContext().getString(R.string.serviceuikit_game_role_tips_view_focus_on_each_other_successfully)
                    )
                } else {
                    // The network check comes first, so when offline the settings message is shown
                    // even if the result carries its own message.
                    val msg = when (true) {
                        !NetworkUtil.isNetAvailable(context) -> AppProfile.getContext().getString(R.string.serviceuikit_game_role_tips_view_unopened_network__please_go_to_settings)
                        !TextUtils.isEmpty(result?.message) -> result?.message
                        else -> context.getString(R.string.follow_fail)
                    }
                    ToastUtil.showToast(context, msg)
                }
            }
        }
    }

    fun performInvite() {
        viewModel?.performInviate()
        chatRoleEntity?.let {
            UserPreferences.saveBoolean(Util.d("") + getKey(it), true)
        }
        visibility = GONE
    }

    fun handleFollowClick() {
        if (userInfoEntity != null) {
            performFollow()
        } else {
            performInvite()
        }
    }

    fun handleCancelClick() {
        chatRoleEntity?.let {
            if (userInfoEntity != null) {
                UserPreferences.saveBoolean(Util.d("") + getKey(it), true)
            } else {
                UserPreferences.saveBoolean(Util.d("") + getKey(it), true)
            }
        }
        visibility = GONE
    }

    fun show(
            activity: FragmentActivity,
            chatRoleEntity: ChatRoleEntity?,
            userInfoEntity: UserInfoEntity?,
            viewModel: GameMessageViewModel
    ) {
        // A null role gives false, so nothing is shown or stored without a role.
        val isEnabled = chatRoleEntity?.let { role ->
            if (userInfoEntity != null) {
                !UserPreferences.getBoolean(Util.d("") + getKey(role), false)
            } else {
                !UserPreferences.getBoolean(Util.d("") + getKey(role), false)
            }
        } ?: false
        if (isEnabled) {
            // hide self.
            if (userInfoEntity?.uid != null && userInfoEntity.uid == NimUIKit.getAccount()) {
                // Returns before any field is stored, so the view keeps its earlier state.
                return
            }
            this.activity = activity
            this.chatRoleEntity = chatRoleEntity
            this.userInfoEntity = userInfoEntity
            this.viewModel = viewModel
            // Later shows skip inflation and listener setup and only refresh through updateUI.
            if (childCount == 0) {
                inflateLayout()
                setupClickListeners()
            }
            updateUI()

            visibility = VISIBLE
        }
    }


}
