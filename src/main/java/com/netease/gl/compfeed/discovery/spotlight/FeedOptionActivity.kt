/*
 * Shows a full-screen feedback popup anchored to a feed card, letting the user mark the card as
 * not interesting or send other feedback. The companion `show` measures the anchor view, packs its
 * geometry, the feed, the page id and a location chain into intent extras, and starts this
 * activity for a result. Lazy properties read those extras back on first use in `onCreate`.
 * `onCreate` then places a dot and the option panel next to the anchor, fills two two-column
 * option grids and logs an exposure. A tap on an option runs `onActionClick`, which reports the
 * feed, logs the click, finishes and shows a toast.
 */
package com.netease.gl.compfeed.discovery.spotlight

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager

import com.google.gson.reflect.TypeToken
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.DialogGlFeedOptionLayoutBinding
import com.netease.gl.compfeed.exoplayer.videostream.VideoParamHelper
import com.netease.gl.compfeed.feed.event.NotInterestFeedEvent
import com.netease.gl.compfeed.feed.log.loggers.CardLogger
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.dialog.ActionSheetDialog
import com.netease.gl.glbase.log.location.LocationNode
import com.netease.gl.glbase.log.location.PageLocationUtils
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.adpter.BaseAdapter
import com.netease.gl.glbase.ui.adpter.BaseDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.adpter.OnItemClickListener
import com.netease.gl.glbase.ui.rv.GridSpacingItemDecoration
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.model.NotInterestFeed
import com.netease.xcrash.Util

import java.util.ArrayList

class FeedOptionActivity : GLActivity() {

    /**
     * Row view holder for both option grids; it binds an `ActionItem` by showing its text.
     */
    class OptionVH(parent: ViewGroup?) :
        BaseViewHolder<ActionSheetDialog.ActionItem>(parent, R.layout.item_feed_option_dialog_layout) {

        /**
         * Looked up lazily from `itemView`, so `findViews` has nothing to do.
         */
        private val tvOptionDelegate =
            lazy { itemView.findViewById<TextView>(R.id.tv_option_action) }

        private val tvOption by tvOptionDelegate

        override fun findViews() {
        }

        override fun onBindViewHolder(data: ActionSheetDialog.ActionItem, payloads: MutableList<Any>?) {
            tvOption.text = data.text
        }
    }

    companion object {

        const val REQUEST_CODE = 1
        const val EXTRA_CENTER_X = ""
        const val EXTRA_TOP = ""
        const val EXTRA_BOTTOM = ""
        const val EXTRA_LEFT = ""
        const val EXTRA_PARENT_HEIGHT = ""
        const val EXTRA_PARENT_WIDTH = ""
        const val EXTRA_NODE_LIST = ""

        /**
         * Does nothing when the anchor's visible height is under 72dp, for example under 216px at
         * density 3. Otherwise it starts the activity through `glFragment`, so the result comes
         * back to that fragment with `REQUEST_CODE`.
         */
        fun show(glFragment: GLFragment, context: Context, view: View, feed: FeedEntity?) {
            val rect = Rect()
            // Screen coordinates of the visible part of the anchor; the dot and panel placement in
            // `initDotLayout` and `initOptionLayout` are worked out from these values.
            view.getGlobalVisibleRect(rect)
            if (rect.height() < DisplayUtil.dip2px(context, 72f)) return
            val parentRect = Rect()
            // Only the frame's bottom and right are sent, and they are read back as parent height
            // and width.
            view.getWindowVisibleDisplayFrame(parentRect)
            val centerX = (rect.left + rect.right) / 2
            val intent = Intent(context, FeedOptionActivity::class.java)
            intent.putExtra(Util.d(""), centerX)
            intent.putExtra(Util.d(""), rect.top)
            intent.putExtra(Util.d(""), rect.bottom)
            intent.putExtra(Util.d(""), rect.left)
            intent.putExtra(Util.d(""), parentRect.bottom)
            intent.putExtra(Util.d(""), parentRect.right)
            // A non-Parcelable feed becomes null here, so the activity must handle a missing
            // `feedEntity`.
            intent.putExtra(Util.d(""), feed as? Parcelable)
            intent.putExtra(Util.d(""), PageUtils.findPageId(glFragment))

            // The location chain is sent as JSON and is omitted when null, leaving the receiving
            // lazy to parse an absent string.
            val linkedList = PageLocationUtils.getLocationLink(view)
            if (linkedList != null) {
                intent.putExtra(Util.d(""), JsonUtil.toJsonString(linkedList))
            }

            glFragment.startActivityForResult(intent, REQUEST_CODE)
        }
    }

