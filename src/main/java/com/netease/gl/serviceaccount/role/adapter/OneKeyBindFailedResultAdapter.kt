/*
 * Lists the given role entries, one row per LoginSilenceRoleEntity, and draws each row with
 * OneKeyFailedResultHolder, which receives the shared BindRoleViewModel. The delegate set in init
 * reports one view type for every entry. Because of that, the branch that builds a blank View is
 * reached only if a different type is requested.
 */
package com.netease.gl.serviceaccount.role.adapter

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.netease.gl.glbase.ui.adpter.BaseAdapter
import com.netease.gl.glbase.ui.adpter.BaseDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.serviceaccount.role.holder.OneKeyFailedResultHolder
import com.netease.gl.serviceaccount.role.viewmodel.BindRoleViewModel
import com.netease.gl.serviceuser.proto.model.LoginSilenceRoleEntity

class OneKeyBindFailedResultAdapter(
    dataList: List<LoginSilenceRoleEntity>,
    viewModel: BindRoleViewModel,
    fragment: Fragment
) : BaseAdapter<LoginSilenceRoleEntity>(dataList) {

    companion object {
        /**
         * The only view type the delegate ever reports.
         */
        const val TYPE_ROLE = 1
    }

    init {
        this.setDelegate(object : BaseDelegate<LoginSilenceRoleEntity>() {
            // Ignores both the entry and its position, so every row uses the same holder type.
            override fun getItemViewType(data: LoginSilenceRoleEntity?, pos: Int): Int {
                return TYPE_ROLE
            }

            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): BaseViewHolder<LoginSilenceRoleEntity> {
                // Any other type gets an empty View made from the fragment's context, with no-op
                // binding. An unknown type therefore still produces a holder rather than no view.
                return if (viewType == TYPE_ROLE) {
                    OneKeyFailedResultHolder.create(parent, viewModel)
                } else {
                    object : BaseViewHolder<LoginSilenceRoleEntity>(View(fragment.context)) {
                        override fun findViews() {
                        }

                        override fun onBindViewHolder(
                            data: LoginSilenceRoleEntity?,
                            payloads: MutableList<Any>
                        ) {
                        }
                    }
                }
            }

        })
    }
}
