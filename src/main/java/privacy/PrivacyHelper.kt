package privacy

/**
 * What the download service asks the app before it starts work: the app hands in a [Provider]
 * (GlFileDownloader.init / initForApp).
 */
object PrivacyHelper {

    interface Provider {
        /** Whether one of the app's screens is in the foreground. */
        fun isAppOnForeground(): Boolean
    }
}
