/*
 * Builds a shareable score-comment poster from data held in ScoreCaptureCache, captures it as one
 * or two bitmaps, and hands the saved files to the share screen. initPage fills the header
 * background, watermark, QR code, ranking title, average score and the user's comment. Each image
 * load first raises expectedImageCount, and its Glide listener raises imageLoadCount when the load
 * finishes or fails. Once the counts match, checkAndPerformCapture draws rlContainer to a file,
 * then shows the QR code and draws it again when url is non-empty, and finally goShareActivity
 * opens sharing and finishes the activity.
 */
package com.netease.gl.compfeed.creation.catalog.trending.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.gson.JsonParser
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.creation.catalog.trending.helper.SchemeAccountCache
import com.netease.gl.compfeed.creation.catalog.trending.helper.ScoreCaptureCache
import com.netease.gl.compfeed.creation.catalog.trending.model.ScoreCommentDisplayWrapper
import com.netease.gl.compfeed.databinding.FragmentScoreCommentShareBinding
import com.netease.gl.compfeed.feed.gamecard.GameIdentifyLabelUtils
import com.netease.gl.compfeed.feed.list.bean.FeedClientContent
import com.netease.gl.compfeed.feed.util.FeedContentUtil
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.storage.GodLikeTargetDirCreatorHelper
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.file.FileUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.sys.ScreenUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.GLAppProfile
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.util.LinkMovement
import com.netease.gl.servicefeed.feed.bean.u5map.RatingStatisticInfo
import com.netease.gl.servicefeed.feed.model.Comment
import com.netease.gl.servicefeed.feed.model.RankingItemInfo
import com.netease.gl.servicefeed.feed.model.creation.CreationRatingInfo
import com.netease.gl.serviceh5.share.ShareImageOption
import com.netease.xcrash.Util
import java.io.File
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ScoreCommentShareFragment : GLFragment() {

    private val TAG = Util.d("")
    /**
     * Read lazily from the arguments, so it is only safe to touch after instance() has set them; a
     * missing argument gives an empty string.
     */
    val squareId : String by lazy {
        arguments?.getString(Util.d("")) ?: ""
    }
    /**
     * Content encoded into the QR code; when empty, the QR pass is skipped and only the plain
     * poster is saved.
     */
    private val url : String by lazy {
        arguments?.getString(Util.d("")) ?: ""
    }
    private lateinit var binding: FragmentScoreCommentShareBinding
    /**
     * Formats the current time into the saved file names, so two posters saved at different times
     * get distinct paths.
     */
    private val FORMAT_FILENAME: DateFormat = SimpleDateFormat(Util.d(""), Locale.getDefault())
    
    // 用于跟踪所有图片是否加载完成
    private var imageLoadCount = 0
    /**
     * Raised just before each listened image load starts, then compared against imageLoadCount.
     */
    private var expectedImageCount = 0
    /**
     * Latches true on the first match of the two counters, so later listener callbacks cannot
     * start a second capture.
     */
    private var allImagesLoaded = false

    companion object{

        @JvmStatic
        fun instance(squareId: String, url: String): ScoreCommentShareFragment {
            // The two values go into the arguments bundle, which the lazy squareId and url
            // properties read back later.
            return ScoreCommentShareFragment().apply{
                val b = Bundle()
                b.putString(Util.d(""),squareId)
                b.putString(Util.d(""),url)
                arguments = b
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, com.netease.gl.compfeed.R.layout.fragment_score_comment_share, container, false)
        return binding.root;
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initPage()
    }


    /**
     * Needs shareCache.data, shareCache.ratingInfo and shareCommentWrapper all to be non-null; if
     * any is missing, a toast is shown and the activity is finished without building anything.
     */
    fun initPage(){
        val uiData = ScoreCaptureCache.shareCache?.data
        val ratingInfo = ScoreCaptureCache.shareCache?.ratingInfo
        val wrapper = ScoreCaptureCache.shareCommentWrapper
        
        if(uiData != null && ratingInfo != null && wrapper != null){
            val itemInfo = uiData.itemInfo
            val rankingItem = itemInfo?.rankingItem

            // A null ranking item counts as inactive too, because null != true, and it ends the
            // page the same way.
            if(rankingItem?.active != true) {
                ToastUtil.showToast(GLAppProfile.getContext(), Util.d(""))
                finishActivity()
                return
            }

            // 1. 设置头部背景
            setHeaderBackground(binding.ivHeaderBg, rankingItem.themeImage)
            // 2. 更新水印头部信息
            updateWaterMark()
            // 3. 更新二维码
            updateQrCode()
            // 4. 更新榜单信息
            updateRankInfo(rankingItem)
            // 5. 更新排名信息（我的评分等）
            updateRankingInfoByUser(ratingInfo)
            // 6. 更新用户信息
            updateUserInfo(wrapper)
        }else{
            ToastUtil.showToast(GLAppProfile.getContext(), Util.d(""))
            finishActivity()
            return
        }
    }

    /**
     * Runs last in initPage, so by its final call to checkAndPerformCapture every listened image
     * (header, icon, avatar, textures) has already been counted.
     */
    private fun updateUserInfo(dataWrapper: ScoreCommentDisplayWrapper?){
        dataWrapper?.let {
            it.userInfo?.let { u ->
                // 头像图片加载，需要监听
                expectedImageCount++
                LogUtil.d(TAG, "${Util.d("")}$expectedImageCount")
                // The avatar load is counted only when userInfo exists, so a missing user adds
                // nothing to expectedImageCount.
                GLImageLoader.build(binding.ivAvatar).displayTinyAvatar(u.icon)
                    .setRequestListener(createImageLoadListener(Util.d("")))
                    .into(binding.ivAvatar)
                binding.tvName.text = u.nick
            }
        }
        dataWrapper?.let {
            it.comment?.let { comment ->

                val schemeAccount = SchemeAccountCache.getSchemeAccount(squareId, comment.uid)
                // 游戏标识和展示卡片按钮渲染
                GameIdentifyLabelUtils.setGameIdentifyLabelAndCard(
                    requireContext(),
                    comment.roleEntity,
                    comment.uid,
                    binding.tvGameIdentifyLabel2,
                    this
                )
                // An account found in SchemeAccountCache takes priority: no top bubble, and its
                // label is shown with the identity icon and the official texture; otherwise the
                // excellent flag and the gameFriend text decide.
                if(schemeAccount != null){
                    setTopTagInfo(false)
                    setUserTagInfo(schemeAccount.label,true,true)
                }else {
                    val tag = comment.creationExtInfo?.gameFriend ?: ""
                    setTopTagInfo(comment.isExcellent)
                    setUserTagInfo(tag)
                }
                // After the replace, when the text contains the marker, everything up to and
                // including the first regex match is cut off; range.last is inclusive, so a match
                // at 0..4 keeps the text from index 5, trimmed.
                var commentContent =  comment.content?.replace(Util.d(""), Util.d(""))
                commentContent?.let { txt ->
                    if(txt.contains(Util.d(""))){
                        val match = Util.d("").toRegex().find(txt, 0)
                        match?.let {str->
                            commentContent = txt.substring(str.range.last + 1).trim()
                        }
                    }
                }
                // For rich comments bindCommentImage returns the tag-stripped comment text in
                // place of the cleaned string, and that result becomes the body text.
                bindCommentContent(bindCommentImage(comment, commentContent))
            }
        }

        bindRating(dataWrapper?.ratingInfo)
        
        // 在所有数据设置完成后，检查是否可以截图
        checkAndPerformCapture()
    }

    private fun bindRating(ratingInfo: CreationRatingInfo?) {
        if(ratingInfo != null){
            // A null score becomes -1, so no star is selected.
            val score = ratingInfo.score?.toInt() ?: -1
            val votedStars = listOf(
                binding.vStar1,
                binding.vStar2,
                binding.vStar3,
                binding.vStar4,
                binding.vStar5
            )
            // 获取ratingStarColor颜色
            val ratingStarColor = ScoreCaptureCache.shareCache?.themeColorExt?.ratingStarColor
            // Star n is lit when score >= 2n, so a score of 7 lights stars 1 to 3 (2, 4, 6 are
            // met, 8 and 10 are not).
            votedStars.forEachIndexed { index, ratingSmallStar ->
                ratingSmallStar.isSelected = score >= (index + 1) * 2.0f
                // 设置ratingStarColor颜色（如果存在）
                if (ratingStarColor != null) {
                    // An unparsable colour string is only logged, and the star keeps its default
                    // tint.
                    try {
                        ratingSmallStar.backgroundTintList = android.content.res.ColorStateList.valueOf(Color.parseColor(ratingStarColor))
                    } catch (e: IllegalArgumentException) {
                        LogUtil.e(TAG, "${Util.d("")}$ratingStarColor", e)
                    }
                }
            }
            binding.layoutMyStars.visibility = View.VISIBLE
        }else {
            binding.layoutMyStars.visibility = View.GONE
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun bindCommentContent(contentString: String?) {
        // The link touch handler is set before the empty check, so it is in place even when the
        // container is hidden.
        binding.tvContent.setOnTouchListener(LinkMovement.getInstance())

        if (TextUtils.isEmpty(contentString)) {
            binding.contentContainer.visibility = View.GONE
            return
        }

        binding.contentContainer.visibility = View.VISIBLE
        val content = FeedClientContent.Builder()
            .context(context)
            .source(SpannableString(contentString))
            .isLinkTagShowTitle(true)
            .isMediaTagClickable(false)
            .isTopicShowIcon(false)
            .build()
        // Any failure while turning the text into styled content is swallowed, and tvContent keeps
        // its previous text.
        try {
            binding.tvContent.text = FeedContentUtil.getGlContent(content).first
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun bindCommentImage(comment: Comment, contentString: String?): String? {
        var content: String? = contentString
        // Only rich comments show the image widget, and for them the returned text comes from
        // FeedContentUtil rather than from contentString.
        if (comment.isRichComment) {
            binding.imageWidget.setData(comment.commentRich)
            binding.imageWidgetContainer.visibility = View.VISIBLE
            content = FeedContentUtil.deleteTagFromComment(comment)
        } else {
            binding.imageWidgetContainer.visibility = View.GONE
        }
        return content
    }

    private fun updateRankInfo(itemDetail: RankingItemInfo?){
        // Only the first corner mark is shown; a null or empty list gives an empty subtitle, which
        // is then hidden.
        val cornerMark= itemDetail?.cornerMark?.let { if(it.isNotEmpty()) it[0] else "" } ?: ""
        binding.tvTitle.text = itemDetail?.title
        binding.tvSubTitle.text = cornerMark
        binding.tvSubTitle.visibility = if(!TextUtils.isEmpty(cornerMark)) View.VISIBLE else View.GONE
        val icon = itemDetail?.icon
        binding.ivIcon.visibility = View.VISIBLE
        // The icon is counted even when its URL is null, and the listener still reports the
        // outcome, so the capture is not held back.
        expectedImageCount++
        LogUtil.d(TAG, "${Util.d("")}$expectedImageCount${Util.d("")}$icon")
        GLImageLoader.build(binding.ivIcon)
            .displayRoundImage(icon, 6)
            .setPlaceHolder(com.netease.gl.compfeed.R.drawable.ic_score_rank_default)
            .setRequestListener(createImageLoadListener("${Util.d("")}$icon"))
            .into(binding.ivIcon)
    }

    private fun updateWaterMark(){
        var showHeader = false;
        val ext = ScoreCaptureCache.config?.extString
        ext?.let {
            if(ext.isNotEmpty()){
                // Two substrings are stripped before parsing; any parse or lookup error falls into
                // the empty catch and leaves the header hidden.
                val cleanedExt = ext.replace(Util.d(""),"").replace(Util.d(""),"")
                try {
                    val extJson = JsonParser().parse(cleanedExt).asJsonObject;
                    val watermarkTitle = JsonUtil.getString(extJson,Util.d(""))
                    val watermarkContent = JsonUtil.getString(extJson, Util.d(""))
                    // The header is shown only when a title exists; the content text is applied
                    // only under a title.
                    if (!TextUtils.isEmpty(watermarkTitle)) {
                        showHeader = true
                        binding.tvWatermarkTitle.text = watermarkTitle
                        if (!TextUtils.isEmpty(watermarkContent)) {
                            showHeader = true
                            binding.tvTips.text = watermarkContent
                        }
                    }
                } catch (e: Exception) {

                }
            }

        }
        // INVISIBLE rather than GONE keeps the header's space in the layout, so the poster layout
        // stays the same size.
        if(!showHeader){
            binding.llWatermarkHeader.visibility = View.INVISIBLE
            binding.tvTips.visibility = View.INVISIBLE
        }
    }

    private fun updateQrCode(){
        // Runs independently of the image counters, so the QR bitmap is not part of the capture
        // wait; it is only made visible in saveQrCodeBitmap.
        CoroutineScope(Dispatchers.Main).launch {
            val b = loadQrCode(requireContext(),url)
            b?.let {
                binding.ivQrCode.setImageBitmap(it)
            }
        }
    }

    private suspend fun loadQrCode(context: Context, qrContent: String):Bitmap?{
        // Sizes are converted to pixels on the calling thread: 50dp for the code, 16dp margin and
        // 6dp padding; only the bitmap generation moves to the IO dispatcher.
        val qrWidthHeight = DisplayUtil.dip2px(AppProfile.getContext(), 50f)
        val margin = DisplayUtil.dip2px(AppProfile.getContext(), 16f)
        val padding = DisplayUtil.dip2px(AppProfile.getContext(), 6f)
        return withContext(Dispatchers.IO) {
            loadQrCodeBitmap(context,qrContent,qrWidthHeight,margin,padding)
        }
    }

    private fun updateRankingInfoByUser(record: RatingStatisticInfo?){
        val totalScore: Float =  record?.statisticInfo?.totalScore?.toFloat() ?: 0f
        val totalScorer = record?.statisticInfo?.totalScorer ?: 0
        val statisticThreshold = record?.statisticInfo?.statisticThreshold ?: 0
        val rangeDetails = record?.statisticInfo?.rangeDetails?.sortedByDescending { it.score ?: 0 }
        // Below the rater threshold a fixed text is shown in small grey type in place of an
        // average; with both values null, 0 < 0 is false and the average branch runs.
        if(totalScorer < statisticThreshold){
            binding.tvScore.text = Util.d("")
            binding.tvScore.textSize = 12f
            binding.tvScore.setTextColor(ContextCompat.getColor(requireContext(), com.netease.gl.compfeed.R.color.color_3C3C43_alpha_60))
        } else {
            // The average is the total divided by the raters, with zero raters giving 0; for
            // example 83 over 10 gives 8.3.
            val value: Float = if (totalScorer > 0) totalScore / totalScorer else 0f
            // Values of 10 or more use one fixed string; smaller ones are formatted with
            // Locale.ROOT so the decimal separator does not depend on the device locale.
            val pointStr = if (value >= 10f) Util.d("") else String.format(Locale.ROOT, Util.d(""), value)
            Sdks.serviceAssetsSdk.font().setGaiaFont(binding.tvScore, Util.d(""))
            binding.tvScore.text = pointStr
            val votedStars = listOf(
                binding.layoutScoreStars.vStar1,
                binding.layoutScoreStars.vStar2,
                binding.layoutScoreStars.vStar3,
                binding.layoutScoreStars.vStar4,
                binding.layoutScoreStars.vStar5
            )
            // The average is capped at 10 and rounded up before comparing: 8.3 becomes 9, so stars
            // needing 2, 4, 6 and 8 are lit and the fifth, needing 10, is not.
            votedStars.forEachIndexed { index, ratingSmallStar ->
                ratingSmallStar.isSelected = (index + 1) * 2.0f <= kotlin.math.ceil(kotlin.math.min(value.toDouble(),10.0)).toLong()
            }
        }
    }

    private fun setHeaderBackground(bgImageView: ImageView, url : String?) {
        // 头部背景图加载，需要监听
        expectedImageCount++
        LogUtil.d(TAG, "${Util.d("")}$expectedImageCount${Util.d("")}$url")
        // The default header drawable appears while loading or on failure, and the listener still
        // counts the load either way.
        GLImageLoader.build(bgImageView)
            .displayImage(url)
            .setPlaceHolder(com.netease.gl.compfeed.R.drawable.bg_square_score_header_default)
            .setRequestListener(createImageLoadListener("${Util.d("")}$url"))
            .into(bgImageView)
    }

    /**
     * A null or empty tag hides the tag text, the texture and the identity icon together, whatever
     * the two flags say.
     */
    private fun setUserTagInfo(tag: String?,showIdentity: Boolean = false,showVTexture : Boolean = false){
        if(tag == null || tag.isEmpty()){
            binding.tvUserTag.visibility = View.GONE
            binding.ivVTexture.visibility = View.GONE
            binding.ivIdentity.visibility = View.GONE
        }else {
            binding.tvUserTag.text = "$tag"
            binding.tvUserTag.visibility = View.VISIBLE
            binding.ivIdentity.visibility = if(showIdentity) View.VISIBLE else View.GONE
            if(showVTexture){
                // The texture appears only when showVTexture is set and the theme gives a
                // non-empty image URL, and only then is its load counted.
                val officialCommentBgImage = ScoreCaptureCache.shareCache?.themeColorExt?.officialCommentBgImage
                if (officialCommentBgImage != null && officialCommentBgImage.isNotEmpty()) {
                    // 使用officialCommentBgImage作为图片URL加载并显示
                    loadTextureBgImage(binding.ivVTexture,officialCommentBgImage)
                    binding.ivVTexture.visibility = View.VISIBLE
                } else {
                    binding.ivVTexture.visibility = View.GONE
                }
            }else {
                binding.ivVTexture.visibility = View.GONE
            }
            val excellentCommentColor = ScoreCaptureCache.shareCache?.themeColorExt?.excellentCommentColor
            if (excellentCommentColor != null) {
                try {
                    val parseColor: Int = Color.parseColor(excellentCommentColor)
                    val red: Int = Color.red(parseColor)
                    val green: Int = Color.green(parseColor)
                    val blue: Int = Color.blue(parseColor)
                    // The theme colour is kept but its alpha is forced to 229 of 255, about 90%
                    // opacity; a bad colour string is only logged and the text keeps its colour.
                    val i: Int = Color.argb(229, red, green, blue)
                    binding.tvUserTag.setTextColor(i)
                } catch (e: IllegalArgumentException) {
                    LogUtil.e(TAG, "${Util.d("")}$excellentCommentColor", e)
                }
            }
        }
    }

    private fun setTopTagInfo(show: Boolean){
        if(!show){
            binding.ivBubbleTexture.visibility = View.GONE
        }else{
            // The bubble texture needs both the excellent flag and a non-empty poster image URL
            // from the theme.
            val excellentCommentIconUrl = ScoreCaptureCache.shareCache?.themeColorExt?.posterExcellentCommentBgImage
            if (excellentCommentIconUrl != null && excellentCommentIconUrl.isNotEmpty()) {
                loadTextureBgImage(binding.ivBubbleTexture, excellentCommentIconUrl)
                binding.ivBubbleTexture.visibility = View.VISIBLE
            } else {
                binding.ivBubbleTexture.visibility = View.GONE
            }
        }
    }


    private fun loadTextureBgImage(imageView: ImageView, imageUrl: String) {
        // 小黄标背景图加载，需要监听；占位符和错误占位符为透明色
        expectedImageCount++
        LogUtil.d(TAG, "${Util.d("")}$expectedImageCount${Util.d("")}$imageUrl")
        // Loads are built from the fragment context rather than the view; transparent placeholders
        // keep the area empty while loading or after failure, and ARGB_8888 keeps the alpha
        // channel.
        GLImageLoader.build(getContext())
            .displayImage(imageUrl)
            .setFormat(DecodeFormat.PREFER_ARGB_8888)
            .setErrorPlaceHolder(ColorDrawable(android.graphics.Color.TRANSPARENT))
            .setLoadingPlaceHolder(ColorDrawable(android.graphics.Color.TRANSPARENT))
            .setRequestListener(createImageLoadListener("${Util.d("")}$imageUrl"))
            .into(imageView)
    }

    /**
     * 创建图片加载监听器
     * @param tag 资源标识
     */
    private fun createImageLoadListener(tag: String): RequestListener<Drawable> {
        // Success and failure both count as finished, so one broken URL cannot stop the poster
        // from being captured.
        return object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>?,
                isFirstResource: Boolean
            ): Boolean {
                LogUtil.w(TAG, "${Util.d("")}$tag${Util.d("")}${e?.message}")
                onImageLoaded()
                return false // 返回 false，让 Glide 继续处理错误（显示占位图）
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                LogUtil.d(TAG, "${Util.d("")}$tag")
                onImageLoaded()
                return false // 返回 false，让 Glide 继续处理显示
            }
        }
    }

    /**
     * 记录图片加载完成，检查是否所有图片都已加载
     */
    private fun onImageLoaded() {
        // Every finished load re-runs the capture check, so the last one to arrive starts the
        // capture.
        imageLoadCount++
        LogUtil.d(TAG, "${Util.d("")}$imageLoadCount${Util.d("")}$expectedImageCount")
        checkAndPerformCapture()
    }

    /**
     * 检查是否所有图片已加载完成，如果是则延迟200ms后保存截图
     */
    private fun checkAndPerformCapture() {
        // While nothing has been counted yet, the check repeats every 100ms on the tvName view.
        LogUtil.d(TAG, "${Util.d("")}$expectedImageCount${Util.d("")}$imageLoadCount${Util.d("")}$allImagesLoaded")
        // 等待所有图片加载完成
        if (expectedImageCount == 0) {
            // 如果还没有开始加载图片，延迟后再检查
            binding.tvName.postDelayed({
                checkAndPerformCapture()
            }, 100)
            return
        }

        // Uses >= and the allImagesLoaded latch, so capture is scheduled exactly once even if more
        // callbacks arrive later; the 200ms delay gives the loaded drawables time to draw.
        if (imageLoadCount >= expectedImageCount && !allImagesLoaded) {
            allImagesLoaded = true
            LogUtil.d(TAG, Util.d(""))
            // 延迟200ms后保存截图
            binding.tvName.postDelayed({
                LogUtil.d(TAG, Util.d(""))
                saveNoQrCodeBitmap()
            }, 200)
        }
    }

    /**
     * Returns the generated path; savePhoto's boolean result is not passed back to the caller.
     */
    fun saveBitmap(context: Context, bitmap1: Bitmap, qrCode: Boolean): String? {
        val saveFile = getSaveFile(qrCode)
        return saveFile?.let{
            savePhoto(context, bitmap1, it)
            it
        }
    }

    private fun getSaveFile(qrCode: Boolean): String {
        val saveDirPath = GodLikeTargetDirCreatorHelper.getOpenShareDir(AppProfile.getContext())
        // The path is the share directory, a timestamp and fixed segments; only the QR version
        // adds the extra segment, so the two captures get different names.
        return "$saveDirPath${Util.d("")}${FORMAT_FILENAME.format(Date())}${if(qrCode) Util.d("") else ""}${Util.d("")}"
    }

    private fun savePhoto(context: Context?, bitmap: Bitmap?, path: String?): Boolean {
        if (context == null || path == null || path.isEmpty()) return false
        // Returns false without writing when the context or path is missing; otherwise the bitmap
        // is written at quality 100.
        return FileUtil.copyToFile(bitmap, File(path), 100)
    }

    /**
     * Both paths stay null until their capture runs; with an empty url the QR path is never set.
     */
    private var qrCodePostPath : String? = null
    private var noQrCodePostPath : String? = null

    fun saveNoQrCodeBitmap(){
        // Draws the container at its current measured size, so it must have been laid out; a zero
        // width or height would make createBitmap throw.
        val bitmap = Bitmap.createBitmap(binding.rlContainer.width, binding.rlContainer.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        binding.rlContainer.draw(canvas)
        noQrCodePostPath = saveBitmap(requireContext(), bitmap, false)
        // The bitmap is recycled after the write, since the file now holds the image.
        bitmap.recycle()
        if(url.isEmpty()){
            goShareActivity()
        }else{
            saveQrCodeBitmap()
        }
    }

    fun saveQrCodeBitmap(){
        // Shows the QR code and moves the watermark header and tips to a 32dp start margin with
        // their end constraint cleared, so they shift to make room for the code.
        binding.ivQrCode.visibility = View.VISIBLE
        val layoutParams = binding.llWatermarkHeader.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.marginStart = ScreenUtil.dip2px(32f)
        layoutParams.endToEnd = ConstraintLayout.LayoutParams.UNSET
        binding.llWatermarkHeader.layoutParams = layoutParams

        val tipsLayoutParams = binding.tvTips.layoutParams as ConstraintLayout.LayoutParams
        tipsLayoutParams.marginStart = ScreenUtil.dip2px(32f)
        tipsLayoutParams.endToEnd = ConstraintLayout.LayoutParams.UNSET
        binding.tvTips.layoutParams = tipsLayoutParams

        // The 100ms delay lets the layout changes above be laid out before the second capture
        // reads the container's size.
        binding.rlContainer.postDelayed({
            val bitmap = Bitmap.createBitmap(binding.rlContainer.width, binding.rlContainer.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            binding.rlContainer.draw(canvas)
            qrCodePostPath = saveBitmap(requireContext(), bitmap, true)
            bitmap.recycle()
            goShareActivity()
        },100)

    }

    private fun goShareActivity() {
        val ratingsFissionConfig = ScoreCaptureCache.ratingsFissionConfig
        // Without a fission config a normal share option is used; otherwise the option carries the
        // share text, activity id, ranking id and comment ids from the cache, with empty strings
        // for missing values.
        val option = if(ratingsFissionConfig == null){
            ShareImageOption.forNormal()
        }else {
            val desc = ScoreCaptureCache.ratingsFissionConfig?.shareTextComment ?: "";
            val actId = ScoreCaptureCache.ratingsFissionConfig?.actId ?: "";
            val rankId = ScoreCaptureCache.rankingItemInfo?.rankingItem?.id ?: "";
            ShareImageOption.forScoreRankFission(
                desc,
                null,
                rankId,
                actId,
                ScoreCaptureCache.getCommentId(),
                ScoreCaptureCache.getSubCommentId()
            )

        }
        // The square id comes from the cached ranking item, not from this fragment's squareId
        // argument.
        option.squareId = ScoreCaptureCache.rankingItemInfo?.rankingItem?.squareId ?: ""
        option.imagePath = noQrCodePostPath
        option.withQrCodeImagePath = qrCodePostPath
        Sdks.serviceH5Sdk.startShareImageActivity(requireContext(), option)
        // The activity finishes right after the share screen starts, so this page is not returned
        // to.
        finishActivity()
    }

}
