package consent

/**
 * Which surface asks for the AI assistant's user-notice consent: the centred dialog or the legal
 * notice half sheet (AuthGate.presentConsentSurface). No setting of the program chooses the sheet,
 * so the dialog is used.
 */
object ConsentSurfaceConfig {

    @JvmStatic
    fun useDialog(): Boolean = true
}
