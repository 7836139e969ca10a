/*
 * Shows a full-screen dialog that asks the user to open their game card, with a preview of that
 * card. In onViewCreated it first starts a background load that gathers the game's info, the card
 * background config and the user's role card for this square, and posts them together as a Triple
 * to gameCardMixedDataLd. The observer then binds the Triple into the included role-info layout.
 * The open button turns a secrecy option on through the user-info repo and closes the dialog once
 * that request ends. The close button swaps this dialog for a confirmation dialog that can still
 * open the card.
 */
package com.netease.gl.business.chatroom.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData

import com.airbnb.lottie.SimpleColorFilter
import com.netease.gl.ImSdks
import com.netease.gl.business.chatroom.utils.GameRoleCardHelper
import com.netease.gl.common.transformation.SimpleFitEdgeTransformation
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.dialog.CommonDialog
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.im.R
import com.netease.gl.im.databinding.DialogGameCardGuideBinding
import com.netease.gl.im.databinding.IncludeGameCardGuideRoleInfoBinding
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.parseToColor
import com.netease.gl.service.base.helper.GameCardBackgroundHelper
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.helper.WebComponentLaunchUtil
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.gl.service.sdk.base.model.SubGameCardBackgroundConfig
import com.netease.gl.serviceconfig.game.AppInfoEntity
import com.netease.gl.servicedebug.disklog.page.DiskLogDialogFragment
import com.netease.gl.serviceim.business.chatroom.model.ChatRoomCardDisplayEntity
import com.netease.gl.serviceim.business.chatroom.model.RoleData
import com.netease.gl.serviceim.event.GameCardUserActiveEvent
import com.netease.xcrash.Util.d

import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.Callable

/**
 * 引导用户开启游戏名片公开权限的弹窗
 */
class GameCardGuideDialog(private var onDismissListener: (() -> Unit)? = null) : DiskLogDialogFragment() {

    /**
     * Assigned in onCreateView, so any use before the view is created throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: DialogGameCardGuideBinding
    /**
     * The included role-info layout inside binding; every card preview view is reached through it.
     */
    private lateinit var roleInfoBinding: IncludeGameCardGuideRoleInfoBinding

    /**
     * Holds the subscriptions from loadData and openGameCardSuccessfully; clear() rather than
     * dispose() leaves it usable if the view is created again.
     */
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    /**
     * Read once, lazily, inside the background Callable in loadData; becomes an empty string when
     * the fragment has no arguments or the key is missing.
     */
    private val squareId: String by lazy {
        arguments?.getString(d(""), "").orEmpty()
    }

    private var isClickPrivacyAgreeBtn: Boolean = false

    //--------------------------- LiveData Start ---------------------------
    private val gameCardMixedDataLd = MutableLiveData<Triple<AppInfoEntity?, SubGameCardBackgroundConfig?, ChatRoomCardDisplayEntity?>>()
    //---------------------------  LiveData End  ---------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, because setStyle only takes effect before the DialogFragment
        // builds its dialog.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToParent is false because DialogFragment adds the returned root view itself.
        binding = DialogGameCardGuideBinding.inflate(inflater, container, false)
        roleInfoBinding = binding.includeGameCardRoleInfo
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading can start before the observer exists: the result comes back on the main thread,
        // which is still busy in this method, and LiveData hands its latest value to an observer
        // once it becomes active.
        loadData()
        initViews()
        observerLiveData()

