/*
 * Collects the settings for one image-viewer launch in a shared, lazily created instance, reached
 * through the companion's instance property. Each interface setter hands off to an apply* method
 * that returns the concrete type, and every setter returns this so calls can be chained. A caller
 * sets the fields it needs and then calls getParam exactly once: getParam packs the current fields
 * into an ImageViewerParam and always runs reset afterwards. Because the instance is shared,
 * settings left over from one caller can reach the next one if getParam is never called.
 */
package com.netease.gl.servicemedia.media.imagepicker

import android.graphics.Rect
import android.text.TextUtils
import com.netease.gl.geo.model.YixinImage
import com.netease.gl.geo.model.YixinMedia
import com.netease.gl.glbase.util.CollectionUtil
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.db.entity.UserMediaEntity
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.serviceuser.db.entity.UserInfoEntity
import com.netease.gl.servicemedia.imagepicker.IImageViewerParamSetter
import com.netease.xcrash.Util

class ImageViewerParamSetter private constructor() : IImageViewerParamSetter {

    private var mSourceFeed: FeedEntity? = null
    private var mCurrentPosition: Int = 0
    /**
     * Holds the media to show. It is kept non-null by reset and by applyYixinImage, but
     * applyYixinImages can set it to null, which getParam treats the same as an empty list.
     */
    private var mYixinImages: List<YixinMedia>? = mutableListOf()
    private var mFeedList: MutableList<FeedEntity>? = null
    private var mHideTitleCount: Boolean = false
    private var mVisitLocation: String? = null
    private var mRects: List<Rect>? = arrayListOf()
    private var mIsNeedPreLoad: Boolean = false
    private var mEnableLongClick: Boolean = false
    private var mHideDownloadIcon: Boolean = false
    private var squareId: String? = null
    private var entrance: String? = null
    private var info: String? = null
    private var resultNo: String? = null
    private var userInfo: UserInfoEntity? = null
    private var mediumBlockSet: Set<Int>? = null
    private var playMusic: Boolean = false
    private var mSyncImagePosition: Boolean = false


    /**
     * Returns null unless at least one of the feed list or the media list has an element. For
     * example, calling setImageUrl with one URL and then getParam gives a param holding one image,
     * but a second getParam returns null because reset has emptied both lists.
     */
    override fun getParam(): IImageViewerParamSetter.ImageViewerParam? =
        try {
            if (CollectionUtil.isNoEmpty(mFeedList) || CollectionUtil.isNoEmpty(mYixinImages)) {
                IImageViewerParamSetter.ImageViewerParam(mSourceFeed, mYixinImages, mFeedList, mCurrentPosition,
                        mHideTitleCount, mIsNeedPreLoad, mEnableLongClick, mHideDownloadIcon, mRects, userInfo,
                        squareId, mVisitLocation, entrance, resultNo, info, mediumBlockSet, playMusic, mSyncImagePosition)
            } else {
                null
            }
        } finally {
            // Runs in a finally block, so the state is cleared even when building the param
            // throws.
            reset()
        }

    /**
     * Also called from init, so the values set here are the real defaults, not the field
     * initializers.
     */
    override fun reset() {
        mCurrentPosition = 0
        mHideTitleCount = false
        mIsNeedPreLoad = false
        // Long click defaults to enabled after every reset, even though the field initializer is
        // false.
        mEnableLongClick = true
        mHideDownloadIcon = false
        mRects = arrayListOf()
        mSourceFeed = null

        // info, resultNo, userInfo and playMusic are not cleared here, so they carry over to the
        // next getParam unless set again.
        mVisitLocation = null
        mYixinImages = mutableListOf()
        mFeedList = null
        mSourceFeed = null
        entrance = null
        squareId = null
        mediumBlockSet = null
        mSyncImagePosition = false
    }

    override fun setCurrentPosition(position: Int): IImageViewerParamSetter {
        return applyCurrentPosition(position)
    }

    /**
     * Stores the index as given, with no range check against the media or feed list.
     */
    fun applyCurrentPosition(position: Int): ImageViewerParamSetter {
        mCurrentPosition = position
        return this
    }

