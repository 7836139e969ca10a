/*
 * A vertical index bar that draws a column of letter entries, tracks the finger to report which
 * entry is under it, and can highlight one selected entry. The letters array is flattened by
 * buildLetterIndex into slots: an entry with n characters takes n slots of letterHeight each, and
 * lettersIndex maps each slot back to its entry. Touch events go from dispatchTouchEvent through
 * onTouch, or through onCancel on UP or CANCEL. Those methods update hitIndex, selectedIndex,
 * offset and isTouching, which onDraw then reads to paint the column centred vertically.
 */
package com.netease.gl.service.base.ui.widget.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.modulebase.R;

import java.util.Arrays;
import java.util.List;

public final class LetterIndexView extends View {

    /**
     * Static field passed to every PatchProxy.proxy call below; each method returns early, or
     * returns the proxy's result, when the call is reported as supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * An entry equal to this string is drawn as the search bitmap, when one is set, and never gets
     * the selection highlight.
     */
    public static String SPECIAL_LETTER = "\u2191";

    /**
     * Both paints are static, so every instance shares them; onDraw sets the colour before each
     * use for that reason.
     */
    private static final Paint sPaint;
    private static final Paint mPaint;
    private String[] letters = null;
    private RectF selectedRect = new RectF();
    private OnTouchingLetterChangedListener listener;
    /**
     * Maps a slot number to an entry index; its size is the total slot count, not letters.length.
     */
    private SparseIntArray lettersIndex = new SparseIntArray();
    private int normalColor;
    private int touchColor;
    private Drawable searchDrawable;
    private boolean canHit;
    private boolean canSelect;
    private Drawable touchBackground;
    private Rect srcRect;
    private Rect destRect;
    private int selectedIndexBackgroundColor;
    private boolean isClick;
    private boolean isTouching;
    /**
     * Both indices are -1 when nothing is hit or selected; they index into letters, not into
     * slots.
     */
    private int hitIndex = -1;
    private int selectedIndex = -1;
    private float offset;
    private float letterPadding;
    /**
     * Field initialisers run before the constructor body, so the constructor adds letterPadding to
     * this after the attributes are read.
     */
    float letterHeight = getResources().getDimensionPixelSize(R.dimen.text_size_10) + getResources().getDimensionPixelSize(R.dimen.letter_index_gap) * 2;

    public LetterIndexView(Context context) {
        this(context, null);
    }

