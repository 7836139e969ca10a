/*
 * Shows a bottom-anchored feedback dialog where the user says why a vertical-stream video is
 * unwanted, then sends that choice to the feed repository and logs it. newInstance packs the feed
 * and the log parameters into the arguments, and onActivityCreated unpacks them, builds the two
 * option grids and the keyword box, and logs an exposure. A tap on either grid goes through
 * onActionClick, which toggles the item in selectedAction. Both taps and keyword edits end in
 * checkButton, which rewrites the commit button's text and click handler. The commit handler turns
 * the selection and keyword into a NotInterestFeed, hands it to the repository, logs it through
 * logFeedback and closes the dialog.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.dialog

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.DialogVideoNotInterestFeedbackBinding
import com.netease.gl.compfeed.exoplayer.event.VideoFeedbackShowsEvent
import com.netease.gl.compfeed.exoplayer.videostream.VideoStreamLogPageParam
import com.netease.gl.compfeed.feed.log.loggers.CardLogger
import com.netease.gl.compfeed.input.InputUtils
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.dialog.ActionSheetDialog
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.adpter.BaseAdapter
import com.netease.gl.glbase.ui.adpter.BaseDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.adpter.OnItemClickListener
import com.netease.gl.glbase.ui.rv.GridSpacingItemDecoration
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.SkinUtils
import com.netease.gl.glbase.util.textwatcher.LengthTextWatcher
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicedebug.disklog.page.DiskLogDialogFragment
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.model.NotInterestFeed
import com.netease.xcrash.Util
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 垂直视频信息流不喜欢的反馈弹窗
 */
class VideoNotInterestDialog : DiskLogDialogFragment() {

    companion object {
        val TAG: String = VideoNotInterestDialog::class.java.simpleName
        private const val EXTRA_VIDEO_PARAM = ""

        /**
         * Builds the dialog with its arguments. The feed goes in as a Serializable and the log
         * parameter, when given, as a JSON string, and initExtras reads both back.
         */
        @JvmStatic
        fun newInstance(feed: FeedEntity?, param: VideoStreamLogPageParam?): VideoNotInterestDialog {
            val fragment = VideoNotInterestDialog()
            val args = Bundle()
            args.putSerializable(Util.d(""), feed)
            // A null param leaves its entry out, so initExtras then keeps param null.
            param?.let {
                args.putString(Util.d(""), JsonUtil.toJsonString(it))
            }
            fragment.arguments = args
            return fragment
        }
    }

