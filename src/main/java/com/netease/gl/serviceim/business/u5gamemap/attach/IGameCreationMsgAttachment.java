package com.netease.gl.serviceim.business.u5gamemap.attach;

/**
 * 游戏创作（地图、评分）相关的系统消息附件：评论、回复、点赞
 */
public interface IGameCreationMsgAttachment {

    String getUid();

    String getNick();

    String getAvatar();

    String getContent();

    String getImageUrl();

    boolean isLike();

    void setLikeState(boolean like);

    boolean isFromGame();

    boolean isSubComment();

    String getSquareID();

    String getObjectID();

    String getParentID();

    String getCommentID();

    String getMapID();

    String getMapImgUrl();
}
