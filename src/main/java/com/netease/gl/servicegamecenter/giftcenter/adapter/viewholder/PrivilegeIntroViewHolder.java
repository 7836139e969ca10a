/*
 * Holds one emoji-capable text view, looked up once in the constructor, and setData fills it with
 * a privilege description.
 */
package com.netease.gl.servicegamecenter.giftcenter.adapter.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.emoji.widget.EmojiAppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.servicegamecenter.R;

public class PrivilegeIntroViewHolder extends RecyclerView.ViewHolder {

    private EmojiAppCompatTextView mIntroTv;

    public PrivilegeIntroViewHolder(@NonNull View itemView) {
        super(itemView);

        mIntroTv = itemView.findViewById(R.id.godlike_privi_des_tv);
    }


    public void setData(String introDes) {
        mIntroTv.setText(introDes);
    }
}
