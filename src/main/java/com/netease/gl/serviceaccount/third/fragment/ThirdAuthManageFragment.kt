/*
 * Shows the signed-in account and the QQ and WeChat link state, and lets the user link or unlink
 * each platform. A row click records the platform in clickedThirdAuthType. handleThirdAuthBind
 * then reads that row's enabled flag to choose between the unlink dialog and bindThirdAuth from
 * the base class. A successful unlink posts a ThirdBindChangedEvent, and onEvent resets the row
 * when it receives it; link events update rows the same way. View model live data fills the header
 * and both rows once the view is created.
 */
package com.netease.gl.serviceaccount.third.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.netease.gl.glbase.dialog.CommonDialog
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.serviceaccount.R
import com.netease.gl.serviceaccount.account.fragment.AbThirdAuthFragment
import com.netease.gl.serviceaccount.account.viewmodel.AccountManagerViewModel
import com.netease.gl.serviceaccount.component.Sdks
import com.netease.gl.serviceaccount.databinding.FragmentThirdAccountManageBinding
import com.netease.gl.serviceaccount.db.entity.AuthEntity
import com.netease.gl.serviceaccount.event.ThirdBindChangedEvent
import com.netease.gl.serviceaccount.model.ThirdAuthType
import com.netease.gl.serviceaccount.third.ThirdAuthManager
import com.netease.xcrash.Util
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ThirdAuthManageFragment : AbThirdAuthFragment() {

    private lateinit var binding: FragmentThirdAccountManageBinding

    /**
     * Created on first use, which is the call in initViewModel from onViewCreated.
     */
    private val accountManagerViewModel by lazy {
        getViewModel(AccountManagerViewModel::class.java)
    }

    /**
     * 标记本次点的是哪个第三方授权
     */
    private var clickedThirdAuthType: ThirdAuthType = ThirdAuthType.None

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment returns the root and the container attaches
        // it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_third_account_manage, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both calls read binding, which onCreateView has already assigned.
        initListener()
        initViewModel()
    }

    /**
     * 获取点击的第三方授权的名称
     */
    private fun getClickedThirdName(): String {
        return when (clickedThirdAuthType) {
            ThirdAuthType.None -> ""
            ThirdAuthType.WeChat -> Util.d("")
            ThirdAuthType.QQ -> Util.d("")
        }
    }

    /**
     * 获取点击的第三方授权对应的视图
     */
    private fun getTargetThirdView(): TextView? {
        return when (clickedThirdAuthType) {
            ThirdAuthType.WeChat -> {
                binding.tvWechatBind
            }
            ThirdAuthType.QQ -> {
                binding.tvQqBind
            }
            ThirdAuthType.None -> {
                null
            }
        }
    }

    /**
     * 处理第三方授权的绑定操作
     */
    private fun handleThirdAuthBind(){
        // With None there is no row, so the call returns without doing anything.
        val targetThirdView = getTargetThirdView() ?: return
        // The enabled flag is the bound state. updateThirdBindState sets it true only for a linked
        // account, so an enabled row offers unlinking and a disabled one starts linking.
        if (targetThirdView.isEnabled) {
            showUnBindDialog()
        } else {
            bindThirdAuth(clickedThirdAuthType)
        }
    }

    /**
     * 设置点击事件
     */
    private fun initListener() {
        binding.toolbar.setNavigationOnClickListener {
            activity?.finish()
        }

        binding.llQq.setOnClickListener {
            clickedThirdAuthType = ThirdAuthType.QQ
            handleThirdAuthBind()
        }

        binding.llWechat.setOnClickListener {
            clickedThirdAuthType = ThirdAuthType.WeChat
            handleThirdAuthBind()
        }
    }

    /**
     * 初始化和UI相关观察
     */
    private fun initViewModel() {
        // Both loads are started before observing. The values the live data delivers afterwards
        // drive the header and the rows.
        accountManagerViewModel.syncCurrentLoginAuth()
        accountManagerViewModel.loadThirdAccountList()

        accountManagerViewModel.currentLoginAuth.observe(tryGetLifecycleOwner(), { data ->
            setCurrentAccountView(data!!)
        })

        //观察第三方账号列表的变化
        accountManagerViewModel.thirdBindListLd.observe(tryGetLifecycleOwner(), { data ->
            val thirdBindList = data ?: emptyMap()
            // A missing map entry yields null, which shows the row unbound with an empty nick. A
            // present entry marks it bound and passes its nick, or empty if that is null.
            thirdBindList[ThirdAuthType.QQ].let {
                updateThirdBindState(binding.tvQqBind, it != null, it?.nick ?: "")
            }
            thirdBindList[ThirdAuthType.WeChat].let {
                updateThirdBindState(binding.tvWechatBind, it != null, it?.nick ?: "")
            }

        })
    }

    /**
     * 设置当前账号视图
     * （如用户名、账号、头像）
     */
    private fun setCurrentAccountView(data: AuthEntity) {
        binding.tvName.text = data.nick
        var account = data.account ?: ""

        // The account is cut at the first case-sensitive match of the Util.d string. If the match
        // is at index 5, characters 0 to 4 are kept. With no match, indexOf gives -1 and the whole
        // account is shown.
        val cutIndex = account.indexOf(Util.d(""), 0, false);
        if (cutIndex >= 0) {
            account = account.substring(0, cutIndex)
        }
        binding.tvAccount.text = account

        GLImageLoader.build(binding.ivAvatar)
            .displayAvatar(data.icon)
            .into(binding.ivAvatar)
    }

    /**
     * 展示解绑弹窗
     */
    private fun showUnBindDialog() {
        val thirdName = getClickedThirdName()
        // The title and the content both format the clicked platform's name into string resources.
        val dialog = CommonDialog(requireContext())
        dialog.setTitle(getString(R.string.unbind_third_account, thirdName))
        dialog.setContent(getString(R.string.unbind_third_account_tips, thirdName))
        dialog.setLeftAction(Util.d("")) { v ->
            dialog.dismiss()
        }
        // Only this right action goes on to unbindThirdAuth, after closing the dialog; the left
        // action just closes it.
        dialog.setRightAction(Util.d(""), R.color.color_4C97F0) { v ->
            dialog.dismiss()
            unbindThirdAuth()
        }
        dialog.show()
    }

    /**
     * 发起解绑操作
     */
    private fun unbindThirdAuth() {
        // Without an OAuth repository, no request is made and no feedback is shown.
        val oAuthRepo = Sdks.serviceOAuthSdk.oAuthRepo ?: return
        val thirdPlatForm = when (clickedThirdAuthType) {
            ThirdAuthType.WeChat -> Util.d("")
            ThirdAuthType.QQ -> Util.d("")
            else -> ""
        }
        // The call is composed with Rx2Schedulers.observableIoToMain, and addDispose hands the
        // subscription to the base class. On success it posts an event rather than touching views,
        // so onEvent resets the row in one place.
        addDispose(oAuthRepo.rxThirdUnbindAuth(
            thirdPlatForm
        ).compose(Rx2Schedulers.observableIoToMain())
            .subscribe({
                EventbusUtil.post(
                    ThirdBindChangedEvent(clickedThirdAuthType, false, null)
                )
            }, {
                ToastUtil.showToast(
                    requireContext(),
                    Util.d("")
                )
            }))
    }

    /**
     * 更新第三方绑定状态UI
     */
    private fun updateThirdBindState(tvBind:TextView,isBind: Boolean,nick:String = ""){
        // The enabled flag stores the bound state that handleThirdAuthBind reads on the next
        // click.
        tvBind.isEnabled = isBind
        tvBind.text = when (isBind) {
            // A blank nick, such as "  ", is replaced by a Util.d string.
            true -> nick.takeIf { it.isNotBlank() } ?: Util.d("")
            false -> Util.d("")
        }
    }

    /**
     * 设置第三方绑定监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ThirdBindChangedEvent?) {
        // Null events are dropped.
        event ?: return
        if (event.isBind) {
            // Link events without extInfo change nothing. A null nick inside extInfo becomes
            // empty.
            event.extInfo?.let {
                val nick = it.nick ?: ""
                when (event.thirdAuthType) {
                    ThirdAuthType.WeChat -> {
                        updateThirdBindState(binding.tvWechatBind,true,nick)
                    }
                    ThirdAuthType.QQ -> {
                        updateThirdBindState(binding.tvQqBind,true,nick)
                    }
                    else -> {
                        /*
                        * ignore
                        * */
                    }
                }
            }
        } else {
            // Unlink events act on the row of clickedThirdAuthType, not on event.thirdAuthType.
            // With None, nothing happens.
            getTargetThirdView()?.let {
                updateThirdBindState(it, false)
                // After the row is reset, the clicked platform's account is removed through
                // ThirdAuthManager, and then the toast is shown.
                ThirdAuthManager.getPlatform(clickedThirdAuthType).removeAccount()
                ToastUtil.showToast(
                    requireContext(),
                    Util.d("")
                )
            }
        }
    }

}
