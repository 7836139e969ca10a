/*
 * Text span extending a_2 that carries an image object and, when the image is attached, hands it
 * the span's l() and k() values with zero for the four remaining arguments. j() is answered by the
 * image's H(), and m() and v() pass extra calls on to the image after the superclass version runs.
 */
package app.calvalin;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

public final class InlineImageSpan extends com.zenlafen.tasm.behavior.ui.text.a_2 {
    com.zenlafen.tasm.behavior.ui.image.b_2 image;

    public void setImage(com.zenlafen.tasm.behavior.ui.image.b_2 image) {
        this.image = image;
        image.R(this.l(), this.k(), 0, 0,0,0);
        this.image.m0(true) ;
    }

    public InlineImageSpan(int width, int height, int[] ascent) {
        super(width, height, ascent);
    }

    public InlineImageSpan(int width, int height, int[] ascent, com.zenlafen.tasm.behavior.ui.image.b_2 image) {
        super(width, height, ascent);
        this.image = image;
        image.R(this.l(), this.k(), 0, 0,0,0);
        this.image.m0(true) ;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        if (this.i() != null) {
            super.draw(canvas, text, start, end, x, top, y, bottom, paint);
        }
    }

    @Override
    @Nullable
    public Drawable j() {
        // Not null-checked, so a span made with the image-less constructor needs setImage before
        // this runs.
        return image.H();
    }

    @Override
    public void m() {
        super.m();
        if(image != null) {
            image.observeOn();
        }
    }

    /**
     * Empty, like p, q and r, so the superclass versions of these never run.
     */
    @Override
    public void o() {

    }

    @Override
    public void p() {
    }

    @Override
    public void v(Drawable.Callback cb) {
        super.v(cb);
        if (this.l() > 0 && this.k() > 0) {
            image.L0() ;
        }
    }

    @Override
    public void q() {
    }

    @Override
    public void r() {

    }
}
