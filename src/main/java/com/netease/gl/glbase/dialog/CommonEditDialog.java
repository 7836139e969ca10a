/*
 * Shows a centered dialog with a title, one text field, a left and a right action, a wipe icon and
 * a tip line. The constructor inflates the binding, sizes the window and calls initView. initView
 * adds a text watcher that checks the field after every edit, using the optional TextChecker, to
 * decide whether the right action is enabled and which tip shows. Callers then chain build (or
 * setLeftAction and setRightAction) and, if wanted, disableEmoji before showing. Most methods
 * first ask PatchProxy for a replacement; when one is supported, they return its result and skip
 * their own body.
 */
package com.netease.gl.glbase.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.EmojiHelper;
import com.netease.gl.glbase.util.KeyboardUtils;
import com.netease.glbase.R;
import com.netease.glbase.databinding.DialogCommonEditBinding;

import tracking.ViewClickTracker;

public class CommonEditDialog extends SafeAppCompatDialog {
    /**
     * Static hook passed to each PatchProxy.proxy call in this class; whenever the returned result
     * reports isSupported, the calling method returns early instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Runs after each edit that leaves non-empty text. A null or empty return accepts the text;
     * any other string is shown as the tip and disables the right action.
     */
    public interface TextChecker {
        String check(String content);
    }

    /**
     * Assigned before initView runs, because initView loads the warning icon through it; later
     * used to show the emoji toast.
     */
    private Context mContext;

    /**
     * Binding for dialog_common_edit, created in the constructor; every view this class touches is
     * reached through it.
     */
    private DialogCommonEditBinding mBinding;
    /**
     * Set only by build when a non-null checker is passed; while null, any non-empty text enables
     * the right action.
     */
    private TextChecker mTextChecker;

    /**
     * Inflates the layout with no parent and without attaching it, then installs it as the
     * dialog's content before the window is adjusted.
     */
    public CommonEditDialog(@NonNull Context context) {
        super(context, R.style.easy_dialog_style);
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_common_edit, null, false);
        setContentView(mBinding.getRoot());
        mContext = context;
        Window window = getWindow();
        if (window !=null) {
            window.setGravity(Gravity.CENTER);
            window.setWindowAnimations(R.style.bottomDialogStyle);
            WindowManager.LayoutParams params = window.getAttributes();
            // Both dimensions wrap content, so the dialog's size comes from the inflated layout
            // rather than from the screen.
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height= WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
        setCanceledOnTouchOutside(true);
        initView();

    }

