/*
 * Detects and decodes QR codes with OpenCV's WeChatQRCode detector, taking Bitmaps, camera Images,
 * file paths or content Uris. init must run first: it loads the native library, copies the four
 * model files from assets into the callback's directory and builds the detector. Only when that
 * succeeds does it set the context, the YUV converter and the flag that checkInit tests before
 * detection. Path and Uri input goes through detectBitmap, which decodes a downsampled bitmap and
 * retries at doubling sizes until a code is found or the size passes SCAN_MAX_SIZE. Every decode
 * runs through the synchronized detectAndDecode overloads, and toQrCodeResult turns the strings
 * and corner Mats into QrCodeResult values.
 */
package com.netease.qrcode.core

import android.content.Context
import android.graphics.Bitmap
import android.media.Image
import android.net.Uri
import android.os.Build
import android.util.Log

import androidx.annotation.WorkerThread

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean

import org.opencv.android.Utils
import org.opencv.core.Mat
import org.opencv.imgproc.Imgproc
import org.opencv.wechat_qrcode.WeChatQRCode

import org.opencv.core.Rect

class QrCodeDetectAPI : IQrCodeDetectAPI {
    /**
     * Set only at the end of init, after the detector, context and converter are assigned, so a
     * true value means the lateinit fields below are ready.
     */
    private val isInitialized = AtomicBoolean(false)
    /**
     * Asset names copied by initWeChatQRCode; when any model file is missing, all four are copied
     * again, overwriting those already present.
     */
    private val models = arrayListOf(MODEL_DETECT_PROTO, MODEL_DETECT_CAFFE, MODEL_SR_PROTO,MODEL_SR_CAFFE)
    /**
     * Built once in init and shared by every call; the synchronized blocks in detectAndDecode keep
     * calls on it from overlapping.
     */
    private lateinit var mWeChatQRCode:WeChatQRCode;
    private lateinit var mConverter:YuvToRgbConverter

    private lateinit var mContext: Context

    /**
     * Runs at the top of each public entry point that does work; delegating overloads get the
     * check through the method they call.
     */
    private fun checkInit(){
        if(!isInitialized()){
            throw IllegalStateException("QrCodeService not init")
        }
    }

    /**
     * Copies the bitmap into a new Mat and decodes without asking for corner points.
     */
    private fun detectAndDecode(bitmap: Bitmap?): List<String> {
        val mat = Mat()
        Utils.bitmapToMat(bitmap, mat)
        return detectAndDecode(mat)
    }

    /**
     * Same as the overload above, but the detector also fills points with corner Mats, which
     * toQrCodeResult pairs with the decoded strings by index.
     */
    private fun detectAndDecode(bitmap: Bitmap?, points: MutableList<Mat>?): List<String> {
        val mat = Mat()
        Utils.bitmapToMat(bitmap, mat)
        return detectAndDecode(mat, points)
    }

    private fun detectAndDecode(img: Mat): List<String> {
        // Locks on this instance so concurrent callers never run the shared detector at the same
        // time.
        synchronized(this) {
            return mWeChatQRCode.detectAndDecode(img)
        }
    }

    private fun detectAndDecode(img: Mat, points: MutableList<Mat>?): List<String> {
        synchronized(this) {
            return mWeChatQRCode.detectAndDecode(img,points)
        }
    }

