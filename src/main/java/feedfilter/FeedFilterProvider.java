package feedfilter;

import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData;

import java.util.ArrayList;
import java.util.List;

/**
 * Filters applied to what the server returns before it is shown: ads with nothing to show are dropped,
 * and feed lists keep only their feeds.
 */
public class FeedFilterProvider {
    private static final FeedFilterProvider INSTANCE = new FeedFilterProvider();

    private final AdFilter adFilter = new AdFilter();
    private final FeedFilter feedFilter = new FeedFilter();

    public static FeedFilterProvider getInstance() {
        return INSTANCE;
    }

    public AdFilter getAdFilter() {
        return adFilter;
    }

    public FeedFilter getFeedFilter() {
        return feedFilter;
    }

    public static class AdFilter {
        /** An ad is dropped when it is missing or has neither an id nor a picture/video to show. */
        public boolean shouldFilter(AdData ad) {
            if (ad == null) {
                return true;
            }
            boolean hasContent = ad.image != null || ad.widthImage != null || ad.videoUrl != null || ad.media != null;
            return ad.id == null && !hasContent;
        }
    }

    public static class FeedFilter {
        /** Keeps the feeds of the list, in order; a null list gives null. */
        public List<FeedEntity> filter(List<?> source) {
            if (source == null) {
                return null;
            }
            List<FeedEntity> result = new ArrayList<>();
            for (Object item : source) {
                if (item instanceof FeedEntity) {
                    result.add((FeedEntity) item);
                }
            }
            return result;
        }
    }
}