    /**
     * Each extra is read lazily because an Activity's `intent` isn't available while its
     * properties are being constructed. Int extras fall back to 0 when absent.
     */
    private val centerXDelegate =
        lazy { intent.getIntExtra(Util.d(""), 0) }

    private val centerX by centerXDelegate

    private val topDelegate =
        lazy { intent.getIntExtra(Util.d(""), 0) }

    private val top by topDelegate

    private val bottomDelegate =
        lazy { intent.getIntExtra(Util.d(""), 0) }

    private val bottom by bottomDelegate

    private val leftDelegate =
        lazy { intent.getIntExtra(Util.d(""), 0) }

    private val left by leftDelegate

    private val parentHeightDelegate =
        lazy { intent.getIntExtra(Util.d(""), 0) }

    private val parentHeight by parentHeightDelegate

    private val parentWidthDelegate =
        lazy { intent.getIntExtra(Util.d(""), 0) }

    private val parentWidth by parentWidthDelegate

    private val feedEntityDelegate =
        lazy { intent.getParcelableExtra<FeedEntity>(Util.d("")) }

    private val feedEntity by feedEntityDelegate

    private val pageIdDelegate =
        lazy { intent.getStringExtra(Util.d("")) }

    private val pageId by pageIdDelegate

    /**
     * Parses the JSON location chain back into a list. Both `logExp` and `logFeedback` pass it to
     * `VideoParamHelper`, and `onActionClick` reads its first node's name.
     */
    private val locationNodeListDelegate =
        lazy {
            val jsonStr = intent.getStringExtra(Util.d(""))
            return@lazy JsonUtil.fromJson<MutableList<LocationNode>>(
                jsonStr,
                object : TypeToken<MutableList<LocationNode>>() {})
        }

    private val locationNodeList by locationNodeListDelegate

    private lateinit var binding: DialogGlFeedOptionLayoutBinding

    /**
     * Returns true when logged in; otherwise it opens the login screen through the account SDK and
     * returns false.
     */
    private fun checkAuthState(): Boolean {
        if (!RepoHelper.isLogined()) {
            val accountUiSdk = Sdks.serviceAccountSdk.ui()
            accountUiSdk.startLogin(LoginIntentBuilder.with(this))
            return false
        }
        return true
    }

    override fun getStatusBarColor(): Int {
        return android.R.color.transparent
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The transition override is wrapped so that an exception from it is printed rather than
        // stopping the popup from being built.
        try {
            overridePendingTransition(R.anim.activity_scale_in, R.anim.activity_scale_out)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.dialog_gl_feed_option_layout, null, false)
        setContentView(binding.root)
        // A tap on the dimmed background outside the options closes the popup with no feedback
        // sent.
        binding.root.setOnClickListener {
            finish()
        }
        // The layout steps need `binding` to be set first, and they trigger the lazy extra reads.
        initDotLayout()
        initOptionLayout()
        initOptionList()
        logExp()
    }

