/*
 * Drives the tool-icon row of a post reply panel: it binds each icon and its wrapper from the
 * reply layout, forwards taps to a PostListener, and lets callers show, hide, enable or query the
 * icons. The emoji icon toggles between the emoji panel and the soft keyboard, tracked by
 * isKeyboardStatus, and its image swaps between the emotion and keyboard drawables to show what
 * the next tap opens. onKeyboardChanged resets both when the keyboard height drops to zero. Most
 * non-empty methods first ask PatchProxy whether a replacement implementation is registered and,
 * if so, use its result and skip their own body. Views exist only after onInitComponent, so the
 * getters, setters and onInitKeyboardPlugin depend on it having run.
 */
package com.netease.gl.compfeed.widget.emoji;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.feed.log.FeedLogger;
import com.netease.gl.service.base.keyboard.YXEditText;
import com.netease.gl.service.base.keyboard.YXKeyboardManager;
import com.netease.gl.service.base.keyboard.widget.YXReplyPanelLayout;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

/**
 *   Post reply panel with the emoji, topic, at, image, video, draft, link and vote icons.
 * */
public class PostReplyPanel extends PostPanel {
    /**
     * Read by PatchProxy.proxy in every guarded method of this class; each anonymous click
     * listener below declares its own field of the same name, which guards that listener's
     * onClick.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Wrapper frames around each icon. Visibility setters act on these, using GONE so a hidden
     * icon's frame takes no space, while enable setters and getters act on the inner ImageView.
     */
    private ViewGroup wrapperAtIcon;
    private ViewGroup wrapperImageIcon;
    private ViewGroup wrapperVideoIcon;
    private ViewGroup wrapperTopicIcon;
    private ViewGroup wrapperEmojiIcon;
    private ViewGroup wrapperDraftIcon;
    private ViewGroup wrapperLinkIcon;
    private ViewGroup wrapperVoteIcon;
    /**
     * Handed to the emoji keyboard in onInitKeyboardPlugin.
     */
    protected String squareId;

    private PostListener listener;
    private View root;

    /**
     * Read once in onInitComponent: a value of 4 starts the image and video icons disabled; later
     * setImageIconEnabled or setVideoIconEnabled calls can override that.
     */
    private int type;

    /**
     * Looked up under root, not under the reply layout that holds the icons.
     */
    private YXEditText editText;

    private ImageView atIcon;

    private ImageView imageIcon;
    private ImageView videoIcon;
    private ImageView topicIcon;
    private ImageView emojiIcon;
    private ImageView draftIcon;
    private ImageView linkIcon;
    private ImageView voteIcon;

    private Context context;
    /**
     * Toggled only by setDraftRedDotVisible, independently of the draft wrapper's visibility.
     */
    private View draftRedDot;

    public PostReplyPanel(Context context, View root, int type,String squareId,PostListener listener) {
        // The base class receives the reply layout found under root; the cast throws
        // ClassCastException if that view is not a YXReplyPanelLayout.
        super((YXReplyPanelLayout) root.findViewById(R.id.widget_layout_reply), listener);
        this.listener = listener;
        this.root = root;
        this.type = type;
        this.context = context;
        this.squareId = squareId;

        // Runs after every field above is assigned, so anything it reaches that reads root, type,
        // listener or squareId sees the values passed in.
        init();
    }

    /**
     * True after the emoji icon has opened the emoji panel, while the icon shows the keyboard
     * drawable. It is set only in the emoji click handler and cleared only here in
     * ensureKeyboardState.
     */
    private boolean isKeyboardStatus = false;

    private void ensureKeyboardState() {
        // If a replacement is registered, isSupported is true and the body is skipped; the same
        // guard opens the other methods that use PatchProxy below.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 59471, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Clearing the flag and restoring the emotion drawable together keeps the icon consistent
        // with the state, so the next tap opens the emoji panel again.
        isKeyboardStatus = false;
        setEmojiStyle();
    }

