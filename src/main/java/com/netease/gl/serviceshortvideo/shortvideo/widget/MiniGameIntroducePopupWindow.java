/*
 * Builds a full-screen popup that shows an introduction card for one mini game, styled by the game
 * name given to the constructor. initContent inflates the layout, sizes the card and its OK button
 * from the screen width, and looks up the card background, text color and button background
 * through MiniGameResourceUtil. show fills in the body text and centers the window over the
 * parent. Tapping OK goes through dismissPopupWindow to dismiss, which then calls the listener set
 * with setDissmissListener. Outside touches are disabled, so the OK button is the layout's own way
 * to close the card.
 */
package com.netease.gl.serviceshortvideo.shortvideo.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.dialog.SafePopupWindow;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.serviceshortvideo.shortvideo.R;
import com.netease.gl.serviceshortvideo.shortvideo.databinding.PopupWindowMiniGameIntroduceBinding;
import com.netease.gl.serviceshortvideo.shortvideo.utils.MiniGameResourceUtil;

import tracking.ViewClickTracker;

public class MiniGameIntroducePopupWindow extends SafePopupWindow {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String gameName;
    private DissmissListener mDissmissListener;

    public interface DissmissListener {
        void onDismiss();
    }

    PopupWindowMiniGameIntroduceBinding mBinding;

    /**
     * gameName must be assigned before initContent runs, because initContent reads it for every
     * themed resource lookup.
     */
    public MiniGameIntroducePopupWindow(Context context, String name) {
        gameName = name;
        initContent(context);
    }

    private void initContent(Context context) {
        // When PatchProxy reports this call as supported, the rest of the method is skipped and
        // mBinding stays unset.
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 122947, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        mBinding = DataBindingUtil.inflate(inflater, R.layout.popup_window_mini_game_introduce, null, false);
        mBinding.tvOk.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                // The click is recorded before the PatchProxy check, so it is tracked even when
                // the dismiss below is skipped.
                ViewClickTracker.trackClick(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 122951, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                dismissPopupWindow();
            }
        });
        setContentView(mBinding.getRoot());
        try {
            // The card is 80% of the screen width and 0.86 of that tall; for a 1080 px screen that
            // is 864 by 743 px. Any exception here is logged and the layout's own sizes stay in
            // place.
            float baseWidth = ScreenUtil.screenWidth * 0.80f;
            ViewGroup.LayoutParams params = mBinding.llContent.getLayoutParams();
            // These layout params are changed in place, not reassigned, and are used when the
            // content is first laid out after show.
            if (params != null) {
                params.width = (int)baseWidth;
                params.height = (int) (baseWidth * 0.860f);
            }
            // The button spans the card minus 15 dp on each side, with a height of 0.147 of its
            // width; if dip2px(15) gives 45 px, 864 - 90 = 774 px wide and 113 px tall.
            float buttonWidth = baseWidth - ScreenUtil.dip2px(15.0f) * 2;
            ViewGroup.LayoutParams buttonParams = mBinding.tvOk.getLayoutParams();
            if (buttonParams != null) {
                buttonParams.width = (int)buttonWidth;
                buttonParams.height = (int) (buttonWidth * 0.147f);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A resource id of 0 means no themed background, so the layout's default is kept.
        int bgResId = MiniGameResourceUtil.getIntroduceContentBackgroundByMiniGameName(gameName);
        if (bgResId != 0) {
            mBinding.llContent.setBackgroundResource(bgResId);
        }
        // Color.parseColor throws on a malformed string; the catch then leaves both text views at
        // their layout colors. Both calls parse the same string, so either both colors change or
        // neither does.
        try {
            String textColor = MiniGameResourceUtil.getMainTextColorByMiniGameName(gameName);
            if (!TextUtils.isEmpty(textColor)) {
                mBinding.tvTitle.setTextColor(Color.parseColor(textColor));
                mBinding.tvContent.setTextColor(Color.parseColor(textColor));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        int okBgResId = MiniGameResourceUtil.getIntroduceOkBackgroundByMiniGameName(gameName);
        if (okBgResId != 0) {
            mBinding.tvOk.setBackgroundResource(okBgResId);
        }
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(false);
        // ColorDrawable(0) is fully transparent, so only the card itself is drawn over the screen.
        setBackgroundDrawable(new ColorDrawable(0));
        setAnimationStyle(R.style.PopupWindowAnimStyle);
    }

    @Override
    public void dismiss() {
        // Returning here also skips the listener call below.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 122950, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The window is closed before the listener runs, so the listener sees it already
        // dismissed.
        super.dismiss();
        if (mDissmissListener != null) {
            mDissmissListener.onDismiss();
        }
    }

    /**
     * Wraps dismiss so that an exception from the base class or from the listener is logged
     * instead of reaching the click handler.
     */
    public void dismissPopupWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 122949, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setDissmissListener(DissmissListener dissmissListener) {
        mDissmissListener = dissmissListener;
    }

    /**
     * A null or empty content keeps the text from the layout. If showAtLocation throws, the
     * exception is logged and the window stays hidden.
     */
    public void show(@NonNull View parent, String content) {
        if (PatchProxy.proxy(new Object[]{parent, content}, this, changeQuickRedirect, false, 122948, new Class[]{View.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            if (!TextUtils.isEmpty(content)) {
                mBinding.tvContent.setText(content);
            }
            showAtLocation(parent, Gravity.CENTER, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
