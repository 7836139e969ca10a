/*
 * Shows a heat rating as a horizontal row of five small icons, of which the first hotDegree are
 * lit and the rest use the default image.
 */
package com.netease.gl.compfeed.search.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.ui.util.DisplayUtil;

public class SearchGroupHotView extends LinearLayout {

    /**
     * Icon size of 15 dp and end margin of 2 dp, converted to pixels once with the application
     * context when the class loads.
     */
    public static final int
            HOT_ICON_WIDTH = DisplayUtil.dip2px(AppProfile.getContext(), 15),
            HOT_ICON_HEIGHT = DisplayUtil.dip2px(AppProfile.getContext(), 15),
            HOT_ICON_MARGIN = DisplayUtil.dip2px(AppProfile.getContext(), 2);

    public static final int MAX_HOT_DEGREE = 5;

    public SearchGroupHotView(Context context) {
        this(context, null);
    }

    public SearchGroupHotView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchGroupHotView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Every call clears the row and rebuilds it. A value above MAX_HOT_DEGREE is clamped, so 7
     * shows five lit icons, and 3 shows three lit icons then two default ones.
     */
    public void setHotDegree(int hotDegree) {
        removeAllViews();
        if (hotDegree > MAX_HOT_DEGREE) {
            hotDegree = MAX_HOT_DEGREE;
        }
        this.setOrientation(HORIZONTAL);
        for (int i = 0; i < hotDegree; i ++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setImageResource(R.drawable.ic_search_group_hot_light);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(HOT_ICON_WIDTH, HOT_ICON_HEIGHT);
            params.setMarginEnd(HOT_ICON_MARGIN);
            this.addView(imageView, params);
        }
        // Fills the rest of the row with default icons, so a clamped rating always ends up five
        // icons long.
        for (int i = 0; i < MAX_HOT_DEGREE - hotDegree; i ++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setImageResource(R.drawable.ic_search_group_hot_default);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(HOT_ICON_WIDTH, HOT_ICON_HEIGHT);
            params.setMarginEnd(HOT_ICON_MARGIN);
            this.addView(imageView, params);
        }
    }
}
