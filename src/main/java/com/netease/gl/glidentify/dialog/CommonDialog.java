/*
 * A reusable centered dialog whose title, text content, and one or two bottom buttons are
 * configured after construction and then shown. The constructor inflates the layout and caches
 * each child view once, and every setter or buildAsAlerter overload only changes those cached
 * views' text, visibility, and click handlers. The buildAsAlerter overloads are presets that
 * combine setTitle or hideTitle, setContent, setLeftAction, setRightAction or hideRight, and the
 * cancel settings. The thin divider between the buttons is shown only by setRightAction and
 * showRightAction and hidden by the left or single setters, so the order of calls decides whether
 * it appears. show(true) adds a one-time pass that fixes the window size if the root view measured
 * zero.
 */
package com.netease.gl.glidentify.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.gl.glidentify.R;
import com.netease.gl.glbase.ui.util.DisplayUtil;

public class CommonDialog extends SafeAppCompatDialog{

    /**
     * Values for which; the default left-button handlers store WHICH_LEFT, and setWhich lets
     * caller listeners store any of them.
     */
    public static final int WHICH_LEFT = 0;
    public static final int WHICH_RIGHT = 1;
    public static final int WHICH_NONE = -1;

    private Context mContext;
    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvLeft;
    private TextView tvRight;
    private View layoutRight;
    private View layoutLeft;
    private View divider;
    private View layoutMain;
    private View vDivider;
    private View layoutAction;
    private ViewGroup llContent;
    private ImageView ivClose;
    /**
     * Starts at WHICH_NONE and is never reset by the dialog itself, so a reused instance keeps the
     * last recorded value until setWhich is called.
     */
    private int which = WHICH_NONE;
    /**
     * Set only through show(boolean) and kept afterwards, so later plain show() calls repeat the
     * size pass until show(false) is called.
     */
    private boolean reCalculator = false;

    public CommonDialog(Context context) {
        super(context, R.style.gl_identify_easy_dialog_style);
        // The layout must be inflated before the findViewById lookups below, or they would find
        // nothing.
        setContentView(R.layout.gl_identify_dialog_common);
        mContext = context;
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.setWindowAnimations(R.style.gl_identify_bottomDialogStyle);
            WindowManager.LayoutParams params = window.getAttributes();
            // Both dimensions wrap the inflated layout; show(true) may override them later.
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
        // Touch-outside cancelling is the default until a buildAsAlerter overload passes its own
        // flag.
        setCanceledOnTouchOutside(true);
        tvContent = (TextView) findViewById(R.id.tv_content);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvLeft = (TextView) findViewById(R.id.tv_left);
        tvRight = (TextView) findViewById(R.id.tv_right);
        layoutRight = findViewById(R.id.layout_right);
        layoutLeft = findViewById(R.id.layout_left);
        divider = findViewById(R.id.divider);
        layoutMain = findViewById(R.id.layout_main);
        vDivider = findViewById(R.id.v_divider);
        layoutAction = findViewById(R.id.layout_action);
        llContent = findViewById(R.id.ll_content);
        ivClose = findViewById(R.id.iv_close);
    }

    /**
     * 双按钮对话框，左按钮点击关闭对话框
     * <p/>
     *
     * @param content                  内容
     * @param strLeft                  左按钮
     * @param strRight                 右按钮
     * @param cancelableOutsideCliked true可被取消对话框 ， false 不可取消
     * @param listener                 右按钮监听
     */
    public void buildAsAlerter(final CharSequence content, final CharSequence strLeft,
                               final CharSequence strRight, final boolean cancelableOutsideCliked,
                               final View.OnClickListener listener) {
        // Delegates to the six-argument overload with a null left listener, so the left button
        // only dismisses and the caller's listener goes to the right button; the title is hidden.
        buildAsAlerter(content, strLeft, null, strRight, listener, cancelableOutsideCliked);
    }

    /**
     * 显示适用于组件内的弹窗带取消按钮;
     * 内容加单个按钮
     *
     * @param content                  内容
     * @param strLeft                  按钮
     * @param cancelableOutsideCliked true可被取消对话框 ， false 不可取消
     * @param listener                 按钮监听
     */
    public void buildAsAlerter(final CharSequence content, final CharSequence strLeft, final boolean cancelableOutsideCliked,
                               final View.OnClickListener listener) {
        // Passes a null cancel listener, which the delegate hands to setOnCancelListener and so
        // clears any cancel listener set earlier.
        buildAsAlerter(content, strLeft, cancelableOutsideCliked, listener, null);
    }

