/*
 * Shows a small tip popup near an anchor view that, when tapped, opens the team info screen and
 * logs the tap. show() positions the popup from the anchor's screen location and posts a runnable
 * on the content view that dismisses it after MAX_SHOW_TIME. Any dismissal sets showTime to
 * MAX_SHOW_TIME, which makes every later show() return early, so an instance appears at most once.
 */
package com.netease.gl.session.team.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.netease.gl.business.teammanage.activity.NormalTeamInfoActivity;
import com.netease.gl.glbase.dialog.SafePopupWindow;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.im.R;
import com.netease.gl.im.databinding.PopUpWindowMessageTipsBinding;
import com.netease.gl.session.base.utils.ChatLogHelper;

import tracking.ViewClickTracker;

public class TeamManagerTipsPopWindow extends SafePopupWindow {

    /**
     * Auto-dismiss delay in milliseconds (5000 = 5 s).
     */
    public static final long MAX_SHOW_TIME = 5000;
    private PopUpWindowMessageTipsBinding mBinding;
    /**
     * Only ever 0 or MAX_SHOW_TIME; reaching MAX_SHOW_TIME blocks further show() calls.
     */
    private long showTime = 0;
    private String teamName;
    private String tid;

    public TeamManagerTipsPopWindow(Context context, String tid, String teamName) {
        super(context);
        this.tid = tid;
        this.teamName = teamName;
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.pop_up_window_message_tips, null, false);
        setContentView(mBinding.getRoot());
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable with a transparent background, so a tap outside the
        // popup dismisses it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        setAnimationStyle(R.style.PopupWindowAnimStyle);
        initView();
    }

    private void initView() {
        mBinding.rlChatGroupChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                NormalTeamInfoActivity.start(mBinding.getRoot().getContext(), tid);
                showTime = MAX_SHOW_TIME;
                ChatLogHelper.logClickGroupManageTip(tid, teamName);
                dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Removing the pending runnable stops the auto-dismiss from firing on a popup that is
        // already closed.
        showTime = MAX_SHOW_TIME;
        mBinding.getRoot().removeCallbacks(dismissRunnable);

    }

    private int xOffset;
    private int yOffset;

    public void initXY(Context context, View attachView) {
        // Offsets are computed once and reused, even if the anchor later moves; if both come out
        // as 0 they are computed again next time.
        if (xOffset != 0 || yOffset != 0) {
            return;
        }
        int[] location = new int[2];
        attachView.getLocationOnScreen(location);
        int targetLeft = location[0];
        int targetTop = location[1];

        // With density 2, left 500 px, top 100 px and height 60 px: x = 500 + 80 - 304 = 276 and y
        // = 100 + 60 - 20 = 140.
        xOffset = targetLeft + ScreenUtil.dip2px(40) - ScreenUtil.dip2px(152);
        yOffset = targetTop + attachView.getHeight() - DisplayUtil.dip2px(context, 10);
    }

    public void show(Context context, View attachView) {
        if (isShowing() || showTime >= MAX_SHOW_TIME) {
            return;
        }
        initXY(context, attachView);
        try {
            // A failure to show is only printed; the auto-dismiss is still posted below.
            showAtLocation(attachView, Gravity.NO_GRAVITY, xOffset, yOffset);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // showTime is always 0 when this line runs, so the delay is the full 5000 ms.
        mBinding.getRoot().postDelayed(dismissRunnable, MAX_SHOW_TIME - showTime);
    }

    /**
     * Created when the instance is constructed, so it exists before show() or dismiss() can post
     * or remove it.
     */
    private final Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };
}
