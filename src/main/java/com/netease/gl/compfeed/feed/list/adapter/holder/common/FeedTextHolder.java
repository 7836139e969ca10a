/*
 * Binds text-only feed cards into an ExpandableTextView, using the spannable text that the base
 * class bind prepares. For type 9 feeds that have body text and a non-null first media, the text
 * is rebuilt from the body text plus that media's audio tag text and parsed again with
 * getGlContent. Full binds are timed with LogTimer.
 */
package com.netease.gl.compfeed.feed.list.adapter.holder.common;

import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Pair;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.databinding.HolderFeedTextLayoutV2Binding;
import com.netease.gl.compfeed.feed.LogTimer;
import com.netease.gl.compfeed.feed.list.adapter.IFeedAction;
import com.netease.gl.compfeed.widget.ExpandableTextView;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.util.LinkMovement;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.model.FeedContent;
import com.netease.gl.servicefeed.feed.model.FeedContentBody;
import com.netease.gl.servicefeed.feed.model.FeedRich;
import com.netease.xcrash.Util;

import java.util.List;

/**
 * 纯文字类型dynamic
 */
public class FeedTextHolder extends FeedCommonBaseViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned in findViews from the layout's data binding.
     */
    private ExpandableTextView textViewContent;

    public FeedTextHolder(ViewGroup parent, GLFragment glFragment, IFeedAction feedAction, int fromType) {
        super(parent, R.layout.holder_feed_text_layout_v2, glFragment, feedAction, fromType);
    }

    @Override
    public void findViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40630, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.findViews();
        // Casts rootBinding to this layout's binding class, so the layout passed to the
        // constructor must match it.
        textViewContent = ((HolderFeedTextLayoutV2Binding) rootBinding).textViewContent;
    }

    @Override
    public void onBindViewHolder(FeedEntity feedEntity, List payloads) {
        if (PatchProxy.proxy(new Object[]{feedEntity, payloads}, this, changeQuickRedirect, false, 40631, new Class[]{FeedEntity.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        String tag = Util.d("");
        LogTimer.start(this, tag);
        super.onBindViewHolder(feedEntity, payloads);
        // Payload binds do only the base bind; LogTimer.end is reached only inside this full-bind
        // branch.
        if (payloads.isEmpty()) {
            // For type 9 with existing text and a non-null first media, the content becomes body
            // text, a separator and the first media's audio tag text. getGlContent returns both
            // the spannable and the rich data, which replace the base class's fields.
            if (feedEntity.getType() == 9 && !TextUtils.isEmpty(feedSpannableContent)) {
                FeedContent feedContent = feedEntity.getFeedContent();
                FeedContentBody body = feedContent.body;
                if (body != null && !TextUtils.isEmpty(body.getText()) && CollectionUtil.isFirstItemNotNull(feedContent.body.medias)) {
                    Pair<SpannableString, FeedRich> result = getGlContent(feedContent.body.getText() + Util.d("") + feedContent.body.medias.get(0).toAudioTagText());
                    feedSpannableContent = result.first;
                    feedSpannableRich = result.second;
                }
            }

            textViewContent.setGlFragment(glFragment);
            if (!TextUtils.isEmpty(feedSpannableContent)) {
                textViewContent.setText(feedSpannableContent);
                textViewContent.setFeedLogInfo(feedEntity);
                textViewContent.setOnTouchListener(LinkMovement.getInstance());
            } else {
                // Clearing the text keeps a recycled view from showing the previous feed's text.
                textViewContent.setText(null);
            }
            LogTimer.end(this, tag);
        }
    }

    @Override
    public void onBindViewHolder(Object o, List payloads) {
        if (PatchProxy.proxy(new Object[]{o, payloads}, this, changeQuickRedirect, false, 40632, new Class[]{Object.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        onBindViewHolder((FeedEntity) o, payloads);
    }
}
