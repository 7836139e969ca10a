package downloadutil

/** Download settings chosen at start-up (GlFileDownloader.initForApp). */
object DownloadSettings {
    /** Whether each download connection reports its network timings to NetworkTracer. */
    @JvmField
    var enabled: Boolean = false
}
