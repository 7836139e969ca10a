/*
 * Connects an editable text field to a MutableLiveData string. Only afterTextChanged does work: it
 * copies the field's whole current text into the LiveData, first running a regex replacement over
 * it when the binding was built with the flag set. The other two watcher callbacks are left empty.
 */
package com.netease.gl.service.base.widget.binding;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.lifecycle.MutableLiveData;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.xcrash.StringDecrept;
import com.netease.xcrash.Util;

import java.util.regex.Pattern;

public class GLTextWatchBinding implements TextWatcher {
    // Hot-patch redirect used by Robust
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Compiled once and shared by every binding; a Pattern is immutable, so one copy serves all
     * instances.
     */
    private final static Pattern pattern = Pattern.compile(StringDecrept.de(""));
    private final MutableLiveData<String> source;
    private final boolean replaceLineBreak;

    public GLTextWatchBinding(final MutableLiveData<String> source) {
        this(source, false);
    }

    public GLTextWatchBinding(final MutableLiveData<String> source, final boolean replaceLineBreak) {
        this.source = source;
        this.replaceLineBreak = replaceLineBreak;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(final Editable editable) {
        // When a hot patch handles this call, it returns here and the body below does not run.
        if (PatchProxy.proxy(new Object[]{editable}, this, changeQuickRedirect, false, 92906,
                new Class[]{Editable.class}, void.class).isSupported) {
            return;
        }
        String value = editable.toString();
        if (replaceLineBreak) {
            // Matches against the Editable itself, which is a CharSequence. The result replaces
            // the plain toString copy made above.
            value = pattern.matcher(editable).replaceAll(Util.d(""));
        }
        // LiveData.setValue must run on the main thread, which is where a text field delivers this
        // callback.
        source.setValue(value);
    }

}
