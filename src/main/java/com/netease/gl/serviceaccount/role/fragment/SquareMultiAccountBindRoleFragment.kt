/*
 * Lists game roles from several channel accounts, lets the user tick roles, and submits the ticked
 * set for binding. The shared view model loads the account and role list for the argument appKey.
 * The observer hands it to AccountRoleAdapter, which flattens each account into one row per role
 * and keeps the selection in mPickDataMap, keyed by compositeRoleKey. Clicking a RoleHolder row
 * toggles its selection through the adapter. On submit, hookPickData regroups the picked rows by
 * account for syncBindRoles, and a successful bindResultLd posts SquareOtherRoleBindEvent and
 * closes the activity.
 */
package com.netease.gl.serviceaccount.role.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.rv.ListSpacesItemDecoration
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.CollectionUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.network.NetworkUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.list.GLAdvancedDelegate
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.gl.serviceaccount.R
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.serviceaccount.component.Sdks
import com.netease.gl.serviceaccount.databinding.FragmentSquareMultiAccountBindRoleBinding
import com.netease.gl.serviceaccount.databinding.ItemSquareMutliAccountBindRoleBinding
import com.netease.gl.serviceaccount.db.entity.AuthEntity
import com.netease.gl.serviceaccount.event.SquareOtherRoleBindEvent
import com.netease.gl.serviceaccount.role.viewmodel.MultiAccountBindRoleViewModel
import com.netease.gl.serviceaccount.role.viewmodel.MultiAccountBindRoleViewModel.AccountRoleListEntity
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.servicelog.interfaces.IEventTracker
import com.netease.ps.widget.ViewUtils
import com.netease.xcrash.Util

/**
 * 绑定其它账号下的游戏角色
 */
class SquareMultiAccountBindRoleFragment: GLFragment() {

