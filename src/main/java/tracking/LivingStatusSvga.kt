/*
 * Names of SVGA animation assets for a live-status avatar in standard, small, hollow-out and
 * video-stream variants. The values are bare file names with the .svga extension.
 */
package tracking

object LivingStatusSvga {
    const val LIVING_STATUS_SVGA_URL: String = "ds_living_avatar.svga"
    const val LIVING_STATUS_SMALL_SVGA_URL: String = "ds_living_avatar_small.svga"
    const val LIVING_STATUS_HOLLOW_OUT_SVGA_URL: String = "ds_living_avatar_hollow_out.svga"
    const val LIVING_STATUS_VIDEO_STREAM_SVGA_URL: String =
        "ds_living_avatar_video_stream.svga"
}
