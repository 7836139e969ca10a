/*
 * Supplies the emoji keyboard panel, registered under keyboard id 7, that the post panels add to
 * their keyboard manager. The constructor takes the host container and the edit text, and
 * setAttachedSquareId stores the square id, which must happen before onInit. onInit inflates
 * nothing itself: it finds the EmojiMultiPanel in the view from onCreateView, binds it to the edit
 * text and picks default emotion type 2 for squares FeedBunUtil treats as default, or 1 otherwise.
 * It then passes the panel a content-limit flag read from service config entry 217.
 */
package com.netease.gl.compfeed.widget.emoji;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.feed.util.FeedBunUtil;
import com.netease.gl.emoji.util.EmotionParameter;
import com.netease.gl.service.base.keyboard.YXKeyboardPanel;
import com.netease.gl.service.base.keyboard.sub.EmojiMultiPanel;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.share.sticker.model.StickerCategory;
import com.netease.share.sticker.model.v2.StickerManagerNew;
import com.netease.share.sticker.view.IEmojiActionCallBack;
import com.netease.xcrash.Util;

public class PostFeedEmojiKeyboardNew extends YXKeyboardPanel {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "PostFeedEmojiKeyboardNew";
    private Context context;

    private EmojiMultiPanel emojiMultiPanel;

    private EditText editText;

    private String squareId;

    public PostFeedEmojiKeyboardNew(ViewGroup container, EditText editText) {
        super(container);
        // The context is taken from the container, so the container must not be null.
        this.context = container.getContext();
        this.editText = editText;
    }

    @Override
    public int getId() {
        return 7;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container}, this, changeQuickRedirect, false, 69779, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Inflated with attachToRoot false, so the view comes back detached and the container only
        // supplies layout parameters.
        View panel = inflater.inflate(R.layout.layout_post_feed_emoji_keyboard, container, false);
        return panel;
    }

    private IEmojiActionCallBack createEmojiActionCallBack() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 69781, new Class[0], IEmojiActionCallBack.class);
        if (result.isSupported) {
            return (IEmojiActionCallBack) result.result;
        }
        // Every handler is empty, so sticker, tab and category events from the panel have no
        // effect in this keyboard.
        return new IEmojiActionCallBack() {

            @Override
            public void onManagerCategorySelect() {
            }

            @Override
            public void onStickerSelect(int categoryId, int tab, int statsTabId, @Nullable Object stickerInfo) {

            }

            @Override
            public void onCategoryDetailClick(StickerCategory category) {
            }

            @Override
            public void onCategoryAddClick(StickerCategory category) {

            }

            @Override
            public void onTabSelect(int tab, int clickStatsId, @Nullable StickerCategory category) {

            }
        };
    }

    @Override
    public void onInit() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 69780, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Runs first because the lookup below reads view, which this method never assigns itself.
        super.onInit();
        emojiMultiPanel = view.findViewById(R.id.emoji_panel);
        // Emoji picks go into the same edit text the post panel uses.
        emojiMultiPanel.bindInputText(editText, null);
        emojiMultiPanel.setEmojiActionCallBack(createEmojiActionCallBack());
        // For example, a square that isDefaultBunSquare accepts ends with type 2, and any other
        // square id keeps type 1.
        EmotionParameter params = EmotionParameter.createDefault().setDefaultType(1);
        StickerManagerNew.getInstance().clearLastShowIndex();
        if (FeedBunUtil.getInstance(context).isDefaultBunSquare(squareId)) {
            params.setDefaultType(2);
        }
        AppConfigEntity appConfigEntity = Sdks.serviceConfigSdk.configManager().getConfigEntity(context, 217);
        // A missing config entity leaves the flag false. Otherwise the flag is true only when the
        // entity's value equals what Util.d returns.
        boolean isContentLimit = appConfigEntity != null && Util.d("").equals(appConfigEntity.getValue());
        emojiMultiPanel.initConfig(false, true, false, isContentLimit, params);
    }

    /**
     * Returns this so the call can be chained onto the constructor, as PostCBGProductPanel does
     * before registering the keyboard.
     */
    public PostFeedEmojiKeyboardNew setAttachedSquareId(String squareId) {
        this.squareId = squareId;
        return this;
    }
}
