/*
 * Base activity that links ChatroomPickViewModel's page state to the screen. onCreate gets the
 * view model, starts observing pageState, and fills in the page-tracking parameter. Each
 * page-state value it recognises calls an abstract show method that a subclass implements, or goes
 * back. After a show method it updates isSearch on the ChatroomPickParam that buildPageInfo
 * created.
 */
package com.netease.gl.business.chatroomlist;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.log.page.param.Param;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.xcrash.Util;

abstract public class ChatroomPickActivityVM extends GLActivity {

    private ChatroomPickViewModel mViewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be assigned before observePageState and updatePageInfo, because both read it.
        mViewModel = getViewModel(ChatroomPickViewModel.class);
        observePageState();
        updatePageInfo();
    }

    private void observePageState() {
        // The observer is tied to this activity's lifecycle, so LiveData delivers values only once
        // the activity is started, after the subclass has set its layout.
        mViewModel.pageState().observe(this, pageState -> {
            if (pageState == null) {
                return;
            }
            // The value is compared with three Util.d keys in turn; a value matching none of them
            // is ignored.
            if (pageState.equals(Util.d(""))) {
                showChannelSearch();
                updatePageInfo();
            } else if (pageState.equals(Util.d(""))) {
                showChannelList();
                updatePageInfo();
            } else if (pageState.equals(Util.d(""))) {
                // The third state only goes back and does not update the page info.
                onBackPressed();
            }
        });
    }

    public abstract void showChannelList();

    public abstract void showChannelSearch();

    /**
     * Changes the param only when it is the ChatroomPickParam that buildPageInfo made; any other
     * param type is left alone.
     */
    private void updatePageInfo() {
        Param param = getSinglePageInfo().param;
        if (param instanceof ChatroomPickParam) {
            ChatroomPickParam channelPickParam = (ChatroomPickParam) param;
            // Sets isSearch to one of two Util.d values, depending on whether the current page
            // state equals a Util.d key.
            channelPickParam.isSearch = TextUtils.equals(Util.d(""), mViewModel.pageState().getValue()) ? Util.d("") : Util.d("");
        }
    }

    @Override
    public PageViewInfo buildPageInfo() {
        ChatroomPickParam param = new ChatroomPickParam(Util.d(""));
        return new PageViewInfo(param);
    }

    public static class ChatroomPickParam extends Param {
        public ChatroomPickParam(String target) {
            super(target);
        }

        @SerializedName("tab_name")
        public String tabName;
        @SerializedName("is_search")
        public String isSearch;
        @SerializedName("keyword")
        public String keyword;
    }

}
