/*
 * Provides a keyboard panel with id 7 that inflates an emoji layout and connects the
 * EmojiMultiPanel inside it to the EditText given at construction. The constructor stores the
 * container's Context and the EditText. onInit then binds the panel to the field, installs a
 * callback that ignores every action, and calls initConfig with an EmotionParameter and a flag
 * read from app config. createEmojiActionCallBack, onCreateView and onInit each call
 * PatchProxy.proxy first, and when it reports isSupported they return its result instead of
 * running their own body.
 */
package com.netease.gl.service.base.keyboard.sub;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.emoji.util.EmotionParameter;
import com.netease.gl.modulebase.R;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.keyboard.YXKeyboardPanel;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.share.sticker.model.StickerCategory;
import com.netease.share.sticker.model.v2.StickerManagerNew;
import com.netease.share.sticker.view.IEmojiActionCallBack;
import com.netease.xcrash.Util;

public class ForwardEmojiKeyboardNew extends YXKeyboardPanel {
    /**
     * Every PatchProxy.proxy call in this class receives this field, and the proxy result decides
     * whether the method's own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "ForwardEmojiKeyboardNew";
    /**
     * The constructor takes this from the container, and onInit uses it to look up config entry
     * 217.
     */
    private Context context;

    private EmojiMultiPanel emojiMultiPanel;
    private EditText editText;

    /**
     * Builds the listener that onInit hands to the emoji panel; a proxy result with isSupported is
     * returned in place of the built instance.
     */
    private IEmojiActionCallBack createEmojiActionCallBack() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 88174, new Class[0], IEmojiActionCallBack.class);
        if (proxyResult.isSupported) {
            return (IEmojiActionCallBack) proxyResult.result;
        }
        // callbacks are intentionally no-ops for the forward keyboard
        return new IEmojiActionCallBack() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onCategoryAddClick(StickerCategory stickerCategory) {
            }

            @Override
            public void onCategoryDetailClick(StickerCategory stickerCategory) {
            }

            @Override
            public void onManagerCategorySelect() {
            }

            @Override
            public void onStickerSelect(int tab, int page, int position, @Nullable Object data) {
            }

            @Override
            public void onTabSelect(int tab, int position, @Nullable StickerCategory stickerCategory) {
            }
        };
    }

    /**
     * viewGroup must be non-null because its Context is read here; editText is only stored until
     * onInit binds it to the panel.
     */
    public ForwardEmojiKeyboardNew(ViewGroup viewGroup, EditText editText) {
        super(viewGroup);
        this.context = viewGroup.getContext();
        this.editText = editText;
    }

    @Override
    public int getId() {
        // The other panels in this package return 1 and 4, so 7 is used only by this keyboard.
        return 7;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup}, this, changeQuickRedirect, false, 88172, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        // attachToRoot is false, so the returned view is not yet added to viewGroup.
        return layoutInflater.inflate(R.layout.layout_forward_emoji_keyword, viewGroup, false);
    }

    @Override
    public void onInit() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 88173, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // super.onInit runs first because the lines below read this.view and rely on it holding
        // the inflated layout.
        super.onInit();
        // The cast assumes the view with id emoji_panel in this layout is an EmojiMultiPanel; any
        // other view type throws ClassCastException.
        this.emojiMultiPanel = (EmojiMultiPanel) this.view.findViewById(R.id.emoji_panel);
        this.emojiMultiPanel.bindInputText(this.editText, null);
        this.emojiMultiPanel.setEmojiActionCallBack(createEmojiActionCallBack());
        boolean configEnabled = false;
        EmotionParameter typeLimitLength = EmotionParameter.createDefault().setDefaultType(1);
        // Clears the sticker manager's stored show index before the panel is configured.
        StickerManagerNew.getInstance().clearLastShowIndex();
        typeLimitLength.setDefaultType(2);
        // configEnabled becomes true only when entry 217 exists and its value equals the string
        // from Util.d; a missing entry leaves it false.
        AppConfigEntity configEntity = Sdks.serviceConfigSdk.configManager().getConfigEntity(this.context, 217);
        if (configEntity != null && Util.d("").equals(configEntity.getValue())) {
            configEnabled = true;
        }
        // configEnabled is the fourth argument; the other three flags are fixed for this keyboard.
        this.emojiMultiPanel.initConfig(false, true, false, configEnabled, typeLimitLength);
    }
}
