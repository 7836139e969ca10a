/*
 * Lists silently logged-in roles for one-key binding and tracks the user's picks by each role's
 * composite key. Both initial preselection and pick go through updatePickData, which also moves
 * the view model's page state between ENABLED and DISABLE as the pick map fills or empties. The
 * bound-role count read at construction feeds the 50-role checks.
 */
package com.netease.gl.serviceaccount.role.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceaccount.role.activity.BindRoleSimpleFloatActivity
import com.netease.gl.serviceaccount.role.holder.OneKeyRoleHolder
import com.netease.gl.serviceaccount.role.viewmodel.BindRoleViewModel
import com.netease.gl.serviceuser.proto.model.LoginSilenceRoleEntity
import com.netease.xcrash.Util

class OneKeyBindRoleSimpleAdapter(val context: Context, val viewModel: BindRoleViewModel) :
    AdvancedAdapter(), IOneKeyBindRoleAdapter {

    companion object {
        /**
         * View type for every role row; any other type gets an empty placeholder holder.
         */
        const val TYPE_ROLE = 4
    }

    private val mOriginData = mutableListOf<LoginSilenceRoleEntity>()
    /**
     * Picks keyed by compositeRoleKey, so roles sharing a key count as one pick.
     */
    val mPickDataMap = hashMapOf<String, LoginSilenceRoleEntity>()

    var enable = false

    var bindRoleCount = 0

    init {
        setDelegate(object : AdvancedDelegate() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
                return if (viewType == TYPE_ROLE) {
                    OneKeyRoleHolder.create(parent, this@OneKeyBindRoleSimpleAdapter)
                } else {
                    object : BaseViewHolder<Unit>(View(context)) {
                        override fun findViews() {
                        }

                        override fun onBindViewHolder(model: Unit?, payloads: MutableList<Any>?) {
                        }
                    }
                }
            }
        })

        // Read once, synchronously; falls back to 0 when the repo or its result is null.
        bindRoleCount = RepoHelper.getUInfoRepo()?.getBindRolesSync(RepoHelper.getUid())?.size ?: 0
    }

    fun getPicked(): List<LoginSilenceRoleEntity> {
        val pickList = ArrayList<LoginSilenceRoleEntity>()
        for (i in 0 until mOriginData.size) {
            // Walking the original list keeps picks in display order.
            if (mPickDataMap.containsKey(mOriginData[i].compositeRoleKey)) {
                pickList.add(mOriginData[i])
            }
        }
        return pickList
    }

    fun initSimpleData(list: List<LoginSilenceRoleEntity>?) {
        if (list == null) {
            return
        }
        mOriginData.clear()
        mOriginData.addAll(list)
        // Preselect all roles only if they fit beside the bound ones: 40 new plus 10 bound is 50,
        // so all are picked; 41 plus 10 picks none.
        val enable = (list.size + bindRoleCount) <= 50
        clear()
        for (bto in list) {
            if (enable) updatePickData(bto)
            add(TYPE_ROLE, bto)
        }
        notifyDataSetChanged()
    }

    override fun pick(roleEntity: LoginSilenceRoleEntity?): Boolean {
        (context as BindRoleSimpleFloatActivity?)?.logClick(Util.d(""))
        return updatePickData(roleEntity)
    }

    fun updatePickData(roleEntity: LoginSilenceRoleEntity?): Boolean {
        if (roleEntity == null) {
            return false
        }
        // Picking an already picked role unpicks it; the result is the role's new selected state.
        return if (mPickDataMap.containsKey(roleEntity.compositeRoleKey)) {
            mPickDataMap.remove(roleEntity.compositeRoleKey)
            if (mPickDataMap.isEmpty()) {
                viewModel.updatePageState(BindRoleViewModel.PageState.DISABLE)
            }
            false
        } else {
            mPickDataMap[roleEntity.compositeRoleKey] = roleEntity
            // Pushes ENABLED only when the state differs.
            if (viewModel.observePageState().value != BindRoleViewModel.PageState.ENABLED) {
                viewModel.updatePageState(BindRoleViewModel.PageState.ENABLED)
            }
            true
        }
    }

    override fun isSelected(key: String): Boolean = mPickDataMap.containsKey(key)

    override fun isEnable(): Boolean = this.enable

    override fun isBeyondBindCount(): Boolean {
        // Reaching 50 combined already counts, e.g. 44 picked plus 6 bound returns true.
        return mPickDataMap.size + bindRoleCount >= 50
    }
}
