/*
 * Tells the recent-contact query to filter out WXScrmP2P sessions while the A/B test entry does
 * not match. Null contacts and other session types give false.
 */
package com.netease.gl.session.wework.filter

import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.coreim.chat.common.interfaces.RecentContact
import com.netease.gl.coreim.chat.common.interfaces.filter.contact.IRecentContactQueryFilter
import com.netease.gl.serviceim.sdk.Sdks

class WeworkContactFilter : IRecentContactQueryFilter {

  /**
   * 是否支持微加p2p
   */
  private val supportWxScrmP2P: Boolean by lazy {
    Sdks.serviceConfig.abtestHelper().isMatchWxScrmP2PEntry
  }

  override fun filter(recentContact: RecentContact?): Boolean {
    return recentContact?.let {
      (it.sessionType == SessionTypeEnum.WXScrmP2P) && !supportWxScrmP2P
    } ?: false
  }
}
