/*
 * Edit text that draws with a typeface loaded from a font file path through FontHelper, taken
 * first from the customFont XML attribute at inflation and later from setFontPath.
 */
package com.netease.gl.serviceshortvideo.shortvideo.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.netease.gl.glbase.util.file.FileUtil;
import com.netease.gl.serviceshortvideo.shortvideo.R;

import font.FontHelper;

public class FontEditText extends AppCompatEditText {

    private String fontPath;

    public FontEditText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FontEditText, 0, 0);
        fontPath = typedArray.getString(R.styleable.FontEditText_customFont);
        // With no attribute value the default typeface stays.
        if (!TextUtils.isEmpty(fontPath)) {
            FontHelper.getInstance().setTypeface(this, fontPath);
        }
        // The TypedArray is recycled once the attribute has been read.
        typedArray.recycle();
    }

    public void setFontPath(String path) {
        // The typeface changes only for a non-empty, new path to an existing file; the path is
        // stored in every case, so calling again with the same path never retries it.
        if (!TextUtils.isEmpty(path) && !path.equals(fontPath) && FileUtil.isFileExists(path)){
            FontHelper.getInstance().setTypeface(this, path);
        }
        this.fontPath = path;
    }
}
