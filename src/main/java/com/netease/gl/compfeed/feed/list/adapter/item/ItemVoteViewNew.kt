/*
 * Builds a compact vote card for feed lists by overriding the base vote view's factory methods to
 * make its title, creator, participant-count and option views, while leaving out the action layout
 * and the card background. Each option row is a VoteItemSearch that uses relative layout rules to
 * place a voted icon, the option text and a join count on top of a full-size VoteViewSearch. The
 * VoteViewSearch's layered background shows the option's vote share. Rows are first filled by the
 * add* methods, each of which attaches its view only once, and afterClick then refreshes
 * visibility, colors, margins and progress from feedVoteInfo. Most methods first consult the
 * class's static changeQuickRedirect, and when PatchProxy reports the call as supported, the
 * proxy's result is used in place of the method body.
 */
package com.netease.gl.compfeed.feed.list.adapter.item

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.R
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.SkinUtils
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.model.FeedVoteInfo
import com.netease.xcrash.Util
import java.text.DecimalFormat

class ItemVoteViewNew : ItemVoteView {

    companion object {
        /**
         * Shared by every instance and checked at the top of the methods below; while it is null,
         * the Kotlin bodies always run.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    constructor(context: Context) :
            super(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) :
            super(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr)

    /**
     * Holds the background chosen by setRepostStyle when it runs before the participant-count view
     * exists, so createInvolveCountView can apply it later; null means the white rounded default
     * is used.
     */
    var bgJoinPeopleAndLessDay: Drawable? = null

    /**
     * Left empty, so this variant never builds an action layout for the feed entity or listener it
     * receives.
     */
    override fun addActionLayout(feedEntity: FeedEntity?, glFragment: GLFragment?, context: Context?, actionListener: ItemActionView.ActionListener?) {
    }

    /**
     * Returning null gives the card no background of its own; option rows use their own background
     * from getBackgroundRes.
     */
    override fun createBackground(): Drawable? = null

    /**
     * Besides returning the link-colored creator label, this also sets the inherited creatTip to a
     * second 12sp view in the main text color, so both views are ready after one call.
     */
    override fun createCreatorView(context: Context?): TextView {
        if (changeQuickRedirect != null) {
            val patchResult = PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 41965, arrayOf<Class<*>>(Context::class.java), TextView::class.java)
            if (patchResult.isSupported) {
                return patchResult.result as TextView
            }
        }
        return TextView(context).apply {
            textSize = 12f
            setTextColor(this@ItemVoteViewNew.resources.getColor(R.color.new_link))
            creatTip = TextView(context).apply {
                textSize = 12f
                setTextColor(this@ItemVoteViewNew.resources.getColor(R.color.new_text_main))
            }
        }
    }

