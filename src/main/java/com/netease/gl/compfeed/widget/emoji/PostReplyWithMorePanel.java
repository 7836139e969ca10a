/*
 * Builds the reply input bar on top of PostPanel. It looks up the icons inside the reply layout
 * handed to the base class and wires each click to a PostListener callback. It switches the area
 * below the bar between the soft keyboard, an emoji keyboard and a PostFeedMorePanel. The
 * isKeyboardStatus flag records that one of those panels was opened from the bar; the emoji and
 * more clicks read and set it, and onKeyboardChanged(0) clears it through ensureKeyboardState,
 * which also resets the more and emoji icons. Some visibility and enable setters act on icons in
 * the bar itself, others are forwarded to postFeedMorePanel. The map, hearthstone and qrcode red
 * dots follow boolean flags in the feed config cache, and the more red dot follows
 * PostFeedMorePanelRedDotHelper.
 */
package com.netease.gl.compfeed.widget.emoji;

import android.animation.ObjectAnimator;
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
import com.netease.gl.compfeed.feed.post.helper.PostFeedMorePanelRedDotHelper;
import com.netease.gl.service.base.keyboard.YXEditText;
import com.netease.gl.service.base.keyboard.YXKeyboardManager;
import com.netease.gl.service.base.keyboard.widget.YXReplyPanelLayout;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

/**
 * 带"更多"功能的回复面板布局
 */
public class PostReplyWithMorePanel extends PostPanel {

    /**
     * Static hook passed to every PatchProxy.proxy call in this class, together with a fixed
     * number that differs per method; when the proxy result is supported, the method skips its own
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context context;
    /**
     * Given to the emoji keyboard through setAttachedSquareId in onInitKeyboardPlugin.
     */
    protected String squareId;
    /**
     * Only used to find editText; every other view is looked up inside the reply layout.
     */
    private View root;
    /**
     * Also handed to super and to postFeedMorePanel; every click handler null-checks it before
     * calling back.
     */
    private PostListener listener;

    private ImageView atIcon;
    /**
     * Found under root, not under the reply layout, and handed to the emoji keyboard when it is
     * built.
     */
    private YXEditText editText;
    private ImageView emojiIcon;
    /**
     * Red dot views are only ever set to VISIBLE or GONE; hiding an icon never hides its red dot.
     */
    private View hearthstoneRedDot;
    private ImageView imageIcon;
    private View mapRedDot;
    private View moreIcon;
    private View moreRedDot;
    private View qrcodeRedDot;
    private ImageView topicIcon;
    private ImageView videoIcon;
    /**
     * The map, hearthstone, qrcode and more clicks are set on these wrapper groups, while the
     * emoji, topic, at, image and video clicks are set on the inner ImageViews; the visibility
     * setters always act on the wrappers.
     */
    private ViewGroup wrapperAtIcon;
    private ViewGroup wrapperEmojiIcon;
    private ViewGroup wrapperHearthstoneIcon;
    private ViewGroup wrapperImageIcon;
    private ViewGroup wrapperMapIcon;
    private ViewGroup wrapperMoreIcon;
    private ViewGroup wrapperQrcodeIcon;
    private ViewGroup wrapperTopicIcon;
    private ViewGroup wrapperVideoIcon;
    /**
     * True after the emoji or more panel was opened from this bar. Only those two clicks set it,
     * and only ensureKeyboardState sets it back to false.
     */
    private boolean isKeyboardStatus = false;

