/*
 * Gathers the settings for an image viewer through chained setters on one shared instance, then
 * hands them out as an ImageViewerParam. Some setters reshape their input before storing it: URLs
 * become YixinImage entries, and feeds are filtered down to distinct rich feeds. getParam builds
 * the param only when feeds or images are present. Either way it then calls reset, so callers set
 * fields and then call getParam once per viewer launch. Because getInstance returns one shared
 * object, values set by one caller stay until getParam or reset runs.
 */
package com.netease.gl.servicemedia.imagepicker

import android.graphics.Rect
import android.text.TextUtils
import com.netease.gl.geo.model.YixinImage
import com.netease.gl.geo.model.YixinMedia
import com.netease.gl.glbase.util.CollectionUtil
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.db.entity.UserMediaEntity
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.serviceuser.db.entity.UserInfoEntity
import com.netease.xcrash.Util

/**
 * 【注意】该Setter在调用一次getParam()方法后会清空已有参数，可以重复使用。
 */
class ImageViewerParamSetter private constructor() : IImageViewerParamSetter {

    private var mFeedList: List<FeedEntity>? = null
    private var mYixinImages: List<YixinMedia>? = null
    private var mSourceFeed: FeedEntity? = null
    private var mCurrentPosition = 0
    private var mHideTitleCount = false
    private var mIsNeedPreLoad = false
    private var mEnableLongClick = false
    private var mHideDownloadIcon = false
    private var mRects: List<Rect>? = null
    private var mVisitLocation: String? = null
    private var userInfo: UserInfoEntity? = null
    private var squareId: String? = null
    private var entrance: String? = null
    private var resultNo: String? = null
    private var info: String? = null
    private var playMusic = false
    private var syncImagePosition: Boolean = false
    private var mediumBlockSet: Set<Int>? = null

    /**
     * The constructor relies on reset for its starting state, so mEnableLongClick starts true and
     * mRects and mYixinImages start as empty lists, not as the field initializers give them.
     */
    init {
        reset()
    }

    override fun setImageUrl(url: String): ImageViewerParamSetter {
        return setImageUrls(listOf(url))
    }

    override fun setImageUrls(urls: List<String>?): ImageViewerParamSetter {
        // Empty entries are skipped, so ["a.jpg", ""] yields one image. A null or empty list
        // yields an empty list, which getParam treats as having no images.
        val list = ArrayList<YixinMedia>(urls?.size ?: 0)
        if (!urls.isNullOrEmpty()) {
            for (url in urls) {
                if (!TextUtils.isEmpty(url)) {
                    // Each kept URL becomes its own YixinImage whose path is the URL itself.
                    val builder = YixinImage.Builder.newBuilder()
                    if (url.endsWith(Util.d(""))) {
                        builder.setMimeType(Util.d(""))
                    }
                    builder.setPath(url)
                    list.add(builder.build())
                }
            }
        }
        return setYixinImages(list)
    }

    override fun setYixinImage(media: YixinMedia): ImageViewerParamSetter {
        // Replaces any earlier images with a single-item list rather than appending.
        mYixinImages = listOf(media)
        return this
    }

    /**
     * A FeedEntity is kept only when it is rich and has a non-empty id. A UserMediaEntity
     * contributes its wrapped feedEntity under the same test. Any other item becomes null and is
     * dropped below.
     */
    override fun setFeedList(feedList: List<IFeed>?): IImageViewerParamSetter {
        val feedRichList = ArrayList<FeedEntity?>()
        feedList?.let {
            for (item in it) {
                feedRichList.add(when (item) {
                    is FeedEntity -> {
                        item.takeIf { it.isRichFeed()
                                && it.id.isNotEmpty()
                        }
                    }
                    is UserMediaEntity -> {
                        item.feedEntity?.takeIf { it.isRichFeed()
                                && it.id.isNotEmpty()
                        }?.let {
                            item.feedEntity
                        }
                    }
                    else -> null
                })
            }
        }
        // The set keeps only the first feed for each id, because add returns false on a repeat.
        // For ids [A, B, A] the stored list is [A, B], in input order.
        val set = HashSet<String>()
        val mediaList = ArrayList<FeedEntity>()

        for (media in feedRichList) {
            val ret = (media?.id?.let { set.add(it) })
            if (ret == true) {
                media?.let {
                    mediaList.add(it)
                }
            }
        }
        mFeedList = mediaList
        return this
    }

    override fun setYixinImages(list: List<YixinMedia>?): ImageViewerParamSetter {
        mYixinImages = list
        return this
    }

