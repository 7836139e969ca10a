/*
 * Gson model for an announcement-update notification, and one of the typed views that
 * GameMsgNotifyContent derives from notifyData. The nested Announcement maps JSON keys to fields
 * through @SerializedName and mostly offers plain getters and setters. Two methods derive answers
 * from those fields: isTextAndImageType reads contentType, and getAncState reads deleteTime
 * together with the two counts. Keys missing from the JSON leave booleans false, numbers 0 and
 * strings null, and the derived answers follow from those defaults.
 */
package com.netease.gl.session.game.module.notify;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.netease.xcrash.Util;

public class GameMsgNotifyUpdateAnnouncement extends GameMsgNotifyBase {

    /**
     * This field stays null when the payload has no announcement key, so callers of
     * getAnnouncement need to check for null.
     */
    @SerializedName("announcement")
    Announcement announcement;

    public Announcement getAnnouncement() {
        return announcement;
    }

    public void setAnnouncement(Announcement announcement) {
        this.announcement = announcement;
    }


    public static class Announcement {

        @SerializedName("content")
        private String content;
        /**
         * The JSON key id fills ancId and fromRoleId fills fromUid, so these getter names differ
         * from the wire names.
         */
        @SerializedName("id")
        private String ancId;
        @SerializedName("gameGuildId")
        String gameGuildId;
        @SerializedName("fromRoleId")
        private String fromUid;
        @SerializedName("contentType")
        private String contentType;
        @SerializedName("imgUrl")
        private String imgUrl;
        @SerializedName("imageAudit")
        private String imageAudit;
        /**
         * confirmState and needConfirm are separate flags, and nothing in this class ties one to
         * the other.
         */
        @SerializedName("confirmState")
        private boolean confirmState;
        @SerializedName("needConfirm")
        private boolean needConfirm;
        @SerializedName("showPopup")
        private boolean showPopup;
        /**
         * snapshotCount and completeCount are only compared with each other, in getAncState.
         */
        @SerializedName("snapshotCount")
        private long snapshotCount;
        @SerializedName("completeCount")
        private long completeCount;
        @SerializedName("deleteTime")
        private long deleteTime;
        @SerializedName("imgUrlHeight")
        private int imgUrlHeight;
        @SerializedName("imgUrlWidth")
        private int imgUrlWidth;

        public boolean isNeedConfirm() {
            return needConfirm;
        }

        public void setNeedConfirm(boolean needConfirm) {
            this.needConfirm = needConfirm;
        }

        public boolean isShowPopup() {
            return showPopup;
        }

        public int getImgUrlHeight() {
            return imgUrlHeight;
        }

        public void setImgUrlHeight(int imgUrlHeight) {
            this.imgUrlHeight = imgUrlHeight;
        }

        public int getImgUrlWidth() {
            return imgUrlWidth;
        }

        public void setImgUrlWidth(int imgUrlWidth) {
            this.imgUrlWidth = imgUrlWidth;
        }

        public void setShowPopup(boolean showPopup) {
            this.showPopup = showPopup;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public boolean isConfirmState() {
            return confirmState;
        }

        public void setConfirmState(boolean confirmState) {
            this.confirmState = confirmState;
        }

        public boolean isTextAndImageType() {
            // TextUtils.equals accepts a null contentType without throwing, so a missing key still
            // gives a plain true or false.
            return TextUtils.equals(contentType, Util.d(""));
        }

        public String getContentType() {
            return contentType;
        }


        public void setContentType(String contentType) {
            this.contentType = contentType;
        }

        public String getImageAudit() {
            return imageAudit;
        }

        public void setImageAudit(String imageAudit) {
            this.imageAudit = imageAudit;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }


        public String getAncId() {
            return ancId;
        }

        public void setAncId(String ancId) {
            this.ancId = ancId;
        }

        public String getGameGuildId() {
            return gameGuildId;
        }

        public void setGameGuildId(String gameGuildId) {
            this.gameGuildId = gameGuildId;
        }

        public String getFromUid() {
            return fromUid;
        }

        public void setFromUid(String fromUid) {
            this.fromUid = fromUid;
        }

        public long getSnapshotCount() {
            return snapshotCount;
        }

        public void setSnapshotCount(long snapshotCount) {
            this.snapshotCount = snapshotCount;
        }

        public long getCompleteCount() {
            return completeCount;
        }

        public void setCompleteCount(long completeCount) {
            this.completeCount = completeCount;
        }

        public long getDeleteTime() {
            return deleteTime;
        }

        public void setDeleteTime(long deleteTime) {
            this.deleteTime = deleteTime;
        }

        // 1: deleted, 2: all snapshots completed, 0: otherwise
        public int getAncState() {
            // deleteTime is checked first, so a deleted announcement reports 1 whatever its counts
            // are. With deleteTime 0, snapshotCount 5 and completeCount 3 the result is 0; raising
            // completeCount to 5 gives 2.
            if (deleteTime > 0) {
                return 1;
            } else if (completeCount >= snapshotCount) {
                return 2;
            }
            // 0 is returned only when completeCount is below snapshotCount and deleteTime is not
            // positive; a zero or negative deleteTime both count as not deleted.
            return 0;
        }


    }
}