    //重置键盘状态
    private void ensureKeyboardState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 59505, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Runs when onKeyboardChanged reports height 0: it clears the flag, animates the more icon
        // from 45 back to 0 and restores the emotion drawable on the emoji icon.
        isKeyboardStatus = false;
        startMoreRotationAnim(false);
        setEmojiStyle();
    }

    private void setEmojiStyle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 59501, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The emotion drawable is shown while a tap would open the emoji panel; setKeyboardStyle
        // swaps in the keyboard drawable while that panel is open.
        emojiIcon.setImageResource(R.drawable.ic_feed_emotion);
    }

    private void setKeyboardStyle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 59502, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        emojiIcon.setImageResource(R.drawable.ic_feed_keyboard);
    }

    private void setMoreIconState(boolean isOpen) {
        if (PatchProxy.proxy(new Object[]{new Byte(isOpen ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 59504, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Sets the rotation directly, with no animation: 45 when open, 0 when closed. Does nothing
        // if the more icon view was not found.
        if (moreIcon != null) {
            if (isOpen) {
                moreIcon.setRotation(45);
            } else {
                moreIcon.setRotation(0);
            }
        }
    }

    /**
     * Mode given by the caller. It is only compared with 4, which starts the image and video icons
     * disabled.
     */
    private int type;

    private static final String RED_DOT_MAP_KEY = "red_dot_map_key";
    private static final String RED_DOT_HEARTHSTONE_KEY = "red_dot_hearthstone_key";
    private static final String RED_DOT_QRCODE_KEY = "red_dot_qrcode_key";

    /**
     * super receives the layout found under R.id.widget_layout_reply. The red dot helper and
     * postFeedMorePanel are created before init(), so they already exist for any callback that
     * init() leads to.
     */
    public PostReplyWithMorePanel(Context context, View root, int type, String squareId, PostListener listener) {
        super((YXReplyPanelLayout) root.findViewById(R.id.widget_layout_reply), listener);
        this.listener = listener;
        this.root = root;
        this.type = type;
        this.context = context;
        this.squareId = squareId;
        redDotHelper = new PostFeedMorePanelRedDotHelper(context);
        // The more panel is hosted in the reply layout's bottom layout, the same container the
        // emoji keyboard is built on in onInitKeyboardPlugin.
        postFeedMorePanel = new PostFeedMorePanel(replyLayout.getBottomLayout(),listener);
        init();
    }

    /**
     * Both are set only in the constructor. redDotHelper decides whether the more red dot is
     * shown, and postFeedMorePanel holds the icons the bar forwards to.
     */
    private PostFeedMorePanelRedDotHelper redDotHelper;
    private PostFeedMorePanel postFeedMorePanel;

    @Override
    public void onInitComponent(YXReplyPanelLayout replyLayout) {
        if(PatchProxy.proxy(new Object[]{replyLayout}, this, changeQuickRedirect, false, 59499, new Class[]{YXReplyPanelLayout.class}, Void.TYPE).isSupported){
            return;
        }
        // Every view here comes from this.replyLayout except editText, which comes from root.
        wrapperAtIcon = (ViewGroup) this.replyLayout.findViewById(R.id.fl_wrapper_at_icon);
        wrapperMapIcon = (ViewGroup) this.replyLayout.findViewById(R.id.fl_wrapper_map_icon);
        wrapperHearthstoneIcon = (ViewGroup) this.replyLayout.findViewById(R.id.fl_wrapper_hearthstone_icon);
        wrapperImageIcon = (ViewGroup) this.replyLayout.findViewById(R.id.fl_wrapper_image_icon);
        wrapperVideoIcon = (ViewGroup) this.replyLayout.findViewById(R.id.fl_wrapper_video_icon);
        wrapperTopicIcon = (ViewGroup) this.replyLayout.findViewById(R.id.fl_wrapper_topic_icon);
        wrapperEmojiIcon = (ViewGroup) this.replyLayout.findViewById(R.id.fl_wrapper_emoji_icon);
        wrapperMoreIcon = (ViewGroup) this.replyLayout.findViewById(R.id.fl_wrapper_more_icon);
        wrapperQrcodeIcon = (ViewGroup) this.replyLayout.findViewById(R.id.fl_wrapper_qrcode_icon);
        moreRedDot = this.replyLayout.findViewById(R.id.more_dot);
        moreIcon = this.replyLayout.findViewById(R.id.more_icon);
        mapRedDot = this.replyLayout.findViewById(R.id.map_red_dot);
        hearthstoneRedDot = this.replyLayout.findViewById(R.id.hearthstone_red_dot);
        qrcodeRedDot = this.replyLayout.findViewById(R.id.qrcode_red_dot);
        editText = (YXEditText) root.findViewById(R.id.feed_content_edit_text);
        atIcon = (ImageView) this.replyLayout.findViewById(R.id.at_icon);
        imageIcon = (ImageView) this.replyLayout.findViewById(R.id.image_icon);
        videoIcon = (ImageView) this.replyLayout.findViewById(R.id.video_icon);
        topicIcon = (ImageView) this.replyLayout.findViewById(R.id.topic_icon);
        emojiIcon = (ImageView) this.replyLayout.findViewById(R.id.emoji_icon);

        // Example: type 4 gives enabled false for both image and video, and any other type leaves
        // both enabled. Later calls to setImageIconEnabled or setVideoIconEnabled replace this
        // state.
        imageIcon.setEnabled(type != 4);
        videoIcon.setEnabled(!(type == 4));

        // Sets the more red dot once during setup; it is checked again each time the more panel is
        // opened.
        setupMoreRedDot();

        // The listener gets the target state before the toggle: onEmoji(true) when the emoji panel
        // is about to open, onEmoji(false) when switching back to the keyboard.
        emojiIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the proxy handles the click, ViewClickTracker still records it before
                // returning, so every click is tracked on both paths; the same pattern repeats in
                // each handler below.
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 59540, new Class[]{View.class}, Void.TYPE).isSupported) {
                    ViewClickTracker.trackClick(v);
                    return;
                }
                if (listener != null) {
                    listener.onEmoji(!isKeyboardStatus);
                }
                // A panel is already showing, so switch to the soft keyboard and restore the
                // emotion drawable. The flag is not changed in this branch.
                if (isKeyboardStatus) {
                    openKeyBoard();
                    setEmojiStyle();
                } else {
                    openEmoji();
                    setKeyboardStyle();
                    isKeyboardStatus = true;
                }
                ViewClickTracker.trackClick(v);
            }
        });
        // Only forwards to onTopic; no bar state changes.
        topicIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 59541, new Class[]{View.class}, Void.TYPE).isSupported) {
                    ViewClickTracker.trackClick(v);
                    return;
                }
                if (listener != null) {
                    listener.onTopic();
                }
                ViewClickTracker.trackClick(v);
            }
        });
        atIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 59542, new Class[]{View.class}, Void.TYPE).isSupported) {
                    ViewClickTracker.trackClick(v);
                    return;
                }
                if (listener != null) {
                    listener.onAt();
                }
                ViewClickTracker.trackClick(v);
            }
        });

        imageIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 59543, new Class[]{View.class}, Void.TYPE).isSupported) {
                    ViewClickTracker.trackClick(v);
                    return;
                }
                // Logs an event through the service log SDK before forwarding the click.
                Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""));
                if (listener != null) {
                    listener.onImage();
                }
                ViewClickTracker.trackClick(v);
            }
        });
        videoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 59544, new Class[]{View.class}, Void.TYPE).isSupported) {
                    ViewClickTracker.trackClick(v);
                    return;
                }
                // Logs the video click through FeedLogger before forwarding it.
                FeedLogger.clk_pub_edit_video();
                if (listener != null) {
                    listener.onVideo();
                }
                ViewClickTracker.trackClick(v);
            }
        });
        wrapperMapIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 59545, new Class[]{View.class}, Void.TYPE).isSupported) {
                    ViewClickTracker.trackClick(v);
                    return;
                }
                if (listener != null) {
                    listener.onU5Map();
                }
                // The red dot is hidden at once, and a TRUE flag is written to the feed config
                // cache under a key from Util.d.
                mapRedDot.setVisibility(View.GONE);
                Sdks.serviceCacheSdk.getFeedConfig().putBlock(Util.d(""), Boolean.TRUE);
                ViewClickTracker.trackClick(v);
            }
        });
        wrapperHearthstoneIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 59546, new Class[]{View.class}, Void.TYPE).isSupported) {
                    ViewClickTracker.trackClick(v);
                    return;
                }
                if (listener != null) {
                    listener.onHearthstoneCardPack();
                }
                // Same steps as the map click: hide this red dot and store a TRUE flag in the feed
                // config cache.
                hearthstoneRedDot.setVisibility(View.GONE);
                Sdks.serviceCacheSdk.getFeedConfig().putBlock(Util.d(""), Boolean.TRUE);
                ViewClickTracker.trackClick(v);
            }
        });
        // Unlike the other handlers this is a lambda, so this in the proxy call is the panel
        // itself rather than an anonymous listener object.
        wrapperQrcodeIcon.setOnClickListener(v -> {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 59535, new Class[]{View.class}, Void.TYPE).isSupported) {
                ViewClickTracker.trackClick(v);
                return;
            }
            if (listener != null) {
                listener.onQrCode();
            }
            // Hides the qrcode red dot and stores a TRUE flag in the feed config cache, as the map
            // and hearthstone clicks do.
            qrcodeRedDot.setVisibility(View.GONE);
            Sdks.serviceCacheSdk.getFeedConfig().putBlock(Util.d(""), Boolean.TRUE);
            ViewClickTracker.trackClick(v);
        });
        wrapperMoreIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 59547, new Class[]{View.class}, Void.TYPE).isSupported) {
                    ViewClickTracker.trackClick(v);
                    return;
                }
                // Second tap while a panel is showing: return to the soft keyboard, re-measure the
                // layout, rotate the icon back and report onMore(false). The flag stays true here.
                if (isKeyboardStatus) {
                    openKeyBoard();
                    replyLayout.measureAndSetHeight();
                    startMoreRotationAnim(false);
                    if (listener != null) {
                        listener.onMore(false);
                    }
                } else {
                    // First tap: show the panel through the base open(6), re-measure, rotate the
                    // icon toward 45, set the flag and report onMore(true). updateCurrentVersion
                    // runs before setupMoreRedDot, so the red dot check sees the updated version.
                    open(6);
                    replyLayout.measureAndSetHeight();
                    startMoreRotationAnim(true);
                    isKeyboardStatus = true;
                    redDotHelper.updateCurrentVersion();
                    setupMoreRedDot();
                    if (listener != null) {
                        listener.onMore(true);
                    }
                }
                ViewClickTracker.trackClick(v);
            }
        });
        setOpenKeyBoardOnActionUp();
    }


    @Override
    public void onInitKeyboardPlugin(YXKeyboardManager keyboardManager) {
        if (PatchProxy.proxy(new Object[]{keyboardManager} , this, changeQuickRedirect, false, 59506,
                new Class[]{YXKeyboardManager.class}, Void.TYPE).isSupported){
            return;
        }
        // Registers the emoji keyboard first and the more panel second. Both are built on the
        // reply layout's bottom layout, and the emoji keyboard also gets editText and squareId.
        keyboardManager.addKeyboard(new PostFeedEmojiKeyboardNew(replyLayout.getBottomLayout(), editText).setAttachedSquareId(squareId));
        keyboardManager.addKeyboard(postFeedMorePanel);
    }


    @Override
    public void onKeyboardChanged(int height) {
        if (PatchProxy.proxy(new Object[]{new Integer(height)}, this, changeQuickRedirect, false, 59529, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Only a height of 0 resets the state; any other height leaves the flag and icons as they
        // are.
        if (height == 0) {
            ensureKeyboardState();
        }
    }

    @NonNull
    @Override
    public YXEditText getEditText() {
        return editText;
    }

    @Override
    public int getKeyboardIdEmoji() {
        return 7;
    }

    @Override
    public void setTopicIconVisible(boolean show) {
        if (PatchProxy.proxy(new Object[]{show?(byte)1:(byte)0}, this, changeQuickRedirect, false, 59520, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The topic icon shows in one place at a time. show true makes it visible in the bar and
        // hidden in postFeedMorePanel, and false does the reverse.
        wrapperTopicIcon.setVisibility(show ? View.VISIBLE : View.GONE);
        postFeedMorePanel.setTopicIconVisible(!show);
    }

    @Override
    public void setAtIconVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 59512, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Same mirroring as the topic icon: visible in the bar means hidden in the more panel, and
        // the reverse.
        if (visible) {
            wrapperAtIcon.setVisibility(View.VISIBLE);
            postFeedMorePanel.setAtIconVisible(false);
        } else {
            wrapperAtIcon.setVisibility(View.GONE);
            postFeedMorePanel.setAtIconVisible(true);
        }
    }

    @Override
    public boolean getLinkIconEnable() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 59521, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // The link icon is handled by postFeedMorePanel, so this getter and both link setters
        // forward to it.
        return postFeedMorePanel.getLinkIconEnable();
    }

    @Override
    public void setLinkIconVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 59511, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        postFeedMorePanel.setLinkIconVisible(visible);
    }

    @Override
    public void setLinkIconEnabled(boolean enabled) {
        if (PatchProxy.proxy(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 59513, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        postFeedMorePanel.setLinkIconEnabled(enabled);
    }

    @Override
    public void setImageIconEnabled(boolean isEnable) {
        if (PatchProxy.proxy(new Object[]{new Byte(isEnable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 59507, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Replaces the enabled state that onInitComponent derived from type.
        imageIcon.setEnabled(isEnable);
    }

    @Override
    public void setImageIconVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 59508, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Hides the wrapper with GONE, so the whole slot takes no space in the bar.
        wrapperImageIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setVideoIconEnabled(boolean isEnable) {
        if (PatchProxy.proxy(new Object[]{new Byte(isEnable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 59509, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        videoIcon.setEnabled(isEnable);
    }

    @Override
    public void setVideoIconVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 59510, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        wrapperVideoIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setDraftIconVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 59522, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Draft icon and draft red dot state are kept by postFeedMorePanel and forwarded there.
        postFeedMorePanel.setDraftIconVisible(visible);
    }

    @Override
    public void setDraftRedDotVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 59524, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        postFeedMorePanel.setDraftRedDotVisible(visible);
    }

    @Override
    public View getQrCodeIconView() {
        return wrapperQrcodeIcon;
    }

    @Override
    public void setQrCodeIconEnable(boolean enable) {
        if (PatchProxy.proxy(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 59518, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Disabled looks dimmed: enable false gives alpha 0.4 and true gives full alpha 1, while
        // setEnabled also blocks clicks on the wrapper.
        wrapperQrcodeIcon.setEnabled(enable);
        if (!enable) {
            wrapperQrcodeIcon.setAlpha(0.4f);
        } else {
            wrapperQrcodeIcon.setAlpha(1);
        }

    }

    @Override
    public void setQrCodeIconVisible(boolean show) {
        if (PatchProxy.proxy(new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 59517, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Showing turns the red dot on only when the cached flag read here is not TRUE, with FALSE
        // passed as the default. Hiding the icon leaves the red dot view as it was.
        wrapperQrcodeIcon.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show && !Sdks.serviceCacheSdk.getFeedConfig().getBooleanBlock(Util.d(""), Boolean.FALSE)) {
            qrcodeRedDot.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean isQrCodeIconVisible() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 59519, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Checks the wrapper only, so a disabled but VISIBLE qrcode slot still counts as visible.
        return wrapperQrcodeIcon.getVisibility() == View.VISIBLE;
    }

    @Override
    public void setMapIconEnable(boolean enable) {
        if (PatchProxy.proxy(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 59515, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Same dimming rule as the qrcode icon: alpha 0.4 when disabled, 1 when enabled.
        wrapperMapIcon.setEnabled(enable);
        if (!enable) {
            wrapperMapIcon.setAlpha(0.4f);
        } else {
            wrapperMapIcon.setAlpha(1);
        }
    }

    @Override
    public void setHearthstoneIconVisible(boolean show) {
        if (PatchProxy.proxy(new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 59516, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Same red dot rule as setQrCodeIconVisible: shown only if the cached flag is not TRUE,
        // never hidden here.
        wrapperHearthstoneIcon.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show && !Sdks.serviceCacheSdk.getFeedConfig().getBooleanBlock(Util.d(""), Boolean.FALSE)) {
            hearthstoneRedDot.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setMapIconVisible(boolean show) {
        if (PatchProxy.proxy(new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 59514, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        wrapperMapIcon.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show && !Sdks.serviceCacheSdk.getFeedConfig().getBooleanBlock(Util.d(""), Boolean.FALSE)) {
            // Turns the map red dot on when the map icon is shown and the cached flag is not TRUE.
            mapRedDot.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setVoteIconEnable(boolean enable) {
        if (PatchProxy.proxy(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 59525, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Vote icon state lives in postFeedMorePanel; the setters and both getters below forward
        // to it.
        postFeedMorePanel.setVoteIconEnable(enable);
    }

    @Override
    public void setVoteIconVisible(boolean isShow) {
        if (PatchProxy.proxy(new Object[]{new Byte(isShow ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 59527, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        postFeedMorePanel.setVoteIconVisible(isShow);
    }


    @Override
    public boolean getVoteIconEnable() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 59526, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return postFeedMorePanel.getVoteIconEnable();
    }

    @Override
    public int getVoteIconVisible() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 59528, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Returns the int that postFeedMorePanel reports for the vote icon, unchanged.
        return postFeedMorePanel.getVoteIconVisible();
    }

    @Override
    public boolean isDraftIconVisible() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 59523, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return postFeedMorePanel.isDraftIconVisible();
    }

    @Override
    public void setProductRecommendEnable(boolean isEnabled, boolean isShow) {
        if (PatchProxy.proxy(new Object[]{new Byte(isEnabled ? (byte) 1 : (byte) 0),new Byte(isShow ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 59534, new Class[]{Boolean.TYPE,Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Passes both flags to postFeedMorePanel in the same order.
        postFeedMorePanel.setProductRecommendVisible(isEnabled,isShow);
    }

    @Override
    public void setMerchandiseIconEnable(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 59533, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Forwards the flag to postFeedMorePanel's enable setter.
        postFeedMorePanel.setMerchandiseIconEnable(visible);
    }

    /**
     * 发帖附件 商品icon 显示
     */
    @Override
    public void setMerchandiseIconVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 59531, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        postFeedMorePanel.setMerchandiseIconVisible(visible);
    }

    /**
     * 营销推广 附件 显示
     */
    @Override
    public void setPromoteIconVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 59530, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        postFeedMorePanel.setPromoteIconVisible(visible);
    }

    @Override
    public void setPromoteIconEnable(boolean enable) {
        if (PatchProxy.proxy(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 59532, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        postFeedMorePanel.setPromoteIconEnable(enable);
    }

    private void startMoreRotationAnim(boolean isOpen) {
        if (PatchProxy.proxy(new Object[]{new Byte(isOpen ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 59503, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // Defaults describe closing, from 45 to 0; isOpen swaps them to 0 to 45. The start value
        // is fixed, so the icon starts from that value whatever its current state.
        float start = 45;
        float end = 0;
        if (isOpen) {
            start = 0;
            end = 45;
        }
        try {
            // The animated property name comes from Util.d. A new 500 ms animator is started on
            // every call, and any exception while building or starting it is caught, so the caller
            // carries on.
            ObjectAnimator animator = ObjectAnimator.ofFloat(moreIcon, Util.d(""), start, end);
            animator.setDuration(500);
            animator.start();
        } catch (Exception e) {
            e.getStackTrace();
        }
    }


    private void setupMoreRedDot() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 59500, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Returns early when the helper or the red dot view is missing, leaving the red dot
        // untouched.
        if (redDotHelper == null || moreRedDot == null) {
            return;
        }
        // The helper makes the decision; this method only maps true to VISIBLE and false to GONE.
        boolean needShowRedDot = redDotHelper.isNeedShowRedDot();
        if (needShowRedDot) {
            moreRedDot.setVisibility(View.VISIBLE);
        } else {
            moreRedDot.setVisibility(View.GONE);
        }

    }
}
