/*
 * Shows a bound string as a section title by writing it into the root view of the
 * item_new_game_title row.
 */
package com.netease.gl.servicegamecenter.cps.adapter.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.servicegamecenter.R;

import java.util.List;

public class NewGameTitleVH extends BaseViewHolder<String> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public NewGameTitleVH(ViewGroup parent) {
        super(parent, R.layout.item_new_game_title);
    }

    @Override
    public void findViews() {

    }

    @Override
    public void onBindViewHolder(String data, List<Object> payloads) {
        // If a Robust patch handles this method, the proxy reports it supported and the binding
        // below is skipped.
        if (PatchProxy.proxy(new Object[]{data, payloads}, this, changeQuickRedirect, false, 108084,
                new Class[]{String.class, List.class}, void.class).isSupported) {
            return;
        }
        View view = itemView;
        // Text is set only when the layout root is a TextView; payloads are ignored.
        if (view instanceof TextView) {
            ((TextView) view).setText(data);
        }
    }
}
