/*
 * Binds a feed item that shows one image and an expandable text, on top of the shared binding done
 * by FeedCommonBaseViewHolder. The image and text are rebound only on a full bind, when the
 * payload list is empty; a partial update leaves them as the base class left them. The first media
 * of the content body fills the image, and tapping it opens a single-image viewer for that media.
 * The text comes from the inherited feedSpannableContent, and recycling clears the image drawable.
 */
package com.netease.gl.compfeed.feed.list.adapter.holder.common;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.databinding.HolderFeedAchievementLayoutV2Binding;
import com.netease.gl.compfeed.feed.LogTimer;
import com.netease.gl.compfeed.feed.list.adapter.IFeedAction;
import com.netease.gl.compfeed.feed.util.FeedContentUtil;
import com.netease.gl.compfeed.widget.ExpandableTextView;
import com.netease.gl.glbase.ui.widget.supportEmojiTextView.LineSpaceExtraContainer;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.util.LinkMovement;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.model.FeedContentBody;
import com.netease.gl.servicefeed.feed.model.Media;
import com.netease.xcrash.Util;

import java.util.List;

public class FeedAchievementHolder extends FeedCommonBaseViewHolder {

    private ImageView achievementImg;
    private LineSpaceExtraContainer achievementContentContainer;
    private ExpandableTextView achievementContent;

    public FeedAchievementHolder(ViewGroup parent, GLFragment fragment, IFeedAction feedAction, int feedPageType) {
        super(parent, R.layout.holder_feed_achievement_layout_v2, fragment, feedAction, feedPageType);
    }

    @Override
    public void findViews() {
        super.findViews();

        // The cast to this binding type only holds because the constructor passes
        // holder_feed_achievement_layout_v2.
        achievementImg = ((HolderFeedAchievementLayoutV2Binding)rootBinding).achievementImg;

        achievementContentContainer = ((HolderFeedAchievementLayoutV2Binding)rootBinding).achievementContentContainer;
        achievementContent = ((HolderFeedAchievementLayoutV2Binding)rootBinding).achievementContent;
    }

    @Override
    public void onBindViewHolder(Object data, List payloads) {
        // Forwards to the typed overload; data that is not a FeedEntity throws ClassCastException
        // here.
        onBindViewHolder((FeedEntity)data, payloads);
    }

    @Override
    public void onBindViewHolder(FeedEntity data, List payloads) {
        // The token pairs this LogTimer.start with the matching end call further down.
        String token = Util.d("");
        LogTimer.start(this, token);
        // The base bind runs before the payload check, so it also runs on partial updates.
        super.onBindViewHolder(data, payloads);

        // Only a full bind reaches this block, so a payload-driven change never reloads the image
        // or resets the text.
        if (payloads.isEmpty()) {
            FeedContentBody body = data.getFeedContent().body;

            achievementContent.setGlFragment(glFragment);


            if(body != null) {
                //项目图
                List<Media> medias = body.medias;
                if (medias != null && medias.size() > 0) {
                    achievementImg.setVisibility(View.VISIBLE);
                    // The placeholder background sits behind the image while the loader fills it.
                    achievementImg.setBackgroundResource(R.drawable.placeholder_pic_rectangle);

                    // Only the first media is shown; a body with three medias still gives one
                    // image.
                    Media media = medias.get(0);

                    GLImageLoader.build(achievementImg)
                            .displayFeedImage(media.url, 0)
                            .into(achievementImg);

                    // The listener captures this media and the inherited feed, and is replaced on
                    // each full bind.
                    achievementImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            FeedContentUtil.readSingleImage(glFragment.getContext(), feed, media, v);
                        }
                    });
                } else {
                    achievementImg.setVisibility(View.GONE);
                }

                // Empty content hides both the text and its container; otherwise both are shown
                // and the shared LinkMovement instance handles touches on the text.
                if (!TextUtils.isEmpty(feedSpannableContent)) {
                    achievementContent.setText(feedSpannableContent);
                    achievementContent.setFeedLogInfo(data);
                    achievementContent.setVisibility(View.VISIBLE);
                    achievementContentContainer.setVisibility(View.VISIBLE);
                    achievementContent.setOnTouchListener(LinkMovement.getInstance());
                }
                else {
                    achievementContent.setVisibility(View.GONE);
                    achievementContentContainer.setVisibility(View.GONE);
                }
            }
            else {
                // A null body hides the image, the text and its container, so a reused holder
                // shows nothing from an earlier feed.
                achievementImg.setVisibility(View.GONE);
                achievementContent.setVisibility(View.GONE);
                achievementContentContainer.setVisibility(View.GONE);
            }
            LogTimer.end(this, token);
        }
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        // The null check covers the case where findViews has not set the field.
        if (achievementImg != null) {
            achievementImg.setImageDrawable(null);
        }
    }
}
