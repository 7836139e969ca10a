/*
 * Describes a draft status change: a DraftStatus code plus an optional draft entity, feed id,
 * message, trace id, media id and forced toast message. Every field is filled once from a Builder.
 * The builder's status is fixed when it is created, its with methods fill the optional fields and
 * return the builder for chaining, and any field not set stays null.
 */
package com.netease.gl.compfeed.post.event;

import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity;

public class FeedDraftEvent {
    public @feedstatus.DraftStatus
    int status;
    public FeedDraftEntity data;
    public String feedId;
    public String message;
    public String traceId;
    public String mediaId;
    public String forceToastMessage;

    /**
     * Only Builder.build calls this, and it copies every builder field; the event's fields are
     * public and not final, so holders can still change them afterwards.
     */
    private FeedDraftEvent(Builder builder) {
        this.status = builder.status;
        this.data = builder.data;
        this.message = builder.message;
        this.traceId = builder.traceId;
        this.mediaId = builder.mediaId;
        this.feedId = builder.feedId;
        forceToastMessage = builder.forceToastMessage;
    }

    public static class Builder {
        private final int status;
        private FeedDraftEntity data;
        private String feedId;
        private String message;
        private String traceId;
        private String mediaId;
        private String forceToastMessage;

        /**
         * Status is the only required value, so build() can be called straight after this
         * constructor.
         */
        public Builder(@feedstatus.DraftStatus int status) {
            this.status = status;
        }

        public Builder withData(FeedDraftEntity data) {
            this.data = data;
            return this;
        }

        public Builder withFeedId(String feedId) {
            this.feedId = feedId;
            return this;
        }

        public Builder withMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder withTraceId(String traceId) {
            this.traceId = traceId;
            return this;
        }

        public Builder withMediaId(String mediaId) {
            this.mediaId = mediaId;
            return this;
        }

        public FeedDraftEvent build() {
            return new FeedDraftEvent(this);
        }

        public Builder withForceToastMessage(String forceToastMessage) {
            this.forceToastMessage = forceToastMessage;
            return this;
        }
    }
}
