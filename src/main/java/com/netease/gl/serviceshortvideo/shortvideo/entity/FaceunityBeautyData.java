package com.netease.gl.serviceshortvideo.shortvideo.entity;

/**
 * A beauty preset of the beauty panel: its icon, its name, its beauty type (the preset the panel applies;
 * 8 is the custom one), its strength for the logs, and whether it is the selected one.
 */
public class FaceunityBeautyData {
    private final int iconResId;
    private final String text;
    private final int beautyType;
    private boolean selected;
    private float progress;

    public FaceunityBeautyData(int iconResId, String text, int beautyType) {
        this.iconResId = iconResId;
        this.text = text;
        this.beautyType = beautyType;
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getText() {
        return text;
    }

    public int getBeautyType() {
        return beautyType;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
