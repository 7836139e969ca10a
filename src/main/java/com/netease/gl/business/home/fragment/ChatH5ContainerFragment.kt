package com.netease.gl.business.home.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.im.R
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.componnet.Sdks

/** A web page of the message home (a tab given by url and name), shown in the app's web view fragment. */
class ChatH5ContainerFragment : GLFragment() {

    private val url: String? by lazy { arguments?.getString(KEY_URL) }

    private val tabName: String? by lazy { arguments?.getString(KEY_TAB_NAME) }

    override fun buildPageInfo(): PageViewInfo {
        val param = MessageHomeParam()
        param.option = tabName ?: ""
        return PageViewInfo(param)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layout = FrameLayout(inflater.context)
        layout.id = R.id.fl_h5_container
        return layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (childFragmentManager.findFragmentByTag(TAG_WEB) != null) return
        val webFragment = Sdks.serviceH5Sdk.getGlWebViewFragmentInstance(url, true, null, null)
        childFragmentManager.beginTransaction()
            .replace(R.id.fl_h5_container, webFragment, TAG_WEB)
            .commitAllowingStateLoss()
    }

    companion object {
        private const val KEY_URL = "url"
        private const val KEY_TAB_NAME = "tab_name"
        private const val TAG_WEB = "chat_h5_web"

        @JvmStatic
        fun newInstance(url: String?, tabName: String?): ChatH5ContainerFragment {
            return ChatH5ContainerFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_URL, url)
                    putString(KEY_TAB_NAME, tabName)
                }
            }
        }
    }
}