    /**
     * Decodes the Uri at a sampled size and, when nothing is found, recurses with double the size.
     * Sizes below SCAN_DEFAULT_SIZE are raised to it, and sizes above SCAN_MAX_SIZE end the search
     * with an empty list. A request for 300 tries 300, then 600, then stops at 1200; a request for
     * 100 tries 256, 512 and 1024.
     */
    private fun detectBitmap(uri: Uri, inputImageSize: Int, ignorePoint: Boolean):List<QrCodeResult>{
        var  inputImageSize = inputImageSize
        if (inputImageSize < SCAN_DEFAULT_SIZE){
            inputImageSize = SCAN_DEFAULT_SIZE
        }
        return if (inputImageSize > SCAN_MAX_SIZE){//检测超过采样后的最大尺寸终止识别
            mutableListOf<QrCodeResult>()
        }else{
            var bitmap: Bitmap? = BitmapUtils.decodeSampledBitmapFromUri(mContext,uri, inputImageSize, inputImageSize)
            // Hardware-config bitmaps, which exist from API 26, cannot have their pixels read
            // directly, so they are passed through changeBitmapConfig before being copied into a
            // Mat.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && bitmap != null && bitmap.config == Bitmap.Config.HARDWARE) {
                bitmap = BitmapUtils.changeBitmapConfig(bitmap)
            }
            // Result coordinates are reported against this width and height; with no bitmap, they
            // fall back to the requested size.
            val w: Int = if (bitmap != null && bitmap.width > 0) bitmap.width else inputImageSize
            val h: Int = if (bitmap != null && bitmap.height > 0) bitmap.height else inputImageSize
            val points: MutableList<Mat> = mutableListOf()
            // With ignorePoint, the points list stays empty, so every result gets a zero Rect.
            var ret =
                if (ignorePoint) detectAndDecode(bitmap) else detectAndDecode(bitmap, points)
            var list = toQrCodeResult(ret, points, w, h)
            if (list.isEmpty()){
                // nothing found: retry with a doubled sample size unless the bitmap is already fully sampled
                if (bitmap == null || bitmap.height > inputImageSize || bitmap.width > inputImageSize){
                    // The bitmap is recycled before recursing, since the next attempt decodes a
                    // fresh one.
                    if (bitmap != null && !bitmap.isRecycled){
                        bitmap.recycle()
                    }
                    // The size doubles on each call, and the SCAN_MAX_SIZE check returns an empty
                    // list once it is exceeded, which bounds the recursion.
                    list = detectBitmap(uri, inputImageSize * 2, ignorePoint)
                }else{
                    // The decoded bitmap already fits within inputImageSize, so a larger request
                    // would not add pixels; the search stops with no result.
                    return mutableListOf()
                }
            }else{
                // Results hold only strings and integer coordinates, so the bitmap can be recycled
                // before the list is returned.
                if ( bitmap != null && !bitmap.isRecycled){
                    bitmap.recycle()
                }
            }
            list
        }
    }

    /**
     * Same retry scheme as the Uri overload, reading from a file path through
     * decodeSampledBitmapFromFile.
     */
    private fun detectBitmap(imagePath: String, inputImageSize: Int, ignorePoint: Boolean):List<QrCodeResult>{
        var  inputImageSize = inputImageSize
        if (inputImageSize < SCAN_DEFAULT_SIZE){
            inputImageSize = SCAN_DEFAULT_SIZE
        }
        return if (inputImageSize > SCAN_MAX_SIZE){
            mutableListOf<QrCodeResult>()
        }else{
            var bitmap: Bitmap? = BitmapUtils.decodeSampledBitmapFromFile(imagePath, inputImageSize, inputImageSize)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && bitmap != null && bitmap.config == Bitmap.Config.HARDWARE) {
                bitmap = BitmapUtils.changeBitmapConfig(bitmap)
            }
            val w: Int = if (bitmap != null && bitmap.width > 0) bitmap.width else inputImageSize
            val h: Int = if (bitmap != null && bitmap.height > 0) bitmap.height else inputImageSize
            val points: MutableList<Mat> = mutableListOf()
            var ret =
                if (ignorePoint) detectAndDecode(bitmap) else detectAndDecode(bitmap, points)
            var list = toQrCodeResult(ret, points, w, h)
            if (list.isEmpty()){
                // nothing found: retry with a doubled sample size unless the bitmap is already fully sampled
                if (bitmap == null || bitmap.height > inputImageSize || bitmap.width > inputImageSize){
                    if (bitmap != null && !bitmap.isRecycled){
                        bitmap.recycle()
                    }
                    list = detectBitmap(imagePath, inputImageSize * 2, ignorePoint)
                }else{
                    return mutableListOf()
                }
            }else{
                if ( bitmap != null && !bitmap.isRecycled){
                    bitmap.recycle()
                }
            }
            list
        }
    }

    /**
     * Returns false on an IOException while copying the model assets; any other throwable, such as
     * one from the detector constructor, escapes to init's catch.
     */
    private fun initWeChatQRCode(context: Context, callback: Callback):Boolean{
        try {
            val saveDir = callback.getSaveDir()
            val dir = File(saveDir)
            if (!dir.exists()) {
                dir.mkdirs()
            }
            val protoTxt = File(dir, MODEL_DETECT_PROTO)
            val caffeModel = File(dir, MODEL_DETECT_CAFFE)
            val sr_protoTxt = File(dir, MODEL_SR_PROTO)
            val sr_caffeModel = File(dir, MODEL_SR_CAFFE)
            // The models are copied as a set: if any of the four files is missing, every file in
            // models is rewritten from the assets' models folder.
            if (!protoTxt.exists() || !caffeModel.exists() || !sr_protoTxt.exists()|| !sr_caffeModel.exists()) {
                for (modelName in models) {
                   val inputStream = context.assets.open("models/$modelName")
                    val  modelFile = File(dir, modelName)
                    val out = FileOutputStream(modelFile)
                    val buffer = ByteArray(1024)
                    var len: Int
                    // Copies in 1024-byte chunks; read returns -1 at end of stream, and len holds
                    // the byte count of each chunk.
                    while (inputStream.read(buffer).also { len = it } != -1) {
                        out.write(buffer, 0, len)
                    }
                    out.flush()
                    inputStream.close()
                    out.close()
                }
            }
            // The detector reads the four on-disk paths, so the files must exist before this call.
            mWeChatQRCode = WeChatQRCode(
                protoTxt.absolutePath,
                caffeModel.absolutePath,
                sr_protoTxt.absolutePath,
                sr_caffeModel.absolutePath
            )
            return true
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * System.loadLibrary reports a missing library with UnsatisfiedLinkError, an Error rather than
     * an Exception, so that case is not caught here and reaches the Throwable handler in init.
     */
    private fun loadLibrary():Boolean{
        return try {
            System.loadLibrary(LIBRARY_NAME)
            true;
        }catch (e: Exception){
            e.printStackTrace()
            false
        }
    }

    /**
     * Builds one QrCodeResult for each non-empty string, pairing contents[i] with points[i] by
     * index, so skipped empty strings do not shift the pairing. When points is null or shorter,
     * the box is Rect(), all zeros. For example, two strings with an empty points list give two
     * results at x = y = width = height = 0, each carrying the bitmap size.
     */
    private fun toQrCodeResult(contents: List<String>?, points: List<Mat>?, bitmapWidth: Int, bitmapHeight: Int):List<QrCodeResult>{
        val ret = mutableListOf<QrCodeResult>()
        if (contents != null) {
            for (i in contents.indices) {
                val content = contents[i]
                if (content != null && content.isNotEmpty()) {
                    var rect: Rect
                    if (points != null && i < points.size) {
                        rect = Imgproc.boundingRect(points[i])
                    } else {
                        rect = Rect()
                    }
                    val qrCodeResult = QrCodeResult(content, rect.x, rect.y, rect.width, rect.height, bitmapWidth, bitmapHeight)
                    ret.add(qrCodeResult)
                }
            }
        }
        return ret
    }

    companion object{
        /**
         * Process-wide shared instance, created on first access under a lock.
         */
        val sInstance: QrCodeDetectAPI by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { QrCodeDetectAPI() }
        const val LIBRARY_NAME = "opencv_java4"
        const val MODEL_DETECT_PROTO = "detect.prototxt"
        const val MODEL_DETECT_CAFFE = "detect.caffemodel"
        const val MODEL_SR_PROTO = "sr.prototxt"
        const val MODEL_SR_CAFFE = "sr.caffemodel"
        /**
         * Lower bound for the sampling size and the start of each doubling search; SCAN_MAX_SIZE
         * is the largest size that will be tried.
         */
        const val SCAN_DEFAULT_SIZE = 256
        const val SCAN_MAX_SIZE = 1024
    }

    @WorkerThread
    override fun detectFromBitmap(bitmap: Bitmap): List<QrCodeResult> {
        return detectFromBitmap(bitmap, false)
    }

    /**
     * Decodes the given bitmap at its own size, with no resampling or retry, and leaves it
     * unrecycled.
     */
    @WorkerThread
    override fun detectFromBitmap(
        bitmap: Bitmap,
        ignorePoint: Boolean
    ): List<QrCodeResult> {
        checkInit()
        val points: MutableList<Mat> = mutableListOf()
        var ret =
            if (ignorePoint) detectAndDecode(bitmap) else detectAndDecode(bitmap, points)
        return toQrCodeResult(ret, points, bitmap.width, bitmap.height)
    }

    @WorkerThread
    override fun detectFromImage(image: Image): List<QrCodeResult>{
        checkInit()
        // A new ARGB_8888 bitmap the size of the frame is filled by mConverter and then decoded
        // with corner points.
        val bmp = Bitmap.createBitmap(image.width,image.height,Bitmap.Config.ARGB_8888)
        mConverter.yuvToRgb(image,bmp)
        return detectFromBitmap(bmp)
    }

    @WorkerThread
    override fun detectFromPathB(path: String): Boolean {
        checkInit()
        // Passes ignorePoint as true, since only the presence of a result matters here.
        val list = detectBitmap(path, SCAN_DEFAULT_SIZE, true)
        return list.isNotEmpty()
    }

    @WorkerThread
    override fun detectFromPathL(path: String): List<QrCodeResult> {
        return detectFromPathL(path, SCAN_DEFAULT_SIZE)
    }

    @WorkerThread
    override fun detectFromPathL(
        path: String,
        inputImageSize: Int
    ): List<QrCodeResult> {
        checkInit()
        // Values above SCAN_MAX_SIZE are lowered to it so at least one attempt runs, while
        // detectBitmap raises values below SCAN_DEFAULT_SIZE.
        return detectBitmap(path, Math.min(inputImageSize, SCAN_MAX_SIZE), false)
    }

    @WorkerThread
    override fun detectFromPathS(path: String): String {
        return detectFromPathS(path, SCAN_DEFAULT_SIZE)
    }

    @WorkerThread
    override fun detectFromPathS(path: String, inputImageSize: Int): String {
        checkInit()
        // Unlike detectFromPathL, this does not cap the size, so a value over SCAN_MAX_SIZE makes
        // detectBitmap return empty and this method return an empty string.
        val list = detectBitmap(path, inputImageSize, true)
        return if (list.isNotEmpty()) list[0].content else ""
    }

    @WorkerThread
    override fun detectFromUriB(uri: Uri): Boolean {
        checkInit()
        val list = detectBitmap(uri, SCAN_DEFAULT_SIZE, true)
        return list.isNotEmpty()
    }

    @WorkerThread
    override fun detectFromUriL(uri: Uri): List<QrCodeResult> {
        return detectFromUriL(uri, SCAN_DEFAULT_SIZE)
    }

    @WorkerThread
    override fun detectFromUriL(
        uri: Uri,
        inputImageSize: Int
    ): List<QrCodeResult> {
        checkInit()
        return detectBitmap(uri, Math.min(inputImageSize, SCAN_MAX_SIZE), false)
    }

    @WorkerThread
    override fun detectFromUriS(uri: Uri): String {
        return detectFromUriS(uri, SCAN_DEFAULT_SIZE)
    }

    @WorkerThread
    override fun detectFromUriS(uri: Uri, inputImageSize: Int): String {
        checkInit()
        // Same uncapped size as detectFromPathS; only the first decoded string is returned.
        val list = detectBitmap(uri, inputImageSize, true)
        return if (list.isNotEmpty()) list[0].content else ""
    }

    /**
     * Does nothing once initialized. The context and converter are assigned only on success,
     * before the flag is set, and any throwable from loading or building the detector leaves the
     * flag false.
     */
    @WorkerThread
    override fun init(context: Context, callback: Callback) {
        if (!isInitialized()){
            try {
                if (loadLibrary()){
                    val isSuccess = initWeChatQRCode(context.applicationContext, callback)
                    if (isSuccess){
                        mContext = context.applicationContext
                        mConverter = YuvToRgbConverter(context.applicationContext)
                    }
                    isInitialized.set(isSuccess);
                    Log.d("QR_CODE", "QrCodeService Init isSuccess $isSuccess")
                    return
                }
            }catch (e: Throwable){
                e.printStackTrace()
                Log.d("QR_CODE", "QrCodeService Init error")
            }
            isInitialized.set(false);
        }
    }

    override fun isInitialized(): Boolean {
        return isInitialized.get()
    }

    @WorkerThread
    override fun yuvToRgb(image: Image): Bitmap {
        checkInit()
        val bmp = Bitmap.createBitmap(image.width,image.height,Bitmap.Config.ARGB_8888)
        mConverter.yuvToRgb(image,bmp)
        return bmp
    }
}
