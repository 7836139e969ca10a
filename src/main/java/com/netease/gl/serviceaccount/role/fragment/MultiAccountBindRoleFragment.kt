package com.netease.gl.serviceaccount.role.fragment

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.widget.lightdialog.LightDialogDragHelper
import com.netease.gl.serviceaccount.R
import com.netease.gl.serviceaccount.databinding.FragmentMultiAccountBindRoleBinding
import com.netease.gl.serviceaccount.role.activity.SelectGameActivity
import com.netease.gl.serviceaccount.role.fragment.SquareMultiAccountBindRoleFragment.AccountRoleAdapter
import com.netease.gl.serviceaccount.role.fragment.SquareMultiAccountBindRoleFragment.AccountRoleEntity
import com.netease.gl.serviceaccount.role.viewmodel.MultiAccountBindRoleViewModel
import com.netease.gl.serviceaccount.role.viewmodel.MultiAccountBindRoleViewModel.AccountRoleListEntity

/**
 * The float page of MultiAccountBindRoleActivity: the game's roles under the user's other accounts, all picked at
 * first; binds the picked ones to the current user, or hands over to manual binding (SelectGameActivity, started
 * from the activity, which passes its result back under the request code).
 */
class MultiAccountBindRoleFragment : GLFragment() {

    companion object {
        private const val KEY_APP_KEY = "appKey"
        private const val KEY_FROM_URL = "fromUrl"
        private const val KEY_REQUEST_CODE = "requestCode"

        @JvmStatic
        fun newInstance(appKey: String?, fromUrl: String?, requestCode: Int): MultiAccountBindRoleFragment {
            val fragment = MultiAccountBindRoleFragment()
            fragment.arguments = Bundle().apply {
                putString(KEY_APP_KEY, appKey)
                putString(KEY_FROM_URL, fromUrl)
                putInt(KEY_REQUEST_CODE, requestCode)
            }
            return fragment
        }
    }

    private lateinit var binding: FragmentMultiAccountBindRoleBinding

    private val accountAdapter = AccountRoleAdapter()

    private val appKey: String by lazy { arguments?.getString(KEY_APP_KEY) ?: "" }

    private val fromUrl: String? by lazy { arguments?.getString(KEY_FROM_URL) }

    private val requestCode: Int by lazy { arguments?.getInt(KEY_REQUEST_CODE) ?: 0 }

    private val viewModel: MultiAccountBindRoleViewModel by lazy {
        getSharedViewModel(MultiAccountBindRoleViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_multi_account_bind_role, container, false)
        return binding.root
    }

    override fun initView() {
        super.initView()
        binding.vMask.setOnClickListener { finishActivity() }
        binding.ivClose.setOnClickListener { finishActivity() }
        LightDialogDragHelper(binding.toolbar, binding.root).setOnDismissListener(object : LightDialogDragHelper.OnDismissListener {
            override fun onDismiss() {
                finishActivity()
            }
        })

        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.adapter = accountAdapter
        binding.llLayout.viewTreeObserver.addOnGlobalLayoutListener(LayoutHeightListener(binding, this))

        binding.tvBindManual.setOnClickListener {
            activity?.let { SelectGameActivity.startWithAppKey(it, appKey, null, fromUrl, requestCode) }
        }
        binding.tvAction.setOnClickListener {
            val picked = accountAdapter.picked
            if (picked.isNotEmpty()) {
                showBinding(true)
                viewModel.syncBindRoles(groupByAccount(picked))
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel.accountRoleListLd.observe(viewLifecycleOwner) {
            binding.llLoading.visibility = View.GONE
            if (it.isSuccess) {
                accountAdapter.refreshData(it.specific)
            } else if (!TextUtils.isEmpty(it.result.message)) {
                ToastUtil.showToast(context, it.result.message)
            }
        }
        viewModel.bindResultLd.observe(viewLifecycleOwner) {
            showBinding(false)
            if (it.isSuccess) {
                activity?.setResult(Activity.RESULT_OK)
                finishActivity()
            } else if (!TextUtils.isEmpty(it.message)) {
                ToastUtil.showToast(context, it.message)
            }
        }
        binding.llLoading.visibility = View.VISIBLE
        viewModel.loadAccountRoleList(appKey)
    }

    private fun showBinding(binding: Boolean) {
        this.binding.tvAction.visibility = if (binding) View.INVISIBLE else View.VISIBLE
        this.binding.tvActionLoading.visibility = if (binding) View.VISIBLE else View.GONE
        this.binding.rlAction.isEnabled = !binding
    }

    /** The picked roles, one entry per account. */
    private fun groupByAccount(picked: List<AccountRoleEntity>): List<AccountRoleListEntity> {
        val byAccount = LinkedHashMap<String, AccountRoleListEntity>()
        picked.forEach {
            val key = it.authEntity.account ?: ""
            val roles = byAccount[key]?.roleEntityList.orEmpty() + it.roleEntity
            byAccount[key] = AccountRoleListEntity(it.authEntity, roles)
        }
        return byAccount.values.toList()
    }
}
