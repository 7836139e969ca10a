/*
 * Builds a centered, content-sized dialog from a fixed layout with a title, a body text and up to
 * two tappable action areas, and records which action closed it. The constructor inflates the
 * layout and caches its views, after which the setters fill text, visibility and click handlers on
 * those cached views. Most methods first ask PatchProxy whether a patch handles the call and, when
 * it reports the call as supported, return without running their own body.
 */
package com.netease.gl.geo;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import tracking.ViewClickTracker;

public class GeoDialog extends AppCompatDialog {

    /**
     * Patch hook passed to each PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

//------------------------------------------------- widgets -----------------------------------------------------------

    private TextView mTitleTv;
    private TextView mContentTv;

    private RelativeLayout mLeftLayout;
    private RelativeLayout mRightLayout;
    private TextView mLeftTv;
    private TextView mRightTv;

    private View mDivider;

    /**
     * Possible values of which: no action recorded yet, the left action, or the right action.
     */
    public final static int WHICH_NONE = -1;
    public final static int WHICH_LEFT = 0;
    public final static int WHICH_RIGHT = 1;
    /**
     * Stays WHICH_NONE unless the default left handler or setWhich changes it; closing by an
     * outside tap leaves it untouched.
     */
    private int which = WHICH_NONE;
    /**
     * Used to resolve string resources in the resource-id overloads; it is the constructor's
     * argument, whereas the color setter resolves colors with the dialog's own getContext().
     */
    private Context mContext;

    public GeoDialog(@NonNull Context context) {
        super(context, R.style.easy_dialog_style);
        // Inflated with a null parent, so the root's size comes from setContentView and the window
        // attributes set below rather than from a container.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_common, null);
        // Views must be looked up before any setter runs, since every setter dereferences these
        // fields.
        findWidgets(view);
        setContentView(view);
        this.mContext = context;

        // getWindow() can return null, in which case the gravity, animation and size tweaks are
        // skipped and the dialog keeps its style defaults.
        Window window = getWindow();
        if (null != window) {
            // 设置dialog居中
            window.setGravity(Gravity.CENTER);
            // 调窗动画
            window.setWindowAnimations(R.style.bottomDialogStyle);
            // WRAP_CONTENT on both axes makes the window size follow the inflated layout instead
            // of the style's width.
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }

        // A tap outside cancels the dialog without going through any action handler, so which
        // keeps whatever value it had.
        setCanceledOnTouchOutside(true);
    }

    /**
     * Fills the widget fields from the inflated view by id.
     */
    private void findWidgets(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 72955, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        mTitleTv = view.findViewById(R.id.tv_title);
        mContentTv = view.findViewById(R.id.tv_content);

        mLeftLayout = view.findViewById(R.id.layout_left);
        mRightLayout = view.findViewById(R.id.layout_right);
        mLeftTv = view.findViewById(R.id.tv_left);
        mRightTv = view.findViewById(R.id.tv_right);

        mDivider = view.findViewById(R.id.v_divider);
    }

    public int getWhich() {
        return which;
    }

