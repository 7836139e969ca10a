/*
 * Lays out search keywords as wrapping chips with divider gaps and limits how many lines they
 * fill. In collapsed mode, init adds chips one by one inside a posted runnable, measuring after
 * each one at the view's real width to count flex lines; the chip that would open a line past
 * mLineToExpand is hidden and a "more" image is added in its place. Tapping that image switches to
 * show-all mode, which redraws the stored list up to mMaxLine lines. Tapping a chip passes its
 * text to the listener.
 */
package com.netease.gl.compfeed.search.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.CollectionUtil;

import java.util.List;

public class SearchExpandLayout extends FlexboxLayout {

    public interface OnItemClickListener {
        void onClick(String keyword);
    }

    private OnItemClickListener mListener;

    /**
     * Line limit in show-all mode; defaults to Integer.MAX_VALUE, so with no attribute set every
     * keyword fits.
     */
    private int mMaxLine;

    /**
     * Number of lines shown while collapsed; defaults to 2.
     */
    private int mLineToExpand;

    private View mMoreView;

    /**
     * Set only by the collapsed path of init; the "more" click redraws from this list.
     */
    private List<String> mDataList;

    /**
     * A color resource id, resolved to a color when each chip is created.
     */
    private int mColor;

    /**
     * Starts from the sel_no_expand attribute; once true, init draws through showAll and never
     * adds the "more" image.
     */
    private boolean mHasShowAll = false;

    private Context mContext;

    public SearchExpandLayout(Context context) {
        this(context,null);
    }

    public SearchExpandLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchExpandLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init(attrs);
    }

    private TextView getItemView(String keyword) {
        TextView textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_search_sub, this, false);
        textView.setText(keyword);
        textView.setTextColor(ContextCompat.getColor(mContext,mColor));
        textView.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onClick(keyword);
            }
        });
        return textView;
    }

    private void init(AttributeSet attrs) {
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.SearchExpandLayout);
        mMaxLine = typedArray.getInt(R.styleable.SearchExpandLayout_sel_max_line,Integer.MAX_VALUE);
        mLineToExpand = typedArray.getInt(R.styleable.SearchExpandLayout_sel_line_to_expand,2);
        mColor = typedArray.getResourceId(R.styleable.SearchExpandLayout_sel_text_color,R.color.textColorSecondary);
        // When the layout starts in show-all mode, mMoreView stays null, which is fine because
        // only the collapsed path adds it.
        mHasShowAll = typedArray.getBoolean(R.styleable.SearchExpandLayout_sel_no_expand,mHasShowAll);
        typedArray.recycle();

        //设置分割线
        setDividerDrawable(ContextCompat.getDrawable(mContext, R.drawable.sh_search_divider));
        setShowDivider(FlexboxLayout.SHOW_DIVIDER_MIDDLE);
        //换行
        setFlexWrap(FlexWrap.WRAP);

        if(!mHasShowAll){
            mMoreView = new ImageView(mContext);
            mMoreView.setBackgroundResource(R.drawable.ic_search_history_more);

            // The image hides itself and redraws every keyword under the larger mMaxLine limit.
            mMoreView.setOnClickListener(v -> {
                //展示全部
                mHasShowAll = true;
                mMoreView.setVisibility(GONE);
                showAll(mDataList);
            });
        }
    }

    private void showAll(List<String> data){
        if(CollectionUtil.isEmpty(data)){
            return;
        }
        // Posting runs the loop after layout, so getWidth() returns the real width used in each
        // measure pass.
        post(() -> {
            removeAllViews();
            for(int i=0;i<data.size();i++){
                String keyword = data.get(i);
                View itemView = getItemView(keyword);
                addView(itemView);
                // Measuring at the exact width with unspecified height after each addition makes
                // getFlexLines() report how many lines the chips added so far occupy.
                measure(
                        MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                );
                // The first chip that opens a line past the limit is hidden and the loop stops, so
                // no later chip is added.
                if(getFlexLines().size() > mMaxLine){
                    itemView.setVisibility(GONE);
                    break;
                }
            }
        });
    }

    public void init(List<String> data) {
        if (CollectionUtil.isEmpty(data)) {
            // Clearing is posted too, so it stays in order after any redraw posted earlier.
            post(() -> removeAllViews());
            return;
        }
        if(mHasShowAll){
            showAll(data);
            return;
        }
        post(() -> {
            mDataList = data;
            removeAllViews();
            for(int i=0;i<data.size();i++){
                String keyword = data.get(i);
                View itemView = getItemView(keyword);
                addView(itemView);
                measure(
                        MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                );
                // Example with mLineToExpand 2: if the seventh chip opens a third line, that chip
                // is hidden and the "more" image is appended after it.
                if (getFlexLines().size() > mLineToExpand) {
                    itemView.setVisibility(GONE);
                    addView(mMoreView, new LayoutParams(DisplayUtil.dip2px(mContext,45), DisplayUtil.dip2px(mContext,30)));
                    measure(
                            MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                    );
                    // If the image itself still spills onto a third line, the chip before it (the
                    // sixth, at child index i - 1 because children match list positions) is hidden
                    // as well, so the image moves up. With i equal to 0 there is no earlier chip
                    // to hide.
                    if (getFlexLines().size() > mLineToExpand && i>=1) {
                        getChildAt(i - 1).setVisibility(GONE);
                    }
                    break;
                }
            }
        });

    }

    public void setListener(OnItemClickListener listener) {
        mListener = listener;
    }
}
