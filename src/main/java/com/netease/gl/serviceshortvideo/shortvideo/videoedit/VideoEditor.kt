/*
 * Holds the state of one short-video edit session in a single process-wide object: per-clip
 * durations, stickers, music, filter and beauty settings, crop and mosaic settings, output path
 * and output resolution. setMediaList is the entry point. It rebuilds the duration list from the
 * source items and sizes the music editor to VideoCache's total duration. It then probes the
 * device encoders once to cap the output size and computes the resolution from the first cached
 * video. Sticker calls update stickerItemList and mirror the change on the attached player's view,
 * while music calls go to musicEditor and do nothing when it is null.
 */
package com.netease.gl.serviceshortvideo.shortvideo.videoedit

import android.graphics.Bitmap
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.media.MediaPlayer
import android.text.TextUtils
import com.netease.gl.glbase.util.CollectionUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.servicemusic.IMusicEditor
import com.netease.gl.servicemusic.bean.MusicEntity
import com.netease.gl.serviceshortvideo.bean.StickerEntity
import com.netease.gl.serviceshortvideo.bean.VideoSrcItem
import com.netease.gl.serviceshortvideo.component.Sdks
import com.netease.gl.serviceshortvideo.shortvideo.download.VideoEditorDownloaderManager
import com.netease.gl.serviceshortvideo.shortvideo.entity.bean.Resolution
import com.netease.gl.serviceshortvideo.shortvideo.entity.bean.VideoGifStickerItem
import com.netease.gl.serviceshortvideo.shortvideo.entity.bean.VideoStickerItem
import com.netease.gl.serviceshortvideo.shortvideo.log.DataReportHelper
import com.netease.gl.serviceshortvideo.shortvideo.videoedit.player.VideoPlayerOfExoPlayer
import com.netease.gl.serviceshortvideo.shortvideo.videoedit.utils.ImageOperateItem
import com.netease.gl.serviceshortvideo.shortvideo.videoedit.utils.VideoEffectItem
import com.netease.gl.serviceshortvideo.shortvideo.videoedit.utils.getVideoResolution
import com.netease.xcrash.StringDecrept
import com.netease.xcrash.Util

object VideoEditor {
    val TAG = StringDecrept.de("")

    @JvmStatic
    fun getInstance(): VideoEditor {
        // Returns the object itself, so Java callers and Kotlin code share the same state.
        return this
    }

    // 视频时长数组（从视频实际长度取）
    private var videoDuration: MutableList<Long> = mutableListOf()

    // 视频存储路径
    private var destPath = ""

    // 贴纸列表
    val stickerItemList = ArrayList<VideoStickerItem>()
    var mStickerList: MutableList<StickerEntity>? = mutableListOf()

    // 音乐
    var musicEditor: IMusicEditor? = Sdks.serviceMusicSdk?.musicEditor()

    // 滤镜美颜设置
    private var videoEffectItem: VideoEffectItem = VideoEffectItem()

    // 图片操作项
    private var imageOperateItem: ImageOperateItem = ImageOperateItem()

    // 添加滤镜
    fun addGifStickerFilter(path: String): VideoStickerItem {
        // A new sticker covers the whole timeline, from 0 to VideoCache's total duration at the
        // time of the call; updateTime can narrow it later.
        val filter = VideoGifStickerItem(
            path, 0, VideoCache.getInstance().getTotalDuration()
        )
        // With no player set, the sticker is only recorded in the list and is not drawn.
        showStickerFilter(filter)
        stickerItemList?.add(filter)
        return filter
    }

    // 添加滤镜
    fun addStickerFilter(bitmap: Bitmap, isText: Boolean): VideoStickerItem {
        val filter = VideoStickerItem(
            bitmap,
            startTimeMs = 0,
            endTimeMs = VideoCache.getInstance().getTotalDuration(),
            isText = isText
        )
        showStickerFilter(filter)
        stickerItemList?.add(filter)
        return filter
    }

