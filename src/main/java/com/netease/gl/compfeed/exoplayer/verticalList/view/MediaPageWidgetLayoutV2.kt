/*
 * Adds a comic-specific layer to the vertical media page widget by inflating its own layout and
 * binding it through a lazily created V2 binding. The content text has three cases: comic column
 * description, built feed text, or column index text. After text is set, a posted layout check
 * decides whether the one-line collapsed state with a collapse/expand toggle is needed. User-info
 * updates fill in the comic trend badge and content tags, and tag clicks log an event and open a
 * Lynx page.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.Layout
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import com.google.gson.JsonObject
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.comic.log.ComicTrackingLogger
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.MediaPageWidgetLayoutV2Binding
import com.netease.gl.compfeed.exoplayer.verticalList.MediaPagerFragment
import com.netease.gl.compfeed.exoplayer.verticalList.widget.ComicTagView
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.servicefeed.feed.proto.column.model.ColumnContentTag
import com.netease.gl.serviceuser.db.entity.UserInfoEntity
import com.netease.xcrash.Util
import kotlinx.coroutines.launch

class MediaPageWidgetLayoutV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MediaPageWidgetLayout(context, attrs, defStyleAttr) {

    /**
     * Binds the existing view found under cl_root inside widgetRootView rather than inflating a
     * new one. Because it is lazy, the first access must come after initWidgetView has inflated
     * the layout. The !! throws if that view has no data binding.
     */
    private val originalBindingV2: MediaPageWidgetLayoutV2Binding by lazy {
        (DataBindingUtil.bind<ViewDataBinding>(widgetRootView.findViewById<View>(R.id.cl_root))!!
                as MediaPageWidgetLayoutV2Binding)
    }

    private val tvCollapse: TextView
        get(){
            return originalBindingV2.tvCollapse
        }

    private val tvComicTag: TextView
        get() {
            return originalBindingV2.tvComicTag
        }

    private val comicTagView: ComicTagView
        get() {
            return originalBindingV2.comicTagView
        }

    private val vDescMask: View
        get() = originalBindingV2.vDescMask

    /**
     * With attachToRoot set to true, inflate returns this layout itself, not the inflated child.
     */
    override fun initWidgetView(): View {
            //添加自定义部分内容
          return  LayoutInflater.from(mContext).inflate(R.layout.media_page_widget_layout_v2, this, true)
    }

    /**
     * The comic description takes priority over feedText. If neither is present, column index text
     * is used when addColumnIndex allows it; otherwise the view is cleared and gone.
     */
    override fun initFeedContent(feedText: String?) {
            val subColumnDesc = mData?.subColumnDesc
            if (isComicType() && !subColumnDesc.isNullOrEmpty()) {
                mFeedContentText = subColumnDesc
                binding.textViewContent.text = mFeedContentText
                binding.textViewContent.visibility = View.VISIBLE
                forceHideViewsController.showView(binding.textViewContent, false)
                checkContentExposeState()
            } else {
                if (!feedText.isNullOrEmpty()) {
                    // If no lifecycle owner is found, nothing is launched and the content view
                    // keeps whatever text it had before.
                    this@MediaPageWidgetLayoutV2.tryGetLifecycleOwner()?.lifecycleScope?.launch {
                        mFeedContentText = buildFeedText(feedText)
                        binding.textViewContent.text = mFeedContentText
                        binding.textViewContent.visibility = View.VISIBLE
                        forceHideViewsController.showView(binding.textViewContent, false)
                        checkContentExposeState()
                    }
                } else {
                    if (addColumnIndex(mData)) {
                        // A null mData or column info formats index 0.
                        val content: String = String.format(
                            Util.d(""), mData?.columnInfo?.columnShowIndex ?: 0
                        )
                        binding.textViewContent.text = content
                        binding.textViewContent.visibility = View.VISIBLE
                        checkContentExposeState()
                    } else {
                        binding.textViewContent.text = ""
                        binding.textViewContent.visibility = View.GONE
                    }
                    // Applies to both the index-text and the empty case, after their own
                    // visibility has been set.
                    forceHideViewsController.hideView(binding.textViewContent, false)
                }
            }
    }

    @SuppressLint("SetTextI18n")
    private fun checkContentExposeState() {
            // Posting delays the check until the TextView has been laid out; before that its
            // layout is null and the check is skipped.
            binding.textViewContent.post {
                val layout: Layout = binding.textViewContent.layout ?: return@post
                val maxLines: Int = binding.textViewContent.maxLines



                if (layout.lineCount > maxLines || layout.getEllipsisCount(0) > 0) {
                    setIntroductionContentState(false)
                } else {
                    setIntroductionContentState(null)
                }
            }
    }

    @SuppressLint("SetTextI18n")
    @Suppress("DEPRECATION")
    private fun setIntroductionContentState(isExpand: Boolean?) {
            // In non-portrait orientation, padding, maxLines and toggle visibility are left
            // unchanged.
            if (!isPortraitCompat()) return

            // null removes the toggle and padding. true expands to 20 lines, adds 24dp bottom
            // padding, shows the mask, hides the fragment's full-screen button and logs the click.
            // false limits the text to 1 line and reserves 32dp of right padding.
            if (isExpand == null) {
                tvCollapse.visibility = View.GONE
                binding.textViewContent.setPadding(0, 0, 0, 0)
            } else if (isExpand) {
                binding.textViewContent.setPadding(
                        0,
                        0,
                        0,
                        DisplayUtil.dip2px(context, 24f)
                )
                binding.textViewContent.maxLines = 20
                tvCollapse.visibility = View.VISIBLE
                vDescMask.visibility = View.VISIBLE
                tvCollapse.text = Util.d("")
                (mFragment as? MediaPagerFragment)?.setFullScreenBtnVisible(false)
                logClkComicIntroduction()
            } else {
                binding.textViewContent.setPadding(
                        0,
                        0,
                        DisplayUtil.dip2px(context, 32f),
                        0
                )
                binding.textViewContent.maxLines = 1
                tvCollapse.visibility = View.VISIBLE
                vDescMask.visibility = View.GONE
                tvCollapse.text = Util.d("")
                (mFragment as? MediaPagerFragment)?.setFullScreenBtnVisible(true)
            }
    }

    /**
     * Taps on the content only toggle while tvCollapse is visible, meaning a prior layout check
     * found the text overflowing.
     */
    override fun setupContentExpandListener() {
            binding.textViewContent.setOnClickListener {
                if (tvCollapse.visibility == View.VISIBLE){
                    if (tvCollapse.text == Util.d("")) {
                        setIntroductionContentState(false)
                    } else {
                        setIntroductionContentState(true)}
                }

            }
    }

    private fun setBottomWidgetMargin() {
            val layoutParams = binding.bottomActions.layoutParams
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                // Layout params of any other type are left untouched.
                layoutParams.bottomMargin = DisplayUtil.dip2px(context, 12f)
            }
    }
    private fun setComicTagInfo() {
            // The local copy shadows the property, so the rest of the method works on one non-null
            // snapshot.
            var mData = mData?:return
            if (mData.columnInfo == null) return
            val isFromContinuePlay = mData.isFromContinuePlay
            var recommend = mData.feedExt?.columnInfo?.recommend
            val tag: String= recommend?.columnTrend?.firstOrNull()?:""
            // The trend badge is hidden for continue-play items and when columnTrend is empty or
            // missing. Only the first trend entry is considered.
            if(isFromContinuePlay || tag.isEmpty()){
                tvComicTag.visibility = View.GONE
            }else {
                tvComicTag.visibility = View.VISIBLE
                // Each recognised trend value gets its own background and label. Any other value
                // hides the badge.
                when(tag) {
                    Util.d("") -> {
                        tvComicTag.setBackgroundResource(R.drawable.sh_comic_tag_bg_explosive)
                        tvComicTag.text = Util.d("")
                    }
                    Util.d("") -> {
                        tvComicTag.setBackgroundResource(R.drawable.sh_comic_tag_bg_hot)
                        tvComicTag.text = Util.d("")
                    }
                    Util.d("") -> {
                        tvComicTag.setBackgroundResource(R.drawable.sh_comic_tag_bg_new)
                        tvComicTag.text = Util.d("")
                    }
                    else -> {
                        tvComicTag.visibility = View.GONE
                    }
                }
            }

            //标签view
            val tagList =
                mData.columnInfo?.columnInfo?.columnContentTagList?.filter { (it.showInClient) && it.showInImmersed}

            if (tagList.isNullOrEmpty()) {
                comicTagView.visibility = View.GONE
                return
            }

            comicTagView.setTagList(tagList)
            comicTagView.visibility = View.VISIBLE
    }



    /**
     * The log name falls back from displayName to name to an empty string. The JSON params carry
     * the tag id, or an empty string when tag is null.
     */
    private fun onComicTagClick(tag: ColumnContentTag?) {
            val pageId: String = PageUtils.findPageId(mFragment)
            ComicTrackingLogger.clkComicTag(pageId, tag?.displayName ?: tag?.name ?: "")

            val params = JsonObject().apply {
                addProperty(Util.d(""), false)
                addProperty(Util.d(""), tag?.id ?: "")
                addProperty(Util.d(""), 2)
            }
            // The Lynx page starts only when an activity is available.
            activity?.let {
                Sdks.serviceRnSdk.startLynxActivity(
                    it,
                    configName = Util.d(""),
                    initData = params.toString(),
                )
            }
    }

    /**
     * The comic-only extras run after the base class has handled the user info. maxWidth is lifted
     * so the name is not width-capped.
     */
    override fun observeUserInfo(userInfoEntity: UserInfoEntity?, username: String?) {
            super.observeUserInfo(userInfoEntity, username)
            if (isComicType()) {
                setComicTagInfo()
                setBottomWidgetMargin()
                binding.textViewName.maxWidth = Int.MAX_VALUE
            }
    }

    /**
     * Left empty so the base class's rich feed badge is not set up in this layout.
     */
    override fun initRichFeedBadge() {}

    /**
     * Accessing originalBindingV2 here triggers the lazy bind, so this must run after inflation.
     */
    override fun createBindingAdapter(): MediaPageWidgetBinding {
        return MediaPageWidgetLayoutV2BindingAdapter(originalBindingV2)
    }
    override fun initListener(isVideoOverlay: Boolean, itemClickAction: (() -> Unit)?) {
            super.initListener(isVideoOverlay, itemClickAction)

            tvCollapse.setOnClickListener {
                // isExpand is true when the toggle's current text equals the value returned by
                // Util.d.
                val isExpand = tvCollapse.text == Util.d("")
                setIntroductionContentState(isExpand)
            }

            comicTagView.onTagClickListener = {
                onComicTagClick(it)
            }
    }


}
