package com.netease.epay.sdk.base.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * The base of the SDK's dialogs and pages shown as fragments. The back key of the dialog goes to
 * onDialogBackPressed(); initDialogConfig() lays the dialog at the bottom of the screen, full
 * width, on no background of its own.
 */
public class SdkFragment extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setOnKeyListener((d, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_UP
                && onDialogBackPressed());
        return dialog;
    }

    /**
     * The back key of the dialog; true when handled. By default the dialog closes.
     */
    public boolean onDialogBackPressed() {
        dismissAllowingStateLoss();
        return true;
    }

    protected void initDialogConfig() {
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    /**
     * Styles the content view of the dialog; subclasses add their background.
     */
    public void updateViews(View v) {
    }

    /**
     * The fixed height of the content, in pixels; 0 when it has none.
     */
    protected int getContentStaticHeight() {
        return 0;
    }

    /**
     * A view of the fragment's content by id; null before the view is created.
     */
    protected View findV(int id) {
        View root = getView();
        return root == null ? null : root.findViewById(id);
    }

    /**
     * Focuses the field and opens the soft keyboard on it once it is laid out.
     */
    protected void forceShowKeyboard(final EditText editText) {
        if (editText == null) {
            return;
        }
        editText.requestFocus();
        editText.post(() -> {
            InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        });
    }
}
