/*
 * Chat fragment for a team session built on GodLikeMessageFragment. It lazily resolves a shared
 * FenlaRenViewModel from the host activity, and the member-list and game-state views from
 * rootView. initView binds both views to that model and observes myFenlaRenInfoLD to keep the
 * page-tracking param current. Input-panel expand and collapse hide or re-check the member list
 * before the base class runs, and each sent message logs a click first. Every method first asks
 * PatchProxy whether a redirect for its id is supported and, if so, returns that result instead of
 * running its own body.
 */
package com.netease.gl.session.fenlaren

import android.view.View

import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.business.fenlaren.model.CreateGameTeamResponseJModel
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.log.page.param.Param
import com.netease.gl.im.R
import com.netease.gl.session.base.actions.AudioAction
import com.netease.gl.session.base.actions.EmojiAction
import com.netease.gl.session.base.actions.VideoAction
import com.netease.gl.session.base.fragment.GodLikeMessageFragment
import com.netease.gl.session.base.module.Container
import com.netease.gl.session.base.module.IMessageListPanelEx
import com.netease.gl.session.fenlaren.viewbean.MyFenlaRenVBean
import com.netease.gl.session.fenlaren.widget.FenlaRenGameStateView
import com.netease.gl.session.fenlaren.widget.FenlaRenMemberListView
import com.netease.xcrash.Util

/**
 * 组队聊天页面
 */

class FenlaRenMessageFragment : GodLikeMessageFragment() {

  /**
   * Runs once on first access and is cached for the fragment's lifetime. The cast to
   * FenlaRenMessageActivity throws if the fragment is detached or hosted by any other activity, so
   * the model must not be read before attachment.
   */
  private val viewModelDelegate = lazy {
    val result = PatchProxy.proxy(arrayOf<Any>(this@FenlaRenMessageFragment), null, changeQuickRedirect, true, 131882, arrayOf<Class<*>>(FenlaRenMessageFragment::class.java), FenlaRenViewModel::class.java)
    if (result.isSupported) {
      result.result as FenlaRenViewModel
    } else {
      FenlaRenViewModel.getInstance(activity as FenlaRenMessageActivity)
    }
  }
  /**
   * findViewById needs rootView to be inflated, so this must not be read before the view exists.
   * The first found view is cached even if the view is later recreated.
   */
  private val fenlaRenMemberListViewDelegate = lazy {
    val result = PatchProxy.proxy(arrayOf<Any>(this@FenlaRenMessageFragment), null, changeQuickRedirect, true, 131883, arrayOf<Class<*>>(FenlaRenMessageFragment::class.java), FenlaRenMemberListView::class.java)
    if (result.isSupported) {
      result.result as FenlaRenMemberListView
    } else {
      rootView.findViewById<FenlaRenMemberListView>(R.id.fenlaRenMemberListView)
    }
  }
  private val fenlaRenGameStateViewDelegate = lazy {
    val result = PatchProxy.proxy(arrayOf<Any>(this@FenlaRenMessageFragment), null, changeQuickRedirect, true, 131884, arrayOf<Class<*>>(FenlaRenMessageFragment::class.java), FenlaRenGameStateView::class.java)
    if (result.isSupported) {
      result.result as FenlaRenGameStateView
    } else {
      rootView.findViewById<FenlaRenGameStateView>(R.id.fenlaRenGameStateView)
    }
  }

