package com.netease.share.sticker.model;

import android.graphics.drawable.Drawable;

/**
 * 最近使用的一个表情：type 为表情类别（1 普通表情，2 emoji 文字，3 第 8 类表情），index 为其在类别中的位置；
 * text 为显示文字，drawable 为图片（emoji 文字没有图片）。
 */
public class EmoticonBean {
    public int type;
    public int index;
    public String text;
    public Drawable drawable;
}