    override fun setCurrentPosition(position: Int): ImageViewerParamSetter {
        mCurrentPosition = position
        return this
    }

    override fun setEnableLongClick(enable: Boolean): ImageViewerParamSetter {
        mEnableLongClick = enable
        return this
    }

    override fun setRects(rects: List<Rect>?): ImageViewerParamSetter {
        this.mRects = rects
        return this
    }

    override fun setHideTitleCount(hide: Boolean): ImageViewerParamSetter {
        mHideTitleCount = hide
        return this
    }

    override fun setHideDownloadIcon(hide: Boolean): ImageViewerParamSetter {
        mHideDownloadIcon = hide
        return this
    }

    override fun setEntrance(entrance: String?): ImageViewerParamSetter {
        this.entrance = entrance
        return this
    }

    override fun setResultNo(resultNo: String?): ImageViewerParamSetter {
        this.resultNo = resultNo
        return this
    }

    override fun setInfo(info: String?): ImageViewerParamSetter {
        this.info = info
        return this
    }

    override fun setPlayMusic(playMusic: Boolean): IImageViewerParamSetter {
        this.playMusic = playMusic
        return this
    }

    override fun setUserInfo(entity: UserInfoEntity?): ImageViewerParamSetter {
        userInfo = entity
        return this
    }

    override fun setSquareId(squareId: String?): ImageViewerParamSetter {
        this.squareId = squareId
        return this
    }

    override fun setNeedPreLoad(needPreLoad: Boolean): ImageViewerParamSetter {
        mIsNeedPreLoad = needPreLoad
        return this
    }

    override fun setFeedEntity(feedEntity: FeedEntity): ImageViewerParamSetter {
        // Stores a clone, so later changes to the caller's entity do not reach the stored source
        // feed.
        mSourceFeed = feedEntity.clone() as FeedEntity
        return this
    }

    override fun setVisitLocation(visitLocation: String?): ImageViewerParamSetter {
        mVisitLocation = visitLocation
        return this
    }

    override fun setMediumBlockSet(set: Set<Int>): ImageViewerParamSetter {
        mediumBlockSet = set
        return this
    }

    override fun setSyncImagePosition(syncImagePosition: Boolean): IImageViewerParamSetter {
        this.syncImagePosition = syncImagePosition
        return this
    }

    /**
     * Restores only the fields assigned here. userInfo, resultNo, info, playMusic and
     * syncImagePosition keep their values across getParam calls until a setter changes them.
     */
    override fun reset() {
        mCurrentPosition = 0
        mHideTitleCount = false
        mIsNeedPreLoad = false
        mEnableLongClick = true
        mHideDownloadIcon = false
        mRects = ArrayList()
        mSourceFeed = null
        mVisitLocation = null
        mYixinImages = ArrayList()
        mFeedList = null
        mSourceFeed = null
        entrance = null
        squareId = null
        mediumBlockSet = null
    }

    override fun getParam(): IImageViewerParamSetter.ImageViewerParam? =
            try {
                // Either a non-empty feed list or a non-empty image list is enough. With both
                // empty or null, the result is null.
                if ((CollectionUtil.isNoEmpty(mFeedList) || CollectionUtil.isNoEmpty(mYixinImages))) {
                    // The arguments are positional, so their order must match the ImageViewerParam
                    // constructor.
                    IImageViewerParamSetter.ImageViewerParam(mSourceFeed, mYixinImages, mFeedList, mCurrentPosition,
                            mHideTitleCount, mIsNeedPreLoad, mEnableLongClick, mHideDownloadIcon, mRects, userInfo,
                            squareId, mVisitLocation, entrance, resultNo, info, mediumBlockSet, playMusic, syncImagePosition)
                } else {
                    null
                }
            } finally {
                // Being in finally, reset runs whether a param was built, null was returned, or
                // construction threw, so arguments never carry into the next use of the instance.
                reset()
            }

    companion object {
        private var sInstance: ImageViewerParamSetter? = null

        @JvmStatic
        fun getInstance(): ImageViewerParamSetter {
            // The check, lock and re-check create the instance only once, and calls after the
            // first skip the lock.
            if (sInstance == null) {
                synchronized(ImageViewerParamSetter::class.java) {
                    if (sInstance == null) {
                        sInstance = ImageViewerParamSetter()
                    }
                }
            }
            // Non-null here because the block above assigns sInstance whenever it was null.
            return sInstance!!
        }
    }
}
