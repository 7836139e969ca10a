/*
 * Declares a chainable builder for image viewer arguments: every setter returns the same
 * interface, so calls can be strung together, and getParam then yields an ImageViewerParam or
 * null. A caller picks one image source (one feed, a feed list, one URL, a URL list, or one or
 * more YixinMedia) and adds display flags, rects, user and tracking strings. It then calls
 * getParam as the final step.
 */
package com.netease.gl.servicemedia.imagepicker

import android.graphics.Rect
import com.netease.gl.geo.model.YixinMedia
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.serviceuser.db.entity.UserInfoEntity

interface IImageViewerParamSetter {
    /**
     * The string setters accept null, so a caller can pass an absent value straight through
     * without checking it first.
     */
    fun setEntrance(entrance: String?): IImageViewerParamSetter
    fun setResultNo(resultNo: String?): IImageViewerParamSetter
    fun setVisitLocation(mVisitLocation: String?): IImageViewerParamSetter
    fun setSquareId(squareId: String?): IImageViewerParamSetter
    fun setUserInfo(userInfo: UserInfoEntity?): IImageViewerParamSetter
    /**
     * The set parameter is non-null here, while ImageViewerParam.blockSet is nullable.
     */
    fun setMediumBlockSet(set: Set<Int>): IImageViewerParamSetter
    fun setInfo(info: String?): IImageViewerParamSetter
    fun setHideTitleCount(mHideTitleCount: Boolean): IImageViewerParamSetter
    fun setNeedPreLoad(needPreLoad: Boolean): IImageViewerParamSetter
    fun setEnableLongClick(enable: Boolean): IImageViewerParamSetter
    fun setHideDownloadIcon(hideDownloadIcon: Boolean): IImageViewerParamSetter
    fun setPlayMusic(playMusic: Boolean): IImageViewerParamSetter
    fun setRects(mRects: List<Rect>?): IImageViewerParamSetter

    /**
     * If the ImageViewerParam constructor gets no value for syncImagePosition or playMusic, both
     * default to false.
     */
    fun setSyncImagePosition(syncImagePosition: Boolean): IImageViewerParamSetter

    /**
     * 只设置 Url 即可。不需要设置 Position
     */
    fun setImageUrl(url: String): IImageViewerParamSetter

    fun setFeedEntity(feedEntity: FeedEntity): IImageViewerParamSetter

    /**
     * 必须设置 Position
     */
    fun setFeedList(feedList: List<IFeed>?): IImageViewerParamSetter

    /**
     * 只设置 Url 即可。不需要设置 Position
     */
    fun setImageUrls(urls: List<String>?): IImageViewerParamSetter

    /**
     * 必须设置 Position
     */
    fun setYixinImage(yixinImage: YixinMedia): IImageViewerParamSetter

    /**
     * Image 带 Loction 信息，必须设置 Position
     */
    fun setYixinImages(mYixinImages: List<YixinMedia>?): IImageViewerParamSetter

    /**
     * This setter pairs with the sources whose comments require a position, such as setFeedList,
     * setYixinImage and setYixinImages.
     */
    fun setCurrentPosition(mCurrentPosition: Int): IImageViewerParamSetter

    fun reset()

    // 必须在所有 set 动作完成后执行（返回值不允许用于后续指令）
    fun getParam(): ImageViewerParam?

    data class ImageViewerParam(
            val entryFeed: FeedEntity?,
            val yixinImages: List<YixinMedia>?,
            val feedList: List<FeedEntity>?,

            val currentPosition: Int,
            val isHideTitleCount: Boolean,
            val isNeedPreLoad: Boolean,
            val isEnableLongClick: Boolean,
            val isHideDownloadIcon: Boolean,

            val rects: List<Rect>?,

            val userInfo: UserInfoEntity?,

            val squareId: String?,
            val visitLocation: String?,
            val entrance: String?,
            val resultNo: String?,
            val info: String?,
            val blockSet: Set<Int>?,
            val playMusic: Boolean = false,
            val syncImagePosition: Boolean = false) {
    }
}
