package com.netease.gl.business.ait;

import android.text.Editable;
import android.widget.EditText;

/**
 * 可被 @ 功能改写的输入框（ChatInputWidget）：AitManager 经 AitTextChangeListener 往里插入、删除 @ 文本
 */
public interface AitEditor extends AitTextChangeListener {

    EditText getEditText();

    void insertText(CharSequence text, int start, int length, boolean hidePanel);

    void removeText(CharSequence text, int start);

    @Override
    default void onTextAdd(CharSequence sequence, int start, int len, boolean visible) {
        insertText(sequence, start, len, visible);
    }

    @Override
    default void onTextDelete(int start, int len) {
        Editable editable = getEditText().getEditableText();
        if (editable != null && start >= 0 && len > 0 && start + len <= editable.length()) {
            editable.delete(start, start + len);
        }
    }

    @Override
    default void onTextDelete(CharSequence text, int start) {
        removeText(text, start);
    }
}
