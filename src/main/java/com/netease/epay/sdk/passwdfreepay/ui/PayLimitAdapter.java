/*
 * Supplies the rows of the pay-limit ListView: one row per PayLimitInfo, showing its limitTips
 * text. Each row's selection marker is visible only when the item's id equals the default id given
 * at construction. Recycled rows reuse a ViewHolder stored in the view's tag, so the item views
 * are looked up once per inflated row. The list is kept by reference, so the adapter shows
 * whatever the caller's list holds at bind time.
 */
package com.netease.epay.sdk.passwdfreepay.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.netease.epay.sdk.passwdfreepay.R;
import com.netease.epay.sdk.passwdfreepay.model.PayLimitInfo;

import java.util.List;

public class PayLimitAdapter extends BaseAdapter {

    /**
     * The same list instance the caller passed, not a copy. PayLimitFragment hands in its own
     * field.
     */
    private final List<PayLimitInfo> payLimitInfoList;
    private final LayoutInflater inflater;
    /**
     * Fixed for the adapter's lifetime, so tapping a row does not move the marker. Only the id
     * matching this value is marked.
     */
    private final String defaultPayLimitId;

    PayLimitAdapter(Context context, List<PayLimitInfo> payLimitInfoList, String defaultPayLimitId) {
        this.payLimitInfoList = payLimitInfoList;
        this.inflater = LayoutInflater.from(context);
        this.defaultPayLimitId = defaultPayLimitId;
    }

    @Override
    public int getCount() {
        return payLimitInfoList.size();
    }

    @Override
    public PayLimitInfo getItem(int position) {
        return payLimitInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when there is nothing to recycle. Otherwise the holder is
        // taken back from the tag set at inflation.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.epaysdk_passwdfreepay_limit_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.bind(getItem(position), defaultPayLimitId);
        return convertView;
    }

    public static class ViewHolder {
        public TextView tvLimitInfo;
        public View vSelection;

        private ViewHolder(View convertView) {
            tvLimitInfo = convertView.findViewById(R.id.epaysdk_tv_title);
            vSelection = convertView.findViewById(R.id.epaysdk_iv_choose);
        }

        /**
         * Sets visibility in both branches because a recycled row may still show the previous
         * item's marker. TextUtils.equals is null-safe, so a null item id matches a null default
         * id and shows the marker.
         */
        void bind(PayLimitInfo limitInfo, String defaultLimitId) {
            tvLimitInfo.setText(limitInfo.limitTips);
            if (TextUtils.equals(limitInfo.id, defaultLimitId)) {
                vSelection.setVisibility(View.VISIBLE);
            } else {
                vSelection.setVisibility(View.GONE);
            }
        }
    }
}