    /**
     * Called once, from the constructor. Sets up the tip icon, live validation, the wipe button
     * and a delayed keyboard request.
     */
    private void initView() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 73217, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Drawable drawable = ContextCompat.getDrawable(mContext,R.drawable.ic_warning);
        if (drawable!=null){
            // setCompoundDrawables draws nothing unless bounds are set, so the icon gets an
            // explicit 15 dp square before it is placed left of the tip text.
            drawable.setBounds(0,0,DisplayUtil.dip2px(getContext(),15.0F),DisplayUtil.dip2px(getContext(),15.0F));
            mBinding.tvTips.setCompoundDrawables(drawable,null,null,null);
        }
        // The watcher also fires for programmatic changes, including the setText("") done by the
        // wipe button.
        mBinding.edtContent.addTextChangedListener(new TextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 73225, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Empty text hides the wipe icon and the tip and disables the right action. Text
                // the checker rejects shows the checker's message and keeps the action disabled.
                // Any other text enables it. Until the first edit, the enabled state is whatever
                // the layout declares.
                String content = getEditContent();
                if (TextUtils.isEmpty(content)) {
                    mBinding.ivWipe.setVisibility(View.GONE);
                    mBinding.tvTips.setVisibility(View.GONE);
                    mBinding.tvRight.setEnabled(false);
                    mBinding.layoutRight.setEnabled(false);
                } else if (mTextChecker != null &&
                        !TextUtils.isEmpty(mTextChecker.check(content))){
                    // The label and its container layoutRight are disabled together. layoutRight
                    // is the view that setActionClick gives the click handler.
                    mBinding.tvRight.setEnabled(false);
                    mBinding.layoutRight.setEnabled(false);
                    mBinding.ivWipe.setVisibility(View.VISIBLE);
                    mBinding.tvTips.setVisibility(View.VISIBLE);
                    mBinding.tvTips.setText(mTextChecker.check(content));
                } else {
                    // With no checker set, any non-empty content reaches this branch.
                    mBinding.ivWipe.setVisibility(View.VISIBLE);
                    mBinding.tvTips.setVisibility(View.GONE);
                    mBinding.tvRight.setEnabled(true);
                    mBinding.layoutRight.setEnabled(true);
                }
            }
        });

        // Clearing the text fires the watcher, which then hides the wipe icon and the tip and
        // disables the right action.
        mBinding.ivWipe.setOnClickListener(new View.OnClickListener(){
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                // The click is tracked before the patch check, so it is recorded even when a patch
                // replaces the handler.
                ViewClickTracker.trackClick(v);
                if(PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 73226, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                mBinding.edtContent.setText("");
            }
        });
        // Requests the soft keyboard for the field 500 ms after initView, that is, counted from
        // construction rather than from show().
        mBinding.edtContent.postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 73227, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                KeyboardUtils.showKeyboard(mBinding.edtContent);
            }
        }, 500);
    }

    /**
     * Gives an action view its click handler. A null listener falls back to dismissing the dialog,
     * so an action passed without a listener still closes it. A null view is ignored.
     */
    private void setActionClick(View view, View.OnClickListener listener) {
        if(PatchProxy.proxy(new Object[]{view, listener}, this, changeQuickRedirect, false, 73224, new Class[]{View.class, View.OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (view != null) {
            if (listener == null) {
                view.setOnClickListener(new View.OnClickListener(){
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View view) {
                        ViewClickTracker.trackClick(view);
                        if(PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 73229, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        CommonEditDialog.this.dismiss();

                    }
                });
            } else {
                view.setOnClickListener(listener);
            }
        }
    }


    /**
     * Blocks inserted text that contains an emoji and shows a toast instead. setFilters replaces
     * the field's whole filter array with this single filter. Returns this for chaining.
     */
    public CommonEditDialog disableEmoji() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 73219, new Class[0], CommonEditDialog.class);
        if(result.isSupported) {
            return (CommonEditDialog) result.result;
        }
        InputFilter filter = new InputFilter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{source, new Integer(start), new Integer(end), dest, new Integer(dstart), new Integer(dend)}, this, changeQuickRedirect, false, 73228, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Spanned.class, Integer.TYPE, Integer.TYPE}, CharSequence.class);
                if(result.isSupported) {
                    return (CharSequence) result.result;
                }
                // The whole inserted chunk is tested at once: pasting two letters plus an emoji
                // drops the letters too, not just the emoji. Returning "" discards the insertion;
                // returning null keeps the source as typed.
                if (EmojiHelper.hasEmoji(String.valueOf(source))) {
                    ToastUtil.showToast(mContext, AppProfile.getContext().getString(R.string.libbase_common_edit_dialog_no_emoji_expression_allowed));
                    return "";
                }
                return null;
            }
        };
        mBinding.edtContent.setFilters(new InputFilter[]{filter});
        return this;
    }

    /**
     * Returns the field's current text as a plain String; the watcher calls it on each validation
     * pass.
     */
    public String getEditContent() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 73218, new Class[0], String.class);
        return result.isSupported ? (String) result.result : mBinding.edtContent.getText().toString();
    }

    /**
     * Always shows the title. A null checker keeps any checker set earlier, and null listeners
     * make the matching action dismiss the dialog. The right action is set last, so the divider
     * ends up visible.
     */
    public CommonEditDialog build(CharSequence title,
                                  CharSequence leftText, View.OnClickListener leftListener,
                                  CharSequence rightText, View.OnClickListener rightListener,
                                  TextChecker textChecker) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{title, leftText, leftListener, rightText, rightListener, textChecker}, this, changeQuickRedirect, false, 73221, new Class[]{CharSequence.class, CharSequence.class, View.OnClickListener.class, CharSequence.class, View.OnClickListener.class, TextChecker.class}, CommonEditDialog.class);
        if(result.isSupported) {
            return (CommonEditDialog) result.result;
        }
        if (textChecker != null) {
            mTextChecker = textChecker;
        }
        mBinding.tvTitle.setVisibility(View.VISIBLE);
        mBinding.tvTitle.setText(title);
        setLeftAction(leftText,leftListener);
        setRightAction(rightText,rightListener);
        return this;
    }

    /**
     * Passes a null left listener to the full build, so the left action simply dismisses the
     * dialog.
     */
    public CommonEditDialog build(CharSequence title,
                                  CharSequence leftText,
                                  CharSequence rightText, View.OnClickListener rightListener,
                                  TextChecker textChecker) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{title, leftText, rightText, rightListener, textChecker}, this, changeQuickRedirect, false, 73220, new Class[]{CharSequence.class, CharSequence.class, CharSequence.class, View.OnClickListener.class, TextChecker.class}, CommonEditDialog.class);
        return result.isSupported ? (CommonEditDialog) result.result : build(title,leftText,null,rightText,rightListener, textChecker);
    }

    /**
     * Shows the left action and hides the divider. Calling this after setRightAction leaves the
     * divider hidden even though both actions are visible.
     */
    public void setLeftAction(CharSequence leftText, View.OnClickListener listener) {
        if(PatchProxy.proxy(new Object[]{leftText, listener}, this, changeQuickRedirect, false, 73222, new Class[]{CharSequence.class, View.OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        mBinding.layoutLeft.setVisibility(View.VISIBLE);
        setActionClick(mBinding.layoutLeft,listener);
        mBinding.tvLeft.setText(leftText);
        mBinding.divider.setVisibility(View.GONE);
    }

    /**
     * Shows the right action and makes the divider visible; the last of the two setters called
     * decides the divider's state.
     */
    public void setRightAction(CharSequence rightText, View.OnClickListener rightListener) {
        if(PatchProxy.proxy(new Object[]{rightText, rightListener}, this, changeQuickRedirect, false, 73223, new Class[]{CharSequence.class, View.OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        mBinding.layoutRight.setVisibility(View.VISIBLE);
        setActionClick(mBinding.layoutRight,rightListener);
        mBinding.tvRight.setText(rightText);
        mBinding.divider.setVisibility(View.VISIBLE);
    }
}
