/*
 * Holds what a reply is aimed at: hint text, drafted and reposted content, and free-form extras.
 */
package com.netease.gl.service.base.keyboard.widget;

import androidx.annotation.StringRes;

import java.util.HashMap;
import java.util.Map;

public class ReplyTarget {
    /**
     * setExtra writes into this map, overwriting any existing key, and getExtraMap returns this
     * same map rather than a copy.
     */
    private Map<String,Object> extraMap = new HashMap<>();

    /**
     * Plain-text hint, which AbsReplyPanel.attachTarget uses only when the resource id in hint is
     * 0.
     */
    private String sHint;

    // 提示语
    @StringRes
    private int hint;

    private String content;
    private String preContent;

    private Object extras;

    private String repostContent;

    public ReplyTarget(){}

    /**
     * The first argument sets the plain-text hint, not the resource id.
     */
    public ReplyTarget(String hint,String repostContent){
        this.sHint = hint;
        this.repostContent = repostContent;
    }

    public String getContent(){
        return this.content;
    }

    public void setContent(String comment){
        this.content = comment;
    }

    public String getPreContent() {
        return preContent;
    }

    public void setPreContent(String preContent) {
        this.preContent = preContent;
    }

    public int getHint() {
        return hint;
    }

    public void setHint(int hint) {
        this.hint = hint;
    }

    public void setRepostContent(String repostContent){
        this.repostContent = repostContent;
    }

    public String getRepostContent(){
        return this.repostContent;
    }

    public void setsHint(String hint){
        this.sHint = hint;
    }

    public String getsHint(){
        return this.sHint;
    }

    public Map<String, Object> getExtraMap() {
        return extraMap;
    }

    public void setExtra(String key, Object value) {
        extraMap.put(key, value);
    }
}
