/*
 * Shows a note in a popup above an anchor view, with an arrow in the popup's layout moved to point
 * at the anchor. showTipPopupWindow builds the popup when there is none, or when its content
 * view's context differs from this object's context, and on every call computes a position with
 * calculatePopWindowPos and shows it there. The arrow offset is computed once, after the content's
 * first layout pass, when the on-screen positions and sizes of both views are available. Tapping
 * the content records the click and dismisses the popup.
 */
package com.netease.epay.sdk.wallet;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import tracking.ViewClickTracker;

public class WalletNoteWindow {
    private Context context;
    private String note;
    /**
     * Kept between calls and reused; the note is fixed at construction, so a reused popup shows
     * the same text.
     */
    private PopupWindow popupWindow;

    public WalletNoteWindow(Context context, String note){
        this.context = context;
        this.note = note;
    }

    /**
     * leftMargin = (anchor left - popup left) + half the anchor width - half the arrow width,
     * which puts the arrow's centre under the anchor's centre. For example, popup left 540, anchor
     * left 600 and width 100, arrow width 20 gives 60 + 50 - 10 = 100. The arrow's layout params
     * must be RelativeLayout params for the cast to work.
     */
    private void autoAdjustArrowPos(View contentView, View anchorView) {
        //查找箭头view
        View imageView = contentView.findViewById(R.id.ivPopArrow);
        int left1;
        // location[0]是左边距和屏幕左边的距离，location[1]是上边距和屏幕顶部的距离
        int[] location = new int[2];
        //获取弹出气泡的位置
        contentView.getLocationOnScreen(location);
        left1 = location[0];
        //获取锚点view的位置
        anchorView.getLocationOnScreen(location);
        int left2 = location[0];
        int left3 = (anchorView.getWidth()) / 2;
        int left4 = (imageView.getWidth()) / 2;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        //算出箭头view应该左移的距离，由该距离来控制箭头的位置，实现精准定位
        layoutParams.leftMargin = (left2 - left1) + left3 - left4;
        imageView.setLayoutParams(layoutParams);
    }

    /**
     * x is always half the screen width, for example 540 on a 1080-pixel screen. y puts the
     * popup's bottom at the anchor's top. The content is measured at the popup's width, giving
     * its height with the note wrapped.
     */
    private int[] calculatePopWindowPos(View anchorView, View contentView) {
        int[] windowPos = new int[2];
        final int[] anchorLoc = new int[2];
        // 获取锚点view的位置
        anchorView.getLocationOnScreen(anchorLoc);

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int screenWidth = metrics.widthPixels;
        //PopupWindow的宽度和高度
        int windowWidth = screenWidth / 2;
        contentView.measure(View.MeasureSpec.makeMeasureSpec(windowWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int windowHeight = contentView.getMeasuredHeight();
        windowPos[0] = windowWidth;
        // anchorLoc[1] is the anchor's top in screen coordinates, so an anchor top of 800 and a
        // measured content height of 200 give y = 600.
        windowPos[1] = anchorLoc[1] - windowHeight;
        return windowPos;
    }

    public void showTipPopupWindow(View anchorView) {
        // 如果已经创建，则不重复创建
        boolean needCreate = false;
        // A popup whose content view was inflated with a different context is dropped so that a
        // new one is built below.
        if (popupWindow != null && popupWindow.getContentView().getContext() != context) {
            needCreate = true;
            popupWindow = null;
        }

        if (popupWindow == null) {
            needCreate = true;
        }
        if (needCreate){
            // 创建一个PopupWindow
            // 弹出窗口的布局文件
            final View contentView = LayoutInflater.from(context).inflate(R.layout.epaysdk_inspect_amount_explain, null);
            TextView tvExplain = contentView.findViewById(R.id.tvExplain);
            tvExplain.setText(note);
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            int screenWidth = metrics.widthPixels;
            //初始化PopupWindow
            popupWindow = new PopupWindow(contentView, screenWidth / 2, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setOutsideTouchable(true);
            //显式测量
            contentView.measure(0, 0);
            popupWindow.setContentView(contentView);
            // 点击内容关闭弹窗
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewClickTracker.trackClick(v);
                    popupWindow.dismiss();
                }
            });
            // The arrow is placed only after the first layout because screen positions and widths
            // are not available until then. The listener removes itself so later layouts do not
            // move the arrow again, and the anchor it uses is the one passed to the call that
            // built the popup.
            contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    autoAdjustArrowPos(contentView, anchorView);
                    contentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            });
            // 设置PopupWindow的背景
            popupWindow.setBackgroundDrawable(new ColorDrawable());
            // 设置PopupWindow是否能响应外部点击事件
            popupWindow.setOutsideTouchable(true);
            // 设置PopupWindow是否能响应点击事件
            popupWindow.setTouchable(true);
            // 设置PopupWindow不获取焦点
            popupWindow.setFocusable(false);
        }
        // 获取需要在其上方显示的控件的位置信息
        int[] windowPos = calculatePopWindowPos(anchorView, popupWindow.getContentView());
        // 在控件上方显示

        popupWindow.showAtLocation(anchorView, Gravity.START | Gravity.TOP, windowPos[0], windowPos[1]);
    }
}
