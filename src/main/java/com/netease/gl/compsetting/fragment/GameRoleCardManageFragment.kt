/*
 * Builds a list of per-game role cards by joining the user's bound roles with each game's card
 * display settings, then lets the user reorder the cards and change their visibility in an edit
 * mode. onCreateView creates the binding, initView attaches the adapter and click listeners, and
 * onActivityCreated calls initViewModel to start the LiveData observers. Those observers cover the
 * bound-role list, the card refresh and the results of both visibility writes, and each one ends
 * in updateGameCardList. updateGameCardList rebuilds the groups from the roleEntityList field and
 * the helper's card list. isEditMode and editExposed carry the edit state between the manage
 * button and any observers of editExposed.
 */
package com.netease.gl.compsetting.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.netease.gl.compsetting.Sdks
import com.netease.gl.compsetting.adapter.GameRoleCardManageAdapter
import com.netease.gl.compsetting.viewmodel.GameCardManageViewModel
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.CollectionUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.serviceim.entity.chatroom.GameRoleCardEntity
import com.netease.gl.serviceim.entity.chatroom.RoleCardDisplayEntity
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.gl.serviceuser.proto.model.LoginSilenceRoleEntity
import com.netease.gl.setting.R
import com.netease.gl.setting.databinding.FragmentGameRoleCardManageBinding
import com.netease.xcrash.Util

class GameRoleCardManageFragment : GLFragment() {

    companion object {
        const val TAG = ""
        /**
         * Passed as the last argument of startSelectGameActivity when the bind-new-role flow finds
         * no silent-login roles.
         */
        const val GO_ADD_NEW = 0x88
        fun instance() = GameRoleCardManageFragment()
    }

    /**
     * Obtained through getSharedViewModel, so the adapter callback and the save action write
     * through this instance.
     */
    private val viewModel by lazy { getSharedViewModel(GameCardManageViewModel::class.java) }

    private lateinit var binding: FragmentGameRoleCardManageBinding
    private var gameCardManageAdapter: GameRoleCardManageAdapter? = null
    private var isEditMode = false
    /**
     * Publishes isEditMode after every tap on the manage button; set from the click listener on
     * the main thread.
     */
    val editExposed = MutableLiveData<Boolean>()

    /**
     * Latest bound roles from loadLocalRole, replaced wholesale on each emission and read by
     * updateGameCardList.
     */
    private val roleEntityList = arrayListOf<RoleEntity>()

    /**
     * The roleEntityList parameter shadows the field of the same name. Each non-null card with an
     * appKey and a non-empty display list becomes one group. Each display entry is paired with the
     * first role whose roleId, appKey and server all match. A group is still added when none of
     * its entries match, and its role list is then empty. Returns an empty list when either input
     * is null or empty.
     */
    private fun handleRoleList(
        roleEntityList: List<RoleEntity>?,
        gameRoleCardList: List<GameRoleCardEntity?>?
    ): List<GameRolesCardEntity> {

        if (CollectionUtil.isEmpty(roleEntityList) || gameRoleCardList.isNullOrEmpty()) {
            return listOf()
        }
        return mutableListOf<GameRolesCardEntity>().apply {
            for (gameRoleCar in gameRoleCardList) {
                gameRoleCar?.appKey?.let { appKey ->

                    val roleCardDisplayInfos = gameRoleCar.roleCardDisplayInfos
                    if (roleCardDisplayInfos.isNotEmpty()) {
                        val gamedRolesCardEntity = GameRolesCardEntity(appKey)
                        roleCardDisplayInfos.forEach { displayEntity ->
                            roleEntityList?.find { roleEntity ->
                                roleEntity.roleId == displayEntity.roleId && roleEntity.appKey == displayEntity.appKey && roleEntity.server == displayEntity.server
                            }?.let {
                                gamedRolesCardEntity.addRole(
                                    GameRoleCardManageFragment.RoleEntityWrap(
                                        it,
                                        displayEntity.visibility
                                    )
                                )
                                // A group is active if any matched role is bound; roleUpdateTime
                                // ends as the largest updateTime among matched roles.
                                if (it.isBinding) gamedRolesCardEntity.isActive = true
                                if (it.updateTime > gamedRolesCardEntity.roleUpdateTime) {
                                    gamedRolesCardEntity.roleUpdateTime = it.updateTime
                                }
                            }
                        }
                        add(gamedRolesCardEntity)
                    }

                }
            }
            // Active cards first, then the most recently updated roles
            sortWith(kotlin.Comparator<GameRolesCardEntity> { it, other ->
                val activeDiff = (if (!it.isActive) 1 else 0) - (if (!other.isActive) 1 else 0)
                // A negative activeDiff means only `it` is active, so it sorts first; a positive
                // value means only `other` is active.
                if (activeDiff != 0) {
                    activeDiff
                }else{
                    val updateTimeDiff = it.roleUpdateTime - other.roleUpdateTime
                    if (updateTimeDiff != 0L) {
                        // Newer time sorts first. For example, A is inactive at 500, B is active
                        // at 100 and C is active at 300, which gives the order C, B, A.
                        if (updateTimeDiff < 0) 1 else -1
                    } else {
                        0
                    }
                }

            })
        }
    }