    // 清空状态
    fun clearStatus() {
        // Only stickers, music, music report data, preview size rate and background type are
        // reset; durations, effect and image settings, resolution and destPath keep their values.
        stickerItemList?.clear()
        mStickerList?.clear()
        musicEditor?.clearStatus()
        DataReportHelper.getInstance().feedMaterReport.setMusicData(null)
        previewSizeRate = 0.0f
        backgroundType = 0
    }

    /**
     * Stays null until findMediaCodecInfo finds a match; setMediaList probes again only while it
     * is null.
     */
    var codecInfo: MediaCodecInfo? = null
    // 编码器支持的最大尺寸
    // Max(width,height) 默认 1920
    // Min(width,height) 默认 1080
    // 在setMediaList首次调用时，遍历设备所有编码器，按编码器实际支持的宽高进行修正
    var codecSupportedMaxSizeBig = 1920f
    /**
     * Both caps are passed to getVideoResolution, so lowering them here limits the computed output
     * size.
     */
    var codecSupportedMaxSizeSmall = 1080f

    // 查找支持目标类型的编码器，并据此修正支持的最大尺寸
    fun findMediaCodecInfo() {
        val mimeType = Util.d("")
        // 挑选第一个支持目标类型的编码器
        val numCodecs = MediaCodecList.getCodecCount()
        // The check at the top of the loop reads the object's field, because the local of the same
        // name is declared after it; the first encoder that lists the target type ends the search.
        for (i in 0 until numCodecs) {
            if (codecInfo != null) break
            val codecInfo = MediaCodecList.getCodecInfoAt(i)
            if (codecInfo.isEncoder) {
                // 从支持的类型中查找目标类型
                var flag: Boolean = false
                val types = codecInfo.supportedTypes
                // Stops after the first matching type, so flag marks whether this encoder
                // qualifies.
                for (j in 0 until types.size) {
                    if (flag) break
                    val type = types[j]
                    if (type == mimeType) {
                        println(Util.d(""))
                        flag = true
                    }
                }
                if (flag) {
                    this.codecInfo = codecInfo
                }
            }
        }

        LogUtil.d(TAG, "${Util.d("")}${codecInfo?.name}${Util.d("")}")
        // The caps are only ever lowered. An encoder whose upper limits are 4096 wide and 2304
        // high leaves 1920/1080 unchanged, while one limited to 1280x720 gives 1280/720.
        if (codecInfo != null) {
            val capabilities = VideoEditor.getInstance().codecInfo?.getCapabilitiesForType(mimeType)
            val w = capabilities?.videoCapabilities?.supportedWidths?.upper
            val h = capabilities?.videoCapabilities?.supportedHeights?.upper
            if (Math.max(w!!, h!!) < codecSupportedMaxSizeBig) {
                codecSupportedMaxSizeBig = Math.max(w!!, h!!).toFloat()
            }
            if (Math.min(w!!, h!!) < codecSupportedMaxSizeSmall) {
                codecSupportedMaxSizeSmall = Math.min(w!!, h!!).toFloat()
            }
            LogUtil.d(TAG, Util.d("") + "$w" + Util.d("") + "$h")
        }
    }

    fun getCurrentTimePosition(): Long {
        // Returns 0 when no player is attached.
        return player?.getRealCurrentPosition() ?: 0
    }

    fun getDestPath(): String {
        return destPath
    }

    fun getImageOperateItem(): ImageOperateItem {
        return imageOperateItem
    }

    fun getMusicDuration(): Int {
        return musicEditor?.getMusicDuration() ?: 0;
    }

    fun getMusicEndTimeMs(): Int {
        return musicEditor?.getMusicEndTimeMs() ?: 0
    }

    fun getMusicStartTimeMs(): Int {
        return musicEditor?.getMusicStartTimeMs() ?: 0
    }

    // 总播放时长
    fun getPlayTotalDuration(): Long {
        return VideoCache.getInstance().getTotalDuration()
    }

    private var player: VideoPlayerOfExoPlayer? = null

    fun getPlayer(): VideoPlayerOfExoPlayer? {
        return player
    }

    /**
     * Returns the live list, so callers see later refills by setMediaList.
     */
    fun getSrcDurationList(): List<Long> {
        return videoDuration
    }

    fun getTotalDuration(): Long {
        return VideoCache.getInstance().getTotalDuration()
    }

