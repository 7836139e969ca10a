/*
 * Shows a list of stored auth accounts for choosing which one binds a game role, shaped by
 * per-game config. Once the activity is created, refresh observes the view model's account list
 * and passes each emission to processAuthList. That method sets the adapter's mobile-disable flag,
 * filters the entities, may schedule the auto-add-mail task, reads the game's bind-role support
 * flags and then opens any pending auth page. isOnlySupportMail reads the adapter flag, so it only
 * has meaning after processAuthList has run. Subclasses supply the views and layout, and
 * newInstance picks the subclass and can pass one auth page to open once.
 */
package com.netease.gl.serviceaccount.role.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData
import com.netease.gl.glbase.ui.adpter.OnItemClickListener
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.util.PreventFastClickListener
import com.netease.gl.serviceaccount.component.Sdks
import com.netease.gl.serviceaccount.db.entity.AuthEntity
import com.netease.gl.serviceaccount.model.AuthType
import com.netease.gl.serviceaccount.role.adapter.RoleSelectAccountAdapter
import com.netease.gl.serviceaccount.role.helper.RoleGameAuthHelper
import com.netease.gl.serviceaccount.role.log.BindGameParam
import com.netease.gl.serviceaccount.role.log.BindRoleLogHelper
import com.netease.gl.serviceconfig.game.AppInfoEntity
import com.netease.xcrash.Util

abstract class RoleSelectAccountBaseFragment : RoleSelectAccountFragmentVM(){
    /**
     * Captured once at construction; each entity's uid is compared with it for logging and for the
     * only-current filter.
     */
    val mCurrentUid: String = RepoHelper.getUid()
    val appChannel: String by lazy {
        Sdks.serviceBaseSdk.channelGetterHelper().getChannel(AppProfile.getContext())
    }

    /**
     * Set by handleGameBind on each list emission; both stay false until then, so the auth click
     * handlers do nothing before the first processAuthList.
     */
    var isChannelGameAuth: Boolean = false
    var isThirdPartGameAuth: Boolean = false

    val mAccountAdapter = RoleSelectAccountAdapter()

    abstract val otherAccountTv: TextView
    abstract val rootView: View
    abstract val recyclerView: RecyclerView
    abstract val toolbar: Toolbar
    abstract fun initRootView(inflater: LayoutInflater, container: ViewGroup?): View

    /**
     * Read from arguments in initView and cleared after its first use in
     * tryAutoLaunchTargetAuthPage, so later refreshes do not reopen the page.
     */
    private var onceActionAuthPage: String? = null

    /**
     * Posted with a delay from processAuthList; it checks the mail-only flag again when it runs,
     * so it adds an account only if the flag is still set at that moment.
     */
    private val addMailAccountTask = Runnable {
        if(isOnlySupportMail()) {
            addAccount()
        }
    }

    override fun initView() {
        super.initView()
        onceActionAuthPage = arguments?.getString(Util.d(""))
        toolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = mAccountAdapter
        mAccountAdapter.setOnItemClickListener(object : OnItemClickListener<BaseViewHolderData> {
            override fun onClick(v: View, pos: Int, data: BaseViewHolderData) {
                // A blank key skips only the log below, not the selection.
                val gameKey = mViewModel?.getSelectGame()?.value?.appKey ?: ""
                (data.data as? AuthEntity)?.apply {
                    if (gameKey.isNotBlank()) {
                        //日志
                        BindRoleLogHelper.logBindChooseAccount(PageUtils.findPageId(this@RoleSelectAccountBaseFragment), gameKey, account, mCurrentUid == uid)
                    }
                    if (isNotUrsAccount()) {
                        ToastUtil.showToast(v.context, Util.d(""))
                        return // 过滤游戏角色
                    }
                    // Mobile accounts are refused only when the selected game is in the disabled
                    // list.
                    if(isOnlySupportMail() && authType == AuthType.Mobile.raw){
                        ToastUtil.showToast(v.context, Util.d(""))
                        return
                    }
                }
                mViewModel?.setBindAccountType(1)
                selectAccount(data.data)
            }

            override fun onLongClick(v: View, pos: Int, data: BaseViewHolderData): Boolean {
                return false
            }
        })

        otherAccountTv.setOnClickListener(mPreventFastClickListener)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return initRootView(inflater, container)
    }

    override fun buildPageInfo(): PageViewInfo {
        return PageViewInfo(BindGameParam(Util.d(""), mViewModel.getSelectGameKey()))
    }

    fun refresh() {
        getRoleSelectAccountList().observe(viewLifecycleOwner) {
            processAuthList(it, mViewModel.getSelectGame().value)
        }
    }

