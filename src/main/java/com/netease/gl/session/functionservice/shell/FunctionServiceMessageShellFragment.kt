/*
 * Hosts the function-service chat screen: it builds the inner message fragment from the shell
 * intent's extras and decorates the toolbar around it. On view setup the session id is checked,
 * and invalid ids close the screen with a toast. Valid ids trigger a service-info request through
 * the view model. The observed result sets the toolbar title and the mute icon, or closes the
 * session when no entity comes back. Page-log ids come from the inner fragment, while back-click
 * tracking uses this shell's own cached id.
 */
package com.netease.gl.session.functionservice.shell

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.netease.gl.common.fragment.TFragment
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.glbase.log.page.core.PageLogProvider
import com.netease.gl.glbase.log.page.core.PageLogUtil
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.im.R
import com.netease.gl.serviceim.business.functionservice.FunctionServiceInfoEntity
import com.netease.gl.session.base.shell.BaseMessageShellFragment
import com.netease.gl.session.functionservice.FunctionServiceTracker
import com.netease.gl.session.functionservice.fragment.FunctionServiceMessageFragment
import com.netease.gl.session.functionservice.viewmodel.FunctionServiceMsgViewModel
import com.netease.gl.servicenet.proto.result.GLResult

class FunctionServiceMessageShellFragment : BaseMessageShellFragment(), PageLogProvider {
    /**
     * Created on first use, which happens in initViewModel through getFunctionViewModel.
     */
    private val mViewModel: FunctionServiceMsgViewModel by lazy { createViewModel() }
    /**
     * createMessageFragment configures and returns this default instance. onMessageFragmentReady
     * then replaces it with the instance the base class reports, so getPageId reads from the
     * fragment actually in use.
     */
    private var mMessageFragment: FunctionServiceMessageFragment = FunctionServiceMessageFragment()
    /**
     * Lazy, so the lookup runs once, at the first back navigation, and the value is reused
     * afterwards.
     */
    private val mPageId: String by lazy { createPageId() }

    override fun getContentViewId(): Int = R.layout.nim_message_activity

    private fun getCachedPageId(): String = mPageId

    /**
     * The page log id is taken from the inner message fragment, not from this shell.
     */
    override fun getPageId(): String = PageLogUtil.findPageId(mMessageFragment)

    private fun getFunctionViewModel(): FunctionServiceMsgViewModel = mViewModel

    private fun showSessionOpenError() {
        ToastUtil.show(requireContext(), "异常会话无法打开")
        finishInvalidSession()
    }

    /**
     * Results arriving after the shell started finishing are ignored. A result without a specific
     * entity is treated as an unopenable session and closes the screen.
     */
    private fun handleSessionInfo(response: GLResult<FunctionServiceInfoEntity>) {
        if (isFinishing()) return
        val entity = response.specific
        if (entity == null) {
            showSessionOpenError()
            return
        }
        setTitleText(entity.name)
        updateNoNotifyIcon(entity.isMute)
    }

    override fun createMessageFragment(): TFragment? {
        // Without intent extras no message fragment is created. Otherwise the same bundle is
        // tagged with the FunctionService type before being attached.
        val arguments = getShellIntent().extras ?: return null
        arguments.putSerializable("type", SessionTypeEnum.FunctionService)
        mMessageFragment.setArguments(arguments)
        mMessageFragment.setContainerId(R.id.message_fragment_container)
        return mMessageFragment
    }

    override fun updateTitle(title: CharSequence?) {
        val toolbar = getToolBar()
        if (toolbar == null) return
        // Clears the toolbar's built-in title so only the custom text view shows it.
        toolbar.setTitle("")
        var tvTitle = toolbar.findViewById<TextView>(R.id.toolbar_title_text)
        // The custom title layout is inflated and added only when it is not already in the
        // toolbar. Later calls find and reuse it by id.
        if (tvTitle == null) {
            LayoutInflater.from(requireContext())
                .inflate(R.layout.toolbar_title_with_state_machine, toolbar, false)
                .also {
                    toolbar.addView(it)
                    tvTitle = it.findViewById(R.id.toolbar_title_text)
                }
        }
        tvTitle?.setTextSize(16F)
        tvTitle?.setText(title)
    }

    private fun updateNoNotifyIcon(mute: Boolean) {
        val toolbar = getToolBar() ?: return
        toolbar.setTitle("")
        var ivNoNotify = toolbar.findViewById<ImageView>(R.id.iv_no_notify)
        // This inflates the same layout as updateTitle. When the title was set first, the icon is
        // found inside the view that is already present.
        if (ivNoNotify == null) {
            LayoutInflater.from(requireContext())
                .inflate(R.layout.toolbar_title_with_state_machine, toolbar, false)
                .also {
                    toolbar.addView(it)
                    ivNoNotify = it.findViewById(R.id.iv_no_notify)
                }
        }
        // The icon is visible only for a muted service.
        ivNoNotify.visibility = if (mute) View.VISIBLE else View.GONE
    }

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        // Empty session ids or ones containing "null" cannot be opened
        if (sessionId.isEmpty() || sessionId.contains("null")) {
            showSessionOpenError()
            return
        }
        // The title stays blank until handleSessionInfo receives the service info.
        setTitleText("")
        initViewModel()
    }

    private fun initViewModel() {
        // The request is issued before observing. Its result reaches handleSessionInfo through
        // serviceInfoLd, bound to the view lifecycle.
        getFunctionViewModel().getServiceInfo(sessionId)
        getFunctionViewModel().serviceInfoLd.observe(viewLifecycleOwner) { handleSessionInfo(it) }
    }

    private fun createPageId(): String = PageLogUtil.findPageId(this)

    private fun createViewModel(): FunctionServiceMsgViewModel = getViewModel(FunctionServiceMsgViewModel::class.java)

    override fun shouldShowBackButton(): Boolean = false

    override fun onMessageFragmentReady(content: TFragment) {
        mMessageFragment = content as FunctionServiceMessageFragment
    }

    override fun isUnreadBackTextEnabled(): Boolean = false

    override fun navigateBack() {
        super.navigateBack()
        // Tracked after the base navigation, with the shell's cached page id and the value "1".
        FunctionServiceTracker.trackClickPage(getCachedPageId(), "1")
    }

    override fun initToolbar() {
        super.initToolbar()
        (requireViewById(R.id.iv_back) as? ImageView)?.apply {
            setImageResource(R.drawable.ic_function_service_back)
        }
    }
}