    fun getVideoDuration(): List<Long> {
        return videoDuration
    }

    fun getVideoEditorDownloaderManager(): VideoEditorDownloaderManager {
        return VideoEditorDownloaderManager.getInstance()
    }

    fun getVideoEffectItem(): VideoEffectItem {
        return videoEffectItem
    }

    fun hasBeautyFilter(): Boolean {
        // True when either the beauty name or the filter name differs from the reference string.
        return !TextUtils.equals(videoEffectItem?.getLogBeautyName(), Util.d("")) || !TextUtils.equals(
            videoEffectItem?.getLogFilterName(), Util.d("")
        )
    }

    var resolution: Resolution? = null
    /**
     * Any non-zero value counts as an edit in hasEdit; clearStatus sets it back to 0.
     */
    var backgroundType = 0;
    /**
     * Passed to getVideoResolution, so a change takes effect only after updateResolution or
     * setMediaList.
     */
    var previewSizeRate = 0.0f
    fun hasEdit(): Boolean {
        // Reports an edit if any of these hold: music with an entity, changed beauty or filter,
        // cut or mosaic used, at least one sticker, order or transition edits in VideoCache, a
        // non-zero background type, or a non-zero preview rate.
        return musicEditor?.getMusicItem() != null && musicEditor?.getMusicItem()?.getMusicEntity() != null
                || musicEditor?.getMusicItem() != null && musicEditor?.getMusicItem()?.getMusicEntity() != null && !TextUtils.isEmpty(
            musicEditor?.getMusicItem()?.getMusicEntity()?.id
        )
                || TextUtils.equals(
            videoEffectItem?.getLogBeautyName(), Util.d("")
        ).not()
                || TextUtils.equals(
            videoEffectItem?.getLogFilterName(), Util.d("")
        ).not()
                || imageOperateItem?.hasCut ?: false
                || imageOperateItem?.hasUseMosaic ?: false
                || CollectionUtil.isNoEmpty(stickerItemList)
                || VideoCache.getInstance().isEverOrderOrTransitionEdited()
                || backgroundType != 0
                || previewSizeRate != 0.0f

    }

    fun hideStickerFilter(videoStickerItem: VideoStickerItem) {
        player?.playerView?.removeStickerFilter(videoStickerItem)
    }

    fun musicCropChange(startTimeMs: Int, endTimeMs: Int) {
        musicEditor?.musicCropChange(startTimeMs, endTimeMs)
    }

    fun pauseMusic() {
        musicEditor?.pauseMusic()
    }

    fun release() {
        // Clearing the player through setPlayer also detaches it from the music editor before the
        // music editor is released.
        setPlayer(null)
        musicEditor?.release()
    }

    fun removeStickerFilter(videoStickerItem: VideoStickerItem) {
        stickerItemList?.remove(videoStickerItem)
        hideStickerFilter(videoStickerItem)
    }

    fun replay() {
        player?.seekToPosition(0)
    }

    /**
     * Maps a timeline position to a clip index and an offset inside that clip. With durations
     * [3000, 5000] and position 4000, the result is (1, 4000 - 8000 + 5000 = 1000). A position of
     * exactly 3000 gives (0, 3000), the end of the first clip.
     */
    fun seekMedia(position: Long): Pair<Int, Long> {
        var index = 0L
        var videoDurationEnd = 0L
        for (duration in videoDuration) {
            videoDurationEnd += duration
            if (videoDurationEnd >= position) {
                return Pair(index.toInt(), position - videoDurationEnd + duration)
            }
            index++
        }
        // Past the last clip, the result is the last index with VideoCache's total minus the
        // summed durations, which is 0 when the two agree.
        return Pair(
            videoDuration.size - 1,
            VideoCache.getInstance().getTotalDuration() - videoDurationEnd
        )
    }

    fun seekMusic(seekPosition: Int) {
        musicEditor?.seekMusic(seekPosition)
    }

    // 视频存储路径
    fun setDestPath(destPath: String) {
        this.destPath = destPath
    }

    // 裁切/马赛克
    fun setImageOperateItem(imageOperateItem: ImageOperateItem) {
        this.imageOperateItem = imageOperateItem
    }

