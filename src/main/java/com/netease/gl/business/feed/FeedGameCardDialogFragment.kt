/*
 * Shows a dialog with a user's profile header and one game role card. onCreate reads the
 * RoleEntity and uid from the arguments, and onViewCreated wires the clicks and then starts
 * initData. initData watches the logged-in user's info to choose the own-profile ("subjective") or
 * other-user state, and fetches the other user's info when needed; both paths end in bindView,
 * which draws the header and asks ChatroomUserInfoViewModel for the role card. The follow state
 * comes from a separate repo observer, exposure is logged once when a role result arrives or else
 * on dismiss, and Rx subscriptions are kept until onDestroy.
 */
package com.netease.gl.business.feed

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.netease.gl.ImSdks
import com.netease.gl.api.NimUIKit
import com.netease.gl.business.chatroom.utils.GameRoleCardLogHelper
import com.netease.gl.business.chatroom.viewmodel.ChatroomUserInfoViewModel
import com.netease.gl.common.ui.widget.ChatroomUserRoleInfoView
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.SkinUtils
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.im.R
import com.netease.gl.im.databinding.FragmentGameCardUserInfoDialogBinding
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.parseToColor
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.helper.RecentContactIdentityAuthHelper
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.log.LogDialogFragment
import com.netease.gl.service.base.widget.lightdialog.LightDialogDragHelper
import com.netease.gl.service.sdk.base.model.SubGameCardBackgroundConfig
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.serviceim.business.chatroom.model.ChatRoomCardDisplayEntity
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.serviceim.sdk.Sdks
import com.netease.gl.serviceuser.proto.model.UserInfo
import com.netease.xcrash.Util

import tracking.ViewClickTracker

import io.reactivex.disposables.Disposable

//带战绩卡片的用户信息展示页
class FeedGameCardDialogFragment: LogDialogFragment(), View.OnClickListener {
    /**
     * Inflated in onCreateView; initView, bindView, onActivityCreated and onClick dereference it
     * with !!, so they rely on the view having been created.
     */
    var binding: FragmentGameCardUserInfoDialogBinding? = null
    /**
     * Host fragment given through setFragment; used only as the first argument of the
     * GameRoleCardLogHelper logging calls.
     */
    private var fragment: GLFragment? = null
    private var uid: String? = null
    /**
     * Set by initData, either to the logged-in user's own info or to the queried info; null after
     * a failed query, and bindView then draws nothing.
     */
    private var userInfo: UserInfo? = null
    private var gameInfo: GameInfoEntity? = null
    private var roleEntity: RoleEntity? = null
    /**
     * Lazily scoped to this fragment and handed to clRoleInfo in initView and onActivityCreated,
     * so the role view and bindRoleView work on the same instance.
     */
    private val viewModel: ChatroomUserInfoViewModel by lazy {
        ViewModelProvider(this).get(ChatroomUserInfoViewModel::class.java)
    }
    /**
     * Kept in sync by the follow-repo observer and by a successful follow; drives updateFollowBtn
     * and decides whether tapping follow sends a request or only shows a toast.
     */
    private var isFollowed = false
    //是否是主态
    private var isSubjective = false
    private var showRole = true
    /**
     * Set after the first role result has logged exposure; dismiss checks it so exposure is still
     * logged, with a null status, if no result arrived.
     */
    private var hasLogExpo = false

    /**
     * Holds the user-info query subscriptions that onDestroy disposes.
     */
    private val disposableList = ArrayList<Disposable>()

