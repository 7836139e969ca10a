/*
 * Carries the settings a video stream page is opened with: the source feed or video, a starting
 * progress, list data, playback flags, orientation and logging parameters. Nested annotation
 * classes group the Int constants used for seek bar style, data form and list type. getDataForm
 * derives the data form from fetchMore and whether feedList was given.
 */
package com.netease.gl.compfeed.exoplayer.videostream

import android.content.pm.ActivityInfo
import com.netease.gl.compfeed.exoplayer.core.VideoInfo
import com.netease.gl.compfeed.feed.detail.activity.FeedDetailActivityVM
import com.netease.gl.compfeed.utils.VideoParamLog
import com.netease.gl.servicecc.model.CCVideoInfo
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.xcrash.Util

/**
 * Every property is a var with a default, so callers can pass only named arguments and change
 * fields later; the generated equals, hashCode and copy cover all of them.
 */
data class VideoStreamParam(
    var fromVideoProgress: Long = 0L,
    var ccVideoInfo: CCVideoInfo? = null,
    var dataStartIndex: Int = 0,
    var fromPageKey: String = Util.d(""),
    var query: String? = null,
    var extParams: String? = null,
    @FeedDetailActivityVM.Entrance var feedDetailEntrance: String = Util.d(""),
    var resultNo: String = Util.d(""),
    var info: String = Util.d(""),
    var fromCircle: Boolean = false,
    var squareId: String? = null,
    var fetchMore: Boolean = false,
    @ListType var listType: Int = ListType.NORMAL_FEED_LIST,
    var keywords: String? = null,
    var number: Int = -1,
    var immersive: Boolean = false,

    var takeMyPlayerByHashcode: Int = -1,   //标准化视频页内跳转uuid

    var playingUrl: String? = null,
    var activityRequestCode: Int = -1,
    var orientation: Int = ActivityInfo.SCREEN_ORIENTATION_BEHIND,
    var feedList: List<IFeed>? = null,
    var feedEntity: FeedEntity? = null,
    var sourceFeedId:String? = null,
    var videoInfo: VideoInfo? = null,
    var mute: Boolean = false,
    var loop: Boolean = true,
    var tagId: String? = null,
    var streamId: String? = null, //页面id
    var videoParamLog: VideoParamLog? = null,

    //播放视频列表从何开始
    var columnId: String? = null,
    var columnStartIndex: Int = -1,

    //多场景接入
    var publicScene: Boolean = false,

    //列表页面全屏的两种播放方式定义
    var fullScreenStreamType: Int = 0 //0是全屏流，1是播完后进入全屏

){
    /**
     * These annotation classes only hold Int constants, so nothing checks that an annotated Int is
     * one of them.
     */
    annotation class SeekBarUIStyle {
        companion object {
            const val HIDE = 0 //隐藏seekBar, 如：沙坑不需要使用seekBar, 全屏模式的 start瞬间
            const val NORMAL = 1 //支持上下左右，拖动seekBar 快进/后退
            const val BOLD = 2 //普通movie模式
            const val DRAG = 3 //左右滑动拖动 seekbar
        }
    }

    /**
     * getDataForm returns one of these four values.
     */
    annotation class DataForm {
        companion object {
            const val ONLY_SOURCE = 1
            const val SOURCE_AND_FETCH = 2
            const val LIST_AND_FETCH = 3
            const val ONLY_LIST = 4
        }
    }

    /**
     * Used on listType below, whose default is NORMAL_FEED_LIST.
     */
    annotation class ListType {
        companion object {
            const val NORMAL_FEED_LIST = 1 //普通的视频Feed流，点赞，更多，不喜欢，举报都 ok
            const val USER_ALBUM = 2 //用户的个人主页的视频详情，前面列表不为空，后面加载更多列表也特殊，互显内容不可用, 也不需要显示更多按钮
            const val VIDEO_COLUMN = 3 //专栏视频，点赞、评论、分享都不可用，只可以转发
            const val TOP_VIDEO_LIST = 4 //循环播放视频，点赞、评论、分享都不可用，前面的列表不为空，后面的加载更多也不能使用


            //exp:互联账号关注tab
            /**
             * 只有源视频，拉取下一页列表
             * 点赞，转圈，分享都可以
             */
            const val Feed_FOCUS_LIST = 5
        }
    }

    /**
     * Only null counts as having no list: fetchMore = true with a null feedList gives
     * SOURCE_AND_FETCH (2), while fetchMore = false with an empty list gives ONLY_LIST (4).
     */
    fun getDataForm(): Int {
        return if (fetchMore) {
            if (feedList == null) {
                DataForm.SOURCE_AND_FETCH
            } else DataForm.LIST_AND_FETCH
        } else if (feedList == null) DataForm.ONLY_SOURCE else DataForm.ONLY_LIST
    }
}