    /**
     * Both setTitle overloads override the dialog's window title to write into the layout's title
     * view instead, and make that view visible.
     */
    @Override
    public void setTitle(int titleResId) {
        if (PatchProxy.proxy(new Object[]{new Integer(titleResId)}, this, changeQuickRedirect, false, 72964, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        mTitleTv.setText(titleResId);
        mTitleTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void setTitle(CharSequence title) {
        if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 72965, new Class[]{CharSequence.class}, Void.TYPE).isSupported) {
            return;
        }
        mTitleTv.setText(title);
        mTitleTv.setVisibility(View.VISIBLE);
    }

    /**
     * Resolves the string with mContext and forwards to the CharSequence overload, so both
     * overloads share one behaviour.
     */
    public void setLeftAction(int actionResId, final View.OnClickListener listener) {
        if (PatchProxy.proxy(new Object[]{new Integer(actionResId), listener}, this, changeQuickRedirect, false, 72958, new Class[]{Integer.TYPE, View.OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        setLeftAction(mContext.getString(actionResId), listener);
    }

    public void setLeftAction(CharSequence action, final View.OnClickListener listener) {
        if (PatchProxy.proxy(new Object[]{action, listener}, this, changeQuickRedirect, false, 72959, new Class[]{CharSequence.class, View.OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null listener installs a default handler that records WHICH_LEFT and dismisses; a
        // caller's own listener replaces it entirely, so neither which nor dismissal is handled
        // unless that listener does it.
        if (listener == null) {
            mLeftLayout.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // android.view.View.OnClickListener
                public void onClick(View view) {
                    // Click tracking runs before the patch check, so the click is tracked even
                    // when a patch takes over the handler.
                    ViewClickTracker.trackClick(view);
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 72966, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // which is set before dismiss(), so anything reacting to the dismissal already
                    // sees WHICH_LEFT.
                    which = WHICH_LEFT;
                    dismiss();
                }
            });
        } else {
            mLeftLayout.setOnClickListener(listener);
        }
        mLeftTv.setText(action);
        // Hides the divider, whereas the right-action setters show it; the divider's final state
        // follows whichever setter ran last, so calling this after setRightAction leaves both
        // actions without a divider.
        mDivider.setVisibility(View.GONE);
    }

    public void setRightAction(int actionResId, final View.OnClickListener listener) {
        if (PatchProxy.proxy(new Object[]{new Integer(actionResId), listener}, this, changeQuickRedirect, false, 72960, new Class[]{Integer.TYPE, View.OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        setRightAction(mContext.getString(actionResId), listener);
    }

    /**
     * Resolves the text with mContext and forwards with the color resource id unchanged.
     */
    public void setRightAction(int actionResId, @ColorRes int textColor, final View.OnClickListener listener) {
        if (PatchProxy.proxy(new Object[]{new Integer(actionResId), new Integer(textColor), listener}, this, changeQuickRedirect, false, 72963, new Class[]{Integer.TYPE, Integer.TYPE, View.OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        setRightAction(mContext.getString(actionResId), textColor, listener);
    }

    /**
     * Reveals the right action area and hands the listener over as is: unlike the left side there
     * is no default handler, so a null listener leaves taps with no handler, and only setWhich
     * ever records WHICH_RIGHT.
     */
    public void setRightAction(CharSequence action, final View.OnClickListener listener) {
        if (PatchProxy.proxy(new Object[]{action, listener}, this, changeQuickRedirect, false, 72961, new Class[]{CharSequence.class, View.OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        mRightLayout.setVisibility(View.VISIBLE);
        mRightLayout.setOnClickListener(listener);
        mRightTv.setText(action);
        mDivider.setVisibility(View.VISIBLE);
    }

    /**
     * @param textColor 文字颜色
     */
    public void setRightAction(CharSequence action, @ColorRes int textColor, final View.OnClickListener listener) {
        if (PatchProxy.proxy(new Object[]{action, new Integer(textColor), listener}, this, changeQuickRedirect, false, 72962, new Class[]{CharSequence.class, Integer.TYPE, View.OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        mRightLayout.setVisibility(View.VISIBLE);
        mRightLayout.setOnClickListener(listener);
        mRightTv.setText(action);
        // ContextCompat.getColor resolves the @ColorRes id against the dialog's context; an id
        // that does not resolve to a color throws Resources.NotFoundException.
        mRightTv.setTextColor(ContextCompat.getColor(getContext(), textColor));
        mDivider.setVisibility(View.VISIBLE);
    }

    /**
     * Resolves through mContext and forwards, as the resource-id action setters do.
     */
    public void setContent(int contentResId) {
        if (PatchProxy.proxy(new Object[]{new Integer(contentResId)}, this, changeQuickRedirect, false, 72956, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        setContent(mContext.getString(contentResId));
    }

    public void setContent(CharSequence content) {
        if (PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, 72957, new Class[]{CharSequence.class}, Void.TYPE).isSupported) {
            return;
        }
        // The body view is made visible only once content is set.
        mContentTv.setText(content);
        mContentTv.setVisibility(View.VISIBLE);
    }

    /**
     * Lets a caller's own action listener record which action closed the dialog, since otherwise
     * only the default left handler sets it.
     */
    public void setWhich(int which) {
        this.which = which;
    }
}
