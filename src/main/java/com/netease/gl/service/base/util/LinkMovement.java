package com.netease.gl.service.base.util;

import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * A touch listener for text views with clickable spans: a tap on a span clicks it, any other touch goes on
 * to the view (its own click, long click and the list's scrolling), unlike LinkMovementMethod, which takes
 * every touch and makes the text scroll.
 */
public class LinkMovement implements View.OnTouchListener {

    private static final LinkMovement INSTANCE = new LinkMovement();

    private ClickableSpan pressed;

    public static LinkMovement getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!(v instanceof TextView)) {
            return false;
        }
        TextView textView = (TextView) v;
        CharSequence text = textView.getText();
        if (!(text instanceof Spanned)) {
            return false;
        }
        int action = event.getAction();
        if (action == MotionEvent.ACTION_CANCEL) {
            pressed = null;
            return false;
        }
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_UP) {
            return pressed != null;
        }
        ClickableSpan span = spanAt(textView, (Spanned) text, event);
        if (action == MotionEvent.ACTION_DOWN) {
            pressed = span;
            return span != null;
        }
        boolean handled = span != null && span == pressed;
        pressed = null;
        if (handled) {
            span.onClick(textView);
        }
        return handled;
    }

    private static ClickableSpan spanAt(TextView textView, Spanned text, MotionEvent event) {
        Layout layout = textView.getLayout();
        if (layout == null) {
            return null;
        }
        int x = (int) event.getX() - textView.getTotalPaddingLeft() + textView.getScrollX();
        int y = (int) event.getY() - textView.getTotalPaddingTop() + textView.getScrollY();
        int line = layout.getLineForVertical(y);
        if (x < layout.getLineLeft(line) || x > layout.getLineRight(line)) {
            return null;
        }
        int offset = layout.getOffsetForHorizontal(line, x);
        ClickableSpan[] spans = text.getSpans(offset, offset, ClickableSpan.class);
        return spans.length == 0 ? null : spans[0];
    }
}
