package com.netease.gl.compfeed.feed.post.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.netease.gl.compfeed.databinding.ActivityPostGenerateImageLayoutBinding
import com.netease.gl.compfeed.feed.comment.CommentUtils
import com.netease.gl.compfeed.feed.post.util.PostEntranceUtils
import com.netease.gl.geo.model.YixinImage
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.log.page.param.NullParams
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity
import com.netease.gl.servicefeed.feed.proto.GenerateImg
import com.netease.xcrash.Util

/**
 * 文生图结果页：左右切换生成的图片，确认后带图发帖或把图片返回给调用方
 */
class PostGenerateImageActivity : GLActivity() {

    private val mBinding by lazy { ActivityPostGenerateImageLayoutBinding.inflate(layoutInflater) }

    companion object {
        fun startActivityForResult(
            activity: Activity,
            requestCode: Int,
            postedText: String,
            imageList: List<GenerateImg>?,
            openPostFeedPage: Boolean,
            tempFeedDraft: FeedDraftEntity?
        ) {
            val intent = Intent(activity, PostGenerateImageActivity::class.java)
            intent.putExtra(Util.d(""), postedText)
            intent.putExtra(Util.d(""), ArrayList(imageList.orEmpty().map { GenerateImgData(it) }))
            intent.putExtra(Util.d(""), openPostFeedPage)
            intent.putExtra(Util.d(""), tempFeedDraft)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    /** GenerateImg is no Parcelable: its fields travel as a Serializable copy */
    private class GenerateImgData(img: GenerateImg) : java.io.Serializable {
        val height = img.height
        val width = img.width
        val templateId = img.templateId
        val templateName = img.templateName
        val url = img.url
        fun toImg() = GenerateImg(height, width, templateId, templateName, url)
    }

    private val postedText by lazy { intent.getStringExtra(Util.d("")).orEmpty() }
    @Suppress("UNCHECKED_CAST")
    private val imageList by lazy {
        (intent.getSerializableExtra(Util.d("")) as? ArrayList<GenerateImgData>).orEmpty().map { it.toImg() }
    }
    private val openPostFeedPage by lazy { intent.getBooleanExtra(Util.d(""), false) }
    private var tempFeedDraft: FeedDraftEntity? = null
    private var selectedPosition = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        tempFeedDraft = intent.getParcelableExtra(Util.d(""))
        initView()
    }

    private fun initView() {
        mBinding.toolbar.setNavigationOnClickListener { onBackPressed() }
        val urls = imageList.map { it.url.orEmpty() }
        val thumbnailAdapter = ThumbnailAdapter(urls) { position ->
            selectedPosition = position
            mBinding.viewPager.currentItem = position
        }
        mBinding.viewPager.adapter = MainImageAdapter(urls)
        mBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                selectedPosition = position
                thumbnailAdapter.updateSelectedPosition(position)
            }
        })
        mBinding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mBinding.recyclerView.adapter = thumbnailAdapter
        mBinding.tvConfirm.setOnClickListener { confirmImage() }
    }

    //确认使用当前图片
    private fun confirmImage() {
        val img = imageList.getOrNull(selectedPosition) ?: return
        addDispose(CommentUtils.urlToYixinImage(img.url, img)
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe({ image -> onImageReady(image) }, {
                ToastUtil.showToast(this, Util.d(""))
            }))
    }

    private fun onImageReady(image: YixinImage) {
        val images = arrayListOf(image)
        if (openPostFeedPage) {
            val draft = tempFeedDraft
                ?: FeedDraftEntity.buildDraftEntity(1, null, "", null, null, "")
            if (!draft.draftBody.savePostGenerateText) {
                //补充文生图文案
                draft.draftBody.text = if (draft.draftBody.text.isNullOrEmpty()) {
                    postedText
                } else {
                    "${draft.draftBody.text} $postedText"
                }
                draft.draftBody.savePostGenerateText = true
            }
            PostEntranceUtils.postFeedWithImage(this, images, null, draft)
        } else {
            val intent = Intent()
            intent.putParcelableArrayListExtra(Util.d(""), images)
            intent.putExtra(Util.d(""), postedText)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    //发帖页返回的结果
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 37) {
            if (resultCode == Activity.RESULT_OK) {
                setResult(resultCode, data)
                finish()
            } else {
                tempFeedDraft = data?.getParcelableExtra(Util.d(""))
            }
        }
    }

    //返回文字输入页时带回暂存的草稿
    override fun onBackPressed() {
        val intent = Intent()
        intent.putExtra(Util.d(""), tempFeedDraft)
        setResult(Activity.RESULT_CANCELED, intent)
        super.onBackPressed()
    }

    override fun buildPageInfo(): PageViewInfo {
        return PageViewInfo(NullParams(Util.d("")))
    }
}
