/*
 * Applies a font named by the customFont XML attribute. Each constructor reads the attribute, and
 * the assets SDK loads the font asynchronously and sets it as the typeface. The pending load is
 * held in a CompositeDisposable, which is disposed when the view leaves its window.
 */
package com.netease.gl.service.base.base.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.netease.gl.modulebase.R;
import com.netease.gl.service.base.componnet.Sdks;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

@Deprecated
public class FontTextView extends AppCompatTextView {

    private CompositeDisposable compositeDisposable = null;

    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public FontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Returns early in the layout editor preview, so no SDK load is started there.
        if (isInEditMode()) return;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FontTextView, 0, 0);
        final String customFont = typedArray.getString(R.styleable.FontTextView_customFont);
        if (!TextUtils.isEmpty(customFont)) {
            Disposable disposable = Sdks.serviceAssetsSdk.font().loadPathFontRxWithKey(customFont)
                    .subscribe(this::setTypeface, Throwable::printStackTrace);
            compositeDisposable = new CompositeDisposable();
            compositeDisposable.add(disposable);
        }
        typedArray.recycle();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The container exists only when a font was requested. It is set to null after disposal,
        // so a second detach does nothing. A font that arrives after detach is not applied.
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
            compositeDisposable = null;
        }
    }
}