    companion object{

        /**
         * Sends one exposure event whose only parameter is the page id.
         */
        fun expChangeOtherRolePopups(pageId: String?) {
            // 曝光切号绑定弹窗
            IEventTracker.MapBuilder().apply {
                put(Util.d(""), pageId)
                Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), build())
            }
        }

        /**
         * The role-info parameter is added only when it is non-empty, so calls that leave it out
         * send just the page id and the click position.
         */
        fun clkChangeOtherRolePopups(pageId: String?, clkPos: String?, roleInfo: String? = null) {
            // 切号绑定弹窗点击
            IEventTracker.MapBuilder().apply {
                put(Util.d(""), pageId)
                put(Util.d(""), clkPos)
                if (!TextUtils.isEmpty(roleInfo)) {
                    put(Util.d(""), roleInfo)
                }
                Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), build())
            }
        }

        /**
         * Stores both values in the arguments under Util.d keys; the lazy appKey and pageId
         * properties read them back with the same key strings, so both sides must stay in step.
         */
        fun newInstance(appKey: String?, pageId: String?): SquareMultiAccountBindRoleFragment{
            val fragment = SquareMultiAccountBindRoleFragment()
            val bundle = Bundle()
            bundle.putString(Util.d(""),  appKey)
            bundle.putString(Util.d(""), pageId)
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var binding: FragmentSquareMultiAccountBindRoleBinding

    private val accountAdapter = AccountRoleAdapter()

    /**
     * Lazy, so it is read only after the arguments are attached; it falls back to an empty string
     * when there are no arguments.
     */
    private val appKey: String by lazy {
        arguments?.getString(Util.d("")) ?: ""
    }

    private val pageId: String by lazy {
        arguments?.getString(Util.d("")) ?: ""
    }

    private val viewModel: MultiAccountBindRoleViewModel by lazy {
        getSharedViewModel(MultiAccountBindRoleViewModel::class.java)
    }

    /**
     * Nicknames of the roles in the latest submission; they are posted in the bind event only when
     * the bind succeeds.
     */
    private var bindOtherRoleNickList: ArrayList<String> = ArrayList()

    /**
     * Regroups the flat picked rows by account string and keeps first-seen order through
     * LinkedHashMap. For example, picks (A,r1),(B,r2),(A,r3) give [A:[r1,r3], B:[r2]]. Each put
     * replaces the entry, so the AuthEntity kept for an account is the one from its last pick.
     */
    private fun hookPickData(pickData: List<AccountRoleEntity>?): List<AccountRoleListEntity> {
        return LinkedHashMap<String, AccountRoleListEntity>().apply {
            pickData?.forEach {
                if (!containsKey(it.authEntity.account)) {
                    put(it.authEntity.account ?: "", AccountRoleListEntity(it.authEntity, listOf(it.roleEntity)))
                } else {
                    // The stored list was built with listOf, so it is copied into a mutable list
                    // before the next role is appended.
                    val roleList = get(it.authEntity.account)!!.roleEntityList.let { list ->
                        val tmpList = list.toMutableList()
                        tmpList.add(it.roleEntity)
                        tmpList
                    }
                    put(it.authEntity.account ?: "", AccountRoleListEntity(it.authEntity, roleList))
                }
            }
        }.values.toList<AccountRoleListEntity>()
    }

    private fun initData() {
        // On success, a non-empty list refreshes the adapter and an empty one shows state 4, which
        // has the empty image. On failure, state 16 (the network-error image and tip) is chosen
        // when there is no network, and state 8 otherwise.
        viewModel.accountRoleListLd.observe(viewLifecycleOwner) {
            if (it.isSuccess) {
                // State 1 ends the loading state first, so the empty state can still replace it
                // afterwards.
                binding.loadWidget.onStateChanged(1) // 加载完成
                if (it.specific.isNullOrEmpty()) {
                    binding.loadWidget.onStateChanged(4)
                } else {
                    accountAdapter.refreshData(it.specific)
                }
            } else {
                binding.loadWidget.onStateChanged(if(NetworkUtil.isNetAvailable(context)) 8 else 16)
                if(!TextUtils.isEmpty(it.result.message)) {
                    ToastUtil.showToast(context, it.result.message)
                }
            }
        }

        viewModel.bindResultLd.observe(viewLifecycleOwner) {
            // Closes the progress dialog opened by the submit click, whether or not the bind
            // succeeded.
            DialogMaker.dismissProgressDialog()
            if (it.isSuccess) {
                // Carries the fragment's appKey and the nicknames captured when the user
                // submitted.
                EventbusUtil.post(SquareOtherRoleBindEvent(appKey, bindOtherRoleNickList))
                finishActivity()
                ToastUtil.showToast(context, Util.d(""))
            } else {
                // Falls back to a fixed message when the result has no message.
                ToastUtil.showToast(context, if(TextUtils.isEmpty(it.message)) Util.d("") else it.message)
            }
        }

        // 两个特定 appKey 下不展示角色的服务器和等级
        accountAdapter.showRoleInfo = !(appKey == Util.d("") || appKey == Util.d(""))

        loadData()
    }

    private fun loadData() {
        // State 2 shows loading until the accountRoleListLd observer switches the state.
        binding.loadWidget.onStateChanged(2) // 加载
        viewModel.loadAccountRoleList(appKey)
    }

    override fun initView() {
        super.initView()
        // Back navigation closes the activity and also records a click with its own position key.
        binding.toolbar.setNavigationOnClickListener{
            finishActivity()
            clkChangeOtherRolePopups(pageId, Util.d(""))
        }

        // Image, action text and state text are registered per state code. State 4 gets no action
        // text, so only states 8 and 16 offer a retry.
        binding.loadWidget.putImageRes(8, R.drawable.pic_defeat)
        binding.loadWidget.putImageRes(16, R.drawable.pic_net_error)
        binding.loadWidget.putImageRes(4, R.drawable.pic_nothing)

        binding.loadWidget.putActionText(16, R.string.retry)
        binding.loadWidget.putActionText(8, R.string.retry)

        binding.loadWidget.putStateText(16, R.string.not_net_tip)
        binding.loadWidget.putStateText(8, Util.d(""))
        binding.loadWidget.putStateText(4, Util.d(""))

        // On retry, a logged-out user is sent to login instead of reloading.
        binding.loadWidget.setOnActionClickedListener {
            if (it == 8 || it == 16) {
                if(!RepoHelper.isLogined()){
                    Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(context))
                } else {
                    loadData()
                }
            }
        }

        // Must be set before any holder is created, because the delegate passes pageId into each
        // RoleHolder's constructor.
        accountAdapter.pageId = pageId

        // Adds 12dp of spacing between list items.
        binding.recyclerView.addItemDecoration(ListSpacesItemDecoration(DisplayUtil.dip2px(AppProfile.getContext(), 12f)))
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.adapter = accountAdapter
        binding.tvAction.setOnClickListener(object : ViewUtils.OnUnShiveringClickListener() {
            override fun onUnShiveringClick(v: View) {
                // A fresh list of the selected rows, in the order they were selected.
                val pickData = accountAdapter.picked
                if (pickData.isNotEmpty()) {
                    // This dialog is closed by the bindResultLd observer.
                    DialogMaker.showLoadingDialog(context, Util.d(""))
                    hookPickData(pickData).let {
                        viewModel.syncBindRoles(it)

                        // Cleared before refilling, so the event lists only this submission's
                        // nicknames; a null nick becomes an empty string.
                        bindOtherRoleNickList.clear()
                        bindOtherRoleNickList.addAll(pickData.map { it.roleEntity.nick ?: "" })

                        // Builds one string per role from the role appKey, server, nick and
                        // account, with empty parts replaced by Util.d placeholders. The outer map
                        // yields a list of lists, so joinToString renders each account's entry
                        // with List's toString before the prefix and suffix are trimmed.
                        clkChangeOtherRolePopups(pageId, Util.d(""), roleInfo = it.map{ accountRole ->
                            val appKey = accountRole.authEntity.account.orEmpty().ifEmpty { Util.d("") }
                            accountRole.roleEntityList.map { role ->
                                "${role.appKey.orEmpty().ifEmpty { Util.d("") }}${Util.d("")}${role.server.orEmpty().ifEmpty { Util.d("") }}${Util.d("")}${role.nick.orEmpty().ifEmpty { Util.d("") }}${Util.d("")}${appKey}"
                            }
                        }.joinToString(Util.d("")).removeSuffix(Util.d("")).removePrefix(Util.d("")))
                    }
                } else {
                    // Nothing is submitted when no role is ticked; only a toast is shown.
                    ToastUtil.showToast(context, Util.d(""))
                }
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates without attaching to the container; binding is lateinit, so any access before
        // this assignment throws.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_square_multi_account_bind_role, container, false)

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Observers are registered here, where viewLifecycleOwner is available, and initData then
        // starts the first load.
        initData()
        expChangeOtherRolePopups(pageId) // 弹窗曝光
    }

    class AccountRoleAdapter : AdvancedAdapter() {

        companion object{
            /**
             * The only view type this adapter builds itself; the delegate passes other types to
             * its default handling.
             */
            const val TYPE_ROLE = 0x01
        }

        var pageId = ""
        /**
         * Read by each RoleHolder at bind time; initData sets it before starting the first load.
         */
        var showRoleInfo = true // 是否展示角色的服务器和等级

        /**
         * Public so RoleHolder can read it. Rows with the same compositeRoleKey share one
         * selection state, and the last row stored wins.
         */
        val mPickDataMap: MutableMap<String, AccountRoleEntity> = LinkedHashMap()

        val picked: List<AccountRoleEntity>
            get(){
                return ArrayList<AccountRoleEntity>().apply {
                    mPickDataMap.values.forEach {
                        this.add(it)
                    }
                }
            }

        /**
         * Null input leaves the current rows untouched. Otherwise clear() rebuilds the rows, but
         * mPickDataMap is not reset here.
         */
        fun refreshData(data:List<AccountRoleListEntity>?){
            if (data == null) {
                return
            }

            clear()

            data.forEach {
                // Accounts with no roles produce no rows.
                if(CollectionUtil.isNoEmpty(it.roleEntityList)){
                    it.roleEntityList.forEach { roleEntity->
                        val accountRole = AccountRoleEntity(it.authEntity, roleEntity)
                        // updatePickData toggles, so on a first load every role starts selected.
                        // On a repeat refresh, a key that was already picked is toggled off: a
                        // picked key k becomes unpicked.
                        updatePickData(accountRole)
                        add(TYPE_ROLE, accountRole)
                    }
                }
            }

            notifyDataSetChanged()
        }

        /**
         * 切换角色的选中状态
         */
        fun updatePickData(data: AccountRoleEntity?): Boolean{
            // Returns the new state, true once picked. Null data or a null roleEntity returns
            // false and changes nothing.
            data?.roleEntity?.let {
                if(mPickDataMap.containsKey(data.roleEntity.compositeRoleKey)){
                    mPickDataMap.remove(data.roleEntity.compositeRoleKey)
                    return false // 取消选择
                } else {
                    mPickDataMap[data.roleEntity.compositeRoleKey] = data
                    return true // 已选择
                }
            }

            return false
        }

        init {
            // Each new RoleHolder gets the adapter's pageId as it is at creation time.
            delegate = object: GLAdvancedDelegate(this) {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
                    return if (viewType == TYPE_ROLE) {
                        RoleHolder(parent, pageId)
                    } else {
                        super.onCreateViewHolder(parent, viewType)
                    }
                }
            }
        }
    }

    /**
     * Pairs a channel account with one of its roles, one per list row. The hand-written equals and
     * hashCode compare the same two fields the data class would compare.
     */
    data class AccountRoleEntity(
        val authEntity: AuthEntity,             // 渠道账号信息
        val roleEntity: RoleEntity              // 角色信息
    ){
        override fun equals(other: Any?): Boolean {
            return if (this === other) {
                true
            } else other is AccountRoleEntity
                    && this.authEntity == other.authEntity
                    && this.roleEntity == other.roleEntity
        }

        override fun hashCode(): Int {
            // Combines both field hashes with 31, consistent with equals.
            return authEntity.hashCode() * 31 + roleEntity.hashCode()
        }

        override fun toString(): String {
            // Surrounds both fields with Util.d fragments; the trailing empty literal only forces
            // string concatenation.
            return Util.d("") + authEntity + Util.d("")+ roleEntity + ""
        }
    }

    class RoleHolder(parent: ViewGroup?, private val pageId: String?): BaseViewHolder<AccountRoleEntity>(parent, R.layout.item_square_mutli_account_bind_role) {

        private val binding = ItemSquareMutliAccountBindRoleBinding.bind(itemView)

        override fun findViews() {
            // Tapping anywhere on the row toggles that role's selection.
            itemView.setOnClickListener {
                updateCheckView()
            }
        }

        override fun onBindViewHolder(data: AccountRoleEntity?, payloads: List<Any>) {
            data?.let {
                with(it.roleEntity) {
                    GLImageLoader.build(binding.ivAvatar)
                        .displayAvatar(Sdks.serviceUserSdk.gameUtil().getAvatarBlock(appKey, icon))
                        .into(binding.ivAvatar)

                    binding.tvNick.text = nick  // 昵称

                    // When the adapter is not an AccountRoleAdapter, info is shown by default; an
                    // empty result hides the line.
                    val info = if((adapter as? AccountRoleAdapter)?.showRoleInfo?:true)Sdks.serviceUserSdk.gameUtil().getRoleStringServerAndLevel(it.roleEntity) else ""
                    if(TextUtils.isEmpty(info)){
                        binding.tvInfo.visibility = View.GONE
                    }else{
                        binding.tvInfo.visibility = View.VISIBLE
                        binding.tvInfo.text = info // 服务器和等级
                    }

                    val account1 = it.authEntity.account
                    // Hides the account label when the account is null or empty.
                    if(TextUtils.isEmpty(account1)){ // 渠道账号
                        binding.tvAccount.visibility = View.GONE
                    }else{
                        binding.tvAccount.visibility = View.VISIBLE
                        binding.tvAccount.text = account1
                    }

                    if(adapter is AccountRoleAdapter){
                        // The check state is taken from the adapter's map, so recycled views show
                        // the current selection rather than stale state.
                        val checked = (adapter as AccountRoleAdapter).mPickDataMap.containsKey(compositeRoleKey)
                        binding.ivCheck.isSelected = checked
                    }
                }
            }
        }

        private fun updateCheckView(){
            if (adapter is AccountRoleAdapter) {
                // The adapter toggles the bound row and returns the new state, which both drives
                // the check icon and picks the tracking position.
                val pickState = (adapter as AccountRoleAdapter).updatePickData(mBindData as AccountRoleEntity?)

                binding.ivCheck.isSelected = pickState

                // 选中/取消选中埋点
                val clkMos = if(pickState){ Util.d("") } else {Util.d("")}
                // Describes the role in the same four-part format as the submit roleInfo string;
                // the local appKey again holds the account.
                val clkPos = (mBindData as AccountRoleEntity?).let {
                    val appKey = it?.authEntity?.account.orEmpty().ifEmpty { Util.d("") }
                    "${it?.roleEntity?.appKey.orEmpty().ifEmpty { Util.d("") }}${Util.d("")}${it?.roleEntity?.server.orEmpty().ifEmpty { Util.d("") }}${Util.d("")}${it?.roleEntity?.nick.orEmpty().ifEmpty { Util.d("") }}${Util.d("")}${appKey}"
                }
                clkChangeOtherRolePopups(pageId, clkMos, clkPos)
            }
        }
    }
}
