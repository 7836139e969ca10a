package com.netease.gl.serviceaccount.role.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.serviceaccount.R
import com.netease.gl.serviceaccount.db.entity.AuthEntity
import com.netease.gl.serviceaccount.role.entity.GameAuthEntity
import com.netease.gl.serviceaccount.role.viewmodel.GameRoleViewModel
import com.netease.gl.serviceconfig.game.AppInfoEntity
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.xcrash.Util

/**
 * 单个游戏的角色绑定列表：未绑定的角色可勾选，已绑定的角色置灰展示
 */
class RoleBindSingleGameAdapter : RecyclerView.Adapter<RoleBindSingleGameAdapter.GameRoleHolder>() {

    companion object {
        /** 已绑定与本次勾选的角色合计上限，与一键绑定相同 */
        private const val MAX_BIND_ROLE_COUNT = 50
    }

    private val roleList = ArrayList<RoleEntity>()
    private val bindRoleKeySet = HashSet<String>()
    val roleIdSelectSet = LinkedHashSet<String>()

    var roleSelectCallback: ((Int) -> Unit)? = null
    private var channelGuideCallback: ((AppInfoEntity?) -> Unit)? = null
    private var pageIdProvider: (() -> String)? = null
    private var viewModel: GameRoleViewModel? = null

    private var bindRoleCount = 0
    private var accountText: String? = null
    private var singleRole = false

    fun setViewModel(viewModel: GameRoleViewModel?) {
        this.viewModel = viewModel
    }

    fun setCallback(
        roleSelectCallback: (Int) -> Unit,
        channelGuideCallback: (AppInfoEntity?) -> Unit,
        pageIdProvider: () -> String
    ) {
        this.roleSelectCallback = roleSelectCallback
        this.channelGuideCallback = channelGuideCallback
        this.pageIdProvider = pageIdProvider
    }

    fun removeAll() {
        roleList.clear()
        bindRoleKeySet.clear()
        roleIdSelectSet.clear()
        notifyDataSetChanged()
        roleSelectCallback?.invoke(0)
    }

    /**
     * @param roleList 未绑定的角色
     * @param bindRoleCount 用户已绑定的角色数量
     * @param bindRoleList 已绑定的角色，排在未绑定角色之后
     * @param singleRole 只展示并提交首个角色（战网），该角色始终勾选
     */
    fun setRoleData(
        roleList: List<RoleEntity>,
        appInfoEntity: AppInfoEntity?,
        authEntity: AuthEntity?,
        bindRoleCount: Int,
        showAccount: Boolean = false,
        bindRoleList: List<RoleEntity> = emptyList(),
        gameAuthEntity: GameAuthEntity? = null,
        singleRole: Boolean = false
    ) {
        this.roleList.clear()
        bindRoleKeySet.clear()
        roleIdSelectSet.clear()
        this.bindRoleCount = bindRoleCount
        this.singleRole = singleRole
        accountText = if (showAccount) gameAuthEntity?.accountNick ?: authEntity?.account else null
        if (singleRole) {
            roleList.firstOrNull()?.let {
                this.roleList.add(it)
                roleIdSelectSet.add(it.compositeRoleKey)
            }
        } else {
            this.roleList.addAll(roleList)
            for (role in bindRoleList) {
                this.roleList.add(role)
                bindRoleKeySet.add(role.compositeRoleKey)
            }
        }
        notifyDataSetChanged()
        roleSelectCallback?.invoke(roleIdSelectSet.size)
        // 没有可绑定的角色且游戏支持渠道服绑定时，引导去绑定渠道服角色
        val channelConfig = appInfoEntity?.bindRoleConfig?.channelBindRoleConfigItem
        if (!singleRole && roleList.isEmpty() && channelConfig != null && !channelConfig.isTypeForNotSupport) {
            channelGuideCallback?.invoke(appInfoEntity)
        }
    }

    fun getItems(): List<RoleEntity> = roleList

    fun getSelectedRoleList(): List<RoleEntity> =
        roleList.filter { roleIdSelectSet.contains(it.compositeRoleKey) && !bindRoleKeySet.contains(it.compositeRoleKey) }

    fun canCheckRole(context: Context): Boolean {
        if (roleIdSelectSet.size + bindRoleCount >= MAX_BIND_ROLE_COUNT) {
            ToastUtil.showToast(context, Util.d(""))
            return false
        }
        return true
    }

    fun roleIdAddOrRemove(roleEntity: RoleEntity, add: Boolean = true) {
        if (add) {
            roleIdSelectSet.add(roleEntity.compositeRoleKey)
        } else {
            roleIdSelectSet.remove(roleEntity.compositeRoleKey)
        }
    }

    override fun getItemCount(): Int = roleList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GameRoleHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_role_bind_single_game_role, parent, false)
        return GameRoleHolder(view)
    }

    override fun onBindViewHolder(holder: GameRoleHolder, position: Int) {
        val role = roleList[position]
        holder.mBindData = role
        val isBound = bindRoleKeySet.contains(role.compositeRoleKey)
        holder.tvNick.text = role.nick
        holder.tvInfo.text = listOf(role.serverName, role.roleLevelStr).filter { !TextUtils.isEmpty(it) }.joinToString(" ")
        holder.tvAccount.text = accountText
        holder.tvAccount.visibility = if (TextUtils.isEmpty(accountText)) View.GONE else View.VISIBLE
        GLImageLoader.build(holder.ivAvatar).displayAvatar(role.icon).into(holder.ivAvatar)

        holder.cbCheck.setOnCheckedChangeListener(null)
        holder.cbCheck.isChecked = isBound || roleIdSelectSet.contains(role.compositeRoleKey)
        holder.cbCheck.isEnabled = !isBound
        holder.itemView.alpha = if (isBound) 0.5f else 1f
        if (isBound) {
            holder.itemView.setOnClickListener(null)
        } else if (singleRole) {
            holder.cbCheck.setOnCheckedChangeListener(BattleNetRoleCheckedChangeListener)
            holder.itemView.setOnClickListener(GameRoleClickListener(holder))
        } else {
            holder.cbCheck.setOnCheckedChangeListener(GameRoleCheckedChangeListener(holder, this))
            holder.itemView.setOnClickListener(GameRoleClickListener(holder))
        }
    }

    class GameRoleHolder(itemView: View) : BaseViewHolder<RoleEntity>(itemView) {
        val ivAvatar: ImageView = itemView.findViewById(R.id.iv_avatar)
        val tvNick: TextView = itemView.findViewById(R.id.tv_nick)
        val tvInfo: TextView = itemView.findViewById(R.id.tv_info)
        val tvAccount: TextView = itemView.findViewById(R.id.tv_account)
        val cbCheck: CheckBox = itemView.findViewById(R.id.cb_check)
    }
}
