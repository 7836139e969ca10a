/*
 * Builds a wrapping set of tappable search tag chips from a list of entities, capped at ten flex
 * lines. initData inflates one TextView per non-null entity and styles it by the entity's hot/new
 * and highlight flags before adding it. After each add the layout is re-measured so the flex line
 * count is current. The chip that would open an eleventh line is hidden and the rest of the list
 * is dropped. Clicks are forwarded to the listener held in mOnItemClickListener.
 */
package com.netease.gl.compfeed.search.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.app.BaseApplication;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.servicesearch.proto.model.SearchByTagEntity;

import java.util.List;

public class SearchHotLayout extends FlexboxLayout {
    private final static int MAX_COUNT_LINE = 3;
    private final static int MAX_LINE = 10;
    private final static int ITEM_MARGIN = DisplayUtil.dip2px(AppProfile.getContext(), 10.0F);

    private Context mContext;

    public SearchHotLayout(Context context) {
        this(context, null);
    }

    public SearchHotLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchHotLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init();
    }

    /**
     * Middle dividers give the spacing between chips, and WRAP lets chips flow onto new lines
     * instead of overflowing one row.
     */
    private void init() {
        setDividerDrawable(ContextCompat.getDrawable(mContext, R.drawable.sh_search_divider));
        setShowDivider(SHOW_DIVIDER_MIDDLE);
        setFlexWrap(FlexWrap.WRAP);
    }

    public void initData(List<SearchByTagEntity> data) {
        // An empty or null list leaves the existing chips in place; only a non-empty list clears
        // and rebuilds.
        if(!CollectionUtil.isEmpty(data)) {
            // The rebuild is posted to the view's message queue, so it runs later on the UI thread
            // and measures against whatever width the view has then.
            post(() -> {
                removeAllViews();

                for (int i = 0; i < data.size(); i++) {
                    final SearchByTagEntity entity = data.get(i);

                    if (entity != null) {
                        TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_search_sub, this, false);

                        // Because of the else-if, the hot icon wins when both flags are set; an
                        // entity with neither flag keeps the layout's default drawables.
                        if(entity.isHotType()){
                            tv.setCompoundDrawablesWithIntrinsicBounds(SkinUtils.getDrawable(getContext(), R.drawable.ic_search_hot), null, null, null);
                            tv.setCompoundDrawablePadding(BaseApplication.getApplication().getResources().getDimensionPixelOffset(R.dimen.dp_size_9));
                        }else if(entity.isNewType()){
                            tv.setCompoundDrawablesWithIntrinsicBounds(SkinUtils.getDrawable(getContext(), R.drawable.ic_search_new), null, null, null);
                            tv.setCompoundDrawablePadding(BaseApplication.getApplication().getResources().getDimensionPixelOffset(R.dimen.dp_size_6));
                        }

                        tv.setText(entity.getName());

                        if(entity.isHighlight()){
                            tv.setTextColor(ContextCompat.getColor(mContext, R.color.themeColorPrimary));
                            tv.setBackgroundResource(R.drawable.bg_search_highlight_item);
                        }else{
                            tv.setTextColor(ContextCompat.getColor(mContext, R.color.textColorSecondary));
                            tv.setBackgroundResource(R.drawable.bg_search_history_item);
                        }

                        // The listener field is read at click time, so a listener set after
                        // initData still receives clicks.
                        tv.setOnClickListener(v-> {
                            if (mOnItemClickListener != null) {
                                mOnItemClickListener.onClick(entity);
                            }
                        });

                        addView(tv);

                        // 重新测量以更新 FlexLines
                        measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

                        // 超出最大行数时隐藏当前项并停止添加
                        if(getFlexLines().size() > MAX_LINE) {
                            // Example: with ten lines already full, a chip that wraps makes 11
                            // flex lines, and 11 > 10, so it is hidden; it stays a child of the
                            // layout but is not drawn.
                            tv.setVisibility(GONE);
                            break;
                        }
                    }
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onClick(SearchByTagEntity entity);
    }
}
