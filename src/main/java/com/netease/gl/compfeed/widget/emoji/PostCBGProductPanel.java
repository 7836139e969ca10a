/*
 * Drives a reply panel that offers only emoji, topic and at buttons above a post's edit text. The
 * constructor finds the reply layout inside root, stores the listener and square id, then calls
 * init(). onInitComponent looks up the buttons and the edit text and wires their clicks.
 * onInitKeyboardPlugin registers a PostFeedEmojiKeyboardNew bound to that edit text. The emoji
 * button switches between the emoji panel and the keyboard using isKeyboardStatus, which
 * onKeyboardChanged resets, while the icon setters and getters PostPanel requires do nothing or
 * report the icon as off.
 */
package com.netease.gl.compfeed.widget.emoji;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.cbg.R;
import com.netease.gl.service.base.keyboard.YXEditText;
import com.netease.gl.service.base.keyboard.YXKeyboardManager;
import com.netease.gl.service.base.keyboard.widget.YXReplyPanelLayout;

import tracking.ViewClickTracker;

public class PostCBGProductPanel extends PostPanel {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int type;
    private View root;
    /**
     * True once the emoji button has opened the emoji panel. Only ensureKeyboardState sets it back
     * to false, and it decides which branch the next emoji tap takes.
     */
    private boolean isKeyboardStatus = false;
    private ViewGroup wrapperAtIcon;
    private ViewGroup wrapperTopicIcon;
    private ViewGroup wrapperEmojiIcon;
    private ImageView atIcon;
    private ImageView topicIcon;
    private ImageView emojiIcon;
    private String squareId;

    private Context context;
    /**
     * Kept as PostListener rather than the base Listener type so the click handlers can call
     * onTopic and onAt.
     */
    private PostPanel.PostListener listener;
    private YXEditText editText;
    public PostCBGProductPanel(Context context, View root, int type, @NonNull PostPanel.PostListener listener, String squareId) {
        super((YXReplyPanelLayout) root.findViewById(R.id.widget_layout_reply), listener);
        this.listener = listener;
        this.root = root;
        this.type = type;
        this.context = context;
        this.squareId = squareId;
        // root, squareId and listener are assigned before init() because onInitComponent reads
        // root and onInitKeyboardPlugin reads squareId; if init() leads to either method, they
        // would otherwise see null.
        init();
    }

    @Override
    public void onInitComponent(YXReplyPanelLayout rootView) {
        // When the PatchProxy.proxy result reports isSupported, the method returns at once and
        // skips its own body; the same guard opens most methods in these files.
        if (PatchProxy.proxy(new Object[]{rootView}, this, changeQuickRedirect, false, 69770, new Class[]{YXReplyPanelLayout.class}, Void.TYPE).isSupported) {
            return;
        }
        wrapperAtIcon = (ViewGroup) replyLayout.findViewById(R.id.fl_wrapper_at_icon);
        wrapperTopicIcon = (ViewGroup) replyLayout.findViewById(R.id.fl_wrapper_topic_icon);
        wrapperEmojiIcon = (ViewGroup) replyLayout.findViewById(R.id.fl_wrapper_emoji_icon);
        // The edit text is looked up in root, not in replyLayout. It must be assigned here before
        // setOpenKeyBoardOnActionUp, at the end of this method, reads it through getEditText.
        editText = root.findViewById(R.id.feed_content_edit_text);
        atIcon = replyLayout.findViewById(R.id.at_icon);
        topicIcon = replyLayout.findViewById(R.id.topic_icon);
        emojiIcon =  replyLayout.findViewById(R.id.emoji_icon);

        emojiIcon.setOnClickListener((v) -> {
            ViewClickTracker.trackViewClick(v);
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 69778, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            // The listener hears the new direction before the panel changes. On the first tap
            // isKeyboardStatus is false, so onEmoji(true) is sent, the emoji panel opens, the icon
            // becomes the keyboard drawable and the flag turns true.
            if (listener != null) {
                listener.onEmoji(!isKeyboardStatus);
            }
            // On a later tap the flag is true, so onEmoji(false) was sent, openKeyBoard runs and
            // the emotion drawable returns. The flag stays true here and is cleared only when
            // onKeyboardChanged reports keyboard 0.
            if(isKeyboardStatus) {
                openKeyBoard();
                setEmojiStyle();
            } else {
                openEmoji();
                setKeyboardStyle();
                isKeyboardStatus = true;
            }
        });

        topicIcon.setOnClickListener(v -> {
            ViewClickTracker.trackViewClick(v);
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 69777, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            if (listener != null) {
                listener.onTopic();
            }
        });

        atIcon.setOnClickListener(v -> {
            ViewClickTracker.trackViewClick(v);
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 69776, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            if (listener != null) {
                listener.onAt();
            }
        });

        setOpenKeyBoardOnActionUp();
    }