    private fun initListener() {
        binding.toolbar.setNavigationOnClickListener {
            activity?.finish()
        }
        // 绑定新角色
        binding.tvBindNewRole.setOnClickListener {
            // A loading dialog is shown only when the cache reports isShowLoading, but it is
            // dismissed on every result.
            val sso = Sdks.serviceUserSdk.loginSilenceRoleCache()
            if (sso.isShowLoading) {
                DialogMaker.showLoadingDialog(context)
            }
            val queryResultLv = sso.observeQueryResult()
            // Registered with observeForever and removed on its first callback, so each tap
            // handles exactly one query result, independent of the fragment lifecycle.
            queryResultLv.observeForever(object : Observer<GLResult<List<LoginSilenceRoleEntity>>> {
                override fun onChanged(value: GLResult<List<LoginSilenceRoleEntity>>?) {
                    DialogMaker.dismissProgressDialog()
                    queryResultLv.removeObserver(this)
                    // A null, failed or empty result sends the user to pick a game; otherwise the
                    // user goes to one-key binding.
                    if (value == null || !value.isSuccess() || value.specific.isNullOrEmpty()) {
                        Sdks.serviceAccountSdk.ui()
                            .startSelectGameActivity(this@GameRoleCardManageFragment, Util.d(""), GO_ADD_NEW)


                    } else {
                        Sdks.serviceAccountSdk.ui()
                            .startOneKeyBindRoleActivity(context!!, "")
                    }
                }

            })
        }

        // 管理，编辑
        binding.tvManage.setOnClickListener {
            // Entering edit mode only relabels the button; leaving it saves the adapter's current
            // order and visibility through the view model.
            isEditMode = !isEditMode
            if (isEditMode) {
                binding.tvManage.setText(R.string.save)
            } else {
                binding.tvManage.setText(R.string.manager)
                viewModel.setGameCardOrderAndVisibility(gameCardManageAdapter?.getAllOrderAndVisibility())
            }
            editExposed.value = isEditMode


        }

    }
    private fun loadLocalRole() {
        binding.loading.onStateChanged(1)
        val cardRoleLv = RepoHelper.getUserRepos()?.uInfoRepo?.getBindRoles(RepoHelper.getUid())
        // Tied to viewLifecycleOwner, so it stops when the view is destroyed; each emission
        // replaces the cached roles before rebuilding the list.
        cardRoleLv?.observe(viewLifecycleOwner) { list ->
            roleEntityList.clear()
            roleEntityList.addAll(list)
            updateGameCardList()

        }

    }
    private fun updateGameCardList() {
        val gameCardHelper = Sdks.serviceIMSdk.gameRoleCardHelper()
        val gameRoleCardList = gameCardHelper.gameRoleCardList()
        val listAll = handleRoleList(
            roleEntityList, gameRoleCardList
        )
        // True when the bound roles span more distinct appKeys than there are groups. For example,
        // roles from three games with only two card groups give true, and that flag is passed to
        // the adapter.
        val reallyNetWorkFail = roleEntityList.map {
            it.appKey
        }.toSet().size > listAll.size
        if (listAll.isNotEmpty()) {
            // Before the adapter, the loading view, the empty text and the manage button are
            // updated, listAll is always the freshly built group list.
            gameCardManageAdapter?.updateList(listAll, reallyNetWorkFail)
            binding.loading.onStateChanged(1)
            binding.tvManage.visibility = View.VISIBLE
        } else {
            binding.loading.setEmptyText(getString(R.string.game_card_manage_empty))
            binding.loading.setEmptyImage(com.netease.gl.modulebase.R.drawable.pic_nothing)
            binding.loading.onStateChanged(4)
            binding.loading.setBackgroundColor(Color.WHITE)
            // The manage button is hidden when there are no groups, so edit mode cannot be entered
            // on an empty list.
            binding.tvManage.visibility = View.GONE
        }

    }

