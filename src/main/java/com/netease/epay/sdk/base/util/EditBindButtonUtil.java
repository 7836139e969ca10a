package com.netease.epay.sdk.base.util;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.netease.epay.sdk.base.simpleimpl.SimpleTextWatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds a button to a set of input fields: the button is enabled only while every bound field
 * holds some text.
 */
public class EditBindButtonUtil {
    private View button;
    private final List<EditText> editTexts = new ArrayList<>();
    private final SimpleTextWatcher watcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            update();
        }
    };

    public EditBindButtonUtil(View button) {
        this.button = button;
        update();
    }

    public void setButton(View button) {
        this.button = button;
        update();
    }

    public void addEditText(EditText editText) {
        if (editText != null && !editTexts.contains(editText)) {
            editTexts.add(editText);
            editText.addTextChangedListener(watcher);
        }
        update();
    }

    public void clearEditTexts() {
        for (EditText editText : editTexts) {
            editText.removeTextChangedListener(watcher);
        }
        editTexts.clear();
        update();
    }

    private void update() {
        if (button == null) {
            return;
        }
        boolean filled = true;
        for (EditText editText : editTexts) {
            if (TextUtils.isEmpty(editText.getText())) {
                filled = false;
                break;
            }
        }
        button.setEnabled(filled);
    }
}
