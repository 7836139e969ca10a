/*
 * Search-list variant of an advertising item that supplies the views, layout params and sizes for
 * a compact row: a 40 by 40 dp picture at the start, single-line title and content text beside it,
 * and a 60 by 26 dp follow button or action view pinned to the right edge. Each hook builds a new
 * object from the given context, with dp and sp values converted through DisplayUtil and colours
 * taken from SkinUtils. Only createContentLayoutLp reads inherited state, anchoring the text block
 * to picView's id.
 */
package com.netease.gl.compfeed.feed.list.adapter.item

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Pair
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.netease.gl.compfeed.R
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.SkinUtils

class ItemAdvertisingViewSearch @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ItemAdvertisingView(context, attrs, defStyleAttr) {

    override fun createContentView(context: Context): TextView {
        val contentView = TextView(context)
        // Single line with an end ellipsis keeps long content to one row; includeFontPadding off
        // trims extra vertical space around the small 10sp text.
        contentView.setSingleLine()
        contentView.ellipsize = TextUtils.TruncateAt.END
        contentView.includeFontPadding = false
        contentView.setTextColor(SkinUtils.getColor(context, R.color.new_text_secondary));
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
        return contentView;
    }

    override fun createContentLp(context: Context): LinearLayout.LayoutParams {
        val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        // The 2 dp top margin separates the content from the title above it.
        lp.topMargin = DisplayUtil.dip2px(context, 2f)
        // Weight 1, matching the title's weight, makes the two lines split the parent's free space
        // equally along its orientation.
        lp.weight = 1f
        return lp
    }

    override fun createTitleView(context: Context): TextView {
        val titleView = TextView(context)
        titleView.setSingleLine()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.includeFontPadding = false
        titleView.setTextColor(SkinUtils.getColor(context, R.color.new_text_main));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        return titleView;
    }

    override fun createTitleLp(context: Context): LinearLayout.LayoutParams {
        val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        lp.weight = 1f
        return lp
    }

    override fun createPicViewLp(context: Context): RelativeLayout.LayoutParams {
        val viewWidth = DisplayUtil.dip2px(context, 40F)
        val leftRightMargin = DisplayUtil.dip2px(context, 8F)
        val topMargin = DisplayUtil.dip2px(context, 6F)
        val lp = RelativeLayout.LayoutParams(viewWidth, viewWidth)
        // Start is 8 dp and end is 0, and setMargins then sets left and right to those same
        // values, so the margins agree in both layout directions; top and bottom are 6 dp.
        lp.setMarginStart(leftRightMargin)
        lp.setMarginEnd(0)
        lp.setMargins(leftRightMargin, topMargin, 0, topMargin)
        lp.addRule(RelativeLayout.CENTER_VERTICAL)
        lp.addRule(RelativeLayout.ALIGN_PARENT_START)
        return lp
    }

    override fun createFollowBtnLp(context: Context): RelativeLayout.LayoutParams {
        // Same size and right-edge placement as the action view's params, so either control fills
        // one shared slot.
        val lp = RelativeLayout.LayoutParams(DisplayUtil.dip2px(context, 60F), DisplayUtil.dip2px(context, 26F))
        lp.addRule(RelativeLayout.CENTER_VERTICAL)
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        return lp
    }

    override fun createActionViewLp(context: Context): RelativeLayout.LayoutParams {
        val lp = RelativeLayout.LayoutParams(DisplayUtil.dip2px(context, 60F), DisplayUtil.dip2px(context, 26F))
        lp.addRule(RelativeLayout.CENTER_VERTICAL)
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        return lp
    }

    override fun createContentLayoutLp(context: Context): RelativeLayout.LayoutParams {
        val lp = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        lp.addRule(RelativeLayout.CENTER_VERTICAL)
        // picView must already carry its id when this runs, or END_OF has nothing to anchor to.
        lp.addRule(RelativeLayout.END_OF, picView.id)
        // The 77 dp end margin keeps the text clear of the right-edge control even at its widest,
        // 73 dp, leaving 4 dp to spare.
        lp.marginEnd = DisplayUtil.dip2px(context, 77F)
        lp.marginStart = DisplayUtil.dip2px(context, 8F)
        return lp
    }

    override fun getPicWH(linkType: String): Pair<Int, Int> {
        // Both branches return 40 by 40 dp, so linkType never changes the picture size.
        return if(TextUtils.equals(linkType, com.netease.xcrash.Util.d(""))){
            Pair(DisplayUtil.dip2px(context, 40F), DisplayUtil.dip2px(context, 40F))
        }else {
            Pair(DisplayUtil.dip2px(context, 40F), DisplayUtil.dip2px(context, 40F))
        }
    }

    override fun getActionViewWH(linkType: String): Pair<Int, Int> {
        // A matching linkType widens the action view to 73 by 26 dp; every other value, null
        // included, gets 60 by 26 dp.
        return if(TextUtils.equals(linkType, com.netease.xcrash.Util.d(""))){
            Pair(DisplayUtil.dip2px(context, 73F), DisplayUtil.dip2px(context, 26F))
        }else {
            Pair(DisplayUtil.dip2px(context, 60F), DisplayUtil.dip2px(context, 26F))
        }
    }
}