    private void setEmojiStyle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 59469, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        emojiIcon.setImageResource(R.drawable.ic_feed_emotion);
    }

    private void setKeyboardStyle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 59470, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        emojiIcon.setImageResource(R.drawable.ic_feed_keyboard);
    }

    @Override
    @NonNull
    public YXEditText getEditText() {
        // Set in onInitComponent; before that call this returns null despite the annotation.
        return editText;
    }

    @Override
    public int getKeyboardIdEmoji() {
        return 7;
    }

    @Override
    public boolean getLinkIconEnable() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 59480, new Class[0], Boolean.TYPE);
        // Reads the link icon's own enabled flag as last set by setLinkIconEnabled or the layout;
        // a replacement result, when present, is unboxed from proxyResult instead.
        return proxyResult.isSupported ? (boolean) proxyResult.result : linkIcon.isEnabled();
    }

    @Override
    public boolean getVoteIconEnable() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 59485, new Class[0], Boolean.TYPE);
        return proxyResult.isSupported ? (boolean) proxyResult.result : voteIcon.isEnabled();
    }

    @Override
    public int getVoteIconVisible() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 59487, new Class[0], Integer.TYPE);
        // Returns the wrapper's View visibility constant, not a boolean; setVoteIconVisible only
        // ever writes VISIBLE or GONE, though the layout may start with another value.
        return proxyResult.isSupported ? (int) proxyResult.result : wrapperVoteIcon.getVisibility();
    }

    @Override
    public boolean isDraftIconVisible() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 59482, new Class[0], Boolean.TYPE);
        // True only for VISIBLE, so both INVISIBLE and GONE count as hidden.
        return proxyResult.isSupported ? (boolean) proxyResult.result : wrapperDraftIcon.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onInitComponent(YXReplyPanelLayout commentLayout) {
        if (PatchProxy.proxy(new Object[]{commentLayout}, this, changeQuickRedirect, false, 59468, new Class[]{YXReplyPanelLayout.class}, Void.TYPE).isSupported) {
            return;
        }

        // Views are found through the base-class replyLayout field; the commentLayout parameter is
        // not read.
        wrapperAtIcon = ((ViewGroup) replyLayout.findViewById(R.id.fl_wrapper_at_icon));
        wrapperImageIcon = ((ViewGroup) replyLayout.findViewById(R.id.fl_wrapper_image_icon));
        wrapperVideoIcon = ((ViewGroup) replyLayout.findViewById(R.id.fl_wrapper_video_icon));
        wrapperTopicIcon = ((ViewGroup) replyLayout.findViewById(R.id.fl_wrapper_topic_icon));
        wrapperEmojiIcon = ((ViewGroup) replyLayout.findViewById(R.id.fl_wrapper_emoji_icon));
        wrapperDraftIcon = ((ViewGroup) replyLayout.findViewById(R.id.fl_wrapper_draft_icon));
        wrapperLinkIcon = ((ViewGroup) replyLayout.findViewById(R.id.fl_wrapper_link_icon));
        wrapperVoteIcon = ((ViewGroup) replyLayout.findViewById(R.id.fl_wrapper_vote_icon));

        editText = ((YXEditText) root.findViewById(R.id.feed_content_edit_text));

        atIcon = ((ImageView) replyLayout.findViewById(R.id.at_icon));
        imageIcon = ((ImageView) replyLayout.findViewById(R.id.image_icon));
        videoIcon = ((ImageView) replyLayout.findViewById(R.id.video_icon));
        topicIcon = ((ImageView) replyLayout.findViewById(R.id.topic_icon));
        emojiIcon = ((ImageView) replyLayout.findViewById(R.id.emoji_icon));
        draftIcon = ((ImageView) replyLayout.findViewById(R.id.draft_icon));
        linkIcon = ((ImageView) replyLayout.findViewById(R.id.link_icon));
        voteIcon = ((ImageView) replyLayout.findViewById(R.id.vote_icon));
        draftRedDot = (replyLayout.findViewById(R.id.draft_dot));

        // With type 4 both icons start disabled; any other value, for example 0, leaves both
        // enabled.
        imageIcon.setEnabled(type != 4);
        videoIcon.setEnabled(type == 4 ? false : true);

        // Trace from a fresh state: first tap sees false, calls onEmoji(true), opens the emoji
        // panel, shows the keyboard drawable and sets the flag. Second tap sees true, calls
        // onEmoji(false), opens the keyboard and shows the emotion drawable, but leaves the flag
        // true until onKeyboardChanged reports height 0.
        emojiIcon.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 59491, new Class[]{View.class}, Void.TYPE).isSupported) {
                    // The click is still recorded when a replacement handles the tap, so tracking
                    // runs on both exit paths of every listener below.
                    ViewClickTracker.track(v);
                    return;
                }

                // The listener is told the target state before the panel switches: true when this
                // tap opens emoji, false when it returns to the keyboard.
                if (listener != null) {
                    listener.onEmoji(!isKeyboardStatus);
                }

                if (isKeyboardStatus) {
                    openKeyBoard();
                    setEmojiStyle();
                } else {
                    openEmoji();
                    setKeyboardStyle();
                    isKeyboardStatus = true;
                }
                ViewClickTracker.track(v);
            }
        });
        topicIcon.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 59492, new Class[]{View.class}, Void.TYPE).isSupported) {
                    ViewClickTracker.track(v);
                    return;
                }

                if (listener != null) {
                    listener.onTopic();
                }
                ViewClickTracker.track(v);
            }
        });
        atIcon.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 59493, new Class[]{View.class}, Void.TYPE).isSupported) {
                    ViewClickTracker.track(v);
                    return;
                }

                if (listener != null) {
                    listener.onAt();
                }
                ViewClickTracker.track(v);
            }
        });
        imageIcon.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 59494, new Class[]{View.class}, Void.TYPE).isSupported) {
                    ViewClickTracker.track(v);
                    return;
                }

                // The event is logged before the null check, so it fires even when no listener is
                // attached.
                Sdks.serviceLogSdk.eventTracker().trackEvent(Util.decodeString(""));
                if (listener != null) {
                    listener.onImage();
                }
                ViewClickTracker.track(v);
            }
        });
        videoIcon.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 59495, new Class[]{View.class}, Void.TYPE).isSupported) {
                    ViewClickTracker.track(v);
                    return;
                }

                // As with the image icon, the video click is logged whether or not a listener is
                // set.
                FeedLogger.clk_pub_edit_video();
                if (listener != null) {
                    listener.onVideo();
                }
                ViewClickTracker.track(v);
            }
        });

        draftIcon.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 59496, new Class[]{View.class}, Void.TYPE).isSupported) {
                    ViewClickTracker.track(v);
                    return;
                }

                if (listener != null) {
                    listener.onDraft();
                }
                ViewClickTracker.track(v);
            }
        });

        linkIcon.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 59497, new Class[]{View.class}, Void.TYPE).isSupported) {
                    ViewClickTracker.track(v);
                    return;
                }

                if (listener != null) {
                    listener.onLink();
                }
                ViewClickTracker.track(v);
            }
        });

        voteIcon.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 59498, new Class[]{View.class}, Void.TYPE).isSupported) {
                    ViewClickTracker.track(v);
                    return;
                }

                if (listener != null) {
                    listener.onVote();
                }
                ViewClickTracker.track(v);
            }
        });
        // Called after all click listeners are attached, as the last step of component setup.
        setOpenKeyBoardOnActionUp();
    }

    @Override
    public void onInitKeyboardPlugin(YXKeyboardManager keyboardManager) {
        if (PatchProxy.proxy(new Object[]{keyboardManager}, this, changeQuickRedirect, false, 59472, new Class[]{YXKeyboardManager.class}, Void.TYPE).isSupported) {
            return;
        }

        // Uses editText and the bottom area of replyLayout, so onInitComponent must already have
        // run; otherwise a null edit text is passed to the emoji keyboard.
        keyboardManager.addKeyboard(new PostFeedEmojiKeyboardNew(replyLayout.getBottomLayout(), editText)
                .setAttachedSquareId(squareId));
    }

    @Override
    public void onKeyboardChanged(int height) {
        if (PatchProxy.proxy(new Object[]{height}, this, changeQuickRedirect, false, 59488, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // Any non-zero height leaves the toggle state untouched; only a height of 0 resets it.
        if (height == 0) {//键盘收起
            ensureKeyboardState();
        }
    }

    @Override
    public void setAtIconVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 59478, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // GONE rather than INVISIBLE, so the remaining icons close the gap; the same holds for the
        // other visibility setters.
        wrapperAtIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setDraftIconVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 59481, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        wrapperDraftIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setDraftRedDotVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 59483, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // Only the dot changes; the draft wrapper keeps its own visibility.
        draftRedDot.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setImageIconEnabled(boolean enable) {
        if (PatchProxy.proxy(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 59473, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // Changes only the enabled flag; the wrapper's visibility is unaffected, so a disabled
        // icon can still be shown.
        imageIcon.setEnabled(enable);
    }

    @Override
    public void setImageIconVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 59474, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        wrapperImageIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Does nothing here, so the topic icon keeps whatever visibility the layout gives it.
     */
    @Override
    public void setTopicIconVisible(boolean visible) {

    }

    /**
     * This panel has no merchandise control, so the call is ignored; the empty overrides below for
     * promote, map, QR code and product recommendation behave the same way.
     */
    @Override
    public void setMerchandiseIconVisible(boolean visible) {

    }

    @Override
    public void setLinkIconEnabled(boolean enable) {
        if (PatchProxy.proxy(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 59479, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // getLinkIconEnable reads back this same flag.
        linkIcon.setEnabled(enable);
    }

    @Override
    public void setLinkIconVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 59477, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // Hides or shows the whole link frame; the icon's enabled flag is kept separately.
        wrapperLinkIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setVideoIconEnabled(boolean enable) {
        if (PatchProxy.proxy(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 59475, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // Independent of the type-based default set in onInitComponent, which this overrides.
        videoIcon.setEnabled(enable);
    }

    @Override
    public void setVideoIconVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 59476, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        wrapperVideoIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setPromoteIconVisible(boolean visible) {

    }

    @Override
    public void setMapIconVisible(boolean visible) {

    }

    @Override
    public void setQrCodeIconVisible(boolean visible) {

    }

    @Override
    public void setPromoteIconEnable(boolean promoteEnable) {

    }

    @Override
    public void setMerchandiseIconEnable(boolean merchandiseIconEnable) {

    }

    @Override
    public void setMapIconEnable(boolean mapIconEnable) {

    }

    @Override
    public void setQrCodeIconEnable(boolean qrCodeIconEnable) {

    }

    /**
     * Both arguments are ignored in this panel.
     */
    @Override
    public void setProductRecommendEnable(boolean isForcePublish, boolean isQualified) {

    }

    @Override
    public void setVoteIconEnable(boolean enable) {
        if (PatchProxy.proxy(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 59484, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // getVoteIconEnable reads back this same flag.
        voteIcon.setEnabled(enable);
    }

    @Override
    public void setVoteIconVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 59486, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // getVoteIconVisible reports the constant written here through the same wrapper.
        wrapperVoteIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
