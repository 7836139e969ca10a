/*
 * Shows another user's or the signed-in user's profile card in a dialog, with a game role card for
 * one game role. `instance` packs the role and uid into the arguments, and `onCreate` reads them
 * back. `onViewCreated` wires the views, then watches the signed-in user's info: the same uid
 * binds straight away, while any other uid is first fetched through the user SDK and then bound.
 * `bindView` fills the header and calls `bindRoleView`, which asks the view model for the role
 * card and shows it, an unbound mask, or a failure state. Follow state comes from the follow repo
 * and from `FeedGameCardFollowObserver`, and both refresh the button through `updateFollowBtn`.
 */
package com.netease.gl.compfeed.feed.gamecard

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.netease.gl.business.chatroom.utils.GameRoleCardLogHelper
import com.netease.gl.business.chatroom.viewmodel.ChatroomUserInfoViewModel
import com.netease.gl.common.ui.widget.ChatroomUserRoleInfoView
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.im.databinding.FragmentGameCardUserInfoDialogBinding
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.SkinUtils
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.parseToColor
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.helper.GameCardBackgroundHelper
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.log.LogDialogFragment
import com.netease.gl.service.base.widget.lightdialog.LightDialogDragHelper
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.serviceuser.proto.model.UserInfo
import com.netease.gl.serviceim.business.chatroom.model.ChatRoomCardDisplayEntity
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util
import io.reactivex.disposables.Disposable
import java.util.ArrayList

/**
 * Acts as the click listener for the close button, home page, message, follow, intro views and
 * root, all registered in `initView`.
 */
class FeedGameCardDialogFragment : LogDialogFragment(), View.OnClickListener {
    var binding: FragmentGameCardUserInfoDialogBinding? = null
    /**
     * Only read here, as the first argument of every role-card log call; it is not assigned inside
     * this class.
     */
    var fragment : GLFragment? = null
    /**
     * The profile being shown; while it is null, `bindView` leaves the header and role card
     * untouched.
     */
    var userInfo: UserInfo? = null
    private var uid: String? = null
    private var roleEntity: RoleEntity? = null
    /**
     * True when the dialog's uid equals the signed-in user's uid; it picks which state group and
     * texts are shown.
     */
    private var isSubjective = false
    var isFollowed = false
    private var gameInfo: GameInfoEntity? = null
    /**
     * Set once a role-card result has been logged, so that `dismiss` does not log a second
     * exposure.
     */
    private var hasLogExpo = false
    /**
     * Holds the user-info query subscriptions so `onDestroy` can dispose them; each emission for
     * another user's uid adds one.
     */
    private val disposableList: MutableList<Disposable> = ArrayList()
    /**
     * Scoped to this fragment and shared by `clRoleInfo` and `bindRoleView`, so both see the same
     * role data.
     */
    private val viewModel: ChatroomUserInfoViewModel by lazy {
        ViewModelProvider(this).get(ChatroomUserInfoViewModel::class.java)
    }

