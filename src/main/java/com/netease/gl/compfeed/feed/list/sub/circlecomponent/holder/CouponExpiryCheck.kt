/*
 * Decides whether the holder's coupon badge shows. A stored click time is read on the IO
 * dispatcher. The badge is hidden if that time is under 72 hours old; otherwise it shows only when
 * the coupon expires within 72 hours. Clicking the badge writes the current time to the same
 * setting and hides the badge.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

import android.view.View
import com.netease.gl.glbase.util.string.StringUtil
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicefeed.feed.model.GamePayCouponInfo
import com.netease.xcrash.Util
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun checkCouponExpiry(holder: ComponentAcquisitionActivationHolder,couponInfo: GamePayCouponInfo?) {
        // With no coupon info the function returns before touching the badge's visibility.
        val newCouponInfo=couponInfo?:return
        //先判断是否点击过，72小时内不再展示
        val clickTime = withContext(Dispatchers.IO) {
                 // Null when there is no repo, setting or value; the value is written elsewhere as
                 // System.currentTimeMillis() in string form.
                 RepoHelper.getUserRepos()?.uInfoRepo?.getSettingSync(Util.d(""))?.let {
                        return@withContext StringUtil.stringToLong(it)
                }
        }
        // 72 * 60 * 60 * 1000 = 259,200,000 ms; true means a click was stored within that window,
        // and no stored click gives false.
        val isExpired = clickTime?.let { System.currentTimeMillis() - it <  72 * 60 * 60 * 1000L } ?: false
        if(!isExpired){
                //判断优惠券过期时间，72小时内才展示
                if(newCouponInfo.couponsExpireTime > 0 && newCouponInfo.currentTime > 0 && newCouponInfo.couponsExpireTime - newCouponInfo.currentTime < 72 * 60 * 60 * 1000L){
                        holder.binding.ivCouponExpired.visibility = View.VISIBLE

                        holder.binding.ivCouponExpired.setOnClickListener(object : View.OnClickListener {
                                override fun onClick(v: View?) {
                                        RepoHelper.getUserRepos()?.uInfoRepo?.updateSetting(Util.d(""),System.currentTimeMillis().toString())
                                        holder.binding.ivCouponExpired.visibility = View.GONE
                                }
                        })
                }else{
                        holder.binding.ivCouponExpired.visibility = View.GONE
                }
        }else{
                holder.binding.ivCouponExpired.visibility = View.GONE
        }
}
