/*
 * Wraps an inflated title-bar view and exposes setters for its back icon, left and right text
 * actions, and title text. The constructor looks up the four child views by id once and caches
 * them. Every setter checks its cached view for null, so calls aimed at a child the layout lacks
 * are ignored. Enabling or disabling the right action changes its text color only when a color
 * selector was applied through setRightActionTextColorSelector.
 */
package com.netease.gl.service.base.ui.helper;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.gl.modulebase.R;

public class TitleWrapper {

    /**
     * These are filled once by findViews and never reassigned. Any of them stays null when the
     * layout has no child with that id.
     */
    private TextView leftAction;
    private TextView titleTV;
    private TextView rightAction;
    private ImageView backIv;
    private View layout;

    public TitleWrapper(View layout) {
        this.layout = layout;
        // This must run before any setter. Without it every field stays null and each setter
        // silently does nothing.
        findViews();
    }


    private void findViews() {
        // A missing id makes findViewById return null, and the cast passes null through, so a
        // missing child leaves the field null instead of throwing. A child of a different widget
        // type would throw ClassCastException here.
        leftAction = (TextView) layout.findViewById(R.id.left_action);
        titleTV = (TextView) layout.findViewById(R.id.page_title);
        rightAction = (TextView) layout.findViewById(R.id.right_action);
        backIv = (ImageView) layout.findViewById(R.id.iv_back);
    }


    public View getLayout() {
        return layout;
    }

    /**
     * 设置返回按钮的监听
     *
     * @param l 监听器
     */
    public void setBackActionListener(View.OnClickListener l) {
        if (backIv != null) {
            backIv.setOnClickListener(l);
        }
    }

    /**
     * 隐藏左侧按钮
     */
    public void setLeftActionHide() {
        if (leftAction != null) {
            leftAction.setVisibility(View.GONE);
        }
    }

    /**
     * 设置左侧按钮的监听
     *
     * @param l 监听器
     */
    public void setLeftActionListener(View.OnClickListener l) {
        if (leftAction != null) {
            leftAction.setOnClickListener(l);
        }
    }

    /**
     * 设置左侧按钮的文本
     *
     * @param text 文本
     */
    public void setLeftActionText(String text) {
        if (leftAction != null) {
            leftAction.setText(text);
        }
    }

    /**
     * 设置左侧按钮的字体大小
     *
     * @param unit 尺寸单位
     * @param size 字体大小
     */
    public void setLeftActionTextSize(int unit, float size) {
        if (leftAction != null) {
            leftAction.setTextSize(unit, size);
        }
    }

    /**
     * 设置右侧按钮的背景图片
     *
     * @param resId 图片ID
     */
    public void setRightActionBackgroundResource(int resId) {
        // Ids of zero or below are skipped, so passing 0 leaves the current background in place
        // rather than clearing it.
        if ((rightAction != null) && (resId > 0)) {
            rightAction.setBackgroundResource(resId);
        }
    }

    /**
     * 设置右侧按钮的enable属性, 配合颜色选择器切换颜色
     *
     * @param enable 是否可用
     */
    public void setRightActionEnable(boolean enable) {
        if (rightAction != null) {
            // A plain color from setRightActionTextColor looks the same in both states. Only a
            // selector from setRightActionTextColorSelector switches color with this flag.
            rightAction.setEnabled(enable);
        }
    }

    /**
     * 隐藏右侧按钮
     */
    public void setRightActionHide() {
        if (rightAction != null) {
            // GONE also frees the view's space in the title bar. setRightActionShow restores it.
            rightAction.setVisibility(View.GONE);
        }
    }

    /**
     * 设置右侧按钮的监听
     *
     * @param l 监听器
     */
    public void setRightActionListener(View.OnClickListener l) {
        if (rightAction != null) {
            rightAction.setOnClickListener(l);
        }
    }

    /**
     * 显示右侧按钮
     */
    public void setRightActionShow() {
        if (rightAction != null) {
            rightAction.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置右侧按钮的文本
     *
     * @param text 文本
     */
    public void setRightActionText(String text) {
        if (rightAction != null) {
            rightAction.setText(text);
        }
    }

    /**
     * 设置右侧按钮的文本颜色
     *
     * @param color 颜色值
     */
    public void setRightActionTextColor(int color) {
        if (rightAction != null) {
            rightAction.setTextColor(color);
        }
    }

    /**
     * 设置右侧按钮的文本颜色选择器, 文字颜色可以根据enable自动切换
     *
     * @param resId 颜色选择器ID
     */
    public void setRightActionTextColorSelector(int resId) {
        if (rightAction != null) {
            // The selector is resolved from the view's own resources on each call. Unlike the
            // background setter there is no id check, so an unknown id fails inside
            // getColorStateList instead of being skipped.
            ColorStateList colors = rightAction.getResources().getColorStateList(resId);
            rightAction.setTextColor(colors);
        }
    }

    /**
     * 设置右侧按钮的字体大小
     *
     * @param unit 尺寸单位
     * @param size 字体大小
     */
    public void setRightActionTextSize(int unit, float size) {
        if (rightAction != null) {
            rightAction.setTextSize(unit, size);
        }
    }

    /**
     * 设置标题文本
     *
     * @param text 文本
     */
    public void setTitle(String text) {
        if (titleTV != null) {
            titleTV.setText(text);
        }
    }

}
