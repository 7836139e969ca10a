/*
 * Attaches account suggestions to an AutoCompleteTextView by rebuilding its adapter on every text
 * change. Remembered entries that start with the typed text, ignoring case, come first. They are
 * followed by the part before the first "@" joined to each mail domain, either the caller's list
 * or the built-in default, keeping only those that still match the typed text. Nothing carries
 * over between keystrokes; each change builds a new adapter and replaces the old one.
 */
package com.netease.ps.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import java.util.HashSet;
import java.util.Locale;

/**
 * 该类实现账号编辑框中自动补全功能
 */
public class UrsEditText {
    /**
     * When text_view_id is null the adapter's row layout must itself be a TextView; otherwise
     * text_view_id names the TextView inside layout that shows each suggestion.
     */
    static public void setAutoComplete(final Context ctx, final AutoCompleteTextView atv,
            final int layout, final Integer text_view_id, final String[] remembered, String[] domains) {
        final String[] domains_or_defaults = domains != null ? domains : new String[] {"163.com",
                "qq.com", "126.com", "sina.com", "vip.qq.com", "yeah.net", "hotmail.com",
                "vip.163.com", "188.com"};

        atv.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence text, int arg1, int arg2, int arg3) {
                String text_str = text.toString();
                ArrayAdapter<String> adapter;
                if (text_view_id == null) {
                    adapter = new ArrayAdapter<String>(ctx, layout);
                } else {
                    adapter = new ArrayAdapter<String>(ctx, layout, text_view_id);
                }
                // m holds lowercase forms of matched remembered entries, so a domain suggestion
                // that differs from one of them only in case is not added twice.
                HashSet<String> s = new HashSet<String>();
                HashSet<String> m = new HashSet<String>();

                // 首先匹配历史记录
                if (remembered != null) {
                    for (String i : remembered) {
                        // Locale.ENGLISH keeps lowercasing the same on every device, so matching
                        // does not depend on the user's locale.
                        if (i.toLowerCase(Locale.ENGLISH).startsWith(text_str.toLowerCase(Locale.ENGLISH))) {
                            adapter.add(i);
                            s.add(i);
                            m.add(i.toLowerCase(Locale.ENGLISH));
                        }
                    }
                }
                // 接下来用邮箱域名补全
                String begin = text_str.split("@").length == 0 ? "" : text_str.split("@")[0];

                if (!begin.equals("")) {
                    for (String s_domain : domains_or_defaults) {
                        String i = begin + "@" + s_domain;
                        if ((!m.contains(i.toLowerCase(Locale.ENGLISH)))
                                && i.toLowerCase(Locale.ENGLISH).startsWith(text_str
                                        .toLowerCase(Locale.ENGLISH))) {
                            adapter.add(i);
                        }
                    }
                }
                atv.setAdapter(adapter);
            }
        });
    }

    /**
     * Same as the full overload with no text view id, so layout must be a TextView.
     */
    static public void setAutoComplete(Context context, final AutoCompleteTextView atv,
            final int layout, final String[] remembered, String[] domains) {
        setAutoComplete(context, atv, layout, null, remembered, domains);
    }
}
