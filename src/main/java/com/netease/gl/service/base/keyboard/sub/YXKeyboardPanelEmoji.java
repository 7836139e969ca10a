/*
 * Shows an emoji widget as keyboard panel id 1 and inserts picked emoji directly into the
 * EditText. The caller may pass its own IEmojiListener; if it passes null, a
 * DefaultEmojiSelectedListener is built instead. show focuses the field and opens the widget with
 * whichever listener was chosen. The default listener replaces the current selection with the
 * emoji text and never handles stickers.
 */
package com.netease.gl.service.base.keyboard.sub;

import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.emoji.YXAbsEmojiWidget;
import com.netease.gl.service.base.keyboard.YXKeyboardPanel;
import com.netease.share.sticker.model.StickerItem;
import com.netease.xcrash.Util;

/**
 * 单panel表情键盘
 */
public class YXKeyboardPanelEmoji extends YXKeyboardPanel {
    public static ChangeQuickRedirect changeQuickRedirect;
    

    private EditText editText;
    private YXAbsEmojiWidget widget;
    private YXAbsEmojiWidget.IEmojiListener listener;

    public YXKeyboardPanelEmoji(ViewGroup container, EditText editText, YXAbsEmojiWidget widget, YXAbsEmojiWidget.IEmojiListener listener) {
        super(container);
        this.editText = editText;
        this.widget = widget;
        // Falling back to the default when listener is null means widget.open always gets a
        // non-null listener.
        if (listener != null) {
            this.listener = listener;
        } else {
            this.listener = new DefaultEmojiSelectedListener(editText);
        }
    }

    @Override
    public int getId() {
        return 1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, container}, this, changeQuickRedirect, false, 88180, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        return widget.inflate(inflater, container);
    }

    @Override
    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 88181, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.show();
        editText.requestFocus();
        widget.open(listener);
    }

    public class DefaultEmojiSelectedListener implements YXAbsEmojiWidget.IEmojiListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        private EditText editText;

        private DefaultEmojiSelectedListener(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void onEmojiSelected(int type, String emotionText) {
            if (PatchProxy.proxy(new Object[]{new Integer(type), emotionText}, this, changeQuickRedirect, false, 88182, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                return;
            }
            // emotionText.equals throws on null, so the widget must not pass a null text. A text
            // equal to the Util.d string sends one KEYCODE_DEL down event and inserts nothing.
            if (emotionText.equals(Util.d(""))) {
                editText.dispatchKeyEvent(new KeyEvent(0, KeyEvent.KEYCODE_DEL));
                return;
            }
            Editable editable = editText.getText();
            int selectionStart = editText.getSelectionStart();
            int selectionEnd = editText.getSelectionEnd();
            // Negative selection indexes, which EditText reports when there is no selection, are
            // clamped to 0.
            int i = selectionStart >= 0 ? selectionStart : 0;
            if (selectionEnd < 0) {
                selectionEnd = 0;
            }
            // replace needs start no greater than end, so the smaller index goes first. For
            // example, start 5 and end 2 become replace(2, 5, text), while equal indexes 3 and 3
            // insert at 3 and remove nothing.
            if (selectionEnd >= i) {
                editable.replace(i, selectionEnd, emotionText);
            } else {
                editable.replace(selectionEnd, i, emotionText);
            }
        }

        @Override
        public boolean onStickerSelected(StickerItem stickerItem) {
            // Always returns false, because this default listener never handles a sticker pick.
            return false;
        }
    }
}