    public LetterIndexView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LetterIndexView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attribute defaults: black normal text, white touch text, no select highlight, hit
        // feedback on, and zero padding.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LetterIndexView, defStyleAttr, 0);
        if (typedArray != null) {
            normalColor = typedArray.getColor(R.styleable.LetterIndexView_liv_textColor_normal, Color.BLACK);
            touchColor = typedArray.getColor(R.styleable.LetterIndexView_liv_textColor_touch, Color.WHITE);
            touchBackground = typedArray.getDrawable(R.styleable.LetterIndexView_liv_background_touch);
            searchDrawable = typedArray.getDrawable(R.styleable.LetterIndexView_liv_search);
            canSelect = typedArray.getBoolean(R.styleable.LetterIndexView_liv_text_can_select, false);
            canHit = typedArray.getBoolean(R.styleable.LetterIndexView_liv_text_can_hint, true);
            selectedIndexBackgroundColor = typedArray.getColor(R.styleable.LetterIndexView_liv_selected_color, ContextCompat.getColor(context, R.color.letter_index_view_paint_color));
            letterPadding = typedArray.getDimension(R.styleable.LetterIndexView_liv_letter_padding, 0);
            typedArray.recycle();
        }
        letterHeight = letterHeight + letterPadding;
        // Bounds are set to the intrinsic size so that onDraw only needs to translate the canvas
        // to position the drawable.
        if (touchBackground != null) {
            touchBackground.setBounds(0, 0, touchBackground.getIntrinsicWidth(), touchBackground.getIntrinsicHeight());
        }
        // The two rects are allocated only when a search drawable exists, and onDraw only uses
        // them in that case.
        if (searchDrawable != null) {
            srcRect = new Rect();
            destRect = new Rect();
        }
        setLetters(R.array.letters_fun_star_at_sharp_abc);
        init();
    }

    static {
        sPaint = new Paint();
        sPaint.setAntiAlias(true);
        sPaint.setTextAlign(Paint.Align.CENTER);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * For {"↑","AB","C"} the map becomes 0→0, 1→1, 2→1, 3→2, giving four slots. Clearing first
     * stops stale slots from surviving a shorter array.
     */
    private void buildLetterIndex() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 91205, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (letters != null) {
            lettersIndex.clear();
            int sum = 0;
            for (int i = 0; i < letters.length; i++) {
                String letter = letters[i];
                for (int j = 0; j < letter.length(); j++) {
                    lettersIndex.put(sum, i);
                    sum++;
                }
            }
        }
    }

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 91201, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The text size also serves as the baseline offset in onDraw and as the content width in
        // onMeasure.
        float sp = getResources().getDimensionPixelSize(R.dimen.text_size_10);
        sPaint.setTextSize(sp);
        setPadding(getResources().getDimensionPixelSize(R.dimen.letter_index_gap), 0, getResources().getDimensionPixelSize(R.dimen.letter_index_gap), 0);
    }

    private boolean isColorResId(final int resourceId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(resourceId)}, this, changeQuickRedirect, false, 91202, new Class[]{Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        try {
            final TypedValue value = new TypedValue();
            this.getResources().getValue(resourceId, value, true);
            // Types 28 to 31 are TypedValue's colour-integer range (TYPE_FIRST_COLOR_INT to
            // TYPE_LAST_COLOR_INT). Any lookup failure reports false.
            return value.type >= 28 && value.type <= 31;

        } catch (final Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * selectedIndex is left as it is, so the last touched entry stays highlighted after the finger
     * lifts.
     */
    private void onCancel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 91210, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        hitIndex = -1;
        isTouching = false;
        if (canHit) {
            setBackgroundColor(Color.TRANSPARENT);
            refreshDrawableState();
        }
        if (listener != null) {
            // A tap (DOWN then UP with no MOVE) delays the listener's onCancel by 300 ms, so that
            // a brief touch still gets its feedback before it is dismissed.
            if (isClick) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 91212, new Class[0], Void.TYPE).isSupported) {
                            listener.onCancel();
                        }
                    }
                }, 300L);
                isClick = false;
            } else {
                listener.onCancel();
            }
        }
    }

    /**
     * y is view-relative and is used for hit testing; rawX and rawY are screen coordinates passed
     * through to the listener.
     */
    private void onTouch(float y, final float rawX, final float rawY) {
        if (PatchProxy.proxy(new Object[]{new Float(y), new Float(rawX), new Float(rawY)}, this, changeQuickRedirect, false, 91209, new Class[]{Float.TYPE, Float.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        offset = y;
        if (isTouching && listener != null) {
            // Centres the slots vertically. For example, with height 500, letterHeight 20 and 4
            // slots, margin = (500 − 80) / 2 = 210; y = 235 gives slot (235 − 210) / 20 = 1, which
            // maps to entry 1.
            float marginHeight = (getHeight() - (letterHeight * lettersIndex.size())) / 2;
            // Touches in the top or bottom margin still move offset, so the touch background
            // follows, but they report no letter.
            if (y >  marginHeight && y < getHeight() - marginHeight) {
                int index = (int) ((y - marginHeight) / letterHeight);
                index = Math.max(index, 0);
                index = Math.min(index, lettersIndex.size() - 1);
                index = lettersIndex.get(index);
                String letter = letters[index];
                hitIndex = index;
                selectedIndex = index;
                listener.onTouchLetter(letter, rawX, rawY);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Handling the gesture here and returning true consumes every event, so children and
        // onTouchEvent never see them.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 91206, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isTouching = true;
                isClick = true;
                onTouch(event.getY(), event.getRawX(), event.getRawY());
                break;
            case MotionEvent.ACTION_MOVE:
                isClick = false;
                onTouch(event.getY(), event.getRawX(), event.getRawY());
                break;
            case MotionEvent.ACTION_CANCEL:
                onCancel();
                break;
            case MotionEvent.ACTION_UP:
                onCancel();
                break;
            default:
                break;
        }
        // Redraws on every event, including ignored actions, so the highlight and touch background
        // track the finger.
        invalidate();
        return true;
    }

    /**
     * Returns null when nothing is selected or the index lies outside the current array, for
     * example after a shorter array is set.
     */
    public String getSelectedLetter() {
        if (letters == null || selectedIndex < 0 || selectedIndex >= letters.length) {
            return null;
        }

        return letters[selectedIndex];
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 91208, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(canvas);
        // Draws the touch background centred horizontally with its middle at the finger's y
        // (offset). The background only shows while a touch is active.
        if (canHit && isTouching && touchBackground != null) {
            float centerX = getWidth() / 2 - touchBackground.getIntrinsicWidth() / 2;
            float centerY = touchBackground.getIntrinsicHeight() / 2;
            float touchY = offset;
            canvas.save();
            canvas.translate(centerX, touchY - centerY);
            touchBackground.draw(canvas);
            canvas.restore();
        }
        float width = getWidth();
        float marginHeight = (getHeight() - (letterHeight * lettersIndex.size())) / 2;
        float baseline = sPaint.getTextSize();
        float x = width / 2;
        for (int i = 0, letterIndex = 0; i < letters.length; letterIndex += letters[i].length(), i++) {

            // letterIndex counts slots, not entries, so a multi-character entry pushes later
            // entries down by its length. baseline is the text size.
            float y = marginHeight + letterIndex * letterHeight + baseline;
            if (canSelect && i == selectedIndex && !SPECIAL_LETTER.equals(letters[i])) {
                Paint p = sPaint;
                p.setColor(selectedIndexBackgroundColor);
                String letter = letters[i];
                if (letter.length() == 1) {
                    float r = baseline / 2;
                    // Draws a circle of radius half the text size plus 2 dp behind a one-character
                    // entry, shifted 2 dp down.
                    canvas.drawCircle(x, y - r + DisplayUtil.dip2px(getContext(), 2), r + DisplayUtil.dip2px(getContext(), 2), p);
                } else {
                    float start = y - baseline + DisplayUtil.dip2px(getContext(), 1);
                    // height is the rect's bottom coordinate: the entry's slots, minus the letter
                    // padding, measured from start.
                    float height = letterHeight * letter.length() + start - letterPadding;
                    selectedRect.set(0, start, width, height);
                    canvas.drawRoundRect(selectedRect, DisplayUtil.dip2px(getContext(), 4), DisplayUtil.dip2px(getContext(), 4), p);
                }
            }
            if (searchDrawable != null && SPECIAL_LETTER.equals(letters[i])) {
                // Requires searchDrawable to be a BitmapDrawable; any other drawable type makes
                // this cast throw.
                Bitmap bitmap = ((BitmapDrawable) searchDrawable).getBitmap();
                srcRect.top = 0;
                srcRect.left = 0;
                srcRect.right = bitmap.getWidth();
                srcRect.bottom = bitmap.getHeight();
                destRect.left = ((int) width - bitmap.getWidth()) / 2;
                // The bitmap is centred horizontally and placed a quarter of the text size below
                // the top of the column.
                destRect.top = (int) marginHeight + (int) baseline / 4;
                destRect.right = destRect.left + bitmap.getWidth();
                destRect.bottom = destRect.top + bitmap.getHeight();
                canvas.drawBitmap(bitmap, srcRect, destRect, mPaint);
            } else {
                if (i == hitIndex || i == selectedIndex) {
                    sPaint.setColor(touchColor);
                } else {
                    sPaint.setColor(normalColor);
                }
                String letter = letters[i];
                if (letter.length() <= 1) {
                    canvas.drawText(letter, x, y, sPaint);
                } else {
                    // Multi-character entries are drawn one character per line. With 2 characters
                    // and letterHeight 20, the first is shifted down 5 and the second sits 15
                    // below it.
                    y = y + letterHeight / 8 * letter.length();
                    for (int j = 0; j < letter.length(); j++) {
                        canvas.drawText(String.valueOf(letter.charAt(j)), x, y + letterHeight * 3 / 4 * j, sPaint);
                    }
                }
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 91207, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Width is forced to the text size plus the horizontal padding set in init; the height
        // follows the parent's spec.
        int minWidth = (int) sPaint.getTextSize() + getPaddingLeft() + getPaddingRight();
        int newWidthMeasuredSpec = MeasureSpec.makeMeasureSpec(minWidth, MeasureSpec.EXACTLY);
        super.onMeasure(newWidthMeasuredSpec, heightMeasureSpec);
    }

    /**
     * 选中某个index
     */
    public void select(String letter) {
        if (PatchProxy.proxy(new Object[]{letter}, this, changeQuickRedirect, false, 91211, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Matches whole entries only, so a two-character entry needs its full string. A duplicate
        // resolves to its first position, and an unknown letter clears the selection.
        List<String> letters1 = Arrays.asList(letters);
        selectedIndex = letters1.contains(letter) ? letters1.indexOf(letter) : -1;
        // postInvalidate lets this be called from off the UI thread.
        postInvalidate();
    }

    public void setLetters(final int lettersResId) {
        if (PatchProxy.proxy(new Object[]{new Integer(lettersResId)}, this, changeQuickRedirect, false, 91203, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // No redraw is requested here, unlike the array overload; the constructor relies on its
        // first draw.
        letters = getResources().getStringArray(lettersResId);
        buildLetterIndex();
    }

    public void setLetters(final String[] letters) {
        if (PatchProxy.proxy(new Object[]{letters}, this, changeQuickRedirect, false, 91204, new Class[]{String[].class}, Void.TYPE).isSupported) {
            return;
        }
        // A null array leaves lettersIndex unchanged, because buildLetterIndex skips its rebuild.
        this.letters = letters;
        buildLetterIndex();
        postInvalidate();
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    public interface OnTouchingLetterChangedListener {

        void onTouchLetter(String letter, float rawX, float rawY);

        void onCancel();
    }
}
