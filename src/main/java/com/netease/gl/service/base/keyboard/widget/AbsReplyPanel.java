/*
 * Base for a reply bar whose input area switches between the system soft keyboard and
 * subclass-supplied keyboards through a YXKeyboardManager. init must run once after construction:
 * it lets the subclass build its views, fetches the edit text, registers the system keyboard and
 * any plugins, and then closes everything. open and closePanel move the layout, the keyboard
 * manager and the Listener together. Back presses, list drags and taps on an optional transparent
 * modal view all lead into handleBackPressed. attachTarget binds the ReplyTarget being answered
 * and takes the input hint from it.
 */
package com.netease.gl.service.base.keyboard.widget;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.service.base.keyboard.YXEditText;
import com.netease.gl.service.base.keyboard.YXKeyboardInput;
import com.netease.gl.service.base.keyboard.YXKeyboardManager;

import tracking.ViewClickTracker;

/**
 * The class for apps to implement their own reply panel.
 */
public abstract class AbsReplyPanel {

    protected YXReplyPanelLayout replyLayout;
    protected YXKeyboardManager keyboardManager;

    private YXEditText editText;
    protected Listener listener;

    protected ReplyTarget target;

    /**
     * Id that open uses for the system soft keyboard and that the back-key check compares with
     * getCurrentKeyboard.
     */
    private static final int KEYBOARD_SYSTEM = 0;

    /**
     * 表情键盘
     * @return keyboardID
     */
    public int getKeyboardIdEmoji() {
        // openEmoji shows whichever keyboard has this id, so an override must agree with the id
        // the subclass's emoji keyboard is registered under.
        return 1;
    }

    /**
     * 发帖更多键盘
     * @return keyboardID
     */
    public int getKeyboardIdPostMore() {
        return 6;
    }


    public AbsReplyPanel(YXReplyPanelLayout layout, Listener listener) {
        replyLayout = layout;
        this.listener = listener;
    }

    /**
     * Order matters: subclass views must exist before getEditText is called, and initKeyboard
     * dereferences editText, so a null return fails there.
     */
    public void init() {
        onInitComponent(replyLayout);

        editText = getEditText();

        initKeyboard();

        closePanel();
    }

    private void initKeyboard() {
        // Back is consumed here only on key-up while the system keyboard is current; for other
        // keyboards the event passes through.
        editText.setKeyPreImeListener(new YXEditText.OnKeyPreImeListener() {
            @Override
            public boolean onKeyPreIme(int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (keyboardManager != null && keyboardManager.getCurrentKeyboard() == KEYBOARD_SYSTEM) {
                        if (event.getAction() == KeyEvent.ACTION_UP) {
                            if (handleBackPressed()) return true;
                        }
                    }
                }
                return false;
            }
        });

        keyboardManager = new YXKeyboardManager() {
            @Override
            public void onKeyboardChanged(int keyboardId) {
                AbsReplyPanel.this.onKeyboardChanged(keyboardId);
            }
        };

        // When the system input asks to open, the whole panel opens through open, so the layout,
        // the manager and the listener stay in step.
        YXKeyboardInput systemKeyboardInput = new YXKeyboardInput(editText) {
            @Override
            public void shouldOpen() {
                AbsReplyPanel.this.openKeyBoard();
            }
        };

        keyboardManager.addKeyboard(systemKeyboardInput);

        onInitKeyboardPlugin(keyboardManager);

