/*
 * Holds a single title text view, found once when the holder is created, and replaces its text on
 * each setData call.
 */
package com.netease.gl.servicegamecenter.giftcenter.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.servicegamecenter.R;

public class TitleViewHolder extends RecyclerView.ViewHolder {

    private TextView mTitleTv;
    public TitleViewHolder(@NonNull View itemView) {
        super(itemView);

        mTitleTv = itemView.findViewById(R.id.title_tv);
    }

    public void setData(String content) {
        mTitleTv.setText(content);
    }
}
