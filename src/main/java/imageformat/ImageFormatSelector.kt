package imageformat

import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.Option
import com.bumptech.glide.load.resource.gif.GifOptions

/**
 * The bitmap format image loads ask for: [DEFAULT] keeps Glide's default, [format] the full-colour
 * format that GIFs and images with alpha need.
 */
class ImageFormatSelector private constructor(private val decodeFormat: DecodeFormat) {

    fun preferredFormat(): DecodeFormat = decodeFormat

    fun getFormat(): DecodeFormat = decodeFormat

    fun getDecodeFormat(): DecodeFormat = decodeFormat

    companion object {
        @JvmField
        val DEFAULT = ImageFormatSelector(DecodeFormat.DEFAULT)

        @JvmField
        val format = ImageFormatSelector(DecodeFormat.PREFER_ARGB_8888)

        /** Glide's option that shows only a GIF's first frame. */
        @JvmField
        val DISABLE_ANIMATION: Option<Boolean> = GifOptions.DISABLE_ANIMATION

        @JvmStatic
        fun gifFormat(): DecodeFormat = format.preferredFormat()

        @JvmStatic
        fun selectFormat(): DecodeFormat = DEFAULT.preferredFormat()
    }
}
