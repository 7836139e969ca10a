package app.image

// 二维码位置信息数据类
class QrCodeLocation(
    val content: String,
    val codeX: Int,
    val codeY: Int,
    val codeWidth: Int,
    val codeHeight: Int,
    val imageWidth: Int,
    val imageHeight: Int
)
