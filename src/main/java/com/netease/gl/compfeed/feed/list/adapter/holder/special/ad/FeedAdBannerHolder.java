/*
 * Shows a single rounded banner image for an ad card and routes to the card's ad resource when the
 * image is tapped. Each tap is debounced, then followed by a click log that reuses the base
 * class's FeedLogInfo.
 */
package com.netease.gl.compfeed.feed.list.adapter.holder.special.ad;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.component.FeedRouter;
import com.netease.gl.compfeed.feed.log.loggers.CardLogger;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.mkey.util.Utils;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdBannerData;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdCard;

import java.util.List;

public class FeedAdBannerHolder extends AdBaseViewHolder<AdBannerData> {


    private ImageView imageView;
    private AdBannerData bannerData;

    public FeedAdBannerHolder(ViewGroup parent, GLFragment glFragment) {
        super(parent, R.layout.item_discovery_adcard_banner, glFragment);
    }

    @Override
    public void findViews() {
        imageView = itemView.findViewById(R.id.iv_image);
        // Only the image handles taps, so touches elsewhere on the card do nothing.
        itemView.setClickable(false);
    }

    @Override
    public void onBindViewHolder(AdCard<AdBannerData> bindData, List<Object> payloads) {
        if (null == bindData) {
            // A null card returns early, leaving the previous image and listener in place.
            return;
        }
        this.bannerData = bindData.obj;
        GLImageLoader.build(glFragment).displayRoundImage(bannerData.image, 10, false).into(imageView);

        // The listener captures this bind's card, and a later bind replaces it.
        imageView.setOnClickListener(view -> {
            // Rapid repeated taps are ignored before routing or logging.
            if (Utils.isFastClick()) {
                return;
            }
            FeedRouter.router.glRouterHandle(context, bindData.adResource);
            CardLogger.clk_feed_stream_ad_card(logFeedLogInfo(), PageUtils.findPageId(glFragment));
        });
    }

}