    /**
     * Requests the role card for uid and the RoleEntity's appKey, server and roleId, with empty
     * strings for any missing RoleEntity fields. The LiveData is observed on viewLifecycleOwner,
     * and the loading state stays until a result is delivered.
     */
    private fun bindRoleView(){
        val roleInfoResuleLD =  viewModel.getUserRoleInfo(uid!!, "", roleEntity?.appKey?:"", roleEntity?.server?:"", roleEntity?.roleId?:"")

        roleInfoResuleLD.observe(viewLifecycleOwner, Observer { result ->
            if(result.isSuccess){
                val cardInfo = result.specific as ChatRoomCardDisplayEntity?
                if(cardInfo != null && cardInfo.cardInvisibleStatus == 0){
                    binding?.clRoleInfo?.showRoleInfo(cardInfo)
                }else{
                    showUnBindRole()
                    binding?.clRoleInfo?.showAvatar(roleEntity?.icon)
                }
            }else{
                // A failed request shows the load-failure state, but the exposure below is still
                // logged.
                binding?.clRoleInfo?.showRoleLoadFail()
            }
            // Logged on every emission, with the card's cardInvisibleStatus as a string; when the
            // result holds no card, the fallback string is passed instead.
            GameRoleCardLogHelper.logExposurePersonalBadgeCardForFeedDialog(fragment, context, binding?.clRoleInfo?.cardInfo, roleEntity, (result.specific as ChatRoomCardDisplayEntity?)?.cardInvisibleStatus?.toString() ?: Util.d(""))
            hasLogExpo = true
        })
        binding?.clRoleInfo?.showRoleLoading()
    }

    //显示角色
    private fun bindView(){
        // Does nothing when userInfo is null, for example after a failed query, so in that case
        // the role card is never requested.
        binding!!.run {
            if(userInfo != null) {
                //设置背景
                val config: SubGameCardBackgroundConfig? = Sdks.serviceBaseSdk.gameCardBackGroundHelper().getSubGameCardBackgroundConfig(roleEntity?.appKey, userInfo?.uinfo?.gender)
                // The background config is looked up by the role's appKey and the user's gender.
                // With a config, a remote image is shown and the blur layer is tinted; without
                // one, a local drawable is shown and the blur layer is made transparent.
                if(config != null){
                    GLImageLoader.build(ivTopBg).displayImage(config.background).into(ivTopBg)
                    ivTopBgBlur.visibility = View.VISIBLE
                    if(!TextUtils.isEmpty(config.bgColor)){
                        val drawable = ivTopBgBlur.background
                        // SRC_ATOP keeps the existing background's shape and alpha and replaces
                        // only its colour with bgColor.
                        drawable.colorFilter = PorterDuffColorFilter(config.bgColor.parseToColor(), PorterDuff.Mode.SRC_ATOP)
                    }
                }else{
                    GLImageLoader.build(ivTopBg).options().load(R.drawable.ic_game_card_dialog).into(ivTopBg)
                    ivTopBgBlur.setBackgroundColor(resources.getColor(R.color.transparent))
                }
                // The own profile shows the subjective view group and the other-user profile shows
                // the objective one; each branch hides the other group.
                if(isSubjective){
                    tvName.text = Util.d("")
                    groupSubjectiveState.visibility = View.VISIBLE
                    groupObjectiveState.visibility = View.GONE
                }else{
                    tvName.text = "${ImSdks.serviceFeedSdk.feedUtil().getUserNameCompat(userInfo?.uinfo)}${Util.d("")}"
                    groupSubjectiveState.visibility = View.GONE
                    groupObjectiveState.visibility = View.VISIBLE
                }

                GLImageLoader.build(ivAvatar).displayAvatar(userInfo?.uinfo?.icon).into(ivAvatar)

                // The game is set on the role view before bindRoleView so the card is drawn for
                // the right appKey.
                clRoleInfo?.setGame(roleEntity?.appKey)
                bindRoleView()
            }
        }
    }

