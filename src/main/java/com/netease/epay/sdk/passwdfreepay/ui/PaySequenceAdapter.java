/*
 * Feeds a RecyclerView whose rows can be dragged to reorder the default payment sequence. It keeps
 * its own copy of the items and reports the starting order through setInitSequence as soon as it
 * is built. RecyclerviewDragHelper calls move for each step of a drag and onDragDone when the drag
 * ends. onDragDone then reports the new order through onPaySequenceChanged and rebinds all rows.
 * Each row is bound with its item and whether it is the last one.
 */
package com.netease.epay.sdk.passwdfreepay.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import androidx.recyclerview.widget.RecyclerView;
import com.netease.epay.sdk.passwdfreepay.R;
import com.netease.epay.sdk.passwdfreepay.model.DefaultPaySequence;
import com.netease.epay.sdk.passwdfreepay.util.RecyclerviewDragHelper;

import java.util.ArrayList;
import java.util.List;

public class PaySequenceAdapter extends RecyclerView.Adapter<PaySequenceViewHolder>
        implements RecyclerviewDragHelper.DragAdapter {

    /**
     * The adapter's own copy, so later changes to the caller's list are not seen.
     */
    final List<DefaultPaySequence> data = new ArrayList<>();

    final PaySequenceFragment.OnPaySequenceAction onPaySequenceAction;

    /**
     * The callback must be non-null here because setInitSequence is called without a null check.
     */
    PaySequenceAdapter(List<DefaultPaySequence> paySequences, PaySequenceFragment.OnPaySequenceAction onPaySequenceAction) {
        this.onPaySequenceAction = onPaySequenceAction;
        this.data.addAll(paySequences);
        onPaySequenceAction.setInitSequence(collectPaySequence());
    }

    /**
     * Returns a fresh copy, so listeners cannot reorder the adapter's data.
     */
    List<DefaultPaySequence> collectPaySequence() {
        return new ArrayList<>(data);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Removes the item and reinserts it at the target. For example, [A,B,C] with move(0,2) gives
     * [B,C] and then [B,C,A].
     */
    @Override
    public void move(int originIndex, int targetIndex) {
        DefaultPaySequence paySequence = data.remove(originIndex);
        data.add(targetIndex, paySequence);
        notifyItemMoved(originIndex, targetIndex);
    }

    @Override
    public void onBindViewHolder(@NonNull PaySequenceViewHolder holder, int position) {
        // The second argument is true only for the final row.
        holder.bind(data.get(position), position == data.size() - 1);
    }

    @NonNull
    @Override
    public PaySequenceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.epaysdk_passwdfreepay_seq_item, parent, false);
        return new PaySequenceViewHolder(itemView);
    }

    @Override
    public void onDragDone() {
        if (onPaySequenceAction != null) {
            onPaySequenceAction.onPaySequenceChanged(collectPaySequence());
            notifyDataSetChanged();
        }
    }
}
