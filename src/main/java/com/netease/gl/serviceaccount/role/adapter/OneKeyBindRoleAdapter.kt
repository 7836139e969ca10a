/*
 * Builds the one-key role binding list: a header row, then a game row followed by that game's role
 * rows for each game that has roles, then a footer row. Picked roles live in mPickDataMap, keyed
 * by compositeRoleKey, while mOriginData keeps the roles in display order. Role holders read and
 * toggle picks through the IOneKeyBindRoleAdapter methods. Each toggle can move the view model's
 * page state between ENABLED and DISABLE. bindRoleCount is read once at construction and counts
 * toward a cap of 50.
 */
package com.netease.gl.serviceaccount.role.adapter

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceaccount.role.fragment.OneKeyBindRoleFragment
import com.netease.gl.serviceaccount.role.holder.OneKeyFooterHolder
import com.netease.gl.serviceaccount.role.holder.OneKeyGameHolder
import com.netease.gl.serviceaccount.role.holder.OneKeyHeaderHolder
import com.netease.gl.serviceaccount.role.holder.OneKeyRoleHolder
import com.netease.gl.serviceaccount.role.viewmodel.BindRoleViewModel
import com.netease.gl.serviceuser.proto.model.LoginSilenceRoleEntity

class OneKeyBindRoleAdapter(
    val fragment: Fragment,
    val viewModel: BindRoleViewModel
) : AdvancedAdapter(), IOneKeyBindRoleAdapter {

    companion object {
        const val TYPE_HEADER = 1
        const val TYPE_FOOTER = 2
        const val TYPE_GAME = 3
        const val TYPE_ROLE = 4
    }

    /**
     * Picking a role whose key is already present removes it instead, so the map holds at most one
     * entry per key.
     */
    val mPickDataMap = HashMap<String, LoginSilenceRoleEntity>()
    /**
     * Every role row added by initData, in list order; getPicked uses it to order its result.
     */
    private val mOriginData = ArrayList<LoginSilenceRoleEntity>()
    /**
     * Returned by isEnable; nothing in this class assigns it, so it stays false unless set from
     * outside.
     */
    var enable = false
    var bindRoleCount = 0

    override fun isBeyondBindCount(): Boolean {
        // True once picks plus already-bound roles reach 50; for example, 47 bound and 3 picked
        // gives 50, so this is true.
        return mPickDataMap.size + bindRoleCount >= 50
    }

    override fun isEnable(): Boolean {
        return enable
    }

    override fun isSelected(key: String): Boolean {
        return mPickDataMap.containsKey(key)
    }

    override fun pick(roleEntity: LoginSilenceRoleEntity?): Boolean {
        // Returns true when the role ends up picked, and false when it was unpicked or is null.
        return updatePickData(roleEntity)
    }

    init {
        this.setDelegate(object : AdvancedDelegate() {

            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): BaseViewHolder<*> {
                return if (viewType == TYPE_HEADER) {
                    OneKeyHeaderHolder.create(parent)
                } else if (viewType == TYPE_FOOTER) {
                    OneKeyFooterHolder.create(parent, fragment, viewModel)
                } else if (viewType == TYPE_GAME) {
                    OneKeyGameHolder.create(parent, viewModel)
                } else if (viewType == TYPE_ROLE) {
                    OneKeyRoleHolder.create(parent, this@OneKeyBindRoleAdapter)
                } else {
                    // Unknown view types get an empty placeholder row with no-op binding.
                    object : BaseViewHolder<Unit>(View(fragment.context)) {
                        override fun findViews() {
                        }

                        override fun onBindViewHolder(unit: Unit?, payloads: MutableList<Any>?) {

                        }

                    }
                }
            }

        })

        // Read synchronously during construction; a null repository or null list counts as zero
        // bound roles.
        val uInfoRepo = RepoHelper.getUInfoRepo()
        val bindRolesSync = uInfoRepo?.getBindRolesSync(RepoHelper.getUid())
        bindRoleCount = bindRolesSync?.size ?: 0

    }

    /**
     * Walks mOriginData rather than the map, so picks come back in list order; a picked key with
     * no matching role in mOriginData is left out.
     */
    fun getPicked(): List<LoginSilenceRoleEntity> {
        val picked = ArrayList<LoginSilenceRoleEntity>()
        mOriginData.size.let {
            for ((i) in (0 until it).withIndex()) {
                if (mPickDataMap.containsKey(mOriginData[i].compositeRoleKey)) {
                    picked.add(mOriginData[i])
                }
            }
        }
        return picked
    }

    fun initData(data: List<OneKeyBindRoleFragment.GameSimpleInfoEntity>?) {
        // A null list leaves the current rows and picks unchanged.
        data ?: return

        mOriginData.clear()
        val totalRoleNum = data.map { it.roleEntityList.size }.sum()
        // Uses a strict comparison: with 6 bound, 44 offered roles gives 50 and they are
        // pre-picked, while 45 gives 51 and every role starts unpicked.
        val beyondNum = totalRoleNum + bindRoleCount > 50

        clear()
        add(TYPE_HEADER, null)

        data.forEach {
            // Games with no roles get no game row.
            if (it.roleEntityList.isNotEmpty()) {
                add(TYPE_GAME, it)
                it.roleEntityList.forEach { item ->
                    if (!beyondNum && !item.isUnBindRole) {
                        // Pre-picks roles that are not flagged isUnBindRole; since updatePickData
                        // toggles, a role whose key is already in the map gets unpicked here.
                        updatePickData(item)
                    }
                    add(TYPE_ROLE, item)
                    mOriginData.add(item)
                }
            }
        }

        add(TYPE_FOOTER, null)
        // The footer is added last, and one full refresh follows the whole rebuild.
        notifyDataSetChanged()

    }

    /**
     * Toggles a role by its compositeRoleKey. Returns false for null input or a removal, and true
     * when the role is added.
     */
    fun updatePickData(roleEntity: LoginSilenceRoleEntity?): Boolean {
        roleEntity ?: return false
        if (mPickDataMap.containsKey(roleEntity.compositeRoleKey)) {
            mPickDataMap.remove(roleEntity.compositeRoleKey)
            // Removing the last pick disables the page.
            if (mPickDataMap.isEmpty()) {
                viewModel.updatePageState(BindRoleViewModel.PageState.DISABLE)
            }
            return false
        } else {
            mPickDataMap[roleEntity.compositeRoleKey] = (roleEntity)
            // Pushes ENABLED only when the current state differs; both paths return true.
            if (viewModel.observePageState().value != BindRoleViewModel.PageState.ENABLED) {
                viewModel.updatePageState(BindRoleViewModel.PageState.ENABLED)
                return true
            }
        }
        return true
    }

}