    /**
     * The first refresh loads the list, and each accountListChanged emission triggers another;
     * every refresh adds an observer bound to the view lifecycle.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mViewModel.hideOtherBind = false
        refresh()
        accountListChanged.observe(viewLifecycleOwner) {
            refresh()
        }
    }

    private fun processAuthList(
        pAuthEntities: List<AuthEntity>?,
        appInfoEntity: AppInfoEntity?
    ) {
        // Config 212 holds a delimited list of app keys; if the selected game's key is in it,
        // mobile accounts are disabled and the page becomes mail-only. A missing config entry or
        // value leaves the flag false.
        val disableUrsAccount = Sdks.serviceConfigSdk.configManager().getConfigEntity(
            AppProfile.getContext(), 212)?.value?.split(Util.d(""))
        mAccountAdapter.isDisableMobileAccount = disableUrsAccount?.contains(appInfoEntity?.appKey ?: "") == true
        if (mViewModel.isOnlyCurrAccount()) {
            this.otherAccountTv.visibility = View.GONE
        } else {
            // This has to come after the flag assignment above, because isOnlySupportMail reads
            // that flag.
            this.otherAccountTv.text = if(isOnlySupportMail()) Util.d("") else Util.d("")
            this.otherAccountTv.visibility = View.VISIBLE
        }

        // 过滤掉非 URS 账号
        var authEntity: List<AuthEntity>? = pAuthEntities?.filter {
            !it.isNotUrsAccount()
        }?.toList()
   
        // 只展示当前用户
        if (mCurrentUid.isNotBlank() && mViewModel.isOnlyCurrAccount()) {
            authEntity = authEntity?.filter { it.uid == mCurrentUid }
        }
        mAccountAdapter.setData(authEntity?.toList())

        // 是否有网易邮箱账号 若无 自动添加
        if (authEntity?.firstOrNull { it.authType == AuthType.URS.raw } == null) {
            this.rootView.removeCallbacks(addMailAccountTask)
            this.rootView.postDelayed(addMailAccountTask, 500)
        }

        // 序列后 是否有添加游戏绑定的入口
        handleGameBind(appInfoEntity)

        tryAutoLaunchTargetAuthPage()
    }

    /**
     * 尝试自动弹入
     */
    private fun tryAutoLaunchTargetAuthPage() {
        this.onceActionAuthPage?.takeIf { it.isNotBlank() }?.also { target->
            when(target) {
                Util.d("") -> {
                    onClickChannelGameAuth()
                }
                Util.d("")-> {
                    onClickThirdPartGameAuth()
                }
                Util.d("")-> {
                    onClickGameAuth()
                }
            }
            // Cleared whether or not the target matched any branch.
            this.onceActionAuthPage = null
        }
    }
    
    open fun handleGameBind(appInfoEntity: AppInfoEntity?) {
        // Returning early leaves both flags at their previous values.
        if (appInfoEntity == null || appInfoEntity.bindRoleConfig == null) {
            return
        }
        isChannelGameAuth = appInfoEntity.bindRoleConfig?.channelGameAuthConfigItem?.isSupport(mCurrentUid, appChannel) == true
        isThirdPartGameAuth = appInfoEntity.bindRoleConfig?.thirdGameAuthConfigItem?.isSupport(mCurrentUid) == true
    }

    open fun onClickView(v: View?) {
        if (v == otherAccountTv) {
            BindRoleLogHelper.logBindChooseAccountOther(PageUtils.findPageId(this))
            addAccount()
        }
    }

    fun onClickChannelGameAuth() {
        if (isChannelGameAuth) {
            BindRoleLogHelper.clkBindChooseAccountChannel(PageUtils.findPageId(this), Util.d(""))
            RoleGameAuthHelper.checkGameAuthTicketAndRedirect(
                context,
                Util.d(""),
                mViewModel.getSelectGameKey(),
                mViewModel.isFromSquareBindGuide(),
            )
        }
    }

    fun onClickThirdPartGameAuth() {
        if (isThirdPartGameAuth) {
            BindRoleLogHelper.clkBindChooseAccountChannel(PageUtils.findPageId(this), Util.d(""))
            RoleGameAuthHelper.checkGameAuthTicketAndRedirect(
                context,
                Util.d(""),
                mViewModel.getSelectGameKey(),
                mViewModel.isFromSquareBindGuide(),
            )
        }
    }

    /**
     * Third-party auth takes precedence when both are supported.
     */
    fun onClickGameAuth() {
        if (isThirdPartGameAuth) {
            onClickThirdPartGameAuth()
        }
        else if (isChannelGameAuth) {
            onClickChannelGameAuth()
        }
    }

    /**
     * Initialized at construction, so it already exists when initView attaches it.
     */
    val mPreventFastClickListener = object : PreventFastClickListener() {
        override fun onItemClick(v: View) {
            onClickView(v)
        }
    }

    override fun isOnlySupportMail(): Boolean {
        return mAccountAdapter.isDisableMobileAccount
    }

    companion object{
        private const val EXTRA_ONCE_ACTION_AUTH_PAGE = ""

        @JvmStatic
        fun newInstance(isNew: Boolean, actionAuthPage:String? = null): RoleSelectAccountBaseFragment {
            // Arguments are set only for a non-empty page; otherwise initView reads no page and
            // onceActionAuthPage stays null.
            return (if (isNew) RoleSelectAccountNewFragment() else RoleSelectAccountOldFragment())
        .apply {
            if(!actionAuthPage.isNullOrEmpty()) {
                arguments = Bundle().apply {
                    putString(Util.d(""), actionAuthPage)
                }
            }
        }
        }
    }
}
