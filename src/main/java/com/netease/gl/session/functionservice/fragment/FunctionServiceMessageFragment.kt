/*
 * Chat fragment for function-service sessions. It keeps the reply input invisible, shows a tool
 * bar built from the service's menus, and pads the message list so its last items stay clear of
 * that bar. initView finds the views, installs a layout listener on the tool bar and subscribes to
 * the activity-scoped view model. Each service-info result updates serviceInfo, the page-log
 * params and the tool bar's visibility. Those changes relayout the bar, and the listener turns
 * that into bottom padding. Image-text cards send two event codes to the view model or to the web
 * launcher.
 */
package com.netease.gl.session.functionservice.fragment

import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.netease.gl.service.base.helper.WebComponentLaunchUtil
import com.netease.gl.coreim.chat.common.attach.ImageTextAttachment
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.glbase.log.page.core.PageInfo
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.im.R
import com.netease.gl.serviceim.business.functionservice.FunctionServiceInfoEntity
import com.netease.gl.serviceim.business.functionservice.ServiceMenu
import com.netease.gl.serviceim.entity.SerializableMap
import com.netease.gl.session.base.fragment.GodLikeMessageFragment
import com.netease.gl.session.functionservice.FunctionServiceExtendToolsWidget
import com.netease.gl.session.functionservice.FunctionServiceMessageListPanelEx
import com.netease.gl.session.functionservice.FunctionServiceTracker
import com.netease.gl.session.functionservice.viewmodel.FunctionServiceMsgViewModel
import com.netease.gl.session.base.module.Container
import com.netease.gl.session.base.module.IMessageListPanelEx
import com.netease.gl.glbase.log.page.param.Param

class FunctionServiceMessageFragment : GodLikeMessageFragment() {

    override fun buildPageInfo(): PageInfo {
        val pageParams = PageParams()
        pageParams.setFrom(mFrom)
        pageParams.setInfo(serviceInfo)
        return PageInfo(pageParams)
    }

    /**
     * setInfo can run after buildPageInfo, from initViewModel, so the JSON reflects whatever info
     * is set when toJsonString is called.
     */
    class PageParams : Param("228") {
        private var from: String? = null
        private var info: FunctionServiceInfoEntity? = null

        fun setFrom(from: String?) {
            this.from = from
        }

        fun setInfo(info: FunctionServiceInfoEntity?) {
            this.info = info
        }

        /**
         * Example: with menus A and B, exist_tool_menu is "1", tool_name_1 is A, tool_name_2 is B
         * and tool_name_3 gets a null value. With no info, service_acc_tool_bar is an empty
         * object. Any exception makes the whole result an empty string.
         */
        override fun toJsonString(): String {
            return try {
                val serviceAccInfo = FunctionServiceTracker.buildServiceAccountJson(this.info)
                val jsonObject = JsonObject()
                val functionServiceInfoEntity = this.info
                if (functionServiceInfoEntity != null) {
                    val menuList: List<ServiceMenu> = functionServiceInfoEntity.menuList
                    jsonObject.addProperty("exist_tool_menu", if (menuList.isEmpty()) "0" else "1")
                    jsonObject.addProperty("tool_name_1", menuList.getOrNull(0)?.name)
                    jsonObject.addProperty("tool_name_2", menuList.getOrNull(1)?.name)
                    jsonObject.addProperty("tool_name_3", menuList.getOrNull(2)?.name)
                }
                val jsonObject2 = JsonObject()
                jsonObject2.add("service_acc_info", serviceAccInfo)
                jsonObject2.addProperty("open_from", this.from ?: "")
                jsonObject2.add("service_acc_tool_bar", jsonObject)
                jsonObject2.toString()
            } catch (e: Exception) {
                ""
            }
        }
    }

    override fun createMessageListPanel(container: Container, rootView: View, anchor: IMMessage?,
                                        unreadCount: Int): IMessageListPanelEx {
        return FunctionServiceMessageListPanelEx(container, rootView, anchor, unreadCount)
    }

    override fun initView() {
        super.initView()
        // INVISIBLE rather than GONE keeps chat_reply occupying space, since the list container is
        // laid out above it when tools are hidden.
        replyInputLayout?.visibility = View.INVISIBLE
        extendToolsWidget = rootView.findViewById(R.id.chat_extend_tools)
        rvMessage = rootView.findViewById(R.id.messageListView)
        // Starts with symmetric padding; the tool-bar listener later raises only the bottom.
        rvMessage?.setPadding(0, mPadding, 0, mPadding)
        observeToolsLayout()
        initViewModel()
    }

