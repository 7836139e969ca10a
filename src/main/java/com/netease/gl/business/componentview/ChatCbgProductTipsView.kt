/*
 * Decides whether to show a product tips popup over the chat input. For team sessions, the popup
 * shows only when the team's square id matches an entry in config list 108 whose extString
 * contains the team id. For P2P sessions, it shows only for peers that are not an assistant or
 * ObsaTor, and only when isCbgKol holds. Each successful path sets show and posts the popup onto
 * the input widget, while the other paths call finish with false. A team popup's dismissal goes
 * through cbgBubbleCallback, which sets isDestroy and finishes with true.
 */
package com.netease.gl.business.componentview

import android.content.Context
import android.text.TextUtils
import com.netease.componentview.base.ActivityWrapper
import com.netease.componentview.constant.AndroidLifeCycle
import com.netease.componentview.template.ConditionComponentView
import com.netease.gl.ImSdks
import com.netease.gl.api.NimUIKit
import com.netease.gl.business.teammanage.utils.TeamExtraHelper
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.glbase.util.string.StringUtil
import com.netease.gl.im.R
import com.netease.gl.input.ChatInputWidget
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceim.entity.MessageSession
import com.netease.gl.session.base.utils.GLAssistantHelper
import com.netease.gl.session.team.widget.CbgProductTipsPopWindow
import com.netease.xcrash.Util
import io.reactivex.disposables.Disposable

class ChatCbgProductTipsView : ConditionComponentView<ChatInputWidget, MessageSession>(Util.d("")) {
  var dispose: Disposable? = null

  internal var isDestroy = false
  internal var localActivityWrapper: ActivityWrapper? = null
  var show = false

  /**
   * This callback does nothing until show is true and a wrapper has been stored. Only the team
   * path passes it to the popup, so P2P popups never reach it.
   */
  internal val cbgBubbleCallback: BubbleCallback = object : BubbleCallback {
    override fun onDismissBubble() {
      if (!show) {
        return
      }
      val wrapper = localActivityWrapper
      if (wrapper != null) {
        isDestroy = true
        finish(wrapper, true)
      }
    }
  }

  /**
   * Returns the first entry whose value equals squareId. It returns null when the list is null,
   * when squareId is empty or when nothing matches.
   */
  private fun getMatchConfigEntity(configList: List<AppConfigEntity>?, squareId: String): AppConfigEntity? {
    if (configList != null && squareId.isNotEmpty()) {
      for (entry in configList) {
        if (StringUtil.safeEquals(entry.value, squareId)) {
          return entry
        }
      }
    }
    return null
  }

  /**
   * Returns true only when the team is found, has a non-empty square id and has a matching config
   * entry, and that entry's extString contains the team id as plain text.
   */
  private fun isInWhiteListGroup(session: MessageSession, context: Context): Boolean {
    val appConfigEntities =
      ImSdks.serviceConfigSdk.configManager().getConfigEntityList(context, 108)
    val team = NimUIKit.getTeamProvider().getTeamById(session.teamId)
    if (team != null) {
      val squareId = TeamExtraHelper.getTeamSquareId(team)
      if (!TextUtils.isEmpty(squareId)) {
        val entity = getMatchConfigEntity(appConfigEntities, squareId)
        if (entity != null) {
          val ext = entity.extString
          return ext.contains(team.id)
        }
      }
    }
    return false
  }

  /**
   * Reports finished only while a popup has been scheduled and the team bubble has not yet been
   * dismissed.
   */
  override fun isComponentViewFinish(): Boolean {
    return show && !isDestroy
  }

  override fun onExecute(localActivityWrapper: ActivityWrapper,
                cycle: AndroidLifeCycle,
                cav: ChatInputWidget?,
                session: MessageSession?)
  {
    // Checking show stops a second execution from scheduling another popup once one is pending or
    // showing.
    if (cav != null && session != null && localActivityWrapper.activity != null && !show && session != null) {
      try {
        if (session.isTeam) {
          // The wrapper is kept so that cbgBubbleCallback can call finish later, outside this
          // method.
          this.localActivityWrapper = localActivityWrapper
          val team = NimUIKit.getTeamProvider().getTeamById(session.teamId)
          val squareId = TeamExtraHelper.getTeamSquareId(team)
          if (TextUtils.isEmpty(squareId)) {
            finish(localActivityWrapper, false)
            return
          }
          if (team != null && isInWhiteListGroup(session, localActivityWrapper.activity!!)) {
            if (cav != null) {
              show = true
              // Posting delays the popup until the input widget's message queue runs, after the
              // current pass.
              cav.post { CbgProductTipsPopWindow(localActivityWrapper.activity!!, cbgBubbleCallback).show(localActivityWrapper.activity, cav) }
            } else {
              finish(localActivityWrapper, false)
            }
            return
          }
          finish(localActivityWrapper, false)
        } else if (session.isP2P) {
          // Assistant and ObsaTor sessions never get tips.
          if (GLAssistantHelper.isAssistant(session.sessionId) || session.sessionType == SessionTypeEnum.ObsaTor) {
            finish(localActivityWrapper, false)
            return
          }
          if (Sdks.serviceConfigSdk.abtestHelper().isCbgKol()) {
            if (cav != null) {
              show = true
              cav.post { CbgProductTipsPopWindow(localActivityWrapper.activity!!).show(localActivityWrapper.activity, cav) }
            } else {
              finish(localActivityWrapper, false)
            }
          } else {
            finish(localActivityWrapper, false)
          }
        }
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }
  }

  override fun release(localActivityWrapper: ActivityWrapper) {
    super.release(localActivityWrapper)
    if (dispose != null) {
      dispose?.dispose()
    }
  }

  override fun viewId(): Int {
    return R.id.chat_reply
  }

}
