/*
 * A centered input dialog for quick-speech text, in one of three modes chosen by type: adding a
 * category, adding a word or editing a word. The constructor builds the whole view, wires the left
 * and right buttons, and applies the mode's title, button labels and input limit; setHint and
 * setText fill the field afterwards. The right button sends the trimmed text, or the hint when the
 * text is empty, to the input callback. The left button calls the delete callback if one is set
 * and otherwise dismisses. The dialog does not close itself after input, which is left to the
 * callback.
 */
package com.netease.gl.common.ui.dialog;

import android.content.Context;
import android.text.Editable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.databinding.DataBindingUtil;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.string.StringUtil;
import com.netease.gl.glbase.util.textwatcher.ChineseLengthTextWatcher;
import com.netease.gl.im.R;
import com.netease.gl.im.databinding.DialogQuickSpeechEditBinding;

import tracking.ViewClickTracker;

public class QuickSpeechEditDialog extends AppCompatDialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    private DialogQuickSpeechEditBinding mBinding;
    private InputCallBack mCallBack;

    /**
     * Expected to be one of the three TYPE_ constants; any other value skips the mode setup,
     * leaving the layout's own labels and no input limit.
     */
    private int mType;

    public final static int TYPE_ADD_CATEGORY = 0;
    public final static int TYPE_ADD_WORD = 1;
    public final static int TYPE_EDIT_WORD = 2;

    private DeleteCallBack mDeleteCallBack;

    public QuickSpeechEditDialog(int type, @NonNull Context context) {
        super(context, R.style.easy_dialog_style);
        mType = type;
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_quick_speech_edit, null, false);
        setContentView(mBinding.getRoot());
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.setWindowAnimations(R.style.bottomDialogStyle);
        }
        setCanceledOnTouchOutside(true);
        mBinding.layoutLeft.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                // A supported PatchProxy result means a replacement handled the click and the body
                // below is skipped.
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13206, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                // When a delete callback is set the dialog stays open, and that callback must
                // dismiss it if needed.
                if (mDeleteCallBack != null) {
                    mDeleteCallBack.delete();
                } else {
                    dismiss();
                }
            }
        });

        mBinding.layoutRight.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13207, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                // With no input callback set, the tap does nothing at all, not even the
                // empty-input toast.
                if (mCallBack != null && mBinding.editInput.getText() != null) {
                    String text = mBinding.editInput.getText().toString().trim();
                    // An empty field falls back to the hint, so a hint given through setHint acts
                    // as a default value.
                    if (StringUtil.isEmptyOrNull(text) && mBinding.editInput.getHint() != null) {
                        text = mBinding.editInput.getHint().toString();
                    }
                    if (!StringUtil.isEmptyOrNull(text)) {
                        mCallBack.inputText(text);
                    } else {
                        // Shown only when both the trimmed text and the hint are empty.
                        ToastUtil.showToast(context, getContext().getString(R.string.quick_speech_empty_input_tip));
                    }

                }
            }
        });

        if (mType == TYPE_ADD_CATEGORY) {
            mBinding.tvTitle.setText(getContext().getString(R.string.quick_speech_add_category));
            mBinding.tvRight.setText(getContext().getString(R.string.ok));
            // Categories allow 8 units and words 60, measured by the watcher's defineLength.
            limitInput(8);
        } else if (mType == TYPE_ADD_WORD) {
            mBinding.tvTitle.setText(getContext().getString(R.string.quick_speech_add_word));
            mBinding.tvRight.setText(getContext().getString(R.string.ok));
            limitInput(60);
        } else if (mType == TYPE_EDIT_WORD) {
            mBinding.tvTitle.setText(getContext().getString(R.string.quick_speech_edit_word));
            mBinding.tvRight.setText(getContext().getString(R.string.save));
            mBinding.tvLeft.setText(getContext().getString(R.string.delete));
            limitInput(60);
        }
    }

    /**
     * Shows the full limit as the remaining count, then attaches a watcher that updates the count
     * after every change.
     */
    private void limitInput(int inputLimit) {
        if (!PatchProxy.proxy(new Object[]{new Integer(inputLimit)}, this, changeQuickRedirect, false, 13203, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            mBinding.tvLimitCount.setText(String.valueOf(inputLimit));
            mBinding.editInput.addTextChangedListener(new ChineseLengthTextWatcher(inputLimit, mBinding.editInput) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void afterTextChanged(Editable s) {
                    if (!PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 13208, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                        // The parent watcher handles the change first, and the remaining count is
                        // then computed from the field's current text.
                        super.afterTextChanged(s);
                        String editStr = "";
                        if (mEditText.getText() != null) {
                            editStr = mEditText.getText().toString();
                        }
                        int inputLimit = mLitmitLength;
                        // Example: with a limit of 60 and a measured length of 12, the counter
                        // shows 48.
                        int preCount = defineLength(editStr);

                        // Shows how many characters are still left
                        mBinding.tvLimitCount.setText(String.valueOf(inputLimit - preCount));
                    }

                }
            });
        }

    }

    public interface InputCallBack {
        void inputText(String text);

    }

    public interface DeleteCallBack {
        void delete();
    }

    public void setCallBack(InputCallBack callBack) {
        mCallBack = callBack;
    }

    public void setDeleteCallBack(DeleteCallBack callBack) {
        mDeleteCallBack = callBack;
    }


    /**
     * The hint becomes the value sent on confirm when the user leaves the field empty.
     */
    public void setHint(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 13204, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        mBinding.editInput.setHint(text);
    }

    /**
     * Setting text fires the limit watcher, so the remaining count updates to match the new text.
     */
    public void setText(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 13205, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        mBinding.editInput.setText(text);
    }
}