    /**
     * Pads the count label by 6dp horizontally and 2dp vertically so its rounded background shows
     * around the text.
     */
    override fun createInvolveCountView(context: Context?): TextView {
        if (changeQuickRedirect != null) {
            val patchResult = PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 41964, arrayOf<Class<*>>(Context::class.java), TextView::class.java)
            if (patchResult.isSupported) {
                return patchResult.result as TextView
            }
        }
        return TextView(context).apply {
            textSize = 12f
            val vPadding = DisplayUtil.dip2px(context, 2f)
            val hPadding = DisplayUtil.dip2px(context, 6f)
            setPadding(hPadding, vPadding, hPadding, vPadding)
            setTextColor(this@ItemVoteViewNew.resources.getColor(R.color.new_text_main))
            // If setRepostStyle ran before this view was created, its stored drawable wins here;
            // otherwise the white rounded drawable is used.
            background = bgJoinPeopleAndLessDay ?: this@ItemVoteViewNew.resources.getDrawable(R.drawable.bg_round_white_4)
        }
    }

    override fun createTitleView(context: Context?): TextView {
        if (changeQuickRedirect != null) {
            val patchResult = PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 41962, arrayOf<Class<*>>(Context::class.java), TextView::class.java)
            if (patchResult.isSupported) {
                return patchResult.result as TextView
            }
        }
        // includeFontPadding is turned off so the 14sp title lines up tightly with the rows below
        // it.
        return TextView(context).apply {
            textSize = 14f
            setTextColor(this@ItemVoteViewNew.resources.getColor(R.color.search_feed_vote_title))
            includeFontPadding = false
        }
    }

    override fun createViewItem(context: Context?): VoteItem {
        if (changeQuickRedirect != null) {
            val patchResult = PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 41963, arrayOf<Class<*>>(Context::class.java), VoteItem::class.java)
            if (patchResult.isSupported) {
                return patchResult.result as VoteItem
            }
        }
        // Every option row is a VoteItemSearch, built with this view's isRepost flag and
        // onVoteAction callback so row clicks reach the same vote handler.
        return VoteItemSearch(context, isRepost, onVoteAction)
    }

    /**
     * Matches the color that createCreatorView sets directly on the creator label.
     */
    override fun getCreatorTextColorRes() = R.color.new_link

    override fun hideActionLayout() {
    }

    /**
     * Switches the participant-count background to the light gray rounded drawable, which works
     * whether or not the count view has been created yet.
     */
    fun setRepostStyle() {
        if (changeQuickRedirect != null) {
            val patchResult = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 41961, emptyArray<Class<*>>(), Void.TYPE)
            if (patchResult.isSupported) {
                return
            }
        }
        // Before the view exists, keep the drawable for createInvolveCountView.
        if (joinPeopleAndLessDay == null) {
            bgJoinPeopleAndLessDay = resources.getDrawable(R.drawable.bg_round_f8f8f8_4)
        } else {
            joinPeopleAndLessDay?.background = resources.getDrawable(R.drawable.bg_round_f8f8f8_4)
        }
    }

    /**
     * Option row that stacks the voted icon, the option text and the count over its
     * VoteViewSearch, and recalculates them all in afterClick after a vote.
     */
    class VoteItemSearch(context: Context?, isRepost: Boolean, onVoteAction: ClickToVote) : VoteItem(context, isRepost, onVoteAction) {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        /**
         * The rounded white background is used whatever isRepost is.
         */
        @DrawableRes
        override fun getBackgroundRes(isRepost: Boolean) = R.drawable.sh_round_white_16

        override fun initView(context: Context?) {
            if (changeQuickRedirect != null) {
                val patchResult = PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 41966, arrayOf<Class<*>>(Context::class.java), Void.TYPE)
                if (patchResult.isSupported) {
                    return
                }
            }
            super.initView(context)
            DisplayUtil.dip2px(context, 12f)
        }

        /**
         * Adds only the redirect check; all binding is done by the base class, which is expected
         * to call the add* methods below.
         */
        override fun bindData(feedVoteInfo: FeedVoteInfo?, index: Int) {
            if (changeQuickRedirect != null) {
                val patchResult = PatchProxy.proxy(arrayOf<Any?>(feedVoteInfo, index), this, changeQuickRedirect, false, 41969, arrayOf<Class<*>>(FeedVoteInfo::class.java, Integer.TYPE), Void.TYPE)
                if (patchResult.isSupported) {
                    return
                }
            }
            super.bindData(feedVoteInfo, index)
        }


        /**
         * Both branches without a supported redirect build the same 14sp option-text view, so the
         * redirect can only swap in a different view.
         */
        override fun createTitleView() = if (changeQuickRedirect != null) {
            val patchResult = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 41968, emptyArray<Class<*>>(), TextView::class.java)
            if (patchResult.isSupported) {
                patchResult.result as TextView
            } else {
                TextView(context).apply {
                    textSize = 14f
                    setTextColor(this@VoteItemSearch.resources.getColor(R.color.se_search_feed_vote_option_text))
                    includeFontPadding = false
                }
            }
        } else {
            TextView(context).apply {
                textSize = 14f
                setTextColor(this@VoteItemSearch.resources.getColor(R.color.se_search_feed_vote_option_text))
                includeFontPadding = false
            }
        }

        override fun createNumberView() = if (changeQuickRedirect != null) {
            val patchResult = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 41970, emptyArray<Class<*>>(), TextView::class.java)
            if (patchResult.isSupported) {
                patchResult.result as TextView
            } else {
                TextView(context).apply {
                    textSize = 12f
                    setTextColor(SkinUtils.getColor(context, R.color.new_text_main))
                    includeFontPadding = false
                    isSingleLine = true
                }
            }
        } else {
            TextView(context).apply {
                textSize = 12f
                setTextColor(SkinUtils.getColor(context, R.color.new_text_main))
                includeFontPadding = false
                isSingleLine = true
            }
        }

        /**
         * The parent check makes this run once per attached icon; later state changes reach the
         * icon only through afterClick.
         */
        override fun addYes(isVoteSelf: Boolean) {
            if (changeQuickRedirect != null) {
                val patchResult = PatchProxy.proxy(arrayOf<Any>(isVoteSelf), this, changeQuickRedirect, false, 41971, arrayOf<Class<*>>(java.lang.Boolean.TYPE), Void.TYPE)
                if (patchResult.isSupported) {
                    return
                }
            }
            if (yes.parent != null) {
                return
            }
            yes.background = SkinUtils.getDrawable(context, R.drawable.ic_search_feed_search_voted)
            // The check mark shows only when the current user voted and this row's index is the
            // chosen option, for example a user who voted and whose choice matches index 2 sees it
            // only on row 2.
            yes.visibility = if (isVoteSelf && matchVoteIndex(index, feedVoteInfo)) View.VISIBLE else View.GONE
            // The 18dp square icon sits 15dp from the start edge and is centered vertically, and
            // the title anchors to it with END_OF.
            val lp = LayoutParams(DisplayUtil.dip2px(context, 18f), DisplayUtil.dip2px(context, 18f))
            lp.marginStart = DisplayUtil.dip2px(context, 15f)
            lp.addRule(CENTER_VERTICAL)
            lp.addRule(ALIGN_PARENT_START)
            addView(yes, lp)
        }

        override fun addTitle(item: FeedVoteInfo.FeedVoteOption?, isVoteSelf: Boolean) {
            if (changeQuickRedirect != null) {
                val patchResult = PatchProxy.proxy(arrayOf<Any?>(item, isVoteSelf), this, changeQuickRedirect, false, 41972, arrayOf<Class<*>>(FeedVoteInfo.FeedVoteOption::class.java, java.lang.Boolean.TYPE), Void.TYPE)
                if (patchResult.isSupported) {
                    return
                }
            }
            // Like addYes, this runs once; text and color changes after attachment come from
            // afterClick.
            if (title.parent != null) {
                return
            }
            title.text = item?.description ?: ""
            updateTitleTextColor(isVoteSelf)

            val lp = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            // The 60dp end margin keeps long option text clear of the count, which is pinned to
            // the end edge.
            lp.marginEnd = DisplayUtil.dip2px(context, 60f)
            // Leaves a 5dp gap after the icon when this row matches the voted index, and 12dp
            // otherwise; afterClick recomputes the same gap from the icon's actual visibility.
            lp.marginStart = DisplayUtil.dip2px(context, if (matchVoteIndex(index, feedVoteInfo)) 5f else 12f)
            lp.addRule(CENTER_VERTICAL)
            lp.addRule(END_OF, yes.id)
            addView(title, lp)
        }

        override fun addNumber(item: FeedVoteInfo.FeedVoteOption?, isVoteSelf: Boolean) {
            if (changeQuickRedirect != null) {
                val patchResult = PatchProxy.proxy(arrayOf<Any?>(item, isVoteSelf), this, changeQuickRedirect, false, 41973, arrayOf<Class<*>>(FeedVoteInfo.FeedVoteOption::class.java, java.lang.Boolean.TYPE), Void.TYPE)
                if (patchResult.isSupported) {
                    return
                }
            }
            if (number.parent != null) {
                return
            }
            // A null option counts as 0 votes, so the label still renders through setNumberText.
            val voteCount = item?.voteCount ?: 0

            setNumberText(voteCount)
            number.apply {
                textSize = 12f
                setTextColor(this@VoteItemSearch.resources.getColor(R.color.new_text_main))
                // Counts are hidden until the user has voted or the vote has finished, so someone
                // who has not voted cannot see the results.
                visibility = if (isVoteSelf || hadFinish(feedVoteInfo)) View.VISIBLE else View.GONE
                val lp = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                lp.marginEnd = DisplayUtil.dip2px(context, 12f)
                lp.addRule(CENTER_VERTICAL)
                lp.addRule(ALIGN_PARENT_END)
                addView(number, lp)
            }
        }

        /**
         * Sizes the progress view to fill the whole row behind its other children. item must be
         * non-null, because the !! throws otherwise.
         */
        override fun addVoteView(item: FeedVoteInfo.FeedVoteCard?, all: Int) {
            if (changeQuickRedirect != null) {
                val patchResult = PatchProxy.proxy(arrayOf<Any?>(item, all), this, changeQuickRedirect, false, 41974, arrayOf<Class<*>>(FeedVoteInfo.FeedVoteCard::class.java, Integer.TYPE), Void.TYPE)
                if (patchResult.isSupported) {
                    return
                }
            }
            val allVoteCount = feedVoteInfo.getVoteAllCount()
            val voteCount = feedVoteInfo.getVoteCount(all + 1)
            // Passes false as the last argument, while afterClick passes true for the same call
            // after a click.
            voteView.setProgress(item!!.voteId, allVoteCount, voteCount, index, false)

            val lpItem = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            addView(voteView, lpItem)
        }

        /**
         * Recalculates the whole row from feedVoteInfo after a click. The index parameter is only
         * forwarded to the redirect, and the body reads this.index for the row's own position.
         */
        override fun afterClick(voteId: String?, index: Int) {
            if (changeQuickRedirect != null) {
                val patchResult = PatchProxy.proxy(arrayOf<Any?>(voteId, index), this, changeQuickRedirect, false, 41977, arrayOf<Class<*>>(String::class.java, Integer.TYPE), Void.TYPE)
                if (patchResult.isSupported) {
                    return
                }
            }
            val isVoteSelf = hadVoted(feedVoteInfo)
            val allVoteCount = feedVoteInfo.getVoteAllCount()
            val oneVoteCount = feedVoteInfo.getVoteCount(this.index)

            // Selection, icon and count follow the same rules as addYes and addNumber, so a
            // refreshed row matches a freshly built one.
            setSelected(isVoteSelf && matchVoteIndex(this.index, feedVoteInfo))
            yes.visibility = if (isVoteSelf && matchVoteIndex(this.index, feedVoteInfo)) View.VISIBLE else View.GONE
            number.visibility = if (isVoteSelf || hadFinish(feedVoteInfo)) View.VISIBLE else View.GONE
            setNumberText(oneVoteCount)

            updateTitleTextColor(isVoteSelf)

            // The margin is taken from the icon's visibility rather than the match check, and
            // reassigning layoutParams asks the parent to lay the title out again with the new 5dp
            // or 12dp gap.
            val titleLp = title.layoutParams as ViewGroup.MarginLayoutParams
            titleLp.marginStart = DisplayUtil.dip2px(context, if (yes.visibility == View.VISIBLE) 5f else 12f)
            title.layoutParams = titleLp

            voteView.setProgress(voteId, allVoteCount, oneVoteCount, this.index, true)
        }

        /**
         * A user who has voted sees option text in the main text color, and everyone else sees it
         * in the search option color.
         */
        private fun updateTitleTextColor(isVoteSelf: Boolean) {
            if (changeQuickRedirect != null) {
                val patchResult = PatchProxy.proxy(arrayOf<Any>(isVoteSelf), this, changeQuickRedirect, false, 41975, arrayOf<Class<*>>(java.lang.Boolean.TYPE), Void.TYPE)
                if (patchResult.isSupported) {
                    return
                }
            }
            val color = if (isVoteSelf) resources.getColor(R.color.new_text_main) else resources.getColor(R.color.search_feed_vote_option_selected)
            title.setTextColor(color)
        }

        /**
         * Formats the vote count into the feed_vote_item_join string resource, and counts above
         * 10000 are first shown in units of ten thousand.
         */
        private fun setNumberText(count: Int) {
            if (changeQuickRedirect != null) {
                val patchResult = PatchProxy.proxy(arrayOf<Any>(count), this, changeQuickRedirect, false, 41976, arrayOf<Class<*>>(Integer.TYPE), Void.TYPE)
                if (patchResult.isSupported) {
                    return
                }
            }
            var numberStr = count.toString()
            // The boundary is strict, so a count of exactly 10000 prints as "10000", while 25000
            // becomes 2.5 before the DecimalFormat pattern is applied.
            if (count > 10000) {
                numberStr = "${DecimalFormat(Util.d("")).format(count * 1.0f / 10000)}"
            }
            number.text = String.format(context.getString(R.string.feed_vote_item_join), numberStr)
        }

        /**
         * Each row gets a VoteViewSearch unless a supported redirect returns a different VoteView.
         */
        override fun createVoteView(context: Context?) =
            if (changeQuickRedirect != null) {
                val patchResult = PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 41967, arrayOf<Class<*>>(Context::class.java), VoteView::class.java)
                if (patchResult.isSupported) {
                    patchResult.result as VoteView
                } else {
                    VoteViewSearch(context)
                }
            } else {
                VoteViewSearch(context)
            }
    }

    /**
     * Progress bar that draws nothing itself and instead shows the share by setting the level of
     * the ClipDrawable layer inside its background.
     */
    class VoteViewSearch(context: Context?) : VoteView(context) {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        private val minBarWidth = DisplayUtil.dip2px(context, 32f).toInt()
        private var bgDrawable: GradientDrawable? = null
        /**
         * Set only by initView, so setProgress must not run before initView has found a
         * ClipDrawable layer, or reading it throws.
         */
        private lateinit var progressDrawable: ClipDrawable
        private var voteId: String = ""
        private var index: Int = -1

        override fun initView(context: Context?) {
            if (changeQuickRedirect != null) {
                val patchResult = PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 41978, arrayOf<Class<*>>(Context::class.java), Void.TYPE)
                if (patchResult.isSupported) {
                    return
                }
            }
            super.initView(context)
            // sh_progress_vote must be a LayerDrawable, because the cast throws otherwise. Its
            // ClipDrawable layer becomes the fill, and its GradientDrawable layer becomes
            // bgDrawable.
            background = resources.getDrawable(R.drawable.sh_progress_vote).apply {
                this as LayerDrawable
                for (index in 0 until numberOfLayers) {
                    val layer = this.getDrawable(index)
                    when (layer) {
                        is ClipDrawable -> {
                            progressDrawable = layer
                        }
                        is GradientDrawable -> {
                            bgDrawable = layer
                        }
                    }
                }
            }
        }

        /**
         * Allows the bar to go down to zero, so an option with no votes shows no fill.
         */
        override fun getMinProgress() = 0f

        override fun setProgress(progress: Float) {
            if (changeQuickRedirect != null) {
                val patchResult = PatchProxy.proxy(arrayOf<Any>(progress), this, changeQuickRedirect, false, 41979, arrayOf<Class<*>>(java.lang.Float.TYPE), Void.TYPE)
                if (patchResult.isSupported) {
                    return
                }
            }
            // Before the user has voted, the stored progress is forced to 0, so results stay
            // hidden even if a share is passed in.
            this.progress = if (hadVoted(feedVoteInfo)) {
                progress
            } else {
                0f
            }
            // Converts the progress width into the ClipDrawable's 0 to 10000 level scale. For
            // example, a progress of 150 on a 300px-wide view gives 150 × 10000 / 300 = 5000,
            // which shows half the fill.
            val level = (this.progress * 10000 / width).toInt()
            // The level is written only when it changes, so repeated calls with the same progress
            // skip the drawable update.
            if (progressDrawable.level != level) {
                progressDrawable.level = level
            }
        }

        /**
         * Left empty apart from the redirect check, so none of the base class's drawing happens
         * here.
         */
        override fun onDraw(canvas: Canvas) {
            if (changeQuickRedirect != null) {
                val patchResult = PatchProxy.proxy(arrayOf<Any>(canvas), this, changeQuickRedirect, false, 41980, arrayOf<Class<*>>(Canvas::class.java), Void.TYPE)
                if (patchResult.isSupported) {
                    return
                }
            }
            // The progress is shown by the layered background drawable's level.
        }
    }
}
