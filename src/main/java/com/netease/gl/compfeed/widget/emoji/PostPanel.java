/*
 * Extends AbsReplyPanel with the icon controls a post editor's toolbar needs and the listener
 * callbacks those icons fire. Subclasses implement the abstract setters and getters, while the QR
 * code and hearthstone members have defaults that show nothing. The concrete helpers work through
 * the keyboard manager. isCurrentEmojiOrPostMoreKeyboard checks the current keyboard id,
 * hideAllKeyboard closes every keyboard, and setOpenKeyBoardOnActionUp hooks the edit text. Once
 * hooked, finishing a touch on it while one of those keyboards is current calls openKeyBoard.
 */
package com.netease.gl.compfeed.widget.emoji;

import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.widget.GLNoDragDropEmojiEditorText;
import com.netease.gl.service.base.keyboard.YXKeyboardManager;
import com.netease.gl.service.base.keyboard.widget.AbsReplyPanel;
import com.netease.gl.service.base.keyboard.widget.YXReplyPanelLayout;

public abstract class PostPanel extends AbsReplyPanel {
    public static ChangeQuickRedirect changeQuickRedirect;
    public PostPanel(@NonNull YXReplyPanelLayout replyLayout, @NonNull Listener listener) {
        super(replyLayout, listener);
    }

    public abstract boolean isDraftIconVisible();

    public abstract void setDraftIconVisible(boolean visible);

    public abstract void setImageIconVisible(boolean visible);

    public abstract void setVideoIconVisible(boolean visible);

    public abstract void setImageIconEnabled(boolean enabled);

    public abstract void setVideoIconEnabled(boolean enabled);

    public abstract void setLinkIconVisible(boolean visible);

    public abstract void setLinkIconEnabled(boolean enabled);

    public abstract void setDraftRedDotVisible(boolean visible);

    public abstract void setMapIconVisible(boolean visible);

    public abstract void setMapIconEnable(boolean enable);

    public abstract void setTopicIconVisible(boolean visible);

    public abstract void setAtIconVisible(boolean visible);

    public abstract void setMerchandiseIconVisible(boolean visible);

    public abstract void setProductRecommendEnable(boolean visible, boolean showDot);

    public abstract void setMerchandiseIconEnable(boolean enable);

    public abstract void setVoteIconVisible(boolean visible);

    public abstract void setVoteIconEnable(boolean enable);

    public abstract int getVoteIconVisible();

    public abstract void setPromoteIconVisible(boolean visible);

    public abstract void setPromoteIconEnable(boolean enable);

    public abstract boolean getVoteIconEnable();

    public abstract boolean getLinkIconEnable();

    public abstract void setQrCodeIconVisible(boolean visible);

    public abstract void setQrCodeIconEnable(boolean enable);

    /**
     * By default there is no QR code icon: it is not visible, and getQrCodeIconView returns null.
     * Callers must handle the null when a subclass does not override it.
     */
    public boolean isQrCodeIconVisible() {
        return false;
    }

    public View getQrCodeIconView() {
        return null;
    }

    /**
     * Does nothing unless a subclass overrides it.
     */
    public void setHearthstoneIconVisible(boolean visible) {

    }

    public boolean isCurrentEmojiOrPostMoreKeyboard() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 69783, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // True for ids 1, 6 and 7; 7 is the id PostFeedEmojiKeyboardNew returns, so that emoji
        // keyboard counts. getCurrentKeyboard may be called up to three times in one check.
        return getCurrentKeyboard() == 1 ||
                getCurrentKeyboard() == 6 ||
                getCurrentKeyboard() == 7;
    }

    public void hideAllKeyboard(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 69784, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // keyboardManager can be null, and then the call does nothing.
        if (keyboardManager != null ){
            keyboardManager.hideAll();
        }
    }

    public void setOpenKeyBoardOnActionUp(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 69782, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only GLNoDragDropEmojiEditorText offers setInnerTouchListener. With any other edit text,
        // or none, no listener is installed and touches never reopen the keyboard.
        if(getEditText() != null  && getEditText() instanceof GLNoDragDropEmojiEditorText) {
            GLNoDragDropEmojiEditorText mImplEditText = (GLNoDragDropEmojiEditorText)getEditText();
            mImplEditText.setInnerTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{view, motionEvent}, this, changeQuickRedirect, false, 69785, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
                    if (result.isSupported) {
                        return (Boolean) result.result;
                    }
                    try {
                        int eventAction = motionEvent.getAction();
                        // The raw getAction() value is compared, so only plain end-of-touch
                        // actions match. A touch ending in UP, CANCEL or OUTSIDE while keyboard 1,
                        // 6 or 7 is current calls openKeyBoard, and DOWN or MOVE does nothing.
                        switch (eventAction) {
                            case MotionEvent.ACTION_CANCEL:
                            case MotionEvent.ACTION_UP:
                            case MotionEvent.ACTION_OUTSIDE:
                                if (isCurrentEmojiOrPostMoreKeyboard()) {
                                    openKeyBoard();
                                }
                                break;

                        }
                    } catch (Exception ex) {
                        // Any exception, including one from openKeyBoard, is printed and swallowed
                        // so it does not escape touch dispatch.
                        ex.printStackTrace();
                    }
                    // Returning false reports the event as not consumed.
                    return false;
                }
            });
        }
    }

    /**
     * Callbacks fired by the toolbar icons. PostCBGProductPanel calls only onEmoji, onTopic and
     * onAt.
     */
    public static abstract class PostListener extends DefaultListener{
        public static ChangeQuickRedirect changeQuickRedirect;
        public abstract void onDraft();
        public abstract void onImage();
        public abstract void onVideo();
        public abstract void onU5Map();
        public abstract void onTopic();
        /**
         * onAt and onEmoji redeclare DefaultListener methods as abstract, so every concrete
         * PostListener must implement them.
         */
        @Override
        public abstract void onAt();
        public abstract void onLink();
        public abstract void onVisibility();
        public abstract void onInteract();
        public abstract void onMerchandise();
        public abstract void onProductRecommend();
        public abstract void onMore(boolean isOpen);
        public abstract void onVote();
        /**
         * PostCBGProductPanel passes the inverse of its toggle flag, so shouldOpen is true when
         * the emoji panel is about to open.
         */
        @Override
        public abstract void onEmoji(boolean shouldOpen);
        public abstract void onPromote();
        public abstract void onHearthstoneCardPack();
        public abstract void onQrCode();
    }
}