    @Override
    public void onInitKeyboardPlugin(YXKeyboardManager plugin) {
        if (PatchProxy.proxy(new Object[]{plugin}, this, changeQuickRedirect, false, 69774, new Class[]{YXKeyboardManager.class}, Void.TYPE).isSupported) {
            return;
        }
        // The keyboard is placed in the reply layout's bottom area and tied to the same edit text.
        // squareId is attached through the chained setter before the manager receives the
        // keyboard, because the keyboard reads it in onInit to pick its default emoji type.
        plugin.addKeyboard(new PostFeedEmojiKeyboardNew(
                replyLayout.getBottomLayout(),
                editText
        ).setAttachedSquareId(squareId));
    }

    @Override
    @NonNull
    public YXEditText getEditText() {
        return editText;
    }

    @Override
    public int getKeyboardIdEmoji() {
        // Equals PostFeedEmojiKeyboardNew.getId(), which also returns 7, and
        // PostPanel.isCurrentEmojiOrPostMoreKeyboard counts 7 as well.
        return 7;
    }

    @Override
    public void onKeyboardChanged(int keyboard) {
        if (PatchProxy.proxy(new Object[]{keyboard}, this, changeQuickRedirect, false, 69775, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Only keyboard 0 resets the emoji toggle. Switching to any other id leaves
        // isKeyboardStatus and the icon unchanged.
        if (keyboard == 0) {
            ensureKeyboardState();
        }
    }

    private void ensureKeyboardState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 69773, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Clearing the flag and restoring the emotion drawable together keep the icon in step with
        // the next tap, which will open the emoji panel.
        isKeyboardStatus = false;
        setEmojiStyle();
    }

    /**
     * There are no vote, image, video, link, draft, map, merchandise, promote or QR code buttons
     * here. Their setters do nothing and their getters report disabled or hidden. Even the topic
     * and at visibility setters are no-ops, so those two buttons keep the visibility the layout
     * gives them.
     */
    @Override
    public boolean getVoteIconEnable() {
        return false;
    }

    @Override
    public void setImageIconVisible(boolean visible) {

    }

    @Override
    public void setVideoIconVisible(boolean visible) {

    }

    @Override
    public void setImageIconEnabled(boolean enabled) {

    }

    @Override
    public void setVideoIconEnabled(boolean enabled) {

    }

    @Override
    public void setLinkIconVisible(boolean visible) {

    }

    @Override
    public void setLinkIconEnabled(boolean enabled) {

    }

    @Override
    public void setDraftIconVisible(boolean visible) {

    }

    @Override
    public boolean isDraftIconVisible() {
        return false;
    }

    private void setEmojiStyle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 69771, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Shown while a tap on the button would open the emoji panel.
        emojiIcon.setImageResource(R.drawable.ic_feed_emotion);
    }

    private void setKeyboardStyle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 69772, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Shown after openEmoji, while the emoji panel is up.
        emojiIcon.setImageResource(R.drawable.ic_feed_keyboard);
    }

    @Override
    public boolean getLinkIconEnable() {
        return false;
    }

    @Override
    public void setDraftRedDotVisible(boolean visible) {

    }

    @Override
    public void setMapIconVisible(boolean visible) {

    }

    @Override
    public void setMapIconEnable(boolean enable) {

    }

    @Override
    public void setTopicIconVisible(boolean visible) {

    }

    @Override
    public void setAtIconVisible(boolean visible) {

    }

    @Override
    public void setMerchandiseIconVisible(boolean visible) {

    }

    @Override
    public void setProductRecommendEnable(boolean visible, boolean showDot) {

    }

    @Override
    public void setMerchandiseIconEnable(boolean enable) {

    }

    @Override
    public void setVoteIconVisible(boolean visible) {

    }

    @Override
    public void setVoteIconEnable(boolean enable) {

    }

    @Override
    public int getVoteIconVisible() {
        // Returns View.GONE rather than a boolean, because the base class declares an int
        // visibility here.
        return View.GONE;
    }

    @Override
    public void setPromoteIconVisible(boolean visible) {

    }

    @Override
    public void setPromoteIconEnable(boolean enable) {

    }

    @Override
    public void setQrCodeIconVisible(boolean visible) {

    }

    @Override
    public void setQrCodeIconEnable(boolean enable) {

    }
}
