package com.netease.gl.serviceim.business.chatroom.model;

/**
 * 聊天室列表的一项：分类标题（只有 category）、聊天室（chatroom）或提示（tips 为 true）
 */
public class DataWrapper {

    private Category category;

    private Chatroom chatroom;

    private Boolean tips;

    public Category getCategory() {
        return category;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    public Chatroom getChatroom() {
        return chatroom;
    }

    public void setChatroom(Chatroom chatroom) {
        this.chatroom = chatroom;
    }

    public Boolean getTips() {
        return tips;
    }

    public void setTips(Boolean tips) {
        this.tips = tips;
    }
}
