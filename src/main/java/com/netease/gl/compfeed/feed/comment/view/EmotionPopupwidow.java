/*
 * Shows a full-width popup holding a row of quick-comment emotion images just above a chosen view,
 * and passes each tapped emotion to a listener. The constructor inflates the layout and keeps the
 * image list only when it has items. It then binds that list to the ItemQuickCommentView with a
 * tap callback, and sets the window to be non-focusable, transparent and not dismissed by outside
 * touches. Callers chain setEmotionClickListener before any tap can happen, then call show with an
 * anchor view. show records that anchor in mTargetView, which dismiss later uses to remove
 * mCloseRunnable.
 */
package com.netease.gl.compfeed.feed.comment.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.list.adapter.item.ItemQuickCommentView;
import com.netease.gl.glbase.dialog.SafePopupWindow;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.CollectionUtil;

import java.util.List;

public class EmotionPopupwidow extends SafePopupWindow {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final long DELAY_DETAIL_LONG = 15000;
    public static final long DELAY_DETAIL_NORMAL = 10000;

    private Context mContext;
    private View mContentView;
    private OnEmotionClickListener mOnEmotionClickListener;
    /**
     * Found in initViews; the same view is passed to the listener with every tapped emotion.
     */
    private ItemQuickCommentView mItemQuickCommentView;
    /**
     * Set only by show, so it stays null until the popup has been shown once.
     */
    private View mTargetView;
    /**
     * Read only in dismiss, which removes it from mTargetView's queue when it is non-null.
     */
    private Runnable mCloseRunnable;
    private long mShowDuration;

    private List<String> mImageList;

    public static EmotionPopupwidow build(Context context, List<String> imageList) {
        if (PatchProxy.isSupport(new Object[]{context, imageList}, null, changeQuickRedirect, true, 37045, new Class[]{Context.class, List.class}, EmotionPopupwidow.class)) {
            return (EmotionPopupwidow) PatchProxy.accessDispatch(new Object[]{context, imageList}, null, changeQuickRedirect, true, 37045, new Class[]{Context.class, List.class}, EmotionPopupwidow.class);
        }
        return new EmotionPopupwidow(context, imageList);
    }

    /**
     * The order matters: the layout must be inflated before initViews looks up emotion_v inside
     * it.
     */
    public EmotionPopupwidow(Context context, List<String> imageList) {
        super(context);
        mContext = context;
        mContentView = View.inflate(mContext, R.layout.popup_window_emotion, null);
        // A null or empty list leaves mImageList null, and that null is what bindData receives.
        if (CollectionUtil.isNoEmpty(imageList)) {
            mImageList = imageList;
        }
        initViews();

        setContentView(mContentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Not focusable, so the window underneath keeps key input; with outside touch off, taps
        // outside do not close the popup.
        setFocusable(false);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(false);
        setAnimationStyle(R.style.PopupWindowAnimStyle_Scale_alpha);
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 37046, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 37046, new Class[0], Void.TYPE);
            return;
        }
        mItemQuickCommentView = mContentView.findViewById(R.id.emotion_v);
        // The callback dereferences mOnEmotionClickListener, so setEmotionClickListener must be
        // called before the user can tap an emotion.
        mItemQuickCommentView.bindData(false, R.drawable.bg_emotion, mImageList, (view, emotion, position) -> {
            if (PatchProxy.isSupport(new Object[]{view, emotion, position}, this, changeQuickRedirect, false, 37049, new Class[]{TextView.class, String.class, Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{view, emotion, position}, this, changeQuickRedirect, false, 37049, new Class[]{TextView.class, String.class, Integer.TYPE}, Void.TYPE);
            } else {
                mOnEmotionClickListener.onClick(emotion, mItemQuickCommentView);
            }
        });
    }

    @Override
    public void dismiss() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 37048, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 37048, new Class[0], Void.TYPE);
            return;
        }
        // The window is closed first, then any pending close task is removed so it cannot run
        // against the already dismissed popup.
        super.dismiss();
        if (mCloseRunnable != null) {
            mTargetView.removeCallbacks(mCloseRunnable);
        }
    }

    public EmotionPopupwidow setEmotionClickListener(OnEmotionClickListener l) {
        mOnEmotionClickListener = l;
        return this;
    }

    public EmotionPopupwidow setNoTouchDuration(long duration) {
        mShowDuration = duration;
        return this;
    }

    public void show(View targetView) {
        if (PatchProxy.isSupport(new Object[]{targetView}, this, changeQuickRedirect, false, 37047, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{targetView}, this, changeQuickRedirect, false, 37047, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // showAtLocation needs the anchor's window, so a null or detached anchor makes show return
        // without displaying anything.
        if (targetView == null || !targetView.isAttachedToWindow()) {
            return;
        }
        mTargetView = targetView;
        int[] loc = new int[2];
        targetView.getLocationOnScreen(loc);
        try {
            // The y value lifts the popup above the anchor by its height plus 10 dp. For example,
            // an anchor at y 800 that is 120 px tall, on a screen where 10 dp is 30 px, gives 800
            // - 120 - 30 = 650.
            showAtLocation(targetView, Gravity.NO_GRAVITY, loc[0], loc[1] - targetView.getHeight() - DisplayUtil.dip2px(mContext, 10.0F));
        } catch (Exception e) {
            // A failed show is only printed; the popup stays hidden and the caller is not told.
            e.printStackTrace();
        }
    }

    public interface OnEmotionClickListener {
        /**
         * Receives the tapped emotion string and the row view that holds it.
         */
        void onClick(String emotion, ItemQuickCommentView itemQuickCommentView);
    }
}
