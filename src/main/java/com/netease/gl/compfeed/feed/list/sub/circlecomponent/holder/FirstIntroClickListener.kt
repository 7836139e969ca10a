/*
 * On click, opens the first-intro config URL as a web page, records the click time in a user
 * setting, then has the holder's logic reload with its config and role.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

import android.view.View
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.xcrash.Util

class FirstIntroClickListener(private val firstIntroConfig: AppConfigEntity, private val holder: ComponentAcquisitionActivationHolder) :
    View.OnClickListener {
        override fun onClick(v: View?) {
                // A null value returns early, so nothing is launched, recorded or reloaded.
                val url:String = firstIntroConfig.value?:return
                holder.context?.let {
                        Sdks.serviceH5Sdk.webLaunchUtil().launch(it,url)
                }
                //记录点击时间
                RepoHelper.getUserRepos()?.uInfoRepo?.updateSetting(Util.d(""),System.currentTimeMillis().toString())
                holder.logic.loadData(holder.mConfig,holder.mRoleEntity)
        }

    }