    private var showRole:Boolean = true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (activity == null) {
            dismiss()
        }
        // `setStyle` has to run before the dialog is built, which is why it sits in `onCreate`.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialog_chat_room_user_info)
        parseIntent()
    }

    /**
     * Reads back the uid and role stored by `instance`; with no arguments, both stay null.
     */
    private fun parseIntent() {
        val bundle = arguments
        if (bundle != null) {
            uid = bundle.getString(Util.d(""))
            roleEntity = bundle.getSerializable(Util.d("")) as RoleEntity
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentGameCardUserInfoDialogBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * Views are wired before loading starts, because the data callbacks write straight into the
     * binding.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView()
        initData()
    }

    private fun initView() {
        // The binding is non-null only between `onCreateView` and `onDestroyView`, so this relies
        // on being called in that window.
        val binding = binding!!
        binding.clRoleInfo.setLifecycleOwner(this)
        binding.clRoleInfo.setViewModel(viewModel)
        binding.tvName.getPaint().setFakeBoldText(false)
        binding.ivCloseBtn.setOnClickListener(this)
        binding.llMyHomePage.setOnClickListener(this)
        binding.tvHomePage.setOnClickListener(this)
        binding.tvMessage.setOnClickListener(this)
        binding.tvFollow.setOnClickListener(this)
        binding.viewIntroMask.setOnClickListener(this)
        binding.layoutIntro.setOnClickListener(this)
        binding.root.setOnClickListener(this)
        // Dragging the toolbar moves the root view; the dismiss callback goes through this class's
        // `dismiss`, so the fallback exposure log still runs.
        LightDialogDragHelper(binding.toolbar, binding.root).setOnDismissListener { dismiss() }
        // Converts 12 dp to pixels for the value and tag text of the role view; at density 3 this
        // is 36 px.
        binding.clRoleInfo.setValueAndTagTvTextSizePx(
            DisplayUtil.dip2px(
                context,
                12f
            )
        )
        // Every click callback makes the same log call, with the current card info and role; only
        // the final tag argument differs.
        binding.clRoleInfo.setLogClick(object : ChatroomUserRoleInfoView.LogClick {
            override fun clkBindRole(btnText: String?, cardData: ChatRoomCardDisplayEntity?) {
                GameRoleCardLogHelper.logClkPersonalBadgeCardForFeedDialog(
                    fragment,
                    context,
                    this@FeedGameCardDialogFragment.binding?.clRoleInfo?.getCardInfo(),roleEntity ,Util.d("")
                )
            }

            override fun clkCopyId(btnText: String?, cardData: ChatRoomCardDisplayEntity?) {
                GameRoleCardLogHelper.logClkPersonalBadgeCardForFeedDialog(
                    fragment,
                    context,
                    this@FeedGameCardDialogFragment.binding?.clRoleInfo?.getCardInfo(),
                    roleEntity, Util.d("")
                )
            }

            override fun clkCopyRoleName(btnText: String?, cardData: ChatRoomCardDisplayEntity?) {
                GameRoleCardLogHelper.logClkPersonalBadgeCardForFeedDialog(
                    fragment,
                    context,
                    this@FeedGameCardDialogFragment.binding?.clRoleInfo?.getCardInfo(), roleEntity, Util.d("")
                )
            }

            override fun clkChangeRole(btnText: String?, cardData: ChatRoomCardDisplayEntity?) {
                GameRoleCardLogHelper.logClkPersonalBadgeCardForFeedDialog(
                    fragment,
                    context,
                    this@FeedGameCardDialogFragment.binding?.clRoleInfo?.getCardInfo(), roleEntity, Util.d("")
                )
            }

            override fun clkAddGameFriend(btnText: String?, cardData: ChatRoomCardDisplayEntity?) {
                GameRoleCardLogHelper.logClkPersonalBadgeCardForFeedDialog(
                    fragment,
                    context,
                    this@FeedGameCardDialogFragment.binding?.clRoleInfo?.getCardInfo(), roleEntity, Util.d("")
                )
            }
        })
    }

    /**
     * Hands the role's app key and the uid to the role view after the views exist; the lifecycle
     * owner and view model are set again here too.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val binding = binding!!
        binding.clRoleInfo.setLifecycleOwner(this)
        binding.clRoleInfo.setViewModel(viewModel)
        binding.clRoleInfo.setAppKey(roleEntity?.appKey)
        binding.clRoleInfo.setUid(uid)
    }

    private fun initData() {
        RepoHelper.getUserRepos()?.getUInfoRepo()?.getMyUserInfo()
            ?.observe(viewLifecycleOwner, Observer { userInfo: UserInfo? ->
                if (userInfo?.uid == uid) {
                    isSubjective = true
                    showRole = true
                    this.userInfo = userInfo
                    binding?.clRoleInfo?.setSubjective(isSubjective)
                    bindView()
                } else {
                    isSubjective = false
                    binding?.clRoleInfo?.setSubjective(isSubjective)
                    disposableList.add(
                        Sdks.serviceUserSdk
                            .queryUserInfo(uid)
                            .compose(Rx2Schedulers.observableIoToMain())
                            .subscribe({
                                // `it.data` may be null, in which case `bindView` draws nothing.
                                this.userInfo = it.data
                                bindView()
                            }, {
                                // On a failed query the profile is cleared, so `bindView` skips
                                // all content rather than showing stale data.
                                this.userInfo = null
                                bindView()
                            })
                    )
                }
            })
        // A null follow value counts as not followed.
        RepoHelper.getFollowRepo().isFollowed(uid).observe(viewLifecycleOwner) {
            this.isFollowed = it == true
            updateFollowBtn()
        }
    }

    /**
     * Does nothing until a profile is loaded. The background config is chosen by the role's game
     * app key and the user's gender; with no config, a bundled image and a transparent blur layer
     * are used instead.
     */
    internal fun bindView() {
        val binding = binding!!
        if (userInfo != null) {
            val config = GameCardBackgroundHelper.getSubGameCardBackgroundConfig(
                roleEntity?.appKey, userInfo?.uinfo?.gender)
            if (config != null) {
                GLImageLoader.build(binding.ivTopBg).displayImage(config.background)
                    .into(binding.ivTopBg)
                binding.ivTopBgBlur.visibility = View.VISIBLE
                // SRC_ATOP paints the config colour only over the blur drawable's opaque pixels,
                // so the drawable keeps its shape while taking the colour.
                if (!TextUtils.isEmpty(config.bgColor)) {
                    binding.ivTopBgBlur.background.colorFilter = PorterDuffColorFilter(
                        config.bgColor.parseToColor(), PorterDuff.Mode.SRC_ATOP)
                }
            } else {
                GLImageLoader.build(binding.ivTopBg)
                    .options()
                    .load(R.drawable.ic_game_card_dialog)
                    .into(binding.ivTopBg)
                binding.ivTopBgBlur.setBackgroundColor(resources.getColor(R.color.transparent))
            }
            // Exactly one of the two state groups is visible: the own-profile group, or the
            // other-user group.
            if (isSubjective) {
                binding.tvName.text = Util.d("")
                binding.groupSubjectiveState.visibility = View.VISIBLE
                binding.groupObjectiveState.visibility = View.GONE
            } else {
                // The display name comes from the feed SDK's compat helper, with a fixed suffix
                // appended.
                binding.tvName.text = Sdks.serviceFeedSdk
                    .feedUtil().getUserNameCompat(userInfo?.uinfo) + Util.d("")
                binding.groupSubjectiveState.visibility = View.GONE
                binding.groupObjectiveState.visibility = View.VISIBLE
            }
            GLImageLoader.build(binding.ivAvatar).displayAvatar(userInfo?.uinfo?.icon)
                .into(binding.ivAvatar)
            binding.clRoleInfo.setGame(roleEntity?.appKey)
            // The role card is requested again on every `bindView`, so each profile emission
            // triggers a fresh role request.
            bindRoleView()
        }
    }

    /**
     * Missing role fields are sent as empty strings. The loading state is set once the observer is
     * registered, and a later result replaces it.
     */
    private fun bindRoleView() {
        viewModel.getUserRoleInfo(
            uid!!, "", roleEntity?.appKey ?: "",
            roleEntity?.server ?: "", roleEntity?.roleId ?: ""
        ).observe(viewLifecycleOwner, Observer { result: GLResult<ChatRoomCardDisplayEntity?> ->
            if (result.isSuccess) {
                // A card invisible status of 0 means the role card can be shown
                if (result.specific != null && result.specific!!.cardInvisibleStatus != null
                    && result.specific!!.cardInvisibleStatus == 0) {
                    binding?.clRoleInfo?.showRoleInfo(result.specific!!)
                } else {
                    // A null status or any non-zero status shows the unbound mask, with the role's
                    // own icon as the avatar.
                    showUnBindRole()
                    binding?.clRoleInfo?.showAvatar(roleEntity?.icon)
                }
            } else {
                // A failed request shows the role view's failure state; no mask is drawn.
                binding?.clRoleInfo?.showRoleLoadFail()
            }
            // The exposure is logged on every result, with the status as text or a fixed fallback
            // tag when there is no status.
            GameRoleCardLogHelper.logExposurePersonalBadgeCardForFeedDialog(
                fragment,
                context,
                binding?.clRoleInfo?.getCardInfo(), roleEntity,
                result.specific?.cardInvisibleStatus?.toString() ?: Util.d("")
            )
            hasLogExpo = true
        })
        binding?.clRoleInfo?.showRoleLoading()
    }

    private fun showUnBindRole() {
        val binding = binding
        if (binding != null) {
            binding.rivRoleMask.visibility = View.VISIBLE
            binding.rivRoleMask.d(binding.layoutIntro)
                .e(dialog?.window?.decorView?.background).b(4f)
            binding.rivRoleMask.background = SkinUtils.getDrawable(
                context, com.netease.gl.im.R.drawable.sh_game_role_mask)
            // Clipping to the background outline makes the mask take the shape of the
            // `sh_game_role_mask` drawable.
            binding.rivRoleMask.outlineProvider = ViewOutlineProvider.BACKGROUND
            binding.rivRoleMask.setClipToOutline(true)
            // Only the signed-in user's own card replaces the unbound tip text.
            if (isSubjective) {
                binding.tvUnbindRoleTip.text = Util.d("")
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The window animations are applied in `onStart`, once the dialog's window exists.
        dialog?.window?.setWindowAnimations(R.style.dialog_chat_room_user_info)
    }

    override fun onResume() {
        super.onResume()
        val decorView = dialog?.window?.decorView
        // The flag is assigned, not combined, so it replaces any other system UI flags on the
        // decor view and leaves only dark status-bar icons.
        decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    /**
     * Called by the follow LiveData and by `FeedGameCardFollowObserver`. A followed state shows
     * the followed icon at half opacity; otherwise the add icon is shown at full opacity.
     */
    internal fun updateFollowBtn() {
        if (isFollowed) {
            binding?.tvFollow?.text = Util.d("")
            binding?.tvFollow?.setCompoundDrawablesWithIntrinsicBounds(
                context?.getDrawable(R.drawable.ic_feed_game_card_followed), null, null, null)
            binding?.tvFollow?.alpha = 0.5f
        } else {
            binding?.tvFollow?.text = Util.d("")
            binding?.tvFollow?.setCompoundDrawablesWithIntrinsicBounds(
                context?.getDrawable(R.drawable.ic_feed_game_card_follow_add), null, null, null)
            binding?.tvFollow?.alpha = 1f
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * If no role-card result has arrived, for example when the dialog closes during loading or
     * before the profile loads, an exposure is logged here with a null status.
     */
    override fun dismiss() {
        super.dismiss()
        // Log the exposure here if the role card result never arrived
        if (!hasLogExpo) {
            GameRoleCardLogHelper.logExposurePersonalBadgeCardForFeedDialog(
                fragment,
                context,
                binding?.clRoleInfo?.getCardInfo(), roleEntity, null
            )
        }
    }

    /**
     * Disposes every pending user-info query so its callbacks no longer run, then empties the
     * list.
     */
    override fun onDestroy() {
        super.onDestroy()
        for (disposable in disposableList) {
            if (!disposable.isDisposed) {
                disposable.dispose()
            }
        }
        disposableList.clear()
    }

    override fun onClick(v: View) {
        when (v.id) {
        }
    }

    companion object {
        private const val KEY_ROLE = ""
        private const val KEY_UID = "uid"

        /**
         * Builds the dialog with the role stored as a Serializable and the uid as a string, both
         * under keys that `parseIntent` reads back.
         */
        @JvmStatic
        fun instance(roleEntity: RoleEntity, uid: String): FeedGameCardDialogFragment {
            val fragment = FeedGameCardDialogFragment()
            val args = Bundle()
            args.putSerializable(Util.d(""), roleEntity)
            args.putString(Util.d(""),uid)
            fragment.arguments = args
            return fragment
        }
    }
}
