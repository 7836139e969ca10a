/*
 * Carries the options for opening an image page as an immutable object: callers chain Builder
 * setters, then build passes the builder to the constructor, whose init copies its values into
 * read-only fields once, so later changes to the builder do not affect an instance already built.
 */
package com.netease.gl.serviceshortvideo.bean

import com.netease.gl.geo.model.YixinMedia

/**
 * The private constructor means instances come only from Builder.build, usually reached through
 * builder().
 */
class ImageFactoryParam private constructor(builder: Builder) {
    val yixinImages: List<YixinMedia>?
    val requestCode: Int
    val fromPage: Int
    val curIndex: Int
    val postFeature: Boolean
    val openPostFeedPage: Boolean
    val musicId: String?

    class Builder {
        var yixinImages: List<YixinMedia>? = null
        var postFeature = false
        // -1 marks requestCode and fromPage as not set, while curIndex starts at the first image,
        // 0.
        var requestCode = -1
        var fromPage = -1
        var curIndex = 0
        var musicId: String? = null
        var openPostFeedPage = false
        var squareId: String? = null
        var topic: String? = null
        // Each setter returns the same Builder so calls chain, e.g.
        // builder().requestCode(1).curIndex(2).build().
        fun yixinImages(images: List<YixinMedia>?): Builder {
            yixinImages = images
            return this
        }

        fun requestCode(requestCode: Int): Builder {
            this.requestCode = requestCode
            return this
        }

        fun fromPage(fromPage: Int): Builder {
            this.fromPage = fromPage
            return this
        }

        fun curIndex(curIndex: Int): Builder {
            this.curIndex = curIndex
            return this
        }

        fun postFeature(postFeature: Boolean): Builder {
            this.postFeature = postFeature
            return this
        }

        fun musicId(musicId: String?): Builder {
            this.musicId = musicId
            return this
        }

        fun openPostFeedPage(openPostFeedPage: Boolean): Builder {
            this.openPostFeedPage = openPostFeedPage
            return this
        }

        fun build(): ImageFactoryParam {
            return ImageFactoryParam(this)
        }
    }

    companion object {
        @JvmStatic
        fun builder(): Builder {
            return Builder()
        }
    }

    /**
     * Assigns each val exactly once; the images list is held by reference, so later edits to a
     * mutable list passed in show through.
     */
    init {
        yixinImages = builder.yixinImages
        requestCode = builder.requestCode
        fromPage = builder.fromPage
        curIndex = builder.curIndex
        postFeature = builder.postFeature
        openPostFeedPage = builder.openPostFeedPage
        musicId = builder.musicId
    }
}