    fun setMediaList(mediaList: List<VideoSrcItem>) {

        // Rebuilt in source order, so the indices returned by seekMedia follow mediaList. If
        // setVideoDuration was called earlier, this clears the caller's list itself.
        videoDuration?.clear()
        for (item in mediaList) {
            var srcDuration = item.getSrcDuration()
            // Items whose mimeType starts with the reference prefix get a fixed 2000 ms instead of
            // their own duration.
            if (item.mimeType?.startsWith(Util.d("")) == true) {
                srcDuration = 2000L
            }
            videoDuration?.add(srcDuration)
        }

        // Uses VideoCache's total, not the list just built, so it depends on VideoCache already
        // holding the media.
        musicEditor?.setUp(VideoCache.getInstance().getTotalDuration().toInt())

        if (codecInfo == null) {
            findMediaCodecInfo()
        }

        // With a null or empty video list, the previous resolution is kept.
        if (VideoCache.getInstance().getVideos()?.isEmpty() != false) {
            return
        }

        // Only the first cached video decides the output resolution.
        resolution = getVideoResolution(
            VideoCache.getInstance().getVideos()!![0],
            previewSizeRate,
            codecSupportedMaxSizeBig,
            codecSupportedMaxSizeSmall
        )
    }

    // 音乐set
    fun setMusic(music: MusicEntity?) {
        musicEditor?.setMusic(music)
        // The report gets the same entity; null clears its music data.
        DataReportHelper.getInstance().feedMaterReport.setMusicData(music)
    }

    fun setMusicMediaPlayer(player: MediaPlayer) {
        musicEditor?.setMusicMediaPlayer(player)
    }

    fun setMusicVolume(volume: Float) {
        musicEditor?.setMusicVolume(volume)
    }

    fun setOriginVolume(volume: Float) {
        // If the player throws, the music editor's origin volume is not set, and the exception is
        // only printed.
        try {
            player?.setVolume(volume)
            musicEditor?.setOriginVolume(volume)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setPlayer(value: VideoPlayerOfExoPlayer?) {
        player = value
        // The music editor always receives the current player, null included.
        musicEditor?.setVideoPlayer(player)
    }

    // 视频duration
    fun setVideoDuration(videoDuration: MutableList<Long>) {
        // Replaces the reference, so later clears and refills act on the list passed in.
        VideoEditor.videoDuration = videoDuration
    }

    // 滤镜美颜设置
    fun setVideoEffectItem(videoEffectItem: VideoEffectItem) {
        VideoEditor.videoEffectItem = videoEffectItem
    }

    // 显示滤镜
    fun showStickerFilter(videoStickerItem: VideoStickerItem) {
        player?.playerView?.addStickerFilter(videoStickerItem)
    }

    fun updateBitmap(sticker: VideoStickerItem, bitmap: Bitmap) {
        sticker.updateBitmap(bitmap)
    }

    // 更新贴纸属性
    fun updateFilterScale(videoStickerItem: VideoStickerItem, scale: Float, rotation: Float) {
        // The same factor is used for both axes, so stickers scale uniformly.
        videoStickerItem.scaleX = scale
        videoStickerItem.scaleY = scale
        videoStickerItem.rotate = rotation
    }

    fun updateFilterXY(videoStickerItem: VideoStickerItem, x: Float, y: Float) {
        videoStickerItem.left = x
        videoStickerItem.top = y
    }


    /**
     * Recomputes the resolution with the same inputs as setMediaList, without rebuilding durations
     * or probing encoders; call it after previewSizeRate changes.
     */
    fun updateResolution() {

        if (VideoCache.getInstance().getVideos()?.isEmpty() != false) {
            return
        }

        resolution = getVideoResolution(
            VideoCache.getInstance().getVideos()!![0], previewSizeRate, codecSupportedMaxSizeBig, codecSupportedMaxSizeSmall
        )
    }

    // 更新贴纸出现时间
    fun updateTime(sticker: VideoStickerItem, start: Long, end: Long) {
        // Stored as given, with no clamping to the timeline or to each other.
        sticker.startTimeMs = start
        sticker.endTimeMs = end
    }
}
