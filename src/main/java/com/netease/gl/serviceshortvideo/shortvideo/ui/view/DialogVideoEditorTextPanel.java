package com.netease.gl.serviceshortvideo.shortvideo.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import fg.TextEditCallback;
import me.kareluo.imaging.core.IMGText;

/**
 * The editors' text panel: the text of a text sticker is typed (or changed) here, and on confirming it is
 * handed to the callback, in the colour and font of the text being changed. The scene (1 video, 2 picture)
 * is given by the opener.
 */
public class DialogVideoEditorTextPanel extends Dialog {
    private final EditText mEditText;
    private TextEditCallback mCallback;
    private IMGText mText;

    public DialogVideoEditorTextPanel(Context context, int scene) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        mEditText = new EditText(context);
        root.addView(mEditText);
        TextView confirm = new TextView(context);
        confirm.setText(android.R.string.ok);
        confirm.setOnClickListener(v -> confirm());
        root.addView(confirm);
        setContentView(root);
    }

    public void setTextEditCallback(TextEditCallback callback) {
        mCallback = callback;
    }

    public void setIMGText(IMGText text) {
        mText = text;
        mEditText.setText(text == null ? "" : text.getText());
    }

    private void confirm() {
        String text = mEditText.getText().toString();
        if (!TextUtils.isEmpty(text) && mCallback != null) {
            mCallback.onText(new IMGText(text, mText == null ? Color.WHITE : mText.getColor(), mText == null ? null : mText.getFontName()));
        }
        dismiss();
    }
}
