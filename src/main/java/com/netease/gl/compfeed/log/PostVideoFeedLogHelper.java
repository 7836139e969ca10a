/*
 * After a media feed is published successfully, reports the upload details held by the short-video
 * SDK's upload log holder. It exits unless that holder is not empty, the result succeeded, and the
 * feed body has media. It then compares each media URL with the holder's video-or-picture URL. For
 * every match it tracks an event with the feed id, that URL, a music flag and, when music is set,
 * the music name and id.
 */
package com.netease.gl.compfeed.log;

import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.model.FeedContent;
import com.netease.gl.servicefeed.feed.model.Media;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.gl.servicemusic.bean.MusicEntity;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.xcrash.Util;

import java.util.List;

public class PostVideoFeedLogHelper {

    public static void logPostVideoFeed(GLResult<FeedEntity> glResult) {
        try {
            // The holder is checked first, so an empty holder ends the method before the result is
            // looked at.
            if (Sdks.serviceShortVideoSdk.videoPostUploadLogHolder().isEmpty()
                    || glResult == null || glResult.getResult() == null || !glResult.getResult().isSuccess()) {
                return;
            }

            FeedEntity feedEntity = glResult.getSpecific();
            if (feedEntity == null || !feedEntity.isMediaFeed()) {
                return;
            }
            FeedContent feedContent = feedEntity.getFeedContent();
            if (feedContent == null) {
                return;
            }
            if (feedContent.body == null) {
                return;
            }
            List<Media> medias = feedContent.body.medias;
            if (medias == null || medias.size() == 0) {
                return;
            }
            // Every matching media item produces its own event, so two items with the same URL
            // give two events.
            for (int i = 0; i < medias.size(); i++) {
                // equals is called on the holder's URL, so a null media url simply fails to match.
                if (Sdks.serviceShortVideoSdk.videoPostUploadLogHolder().getVideoOrPictureUrl().equals(medias.get(i).url)) {
                    IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
                    mapBuilder.putWithoutEmpty(Util.d(""), feedEntity.getId());
                    mapBuilder.putWithoutEmpty(Util.d(""), Sdks.serviceShortVideoSdk.videoPostUploadLogHolder().getVideoOrPictureUrl());
                    MusicEntity musicEntity = Sdks.serviceShortVideoSdk.videoPostUploadLogHolder().getMusicEntity();
                    // The flag selects one of two Util.d values depending on whether a music
                    // entity is set.
                    mapBuilder.putWithoutEmpty(Util.d(""), musicEntity == null ? Util.d("") : Util.d(""));
                    musicEntity = Sdks.serviceShortVideoSdk.videoPostUploadLogHolder().getMusicEntity();
                    if (musicEntity != null) {
                        mapBuilder.putWithoutEmpty(Util.d(""), musicEntity.name);
                        mapBuilder.putWithoutEmpty(Util.d(""), musicEntity.id);
                    }
                    Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""),mapBuilder.build());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