    /**
     * Every emission of the own-user LiveData repeats the whole branch below, so bindView, and
     * with it bindRoleView, can run more than once.
     */
    private fun initData(){
        RepoHelper.getUserRepos()?.uInfoRepo?.myUserInfo?.observe(viewLifecycleOwner, Observer<Any?> { info ->
            val user = info as? UserInfo
            // Example: with own uid "a" and dialog uid "b", this goes to the else branch and
            // queries "b". A null own info only matches when uid is null too.
            if(user?.uid == uid){
                isSubjective = true
                showRole = true
                userInfo = user
                binding?.clRoleInfo?.isSubjective = isSubjective
                bindView()
            }else{
                isSubjective = false
                binding?.clRoleInfo?.isSubjective = isSubjective
                // The query runs on the IO scheduler and delivers on the main thread; an error
                // clears userInfo, so bindView leaves the header unfilled.
                val disposable = ImSdks.serviceUserSdk.queryUserInfo(uid.orEmpty()).compose(Rx2Schedulers.observableIoToMain()).subscribe({
                    userInfo = it.data as UserInfo?
                    bindView()
                }, {
                    userInfo = null
                    bindView()
                })
                disposableList.add(disposable)
            }
        })

        //是否已关注
        RepoHelper.getFollowRepo()?.isFollowed(uid)?.observe(viewLifecycleOwner, Observer {
            // Maps a null value to not followed.
            isFollowed = it == true
            updateFollowBtn()
        })
    }

    /**
     * Sets up listeners only; the content is filled later by initData. onClick treats any clicked
     * view without its own branch as "close".
     */
    private fun initView(){
        binding!!.run {
            clRoleInfo.lifecycleOwner = this@FeedGameCardDialogFragment
            clRoleInfo.viewModel = viewModel

            tvName.paint.isFakeBoldText = false
            ivCloseBtn.setOnClickListener(this@FeedGameCardDialogFragment)
            llMyHomePage.setOnClickListener(this@FeedGameCardDialogFragment)
            tvHomePage.setOnClickListener(this@FeedGameCardDialogFragment)
            tvMessage.setOnClickListener(this@FeedGameCardDialogFragment)
            tvFollow.setOnClickListener(this@FeedGameCardDialogFragment)

            viewIntroMask.setOnClickListener(this@FeedGameCardDialogFragment)
            layoutIntro.setOnClickListener(this@FeedGameCardDialogFragment)
            root.setOnClickListener(this@FeedGameCardDialogFragment)

            // Dragging the toolbar area moves the root view; when the helper reports a dismiss,
            // the whole dialog closes.
            LightDialogDragHelper(toolbar, root)
                    .setOnDismissListener(object : LightDialogDragHelper.OnDismissListener {
                        override fun onDismiss() {
                            this@FeedGameCardDialogFragment.dismiss()
                        }
                    })

            // The role card's value and tag text is set to 12dp, converted to pixels for this
            // display.
            clRoleInfo.setValueAndTagTvTextSizePx(DisplayUtil.dip2px(context, 12f))
            // Each callback except clickDataArea and clickDetail logs a badge-card click with the
            // current card info and role.
            clRoleInfo.logClick = object : ChatroomUserRoleInfoView.LogClick{
                //点击了“数据”区域
                override fun clickDataArea(cardInfo: String?, role: ChatRoomCardDisplayEntity?) {

                }

                //点击了”加好友“按钮
                override fun clkAddGameFriend(cardInfo: String?, role: ChatRoomCardDisplayEntity?) {
                    GameRoleCardLogHelper.logClkPersonalBadgeCardForFeedDialog(fragment, context, binding?.clRoleInfo?.cardInfo, roleEntity, Util.d(""))
                }

                //点击绑定角色
                override fun clkBindRole(cardInfo: String?, role: ChatRoomCardDisplayEntity?) {
                    GameRoleCardLogHelper.logClkPersonalBadgeCardForFeedDialog(fragment, context, binding?.clRoleInfo?.cardInfo, roleEntity, Util.d(""))
                }

                //点击换绑角色
                override fun clkChangeRole(cardInfo: String?, role: ChatRoomCardDisplayEntity?) {
                    GameRoleCardLogHelper.logClkPersonalBadgeCardForFeedDialog(fragment, context, binding?.clRoleInfo?.cardInfo, roleEntity, Util.d(""))
                }

                //点击角色昵称
                override fun clkCopyRoleName(cardInfo: String?, role: ChatRoomCardDisplayEntity?) {
                    GameRoleCardLogHelper.logClkPersonalBadgeCardForFeedDialog(fragment, context, binding?.clRoleInfo?.cardInfo, roleEntity, Util.d(""))
                }

                //点击查看详细数据
                override fun clickDetail(cardInfo: String?, role: ChatRoomCardDisplayEntity?) {

                }

                //点击复制角色ID
                override fun clkCopyId(cardInfo: String?, role: ChatRoomCardDisplayEntity?) {
                    GameRoleCardLogHelper.logClkPersonalBadgeCardForFeedDialog(fragment, context, binding?.clRoleInfo?.cardInfo, roleEntity, Util.d(""))
                }

            }
        }
    }