    override fun setEnableLongClick(enable: Boolean): IImageViewerParamSetter {
        return applyEnableLongClick(enable)
    }

    fun applyEnableLongClick(enable: Boolean): ImageViewerParamSetter {
        mEnableLongClick = enable
        return this
    }

    override fun setEntrance(entrance: String?): IImageViewerParamSetter {
        return applyEntrance(entrance)
    }

    fun applyEntrance(entrance: String?): ImageViewerParamSetter {
        this.entrance = entrance
        return this
    }

    override fun setFeedEntity(entity: FeedEntity): IImageViewerParamSetter {
        return applyFeedEntity(entity)
    }

    fun applyFeedEntity(feedEntity: FeedEntity): ImageViewerParamSetter {
        // Stores the result of clone() instead of the caller's reference. The `as` cast throws
        // ClassCastException if clone returns some other type.
        mSourceFeed = feedEntity.clone() as FeedEntity
        return this
    }

    /**
     * Builds a new list instead of changing the input, and always replaces mFeedList. A null input
     * gives an empty list.
     */
    override fun setFeedList(feedList: List<IFeed>?): IImageViewerParamSetter {
        val list = mutableListOf<FeedEntity>()

        if (feedList != null) {
            // do not alter the list
            for (feed in feedList) {
                var e: FeedEntity? = null
                if (feed is FeedEntity) {
                    // Plain feeds are kept only when they are rich feeds with a non-empty id. A
                    // UserMediaEntity contributes its wrapped feedEntity under the same
                    // conditions, and any other IFeed type is dropped.
                    if (feed.isRichFeed && feed.getId().isNotEmpty()) {
                        e = feed
                    }
                } else if (feed is UserMediaEntity) {
                    feed.feedEntity?.let {
                        if (it.isRichFeed && feed.feedEntity.getId().isNotEmpty()) {
                            e = feed.feedEntity
                        }
                    }
                }

                // After the loop, distinctBy keeps the first feed for each id, so feeds with ids
                // a, b, a become a, b.
                e?.let {
                    list.add(it)
                }
            }
        }

        // de-dup
        mFeedList = list.distinctBy { it.getId() }.toMutableList()

        return this
    }

    override fun setHideDownloadIcon(hideDownloadIcon: Boolean): IImageViewerParamSetter {
        return applyHideDownloadIcon(hideDownloadIcon)
    }

    fun applyHideDownloadIcon(hideDownloadIcon: Boolean): ImageViewerParamSetter {
        mHideDownloadIcon = hideDownloadIcon
        return this
    }

    override fun setHideTitleCount(hideTitleCount: Boolean): IImageViewerParamSetter {
        return applyHideTitleCount(hideTitleCount)
    }

    fun applyHideTitleCount(hideTitleCount: Boolean): ImageViewerParamSetter {
        mHideTitleCount = hideTitleCount
        return this
    }

    override fun setImageUrl(url: String): IImageViewerParamSetter {
        return applyImageUrl(url)
    }

    fun applyImageUrl(url: String): ImageViewerParamSetter {
        applyImageUrls(listOf(url))
        return this
    }

    override fun setImageUrls(urls: List<String>?): IImageViewerParamSetter {
        return applyImageUrls(urls)
    }

    fun applyImageUrls(urls: List<String>?): ImageViewerParamSetter {
        // The capacity comes from the URL count, and a null list gives capacity 0.
        val yixinImages = urls?.size.let { ArrayList<YixinImage>(it ?: 0) }

        if (!urls.isNullOrEmpty()) {
            urls.forEach {
                // Empty strings are skipped, so three URLs with one empty string give two images.
                if (!TextUtils.isEmpty(it)) {
                    val builder = YixinImage.Builder.newBuilder()
                    // A URL that starts with the prefix returned by Util.d also gets a mime type
                    // from Util.d. Any other URL only gets a path.
                    if (it.startsWith(Util.d(""))) {
                        builder.setMimeType(Util.d(""))
                    }
                    builder.setPath(it)
                    yixinImages.add(builder.build())
                }
            }
        }

        // Always replaces the media list, so a null or empty URL list clears any images set
        // earlier.
        applyYixinImages(yixinImages)
        return this
    }

