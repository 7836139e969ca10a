package com.netease.gl.servicemedia.media.imagepicker.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

/**
 * The folder list of the post picker: a list over a dimmed screen; a tap outside the list closes it.
 */
public class FolderPopUpWindowForPost extends PopupWindow {

    private final ListView listView;
    private final FrameLayout.LayoutParams listParams;

    public FolderPopUpWindowForPost(Context context, BaseAdapter adapter) {
        super(context);
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(0x80000000);
        root.setOnClickListener(v -> dismiss());
        listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        listView.setAdapter(adapter);
        listParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        root.addView(listView, listParams);
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    /** Space kept clear above the list. */
    public void setMargin(int margin) {
        listParams.topMargin = margin;
        listView.setLayoutParams(listParams);
    }

    public void setSelection(int position) {
        listView.setSelection(position);
    }
}
