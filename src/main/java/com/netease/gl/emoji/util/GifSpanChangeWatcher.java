package com.netease.gl.emoji.util;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.SpanWatcher;
import android.text.Spannable;
import android.text.TextWatcher;
import android.view.View;

import com.netease.gl.emoji.view.GifImageSpan;

import java.lang.ref.WeakReference;

/**
 * Keeps the animated emoji of a text view running: a GifImageSpan added to the text gets the view as its
 * drawable's callback (so each frame invalidates the view), a removed one loses it (no leak of the view).
 */
public class GifSpanChangeWatcher implements SpanWatcher, TextWatcher {

    private final WeakReference<View> viewRef;

    public GifSpanChangeWatcher(View view) {
        this.viewRef = new WeakReference<>(view);
    }

    @Override
    public void onSpanAdded(Spannable text, Object what, int start, int end) {
        if (what instanceof GifImageSpan) {
            Drawable drawable = ((GifImageSpan) what).getDrawable();
            if (drawable != null) {
                drawable.setCallback(viewRef.get());
            }
        }
    }

    @Override
    public void onSpanRemoved(Spannable text, Object what, int start, int end) {
        if (what instanceof GifImageSpan) {
            Drawable drawable = ((GifImageSpan) what).getDrawable();
            if (drawable != null) {
                drawable.setCallback(null);
            }
        }
    }

    @Override
    public void onSpanChanged(Spannable text, Object what, int ostart, int oend, int nstart, int nend) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