        // Starts with no keyboard showing, including the plugins the subclass just added.
        keyboardManager.hideAll();
    }


    @NonNull
    public abstract YXEditText getEditText();

    public abstract void onInitComponent(@NonNull YXReplyPanelLayout replyPanelLayout);

    public abstract void onKeyboardChanged(int keyboardId);

    public abstract void onInitKeyboardPlugin(@NonNull YXKeyboardManager keyboardManager);


    /**
     * Throws if called before init, because keyboardManager is created there.
     */
    public int getCurrentKeyboard() {
        return keyboardManager.getCurrentKeyboard();
    }

    public void open(final int keyboard) {
        // The layout is opened before the keyboard is shown, and the listener is told last.
        replyLayout.requestLayout();
        replyLayout.open();
        keyboardManager.show(keyboard);


        if (listener != null) listener.onReplyPanelOpen();
    }

    public boolean isOpen() {
        return replyLayout != null && replyLayout.isOpen();
    }

    public boolean isShow() {
        return replyLayout.isShow();
    }

    public void openKeyBoard() {
        open(KEYBOARD_SYSTEM);
    }

    public void openEmoji() {
        open(getKeyboardIdEmoji());
    }

    public void openKeyboardDelay(long delay) {
        // Posting to the layout runs the call on the UI thread after delay milliseconds; it still
        // runs if the panel was closed in the meantime.
        replyLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                openKeyBoard();
            }
        }, delay);
    }

    /**
     * Closes the panel when the keyboard manager consumes back or the panel is open, and returns
     * false otherwise so the caller can handle back itself.
     */
    public boolean handleBackPressed() {
        if (keyboardManager != null && keyboardManager.handleBackPressed()) {
            closePanel();
            return true;
        } else if (isOpen()) {
            closePanel();
            return true;
        } else {
            return false;
        }
    }

    public void reset() {
        editText.setText("");
    }

    public void handleScrolled(int state) {
        // A drag that starts while the panel is open closes it, so scrolling the list dismisses
        // the reply input.
        if (isOpen() && state == RecyclerView.SCROLL_STATE_DRAGGING) {
            handleBackPressed();
        }
    }

    public void close() {
        closePanel();
    }

    /**
     * Each part is null-checked, and the listener's close callback fires even if the panel was
     * already closed.
     */
    public void closePanel() {
        if (keyboardManager != null) {
            keyboardManager.hideAll();
        }
        if (replyLayout != null) {
            replyLayout.close();
        }
        if (listener != null) {
            listener.onReplyPanelClosed();
        }
    }

    public void keyboardFix(Window window) {
        // Keeps the soft keyboard hidden when the window gains focus, and resizes the window
        // around it when it does appear.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    private boolean modalEnabled;
    private View parentModalView;

    public void setModalEnabled(boolean modalEnabled) {
        this.modalEnabled = modalEnabled;
    }

    /**
     * Created once and reused afterwards. The transparent view is inserted at the layout's index
     * in its parent, which moves the layout one slot later so it draws above the view, and taps
     * outside the panel reach the view and run back handling. The parent must be a ViewGroup.
     */
    public void showModal() {
        if (parentModalView == null) {
            parentModalView = new View(replyLayout.getContext());
            parentModalView.setBackgroundColor(0x00000000);
            parentModalView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewClickTracker.trackClick(v);
                    handleBackPressed();
                }
            });
            ViewGroup parent = (ViewGroup) replyLayout.getParent();
            int i = parent.indexOfChild(replyLayout);
            parent.addView(parentModalView, i, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        parentModalView.setVisibility(View.VISIBLE);
    }

    public void hideModal() {
        if (parentModalView != null) {
            parentModalView.setVisibility(View.GONE);
        }
    }

    public void attachTarget(ReplyTarget target) {
        // ReplyTarget does not override equals, so switching to any other instance clears the
        // typed text, while re-attaching the same instance keeps it; a null target throws.
        if (this.target != null && !target.equals(this.target)) {
            reset();
        }
        this.target = target;

        // A nonzero string resource id wins over the plain-text hint; with neither, the hint is
        // cleared.
        if (target.getHint() != 0) {
            editText.setHint(target.getHint());
        } else if (!TextUtils.isEmpty(target.getsHint())) {
            editText.setHint(target.getsHint());
        } else {
            editText.setHint(null);
        }
    }

    public void showBar() {
        replyLayout.show();

        // The modal follows the bar only after setModalEnabled(true).
        if (modalEnabled) {
            showModal();
        }
    }

    public void hideBar() {
        replyLayout.hide();

        if (modalEnabled) {
            hideModal();
        }
    }

    public interface Listener {
        boolean onSendCommit(ReplyTarget target);

        boolean onVoiceClick();

        void onAt();

        void onEmoji(boolean selected);

        void onReplyPanelOpen();

        void onReplyPanelClosed();
    }

    /**
     * No-op defaults, so implementers override only what they need; both boolean callbacks return
     * false.
     */
    public static abstract class DefaultListener implements Listener {
        @Override
        public boolean onSendCommit(ReplyTarget target){
            return false;
        }

        @Override
        public boolean onVoiceClick() {
            return false;
        }

        @Override
        public void onAt() {

        }

        @Override
        public void onEmoji(boolean selected) {

        }

        @Override
        public void onReplyPanelOpen() {

        }

        @Override
        public void onReplyPanelClosed() {

        }
    }

}
