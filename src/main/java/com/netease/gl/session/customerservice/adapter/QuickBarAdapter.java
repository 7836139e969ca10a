/*
 * RecyclerView adapter for a row of quick-question buttons built from CSQuickAskBean entries.
 * setData strips null entries, keeps the given list and redraws every row. A null list counts as
 * zero items. Each view holder remembers its bound bean. On click it opens the bean's link through
 * GotoWebEvent when one is set, otherwise posts AskGMEvent with the display text. It also records
 * a tracking event with the button's text on every click.
 */
package com.netease.gl.session.customerservice.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.ImSdks;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.im.R;
import com.netease.gl.serviceim.business.customerservice.event.AskGMEvent;
import com.netease.gl.serviceim.business.customerservice.model.CSQuickAskBean;
import com.netease.gl.serviceim.event.GotoWebEvent;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.Iterator;

public class QuickBarAdapter extends RecyclerView.Adapter<QuickBarAdapter.QuickAskBtnViewHolder> {

    private ArrayList<CSQuickAskBean> mDataList;

    public CSQuickAskBean getData(int position) {
        // Returns null when no list is set or position is past the end.
        return mDataList != null && mDataList.size() > position ? mDataList.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @NonNull
    @Override
    public QuickAskBtnViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new QuickAskBtnViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull QuickAskBtnViewHolder holder, int position) {
        holder.bindData(getData(position));
    }

    public void setData(ArrayList<CSQuickAskBean> dataArray) {
        if(dataArray != null) {
            // Nulls are removed from the caller's own list, and that same list object is kept, so
            // later changes by the caller reach the adapter.
            Iterator<CSQuickAskBean> ite = dataArray.iterator();
            while (ite.hasNext()) {
                CSQuickAskBean bean = ite.next();
                if (bean == null) {
                    ite.remove();
                }
            }
        }
        this.mDataList = dataArray;
        notifyDataSetChanged();
    }

    public class QuickAskBtnViewHolder extends RecyclerView.ViewHolder {

        public QuickAskBtnViewHolder(@NonNull ViewGroup parent) {
            // attachToRoot is false because RecyclerView attaches the item view itself.
            this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cs_msg_quick_ask, parent, false));
        }

        public QuickAskBtnViewHolder(View itemView) {
            super(itemView);
            tvQuestionBtn = itemView.findViewById(R.id.tv_question_btn);
            // The listener is set once per holder and reads mQuickAskBean at click time, so a
            // recycled holder acts on whatever bean was bound last.
            tvQuestionBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A bean without display text posts no event, but the tracking call below
                    // still runs.
                    if(mQuickAskBean != null && !TextUtils.isEmpty(mQuickAskBean.displayText)){
                      // A non-empty link takes precedence over asking the question.
                      if (!TextUtils.isEmpty(mQuickAskBean.link)) {
                          EventbusUtil.post(new GotoWebEvent(mQuickAskBean.link));
                      }else {
                          EventbusUtil.post(new AskGMEvent(mQuickAskBean.displayText, true, false));
                      }
                    }
                    // Runs on every click, including ones that posted nothing, using the text
                    // currently shown.
                    ImSdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), tvQuestionBtn.getText().toString());
                }
            });
        }

        private TextView tvQuestionBtn;
        private CSQuickAskBean mQuickAskBean;

        public void bindData(CSQuickAskBean quickAskBtnData) {
            mQuickAskBean = quickAskBtnData;
                // A null displayText shows as empty text, and clicks on that button then post no
                // event.
                tvQuestionBtn.setText(quickAskBtnData.displayText == null ? "" : quickAskBtnData.displayText);
            }
    }

}