    override fun initView() {
        gameCardManageAdapter = GameRoleCardManageAdapter(this, object :
            GameRoleCardManageAdapter.IActionCallback {
            // Visibility changes from a row are sent through the view model, and the outcome
            // arrives on modifyGameCardVisibilityLd.
            override fun modifyGameCardVisibility(roleCardDisplayEntity: RoleCardDisplayEntity) {
                viewModel.modifyGameCardVisibility(roleCardDisplayEntity)
            }

        })

        binding.recyclerView.layoutManager = LinearLayoutManager(context)

        binding.recyclerView.adapter = gameCardManageAdapter
        initListener()
    }

    /**
     * Uses viewLifecycleOwner, so it must run after onCreateView has returned the view. LiveData
     * hands its latest value to an observer added later, so a refresh result from before observe
     * is still delivered.
     */
    fun initViewModel() {
        loadLocalRole()
        refreshRoleProto()
        viewModel.refreshGameRoleCardList()
        viewModel.modifyGameCardVisibilityLd.observe(viewLifecycleOwner,
            Observer<GLProtoResult> { proto ->
                if (proto.isSuccess) {
                    ToastUtil.showToast(context, Util.d(""))
                    // On success the card list is fetched again, and refreshGameCardLd then
                    // triggers the redraw.
                    viewModel.refreshGameRoleCardList()
                } else if (proto.isNerWorkFail) {
                    ToastUtil.showToast(context, getString(R.string.network_fail))
                    // On failure the list is redrawn from the helper's current cards and the
                    // cached roles.
                    updateGameCardList()
                } else {
                    ToastUtil.showToast(context, proto.message ?: Util.d(""))
                    updateGameCardList()
                }
            })


        viewModel.setGameCardOrderAndVisibilityLd.observe(viewLifecycleOwner,
            Observer<GLProtoResult> { proto ->
                if (proto.isSuccess) {
                    ToastUtil.showToast(context, Util.d(""))
                    viewModel.refreshGameRoleCardList()
                } else if (proto.isNerWorkFail) {
                    ToastUtil.showToast(context, getString(R.string.network_fail))
                    updateGameCardList()
                } else {
                    ToastUtil.showToast(context, proto.message ?: Util.d(""))
                    updateGameCardList()
                }
            })


        viewModel.refreshGameCardLd.observe(viewLifecycleOwner) {
            updateGameCardList()
        }





    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // initViewModel is called here because the view and viewLifecycleOwner exist by this
        // point.
        initViewModel()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // This assigns the lateinit binding, so anything that touches binding has to run after
        // this method.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_game_role_card_manage,
            container,
            false
        )
        return binding.root
    }

    fun refreshRoleProto() {
        val myRolesWithResult =
            RepoHelper.getUserRepos()?.uInfoRepo?.myRolesWithResult
        // Observed with viewLifecycleOwner, so the subscription ends when the view is destroyed.
        myRolesWithResult?.observe(viewLifecycleOwner) { result ->
            result?.isNerWorkFail
        }
    }

    fun setPopupMaskVisibility(visible: Boolean) {
        binding.popupMask.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Groups one game's matched roles. isActive and roleUpdateTime are filled in by handleRoleList
     * and drive the sort order.
     */
    class GameRolesCardEntity(val appKey: String) {
        var isActive = false
        var roleUpdateTime = 0L
        var roleEntityList: MutableList<RoleEntityWrap> = arrayListOf()
        fun addRole(roleEntity: RoleEntityWrap) {
            roleEntityList.add(roleEntity)
        }

        /**
         * Equality compares the toString of both groups, which is built from their wrapped roles.
         * appKey, isActive and roleUpdateTime are not part of it.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other?.javaClass != GameRolesCardEntity::class.java) return false
            other as GameRolesCardEntity
            return toString() == other.toString()
        }

        override fun toString(): String {
            return roleEntityList.joinToString(Util.d(""))
        }

    }

    /**
     * Pairs a role with its card visibility. The visibility is mutable so that it can be changed
     * before the entries are turned back into display entities.
     */
    class RoleEntityWrap(val roleEntity: RoleEntity, var visibility: String?) {
        fun toRoleCardDisplayEntity(): RoleCardDisplayEntity {
            return RoleCardDisplayEntity(
                roleEntity.appKey, roleEntity.roleId, roleEntity.server, visibility
            )
        }

        /**
         * Builds the display entity with the given visibility and leaves the stored visibility
         * field unchanged.
         */
        fun toRoleCardDisplayEntity(setVisibility: String): RoleCardDisplayEntity {
            return RoleCardDisplayEntity(
                roleEntity.appKey, roleEntity.roleId, roleEntity.server, setVisibility
            )
        }

        /**
         * Used by GameRolesCardEntity.toString, and through it by equality, so it reflects appKey,
         * roleId, server and visibility.
         */
        override fun toString(): String {
            return toRoleCardDisplayEntity().toString()
        }
    }
}
