/*
 * Binds an ad card that carries opinion-debate data into a feed row. The row shows either the
 * card's own cover image or a fallback background with the debate title over it, plus a tag label
 * built from the last tag in the list. findViews resolves the four views. The typed
 * onBindViewHolder, reached through the Object overload, then fills them and installs a click
 * listener that opens the debate page and logs both the entry and the card click.
 */
package com.netease.gl.compfeed.feed.list.adapter.holder.special.ad;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.detail.activity.OpinionPKActivity;
import com.netease.gl.compfeed.feed.detail.helper.OpinionPkLogHelper;
import com.netease.gl.compfeed.feed.log.loggers.CardLogger;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdCard;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdDebateData;
import com.netease.xcrash.Util;

import java.util.List;

public class FeedAdOpinionPkHolder extends AdBaseViewHolder {
    private TextView mTvTitle;
    private TextView mTvTag;
    private ImageView mIvCover;
    private ImageView mIvTitleBg;

    public FeedAdOpinionPkHolder(ViewGroup parent, GLFragment glFragment) {
        super(parent, R.layout.holder_feed_opinion_pk_layout, glFragment);
    }


    @Override
    public void findViews() {
        mTvTitle = itemView.findViewById(R.id.tv_title);
        mTvTag = itemView.findViewById(R.id.tv_tag);
        mIvCover = itemView.findViewById(R.id.iv_cover);
        mIvTitleBg = itemView.findViewById(R.id.iv_title_bg);
    }

    /**
     * Returns without touching any view when the card or its payload is null, so a reused row
     * keeps the previous item's content and listener. The payloads are ignored, and every bind
     * redraws the whole row.
     */
    public void onBindViewHolder(AdCard<AdDebateData> card, List<Object> payloads) {
        if (card == null || card.obj == null) {
            return;
        }
        String image = card.image;
        // With a card image, the title and its background are hidden and the image loads with a
        // corner radius of 5 and a placeholder. Without one, the built-in background goes into the
        // same cover view with the title shown over it. Both branches set visibility explicitly
        // because holders are reused.
        if(!TextUtils.isEmpty(image)) {
            mIvTitleBg.setVisibility(View.GONE);
            mTvTitle.setVisibility(View.GONE);
            GLImageLoader.build(mIvCover).displayRoundImage(image, 5, true)
                    .setPlaceHolder(R.drawable.placeholder_pic_round_1_1)
                    .into(mIvCover);
        } else {
            mIvTitleBg.setVisibility(View.VISIBLE);
            mIvCover.setImageResource(R.drawable.ic_opinion_card_bg);
            mTvTitle.setVisibility(View.VISIBLE);
            mTvTitle.setText(card.obj.title);
        }
        List<AdDebateData.Tag> tagList = card.obj.tagList;
        if (CollectionUtil.isNoEmpty(tagList)) {
            // Only the last tag is used: for tags [A, B] the label is the prefixed string followed
            // by "B". An empty tag name shows the unprefixed string on its own.
            AdDebateData.Tag tag = tagList.get(tagList.size() - 1);
            if (TextUtils.isEmpty(tag.tagName)) {
                mTvTag.setText(ContextProvider.getGlobalContext().getString(R.string.main_feed_ad_opinion_pk_holder___great_theism));
            } else{
                mTvTag.setText(ContextProvider.getGlobalContext().getString(R.string.main_feed_ad_opinion_pk_holder___great_theism_) + tag.tagName);
            }

        } else {
            // Clears the label so a reused row does not keep an earlier card's tag.
            mTvTag.setText("");
        }
        itemView.setOnClickListener(v -> {
            // The listener captures this bind's card. Navigation and both logs run only when
            // context is an Activity; otherwise the tap does nothing.
            if(context instanceof Activity){
                AdDebateData obj = card.obj;
                String id = obj.id;
                String title = obj.title;
                OpinionPKActivity.start(context, id);
                OpinionPkLogHelper.entrance(id, title, Util.decode("yw==\n"));
                CardLogger.clk_feed_stream_ad_card(logFeedLogInfo(), PageUtils.findPageId(glFragment));
            }
        });
    }

    @Override
    public void onBindViewHolder(Object data, List payloads) {
        // Raw cast with no type check, so data of any other type fails here with a
        // ClassCastException.
        onBindViewHolder((AdCard) data, payloads);
    }
}
