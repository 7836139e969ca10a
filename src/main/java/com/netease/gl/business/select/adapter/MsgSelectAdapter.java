/*
 * Gives the shared message list adapter a different view-holder mode for the selection screen. The
 * constructor only passes its arguments to the parent, so data handling stays inherited.
 */
package com.netease.gl.business.select.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.business.select.adapter.vh.mode.SelectMsgViewHolderMode;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.session.base.adapter.MsgAdapter;
import com.netease.gl.session.base.adapter.mode.MsgViewHolderMode;
import com.netease.gl.session.base.adapter.vh.MsgViewHolderBase;
import com.netease.gl.session.base.module.Container;

import java.util.List;

public class MsgSelectAdapter extends MsgAdapter {
  public MsgSelectAdapter(RecyclerView recyclerView,
      List<IMMessage> data, Container container) {
    super(recyclerView, data, container);
  }
  @Override
  public MsgViewHolderMode getMsgViewHolderMode(MsgViewHolderBase vh) {
    // A new SelectMsgViewHolderMode is built for each view holder passed in, so no mode object is
    // shared between holders.
    return new SelectMsgViewHolderMode(vh);
  }
}