    /**
     * 显示适用于组件内的弹窗带取消按钮;
     * 标题+内容+按钮
     *
     * @param title                    标题
     * @param content                  内容
     * @param strLeft                  左按钮
     * @param listener                 左按钮监听
     * @param cancelableOutsideCliked true可被取消对话框 ， false 不可取消
     */
    public void buildAsAlerter(final CharSequence title, final CharSequence content,
                               final String strLeft, final View.OnClickListener listener, final boolean cancelableOutsideCliked) {
        setTitle(title);
        setContent(content);
        // The dismiss-only listener given here is non-null, so setLeftAction's own default that
        // records WHICH_LEFT is not used and getWhich is left unchanged.
        if (null == listener) {
            setLeftAction(strLeft, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        } else {
            setLeftAction(strLeft, listener);
        }
        hideRight();
        setCanceledOnTouchOutside(cancelableOutsideCliked);
        // Clears any earlier cancel listener, so cancelling this preset reports nothing.
        setOnCancelListener(null);
    }

    /**
     * 显示适用于组件内的弹窗带取消按钮
     * 只有内容+按钮
     *
     * @param content                  内容
     * @param strLeft                  按钮
     * @param cancelableOutsideCliked true可被取消对话框 ， false 不可取消
     */
    public void buildAsAlerter(final CharSequence content, final String strLeft, final boolean cancelableOutsideCliked) {
        // Resolves to the four-argument CharSequence overload with a null listener, ending in a
        // single left button that just dismisses, with no title and no cancel listener.
        buildAsAlerter(content, strLeft, cancelableOutsideCliked, null);
    }

    /**
     * 显示适用于组件内的弹窗带取消按钮
     * 设置Title将隐藏；设置内容，自带单个按钮
     *
     * @param content                  内容
     * @param strLeft                  按钮
     * @param cancelableOutsideCliked true可被取消对话框 ， false 不可取消
     * @param listener                 按钮监听，为空时点击关闭对话框
     * @param onCancelListener         取消监听
     */
    public void buildAsAlerter(final CharSequence content, final CharSequence strLeft,
                               final boolean cancelableOutsideCliked, final View.OnClickListener listener,
                               final DialogInterface.OnCancelListener onCancelListener) {
        setContent(content);
        // Content-only presets hide the title, so a title set earlier on a reused dialog
        // disappears.
        hideTitle();
        if (null == listener) {
            setLeftAction(strLeft, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        } else {
            setLeftAction(strLeft, listener);
        }
        // Runs after setLeftAction, so the right button and the divider both end up hidden.
        hideRight();
        setCanceledOnTouchOutside(cancelableOutsideCliked);
        setOnCancelListener(onCancelListener);
    }

    /**
     * 显示适用于组件内的弹窗带取消按钮
     * 双按钮的样式，右侧使用color自定
     *
     * @param content                  内容
     * @param strLeft                  左按钮
     * @param listenerA                左按钮监听，为空时点击关闭对话框
     * @param strRight                 右按钮
     * @param color                    右按钮字体颜色
     * @param listenerB                右按钮监听
     * @param cancelableOutsideCliked true可被取消对话框 ， false 不可取消
     */
    public void buildAsAlerter(final CharSequence content, final CharSequence strLeft, final View.OnClickListener listenerA,
                               final CharSequence strRight, final int color,
                               final View.OnClickListener listenerB, final boolean cancelableOutsideCliked) {
        setContent(content);
        hideTitle();
        if (null == listenerA) {
            setLeftAction(strLeft, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        } else {
            setLeftAction(strLeft, listenerA);
        }
        // The color is a color resource id, resolved through getResources().getColor, not an ARGB
        // value.
        setRightAction(strRight, color, listenerB);
        // This step and the next one run after setRightAction, so the divider that it showed stays
        // visible.
        setCanceledOnTouchOutside(cancelableOutsideCliked);
        setOnCancelListener(null);
    }

    /**
     * 显示适用于组件内的弹窗带取消按钮
     * 双按钮的样式
     *
     * @param content                  内容
     * @param strLeft                  左按钮
     * @param listenerA                左按钮监听，为空时点击关闭对话框
     * @param strRight                 右按钮
     * @param listenerB                右按钮监听
     * @param cancelableOutsideCliked true可被取消对话框 ， false 不可取消
     */
    public void buildAsAlerter(final CharSequence content, final CharSequence strLeft,
                               final View.OnClickListener listenerA, final CharSequence strRight, final View.OnClickListener listenerB,
                               final boolean cancelableOutsideCliked) {
        setContent(content);
        hideTitle();
        if (null == listenerA) {
            setLeftAction(strLeft, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        } else {
            setLeftAction(strLeft, listenerA);
        }
        setRightAction(strRight, listenerB);
        setCanceledOnTouchOutside(cancelableOutsideCliked);
        setOnCancelListener(null);
    }

    /**
     * 显示适用于组件内的弹窗带取消按钮
     * 双按钮的样式，可设置取消监听
     *
     * @param content                  内容
     * @param strLeft                  左按钮
     * @param listenerA                左按钮监听
     * @param strRight                 右按钮
     * @param listenerB                右按钮监听
     * @param cancelableOutsideCliked true可被取消对话框 ， false 不可取消
     * @param onCancelListener         取消监听
     */
    public void buildAsAlerter(final CharSequence content, final CharSequence strLeft,
                               final View.OnClickListener listenerA, final CharSequence strRight, final View.OnClickListener listenerB,
                               final boolean cancelableOutsideCliked, final DialogInterface.OnCancelListener onCancelListener) {
        setContent(content);
        hideTitle();
        // No dismiss fallback here; a null listenerA falls through to setLeftAction's default,
        // which records WHICH_LEFT before dismissing.
        setLeftAction(strLeft, listenerA);
        setRightAction(strRight, listenerB);
        setCanceledOnTouchOutside(cancelableOutsideCliked);
        setOnCancelListener(onCancelListener);
    }

    /**
     * 双按钮对话框
     *
     * @param title                    标题
     * @param content                  内容
     * @param strLeft                  左按钮
     * @param listenerA                左按钮监听
     * @param strRight                 右按钮
     * @param listenerB                右按钮监听
     * @param cancelableOutsideCliked true可被取消对话框 , false 不可取消
     */
    public void buildAsAlerter(final CharSequence title, final CharSequence content,
                               final CharSequence strLeft, final View.OnClickListener listenerA, final CharSequence strRight,
                               final View.OnClickListener listenerB, final boolean cancelableOutsideCliked) {
        buildAsAlerter(title, content, strLeft, listenerA, strRight, listenerB, cancelableOutsideCliked, null);
    }

    /**
     * 显示组件内的弹窗带取消按钮
     *
     * @param title                    标题
     * @param content                  内容
     * @param strLeft                  左按钮
     * @param listenerA                左按钮监听器
     * @param strRight                 右按钮
     * @param listenerB                右按钮监听器
     * @param cancelableOutsideCliked true可被取消对话框 ， false 不可取消
     * @param onCancelListener         监听器
     */
    public void buildAsAlerter(final CharSequence title, final CharSequence content, final CharSequence strLeft,
                               final View.OnClickListener listenerA, final CharSequence strRight,
                               final View.OnClickListener listenerB, final boolean cancelableOutsideCliked,
                               final DialogInterface.OnCancelListener onCancelListener) {
        setTitle(title);
        setContent(content);
        setLeftAction(strLeft, listenerA);
        setRightAction(strRight, listenerB);
        setCanceledOnTouchOutside(cancelableOutsideCliked);
        // Unlike the other presets, a null cancel listener leaves any existing one in place
        // instead of clearing it.
        if (onCancelListener != null) {
            setOnCancelListener(onCancelListener);
        }
    }

    public int getWhich() {
        return which;
    }

    /**
     * The divider is hidden together with either button, because it only makes sense between two
     * visible buttons.
     */
    public void hideLeft() {
        if (layoutLeft.getVisibility() != View.GONE) {
            layoutLeft.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
    }

    public void hideRight() {
        if (layoutRight.getVisibility() != View.GONE) {
            layoutRight.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
    }

    /**
     * 隐藏对话框右边按钮
     */
    public void hideRightAction() {
        // Unlike hideRight, this has no visibility check, so the divider is always hidden even if
        // the right button was already gone.
        layoutRight.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);
    }

    public void hideTitle() {
        if (tvTitle.getVisibility() != View.GONE) {
            tvTitle.setVisibility(View.GONE);
        }
    }



    /**
     * The dismiss handler is installed even when visible is false, so showing the icon later needs
     * only a visibility change.
     */
    public void setCloseIconVisible(boolean visible) {
        ivClose.setVisibility(visible ? View.VISIBLE : View.GONE);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    public void setContent(int resId) {
        // resId must be a string resource; the text path below then also makes the content view
        // visible.
        setContent(mContext.getString(resId));
    }

    public void setContent(View view) {
        // Every existing child of llContent is removed first, so only the given view remains;
        // tvContent is still referenced by the other setters afterwards.
        llContent.removeAllViews();
        llContent.addView(view);
    }



    public void setContent(CharSequence content) {
        tvContent.setText(content);
        tvContent.setVisibility(View.VISIBLE);
    }

    /**
     * The whole content text becomes clickable, and color is a color resource id.
     */
    public void setContentAction(CharSequence content, int color, View.OnClickListener onClickListener) {
        tvContent.setOnClickListener(onClickListener);
        tvContent.setText(content);
        tvContent.setVisibility(View.VISIBLE);
        tvContent.setTextColor(getContext().getResources().getColor(color));
    }

    /**
     * 内容单行显示
     */
    public void setContentSingLine() {
        tvContent.setSingleLine();
    }


    public void setContentTextSize(int textSize) {
        tvContent.setTextSize(textSize);
    }

    /**
     * 设置对话框左按钮名字
     *
     * @param res              按钮名称
     * @param leftClickListener 点击监听
     */
    public void setLeftAction(int res, View.OnClickListener leftClickListener) {
        setLeftAction(mContext.getString(res), leftClickListener);
    }

    /**
     * 设置对话框左按钮名字
     *
     * @param text              按钮名称
     * @param leftClickListener 点击监听
     */
    public void setLeftAction(CharSequence text, View.OnClickListener leftClickListener) {
        // The left button is forced visible, undoing hideLeft.
        layoutLeft.setVisibility(View.VISIBLE);
        // With a null listener the button records WHICH_LEFT and then dismisses, so getWhich can
        // tell this close apart from a cancel, which leaves WHICH_NONE.
        if (null == leftClickListener) {
            layoutLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    which = WHICH_LEFT;
                    dismiss();
                }
            });
        } else {
            layoutLeft.setOnClickListener(leftClickListener);
        }
        tvLeft.setText(text);
        // Hides the divider even if the right button is visible, so with two buttons call
        // setRightAction after this, not before.
        divider.setVisibility(View.GONE);
    }

    public void setRightAction(int res, int color, View.OnClickListener rightClickListener) {
        setRightAction(mContext.getString(res), color, rightClickListener);
    }

    /**
     * 设置对话框右按钮名字
     *
     * @param res               按钮名称
     * @param rightClickListener 点击监听
     */
    public void setRightAction(int res, View.OnClickListener rightClickListener) {
        setRightAction(mContext.getString(res), rightClickListener);
    }

    /**
     * 设置对话框右按钮
     *
     * @param text             右按钮名称
     * @param color            颜色
     * @param rightClickListener 右按钮监听
     */
    public void setRightAction(CharSequence text, int color, View.OnClickListener rightClickListener) {
        layoutRight.setVisibility(View.VISIBLE);
        // A null listener is stored as-is, so the right button then does nothing, does not
        // dismiss, and never sets which.
        layoutRight.setOnClickListener(rightClickListener);
        tvRight.setText(text);
        tvRight.setTextColor(getContext().getResources().getColor(color));
        // Shows the divider because a right button implies two buttons, assuming the left one is
        // visible.
        divider.setVisibility(View.VISIBLE);
    }

    /**
     * 设置对话框右按钮
     *
     * @param text             右按钮名称
     * @param rightClickListener 右按钮监听
     */
    public void setRightAction(CharSequence text, View.OnClickListener rightClickListener) {
        layoutRight.setVisibility(View.VISIBLE);
        layoutRight.setOnClickListener(rightClickListener);
        tvRight.setText(text);
        divider.setVisibility(View.VISIBLE);
    }

    /**
     * 设置对话框单按钮
     *
     * @param text              单按钮名称
     * @param actionClickListener 单按钮监听
     */
    public void setSimpleAction(CharSequence text, View.OnClickListener actionClickListener) {
        // Uses the primary text color, then hides the main content area and the vertical divider
        // so only the action row remains.
        setSingleAction(text, R.color.gl_identify_textColorPrimary, actionClickListener);
        layoutMain.setVisibility(View.GONE);
        vDivider.setVisibility(View.GONE);
        // The existing layout params are changed and then set again so the new size takes effect;
        // width and height come from DisplayUtil.dip2px with 315 and 45.
        ViewGroup.LayoutParams layoutParams = layoutAction.getLayoutParams();
        layoutParams.width = DisplayUtil.dip2px(getContext(), 315);
        layoutParams.height = DisplayUtil.dip2px(getContext(), 45);
        layoutAction.setLayoutParams(layoutParams);
    }

    /**
     * 设置对话框单按钮
     *
     * @param res               单按钮名称
     * @param color              字体颜色
     * @param actionClickListener 单按钮监听
     */
    public void setSingleAction(int res, int color, View.OnClickListener actionClickListener) {
        setSingleAction(mContext.getString(res), color, actionClickListener);
    }

    /**
     * 设置对话框单按钮
     *
     * @param text              单按钮名称
     * @param color              字体颜色
     * @param actionClickListener 单按钮监听
     */
    public void setSingleAction(CharSequence text, int color, final View.OnClickListener actionClickListener) {
        // Same as setLeftAction plus a text color, but it never touches the right button, so hide
        // it separately if one was set.
        layoutLeft.setVisibility(View.VISIBLE);

        if (null == actionClickListener) {
            layoutLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    which = WHICH_LEFT;
                    dismiss();
                }
            });
        } else {
            layoutLeft.setOnClickListener(actionClickListener);
        }
        tvLeft.setText(text);
        tvLeft.setTextColor(getContext().getResources().getColor(color));
        divider.setVisibility(View.GONE);
    }

