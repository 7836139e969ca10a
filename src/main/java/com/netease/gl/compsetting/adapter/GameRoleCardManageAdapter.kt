package com.netease.gl.compsetting.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compsetting.Sdks
import com.netease.gl.compsetting.fragment.GameRoleCardManageFragment
import com.netease.gl.compsetting.widget.PopWindowGameCardSelectVisibility
import com.netease.gl.glbase.dialog.CommonDialog
import com.netease.gl.glbase.ui.adpter.BaseAdapter
import com.netease.gl.glbase.ui.adpter.BaseDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.serviceconfig.game.AppInfoEntity
import com.netease.gl.serviceim.entity.chatroom.GameRoleCardEntity
import com.netease.gl.serviceim.entity.chatroom.RoleCardDisplayEntity
import com.netease.gl.setting.R
import com.netease.gl.setting.databinding.ItemGameCardManageRoleBinding

/**
 * The game cards of GameRoleCardManageFragment, a row each game: its icon and name, and its roles
 * below (folded to the first until expanded). A role's visibility is picked from
 * PopWindowGameCardSelectVisibility and, once confirmed, handed to the callback. When some games'
 * cards could not be fetched, a last row says so.
 */
class GameRoleCardManageAdapter(
    private val fragment: GameRoleCardManageFragment,
    private val callback: IActionCallback
) : BaseAdapter<Any?>() {

    interface IActionCallback {
        fun modifyGameCardVisibility(roleCardDisplayEntity: RoleCardDisplayEntity)
    }

    init {
        setDelegate(object : BaseDelegate<Any?>() {
            override fun getItemViewType(data: Any?, position: Int): Int =
                if (data is GameRoleCardManageFragment.GameRolesCardEntity) 0 else 1

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> =
                if (viewType == 0) GameCardListHolder(parent)
                else GameRoleCardPlaceholderHolder(TextView(parent.context).apply { setText(R.string.network_fail) })
        })
    }

    fun updateList(list: List<GameRoleCardManageFragment.GameRolesCardEntity>, reallyNetWorkFail: Boolean) {
        val items = ArrayList<Any?>(list)
        if (reallyNetWorkFail) {
            items.add(Unit)
        }
        resetDataList(items)
    }

    /** Every game's roles in the order shown, each with its visibility now. */
    fun getAllOrderAndVisibility(): List<GameRoleCardEntity?> =
        dataList.filterIsInstance<GameRoleCardManageFragment.GameRolesCardEntity>().map { card ->
            GameRoleCardEntity(card.appKey, card.roleEntityList.map { it.toRoleCardDisplayEntity() })
        }

    private fun visibilityText(visibility: String?): Int = when (visibility) {
        RoleCardDisplayEntity.SELF_ONLY -> R.string.game_card_visibility_self_only
        RoleCardDisplayEntity.MUTUAL_FOLLOW_ONLY, RoleCardDisplayEntity.FRIEND_ONLY -> R.string.game_card_visibility_follow_only
        else -> R.string.game_card_visibility_open
    }

    inner class GameCardListHolder(parent: ViewGroup) :
        BaseViewHolder<GameRoleCardManageFragment.GameRolesCardEntity>(parent, R.layout.item_game_role_card_manage) {
        lateinit var iv_game: ImageView
        lateinit var tv_game: TextView
        private lateinit var ivExpand: ImageView
        private lateinit var rvRoles: RecyclerView
        private lateinit var roleAdapter: BaseAdapter<Any?>
        var expand = false

        override fun findViews() {
            iv_game = itemView.findViewById(R.id.iv_game)
            tv_game = itemView.findViewById(R.id.tv_game)
            ivExpand = itemView.findViewById(R.id.iv_expand)
            rvRoles = itemView.findViewById(R.id.rv_roles)
            roleAdapter = BaseAdapter<Any?>()
            roleAdapter.setDelegate(GameRoleCardDelegate(this@GameRoleCardManageAdapter))
            rvRoles.layoutManager = LinearLayoutManager(itemView.context)
            rvRoles.adapter = roleAdapter
            ivExpand.setOnClickListener(ExpandClickListener(this))
        }

        override fun onBindViewHolder(data: GameRoleCardManageFragment.GameRolesCardEntity?, payloads: List<Any>?) {
            data ?: return
            val entityLd = MutableLiveData<AppInfoEntity>()
            entityLd.observeForever(GameCardListObserver(entityLd, this))
            Sdks.serviceConfigSdk.appInfoManager().getAppInfoByKeyRx(data.appKey)
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe({ entityLd.postValue(it) }, { entityLd.postValue(null) })
            updateExpand()
        }

        fun updateExpand() {
            val roles = mData?.roleEntityList ?: emptyList()
            ivExpand.visibility = if (roles.size > 1) View.VISIBLE else View.GONE
            ivExpand.rotation = if (expand) 180f else 0f
            roleAdapter.resetDataList(if (expand) roles else roles.take(1))
        }
    }

    inner class GameCardManageRoleHolder(parent: ViewGroup) : BaseViewHolder<Any?>(parent, R.layout.item_game_card_manage_role) {
        private lateinit var binding: ItemGameCardManageRoleBinding

        override fun findViews() {
            binding = ItemGameCardManageRoleBinding.bind(itemView)
        }

        override fun onBindViewHolder(data: Any?, payloads: List<Any>?) {
            val role = data as? GameRoleCardManageFragment.RoleEntityWrap ?: return
            GLImageLoader.build(binding.ivAvatar).displayRoundImage(role.roleEntity.icon, 10, false).into(binding.ivAvatar)
            binding.tvNick.text = role.roleEntity.nick
            binding.tvInfo.text = role.roleEntity.serverName
            binding.tvSelectVisibility.setText(visibilityText(role.visibility))
            binding.tvSelectVisibility.setOnClickListener { showVisibilityPopup(role) }
        }

        private fun showVisibilityPopup(role: GameRoleCardManageFragment.RoleEntityWrap) {
            val popup = PopWindowGameCardSelectVisibility(context)
            popup.setInitSelectVisibility(role.visibility)
            popup.clickCallback = { visibility ->
                popup.dismiss()
                if (visibility != role.visibility) {
                    val dialog = CommonDialog(context)
                    dialog.buildAsAlerter(
                        context.getString(R.string.game_card_visibility_confirm, context.getString(visibilityText(visibility))),
                        context.getString(R.string.cancel), ConfirmDismissClickListener(dialog),
                        context.getString(R.string.confirm),
                        ConfirmVisibilityClickListener(this, role, visibility, binding.tvSelectVisibility, dialog), true
                    )
                    dialog.show()
                }
            }
            popup.setOnDismissListener { fragment.setPopupMaskVisibility(false) }
            fragment.setPopupMaskVisibility(true)
            popup.showAsDropDown(binding.tvSelectVisibility)
        }

        fun doSetVisibility(data: GameRoleCardManageFragment.RoleEntityWrap, visibility: String, textView: TextView) {
            data.visibility = visibility
            textView.setText(visibilityText(visibility))
            callback.modifyGameCardVisibility(data.toRoleCardDisplayEntity(visibility))
        }
    }
}
