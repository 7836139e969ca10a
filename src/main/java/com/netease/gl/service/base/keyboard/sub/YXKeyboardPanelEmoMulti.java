/*
 * Shows an emoji widget as keyboard panel id 4 and routes what the widget picks into an EditText.
 * The constructor stores the EditText, the widget and the sticker listener, and builds a
 * DefaultEmojiSelectedListener. onCreateView lets the widget inflate itself. show focuses the
 * field and opens the widget with that listener. Emoji picks are inserted with limitLength passed
 * along, and sticker picks go to the IStickerListener, either as a manage request or as a
 * selection.
 */
package com.netease.gl.service.base.keyboard.sub;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.emoji.YXAbsEmojiWidget;
import com.netease.gl.emoji.util.EmotionUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.service.base.keyboard.YXKeyboardPanel;
import com.netease.gl.serviceuser.event.UpdateStickerEvent;
import com.netease.share.sticker.model.StickerItem;
import com.netease.share.sticker.util.AddStickItemHelper;
import com.netease.xcrash.Util;

/**
 * 多panel表情键盘
 */
public class YXKeyboardPanelEmoMulti extends YXKeyboardPanel {
    public static ChangeQuickRedirect changeQuickRedirect;
    

    /**
     * Defaults to 200 and is read on each emoji pick, so setLimitLength affects later picks
     * without the listener being rebuilt.
     */
    private int limitLength = 200;

    private EditText editText;
    private YXAbsEmojiWidget widget;
    private YXAbsEmojiWidget.IEmojiListener listener;
    /**
     * Must be non-null before any sticker is picked, because onStickerSelected calls it without
     * checking.
     */
    private IStickerListener stickerListener;

    public YXKeyboardPanelEmoMulti(ViewGroup container, EditText editText,
                                   YXAbsEmojiWidget widget, IStickerListener stickerListener) {
        super(container);
        this.editText = editText;
        this.widget = widget;
        // The inner listener is always built here; unlike the single-panel keyboard, this one
        // accepts no caller-supplied emoji listener.
        listener = new DefaultEmojiSelectedListener(editText);
        this.stickerListener = stickerListener;
    }


    @Override
    public int getId() {
        return 4;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, container}, this, changeQuickRedirect, false, 88176, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        // The widget creates the panel's view, so the layout is whatever the widget inflates.
        return widget.inflate(inflater, container);
    }

    public void setLimitLength(int limitLength) {
        this.limitLength = limitLength;
    }

    @Override
    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 88177, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // super.show runs first; the field then gets focus, and the widget is opened with the
        // listener built in the constructor.
        super.show();
        editText.requestFocus();
        widget.open(listener);
    }

    /**
     * It is a non-static inner class so it can read the outer limitLength and stickerListener; its
     * own editText field shadows the outer one but holds the same object.
     */
    public class DefaultEmojiSelectedListener implements YXAbsEmojiWidget.IEmojiListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        private EditText editText;

        private DefaultEmojiSelectedListener(EditText editText) {
            this.editText = editText;
        }


        @Override
        public void onEmojiSelected(int type, String emotionText) {
            if (PatchProxy.proxy(new Object[]{new Integer(type), emotionText}, this, changeQuickRedirect, false, 88178, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                return;
            }
            // A text equal to the Util.d string counts as a delete: one KEYCODE_DEL event with
            // action 0 (ACTION_DOWN) is sent and nothing is inserted.
            if (Util.d("").equals(emotionText)) {
                editText.dispatchKeyEvent(new KeyEvent(0, KeyEvent.KEYCODE_DEL));
            } else {
                EmotionUtil.addEmotionToEditText(editText.getContext(), emotionText, type, editText, limitLength);
            }
        }

        @Override
        public boolean onStickerSelected(StickerItem sticker) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{sticker}, this, changeQuickRedirect, false, 88179, new Class[]{StickerItem.class}, Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
            boolean handled = false;
            // Add-sticker items go to onStickManage and the method returns false. Any other
            // sticker is passed to onSelected and its answer is returned, and a favorite item also
            // posts UpdateStickerEvent after onSelected returns.
            if (AddStickItemHelper.isAddStickerItem(sticker.getName())) {
                YXKeyboardPanelEmoMulti.this.stickerListener.onStickManage(sticker.getName());
            } else {
                boolean onSelected = YXKeyboardPanelEmoMulti.this.stickerListener.onSelected(sticker);
                if (AddStickItemHelper.isFavStickerItem(sticker.getName())) {
                    EventbusUtil.post(new UpdateStickerEvent());
                }
                handled = onSelected;
            }
            return handled;
        }
    }

    /**
     * The caller supplies this. onSelected reports whether a sticker pick was handled, and
     * onStickManage receives the name of an add-sticker item.
     */
    public interface IStickerListener {
        boolean onSelected(StickerItem stickerItem);

        void onStickManage(String name);
    }
}