    private var feed: FeedEntity? = null
    private var param: VideoStreamLogPageParam? = null
    /**
     * Set while building the square option in initView and read only by logFeedback, which uses it
     * to pick the label for dislike type 2.
     */
    private var isInterestSquare = false
    //作者、广场、主题
    private var adapter1: BaseAdapter<ActionSheetDialog.ActionItem>? = null
    //通用反馈原因
    private var adapter2: BaseAdapter<ActionSheetDialog.ActionItem>? = null
    /**
     * Holds the items the user has ticked, in tap order. onActionClick keeps it in step with each
     * item's check flag, and checkButton reads it to count and submit.
     */
    private val selectedAction = mutableListOf<ActionSheetDialog.ActionItem>()
    /**
     * Holds the layout inflated in onCreateView; every later access goes through safe calls.
     */
    private var binding: DialogVideoNotInterestFeedbackBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with a null parent and without attaching, so the window layout set in onStart
        // decides the final size.
        val view = DataBindingUtil.inflate<DialogVideoNotInterestFeedbackBinding>(
            LayoutInflater.from(context),
            R.layout.dialog_video_not_interest_feedback,
            null,
            false
        )
        this.binding = view
        return binding!!.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set here, before the dialog is created, because setStyle only takes effect
        // then.
        setStyle(STYLE_NORMAL, R.style.GlDialog)
        // Posts a shows event with true each time the fragment is created.
        EventbusUtil.post(VideoFeedbackShowsEvent(true))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Order matters here: initView and logExp both read feed and param, so the extras are
        // unpacked first.
        initExtras()
        initView()
        logExp()
    }

    override fun onStart() {
        super.onStart()
        // Both early returns skip the window setup when there is no dialog or window yet.
        val dialog = dialog ?: return
        dialog.setCanceledOnTouchOutside(true)
        val window = dialog.window ?: return
        // Uses full width and a fixed 469 dp height, pinned to the bottom on a transparent
        // background.
        window.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            DisplayUtil.dip2px(context, 469F)
        )
        window.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
        window.setBackgroundDrawableResource(R.color.transparent)
    }

    private fun initExtras() {
        arguments?.let {
            // A missing or wrong-typed entry yields null through the safe cast.
            feed = it.getSerializable(Util.d("")) as? FeedEntity
            it.getString(Util.d(""))?.let { json ->
                param = JsonUtil.fromJson(json, VideoStreamLogPageParam::class.java)
            }
        }
        // Without a feed there is nothing to report, so the dialog closes.
        if (feed == null) {
            dismiss()
        }
    }

    private fun initView() {
        binding?.ivClose?.setOnClickListener {
            dismiss()
        }
        // Prefers the original cover from the first media's video info. When that is null or
        // blank, it falls back to the same media's plain cover.
        val coverUrl =
            feed?.medias?.getOrNull(0)?.ccVideoInfo?.coverOriginal.let {
                if (it.isNullOrBlank()) {
                    feed?.medias?.getOrNull(0)?.cover
                } else it
            }
        // Runs in the view tree's lifecycle scope, so the load is cancelled with that owner. If no
        // owner is found, the cover is not loaded at all.
        binding?.root?.findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            val bmp = withContext(Dispatchers.IO) {
                // Any throwable during the load becomes null, which hides the cover instead of
                // crashing.
                try {
                    GLImageLoader.build(context).loadBitmap(coverUrl)
                } catch (e: Throwable) {
                    null
                }
            } ?: kotlin.run {
                binding?.ivCover?.visibility = View.GONE
                return@launch
            }
            // Landscape bitmaps get 115 by 86 dp, and portrait or square ones get 87 by 116 dp.
            // For example, a 1280x720 cover takes the landscape size.
            binding?.ivCover?.layoutParams = binding?.ivCover?.layoutParams?.apply {
                width = DisplayUtil.dip2px(context, if (bmp.width > bmp.height) 115F else 87F)
                height = DisplayUtil.dip2px(context, if (bmp.width > bmp.height) 86F else 116F)
            }
            binding?.ivCover?.setImageBitmap(bmp)
            binding?.ivCover?.visibility = View.VISIBLE
        }
        // Options for the first grid are the author, then the square when it applies, then one
        // entry per topic. Each carries the target's name in data, which the submit step uses to
        // tell these apart from the general reasons.
        val names = mutableListOf<ActionSheetDialog.ActionItem>()
        // The author entry is added only when the repository and the user record are both found;
        // its action 137 later maps to dislike type 1.
        RepoHelper.getFeedRepo()?.queryUserInfo(feed?.uid)?.let { user ->
            val data = ActionSheetDialog.ActionItem(
                137,
                Util.d("")
            )
            data.data = user.nick
            names.add(data)
        }
        // The square entry needs both the matching param squareId and a cached square. Its label
        // depends on the square type, and the same type test sets isInterestSquare.
        if (param?.squareId == Util.d("")) {
            Sdks.serviceFeedSdk.squareCache().getSquare(feed?.squareId)?.let {
                val data = ActionSheetDialog.ActionItem(
                    138,
                    if (it.type == Util.d("")) Util.d("") else Util.d("")
                )
                data.data = it.name
                isInterestSquare = it.type == Util.d("")
                names.add(data)
            }
        }
        // Each topic adds its own action 160 entry, so several topics give several rows.
        feed?.topicInfo?.forEach {
            val data = ActionSheetDialog.ActionItem(
                160,
                Util.d("")
            )
            data.data = it.topicName
            names.add(data)
        }

        // Uses a single view type, so every row is an OptionVH.
        adapter1 = BaseAdapter<ActionSheetDialog.ActionItem>(names)
        adapter1?.delegate = object : BaseDelegate<ActionSheetDialog.ActionItem>() {
            override fun getItemViewType(data: ActionSheetDialog.ActionItem?, pos: Int): Int {
                return 0
            }

            override fun onCreateViewHolder(
                parent: ViewGroup?,
                viewType: Int
            ): BaseViewHolder<*> {
                return OptionVH(parent)
            }
        }
        binding?.let {
            it.recyclerViewNotInterest.layoutManager = GridLayoutManager(context, 2)
            it.recyclerViewNotInterest.adapter = adapter1
            //默认2列，自己算高度
            it.recyclerViewNotInterest.addItemDecoration(
                GridSpacingItemDecoration(
                2,
                DisplayUtil.dip2px(context, 8F),
                false
            )
            )
            it.recyclerViewNotInterest.layoutParams = it.recyclerViewNotInterest.layoutParams?.apply {
                // Integer division gives the row count before it is multiplied by 54 dp. For
                // example, 3 items give (3+1)/2 = 2 rows, so 108 dp, while no items give a zero
                // height that collapses the grid.
                height = ((adapter1?.dataList?.size ?: 0) + 1) / 2 * DisplayUtil.dip2px(context, 54F)
            }
        }
        // Clicks toggle the item; long clicks return false so they are not consumed.
        adapter1?.setOnItemClickListener(object : OnItemClickListener<ActionSheetDialog.ActionItem> {
            override fun onClick(
                v: View?,
                pos: Int,
                data: ActionSheetDialog.ActionItem
            ) {
                onActionClick(data)
            }

            override fun onLongClick(
                v: View?,
                pos: Int,
                data: ActionSheetDialog.ActionItem
            ): Boolean {
                return false
            }

        })
        //--------------------可安排的反馈点击--------------------
        val reasons = mutableListOf<ActionSheetDialog.ActionItem>()
        // These fixed general reasons carry no data. The submit step maps them back to reason text
        // by action codes 136, 135 and 161.
        reasons.add(
            ActionSheetDialog.ActionItem(
                136,
                Util.d("")
            )
        )
        reasons.add(
            ActionSheetDialog.ActionItem(
                135,
                Util.d("")
            )
        )
        reasons.add(
            ActionSheetDialog.ActionItem(
                161,
                Util.d("")
            )
        )
        adapter2 = BaseAdapter(reasons)
        adapter2?.delegate = object : BaseDelegate<ActionSheetDialog.ActionItem>() {
            override fun getItemViewType(data: ActionSheetDialog.ActionItem?, pos: Int): Int {
                return 0
            }

            override fun onCreateViewHolder(
                parent: ViewGroup?,
                viewType: Int
            ): BaseViewHolder<*> {
                return OptionVH(parent)
            }
        }

        binding?.let {
            it.recyclerViewFeedback.layoutManager = GridLayoutManager(context, 2)
            it.recyclerViewFeedback.adapter = adapter2
            //默认2列，自己算高度
            it.recyclerViewFeedback.addItemDecoration(
                GridSpacingItemDecoration(
                    2,
                    DisplayUtil.dip2px(context, 8F),
                    false
                )
            )
            // Uses the same height formula as the first grid; with the three fixed reasons it
            // comes to 2 rows of 54 dp.
            it.recyclerViewFeedback.layoutParams = it.recyclerViewFeedback.layoutParams?.apply {
                height =
                    ((adapter2?.dataList?.size ?: 0) + 1) / 2 * DisplayUtil.dip2px(
                        context,
                        54F
                    )
            }
        }
        adapter2?.setOnItemClickListener(object : OnItemClickListener<ActionSheetDialog.ActionItem> {
            override fun onClick(
                v: View?,
                pos: Int,
                data: ActionSheetDialog.ActionItem
            ) {
                onActionClick(data)
            }

            override fun onLongClick(
                v: View?,
                pos: Int,
                data: ActionSheetDialog.ActionItem
            ): Boolean {
                return false
            }

        })


        //--------------------关键词输入框---------------------
        binding?.etKeyWord?.setOnClickListener {
            // Tapping the field brings up the keyboard explicitly.
            InputUtils.showKeyboard(binding?.etKeyWord, true)
        }
        // The base watcher is given 5 and the field; the override below counts every character as
        // one.
        binding?.etKeyWord?.addTextChangedListener(object :
            LengthTextWatcher(5, binding?.etKeyWord) {

            override fun afterTextChanged(s: Editable) {
                super.afterTextChanged(s)
                // Shows the current character count and re-evaluates the commit button, since a
                // keyword alone is enough to enable submit.
                val len = defineLength(mEditText.text?.toString() ?: "")
                binding?.apply {
                    tvLimitCount.text = len.toString()
                    checkButton()
                }
            }

            override fun defineLength(str: String): Int {
                return str.length
            }
        })

        // Sets the first state of the commit button once both grids exist.
        checkButton()
    }

    private fun onActionClick(data: ActionSheetDialog.ActionItem) {
        // Hides the keyboard so that tapping a grid option takes focus away from typing.
        InputUtils.showKeyboard(binding?.etKeyWord, false)

        // The check flag and membership in selectedAction change together, so a second tap on the
        // same item removes it.
        if (data.check) {
            selectedAction.remove(data)
            data.check = false
        } else {
            selectedAction.add(data)
            data.check = true
        }
        // Rebinds the row so OptionVH redraws its selected colors, then updates the commit button.
        adapter1?.dataList?.indexOf(data)?.let { adapter1?.notifyItemChanged(it) }
        adapter2?.dataList?.indexOf(data)?.let { adapter2?.notifyItemChanged(it) }
        checkButton()
    }

    //check tvCommit
    //受keyword和checklist影响
    private fun checkButton() {

        // There are two states. With nothing ticked and no keyword, the button is inactive and
        // only closes the dialog; otherwise it shows a count and submits. The click listener is
        // replaced on every call, so only the latest state's handler runs.
        binding?.tvCommit?.also { tvCommit ->
            if (selectedAction.isEmpty() && binding?.etKeyWord?.text.isNullOrEmpty()) {
                tvCommit.isActivated = false
                tvCommit.text = Util.d("")
                tvCommit.setTextColor(Color.parseColor(Util.d("")))
                tvCommit.setOnClickListener {
                    dismiss()
                }
            } else {
                tvCommit.isActivated = true
                // The count is the ticked items plus one for a non-empty keyword, followed by a
                // full-width closing parenthesis. For example, two ticks and a keyword show 3.
                tvCommit.text =
                    Util.d("") + "${selectedAction.size + if (binding?.etKeyWord?.text.isNullOrEmpty()) 0 else 1}\uff09"
                tvCommit.setTextColor(Color.parseColor(Util.d("")))
                tvCommit.setOnClickListener {
                    //提交点击，只关注这些文字
                    val reasons = mutableListOf<String>()
                    val disLikeTypeList = mutableListOf<NotInterestFeed.DisLikeType>()
                    selectedAction.forEach {
                        // Items with data (author, square, topic) become typed dislikes, and items
                        // without data are general reasons turned into text.
                        if (it.data.isNullOrEmpty().not()) {
                            val disLikeType = NotInterestFeed.DisLikeType()
                            disLikeType.content = it.data
                            // Actions 137, 138 and 160 map to types 1, 2 and 3; any other action
                            // gets 0 and is dropped below.
                            disLikeType.dislike = when (it.action) {
                                137 -> {
                                    1
                                }
                                138 -> {
                                    2
                                }
                                160 -> {
                                    3
                                }
                                else -> 0
                            }
                            if (disLikeType.dislike > 0) disLikeTypeList.add(disLikeType)
                        }else {
                            // General reasons map to text by action code. Unknown codes give an
                            // empty string and are skipped, and so is an author entry whose
                            // nickname was empty.
                            val str = when (it.action) {
                                135 -> {
                                    Util.d("")
                                }

                                136 -> {
                                    Util.d("")
                                }

                                161 -> {
                                    Util.d("")
                                }

                                else -> ""
                            }
                            if (str.isNotBlank()) reasons.add(str)
                        }
                    }
                    // A non-empty keyword is sent as its own entry carrying only the keyword.
                    if ((binding?.etKeyWord?.text?.length ?: 0) > 0) {
                        val disLikeType = NotInterestFeed.DisLikeType()
                        disLikeType.keyword = binding?.etKeyWord?.text.toString()
                        disLikeTypeList.add(disLikeType)
                    }
                    // The type falls back to -1 when the feed is missing, and situation comes from
                    // the video param.
                    val interestFeed =
                        NotInterestFeed(feed?.id, reasons, feed?.uid).apply {
                            type = feed?.type ?: -1
                            this.disLikeType = disLikeTypeList
                            situation = param?.videoParam?.situation
                        }
                    // Sends the report, logs it, closes the dialog and then shows a toast through
                    // the application context.
                    RepoHelper.getFeedRepo()?.notInterestFeed(listOf(interestFeed))
                    logFeedback(reasons, disLikeTypeList)
                    dismiss()
                    ToastUtil.showToast(AppProfile.getContext(), Util.d(""))
                }
            }
        }

    }

    /**
     * Row view for both grids: a name on top and an optional value below, both turned red when the
     * item is checked.
     */
    class OptionVH(parent: ViewGroup?) :
        BaseViewHolder<ActionSheetDialog.ActionItem>(parent, R.layout.item_video_not_interest_feedback) {

        /**
         * Views are looked up lazily on first bind, which is why findViews is empty.
         */
        private val llRoot: LinearLayout by lazy { itemView.findViewById<LinearLayout>(R.id.ll_root) }
        private val tvName: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_name) }
        private val tvValue: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_value) }

        /**
         * Colors are resolved from the current skin once per holder, when it is constructed.
         */
        val colorRed = SkinUtils.getColor(context, R.color.gl_color_text_FA4A4A)
        val colorNormalName = SkinUtils.getColor(context, R.color.gl_color_text_333440)
        val colorNormalValue = SkinUtils.getColor(context, R.color.gl_color_text_63636D)
        override fun findViews() {

        }

        override fun onBindViewHolder(data: ActionSheetDialog.ActionItem, payloads: MutableList<Any>) {
            tvName.text = data.text
            // The value line hides when data is null or blank, so general reasons show only their
            // name.
            tvValue.visibility = if (data.data == null || data.data!!.isBlank()) View.GONE else View.VISIBLE
            tvValue.text = data.data

            // The root's selected state follows the check flag set in onActionClick.
            llRoot.isSelected = data.check
            tvName.setTextColor(if (data.check) colorRed else colorNormalName)
            tvValue.setTextColor(if (data.check) colorRed else colorNormalValue)
        }

    }

    /**
     * Logs an exposure on each onActivityCreated. A missing feed falls back to a Util.d id and
     * type 0.
     */
    private fun logExp() {
        val feedId = feed?.id ?: Util.d("")
        val feedType = feed?.type ?: 0
        CardLogger.exp_card_feedback(
            Util.d(""),
            param?.toJsonString(),
            feedId, feedType, param?.videoParam
        )
    }

    /**
     * Builds one JSON object per submitted reason and one per typed dislike, each with a dislike
     * label, content and keyword. It then sends the array as a string with the click log.
     */
    private fun logFeedback(reason: List<String>?, disLikeTypeList: List<NotInterestFeed.DisLikeType>?) {
        val feedId = feed?.id ?: Util.d("")
        val feedType = feed?.type ?: 0
        val reqId = feed?.feedProtoExt?.reqId ?: ""
        val videoParam = param?.videoParam
        val dataArray = JsonArray().also {
            val dislikeKey = Util.d("")
            val contentKey = Util.d("")
            val keywordKey = Util.d("")
            // Plain reasons all share one fixed label, with the reason text as content.
            reason?.forEach { item ->
                val obj = JsonObject()
                obj.addProperty(dislikeKey, Util.d(""))
                obj.addProperty(contentKey, item)
                obj.addProperty(keywordKey, Util.d(""))
                it.add(obj)
            }
            disLikeTypeList?.forEach { item ->
                val obj = JsonObject()
                // The label is chosen by dislike type. Type 2 splits by isInterestSquare, and
                // values outside 1 to 3 take the last label.
                obj.addProperty(dislikeKey, when (item.dislike) {
                    1 -> Util.d("")
                    2 -> if (isInterestSquare) Util.d("") else Util.d("")
                    3 -> Util.d("")
                    else -> Util.d("")
                })
                // Null content or keyword is replaced by a fallback, so every object has all three
                // properties.
                obj.addProperty(contentKey, item.content ?: Util.d(""))
                obj.addProperty(keywordKey, item.keyword ?: Util.d(""))
                it.add(obj)
            }
        }
        CardLogger.clk_card_feedback(
            Util.d(""),
            param?.toJsonString(),
            Util.d(""), feedId, feedType, reqId, videoParam, dataArray.toString()
        )
    }
}
