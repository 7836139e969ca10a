/*
 * Resizes each tab of a Material TabLayout so its width fits a view held inside the tab, with
 * padding and side margins given in dp. The public overloads choose which inner-view field to read
 * and pass zero padding and margins when none are given. All of them funnel into
 * indicatorWithAuto, which defers the work with post so that it runs after the tabs have been
 * attached and laid out.
 */
package com.netease.gl.ui.util;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.xcrash.Util;

import java.lang.reflect.Field;

public class TabLayoutUtil {
    private static final String FIELD_CUSTOM_VIEW = "mCustomView";
    private static final String FIELD_TEXT_VIEW = "mTextView";

    // Sizes each tab to the width of its inner view, read from the tab by reflection
    private static void indicatorWithAuto(final TabLayout tabLayout, final String fieldName, final int padding, final int leftmargin, final int rightmargin) {
        // Returns early for a null layout, or for a field name that matches neither of the two
        // accepted Util.d strings.
        if (tabLayout == null || (!Util.d("").equals(fieldName) && !Util.d("").equals(fieldName))) return;

        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // The first child of the TabLayout is taken to be the strip that holds one
                    // view per tab.
                    LinearLayout layout = (LinearLayout) tabLayout.getChildAt(0);

                    for (int i = 0; i < layout.getChildCount(); i++) {
                        View tabView = layout.getChildAt(i);

                        // Padding is zeroed so that the tab width comes only from the inner view
                        // width plus the requested padding.
                        tabView.setPadding(0, 0, 0,0);
                        Field field = tabView.getClass().getDeclaredField(fieldName);
                        field.setAccessible(true);
                        View field_mTextView = (View) field.get(tabView);
                        int width = field_mTextView.getWidth();
                        // A view that has not been laid out reports a width of zero, so it is
                        // measured with unspecified specs to get its natural width. Example: a
                        // measured width of 80px with 10dp padding at density 2 gives 80 + 20 =
                        // 100px.
                        if (width == 0) {
                            field_mTextView.measure(0, 0);
                            width = field_mTextView.getMeasuredWidth();
                        }
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        params.width = width + ScreenUtil.dip2px(padding);
                        params.leftMargin = ScreenUtil.dip2px(leftmargin);
                        params.rightMargin = ScreenUtil.dip2px(rightmargin);
                        tabView.setLayoutParams(params);
                        tabView.invalidate();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void indicatorWithAutoCustomView(TabLayout tabLayout) {
        indicatorWithAutoCustomView(tabLayout,0,0,0);
    }

    public static void indicatorWithAutoCustomView(TabLayout tabLayout, int padding, int lefmargin, int rightmargin) {
        indicatorWithAuto(tabLayout, Util.d(""), padding, lefmargin, rightmargin);
    }

    public static void indicatorWithAutoTextView(TabLayout tabLayout) {
        indicatorWithAutoTextView(tabLayout,0,0,0);
    }

    public static void indicatorWithAutoTextView(TabLayout tabLayout, int padding, int leftmargin, int rightmargin) {
        indicatorWithAuto(tabLayout, Util.d(""), padding, leftmargin, rightmargin);
    }
}