        // Logs an event each time the guide view is created.
        ImSdks.serviceLogSdk.eventTracker()
            .trackEventWithAttributes(
                d(""),
                d(""),
                d("")
            )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops a pending loadData result, so its callback no longer fires against a destroyed
        // view binding.
        compositeDisposable.clear()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The listener is called once and then set to null, so a later dismiss does not call it
        // again and the lambda is not kept alive.
        onDismissListener?.invoke()
        onDismissListener = null
    }

    //--------------------------- Life cycle End ---------------------------


    //--------------------------- Method Start ---------------------------

    private fun initViews() {
        updatePrivacyTip()

        binding.ivClose.setOnClickListener {
            ImSdks.serviceLogSdk.eventTracker()
                .trackEventWithAttributes(
                    d(""),
                    d(""),
                    d(""),
                    d(""),
                    d("")
                )
            // Closing does not just dismiss. It hands over to the confirmation dialog, which
            // dismisses this one itself.
            showConfirmDialog()
        }

        binding.btnOpenGameCard.setOnClickListener {
            ImSdks.serviceLogSdk.eventTracker()
                .trackEventWithAttributes(
                    d(""),
                    d(""),
                    d(""),
                    d(""),
                    d("")
                )
            // dismissAllowingStateLoss is used because the request may end after the host has
            // saved its state, where a plain dismiss would throw.
            openGameCardSuccessfully {
                dismissAllowingStateLoss()
            }
        }
    }

    private fun updatePrivacyTip() {
        // Two ClickableSpans are set on fixed character ranges, [5,17) and [18,26), so the string
        // must be at least 26 characters long or setSpan throws.
        val spannableString = SpannableString(d(""))
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Opens a web page through WebComponentLaunchUtil when the first linked range is
                // tapped.
                WebComponentLaunchUtil.launch(context, d(""))
            }

            override fun updateDrawState(ds: TextPaint) {
                // Color.parseColor throws IllegalArgumentException if the string is not a valid
                // color. Clearing the underline makes the link show by color alone.
                ds.color = Color.parseColor(d(""))
                ds.isUnderlineText = false
            }
        }, 5, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Same as the first span, except that it passes false as a third argument to
                // launch.
                WebComponentLaunchUtil.launch(context, d(""), false)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = Color.parseColor(d(""))
                ds.isUnderlineText = false
            }
        }, 18, 26, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvPrivacyTip.text = spannableString
        // Without LinkMovementMethod the TextView does not route taps to ClickableSpan.onClick.
        binding.tvPrivacyTip.movementMethod = LinkMovementMethod.getInstance()
    }

    //----------------------------------------------------------------------
    // region 开启游戏卡片

    private fun openGameCardSuccessfully(finishTask: (() -> Unit)? = null) {
        // The application context keeps the toast and the loading dialog independent of this
        // fragment's own context.
        ToastUtil.showToast(AppProfile.getContext(), d(""))
        DialogMaker.showLoadingDialog(AppProfile.getContext())
        // The request's success and error callbacks both close the loading dialog and run
        // finishTask, so the caller's closing step runs whatever the outcome. The ?: run branch
        // does the same when there is no repo or no Observable to subscribe to.
        RepoHelper.getUInfoRepo()?.setSecrecyOption(
            d(""),
            true,
            d("")
        )
            ?.compose(Rx2Schedulers.observableIoToMain())
            ?.subscribe(
                { _ ->
                    DialogMaker.dismissProgressDialog()
                    finishTask?.invoke()
                },
                { _ ->
                    DialogMaker.dismissProgressDialog()
                    finishTask?.invoke()
                })
            ?.let { compositeDisposable.add(it) } ?: run {
            DialogMaker.dismissProgressDialog()
            finishTask?.invoke()
        }
        // Posted right away, before the request above has finished and whatever its result.
        EventbusUtil.post(GameCardUserActiveEvent(true))
    }

    // endregion 开启游戏卡片
    //----------------------------------------------------------------------

    // region 数据加载

    private fun observerLiveData() {
        // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed and
        // never touches a stale binding.
        gameCardMixedDataLd.observe(viewLifecycleOwner) { data ->
            data?.let {
                val (appInfo, subGameBg, chatRoomCardDisplay) = data
                parseGameCardMixedData(appInfo, subGameBg, chatRoomCardDisplay)
            }
        }
    }

    /**
     * The Callable runs off the main thread, because it calls blocking repo and cache methods.
     * Only its Triple reaches the main thread, through postValue. An error only prints a stack
     * trace, and the card keeps its layout defaults.
     */
    private fun loadData() {
        Rx2Creator.createObservable(Callable {
            val uid = RepoHelper.getUid()
            var appInfo = ImSdks.serviceConfigSdk.appInfoManager().getAppInfoBySquareId(squareId)
            val userInfo = ImSdks.serviceUserSdk.userInfoCache().getUserInfo(uid)
            // The background config is chosen from the app key together with the user's gender;
            // both may be null.
            val subGameCardBgConfig = GameCardBackgroundHelper.getSubGameCardBackgroundConfig(
                appInfo?.appKey,
                userInfo?.uinfo?.gender
            )
            // A role is looked up only when the app key is non-blank, and only the first bound
            // role with that key is used. For example, a blank key makes the third item of the
            // Triple null, which leads to the no-role branch in parseGameCardMixedData.
            val role = appInfo?.appKey.orEmpty()
                .takeIf { it.isNotBlank() }
                ?.let { appKey ->
                    ImSdks.serviceUserSdk.uInfoRepos().uInfoRepo
                        ?.getBindRolesSync(uid)
                        ?.find { it.appKey == appKey }
                }
                ?.let { role ->
                    try {
                        // A failure of the detail request is caught and turned into null, so a
                        // missing role card still lets the game info and background be shown.
                        RepoHelper.getChatroomRepo()?.getGameCardDetailByTargetRoleSync(
                            uid,
                            role
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                }
            // The Triple's order (app info, background, card) must match the destructuring in
            // observerLiveData.
            Triple(appInfo, subGameCardBgConfig, role)
        })
            .compose(Rx2Schedulers.observableIoToMain())
            ?.subscribe(
                { data ->
                    gameCardMixedDataLd.postValue(data)
                },
                { e ->
                    e.printStackTrace()
                }
            )?.let { compositeDisposable.add(it) }
    }

    private fun parseGameCardMixedData(
        appInfo: AppInfoEntity?,
        subGameCardBackgroundConfig: SubGameCardBackgroundConfig?,
        chatRoomCardDisplay: ChatRoomCardDisplayEntity?,
    ) {
        // Loads the configured background with a rounded radius of 12 and a top-aligned fit. The
        // placeholder stays when the config or its URL is absent.
        GLImageLoader.build(this)
            .displayImage(subGameCardBackgroundConfig?.background)
            .setPlaceHolder(R.drawable.ic_game_card_guide_default)
            .setTransformations(SimpleFitEdgeTransformation.top())
            .setRadius(12, true)
            .into(roleInfoBinding.ivGameCardBg)

        // With no color, the mask becomes transparent. Otherwise a color filter is set on the
        // mask's existing background drawable instead of replacing that drawable.
        if (subGameCardBackgroundConfig?.bgColor.isNullOrBlank()) {
            roleInfoBinding.ivGameCardMask.setBackgroundColor(ContextCompat.getColor(context!!, R.color.transparent))
        } else {
            roleInfoBinding.ivGameCardMask.background.colorFilter =
                SimpleColorFilter(subGameCardBackgroundConfig?.bgColor.parseToColor())
        }

        // With no app info, the game name and icon keep their layout defaults.
        appInfo?.let {
            roleInfoBinding.tvGameName.text = it.appName
            GLImageLoader.build(this)
                .displayRoundImage(it.icon, 4)
                .into(roleInfoBinding.rivGameIcon)
        }

        // Stands in for the nickname both when there is no card and when the card has no nick.
        val defaultNick = d("")
        // A non-null card drives the tags, nick, subtitle and avatar. Without one, default tags
        // are used and the game icon serves as the avatar.
        if (chatRoomCardDisplay != null) {
            // 有角色数据
            assembleGameRoleData(chatRoomCardDisplay.roleData, appInfo?.appKey)
            roleInfoBinding.tvRoleName.text = chatRoomCardDisplay.nick ?: defaultNick
            roleInfoBinding.tvRoleServer.text = chatRoomCardDisplay.subtitle ?: ""
            GLImageLoader.build(this)
                .displayAvatar(chatRoomCardDisplay.icon)
                .into(roleInfoBinding.ivRoleAvatar)
        } else {
            // 无角色数据
            assembleGameRoleData(null, appInfo?.appKey)
            roleInfoBinding.tvRoleName.text = defaultNick
            roleInfoBinding.tvRoleServer.text = d("")
            // May be null when appInfo is null, in which case the avatar view gets whatever
            // displayAvatar does with a null URL.
            val defaultUrl = appInfo?.icon
            GLImageLoader.build(this)
                .displayAvatar(defaultUrl)
                .into(roleInfoBinding.ivRoleAvatar)
        }
    }

    // endregion 数据加载

    //--------------------------- Method End -----------------------------


    //--------------------------- Dialog Start ---------------------------

    private fun showPrivacyTipDialog() {
        val dialog = CommonDialog(requireContext())
        dialog.setContent(createPrivacyContentTextView())

        dialog.setLeftTextColor(R.color.color_a3a0ac)
        dialog.setLeftAction(d(""), View.OnClickListener {
            ImSdks.serviceLogSdk.eventTracker()
                .trackEventWithAttributes(
                    d(""),
                    d(""),
                    d(""),
                    d(""),
                    d("")
                )
            dialog.dismiss()
        })
        dialog.setRightTextColor(R.color.color_4C97F0)
        dialog.setRightAction(d(""), View.OnClickListener {
            isClickPrivacyAgreeBtn = true
            // 开启完成后，关闭提示弹窗和当前引导弹窗
            openGameCardSuccessfully {
                dialog.dismiss()
                dismissAllowingStateLoss()
            }
            ImSdks.serviceLogSdk.eventTracker()
                .trackEventWithAttributes(
                    d(""),
                    d(""),
                    d(""),
                    d(""),
                    d("")
                )
        })
        dialog.setOnDismissListener {
            if (isClickPrivacyAgreeBtn) {
                isClickPrivacyAgreeBtn = false
            } else {  // 不同意才需要切换回显示为真的类型
                switchGuideDialogVisible(true)
            }
        }
        dialog.show()

        switchGuideDialogVisible(false)

        ImSdks.serviceLogSdk.eventTracker()
            .trackEventWithAttributes(
                d(""),
                d(""),
                d("")
            )
    }

    private fun showConfirmDialog() {
        // requireContext throws IllegalStateException if the fragment is no longer attached when
        // close is tapped.
        val dialog = CommonDialog(requireContext())
        dialog.setContent(createConfirmContentTextView())

        dialog.setLeftTextColor(R.color.color_a3a0ac)
        // The left action logs an event and closes only the confirmation, because the guide was
        // already dismissed when the confirmation appeared.
        dialog.setLeftAction(d(""), View.OnClickListener {
            ImSdks.serviceLogSdk.eventTracker()
                .trackEventWithAttributes(
                    d(""),
                    d(""),
                    d(""),
                    d(""),
                    d("")
                )
            dialog.dismiss()
        })
        dialog.setRightTextColor(R.color.color_4C97F0)
        // The right action logs, shows a toast, then opens the card and closes the confirmation
        // once the request ends.
        dialog.setRightAction(d(""), View.OnClickListener {
            ImSdks.serviceLogSdk.eventTracker()
                .trackEventWithAttributes(
                    d(""),
                    d(""),
                    d(""),
                    d(""),
                    d("")
                )
            ToastUtil.showToast(dialog.context, d(""))
            openGameCardSuccessfully {
                dialog.dismiss()
            }
        })
        dialog.show()

        // The guide is dismissed right after the confirmation appears, so onDismissListener runs
        // now rather than when the confirmation closes.
        dismissAllowingStateLoss()
        ImSdks.serviceLogSdk.eventTracker()
            .trackEventWithAttributes(
                d(""),
                d(""),
                d("")
            )
    }

    private fun switchGuideDialogVisible(visible: Boolean) {
        binding.root.visibility = if (visible) View.VISIBLE else View.GONE
    }

    //--------------------------- Dialog End -----------------------------


    //--------------------------- View Creator Start ---------------------------

    private fun createConfirmContentTextView(): TextView {
        return TextView(context).also {
            it.textSize = 16f
            // Fake bold draws heavier strokes on the current typeface without needing a bold font.
            it.paint.isFakeBoldText = true
            it.text = d("")
            it.setTextColor(ContextCompat.getColor(it.context, R.color.color_17171B))
        }
    }

    private fun createPrivacyContentTextView(): TextView {
        val spannableString = SpannableString(d(""))
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebComponentLaunchUtil.launch(context, d(""))
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = Color.parseColor(d(""))
                ds.isUnderlineText = false
            }
        }, 14, 27, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return TextView(context).also {
            it.textSize = 16f
            it.gravity = Gravity.CENTER
            it.text = spannableString
            it.movementMethod = LinkMovementMethod.getInstance()
            it.setTextColor(ContextCompat.getColor(it.context, R.color.color_17171B))
        }
    }

    //--------------------------- View Creator End -----------------------------


    //--------------------------- Assemble Data Start ---------------------------

    private fun assembleGameRoleData(roleData: List<RoleData>?, appKey: String? = "") {
        // View
        val roleViewList = listOf(
            roleInfoBinding.llRoleInfo1,
            roleInfoBinding.llRoleInfo2,
            roleInfoBinding.llRoleInfo3,
            roleInfoBinding.llRoleInfo4
        )

        // Data
        var size = 0
        // Treats null and an empty list the same way: both fall back to the default tag names.
        val isEmptyData = roleData.isNullOrEmpty()
        val defaultValue = d("")
        if (isEmptyData) {
            // Default tag names depend on the app key. Each default tag gets the same placeholder
            // value.
            val defaultTagNameList = GameRoleCardHelper.getDefaultTagNameList(appKey)
            defaultTagNameList.forEachIndexed { index, s ->
                val key = s
                val value = defaultValue
                bindRoleTagData(index, key, value)
            }
            size = defaultTagNameList.size
        } else {
            // The !! cannot throw here, because isEmptyData was false and roleData is therefore
            // non-null.
            roleData!!.forEachIndexed { index, data ->
                val key = data.tag ?: ""
                val value = data.value ?: defaultValue
                bindRoleTagData(index, key, value)
            }
            size = roleData.size
        }

        // Hides the unused slots from the last one down to size. For example, size 2 hides indices
        // 3 and 2, size 4 hides nothing, and size 0 hides all four. Slots that are used were
        // already made visible by bindRoleTagData.
        if (size < roleViewList.size && size <= roleViewList.lastIndex) {
            for (index in roleViewList.lastIndex downTo size) {
                roleViewList[index]?.visibility = View.GONE
            }
        }
    }

    /**
     * @param index 角色的标签的下标，控制显示位置的指示参数
     * @param tagName 标签名称
     * @param tagValue 标签值
     */
    private fun bindRoleTagData(index: Int, tagName: String, tagValue: String) {
        // Only indices 0 to 3 have views. A fifth or later tag matches no branch and is not shown.
        when (index) {
            0 -> {
                roleInfoBinding.tvRoleInfoTag1.text = tagName
                roleInfoBinding.tvRoleInfoValue1.text = tagValue
                roleInfoBinding.llRoleInfo1.visibility = View.VISIBLE
            }
            1 -> {
                roleInfoBinding.tvRoleInfoTag2.text = tagName
                roleInfoBinding.tvRoleInfoValue2.text = tagValue
                roleInfoBinding.llRoleInfo2.visibility = View.VISIBLE
            }
            2 -> {
                roleInfoBinding.tvRoleInfoTag3.text = tagName
                roleInfoBinding.tvRoleInfoValue3.text = tagValue
                roleInfoBinding.llRoleInfo3.visibility = View.VISIBLE
            }
            // The fourth tag is bound last, because forEachIndexed goes in ascending order.
            // Reaching it switches all four items to wrap content with zero weight.
            3 -> {
                roleInfoBinding.tvRoleInfoTag4.text = tagName
                roleInfoBinding.tvRoleInfoValue4.text = tagValue
                roleInfoBinding.llRoleInfo4.visibility = View.VISIBLE
                // The cast throws ClassCastException unless the items sit in a LinearLayout.
                // Setting layoutParams again makes the view lay itself out anew.
                val params1 = roleInfoBinding.llRoleInfo1.layoutParams as LinearLayout.LayoutParams
                params1.weight = 0f
                params1.width = ViewGroup.LayoutParams.WRAP_CONTENT
                roleInfoBinding.llRoleInfo1.layoutParams = params1

                val params2 = roleInfoBinding.llRoleInfo2.layoutParams as LinearLayout.LayoutParams
                params2.weight = 0f
                params2.width = ViewGroup.LayoutParams.WRAP_CONTENT
                roleInfoBinding.llRoleInfo2.layoutParams = params2

                val params3 = roleInfoBinding.llRoleInfo3.layoutParams as LinearLayout.LayoutParams
                params3.weight = 0f
                params3.width = ViewGroup.LayoutParams.WRAP_CONTENT
                roleInfoBinding.llRoleInfo3.layoutParams = params3

                val params4 = roleInfoBinding.llRoleInfo4.layoutParams as LinearLayout.LayoutParams
                params4.weight = 0f
                params4.width = ViewGroup.LayoutParams.WRAP_CONTENT
                roleInfoBinding.llRoleInfo4.layoutParams = params4

                // Giving the three gaps equal weight splits the leftover row width evenly between
                // the four wrapped items.
                val gapParams1 = roleInfoBinding.viewGap1.layoutParams as LinearLayout.LayoutParams
                gapParams1.weight = 1f
                roleInfoBinding.viewGap1.layoutParams = gapParams1
                val gapParams2 = roleInfoBinding.viewGap2.layoutParams as LinearLayout.LayoutParams
                gapParams2.weight = 1f
                roleInfoBinding.viewGap2.layoutParams = gapParams2
                val gapParams3 = roleInfoBinding.viewGap3.layoutParams as LinearLayout.LayoutParams
                gapParams3.weight = 1f
                roleInfoBinding.viewGap3.layoutParams = gapParams3
            }
        }
    }

    //--------------------------- Assemble Data End -----------------------------
}
