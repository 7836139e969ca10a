package com.netease.epay.sdk.base_card.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.epay.sdk.base_card.R;
import com.netease.epay.sdk.base_card.ui.CardBankAdapter;

/**
 * The bank list of the add-card page with its index letters down the right edge: touching a
 * letter jumps to the first bank of that letter and shows the letter in the page's overlay.
 */
public class CardTypeListView extends ListView {
    private String[] letters = new String[0];
    private TextView overlay;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float indexWidth;
    private boolean touchingIndex;

    public CardTypeListView(Context context) {
        this(context, null);
    }

    public CardTypeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        indexWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        paint.setColor(Color.parseColor("#FF666666"));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
    }

    /**
     * The page whose overlay text (tv_letter_overlay) shows the letter being touched.
     */
    public void setOverlayView(View page) {
        overlay = page == null ? null : (TextView) page.findViewById(R.id.tv_letter_overlay);
    }

    public void updateArrLetters(String[] arrLetters) {
        letters = arrLetters == null ? new String[0] : arrLetters;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (letters.length == 0) {
            return;
        }
        float cell = (float) getHeight() / letters.length;
        float x = getWidth() - indexWidth / 2;
        for (int i = 0; i < letters.length; i++) {
            String letter = CardBankAdapter.FIRSTLETTER.equals(letters[i]) || "#".equals(letters[i]) ? "#" : letters[i];
            canvas.drawText(letter, x, cell * i + cell / 2 + paint.getTextSize() / 3, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (letters.length > 0 && (ev.getAction() == MotionEvent.ACTION_DOWN && ev.getX() >= getWidth() - indexWidth || touchingIndex)) {
            touchingIndex = ev.getAction() != MotionEvent.ACTION_UP && ev.getAction() != MotionEvent.ACTION_CANCEL;
            int index = (int) (ev.getY() / getHeight() * letters.length);
            index = Math.max(0, Math.min(letters.length - 1, index));
            jumpTo(letters[index]);
            if (overlay != null) {
                overlay.setText(CardBankAdapter.FIRSTLETTER.equals(letters[index]) || "#".equals(letters[index]) ? "#" : letters[index]);
                overlay.setVisibility(touchingIndex ? VISIBLE : GONE);
            }
            return true;
        }
        return super.onTouchEvent(ev);
    }

    private void jumpTo(String letter) {
        ListAdapter adapter = getAdapter();
        if (adapter instanceof CardBankAdapter) {
            String section = "#".equals(letter) ? CardBankAdapter.FIRSTLETTER : letter;
            setSelection(((CardBankAdapter) adapter).getPositionForSection(section) + getHeaderViewsCount());
        }
    }
}
