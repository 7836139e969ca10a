/*
 * Builds analytics events for the search result page's hot words, content recommendations and
 * topic recommendations, and sends each one to the service log SDK's event tracker. Every public
 * method creates a new attribute map and has fillPageInfo add the source-page entries first. It
 * then adds its own arguments and passes the map to trackEvent. The object holds no fields, so the
 * methods share no state and can be called in any order.
 */
package com.netease.gl.compfeed.feed.log.loggers

import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.glbase.log.page.core.PageManager
import com.netease.xcrash.Util

object GameSearchRecommendDmLogger{
    /**
     * Both source-page keys are always written. A null pageId and a PageManager lookup that
     * returns null both go to the else branch, so the event still carries the two keys.
     */
    private fun fillPageInfo(attributes: HashMap<String, String>, pageId: String?) {
        val pageInfo = pageId?.let { PageManager.getInfo(it) }
        val KEY_SOURCE_PAGE = Util.d("")
        val KEY_SOURCE_PARAM = Util.d("")
        // When page info exists, the source page is its param key, and the source param is the
        // whole param serialized by toJsonString.
        if (pageInfo != null) {
            attributes[KEY_SOURCE_PAGE] = pageInfo.param.key
            attributes[KEY_SOURCE_PARAM] = pageInfo.param.toJsonString()
        } else {
            // When no page info is found, the source page is still written as an empty string
            // instead of being left out of the map.
            attributes[KEY_SOURCE_PAGE] = ""
            attributes[KEY_SOURCE_PARAM] = Util.d("")
        }
    }

    /**搜索结果页 搜索热词**/
    fun clkSearchHotWord(pageId: String?, type: String, content: String){
        val KEY_TYPE = Util.d("")
        val KEY_CONTENT = Util.d("")

        val attributes = hashMapOf<String, String>()
        // Page entries are put before the event's own keys, so any key the two share ends up with
        // the argument's value.
        fillPageInfo(attributes, pageId)
        attributes[KEY_TYPE] = type
        attributes[KEY_CONTENT] = content
        // Nothing is sent until every attribute is in the map, and the map is built again on each
        // call.
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), attributes)
    }
    /**搜索结果页 搜索结果页热词曝光**/
    fun expSearchHotWord(pageId: String?, type: String, content: String){
        val KEY_TYPE = Util.d("")
        val KEY_CONTENT = Util.d("")

        val attributes = hashMapOf<String, String>()
        fillPageInfo(attributes, pageId)
        attributes[KEY_TYPE] = type
        attributes[KEY_CONTENT] = content
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), attributes)
    }

    /**搜索结果页 结果页内容推荐曝光**/
    fun exposureSearchpageContentRecommend(pageId:String?,communityId:String,locationNum:String,info:String,experiment: String?){
        // The caller's info argument is stored under this promote-info key.
        val LOG_PROMOTE_INFO = Util.d("")

        val LOG_COMMUNITY_ID = Util.d("")

        val LOG_LOCATION_NUM = Util.d("")
        val LOG_EXPERIMENT = Util.d("")

        val attributes = hashMapOf<String, String>()
        fillPageInfo(attributes, pageId)
        attributes[LOG_COMMUNITY_ID] = communityId
        attributes[LOG_LOCATION_NUM] = locationNum
        attributes[LOG_PROMOTE_INFO] = info
        // A null experiment leaves its key out of the map entirely, unlike the page keys, which
        // always get a value.
        experiment?.let {
            attributes[LOG_EXPERIMENT] = it
        }

        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), attributes)
    }
    /**搜索结果页 结果页内容推荐点击**/
    fun clkSearchpageContentRecommend(pageId:String?,communityId:String,locationNum:String,info:String,experiment: String?){
        // Builds the same attribute set as exposureSearchpageContentRecommend, including the rule
        // that a null experiment is skipped.
        val LOG_PROMOTE_INFO = Util.d("")

        val LOG_COMMUNITY_ID = Util.d("")

        val LOG_LOCATION_NUM = Util.d("")
        val LOG_EXPERIMENT = Util.d("")

        val attributes = hashMapOf<String, String>()
        fillPageInfo(attributes, pageId)
        attributes[LOG_COMMUNITY_ID] = communityId
        attributes[LOG_LOCATION_NUM] = locationNum
        attributes[LOG_PROMOTE_INFO] = info
        experiment?.let {
            attributes[LOG_EXPERIMENT] = it
        }
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), attributes)
    }

    /**搜索结果页 专栏推荐曝光**/
    fun exposureSearchpageTopicRecommend(pageId:String?,communityId:String,locationNum:String,promoteInfo: String){
        // This method has no experiment argument, so all three keys and the page entries are
        // always written.
        val LOG_COMMUNITY_ID = Util.d("")
        val LOG_LOCATION_NUM = Util.d("")
        val LOG_PROMOTE_INFO = Util.d("")

        val attributes = hashMapOf<String, String>()
        fillPageInfo(attributes, pageId)
        attributes[LOG_COMMUNITY_ID] = communityId
        attributes[LOG_LOCATION_NUM] = locationNum
        attributes[LOG_PROMOTE_INFO] = promoteInfo
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), attributes)
    }

    /**搜索结果页 专栏推荐点击**/
    fun clkSearchpageTopicRecommend(pageId:String?,communityId:String,locationNum:String,promoteInfo: String){
        // Builds the same attributes as exposureSearchpageTopicRecommend.
        val LOG_COMMUNITY_ID = Util.d("")
        val LOG_LOCATION_NUM = Util.d("")
        val LOG_PROMOTE_INFO = Util.d("")

        val attributes = hashMapOf<String, String>()
        fillPageInfo(attributes, pageId)
        attributes[LOG_COMMUNITY_ID] = communityId
        attributes[LOG_LOCATION_NUM] = locationNum
        attributes[LOG_PROMOTE_INFO] = promoteInfo
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), attributes)
    }

}
