package com.netease.epay.sdk.passwdfreepay.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.epay.sdk.passwdfreepay.R;
import com.netease.epay.sdk.passwdfreepay.model.DefaultPaySequence;

/**
 * One way to pay in the password-free pay order: its place, its name, and a divider below every
 * row but the last.
 */
class PaySequenceViewHolder extends RecyclerView.ViewHolder {
    private final TextView tvIndex;
    private final TextView tvName;
    private final View divider;

    PaySequenceViewHolder(@NonNull View itemView) {
        super(itemView);
        tvIndex = itemView.findViewById(R.id.tv_seq_index);
        tvName = itemView.findViewById(R.id.tv_seq_name);
        divider = itemView.findViewById(R.id.v_seq_divider);
    }

    void bind(DefaultPaySequence paySequence, boolean isLast) {
        tvIndex.setText(String.valueOf(getAdapterPosition() + 1));
        tvName.setText(paySequence == null ? null : paySequence.name);
        divider.setVisibility(isLast ? View.GONE : View.VISIBLE);
    }
}
