/*
 * Shows a centered dialog from one fixed layout holding a close button, a title, content text, an
 * input field with a floating view to its right, an error tip, a change-phone link and two
 * buttons. The constructor applies the dialog style, inflates the layout, looks up each widget
 * once through findWidgets and sizes the window to wrap its content. The public setters then
 * change text, visibility or click listeners on those cached views, and three getters hand out the
 * input-related views directly. Each setter, like findWidgets, runs its own body only when
 * PatchProxy reports no supported replacement. No click listener is set by this class itself.
 */
package com.netease.gl.glbase.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.glbase.R;

/**
 * 带有关闭按钮的公用对话框
 * 布局如下：
 * 关闭按钮
 * 大标题
 * 副标题
 * 输入框
 * 输入框右侧浮动TextView
 * 辅助提示语
 * 左右按钮
 */

public class CommDialogWithCloseBtn extends SafeAppCompatDialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView mTitleTv;
    private TextView mContentTv;
    private TextView mPositiveBtn;
    private TextView mNegativeBtn;
    private View mDividerContentAndBtn;
    private View mDividerMiddleBtn;
    private Context mContext;

    private RelativeLayout mInputRl;//输入框及其右侧浮动TextView的容器
    private EditText mInputEt;//输入框
    private TextView mInputEtRightTv;//输入框右侧的浮动TextView
    private TextView mErrorTipsTv;//错误提示
    private TextView mChangePhoneTv;//更换手机号
    private ImageView mCloseBtn;//关闭按钮

    public CommDialogWithCloseBtn(Context context) {
        // The style goes to the superclass before setContentView, so the inflated layout is built
        // under that theme.
        super(context, R.style.easy_dialog_style);
        mContext = context;
        setContentView(R.layout.common_dialog_with_close_btn);
        // findWidgets has to follow setContentView, because findViewById searches the content that
        // was just set.
        findWidgets();
        Window window = getWindow();
        // getWindow can return null; in that case gravity, animation and size are left at the
        // style's defaults.
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.setWindowAnimations(R.style.bottomDialogStyle);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // WRAP_CONTENT on both sides makes the window as large as the inflated layout,
            // centered by the gravity above; setAttributes pushes the changed parameters back to
            // the window.
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
        }
        // A touch outside cancels the dialog, so it can close even when the close button is
        // hidden.
        setCanceledOnTouchOutside(true);
    }

    private void findWidgets() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 73137, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Each lookup assumes its id exists in common_dialog_with_close_btn; a missing id leaves
        // the field null and the matching setter would throw a NullPointerException.
        mInputRl = (RelativeLayout) findViewById(R.id.input_rl);
        mInputEt = (EditText) findViewById(R.id.edit_input);
        mInputEtRightTv = (TextView) findViewById(R.id.tv_get_verity_code);
        mChangePhoneTv = (TextView) findViewById(R.id.change_bind_phone_tv);
        mErrorTipsTv = (TextView) findViewById(R.id.tv_error_tips);

        mCloseBtn = (ImageView) findViewById(R.id.close_btn);

        mTitleTv = (TextView) findViewById(R.id.tv_title);
        mContentTv = (TextView) findViewById(R.id.tv_content);

        mDividerContentAndBtn = findViewById(R.id.v_divider);
        mDividerMiddleBtn = findViewById(R.id.v_divider_btn_middle);

        mNegativeBtn = (TextView) findViewById(R.id.negative_btn);
        mPositiveBtn = (TextView) findViewById(R.id.positive_btn);
    }

    /**
     * The input field, its right-side view and the error tip are returned as is, so callers read
     * the typed text or adjust these views without going through setters.
     */
    public EditText getInputEt() {
        return mInputEt;
    }

    public TextView getInputEtRightTv() {
        return mInputEtRightTv;
    }

    public TextView getmErrorTipsTv() {
        return mErrorTipsTv;
    }

    /**************************需要public出来的设置*******************************/

    public void setNegativeBtnText(String text) {
        if (!PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 73136, new Class[]{String.class}, Void.TYPE).isSupported) {
            mNegativeBtn.setText(text);
        }
    }


    /**
     * Accepts any CharSequence, so spans built by the caller reach the TextView unchanged.
     */
    public void setmInputEtRightTvText(CharSequence text) {
        if (!PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 73138, new Class[]{CharSequence.class}, Void.TYPE).isSupported) {
            mInputEtRightTv.setText(text);
        }
    }

    public void setInputRightTvOnClickListener(View.OnClickListener onClickListener) {
        if (!PatchProxy.proxy(new Object[]{onClickListener}, this, changeQuickRedirect, false, 73139, new Class[]{View.OnClickListener.class}, Void.TYPE).isSupported) {
            mInputEtRightTv.setOnClickListener(onClickListener);
        }
    }

    public void setmChangePhoneTvClickListener(View.OnClickListener onClickListener) {
        if (!PatchProxy.proxy(new Object[]{onClickListener}, this, changeQuickRedirect, false, 73140, new Class[]{View.OnClickListener.class}, Void.TYPE).isSupported) {
            mChangePhoneTv.setOnClickListener(onClickListener);
        }
    }

    /**
     * The int goes straight to View.setVisibility, so callers pass View.VISIBLE, INVISIBLE or
     * GONE; nothing here checks the value.
     */
    public void setmChangePhoneTvVisibility(int visibility) {
        if (!PatchProxy.proxy(new Object[]{new Integer(visibility)}, this, changeQuickRedirect, false, 73141, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            mChangePhoneTv.setVisibility(visibility);
        }
    }

    public void setErrorTipsVisibility(int visibility) {
        if (!PatchProxy.proxy(new Object[]{new Integer(visibility)}, this, changeQuickRedirect, false, 73142, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            mErrorTipsTv.setVisibility(visibility);
        }
    }

    /**
     * Shows or hides the input field and its right-side view together, because both sit inside
     * this container.
     */
    public void setInputRlVisibility(int visibility) {
        if (!PatchProxy.proxy(new Object[]{new Integer(visibility)}, this, changeQuickRedirect, false, 73143, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            mInputRl.setVisibility(visibility);
        }
    }

    /**
     * Nothing in this class dismisses the dialog on this click, so the listener must call
     * dismiss() when the dialog should close.
     */
    public void setCloseBtnOnClickListener(View.OnClickListener onClickListener) {
        if (!PatchProxy.proxy(new Object[]{onClickListener}, this, changeQuickRedirect, false, 73145, new Class[]{View.OnClickListener.class}, Void.TYPE).isSupported) {
            mCloseBtn.setOnClickListener(onClickListener);
        }
    }


    public void setPositiveBtnText(String text) {
        if (!PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 73144, new Class[]{String.class}, Void.TYPE).isSupported) {
            mPositiveBtn.setText(text);
        }
    }

    /**
     * As with the close button, a click here does not dismiss the dialog by itself; the listener
     * decides what happens.
     */
    public void setmNegativeBtnOnClickListener(View.OnClickListener onClickListener) {
        if (!PatchProxy.proxy(new Object[]{onClickListener}, this, changeQuickRedirect, false, 73147, new Class[]{View.OnClickListener.class}, Void.TYPE).isSupported) {
            mNegativeBtn.setOnClickListener(onClickListener);
        }
    }

    public void setPositiveBtnClickListener(View.OnClickListener onClickListener) {
        if (!PatchProxy.proxy(new Object[]{onClickListener}, this, changeQuickRedirect, false, 73146, new Class[]{View.OnClickListener.class}, Void.TYPE).isSupported) {
            mPositiveBtn.setOnClickListener(onClickListener);
        }
    }

    /**
     * Each visibility setter changes exactly one view, so when a button is hidden the dividers
     * stay as they are until their own setters are called.
     */
    public void setmDividerContentAndBtnVisibility(int visibility) {
        if (!PatchProxy.proxy(new Object[]{new Integer(visibility)}, this, changeQuickRedirect, false, 73149, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            mDividerContentAndBtn.setVisibility(visibility);
        }
    }

    public void setmDividerMiddleBtnVisibility(int visibility) {
        if (!PatchProxy.proxy(new Object[]{new Integer(visibility)}, this, changeQuickRedirect, false, 73148, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            mDividerMiddleBtn.setVisibility(visibility);
        }
    }

    public void setPositiveBtnVisibility(int visibility) {
        if (!PatchProxy.proxy(new Object[]{new Integer(visibility)}, this, changeQuickRedirect, false, 73150, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            mPositiveBtn.setVisibility(visibility);
        }
    }

    public void setmCloseBtnVisibility(int visibility) {
        if (!PatchProxy.proxy(new Object[]{new Integer(visibility)}, this, changeQuickRedirect, false, 73152, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            mCloseBtn.setVisibility(visibility);
        }
    }

    public void setNegativeBtnVisibility(int visibility) {
        if (!PatchProxy.proxy(new Object[]{new Integer(visibility)}, this, changeQuickRedirect, false, 73151, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            mNegativeBtn.setVisibility(visibility);
        }
    }

    /**
     * This overload takes a String and writes to the layout's title view; a call with a
     * CharSequence argument resolves to Dialog.setTitle(CharSequence) instead and sets the window
     * title.
     */
    public void setTitle(String title) {
        if (!PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 73153, new Class[]{String.class}, Void.TYPE).isSupported) {
            mTitleTv.setText(title);
        }
    }

    /**
     * Takes a CharSequence, so styled content keeps its spans.
     */
    public void setContent(CharSequence content) {
        if (!PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, 73154, new Class[]{CharSequence.class}, Void.TYPE).isSupported) {
            mContentTv.setText(content);
        }
    }
}
