/*
 * Binds a feed item made of an expandable text above an EquipCardView, after the shared binding of
 * FeedCommonBaseViewHolder. A partial update, with a non-empty payload list, rebinds only the
 * card; a full bind also sets or clears the text. In both paths, a card holding exactly one equip
 * opens that equip's detail page on tap. Any other count sends the tap to handleEnterDetailPage
 * and click logging, or sets no listener at all while the feed is still posting.
 */
package com.netease.gl.compfeed.feed.list.adapter.holder.common;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.cbg.EquipCardView;
import com.netease.gl.compfeed.databinding.HolderFeedCbgEquipLayoutBinding;
import com.netease.gl.compfeed.feed.LogTimer;
import com.netease.gl.compfeed.feed.list.adapter.IFeedAction;
import com.netease.gl.compfeed.widget.ExpandableTextView;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.util.LinkMovement;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.xcrash.Util;

import java.util.List;

public class FeedCbgEquipHolder extends FeedCommonBaseViewHolder {

    private ExpandableTextView textViewContent;
    private EquipCardView equipCardView;

    public FeedCbgEquipHolder(ViewGroup parent, GLFragment fragment, IFeedAction feedAction, int feedPageType) {
        super(parent, R.layout.holder_feed_cbg_equip_layout, fragment, feedAction, feedPageType);
    }

    @Override
    public void findViews() {
        super.findViews();
        // The casts only hold because the constructor passes holder_feed_cbg_equip_layout.
        textViewContent = ((HolderFeedCbgEquipLayoutBinding)rootBinding).textViewContent;
        equipCardView = ((HolderFeedCbgEquipLayoutBinding)rootBinding).cbgEquipView;
    }

    @Override
    public void onBindViewHolder(Object data, List payloads) {
        onBindViewHolder((FeedEntity)data, payloads);
    }

    @Override
    public void onBindViewHolder(FeedEntity data, List payloads) {
        String token = Util.d("");
        LogTimer.start(this, token);
        super.onBindViewHolder(data, payloads);

        // Non-empty payloads, such as the Bundle from the diff callback, skip the text and refresh
        // only the card.
        if (!payloads.isEmpty()) {
            // partial update: only the equip card is rebound
            if (data != null) {
                equipCardView.setVisibility(View.VISIBLE);
                equipCardView.setCommonBackground(false);
                equipCardView.bindData(data);

                // Every link of the chain may be null, and only a list of exactly one equip
                // chooses the direct detail page, so zero or two equips both fall through to the
                // else branch.
                if (data.getFeedExt() != null && data.getFeedExt().cbgEquipInfo != null
                        && data.getFeedExt().cbgEquipInfo.equips != null
                        && data.getFeedExt().cbgEquipInfo.equips.size() == 1) {
                    equipCardView.setOnClickListener(v -> equipCardView.toDetailPage(context));
                } else {
                    // While data.isPosting is true the listener is null, so a tap on a card that
                    // is still being posted does nothing.
                    equipCardView.setOnClickListener(data.isPosting ? null : v -> {
                        handleEnterDetailPage();
                        logWhenClickItemView();
                    });
                }
            }
        } else {
            textViewContent.setGlFragment(glFragment);
            if (!TextUtils.isEmpty(feedSpannableContent)) {
                textViewContent.setText(feedSpannableContent);
                textViewContent.setFeedLogInfo(data);

                textViewContent.setOnTouchListener(LinkMovement.getInstance());
            } else {
                // Null text clears whatever a reused holder showed for a previous feed.
                textViewContent.setText(null);
            }

            // The card is bound the same way as in the partial path, so a full bind also refreshes
            // it.
            if (data != null) {
                equipCardView.setVisibility(View.VISIBLE);
                equipCardView.setCommonBackground(false);
                equipCardView.bindData(data);

                if (data.getFeedExt() != null && data.getFeedExt().cbgEquipInfo != null
                        && data.getFeedExt().cbgEquipInfo.equips != null
                        && data.getFeedExt().cbgEquipInfo.equips.size() == 1) {
                    equipCardView.setOnClickListener(v -> equipCardView.toDetailPage(context));
                } else {
                    equipCardView.setOnClickListener(data.isPosting ? null : v -> {
                        handleEnterDetailPage();
                        logWhenClickItemView();
                    });
                }
            }

            // Closes the timing started with the token above.
            LogTimer.end(this, token);
        }
    }
}
