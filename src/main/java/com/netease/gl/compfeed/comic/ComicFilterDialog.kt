/*
 * Shows a full-screen bottom sheet in which the user picks at most one tag per group from a tag
 * tree, then hands the picked tags to the parent fragment. The companion's showWithFilter prunes
 * the tree, serialises it with Gson into the arguments and shows the dialog. The lazy properties
 * parse it back into ordered groups, group titles and pre-selected ids. selectedMap is the one
 * piece of state that the adapter, the confirm label and the result all read. Every exit after the
 * view is built (confirm, close, top gap, cancel, drag) goes through playCloseAnimation, which
 * dismisses when its slide-out ends.
 */
package com.netease.gl.compfeed.comic

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.widget.InterceptTouchFrameLayout
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.sys.ScreenUtil
import com.netease.gl.service.base.log.LogDialogFragment
import com.netease.gl.service.base.widget.MaxHeightFrameLayout
import com.netease.gl.service.base.widget.RoundClipLinearLayout
import com.netease.gl.servicefeed.feed.proto.column.model.ColumnContentTag
import com.netease.gl.servicefeed.feed.proto.column.model.ColumnContentTagTreeNode
import com.netease.xcrash.Util
import kotlin.math.max

/**
 * A companion flag that is set while a view of this dialog exists stops showWithFilter from
 * showing a second instance.
 */
class ComicFilterDialog : LogDialogFragment() {

    /**
     * The parent fragment implements this. The confirm button looks it up with a safe cast, so a
     * parent that doesn't implement it gets no result, but the dialog still closes.
     */
    interface OnFilterConfirmListener {
        fun onFilterConfirm(selectedTags: List<ColumnContentTag>)
    }

    /**
     * These are the rows of the single RecyclerView. Each group contributes one Title followed by
     * TagRows of up to three tags. Both row types carry the group id, so refreshes can be limited
     * to one group.
     */
    sealed class FilterListItem {
        data class Title(val groupId: String, val displayName: String) : FilterListItem()
        data class TagRow(val groupId: String, val tags: List<ColumnContentTag>) : FilterListItem()
    }

    /**
     * Parsed once, on first access, from the JSON that showWithFilter put into the arguments. A
     * missing or empty string, or a null Gson result, gives an empty list, which leaves the dialog
     * with no rows.
     */
    private val tagTreeNodes: List<ColumnContentTagTreeNode> by lazy {
        val json = arguments?.getString(Util.d("")) ?: ""
        if (json.isEmpty()) emptyList() else Gson().fromJson<List<ColumnContentTagTreeNode>>(
            json,
            ColumnContentTagTreeNode.LIST_TYPE_TOKEN.type
        ) ?: emptyList()
    }

    /**
     * Maps each top-level node's tag id to its child tags, in tree order. Nodes without a tag id
     * or without a children list are skipped, and null child tags are dropped. A group whose
     * children all drop out is left out. If two nodes share an id, the later list replaces the
     * earlier one, but the key keeps its first position.
     */
    private val groupedTags: LinkedHashMap<String, List<ColumnContentTag>> by lazy {
        val map = LinkedHashMap<String, List<ColumnContentTag>>()
        tagTreeNodes.forEach { node ->
            val parentId = node.tag?.id ?: return@forEach
            val children = node.children?.mapNotNull { it.tag } ?: return@forEach
            if (children.isNotEmpty()) {
                map[parentId] = children
            }
        }
        map
    }

    /**
     * The title for each group id is displayName, else name, else an empty string. When ids
     * repeat, toMap keeps the last node's title.
     */
    private val groupDisplayNames: Map<String, String> by lazy {
        tagTreeNodes.mapNotNull { node ->
            val id = node.tag?.id ?: return@mapNotNull null
            id to (node.tag?.displayName ?: node.tag?.name ?: "")
        }.toMap()
    }

    /**
     * Tag ids that should start selected; applyPreSelectedTags resolves them against groupedTags.
     */
    private val preSelectedTagIds: List<String> by lazy {
        arguments?.getStringArrayList(Util.d("")) ?: emptyList()
    }

