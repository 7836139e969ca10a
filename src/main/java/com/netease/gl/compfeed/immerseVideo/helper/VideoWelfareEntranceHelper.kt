/*
 * Routes welfare entry points into the vertical video stream and pre-caches that stream's task
 * images. Every public entry point either opens the stream through the private six-argument
 * goToVideoStreamBySquareId or, for the check variants, first asks checkGoToVideoStreamBySquareId
 * whether the square qualifies and otherwise runs a fallback callback. preDownloadConfig runs on
 * an io thread and keeps a per-square timestamp in the home repo's settings, so the images are
 * fetched at most once per calendar day.
 */
package com.netease.gl.compfeed.immerseVideo.helper

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils

import androidx.annotation.WorkerThread

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.netease.gl.compfeed.discovery.helper.DiscoverVideoConfigHelper
import com.netease.gl.compfeed.entity.VipWelfareRewardInfo
import com.netease.gl.compfeed.exoplayer.verticalList.GlVideoStreamActivityV2
import com.netease.gl.compfeed.utils.IVideoWelfareEntranceHelper
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.log.page.core.PageManager
import com.netease.gl.glbase.util.TimeUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.string.StringUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.servicefeed.sdk.Sdks
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.xcrash.Util

import io.reactivex.schedulers.Schedulers

object VideoWelfareEntranceHelper: IVideoWelfareEntranceHelper {

