/*
 * Reports a feed post status, and is built only through Builder. The Builder takes the required
 * status in its constructor, collects the optional draft, message, trace, media and feed ids and a
 * toast override through chained setters, and build copies them into a new event. The event's
 * fields are public and not final, so receivers can change them after build.
 */
package com.netease.gl.compfeed.post.event;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.post.anno.FeedPostStatus;
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity;

public class FeedPostStatusEvent {
    public @FeedPostStatus int status;
    public String message;

    public FeedDraftEntity data; // 发布任务创建的草稿

    public String traceId;
    public String mediaId;
    public String feedId;

    public String forceToastMessage;

    /**
     * Copies every builder field; any that were never set stay null.
     */
    private FeedPostStatusEvent(Builder builder) {
        status = builder.status;
        data = builder.data;
        message = builder.message;
        traceId = builder.traceId;
        mediaId = builder.mediaId;
        feedId = builder.feedId;
        forceToastMessage = builder.forceToastMessage;
    }

    public static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Final and set only by the constructor, so every event has a status even if no setter is
         * called.
         */
        private final @FeedPostStatus int status;
        private FeedDraftEntity data;
        private String message;
        private String traceId;
        private String mediaId;
        private String feedId;
        private String forceToastMessage;

        public Builder(@FeedPostStatus int status) {
            this.status = status;
        }

        /**
         * Each call makes a new event from the builder's current values. The builder can be
         * changed and built again without affecting earlier events.
         */
        public FeedPostStatusEvent build() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 65729, new Class[0], FeedPostStatusEvent.class);
            if (result.isSupported) {
                return (FeedPostStatusEvent) result.result;
            }
            return new FeedPostStatusEvent(this);
        }

        /**
         * Each setter returns the builder for chaining, and calling one again overwrites the
         * earlier value.
         */
        public Builder data(FeedDraftEntity data) {
            this.data = data;
            return this;
        }

        public Builder message(String message) {
            this.message = message;
            return this;
        }

        public Builder traceId(String traceId) {
            this.traceId = traceId;
            return this;
        }

        public Builder mediaId(String mediaId) {
            this.mediaId = mediaId;
            return this;
        }

        public Builder feedId(String feedId) {
            this.feedId = feedId;
            return this;
        }

        public Builder forceToastMessage(String forceToastMessage) {
            this.forceToastMessage = forceToastMessage;
            return this;
        }
    }
}
