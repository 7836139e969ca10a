/*
 * Exposes the game master's online state for one wework chat through onlineStateVisibleLd. Setting
 * requestGmData posts the cached state held by the shared WeworkMessageViewModel, if any.
 * requestUpdateOnlineState then fetches fresh state from the repo, throttled by the trigger. The
 * result is posted and also pushed back to the shared model.
 */
package com.netease.gl.session.wework.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.base.GLViewModel
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceim.business.wework.model.WeworkContactInfo
import com.netease.gl.serviceim.business.wework.model.WeworkGameMaster
import com.netease.xcrash.StringDecrept
import com.netease.xcrash.Util

class WeworkSingleChatMessageViewModel(application: Application): GLViewModel(application) {
  companion object {
    private val TAG = StringDecrept.de("")
  }
  var requestGmData: WeworkGameMaster? = null
    set(value) {
      field = value
      // Looks up the contact by gmGodUid; with no cached contact nothing is posted.
      value?.let {
        WeworkMessageViewModel.INSTANCE.getWeworkContactInfoById(value.gmGodUid)?.let {
          onlineStateVisibleLd.postValue(it.isOnline())
        }
      }
    }
  val onlineStateVisibleLd = MutableLiveData<Boolean>()

  /**
   * Seeded with the shared model's last trigger time, so the ten-minute window counts from that
   * time. The lambda's requestGmData!! expects requestUpdateOnlineState to have checked it for
   * null first.
   */
  private val weworkRequestTimeIntervalTrigger = WeworkRequestTimeIntervalTrigger {
    LogUtil.i(TAG, Util.d(""))
    // With no repo, nothing is requested, yet lastTriggerTime was already moved, so the next try
    // waits a full window.
    RepoHelper.getChatExtRepo()?.let { chatExtRepo ->
      val subscribe = chatExtRepo.requestWeworkContactSingle(requestGmData!!)
          .map { gm ->
            WeworkContactInfo().also { weworkContactInfo ->
              weworkContactInfo.gm = gm
            }
          }.compose(Rx2Schedulers.observableIoToMain())
          .subscribe {
            LogUtil.i(TAG, Util.d("") + it.isOnline())
            onlineStateVisibleLd.postValue(it.isOnline())
            WeworkMessageViewModel.INSTANCE.onSingleContactUpdate(it)
          }
      // Registered so it is disposed along with the view model.
      addDispose(subscribe)
    }
  }.apply { this.lastTriggerTime = WeworkMessageViewModel.INSTANCE.lastTriggerTime }

  fun requestUpdateOnlineState() {
    // Without game-master data it only logs and skips the trigger.
    if (requestGmData == null) {
      LogUtil.i(TAG, Util.d(""))
    } else {
      weworkRequestTimeIntervalTrigger.trigger()
    }
  }
}
