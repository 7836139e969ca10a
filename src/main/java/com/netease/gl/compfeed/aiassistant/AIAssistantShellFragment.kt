/*
 * Sits between the host Activity and a single AIAssistantFragment. Entry params travel as a
 * Parcelable under "extra_ai_params" in the fragment arguments. newInstance writes them,
 * onViewCreated reads them to create the content fragment under CONTENT_TAG inside a width-capped
 * container, and updateParams rewrites both argument bundles before passing the params to the
 * existing content. Back handling asks the content's onBackPressed first and finishes the Activity
 * when that returns false. CloseShellAction lets the content close the shell from its own back
 * action. The page name is taken from the content's getPageId.
 */
package com.netease.gl.compfeed.aiassistant

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import com.netease.gl.compfeed.R
import com.netease.gl.glbase.log.page.core.PageLogProvider
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.service.base.base.ui.GLFragment
import backpress.BackHandleable

/**
 * AI 助手的壳 Fragment。
 *
 * 布局：根为 [ConstraintLayout]，内部仅包含一个限宽的内容宿主 [FragmentContainerView]，承载唯一的 [AIAssistantFragment]。
 * 返回事件先交给内层 [AIAssistantFragment] 的 [onBackPressed] 处理，未消费时关闭宿主 Activity。
 */
class AIAssistantShellFragment : GLFragment(), PageLogProvider, BackHandleable {

    companion object {
        private const val CONTENT_TAG = "ai_shell_content"

        fun createArguments(params: AIEntryParams?): Bundle {
            return Bundle().apply {
                // Null params give an empty Bundle, and onViewCreated then reads the params as
                // null.
                if (params != null) {
                    putParcelable("extra_ai_params", params.toParcelable())
                }
            }
        }

        fun newInstance(params: AIEntryParams?): AIAssistantShellFragment {
            return AIAssistantShellFragment().apply {
                arguments = createArguments(params)
            }
        }
    }

    /**
     * 关闭前先处理内容区的输入框，再结束宿主 Activity。
     */
    private fun finishShell() {
        // When there is no content fragment or input layout, only the Activity is finished.
        findContentFragment()?.inputLayoutOrNull()?.clearInputFocus()
        activity?.finish()
    }

    /**
     * 内容区只作为 shell 的子容器存在，始终只允许持有一个 [AIAssistantFragment]。
     * 入口参数变化时直接复用这个唯一实例重新绑定，而不是新建新的内容 Fragment。
     */
    private fun findContentFragment(): AIAssistantFragment? {
        return childFragmentManager.findFragmentByTag(CONTENT_TAG) as? AIAssistantFragment
    }

    fun updateParams(params: AIEntryParams?) {
        // Creates the arguments Bundle if none exists. The old params are removed first, so
        // passing null clears them instead of leaving stale ones.
        val shellArgs = arguments ?: Bundle().also { arguments = it }
        shellArgs.remove("extra_ai_params")
        if (params != null) {
            shellArgs.putParcelable("extra_ai_params", params.toParcelable())
        }
        // Before the content exists, only the shell arguments change. onViewCreated later reads
        // them when it creates the content.
        val contentFragment = findContentFragment() ?: return
        // The content's own arguments are also rewritten, so re-creating it from saved state uses
        // the new params. If it has no arguments Bundle, these calls do nothing.
        contentFragment.arguments?.remove("extra_ai_params")
        if (params != null) {
            contentFragment.arguments?.putParcelable("extra_ai_params", params.toParcelable())
        }
        contentFragment.applyEntryParams(params)
    }

    /**
     * Back is claimed only while both the shell view and the content view exist.
     */
    override fun canHandleBack(): Boolean = view != null && findContentFragment()?.view != null

    override fun getLocalPageBackTarget(): BackHandleable? = this

    override fun handleBack() {
        if (!onBackPressed()) {
            finishShell()
        }
    }

    override fun onBackPressed(): Boolean {
        // With no content fragment this returns false, so handleBack closes the shell.
        return findContentFragment()?.onBackPressed() ?: false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ConstraintLayout(inflater.context).apply {
        setBackgroundResource(R.color.ai_assistant_page_background)
        val contentContainer = FragmentContainerView(inflater.context).apply {
            // This id must match the one onViewCreated uses when adding the content fragment.
            id = R.id.ai_shell_content
        }
        addView(
            contentContainer,
            ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
            ).apply {
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                // MATCH_CONSTRAINT with all four edges tied to the parent fills the shell. The max
                // width caps it at chat_content_max_width, and constraining both start and end
                // keeps the capped box horizontally centred.
                matchConstraintMaxWidth = this@AIAssistantShellFragment.resources
                    .getDimensionPixelSize(com.netease.gl.modulebase.R.dimen.chat_content_max_width)
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!AiAssistantBusinessGate.isEnabled()) {
            Logger.log("AIAssistantShellFragment", "blocked by ai assistant business gate")
            activity?.finish()
            return
        }
        // After a restore, the child FragmentManager has already re-added the tagged content, so a
        // second copy is not created.
        if (findContentFragment() != null) {
            return
        }

        // On API 33 and above, the typed getParcelable overload is used; older versions fall back
        // to the deprecated untyped call.
        val params = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("extra_ai_params", AIEntryParams::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable("extra_ai_params")
        }
        val content = AIAssistantFragment.create(params, CloseShellAction())

        childFragmentManager.beginTransaction()
            .add(R.id.ai_shell_content, content, CONTENT_TAG)
            .setPrimaryNavigationFragment(content)
            .commit()
    }

    override fun getPageName(): String? {
        return findContentFragment()?.getPageId()
    }

    /**
     * Holds no state. It finds the shell from the fragment's parent when it runs.
     */
    class CloseShellAction : AIBackAction {
        override fun execute(context: Context, fragment: AIAssistantFragment) {
            // Does nothing when the page is not inside a shell.
            (fragment.parentFragment as? AIAssistantShellFragment)?.finishShell()
        }

        companion object {
            private const val serialVersionUID = 1L
        }
    }
}