    companion object {
        private const val KEY_UID = "uid"
        private const val KEY_ROLE = ""

        @JvmStatic
        fun instance(roleEntity: RoleEntity, uid: String): FeedGameCardDialogFragment{
            return FeedGameCardDialogFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(Util.d(""), roleEntity)
                    putString(Util.d(""), uid)
                }
            }
        }
    }

    /**
     * Runs super first, then logs a fallback exposure with a null status when no role result has
     * been logged, such as a dismiss before the request returns.
     */
    override fun dismiss() {
        super.dismiss()

        if(!hasLogExpo){
            GameRoleCardLogHelper.logExposurePersonalBadgeCardForFeedDialog(fragment, context, binding?.clRoleInfo?.cardInfo, roleEntity, null)
        }
    }

    /**
     * Runs after onViewCreated and pushes the role's appKey and the uid into clRoleInfo, on top of
     * the owner and ViewModel set in initView.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding!!.run {
            clRoleInfo.lifecycleOwner = this@FeedGameCardDialogFragment
            clRoleInfo.viewModel = viewModel
            clRoleInfo.appKey = roleEntity?.appKey
            clRoleInfo.uid = uid
        }
    }

    /**
     * Every click is tracked first and then matched against the views by identity.
     */
    override fun onClick(v: View?) {
        ViewClickTracker.trackClick(v)
        binding!!.run {
            if( v == ivCloseBtn ){
                dismiss()
            }else if( v == llMyHomePage || v == tvHomePage ){
                ImSdks.compFeedSdk.startHomePageActivity(context!!, uid.orEmpty())
                GameRoleCardLogHelper.logClkPersonalBadgeCardForFeedDialog(fragment, context, binding?.clRoleInfo?.cardInfo, roleEntity, Util.d(""))
            }else if( v == tvMessage  ){
                // Messaging needs a login. A user whose identity data is chatbot gets a bot
                // session; everyone else gets a normal P2P session with their NIM account id.
                if(!RepoHelper.isLogined()){
                    ImSdks.serviceAccount.ui().startLogin(LoginIntentBuilder.with(context))
                }else{
                    val iDS = RecentContactIdentityAuthHelper.getIdentityData(userInfo)
                    val accid = userInfo?.uinfo?.nimAccid
                    if (iDS != null && iDS.data == RecentContactIdentityAuthHelper.IdentityAuth.chatbot){
                        NimUIKit.startBotP2PSession(context, accid)
                    }else{
                        NimUIKit.startP2PSession(context, accid)
                    }
                    GameRoleCardLogHelper.logClkPersonalBadgeCardForFeedDialog(fragment, context, binding?.clRoleInfo?.cardInfo, roleEntity, Util.d(""))
                }
            }else if(v == tvFollow ){
                if(!RepoHelper.isLogined()){
                    ImSdks.serviceAccount.ui().startLogin(LoginIntentBuilder.with(context))
                }else{
                    // Already following only shows a toast. Otherwise a follow request is sent and
                    // the button changes only on success; a failure leaves the state as it was.
                    // The click is logged in both cases.
                    if(isFollowed){
                        ToastUtil.showToast(context, Util.d(""))
                    }else{
                        RepoHelper.getFollowRepo()?.follow(uid)?.observe(viewLifecycleOwner, Observer {
                            if(it != null && it.isSuccess){
                                isFollowed = true
                                updateFollowBtn()
                                ToastUtil.showToast(context, R.string.feed_action_follow_success)
                            }
                        })
                    }
                    GameRoleCardLogHelper.logClkPersonalBadgeCardForFeedDialog(fragment, context, binding?.clRoleInfo?.cardInfo, roleEntity, Util.d(""))
                }
            }else if(v == layoutIntro){

            }else{
                // Reached by taps on the root and on the intro mask, so touching outside the
                // content closes the dialog.
                dismiss()
            }
        }
    }

    /**
     * Arguments are parsed here so that uid and roleEntity are set before onViewCreated starts
     * loading data.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if(activity == null){
            dismiss()
        }
        // The style must be set in onCreate, before the dialog is created, for it to apply.
        setStyle(STYLE_NORMAL, R.style.dialog_chat_room_user_info)
        parseIntent()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = FragmentGameCardUserInfoDialogBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * Disposes the still-active user-info queries so that none can call bindView after
     * destruction.
     */
    override fun onDestroy() {
        super.onDestroy()

        disposableList.forEach {
            if(!it.isDisposed){
                it.dispose()
            }
        }
        disposableList.clear()
    }

    override fun onResume() {
        super.onResume()
        // Assigns the flag rather than adding it, so this replaces any other system UI flags on
        // the decor view with a light status bar on each resume.
        dialog?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            it.window?.setWindowAnimations(R.style.dialog_chat_room_user_info)
        }
    }

    /**
     * initView runs first so the role view already has its owner, ViewModel and listeners when the
     * data callbacks use it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView()
        initData()
    }

    private fun parseIntent(){
        arguments?.let {
            uid = it.getString(Util.d(""))
            roleEntity = it.getSerializable(Util.d("")) as RoleEntity
        }
    }

    /**
     * Blurs the intro layout behind the mask with radius 4 and clips the mask to its background
     * shape. The unbound-role tip text is only set for the own profile.
     */
    private fun showUnBindRole(){
        binding?.run {
            rivRoleMask.visibility = View.VISIBLE
            rivRoleMask.setupWith(layoutIntro).setBlurRadius(4f)
            rivRoleMask.setBackgroundDrawable(SkinUtils.getDrawable(context, R.drawable.sh_game_role_mask))
            rivRoleMask.outlineProvider = ViewOutlineProvider.BACKGROUND
            rivRoleMask.clipToOutline = true

            if(isSubjective) {
                tvUnbindRoleTip.text = Util.d("")
            }
        }
    }

    /**
     * Followed shows the followed icon at half opacity; not followed shows the add icon at full
     * opacity. The safe calls make this do nothing before the view exists.
     */
    private fun updateFollowBtn(){
        if(isFollowed){
            binding?.tvFollow?.text = Util.d("")
            binding?.tvFollow?.setCompoundDrawablesWithIntrinsicBounds(context?.getDrawable(R.drawable.ic_feed_game_card_followed), null, null, null)
            binding?.tvFollow?.alpha = 0.5f
        }else{
            binding?.tvFollow?.text = Util.d("")
            binding?.tvFollow?.setCompoundDrawablesWithIntrinsicBounds(context?.getDrawable(R.drawable.ic_feed_game_card_follow_add), null, null, null)
            binding?.tvFollow?.alpha = 1f
        }
    }

    /**
     * Only affects which fragment the log calls receive.
     */
    fun setFragment(fragment: GLFragment?) {
        this.fragment = fragment
    }
}