  /**
   * Each read consults PatchProxy again and only then falls back to the cached lazy value, so a
   * redirect can replace the view on every access.
   */
  private val fenlaRenGameStateView: FenlaRenGameStateView
    get() {
      val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 131873, arrayOfNulls<Class<*>>(0), FenlaRenGameStateView::class.java)
      return if (result.isSupported) {
        result.result as FenlaRenGameStateView
      } else fenlaRenGameStateViewDelegate.value
    }
  private val fenlaRenMemberListView: FenlaRenMemberListView
    get() {
      val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 131872, arrayOfNulls<Class<*>>(0), FenlaRenMemberListView::class.java)
      return if (result.isSupported) {
        result.result as FenlaRenMemberListView
      } else fenlaRenMemberListViewDelegate.value
    }
  private val viewModel: FenlaRenViewModel
    get() {
      val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 131871, arrayOfNulls<Class<*>>(0), FenlaRenViewModel::class.java)
      return if (result.isSupported) {
        result.result as FenlaRenViewModel
      } else viewModelDelegate.value
    }

  /**
   * Scrolls only when the member list is shown and already laid out with a non-zero height. The
   * cast holds because createMessageListPanel builds a FenlaRenMessageListPanelEx unless it is
   * redirected.
   */
  private fun scrollToBottomWhenHasTeamMember() {
    if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 131877, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
      return
    }
    if (fenlaRenMemberListView.visibility == View.VISIBLE && fenlaRenMemberListView.height > 0) {
      (messageListPanel as FenlaRenMessageListPanelEx).scrollToBottom()
    }
  }

  /**
   * Builds the tracking param from a snapshot of the current view-model bean. openFrom falls back
   * when arguments are null or lack the key. The observer in initView later keeps data up to date.
   */
  override fun buildPageInfo(): PageViewInfo {
    val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 131881, arrayOfNulls<Class<*>>(0), PageViewInfo::class.java)
    if (result.isSupported) {
      return result.result as PageViewInfo
    }
    val openFrom = this.arguments?.getString(Util.d("")) ?: Util.d("")
    val fenlaRenPageParam = FenlaRenPageParam(viewModel.myFenlaRenVBean)
    fenlaRenPageParam.openFrom = openFrom
    return PageViewInfo(fenlaRenPageParam)
  }

  /**
   * This is the only place the panel type is chosen, and scrollToBottomWhenHasTeamMember depends
   * on it.
   */
  override fun createMessageListPanel(container: Container, rootView: View, anchor: IMMessage?, unreadCount: Int): IMessageListPanelEx {
    val result = PatchProxy.proxy(arrayOf<Any?>(container, rootView, anchor, unreadCount), this, changeQuickRedirect, false, 131879, arrayOf<Class<*>>(Container::class.java, View::class.java, IMMessage::class.java, Integer.TYPE), IMessageListPanelEx::class.java)
    return if (result.isSupported) {
      result.result as IMessageListPanelEx
    } else FenlaRenMessageListPanelEx(container, rootView, anchor, unreadCount)
  }

  /**
   * Base-class actions come first, then these are appended in order: video always, audio only if
   * the session supports it, and emoji only when the emoticon config is enabled.
   */
  override fun initActionList(container: Container) {
    if (PatchProxy.proxy(arrayOf<Any>(container), this, changeQuickRedirect, false, 131878, arrayOf<Class<*>>(Container::class.java), Void.TYPE).isSupported) {
      return
    }
    super.initActionList(container)
    actions.add(VideoAction(isV2()))
    if (messageSession.supportAudio()) {
      actions.add(AudioAction())
    }
    if (emoticonConfig.enable) {
      actions.add(EmojiAction())
    }
  }


  /**
   * Both views are bound to the same view-model instance. The observer is tied to this fragment's
   * lifecycle, so updates stop when the fragment is destroyed.
   */
  override fun initView() {
    if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 131874, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
      return
    }
    super.initView()
    fenlaRenMemberListView.bindView(this, viewModel)
    fenlaRenGameStateView.bindView(this, viewModel)
    val obtain = viewModel.myFenlaRenInfoLD
    obtain.observe(this) { myFenlaRenVBean: MyFenlaRenVBean? ->
      if (PatchProxy.proxy(arrayOf<Any?>(this, myFenlaRenVBean), null, changeQuickRedirect, true, 131885, arrayOf<Class<*>>(FenlaRenMessageFragment::class.java, MyFenlaRenVBean::class.java), Unit::class.java).isSupported) {
        return@observe
      }
      (pageViewInfo?.param as? FenlaRenPageParam)?.data = myFenlaRenVBean?.data
    }
  }

  /**
   * Hides the member list before the base class expands the input panel.
   */
  override fun onInputPanelExpand() {
    if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 131875, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
      return
    }
    fenlaRenMemberListView.hideView()
    super.onInputPanelExpand()
  }

  /**
   * checkShowView decides whether the member list reappears once the input panel collapses.
   */
  override fun onInputPanelPackUp() {
    if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 131876, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
      return
    }
    fenlaRenMemberListView.checkShowView()
    super.onInputPanelPackUp()
  }

  /**
   * Logs the click with the page id and the current bean before sending. The Boolean returned is
   * the base class's result.
   */
  override fun sendMessage(message: IMMessage): Boolean {
    val result = PatchProxy.proxy(arrayOf<Any>(message), this, changeQuickRedirect, false, 131880, arrayOf<Class<*>>(IMMessage::class.java), Boolean::class.java)
    return if (result.isSupported) {
      result.result as Boolean
    } else {
      FenlaRenDmLog.clkFenlaRenPageButton(PageUtils.findPageId(this), viewModel.myFenlaRenVBean, Util.d(""))
      super.sendMessage(message)
    }
  }

  /**
   * data starts from the bean passed at construction and can be overwritten by the observer in
   * initView.
   */
  class FenlaRenPageParam(myFenlaRenVBean: MyFenlaRenVBean?) : Param(Util.d("")) {
    var data: CreateGameTeamResponseJModel? = myFenlaRenVBean?.data
    var openFrom: String = ""
      set(value) {
        // When a redirect is supported, the assignment is skipped and the field keeps its previous
        // value.
        if (!PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 131886, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
          field = value
        }
      }

    /**
     * Serialises four properties. When data is null, Gson stores the first three as JSON null
     * rather than omitting them.
     */
    override fun toJsonString(): String {
      val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 131887, arrayOfNulls<Class<*>>(0), String::class.java)
      return if (result.isSupported) {
        result.result as String
      } else try {
        val jsonObject = JsonObject()
        jsonObject.addProperty(Util.d(""), data?.appKey)
        jsonObject.addProperty(Util.d(""), data?.teamId)
        jsonObject.addProperty(Util.d(""), data?.teamName)
        jsonObject.addProperty(Util.d(""), this.openFrom)
        jsonObject.toString()
      } catch (e: JsonParseException) {
        e.printStackTrace()
        ""
      }
    }

    companion object {
      /**
       * PatchProxy reads this static field. While it is null no redirect applies and the methods
       * run their own bodies.
       */
      @JvmField
      var changeQuickRedirect: ChangeQuickRedirect? = null
    }
  }

  companion object {
    /**
     * Shared by every method of the fragment and by its lazy delegates through their static proxy
     * calls.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
