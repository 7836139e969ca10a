package com.netease.gl.serviceuser.bean;

/**
 * The creator activity's entry on the self page: its guide template, the bubble text over the
 * entry (empty for none) and whether that bubble is new since the user last saw it.
 */
public class CreatorActivityConfig {
    private final String gameGuideTemplateId;
    private final String bubbleText;
    private final boolean newBubble;

    public CreatorActivityConfig(String gameGuideTemplateId, String bubbleText, boolean newBubble) {
        this.gameGuideTemplateId = gameGuideTemplateId;
        this.bubbleText = bubbleText;
        this.newBubble = newBubble;
    }

    public String getGameGuideTemplateId() {
        return gameGuideTemplateId;
    }

    public String getBubbleText() {
        return bubbleText;
    }

    public boolean isNewBubble() {
        return newBubble;
    }
}
