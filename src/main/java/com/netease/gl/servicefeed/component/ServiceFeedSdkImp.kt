/*
 * Implements ServiceFeedSdk by handing out shared feed repositories, caches, ad and feed helpers,
 * loggers and task helpers. Most methods first ask PatchProxy, passing this instance and a false
 * flag, whether a patch supplies the result. Otherwise they return the class's getInstance()
 * value. The last three methods skip the check and return Kotlin objects directly. No state is
 * created or held here, so each call reflects whatever those accessors return at that moment.
 */
package com.netease.gl.servicefeed.component

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.servicefeed.feed.ad.AdUtils
import com.netease.gl.servicefeed.feed.ad.IAdUtils
import com.netease.gl.servicefeed.feed.cache.FeedClassifyCache
import com.netease.gl.servicefeed.feed.cache.IFeedClassifyCache
import com.netease.gl.servicefeed.feed.cache.ISquareCache
import com.netease.gl.servicefeed.feed.cache.SquareCache
import com.netease.gl.servicefeed.feed.helper.FeedCompatUtil
import com.netease.gl.servicefeed.feed.helper.FeedUtils
import com.netease.gl.servicefeed.feed.helper.IFeedCompatUtil
import com.netease.gl.servicefeed.feed.helper.IFeedUtils
import com.netease.gl.servicefeed.feed.helper.IMyAchievementStatusHelper
import com.netease.gl.servicefeed.feed.helper.ISquareBindRoleGuideHelper
import com.netease.gl.servicefeed.feed.helper.MyAchievementStatusHelper
import com.netease.gl.servicefeed.feed.helper.SquareBindRoleGuideHelper
import com.netease.gl.servicefeed.feed.helper.task.FeedTaskHelper
import com.netease.gl.servicefeed.feed.helper.task.IFeedTasks
import com.netease.gl.servicefeed.feed.log.FeedPostShareLogHelper
import com.netease.gl.servicefeed.feed.log.IFeedPostShareLogHelper
import com.netease.gl.servicefeed.feed.log.ITopicEnterLogHolder
import com.netease.gl.servicefeed.feed.log.IUserAndTopicRecommendLogger
import com.netease.gl.servicefeed.feed.log.TopicEnterLogHolder
import com.netease.gl.servicefeed.feed.log.UserAndTopicRecommendLogger
import com.netease.gl.servicefeed.feed.repo.FeedRepoHelper
import com.netease.gl.servicefeed.feed.repo.FeedRepos
import com.netease.gl.servicefeed.sdk.ServiceFeedSdk

class ServiceFeedSdkImp : ServiceFeedSdk {
    /**
     * A supported patch result is cast to FeedRepos, so a patch returning another type throws
     * ClassCastException. Otherwise the value from FeedRepoHelper.getInstance() is returned
     * unchanged.
     */
    override fun feedRepos(): FeedRepos {
        // No arguments are passed, hence the empty arrays. The class given last matches the type
        // the result is cast to, and each method uses its own number.
        val result = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 103081, arrayOf<Class<*>>(), FeedRepos::class.java)
        if (result.isSupported) {
            return result.result as FeedRepos
        }
        return FeedRepoHelper.getInstance()
    }

    override fun feedClassifyCache(): IFeedClassifyCache {
        val result = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 103082, arrayOf<Class<*>>(), IFeedClassifyCache::class.java)
        if (result.isSupported) {
            return result.result as IFeedClassifyCache
        }
        // Nothing is cached in this class, so repeated calls return whatever
        // FeedClassifyCache.getInstance() yields each time.
        return FeedClassifyCache.getInstance()
    }

    override fun squareCache(): ISquareCache {
        val result = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 103083, arrayOf<Class<*>>(), ISquareCache::class.java)
        if (result.isSupported) {
            return result.result as ISquareCache
        }
        return SquareCache.getInstance()
    }

    override fun adUtils(): IAdUtils {
        val result = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 103084, arrayOf<Class<*>>(), IAdUtils::class.java)
        if (result.isSupported) {
            return result.result as IAdUtils
        }
        return AdUtils.getInstance()
    }

    override fun feedCompatUtil(): IFeedCompatUtil {
        val result = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 103085, arrayOf<Class<*>>(), IFeedCompatUtil::class.java)
        if (result.isSupported) {
            return result.result as IFeedCompatUtil
        }
        return FeedCompatUtil.getInstance()
    }

    override fun feedUtil(): IFeedUtils {
        val result = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 103086, arrayOf<Class<*>>(), IFeedUtils::class.java)
        if (result.isSupported) {
            return result.result as IFeedUtils
        }
        return FeedUtils.getInstance()
    }

    /**
     * The method name and the returned type differ in wording. The result still comes from
     * TopicEnterLogHolder.getInstance() after the usual patch check.
     */
    override fun topEnterLogHelper(): ITopicEnterLogHolder {
        val result = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 103087, arrayOf<Class<*>>(), ITopicEnterLogHolder::class.java)
        if (result.isSupported) {
            return result.result as ITopicEnterLogHolder
        }
        return TopicEnterLogHolder.getInstance()
    }

    override fun userAndTopicRecommendLogger(): IUserAndTopicRecommendLogger {
        val result = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 103088, arrayOf<Class<*>>(), IUserAndTopicRecommendLogger::class.java)
        if (result.isSupported) {
            return result.result as IUserAndTopicRecommendLogger
        }
        return UserAndTopicRecommendLogger.getInstance()
    }

    /**
     * This is the last method with a PatchProxy check. The methods below it return objects
     * directly.
     */
    override fun feedPostShareLogHelper(): IFeedPostShareLogHelper {
        val result = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 103089, arrayOf<Class<*>>(), IFeedPostShareLogHelper::class.java)
        if (result.isSupported) {
            return result.result as IFeedPostShareLogHelper
        }
        return FeedPostShareLogHelper.getInstance()
    }

    /**
     * No PatchProxy check runs here, so the MyAchievementStatusHelper object itself is returned on
     * every call.
     */
    override fun myAchievementStatusHelper(): IMyAchievementStatusHelper {
        return MyAchievementStatusHelper
    }

    override fun squareBindRoleGuideHelper(): ISquareBindRoleGuideHelper {
        return SquareBindRoleGuideHelper
    }

    /**
     * FeedTaskHelper is returned as the IFeedTasks instance, with no patch check and no
     * getInstance call.
     */
    override fun feedTasks(): IFeedTasks {
        return FeedTaskHelper
    }
    /**
     * One field for the whole class. Every instance's methods pass it together with this, so a
     * patch installed here affects all instances.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