    // Pads the list bottom by the part of the list container covered by the visible tool bar.
    private fun observeToolsLayout() {
        val listContainer = rootView.findViewById<View>(R.id.message_activity_list_view_container) ?: return
        extendToolsWidget?.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int,
                                        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                // Example: list container bottom 1800, tool bar top 1650, so covered is 150 and
                // the bottom padding becomes mPadding + 150. A bar sitting below the container
                // clamps to 0, and a hidden bar always gives 0.
                val covered = if (view.visibility == View.VISIBLE) {
                    (listContainer.bottom - view.top).coerceAtLeast(0)
                } else {
                    0
                }
                val newPaddingBottom = mPadding + covered
                // setPadding requests a new layout, so padding is set only when the value actually
                // changes.
                if (rvMessage?.paddingBottom != newPaddingBottom) {
                    rvMessage?.setPadding(0, mPadding, 0, newPaddingBottom)
                }
            }
        })
    }

    private fun initViewModel() {
        // If the view model could not be obtained, nothing is observed and the tool bar stays as
        // inflated.
        val viewModel = mViewModel ?: return
        val serviceInfoResult = viewModel.serviceInfoLd
        serviceInfoResult.observe(tryGetLifecycleOwner()) { result ->
            val data = result.specific
            serviceInfo = data
            (pageViewInfo?.param as? PageParams)?.setInfo(data)
            updateToolsVisibility(data)
        }
    }

    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        if (visible && messageSession != null) {
            // Unread is cleared only when the page is visible, a session exists and the fragment
            // is resumed.
            if (isResumed) clearUnread()
        }
    }

    private fun updateToolsVisibility(serviceInfo: FunctionServiceInfoEntity?) {
        val toolMenus = serviceInfo?.menuList
        // Requires non-null info, menuEnable set and at least one menu.
        val shouldShow = serviceInfo != null && serviceInfo.menuEnable && !toolMenus.isNullOrEmpty()
        val gradientView: View = rootView.findViewById(R.id.function_service_gradient)
        gradientView.visibility = if (shouldShow) View.VISIBLE else View.GONE
        val shadowView: View = rootView.findViewById(R.id.function_service_tools_shadow)
        shadowView.visibility = if (shouldShow) View.VISIBLE else View.GONE
        val listContainer = rootView.findViewById<View>(R.id.message_activity_list_view_container)!!
        val layoutParams = listContainer.layoutParams as RelativeLayout.LayoutParams
        // With tools shown, the list container drops its ABOVE rule and extends under the bar, and
        // the layout listener's padding keeps messages visible. With tools hidden, it sits above
        // chat_reply again.
        if (shouldShow) {
            layoutParams.removeRule(RelativeLayout.ABOVE)
        } else {
            layoutParams.addRule(RelativeLayout.ABOVE, R.id.chat_reply)
        }
        listContainer.layoutParams = layoutParams
        extendToolsWidget?.visibility = if (shouldShow) View.VISIBLE else View.GONE
        if (shouldShow) {
            extendToolsWidget?.setTools(toolMenus)
        } else {
            // Resets the bottom padding directly instead of waiting for the listener to run on the
            // hidden bar.
            rvMessage?.setPadding(0, mPadding, 0, mPadding)
        }
    }

    override fun onViewHolderEvent(view: View?, anchorView: View?, item: IMMessage?, event: Int) {
        super.onViewHolderEvent(view, anchorView, item, event)
        // Only image-text cards are handled here: event 7 goes to the view model and event 8 opens
        // the button link. Every event still reaches the base class first.
        if (item?.attachment is ImageTextAttachment) {
            when (event) {
                7 -> mViewModel?.triggerEvent(item)
                8 -> openButtonLink(item)
            }
        }
    }

    private fun openButtonLink(message: IMMessage?) {
        val imageTextAttachment = message?.attachment as? ImageTextAttachment ?: return
        val buttons = imageTextAttachment.buttons ?: return
        // Only the first valid button is opened. A null or empty URL does nothing.
        val button = buttons.firstOrNull { it.isValid } ?: return
        val url = button.url
        if (!url.isNullOrEmpty()) {
            WebComponentLaunchUtil.launch(context, url)
        }
    }

    private var extendToolsWidget: FunctionServiceExtendToolsWidget? = null
    private var rvMessage: RecyclerView? = null
    private var serviceInfo: FunctionServiceInfoEntity? = null
    /**
     * Scoped to the activity, so it is shared with anything else using the same activity; it is
     * null if requireActivity or the provider throws, for example before attachment.
     */
    private val mViewModel: FunctionServiceMsgViewModel? by lazy {
        runCatching {
            ViewModelProvider(requireActivity()).get(FunctionServiceMsgViewModel::class.java)
        }.getOrNull()
    }
    private val mFrom: String? by lazy {
        // Reads exp_from from the extension map put in by FunctionServiceMessageActivity.start. It
        // is read once, and it is null when the map or key is missing or not a String.
        val serializableMap = arguments?.getSerializable("extension") as? SerializableMap
        serializableMap?.map?.get("exp_from") as? String
    }
    /**
     * 10dp in pixels, computed once; it is the base for both the top and bottom list padding.
     */
    private val mPadding: Int by lazy {
        DisplayUtil.dp2px(context, 10.0f)
    }
}