    @Override
    public void setTitle(int res) {
        tvTitle.setText(res);
        tvTitle.setVisibility(View.VISIBLE);
    }

    @Override
    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
        tvTitle.setVisibility(View.VISIBLE);
    }
    

    public void setTitleTextSize(int textSize) {
        tvTitle.setTextSize(textSize);
    }

    public void setWhich(int which) {
        this.which = which;
    }

    @Override
    public void show() {
        // Views are measured only after the window is shown, so the listener below must be added
        // after super.show().
        super.show();
        if (reCalculator) {//这里的addOnLayoutChangeListener应该放在调用父类show方法之后，才能获取到各个view的宽高
            tvContent.getRootView().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {

                @Override
                public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    try {
                        // Removed on the first callback, so the size pass runs once per show()
                        // call and does not react to later layout changes.
                        tvContent.getRootView().removeOnLayoutChangeListener(this);
                        // The window is resized only when the root view measured zero in either
                        // direction; a normal layout keeps its wrap-content size.
                        if (tvContent.getRootView().getMeasuredHeight() == 0 || tvContent.getRootView().getMeasuredWidth() == 0) {
                            Window window = getWindow();
                            if(window != null) {
                                //1.设置宽度
                                WindowManager.LayoutParams params = window.getAttributes();
                                params.width = DisplayUtil.dip2px(getContext(), 305);
                                //2.设置高度
                                int paddingY = layoutMain.getPaddingTop() + layoutMain.getPaddingBottom();
                                int buttonHeight = DisplayUtil.dip2px(getContext(), 45.5f);
                                // Height is built from fixed parts plus layoutMain's vertical
                                // padding. Example: with 20 px top and 20 px bottom padding and
                                // both title and content visible, height = dip2px(45.5) + 40 +
                                // dip2px(33) + dip2px(16).
                                int contentHeight = buttonHeight + paddingY;
                                if (tvTitle != null && tvTitle.getVisibility() == View.VISIBLE) {
                                    contentHeight += DisplayUtil.dip2px(getContext(), 33);
                                }

                                if (tvContent != null && tvContent.getVisibility() == View.VISIBLE) {
                                    contentHeight += DisplayUtil.dip2px(getContext(), 16);
                                }
                                params.height = contentHeight;
                                window.setAttributes(params);
                            }

                        }
                    } catch (Exception e) {
                        // Any failure during resizing is only printed, so the dialog stays shown
                        // at whatever size it had.
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * 显示并且重新计算宽高
     * @param reCalculator 是否在布局后重新计算宽高
     */
    public void show(boolean reCalculator) {
        // Stored before show() because show() reads the field; the value also stays for later
        // show() calls.
        this.reCalculator = reCalculator;
        show();
    }

    /**
     * 展示对话框右边按钮
     */
    public void showRightAction() {
        // Only the visibility is restored, so the text and listener from the last setRightAction
        // call are still in effect.
        layoutRight.setVisibility(View.VISIBLE);
        divider.setVisibility(View.VISIBLE);
    }
}