    private lateinit var rootView: View
    private val rootContainer by lazy { rootView.findViewById<InterceptTouchFrameLayout>(R.id.root_container) }
    private val topGapView by lazy { rootView.findViewById<View>(R.id.view_top_gap) }
    private val dialogContainer by lazy { rootView.findViewById<RoundClipLinearLayout>(R.id.dialog_container) }
    private val recyclerTags by lazy { rootView.findViewById<RecyclerView>(R.id.recycler_tags) }
    private val btnClear by lazy { rootView.findViewById<TextView>(R.id.btn_clear) }
    private val btnConfirm by lazy { rootView.findViewById<TextView>(R.id.btn_confirm) }
    private val btnClose by lazy { rootView.findViewById<View>(R.id.btn_close) }
    internal val bgOverlay by lazy { rootView.findViewById<View>(R.id.bg_overlay) }
    internal val contentContainer by lazy { rootView.findViewById<View>(R.id.content_container) }

    /**
     * Maps a group id to the selected tag id, or to null when nothing in that group is selected,
     * so each group holds at most one selection. Its order follows groupedTags because
     * renderTagGroups inserts every group key first. That order fixes the order of
     * getSelectedTags.
     */
    private val selectedMap: MutableMap<String, String?> = LinkedHashMap()

    private val screenHeight by lazy { ScreenUtil.screenMax }
    /**
     * Status bar height plus 56dp, recomputed on each read. It needs a context, so it is only
     * usable while the fragment is attached.
     */
    private val topGapHeight get() = DisplayUtil.getStatusBarHeight(requireContext()) + DisplayUtil.dip2px(requireContext(), 56f)

    /**
     * Set inside the posted block in renderTagGroups before any items are submitted. createTagView
     * reads it, so rows are built only after it holds the measured width.
     */
    private var tagFixedWidth: Int = 0
    internal var showAnimator: ViewPropertyAnimator? = null
    private var closeAnimator: ViewPropertyAnimator? = null
    /**
     * True from the start of playCloseAnimation until its end callback. While true it blocks a
     * second close and blocks confirm.
     */
    private var isAnimating: Boolean = false
    /**
     * Drag state shared by the intercept listener and the touch listener. downY and
     * initialTranslationY are captured on ACTION_DOWN. isDragging stays true from the first
     * qualifying downward move until ACTION_UP or ACTION_CANCEL.
     */
    private var downY = 0f
    private var initialTranslationY = 0f
    private var isDragging = false
    private var filterAdapter: FilterAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without an activity the dialog is dismissed at once, and the style is never applied.
        if (activity == null) {
            dismiss()
            return
        }
        setStyle(STYLE_NORMAL, R.style.FloatContentDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.dialog_comic_filter, container, false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set first, so that showWithFilter refuses another dialog while this view exists.
        // Pre-selection runs before the confirm label is computed, so the label counts the
        // pre-selected tags from the start.
        isShowingFlag = true
        initWindow()
        initLayout()
        renderTagGroups()
        applyPreSelectedTags()
        updateConfirmButtonText()
        setupClickListeners()
        setupDragListener()
        playShowAnimation()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the shared flag lets showWithFilter show a new dialog. The adapter and animator
        // references held by this fragment are also dropped.
        isShowingFlag = false
        filterAdapter = null
        showAnimator?.cancel()
        closeAnimator?.cancel()
        showAnimator = null
        closeAnimator = null
    }

