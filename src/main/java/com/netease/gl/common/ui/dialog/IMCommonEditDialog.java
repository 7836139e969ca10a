/*
 * Shows a centered dialog with a title, a text box and left and right buttons, built from a
 * data-binding layout in the constructor. Both buttons only report to the IActionCallBack set
 * through setIActionCallBack, and neither one closes the dialog, so the caller decides when to
 * dismiss. The left button calls cancel(), while the right button passes non-empty input to
 * inputText() or shows a toast when the box is empty. The limitInput method is optional and adds a
 * length watcher that keeps a remaining-characters label up to date.
 */
package com.netease.gl.common.ui.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.databinding.DataBindingUtil;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.textwatcher.ChineseLengthTextWatcher;
import com.netease.gl.im.R;
import com.netease.gl.im.databinding.DialogImCommonEditBinding;

import tracking.ViewClickTracker;

public class IMCommonEditDialog extends AppCompatDialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    private DialogImCommonEditBinding mBinding;
    private IActionCallBack mIActionCallBack;

    public IMCommonEditDialog(@NonNull Context context) {
        super(context, R.style.easy_dialog_style);
        // The layout is inflated with no parent, and the root view is then given to the dialog by
        // setContentView.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_im_common_edit, null, false);
        setContentView(mBinding.getRoot());
        final Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.setWindowAnimations(R.style.bottomDialogStyle);
        }
        // Closing the dialog by tapping outside does not call IActionCallBack.cancel(), because
        // only the left button reaches the callback.
        setCanceledOnTouchOutside(true);

        mBinding.layoutLeft.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                // The click body runs only when PatchProxy reports that no patch handled the call,
                // and the same gate wraps every other method here.
                if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13155, new Class[]{View.class}, Void.TYPE).isSupported) {
                    // When no callback is set, a click is tracked and does nothing else.
                    if (mIActionCallBack != null) {
                        mIActionCallBack.cancel();
                    }
                }
            }
        });
        mBinding.layoutRight.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13156, new Class[]{View.class}, Void.TYPE).isSupported) {
                    if (mIActionCallBack != null) {
                        // TextUtils.isEmpty rejects only empty text, so input made of spaces alone
                        // is still passed to inputText().
                        if (!TextUtils.isEmpty(mBinding.editInput.getText())) {
                            mIActionCallBack.inputText(mBinding.editInput.getText().toString());
                        } else {
                            ToastUtil.showToast(context, getContext().getString(R.string.quick_speech_empty_input_tip));

                        }
                    }
                }
            }
        });
    }

    /**
     * Each call adds one more watcher to the same box, so this method should run once. The label
     * first shows the full limit, so limitInput(20) displays "20".
     */
    public void limitInput(final int limitLength) {
        if (!PatchProxy.proxy(new Object[]{new Integer(limitLength)}, this, changeQuickRedirect, false, 13150, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            mBinding.tvLimitCount.setText(String.valueOf(limitLength));
            mBinding.editInput.addTextChangedListener(new ChineseLengthTextWatcher(limitLength, mBinding.editInput) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void afterTextChanged(Editable s) {
                    if (!PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 13157, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                        // The parent watcher handles the change first, and the remaining count is
                        // then worked out again from the box's current text.
                        super.afterTextChanged(s);
                        String text = mEditText.getText() != null ? mEditText.getText().toString() : "";
                        final int len = defineLength(text);
                        // The label shows the limit minus the measured length: with a limit of 20,
                        // a defineLength result of 6 shows "14".
                        mBinding.tvLimitCount.setText(String.valueOf(mLitmitLength - len));
                    }

                }
            });
        }
    }


    public void setHint(String hint) {
        if (!PatchProxy.proxy(new Object[]{hint}, this, changeQuickRedirect, false, 13151, new Class[]{String.class}, Void.TYPE).isSupported) {
            mBinding.editInput.setHint(hint);
        }
    }

    public void setIActionCallBack(IActionCallBack iActionCallBack) {
        this.mIActionCallBack = iActionCallBack;
    }

    public void setText(String text) {
        if (!PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 13152, new Class[]{String.class}, Void.TYPE).isSupported) {
            mBinding.editInput.setText(text);
            // The cursor moves to the end of the new text, so after setText("abc") the selection
            // sits at 3.
            mBinding.editInput.setSelection(mBinding.editInput.getText().length());
        }
    }

    /**
     * This overload takes a String, so a call made with any other CharSequence goes to
     * Dialog.setTitle instead and never reaches tvTitle.
     */
    public void setTitle(String title) {
        if (!PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 13153, new Class[]{String.class}, Void.TYPE).isSupported) {
            mBinding.tvTitle.setText(title);
        }
    }


    /**
     * The string is resolved through AppProfile.getContext() instead of the dialog's context and
     * is written into the layout's title view, not the window title.
     */
    @Override
    public void setTitle(int titleId) {
        if (!PatchProxy.proxy(new Object[]{new Integer(titleId)}, this, changeQuickRedirect, false, 13154, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            mBinding.tvTitle.setText(AppProfile.getContext().getString(titleId));
        }
    }

    public interface IActionCallBack {

         void inputText(String charSequence);

         void cancel();
    }

}