    /**
     * Places a 24dp dot on the anchor's vertical centre, choosing the top or bottom dot layout
     * depending on the room left below it.
     */
    private fun initDotLayout() {
        val minSpace = DisplayUtil.dip2px(this, 258f)
        val dotSize = DisplayUtil.dip2px(this, 24f)
        // Example at density 1: parentHeight 2000, top 300, bottom 500 gives dotY 400. Since 1600
        // > 258, the top dot gets leftMargin centerX-12 and topMargin 388.
        val dotY = (top + bottom) / 2
        // Show the dot above the options when there is enough room below the anchor
        if (parentHeight - dotY > minSpace) {
            val layoutParams = binding.topDotLayout.layoutParams as? ViewGroup.MarginLayoutParams
            layoutParams?.let {
                it.leftMargin = (centerX - dotSize / 2)
                it.topMargin = (dotY - dotSize / 2)
            }
            binding.topDotLayout.layoutParams = layoutParams
        } else {
            // Example: parentHeight 2000 and dotY 1900 leave only 100 < 258. The bottom dot is
            // shown with bottomMargin 2000-1900+12 = 112, measured up from the parent's bottom.
            binding.topDotLayout.visibility = View.GONE
            binding.bottomDotLayout.visibility = View.VISIBLE
            val layoutParams = binding.bottomDotLayout.layoutParams as? ViewGroup.MarginLayoutParams
            layoutParams?.let {
                it.leftMargin = (centerX - dotSize / 2)
                it.bottomMargin = (parentHeight - dotY + dotSize / 2)
            }
            binding.bottomDotLayout.layoutParams = layoutParams
        }
    }

    /**
     * Pins the option panel to the side of the screen where the anchor sits. For example, with
     * width 1080 and left 600, 600 > 540 selects ALIGN_PARENT_END. The opposite rule is removed so
     * that only one side is applied.
     */
    private fun initOptionLayout() {
        val layoutParams = binding.optionLayout.layoutParams as? RelativeLayout.LayoutParams
        if (left > parentWidth / 2) {
            layoutParams?.addRule(RelativeLayout.ALIGN_PARENT_END)
            layoutParams?.removeRule(RelativeLayout.ALIGN_PARENT_START)
        } else {
            layoutParams?.addRule(RelativeLayout.ALIGN_PARENT_START)
            layoutParams?.removeRule(RelativeLayout.ALIGN_PARENT_END)
        }
        binding.optionLayout.layoutParams = layoutParams
    }

    private fun initOptionList() {
        // First grid holds action codes 134 and 137; both lead to the not-interested report in
        // `onActionClick`.
        val action1 =
            ActionSheetDialog.ActionItem(134, Util.d(""))
        val action2 =
            ActionSheetDialog.ActionItem(137, Util.d(""))
        val list1: MutableList<ActionSheetDialog.ActionItem> = ArrayList()
        list1.add(action1)
        list1.add(action2)
        val adapter1 = BaseAdapter(list1)
        adapter1.setDelegate(object : BaseDelegate<ActionSheetDialog.ActionItem>() {
            override fun getItemViewType(data: ActionSheetDialog.ActionItem?, pos: Int): Int {
                return 0
            }

            override fun onCreateViewHolder(
                parent: ViewGroup?,
                viewType: Int
            ): BaseViewHolder<*> {
                return OptionVH(parent)
            }

        })
        // Two columns with 8dp gaps and no outer edge spacing; the same setup is repeated for the
        // second grid.
        binding.recyclerViewNotInterest.layoutManager = GridLayoutManager(this, 2)
        binding.recyclerViewNotInterest.adapter = adapter1
        binding.recyclerViewNotInterest.addItemDecoration(
            GridSpacingItemDecoration(
                2,
                DisplayUtil.dip2px(this, 8f), false
            )
        )
        adapter1.setOnItemClickListener(object : OnItemClickListener<ActionSheetDialog.ActionItem> {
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
                data: ActionSheetDialog.ActionItem?
            ): Boolean {
                return false
            }

        })

        // Second grid holds codes 135, 161 and 136, which `onActionClick` handles the same way as
        // the first grid's codes.
        val action3 = ActionSheetDialog.ActionItem(
            135,
            Util.d("")
        )
        val action4 = ActionSheetDialog.ActionItem(
            161,
            Util.d("")
        )
        val action5 = ActionSheetDialog.ActionItem(
            136,
            Util.d("")
        )