    /**
     * Runs on back press or an outside touch. Instead of closing at once, it runs the same
     * slide-out as the close button, which dismisses when it finishes, and it logs an event.
     */
    override fun onCancel(dialog: DialogInterface) {
        playCloseAnimation()
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
            Util.d(""), Util.d(""), PageUtils.findPageId(parentFragment), Util.d(""), Util.d("")
        )
    }

    /**
     * Makes the window cover the whole screen, including a display cutout on API 28 and above. The
     * bars and background are transparent and there is no dim, so the layout's own overlay and
     * content draw everything.
     */
    private fun initWindow() {
        val window = dialog?.window ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window.attributes.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Window animations are off, because showing and hiding are done by playShowAnimation and
        // playCloseAnimation.
        window.setWindowAnimations(0)
        window.setDimAmount(0f)
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }

    private fun initLayout() {
        dialogContainer.setRadius(dpToPx(24), dpToPx(24), 0, 0)
        // Caps the list height as screen height minus the top gap, 74dp and the action bar height.
        // For example, with a 2400px screen, a 100px status bar and density 3, this is 2400 - 268
        // - 222 = 1910 minus the bar height. A negative result is clamped to 0.
        val maxHeight = screenHeight - topGapHeight - dpToPx(74) - resources.getDimensionPixelSize(
            R.dimen.comic_filter_action_bar_height
        )
        val maxHeightContainer = rootView.findViewById<MaxHeightFrameLayout>(R.id.fl_maxHeight)
        maxHeightContainer.setMaximumHeight(max(0, maxHeight))
    }

    private fun renderTagGroups() {
        // Gives every group an explicit null entry, so the order of selectedMap matches
        // groupedTags and clearAllSelections reaches every group. putIfAbsent keeps any entry that
        // is already there.
        groupedTags.keys.forEach { selectedMap.putIfAbsent(it, null) }
        val adapter = FilterAdapter()
        filterAdapter = adapter

        recyclerTags.layoutManager = LinearLayoutManager(requireContext())
        recyclerTags.itemAnimator = null
        recyclerTags.adapter = adapter

        // Three tags per row; the width is only known after layout
        recyclerTags.post {
            // Two 10dp gaps are subtracted, then the rest is split in three. For example, a 1080px
            // list with no padding at density 3 gives (1080 - 0 - 60) / 3 = 340px per tag.
            val totalPadding = recyclerTags.paddingStart + recyclerTags.paddingEnd
            val totalMargin = dpToPx(10) * 2
            tagFixedWidth = (recyclerTags.width - totalPadding - totalMargin) / 3

            adapter.submitItems(buildFilterItems())
        }
    }

    /**
     * Flattens the groups into list rows in groupedTags order: a Title, then that group's tag
     * rows.
     */
    private fun buildFilterItems(): List<FilterListItem> = buildList {
        groupedTags.forEach { (groupId, tags) ->
            add(FilterListItem.Title(groupId, groupDisplayNames[groupId] ?: ""))
            addAll(splitIntoRows(groupId, tags))
        }
    }

    /**
     * Tags without an id are dropped before chunking, so a group of 7 tags with ids gives rows of
     * 3, 3 and 1.
     */
    private fun splitIntoRows(groupId: String, tags: List<ColumnContentTag>) =
        tags.filter { it.id != null }
            .chunked(3)
            .map { FilterListItem.TagRow(groupId, it) }

    /**
     * Holds the flat row list. Each row rebuilds its tag views on bind, so any change to the
     * selection needs the affected rows rebound.
     */
    inner class FilterAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var items: List<FilterListItem> = emptyList()

        fun submitItems(newItems: List<FilterListItem>) {
            items = newItems
            notifyDataSetChanged()
        }

        /**
         * Rebinds every TagRow of one group, because selecting a tag can unselect a sibling that
         * sits in another row of the same group. Titles and other groups are left alone.
         */
        fun notifyGroupChanged(groupId: String) {
            items.forEachIndexed { index, item ->
                if (item is FilterListItem.TagRow && item.groupId == groupId) {
                    notifyItemChanged(index)
                }
            }
        }

        override fun getItemCount(): Int = items.size

        override fun getItemViewType(position: Int): Int = when (items[position]) {
            is FilterListItem.Title -> VIEW_TYPE_TITLE
            is FilterListItem.TagRow -> VIEW_TYPE_TAG_ROW
        }

        /**
         * All views are built in code. The tag row is an empty horizontal LinearLayout that
         * TagRowViewHolder fills on bind.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return if (viewType == VIEW_TYPE_TITLE) {
                TitleViewHolder(TextView(parent.context).apply {
                    setTextColor(Color.WHITE)
                    setTextSize(16f)
                    paint.isFakeBoldText = true
                    layoutParams = RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                })
            } else {
                TagRowViewHolder(LinearLayout(parent.context).apply {
                    orientation = LinearLayout.HORIZONTAL
                    layoutParams = RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        bottomMargin = dpToPx(16)
                    }
                })
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (val item = items[position]) {
                is FilterListItem.Title -> (holder as TitleViewHolder).bind(item)
                is FilterListItem.TagRow -> (holder as TagRowViewHolder).bind(item)
            }
        }
    }

    inner class TitleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val textView = view as TextView

        fun bind(item: FilterListItem.Title) {
            textView.text = item.displayName
            (textView.layoutParams as RecyclerView.LayoutParams).apply {
                // The margins are set again on every bind because holders are recycled between
                // positions. Only the item at position 0 gets no top margin.
                topMargin = if (bindingAdapterPosition == 0) 0 else dpToPx(8)
                bottomMargin = dpToPx(16)
            }
        }
    }

    inner class TagRowViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val container = view as LinearLayout

        fun bind(item: FilterListItem.TagRow) {
            // Only the final item of the whole list gets no bottom margin; every other row keeps
            // 16dp.
            val isLastRow = bindingAdapterPosition == (bindingAdapter?.itemCount ?: 0) - 1
            (container.layoutParams as RecyclerView.LayoutParams).bottomMargin =
                if (isLastRow) 0 else dpToPx(16)

            // Clears old tag views, since a recycled row may have shown another group. Each tag
            // then gets a fresh view, a style and a click listener bound to its group id and tag
            // id.
            container.removeAllViews()
            item.tags.forEach { tag ->
                val tagId = tag.id ?: return@forEach
                val tagView = createTagView(tag)
                applyTagStyle(tagView, isTagSelected(item.groupId, tagId))
                tagView.setOnClickListener { handleTagClick(item.groupId, tagId) }
                container.addView(tagView)
            }
        }
    }

    /**
     * Builds a fixed-width, single-line tag cell with 10dp after it. It starts with the unselected
     * look, and applyTagStyle then sets the real one.
     */
    private fun createTagView(tag: ColumnContentTag): TextView {
        return TextView(requireContext()).apply {
            text = tag.displayName ?: tag.name ?: ""
            setTextColor(Color.WHITE)
            setTextSize(14f)
            gravity = Gravity.CENTER
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            setPadding(dpToPx(14), dpToPx(8), dpToPx(14), dpToPx(8))
            setBackgroundResource(R.drawable.bg_comic_filter_tag_normal)
            layoutParams = LinearLayout.LayoutParams(tagFixedWidth, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                marginEnd = dpToPx(10)
            }
        }
    }

    /**
     * Both branches set the background, the text colour and the fake-bold flag, so the result does
     * not depend on the view's earlier style.
     */
    private fun applyTagStyle(tagView: TextView, isSelected: Boolean) {
        if (isSelected) {
            tagView.setBackgroundResource(R.drawable.bg_comic_filter_tag_selected)
            tagView.setTextColor(Color.parseColor(Util.d("")))
            tagView.paint.isFakeBoldText = true
        } else {
            tagView.setBackgroundResource(R.drawable.bg_comic_filter_tag_normal)
            tagView.setTextColor(Color.WHITE)
            tagView.paint.isFakeBoldText = false
        }
    }

    /**
     * Toggles within one group: tapping the selected tag clears the group, and tapping another tag
     * replaces the group's choice. For example, if group g holds a, tapping b makes it b, and
     * tapping b again makes it null. Only that group's rows are then rebound, and the count is
     * refreshed.
     */
    internal fun handleTagClick(groupId: String, tagId: String) {
        if (isTagSelected(groupId, tagId)) {
            deselectTag(groupId)
        } else {
            selectTag(groupId, tagId)
        }
        filterAdapter?.notifyGroupChanged(groupId)
        updateConfirmButtonText()
    }

    private fun selectTag(groupId: String, tagId: String) {
        selectedMap[groupId] = tagId
    }

    private fun deselectTag(groupId: String) {
        selectedMap[groupId] = null
    }

    /**
     * A null entry and an absent group both fail to equal a tag id, so both read as unselected.
     */
    private fun isTagSelected(groupId: String, tagId: String): Boolean {
        return selectedMap[groupId] == tagId
    }

    /**
     * Keeps every key and only sets the values to null, so group order survives a clear. Replacing
     * the value of an existing key does not change the map's structure while its keys are being
     * iterated.
     */
    private fun clearAllSelections() {
        selectedMap.keys.forEach { groupId ->
            selectedMap[groupId] = null
        }
    }

    /**
     * Turns each non-null choice back into its tag object, in group order. An id that is no longer
     * in its group is dropped.
     */
    private fun getSelectedTags(): List<ColumnContentTag> {
        return selectedMap.mapNotNull { (groupId, tagId) ->
            tagId?.let { id -> groupedTags[groupId]?.find { it.id == id } }
        }
    }

    /**
     * Each pre-selected id goes to the first group that contains it. A group keeps only one
     * choice, so if two pre-selected ids fall in the same group, the later one wins. Ids found in
     * no group are ignored.
     */
    private fun applyPreSelectedTags() {
        for (tagId in preSelectedTagIds) {
            for ((groupId, tags) in groupedTags) {
                if (tags.any { it.id == tagId }) {
                    selectTag(groupId, tagId)
                    break
                }
            }
        }
    }

    private fun setupClickListeners() {
        topGapView.setOnClickListener {
            playCloseAnimation()
            Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                Util.d(""), Util.d(""), PageUtils.findPageId(parentFragment), Util.d(""), Util.d("")
            )
        }
        btnClose.setOnClickListener {
            playCloseAnimation()
            Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                Util.d(""), Util.d(""), PageUtils.findPageId(parentFragment), Util.d(""), Util.d("")
            )
        }
        btnConfirm.setOnClickListener {
            // Ignored while a close animation runs, so a second tap during the slide-out delivers
            // nothing.
            if (!isAnimating) {
                val selectedTags = getSelectedTags()
                (parentFragment as? OnFilterConfirmListener)?.onFilterConfirm(selectedTags)
                playCloseAnimation()
                Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                    Util.d(""), Util.d(""), PageUtils.findPageId(parentFragment), Util.d(""), Util.d("")
                )
            }
        }
        btnClear.setOnClickListener {
            clearAllSelections()
            // Any group may have changed, so the whole list is rebound.
            filterAdapter?.notifyDataSetChanged()
            updateConfirmButtonText()
            Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                Util.d(""), Util.d(""), PageUtils.findPageId(parentFragment), Util.d(""), Util.d("")
            )
        }
    }

    /**
     * Counts the groups that have a selection. The count appears in the label only when it is
     * above zero.
     */
    private fun updateConfirmButtonText() {
        val count = selectedMap.values.count { it != null }
        btnConfirm.text = if (count > 0) Util.d("") + count + "" else Util.d("")
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupDragListener() {
        // Takes over the gesture once the user drags down while the list is scrolled to the top
        val interceptListener = View.OnTouchListener { _, event ->
            when (event.action) {
                // Records the start of every gesture and cancels any running show or close
                // animation. Returning false leaves the touch with the children, so taps and list
                // scrolling still work.
                MotionEvent.ACTION_DOWN -> {
                    showAnimator?.cancel()
                    closeAnimator?.cancel()
                    downY = event.rawY
                    initialTranslationY = dialogContainer.translationY
                    isDragging = false
                    false
                }

                MotionEvent.ACTION_MOVE -> {
                    // A drag starts only when the finger has moved down and the list cannot scroll
                    // further up. Once it starts, every later move in the gesture is claimed too,
                    // so list scrolling and sheet dragging never mix within one gesture.
                    if (event.rawY - downY > 0 && !recyclerTags.canScrollVertically(-1) && !isDragging) {
                        isDragging = true
                        true
                    } else if (isDragging) {
                        true
                    } else {
                        false
                    }
                }

                else -> false
            }
        }
        rootContainer.setInterceptListener(interceptListener)

        rootContainer.setOnTouchListener { v, event ->
            when (event.action) {
                // Claiming the down event keeps this listener receiving the gesture's moves and
                // the release.
                MotionEvent.ACTION_DOWN -> true
                MotionEvent.ACTION_MOVE -> {
                    if (isDragging) {
                        // Follows the finger from where the sheet was on ACTION_DOWN. The value is
                        // clamped at 0, so the sheet can't be pulled above its resting place, and
                        // the overlay fades in step.
                        val newTranslationY = max(0f, event.rawY - downY + initialTranslationY)
                        dialogContainer.translationY = newTranslationY
                        updateBgOverlayAlpha(newTranslationY)
                    }
                    true
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    if (isDragging) {
                        // For example, with a 1000px sheet dragged 200px down, only 800px is
                        // visible, which is under 850, so the sheet closes. At 100px it bounces
                        // back, and at exactly 0 the release is treated as a click.
                        val currentTranslationY = dialogContainer.translationY
                        val dialogHeight = dialogContainer.height.toFloat()
                        // Dismiss when less than 85% of the dialog is still visible
                        if (dialogHeight - currentTranslationY < dialogHeight * 0.85f) {
                            playCloseAnimation()
                            Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                                Util.d(""),
                                Util.d(""),
                                PageUtils.findPageId(parentFragment),
                                Util.d(""),
                                Util.d("")
                            )
                        } else if (currentTranslationY > 0) {
                            playBounceBackAnimation()
                        } else {
                            v.performClick()
                        }
                    }
                    isDragging = false
                    true
                }

                else -> false
            }
        }
    }

    private fun playBounceBackAnimation() {
        // Slides the sheet back to 0 over 250ms while the overlay is updated. setListener(null)
        // clears any listener left on this view's animator by an earlier animation.
        dialogContainer.animate().translationY(0f).setDuration(250L).setInterpolator(
            DecelerateInterpolator()
        ).setUpdateListener { updateBgOverlayAlpha(dialogContainer.translationY) }.setListener(null).start()
    }

    private fun dpToPx(dp: Int): Int = DisplayUtil.dip2px(requireContext(), dp.toFloat())

    private fun playShowAnimation() {
        // INVISIBLE still lays the content out, so the posted block can read its height without
        // the content having been shown at rest.
        contentContainer.visibility = View.INVISIBLE
        bgOverlay.alpha = 0f
        // Places the content exactly one content height below its resting spot and slides it up
        // over 250ms. The overlay alpha follows the position, and the end listener sets it to the
        // value for offset 0, which is the full overlay.
        contentContainer.post {
            val dialogHeight = contentContainer.height.toFloat()
            contentContainer.translationY = dialogHeight
            contentContainer.visibility = View.VISIBLE

            showAnimator = contentContainer.animate().translationY(0f).setDuration(250L)
                .setInterpolator(DecelerateInterpolator())
                .setUpdateListener { updateBgOverlayAlpha(contentContainer.translationY) }
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        updateBgOverlayAlpha(0f)
                    }
                })
            showAnimator?.start()
        }
    }

    /**
     * Maps the sheet's offset to the overlay alpha: (1 - offset / height), clamped to 0..1, times
     * MAX_BG_ALPHA. For example, 250px down on a 1000px sheet gives 0.75 * 0.5 = 0.375. While the
     * sheet has no height yet, the overlay is left unchanged.
     */
    private fun updateBgOverlayAlpha(dialogTranslationY: Float) {
        val dialogHeight = dialogContainer.height.toFloat()
        if (dialogHeight <= 0) return
        val progress =
            (1f - dialogTranslationY / dialogHeight).coerceIn(0f, 1f)
        bgOverlay.alpha = progress * MAX_BG_ALPHA
    }

    private fun playCloseAnimation(onEnd: (() -> Unit)? = null) {
        // Because of this guard, repeated close triggers from the button, the top gap, a cancel or
        // a drag start only one slide-out at a time.
        if (isAnimating) {
            return
        }
        isAnimating = true

        showAnimator?.cancel()

        // The slide starts from the content's current offset and alpha, not from 0.
        val dialogHeight = contentContainer.height.toFloat()
        val currentTranslationY = contentContainer.translationY
        val startBgAlpha = bgOverlay.alpha

        val animator = contentContainer.animate().translationY(dialogHeight).setDuration(250L)
            .setInterpolator(
                AccelerateInterpolator()
            ).setUpdateListener { animation ->
                val fraction = animation.animatedFraction
                // Interpolates by hand from the captured offset to the full height, and fades the
                // overlay from its captured alpha to 0 on the same fraction, so the slide and the
                // fade finish together.
                contentContainer.translationY =
                    currentTranslationY + (dialogHeight - currentTranslationY) * fraction
                bgOverlay.alpha = startBgAlpha * (1f - fraction)
            }.setListener(object : AnimatorListenerAdapter() {
                // Resets the animation state, hides the whole root, then dismisses.
                // dismissAllowingStateLoss does not throw if the fragment state has already been
                // saved.
                override fun onAnimationEnd(animation: Animator) {
                    closeAnimator = null
                    isAnimating = false
                    onEnd?.invoke()
                    rootView.visibility = View.INVISIBLE
                    dismissAllowingStateLoss()
                }
            })
        closeAnimator = animator
        animator.start()
    }

    companion object {
        const val TAG = ""
        private const val ARG_TAG_TREE_NODES = ""
        private const val ARG_SELECTED_TAGS = ""
        private const val VIEW_TYPE_TITLE = 0
        private const val VIEW_TYPE_TAG_ROW = 1
        private const val MAX_BG_ALPHA = 0.5f

        @JvmStatic
        fun showWithFilter(fragment: Fragment?, tagRecommends: List<ColumnContentTagTreeNode>?, selectedTagIds: List<String>?) {
            // Does nothing when there is no fragment, when nothing survives filtering, when a
            // dialog with this tag is already added to the child fragment manager, or when another
            // instance's view is alive.
            val parent = fragment ?: return
            // Keep only the children shown in the selector and drop groups left empty
            val filtered = tagRecommends?.map { parentNode ->
                val children = parentNode.children?.filter { it.tag?.showInSelector == true }
                // Copies each group with only the children whose tag has showInSelector set to
                // true. Groups left with no children become null and are dropped, and the rest are
                // wrapped in ArrayLists before serialisation.
                if (children.isNullOrEmpty()) null else parentNode.copy(children = ArrayList(children))
            }?.filterNotNull()?.let { ArrayList(it) }
            if (filtered.isNullOrEmpty()) {
                return
            }
            val manager = parent.childFragmentManager
            val tag = Util.d("")
            if (manager.findFragmentByTag(tag)?.isAdded == true || isShowingFlag) {
                return
            }
            ComicFilterDialog().apply {
                arguments = Bundle().apply {
                    // The tree goes in as JSON and the pre-selected ids as a string list.
                    // tagTreeNodes and preSelectedTagIds read them back lazily.
                    putString(Util.d(""), Gson().toJson(filtered))
                    putStringArrayList(Util.d(""), ArrayList(selectedTagIds ?: emptyList()))
                }
            }.show(parent.childFragmentManager, tag)
        }

        /**
         * Shared by all instances. onViewCreated and onDestroyView write it, and showWithFilter
         * reads it.
         */
        @Volatile
        private var isShowingFlag = false
    }
}