    private fun goToVideoStreamBySquareId(
        context: Context?,
        squareId: String?,
        roleEntity: RoleEntity?,
        pageId: String?,
        vipWelfareRewardInfo: VipWelfareRewardInfo?,
        showTask: Boolean
    ) {
        // Login is checked before context, so a logged-out user is sent to login even when context
        // is null; nothing is remembered and the caller must retry after login.
        if (!RepoHelper.isLogined()) {
            Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(context))
            return
        }
        context ?: return
        // The square tag comes from the square cache and may be null if the square was never
        // cached; the square id is passed both as the stream square and as the task square.
        GlVideoStreamActivityV2.Builder()
            .setSquareId(squareId)
            .setSquareTag(Sdks.serviceFeedSdk.squareCache().getSquareFromCache(squareId)?.tag)
            .setFromWelfare(true)
            .setFromPageKey(PageManager.getInfo(pageId)?.param?.key)
            .setRoleInfo(roleEntity?.roleId, roleEntity?.server)
            .setVipWelfareRewardInfo(vipWelfareRewardInfo)
            .setTaskSquareId(squareId)
            .setShowTask(showTask)
            .startDiscoveryStream(context)
    }

    // True when the video mission is open and the square is listed in config 181
    override fun checkGoToVideoStreamBySquareId(squareId: String?): Boolean {
        return if (DiscoverVideoConfigHelper.isVideoMissionOpen()) {
            val configEntity = Sdks.serviceConfigSdk.configManager().getConfigEntity(AppProfile.getContext(), 181)
            val tagList = configEntity?.itemList
            // An empty or null squareId is never eligible; otherwise a config item whose value
            // equals the square id must exist, e.g. items with values "12" and "34" allow square
            // "34" only.
            !TextUtils.isEmpty(squareId)
                    && tagList?.firstOrNull { TextUtils.equals(it.value, squareId) } != null
        } else {
            false
        }
    }


    override fun checkAndGotoVideoStreamBySquareId(
        context: Context?,
        squareId: String?,
        pageId: String?,
        onNoGo: () -> Unit
    ) {
        if (checkGoToVideoStreamBySquareId(squareId)) {
            // Uses the four-argument overload, so no role, no reward info, and the task panel
            // stays hidden.
            goToVideoStreamBySquareId(context, squareId , null, pageId)
        } else {
            onNoGo()
        }
    }

    fun checkGoToVideoStreamWithVideoParamBySquareId(
        context: Context?,
        squareId: String?,
        pageId: String?,
        onGo: () -> Unit,
        onNoGo: (() -> Unit)?
    ) {
        if (checkGoToVideoStreamBySquareId(squareId)) {
            // onGo runs before navigation starts, and it also runs when the user is sent to login
            // instead.
            onGo()
            goToVideoStreamBySquareId(context, squareId , null, pageId)
        } else {
            onNoGo?.invoke()
        }
    }

    fun checkAndGotoVideoStreamBySquareId(
        context: Context?,
        squareId: String?,
        pageId: String?,
        info: VipWelfareRewardInfo?,
        onGo: () -> Unit,
        onNoGo: () -> Unit
    ) {
        // Delegates with an empty onPrepare, so callers without a preparation step get the same
        // order of callbacks.
        checkAndGotoVideoStreamBySquareId(context,squareId,pageId,info,onGo, onNoGo) {}
    }

    fun checkAndGotoVideoStreamBySquareId(
        context: Context?,
        squareId: String?,
        pageId: String?,
        info: VipWelfareRewardInfo?,
        onGo: () -> Unit,
        onNoGo: () -> Unit,
        onPrepare: () -> Unit
    ) {
        if (checkGoToVideoStreamBySquareId(squareId)) {
            // Order is onPrepare, then onGo, then navigation; the reward info is forwarded and the
            // task panel stays hidden.
            onPrepare()
            onGo()
            goToVideoStreamBySquareId(context, squareId, null, pageId, info, false)
        } else {
            onNoGo()
        }
    }
    override fun goToVideoStreamAndShowTaskBySquareId(
        context: Context?,
        squareId: String?,
        roleEntity: RoleEntity?,
        pageId: String?
    ) {
        // Same route as goToVideoStreamBySquareId below, differing only in showTask being true.
        goToVideoStreamBySquareId(context,squareId,roleEntity,pageId,null,true)
    }

    override fun goToVideoStreamBySquareId(
        context: Context?,
        squareId: String?,
        roleEntity: RoleEntity?,
        pageId: String?
    ) {
        goToVideoStreamBySquareId(context,squareId,roleEntity,pageId,null,false)
    }

    @WorkerThread
    private fun loadIntoDiskCache(context: Context, url: String?) {
        // Many of the collected image fields are nullable, so null or empty urls are skipped here.
        if (url.isNullOrEmpty()) return
        try {
            GLImageLoader.build(context)
                .options()
                .setAsDrawable()
                .setStrategy(DiskCacheStrategy.AUTOMATIC)
                .downloadOnly(url, Int.MIN_VALUE, Int.MIN_VALUE)
            // Exceptions from one download are swallowed, so a failed image does not stop the rest
            // or the timestamp update in preDownloadConfig.
            LogUtil.d(Util.d(""), Util.d("") + url)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Downloads the task images at most once per day, keyed by square id
    @SuppressLint("CheckResult")
    fun preDownloadConfig(context: Context?,squareId:String){
        if (context == null) return
        // One setting key per square, so each square has its own daily throttle.
        val settingKey = Util.d("") + squareId
        Rx2Creator.createObservable<Boolean> {
            val homeRepo = RepoHelper.getHomeRepo()
            val lastTimeStamp = StringUtil.stringToLong(homeRepo?.querySettingBlock(settingKey),0L)
            // A missing or unparsable stored value becomes 0, which is not today, so the first run
            // always downloads.
            TimeUtil.isSameDay(lastTimeStamp,System.currentTimeMillis())
        }.flatMap { isSameDay ->
            if (isSameDay) {
                // Throwing routes the stream to the error consumer, which only prints it; the
                // stored timestamp is left unchanged.
                throw IllegalStateException(Util.d(""))
            } else {
                RepoHelper.getActRepo()?.loadImmerseVideoTask(squareId)
            }
        }.subscribeOn(Schedulers.io()).subscribe({ proto ->
            val taskResult = proto.immerseVideoActResult ?: return@subscribe
            LogUtil.d(Util.d(""), Util.d(""))
            val imageUrls = ArrayList<String?>()
            imageUrls.add(taskResult.icon)
            imageUrls.add(taskResult.bubbleIcon)
            imageUrls.add(taskResult.scrollingVideoTask?.introductionImage)
            imageUrls.add(taskResult.autoClamModal?.background)
            imageUrls.add(taskResult.welfareUpgradeModal?.roleBind?.background)
            imageUrls.add(taskResult.welfareUpgradeModal?.autoClamReward?.background)
            imageUrls.add(taskResult.welfareUpgradeModal?.defaultShow?.background)
            imageUrls.forEach{ imgUrl ->
                loadIntoDiskCache(context,imgUrl)
            }
            // The timestamp is written after every download has been attempted, whether or not
            // each succeeded.
            RepoHelper.getHomeRepo()?.updateSetting(settingKey ,System.currentTimeMillis().toString())
        },{
            it.printStackTrace()
        })
    }
}
