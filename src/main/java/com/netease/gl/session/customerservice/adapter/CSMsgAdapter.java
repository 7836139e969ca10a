/*
 * Customer service chat message list adapter that supplies its own item layout and view holder
 * mode, and splits messages into segments with CSMessageHelper.splitGMAnswerMsg before the base
 * MsgAdapter stores them. The list entry points (addData, addFrontData, appendData) run splitMsg
 * on the whole batch. add and the single-message appendData reach the list overloads, which split
 * again. A message that yields null or a single piece is kept unchanged.
 */
package com.netease.gl.session.customerservice.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.im.R;
import com.netease.gl.session.base.adapter.MsgAdapter;
import com.netease.gl.session.base.adapter.mode.MsgViewHolderMode;
import com.netease.gl.session.base.adapter.vh.MsgViewHolderBase;
import com.netease.gl.session.base.module.Container;
import com.netease.gl.session.customerservice.adapter.mode.CustomerServiceMsgViewHolderMode;
import com.netease.gl.session.customerservice.utils.CSMessageHelper;

import java.util.ArrayList;
import java.util.List;

public class CSMsgAdapter extends MsgAdapter {

    public CSMsgAdapter(RecyclerView recyclerView, List<IMMessage> items, Container container) {
        super(recyclerView, items, container);
    }

    @Override
    public int getLayoutId() {
        return R.layout.nim_cs_message_item;
    }

    @Override
    public MsgViewHolderMode getMsgViewHolderMode(MsgViewHolderBase holderBase) {
        return new CustomerServiceMsgViewHolderMode(holderBase);
    }

    @Override
    public void addData(int index, List data) {
        // Null or empty batches are dropped without reaching super.addData.
        if (data != null && !data.isEmpty()) {
            super.addData(index, splitMsg(data));
        }
    }

    @Override
    public void addFrontData(List data) {
        if (data != null && !data.isEmpty()) {
            super.addFrontData(splitMsg(data));
        }
    }

    @Override
    public void add(int index, Object model) {
        // A message that splits into two or more pieces is inserted as a batch at index through
        // addData, which splits each piece once more. Otherwise the original model goes to
        // super.add unchanged.
        if (model != null){
            ArrayList<IMMessage> splitMsgList = CSMessageHelper.splitGMAnswerMsg((IMMessage) model);
            if (splitMsgList != null && splitMsgList.size() > 1) {
                addData(index, splitMsgList);
                return;
            }
        }
        super.add(index,model);
    }

    @Override
    public void appendData(Object model) {
        if (model != null) {
            // The model is wrapped in a one-element list. The split result then goes to the list
            // overload, which splits every piece a second time before super.appendData.
            List<IMMessage> models = new ArrayList<>(1);
            models.add((IMMessage) model);
            appendData(splitMsg(models));
        }
    }

    @Override
    public void appendData(List data) {
        if (data != null && !data.isEmpty()) {
            super.appendData(splitMsg(data));
        }
    }




    /**
     * 答案分段逻辑
     * */
    public ArrayList<IMMessage> splitMsg(List<IMMessage> data) {
        // The work is done on a copy, so the caller's list keeps its original messages.
        ArrayList<IMMessage> result = new ArrayList<>(data);
   for(int i = 0; i < result.size(); i ++){
       if (result.size() > i) {
           ArrayList<IMMessage> splitMsgList = CSMessageHelper.splitGMAnswerMsg(result.get(i));
           if (splitMsgList != null && splitMsgList.size() > 1) {
               // Message i is replaced in place by its pieces, and i is moved past them. For
               // example, at i=2 with three pieces, the pieces fill 2 to 4, i becomes 4, and the
               // loop increment continues at 5 with the next original message. Pieces are not
               // split again here.
               result.remove(i);
               result.addAll(i, splitMsgList);
               i = i + (splitMsgList.size() -1);
           }
       }
   }
        return result;
    }





}