        val list2: MutableList<ActionSheetDialog.ActionItem> = ArrayList()
        list2.add(action3)
        list2.add(action4)
        list2.add(action5)
        val adapter2 = BaseAdapter(list2)
        adapter2.setDelegate(object : BaseDelegate<ActionSheetDialog.ActionItem>() {
            override fun getItemViewType(data: ActionSheetDialog.ActionItem?, pos: Int): Int {
                return 0
            }

            override fun onCreateViewHolder(
                parent: ViewGroup?,
                viewType: Int
            ): BaseViewHolder<*> {
                return OptionVH(parent)
            }

        })
        binding.recyclerViewFeedback.layoutManager = GridLayoutManager(this, 2)
        binding.recyclerViewFeedback.adapter = adapter2
        binding.recyclerViewFeedback.addItemDecoration(
            GridSpacingItemDecoration(
                2,
                DisplayUtil.dip2px(this, 8f), false
            )
        )

        adapter2.setOnItemClickListener(object : OnItemClickListener<ActionSheetDialog.ActionItem> {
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
                data: ActionSheetDialog.ActionItem?
            ): Boolean {
                return false
            }

        })
    }

    /**
     * Logs the exposure once per `onCreate`, using a fallback id and type 0 when no feed arrived.
     */
    private fun logExp() {
        val id = feedEntity?.id ?: Util.d("")
        val type = feedEntity?.type ?: 0
        val videoParamLog = VideoParamHelper.getVideoParamLog(locationNodeList)
        CardLogger.exp_card_feedback(pageId, id, type, videoParamLog)
    }

    /**
     * Maps each of the five known action codes to its own feedback key, and any other code to the
     * default. The request id is empty when the feed or its proto extension is missing.
     */
    private fun logFeedback(action: Int) {
        val defaultValue = Util.d("")
        val feedbackKey: String = when (action) {
            134 -> Util.d("")
            135 -> Util.d("")
            136 -> Util.d("")
            137 -> Util.d("")
            161 -> Util.d("")
            else -> defaultValue
        }
        val cardId = feedEntity?.id ?: defaultValue
        val type = feedEntity?.type ?: 0
        val reqId = feedEntity?.feedProtoExt?.reqId ?: ""
        val videoParamLog = VideoParamHelper.getVideoParamLog(locationNodeList)
        CardLogger.clk_card_feedback(pageId, feedbackKey, cardId, type, reqId, videoParamLog, "")
    }

    /**
     * Only the five listed codes continue past the `when`; any other code closes the popup without
     * reporting, logging or a toast.
     */
    private fun onActionClick(data: ActionSheetDialog.ActionItem) {
        when (data.action) {
            134, 137 -> {

            }

            135,
            161,
            136 -> {

            }

            else -> {
                finish()
                return
            }
        }
        // The feed is reported only when it has a non-empty id and uid and the option has text.
        // Otherwise the click is still logged and the popup still closes.
        if (feedEntity != null && !TextUtils.isEmpty(feedEntity?.id) && !TextUtils.isEmpty(data.text) && !TextUtils.isEmpty(
                feedEntity?.uid
            )
        ) {
            val tag = data.text
            // The event goes out on the bus before the repository call, so listeners can drop the
            // card without waiting for the request.
            EventbusUtil.post(
                NotInterestFeedEvent(
                    feedEntity?.id,
                    tag,
                    feedEntity?.uid
                )
            )

            val notInterestFeed = NotInterestFeed(
                feedEntity?.id,
                listOf(tag),
                feedEntity?.uid
            )
            notInterestFeed.type = feedEntity?.type ?: 0

            // The first location node's name, when present, becomes the report's situation.
            locationNodeList?.let {
                it.getOrNull(0)?.name?.let { name -> notInterestFeed.situation = name }
            }
            RepoHelper.getFeedRepo()?.notInterestFeed(listOf(notInterestFeed))
        }

        logFeedback(data.action)

        // The toast uses the application context, so it can still be shown after this activity has
        // finished.
        finish()

        ToastUtil.showToast(AppProfile.getContext(), Util.d(""))
    }

    override fun supportSwipeBack(): Boolean {
        return false
    }

    /**
     * The transition is applied after `super.finish()` so the closing animation runs on every exit
     * path, including background taps.
     */
    override fun finish() {
        super.finish()
        try {
            overridePendingTransition(R.anim.activity_scale_in, R.anim.activity_scale_out)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
