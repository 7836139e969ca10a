/*
 * Looks up comments by pairs of feed id and comment id, sending one object per pair, and reads
 * back a comment list and a user info list. Both constructors reject null lists or lists of
 * unequal size, which is what lets packParams read both lists with the same index. By default,
 * comments whose type is -1 are removed from the result; the three-argument constructor can turn
 * this off.
 */
package com.netease.gl.servicefeed.feed.proto;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicefeed.feed.model.Comment;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.gl.serviceuser.proto.model.UserInfoPojoProto;
import com.netease.xcrash.Util;

import java.util.List;

public class FeedCommentDetailProto extends GLApiProto {

    /**
     * Feed id
     */
    public List<String> feedIdList;
    public List<String> commentIdList;

    private List<Comment> commentList;
    private List<? extends UserInfo> userInfoList;
    /**
     * Stays true for the two-argument constructor; only the three-argument constructor can set it
     * to false.
     */
    private boolean filterInvalidComment = true;

    public FeedCommentDetailProto(List<String> feedIdList, List<String> commentIdList) {
        if (feedIdList == null || commentIdList == null || feedIdList.size() != commentIdList.size()) {
            throw new IllegalArgumentException(Util.d(""));
        } else {
            this.feedIdList = feedIdList;
            this.commentIdList = commentIdList;
        }
    }

    public FeedCommentDetailProto(List<String> feedIdList, List<String> commentIdList,boolean isFilter) {
        if (feedIdList == null || commentIdList == null || feedIdList.size() != commentIdList.size()) {
            throw new IllegalArgumentException(Util.d(""));
        } else {
            this.feedIdList = feedIdList;
            this.commentIdList = commentIdList;
            this.filterInvalidComment=isFilter;
        }
    }
    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public JsonElement packParams() {
        JsonArray array = new JsonArray();
        // Pairs are matched by position: feedIdList.get(0) goes with commentIdList.get(0), and so
        // on. Two empty lists give an empty array.
        for (int i = 0; i < feedIdList.size(); i++) {
            String feedId = feedIdList.get(i);
            String commentId = commentIdList.get(i);
            JsonObject item = new JsonObject();
            item.addProperty(Util.d(""), feedId);
            item.addProperty(Util.d(""), commentId);
            array.add(item);
        }
        return array;
    }

    @Override
    public void unpackResults(JsonObject resultJson) {
        String commentsKey = Util.d("");
        // When the key is missing, commentList keeps its previous value, which is null on first
        // use.
        if (resultJson.has(commentsKey)) {
            commentList = JsonUtil.fromJson(resultJson.getAsJsonArray(commentsKey), Comment.LIST_TYPE_TOKEN);
            if (filterInvalidComment){
                // drop comments whose type marks them as invalid
                for (int i = 0;i < commentList.size();i++){
                    Comment comment = commentList.get(i);
                    if (comment != null && comment.type == -1){
                        commentList.remove(comment);
                        // Stepping i back after a removal keeps the element that shifted into slot
                        // i from being skipped. For example, in [a, x, b] with x marked -1, x is
                        // removed at i=1, and b, now at index 1, is checked next.
                        i--;
                    }
                }
            }
        }

        String userInfosKey = Util.d("");
        // Like the comments, userInfoList stays untouched when its key is missing from the
        // response.
        if (resultJson.has(userInfosKey)) {
            userInfoList = JsonUtil.fromJson(resultJson.getAsJsonArray(userInfosKey), UserInfoPojoProto.LIST_TYPE_TOKEN);
        }
    }

    public List<Comment> getCommentList() {
        return commentList;
    }

    /**
     * Returns null when no comments were unpacked or when filtering removed them all.
     */
    public Comment getFirstComment(){
        if (getCommentList() == null || getCommentList().size() == 0) return null;
        return getCommentList().get(0);
    }
    public List<? extends UserInfo> getUserInfoList() {
        return userInfoList;
    }
}
