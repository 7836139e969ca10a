/*
 * Imitates a bottom dialog window inside an ordinary layout: an inner frame with a top margin, a
 * window chrome layout inflated into it, and the caller's content placed in the chrome's content
 * container. All work happens in the four-argument constructor. The shorter constructors pass a
 * null language, and the two-argument one also passes false so no minimum height is set. A
 * password view found in the content gets extra bottom space.
 */
package com.netease.epay.sdk.base.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

import com.netease.epay.sdk.base.speed.SpeedFrameLayout;
import com.netease.epay.sdk.base.util.UiUtil;
import com.netease.epay.sdk.base.view.gridpwd.PasswordView;
import com.netease.epay.sdk.base0.R;

public class MockDialogFragmentLayout extends SpeedFrameLayout {

    public static final String TAG = "MockDialogFragmentLayout";

    private FrameLayout flRoot;

    /**
     * @param context Context
     * @param content 窗口中显示的内容view
     * @param needHalf 是否需要最小高度
     */
    public MockDialogFragmentLayout(Context context, View content, boolean needHalf) {
        this(context, content, null, needHalf);
    }

    /**
     * @param context Context
     * @param content 窗口中显示的内容view
     */
    public MockDialogFragmentLayout(Context context, View content) {
        this(context, content, false);
    }

    /**
     * @param context  Context
     * @param content  窗口中显示的内容view
     * @param language 传给SpeedFrameLayout的参数
     * @param needHeight 是否给content设置最小高度（屏幕高度的35%）
     */
    public MockDialogFragmentLayout(Context context, View content, String language, boolean needHeight) {
        super(context,language);
        int screenHeight = UiUtil.getScreenHeightInPixels(context);
        flRoot = new FrameLayout(context);
        FrameLayout.LayoutParams rootLayoutParas = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // Portrait top margin is 5% of screen height; e.g. 2000 px gives 2000 - 1900 = 100 px.
        rootLayoutParas.topMargin = screenHeight - (int) (screenHeight * 0.95);

        // Landscape replaces that with 2 dp top and bottom margins plus matching padding, so the
        // window nearly fills the short screen height.
        if (UiUtil.isLandScape(getResources())) {
            int limitedMargin = UiUtil.dp2px(context, 2);
            rootLayoutParas.topMargin = limitedMargin;
            rootLayoutParas.bottomMargin = limitedMargin;
            flRoot.setPadding(0, limitedMargin, 0, limitedMargin);
        }
        addView(flRoot, rootLayoutParas);

        //1.铺上pure window
        View.inflate(context, R.layout.epaysdk_fragment_base_mid_window, flRoot);

        if (needHeight) {
            // Minimum height is 35% of screen height, e.g. 700 px on a 2000 px screen.
            content.setMinimumHeight((int) (screenHeight * 0.35));
        }

        //2.填充content
        ViewGroup fl_content = findViewById(R.id.fl_content);
        fl_content.addView(content);

        // Tagging the content container with TAG gives transitions a shared-element name to match.
        ViewCompat.setTransitionName(fl_content, TAG);

        // 含密码控件时为底部留出空间
        PasswordView pwv = content.findViewWithTag("GridPasswordView");//判断是否输密码控件
        // Content holding the view tagged "GridPasswordView" gets 210 dp of bottom padding,
        // leaving room below it.
        if (pwv != null) {
            content.measure(0, 0);
            fl_content.setPadding(0, 0, 0, UiUtil.dp2px(context, 210));
        }
    }
}
