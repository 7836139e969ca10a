/*
 * Plain holder for a file's path and name; imageType is a val fixed to IMAGE_TYPE_DEFAULT.
 */
package app.zennorio.player

class ZennoRioFile {
    val imageType: Int = IMAGE_TYPE_DEFAULT
    var path: String? = null
    var name: String? = null

    companion object {
        const val IMAGE_TYPE_DEFAULT = 0
        const val IMAGE_TYPE_QRCODE = 1
    }
}
