/*
 * Sends recommended-avatar analytics events through the service log SDK's event tracker. Each
 * method builds a key-value map with IEventTracker.MapBuilder and passes it to trackEvent along
 * with an event name. The companion also holds the visit-location codes that callers pass in as
 * the location value.
 */
package com.netease.gl.compfeed.home.log

import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.servicelog.interfaces.IEventTracker
import com.netease.xcrash.Util

class RecommendAvatarLogHelper {
    /**
     * Only the constants in the companion are used here, so callers reach the tracking calls
     * without creating an instance.
     */
    companion object{
        const val VISIT_LOCATION_USER_DETAIL_ICON = "1" //个人详情页入口在头像
        const val VISIT_LOCATION_USER_DETAIL_EDIT_ICON = "2" //个人详情页入口在编辑页
        const val VISIT_LOCATION_PROFILE_COMPLETE = "3" //补充资料页
        const val VISIT_LOCATION_MINE_ICON = "4" //我的页入口在头像
        const val VISIT_LOCATION_MINE_ICON_DIALOG = "5" //我的页入口在浮窗

        private const val TYPE_CLK_TO_SELECT_RECOMMEND_AVATAR = "1" //点击跳转选头像页面
        private const val TYPE_CLK_SELECT_RECOMMEND_SURE = "2"

        private const val CURRENT_ICON = "current_icon"
        private const val CHANGE_ICON = "change_icon"
        private const val CHANGE_GAME = "change_game_code"
        private const val CHANGE_SQUARE = "change_community_id"
        private const val CURRENT_GAME = "current_game_code"
        private const val CURRENT_SQUARE = "current_community_id"

        fun expInfoPageUpdateIcon(){
            val mapBuilder = IEventTracker.MapBuilder()
            mapBuilder.put(Util.d(""), Util.d(""))
            // This event carries only fixed entries and takes no caller data.
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), mapBuilder.build())
        }

        /**
         * This method has no try/catch, so a failure while building or tracking reaches the
         * caller.
         */
        fun clkToChooseRecommendIcon(pageKey: String, location: String){
            val mapBuilder = IEventTracker.MapBuilder()
            mapBuilder.put(Util.d(""), pageKey)
            mapBuilder.put(Util.d(""), Util.d(""))
            mapBuilder.put(Util.d(""), location)

            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), mapBuilder.build())
        }

        /**
         * All four arguments are nullable, and the whole body is wrapped so a failure is only
         * printed and never reaches the caller.
         */
        fun clkCommitRecommendIcon(changeIcon: String?, changeGame: String?, changeSquare: String?, location: String?){
            try {
                val mapBuilder = IEventTracker.MapBuilder()
                mapBuilder.put(Util.d(""), Util.d(""))
                // A null icon, game or square becomes an empty string before it goes into the map.
                mapBuilder.put(Util.d(""), changeIcon ?: "")
                mapBuilder.put(Util.d(""), changeGame ?: "")
                mapBuilder.put(Util.d(""), changeSquare ?: "")
                // Unlike the three values above, location gets no empty-string default and goes
                // into the map exactly as passed.
                mapBuilder.put(Util.d(""), location)

                Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), mapBuilder.build())
            } catch (e: Exception){
                e.printStackTrace()
            }
        }
    }
}
