/*
 * Wires the list footer's manual-bind button. A click logs against the fragment's page id and
 * opens game selection, passing the fragment's from value. The button's enabled state follows the
 * view model's page state. The observer is bound to the fragment as lifecycle owner, so LiveData
 * stops delivering once that lifecycle is destroyed.
 */
package com.netease.gl.serviceaccount.role.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.serviceaccount.databinding.ItemOneKeyFooterBinding
import com.netease.gl.serviceaccount.role.activity.SelectGameActivity
import com.netease.gl.serviceaccount.role.fragment.OneKeyBindRoleFragment
import com.netease.gl.serviceaccount.role.log.BindRoleLogHelper
import com.netease.gl.serviceaccount.role.viewmodel.BindRoleViewModel
import kotlin.NoWhenBranchMatchedException

class OneKeyFooterHolder private constructor(
    private val binding: ItemOneKeyFooterBinding,
    private val fragment: Fragment,
    private val viewModel: BindRoleViewModel
) : BaseViewHolder<String>(binding.root) {
    override fun findViews() {
    }

    override fun onBindViewHolder(data: String?, payloads: MutableList<Any>) {
        binding.tvBindManual.setOnClickListener {
            BindRoleLogHelper.clkBindManual(PageUtils.findPageId(fragment))
            // The cast requires the held fragment to be a OneKeyBindRoleFragment; when its from is
            // null, an empty string is passed instead.
            val bindFragment = fragment as OneKeyBindRoleFragment?
            val from = bindFragment?.from ?: ""
            SelectGameActivity.start(fragment, from, 1)
        }
        // The button is disabled only while the state is LOGGING; both ENABLED and DISABLE turn it
        // back on, so DISABLE does not disable it.
        viewModel.observePageState().observe(fragment, Observer {
            when (it) {
                // A null page state counts as unreachable and throws instead of leaving the button
                // unchanged.
                null -> throw NoWhenBranchMatchedException()
                BindRoleViewModel.PageState.LOGGING -> {
                    binding.tvBindManual.isEnabled = false
                }
                BindRoleViewModel.PageState.ENABLED, BindRoleViewModel.PageState.DISABLE -> {
                    binding.tvBindManual.isEnabled = true
                }
            }
        })
    }

    companion object {
        @JvmStatic
        fun create(
            parent: ViewGroup,
            fragment: Fragment,
            viewModel: BindRoleViewModel
        ): OneKeyFooterHolder {
            val binding = ItemOneKeyFooterBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return OneKeyFooterHolder(binding, fragment, viewModel)
        }
    }
}