    override fun setInfo(info: String?): IImageViewerParamSetter {
        return applyInfo(info)
    }

    fun applyInfo(info: String?): ImageViewerParamSetter {
        this.info = info
        return this
    }

    override fun setMediumBlockSet(set: Set<Int>): IImageViewerParamSetter {
        return applyMediumBlockSet(set)
    }

    fun applyMediumBlockSet(set: Set<Int>): ImageViewerParamSetter {
        this.mediumBlockSet = set
        return this
    }

    override fun setNeedPreLoad(needPreLoad: Boolean): IImageViewerParamSetter {
        return applyNeedPreLoad(needPreLoad)
    }

    fun applyNeedPreLoad(needPreLoad: Boolean): ImageViewerParamSetter {
        mIsNeedPreLoad = needPreLoad
        return this
    }

    override fun setPlayMusic(playMusic: Boolean): IImageViewerParamSetter {
        this.playMusic = playMusic
        return this
    }

    override fun setRects(rects: List<Rect>?): IImageViewerParamSetter {
        return applyRects(rects)
    }

    override fun setSyncImagePosition(syncImagePosition: Boolean): IImageViewerParamSetter {
        mSyncImagePosition = syncImagePosition
        return this
    }

    /**
     * Keeps the caller's list reference and allows null.
     */
    fun applyRects(rects: List<Rect>?): ImageViewerParamSetter {
        mRects = rects
        return this
    }

    override fun setResultNo(resultNo: String?): IImageViewerParamSetter {
        return applyResultNo(resultNo)
    }

    fun applyResultNo(resultNo: String?): ImageViewerParamSetter {
        this.resultNo = resultNo
        return this
    }

    override fun setSquareId(squareId: String?): IImageViewerParamSetter {
        return applySquareId(squareId)
    }

    fun applySquareId(squareId: String?): ImageViewerParamSetter {
        this.squareId = squareId
        return this
    }

    override fun setUserInfo(entity: UserInfoEntity?): IImageViewerParamSetter {
        return applyUserInfo(entity)
    }

    fun applyUserInfo(userInfo: UserInfoEntity?): ImageViewerParamSetter {
        this.userInfo = userInfo
        return this
    }

    override fun setVisitLocation(visitLocation: String?): IImageViewerParamSetter {
        return applyVisitLocation(visitLocation)
    }

    fun applyVisitLocation(visitLocation: String?): ImageViewerParamSetter {
        mVisitLocation = visitLocation
        return this
    }

    override fun setYixinImage(image: YixinMedia): IImageViewerParamSetter {
        return applyYixinImage(image)
    }

    fun applyYixinImage(yixinImage: YixinMedia?): ImageViewerParamSetter {
        // A null argument gives an empty list, so getParam then depends only on the feed list.
        mYixinImages = listOfNotNull(yixinImage)
        return this
    }

    override fun setYixinImages(images: List<YixinMedia>?): IImageViewerParamSetter {
        return applyYixinImages(images)
    }

    fun applyYixinImages(yixinImages: List<YixinMedia>?): ImageViewerParamSetter {
        // Replaces rather than appends, so of setImageUrls, setYixinImage and setYixinImages, only
        // the last one called takes effect.
        mYixinImages = yixinImages
        return this
    }

    companion object {
        /**
         * Created on the first read of instance and then shared by every caller.
         */
        private var sInstance: ImageViewerParamSetter? = null

        @JvmStatic
        val instance: ImageViewerParamSetter
            get() {
                // The check is repeated inside the lock, so two threads racing on the first access
                // still create only one instance.
                if (sInstance == null) {
                    synchronized(ImageViewerParamSetter::class.java) {
                        if (sInstance == null) {
                            sInstance = ImageViewerParamSetter()
                        }
                    }
                }
                return sInstance!!
            }
    }

    /**
     * Runs reset so the instance starts with the same defaults it gets after each getParam.
     */
    init {
        reset()
    }
}
