/*
 * Reply panel that pairs a given YXEditText with an emoji keyboard. onInitComponent wires the
 * emoji button to toggle between the text keyboard and the emoji panel. onInitKeyboardPlugin
 * registers an emoji panel whose listener types emoji or a delete key into the edit text.
 * onKeyboardChanged keeps the button's selected state in step with the active keyboard. context is
 * set only in onInitComponent, so that hook has to run before onInitKeyboardPlugin builds the
 * emoji widget. Each method first offers the call to PatchProxy and skips its body when the
 * redirect handles it.
 */
package com.netease.gl.common.module;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.emoji.YXAbsEmojiWidget;
import com.netease.gl.emoji.util.EmotionUtil;
import com.netease.gl.im.R;
import com.netease.gl.service.base.keyboard.YXEditText;
import com.netease.gl.service.base.keyboard.YXKeyboardManager;
import com.netease.gl.service.base.keyboard.sub.YXKeyboardPanelEmoji;
import com.netease.gl.service.base.keyboard.widget.AbsReplyPanel;
import com.netease.gl.service.base.keyboard.widget.YXReplyPanelLayout;
import com.netease.share.sticker.model.StickerItem;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

public class ForwardReplyPanel extends AbsReplyPanel {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context context;
    private View emojiIcon;
    private YXEditText editText;

    public ForwardReplyPanel(YXReplyPanelLayout layout, YXEditText editText) {
        super(layout, null);
        // Set before init(); getEditText and the emoji listener read this field rather than a
        // parameter.
        this.editText = editText;
        init();
        setModalEnabled(true);
    }

    @Override
    public YXEditText getEditText() {
        return editText;
    }

    @Override
    public boolean handleBackPressed() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12887, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (super.handleBackPressed()) {
            return true;
        } else if (isShow()) {
            // if comment bar is showing, hide the bar
            hideBar();
        }
        return false;
    }


    @Override
    public void onInitComponent(YXReplyPanelLayout replyLayout) {
        if (PatchProxy.proxy(new Object[]{replyLayout}, this, changeQuickRedirect, false, 12885, new Class[]{YXReplyPanelLayout.class}, Void.TYPE).isSupported) {
            return;
        } else {
            context = replyLayout.getContext();
            // The button is looked up in the inherited replyLayout field, not the replyLayout
            // parameter, while context comes from the parameter.
            emojiIcon = this.replyLayout.findViewById(R.id.emoji_button);
            emojiIcon.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    // Tracking runs before the PatchProxy check, so clicks are recorded even when
                    // the redirect takes over.
                    ViewClickTracker.trackClick(v);
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12890, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    } else {
                        int currentKeyBoard = keyboardManager.getCurrentKeyboard();
                        // Toggle: keyboard id 1 switches to openKeyBoard and any other id to
                        // openEmoji; onKeyboardChanged uses the same id 1 test for the icon state.
                        if (currentKeyBoard == 1) {
                            openKeyBoard();
                        } else {
                            openEmoji();
                        }
                    }

                }
            });
        }


    }

    @Override
    public void onInitKeyboardPlugin(YXKeyboardManager keyboard) {
        if (PatchProxy.proxy(new Object[]{keyboard}, this, changeQuickRedirect, false, 12884, new Class[]{YXKeyboardManager.class}, Void.TYPE).isSupported) {
            return;
        } else {
            YXAbsEmojiWidget.IEmojiListener listener = new YXAbsEmojiWidget.IEmojiListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean onStickerSelected(StickerItem sticker) {
                    // Stickers are ignored and reported as not handled.
                    return false;
                }


                @Override
                public void onEmojiSelected(int type, String code) {
                    if (PatchProxy.proxy(new Object[]{new Integer(type), code}, this, changeQuickRedirect, false, 12889, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                        return;
                    } else {
                        if (isDel(code)) {
                            // A delete code becomes a single ACTION_DOWN DEL key event on the edit
                            // text instead of inserted text.
                            editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                        } else {
                            EmotionUtil.addEmotionToEditText(editText.getContext(), code, type, editText, 200);
                        }
                    }

                }

                private boolean isDel(String emotion) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{emotion}, this, changeQuickRedirect, false, 12888, new Class[]{String.class}, Boolean.TYPE);
                    if (result.isSupported) {
                        return ((Boolean) result.result).booleanValue();
                    } else {
                        // Compares against a string from Util.d; calling equals on that side also
                        // copes with a null emotion.
                        return Util.d("").equals(emotion);
                    }

                }
            };
            // GlEmojiWidgetNew receives the context field, which is null unless onInitComponent
            // has already run.
            keyboard.addKeyboard(new YXKeyboardPanelEmoji(replyLayout.getBottomLayout(), editText, new GlEmojiWidgetNew(context), listener));
        }

    }

    @Override
    public void onKeyboardChanged(int newKeyboard) {
        if (PatchProxy.proxy(new Object[]{new Integer(newKeyboard)}, this, changeQuickRedirect, false, 12886, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        } else {
            if (emojiIcon != null) {
                // Highlighted for every keyboard id except 1; the null check covers calls made
                // before onInitComponent has found the button.
                emojiIcon.setSelected(newKeyboard != 1);
            }
        }

    }
}
