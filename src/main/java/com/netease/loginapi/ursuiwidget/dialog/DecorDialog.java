/*
 * Dialog that keeps its window width, height, gravity, animation, flags and dim amount in fields
 * and applies them to the window in onStart, so setters called before show() take effect when it
 * appears. Its default width is the smaller screen dimension times a scale read from resources.
 * show() adds the dialog to DialogBuilder's static list, and the dismiss listener installed in
 * init() removes it. A listener supplied by the caller is stored separately and runs after that
 * removal.
 */
package com.netease.loginapi.ursuiwidget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;

import com.netease.loginapi.R;
import com.netease.loginapi.expose.Reserved;
import com.netease.loginapi.ursuiwidget.tool.Androids;

public class DecorDialog extends Dialog implements Reserved {

    /**
     * Dimming fraction behind the window, applied in onStart together with mFlags.
     */
    private static final float DIM_AMOUNT = 0.6f;
    private Context mContext = null;
    private int mWidth;
    private int mHeight;
    private int mAnimStyleId = R.style.DialogAnimation;
    private int mGravity = Gravity.CENTER;
    private String mName;
    /**
     * Complete set of window flags written in onStart. It starts as the window's flags at
     * construction time plus FLAG_DIM_BEHIND.
     */
    private int mFlags = 0;
    private DialogInterface.OnDismissListener mOnDismiss = null;

    public DecorDialog(Context context) {
        super(context, R.style.CustomDialogBaseTheme);
        mContext = context;
        init();
    }

    public DecorDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
        init();
    }

    /**
     * The internal listener is installed through super, so the overridden setOnDismissListener,
     * which only stores mOnDismiss, cannot replace it. The list removal therefore runs on every
     * dismissal, before the caller's listener.
     */
    private void init() {
        initDialogDefulatSize();
        mFlags = getWindow().getAttributes().flags | WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        super.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                DialogBuilder.remove(DecorDialog.this);
                if (null != mOnDismiss) {
                    mOnDismiss.onDismiss(dialog);
                }
            }
        });
    }

    /**
     * Clears only the cached flag. It takes effect at the next onStart, so it must be called
     * before show().
     */
    public void disableDim() {
        mFlags &= (~WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    public void dismiss() {
        // When the context is an Activity that Androids.isActivityDestoryed reports as destroyed,
        // the dismiss call is skipped.
        if (mContext instanceof Activity) {
            if (!Androids.isActivityDestoryed((Activity)mContext)) {
                super.dismiss();
            }
        } else {
            super.dismiss();
        }
    }

    public String getName() {
        return mName;
    }

    public int getWidth() {
        return mWidth;
    }

    /**
     * On a 1080x1920 display with the default scale 0.8, the width is 1080 * 0.8 = 864 px. If the
     * dialog_width_scale resource is missing or not a number, the scale stays 0.8. Height defaults
     * to WRAP_CONTENT.
     */
    public void initDialogDefulatSize() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        int screenWidth = wm.getDefaultDisplay().getWidth();
        int screenHeight = wm.getDefaultDisplay().getHeight();
        float scale = 0.8f;
        try {
            scale = Float.valueOf(getContext().getResources().getString(R.string.dialog_width_scale));
        } catch (Exception e) {
        }
        this.mWidth = (int) (Math.min(screenWidth, screenHeight) * scale);
        mHeight = LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected void onStart() {
        super.onStart();
        LayoutParams lp = getWindow().getAttributes();
        lp.width = mWidth;
        lp.height = mHeight;
        lp.windowAnimations = mAnimStyleId;
        lp.gravity = mGravity;
        // Replaces the window flags entirely with mFlags instead of adding to the existing ones.
        lp.flags = mFlags;
        lp.dimAmount = DIM_AMOUNT;
        getWindow().setAttributes(lp);
    }

    public void setAnimStyleId(int animStyleId) {
        mAnimStyleId = animStyleId;
    }

    public void setGravity(int gravity) {
        mGravity = gravity;
    }

    public void setHeight(int height) {
        this.mHeight = height;
    }

    public void setName(String name) {
        mName = name;
    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        mOnDismiss = listener;
    }

    public void setWidth(int width) {
        mWidth = width;
    }

    /**
     * Unlike the default size, this scales the screen width alone: 0.9 on a 1080 px wide screen
     * gives 972.
     */
    public void setWidthScale(float widthScale) {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        int screenWidth = wm.getDefaultDisplay().getWidth();
        this.mWidth = (int) (screenWidth * widthScale);
    }

    @Override
    public void show() {
        try {
            super.show();
            DialogBuilder.put(this);
        } catch (Exception e) {
        }
    }
}
