/*
 * Shows one config entry's content as HTML-formatted text. Binding picks the entry for
 * wrapItem.index through ListUtils.getByIndex with a count of 1, passes its content through
 * StringUtil.trimChars with a limit of 1000, turns spaces into HTML, and sets the result of
 * Html.fromHtml on the text view.
 */
package com.netease.gl.compfeed.feed.list.adapter.holder.wiki;

import android.text.Html;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.databinding.ItemGameWikiLongTextBinding;
import com.netease.gl.compfeed.feed.list.adapter.holder.wiki.abs.AbsWikiBindingVH;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.glbase.util.string.StringUtil;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicefeed.feed.model.GameWikiWrapData;

import java.util.List;

public class LongTextHolder extends AbsWikiBindingVH<ItemGameWikiLongTextBinding> {

    public static ChangeQuickRedirect changeQuickRedirect;

    public LongTextHolder(ViewGroup parent, Fragment fragment) {
        super(parent, R.layout.item_game_wiki_long_text, fragment);
    }

    @Override
    public void onBindViewHolderInner(GameWikiWrapData wrapItem, List<Object> payloads) {
        if (PatchProxy.proxy(new Object[]{wrapItem, payloads}, this, changeQuickRedirect, false, 41547, new Class[]{GameWikiWrapData.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (wrapItem == null) return;
        AppConfigEntity config = wrapItem.mConfig;
        if (config == null) return;
        // A null or empty result leaves the text view exactly as the previous bind left it.
        List<AppConfigEntity> itemList = ListUtils.getByIndex(config.getItemList(), wrapItem.index, 1);
        if (CollectionUtil.isNoEmpty(itemList)) {
            AppConfigEntity entity = itemList.get(0);
            if (!TextUtils.isEmpty(entity.content)) {
                String content = entity.content;
                // The limit is applied to the raw text before spaces become HTML, so the added
                // markup does not count toward the 1000.
                content = StringUtil.trimChars(content, 1000);
                // Html.fromHtml collapses runs of whitespace, so spaces are converted first to
                // keep the spacing of the source text.
                content = StringUtil.replaceSpacesToHTML(content);

                mBinding.tvContent.setText(Html.fromHtml(content));
            } else {
                // Cleared so that a recycled holder does not show the previous entry's text.
                mBinding.tvContent.setText("");
            }
        }
    }
}
