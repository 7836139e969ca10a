/*
 * Screen that lists games from CbgGameSelectViewModel and lets the user pick one. onCreate gets
 * the view model, inflates the layout, reads the launch extras, wires the views, starts a load and
 * then observes the list and error LiveData, which feed the adapter and the load widget. Picking a
 * valid item stores its value through the view model, logs the click, opens the item's page with
 * the H5 launcher and closes this screen. Closing by the close button or by back reopens the
 * parent page from the extras when both its URL and its title action were given. Builder assembles
 * those extras and starts the screen.
 */
package com.netease.gl.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;
import com.netease.gl.app.Sdks;
import com.netease.gl.app.log.page.param.GameSelectParam;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData;
import com.netease.gl.glbase.ui.adpter.OnItemClickListener;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.ui.adapter.CbgGameSelectAdapter;
import com.netease.gl.ui.viewmodel.CbgGameSelectViewModel;
import com.netease.xcrash.Util;

import java.util.List;

import tracking.ViewClickTracker;

public class CbgGameSelectActivity extends GLActivity {
    private static final String CACHE_MODE = "cache_mode";
    private static final String FROM = "from";
    public static final String FROM_H5 = "1";
    public static final String FROM_MKEY_MAIN = "3";
    public static final String FROM_MY_TAB = "2";
    private static final String TITLE = "title";
    private static final String TITLE_ACTION = "title_action";
    private static final String URL = "url";
    public static ChangeQuickRedirect changeQuickRedirect;
    private CbgGameSelectAdapter mAdapter;
    /**
     * Set from the launch intent and used only by the first load in onCreate.
     */
    private boolean isCacheMode = false;
    private ListItemLoadWidget mLoadWidget;
    /**
     * When an intent exists, parseIntent replaces these defaults through getStringExtra, which
     * returns null for an absent extra, so they may end up null; goBack tests them with
     * TextUtils.isEmpty, which accepts null.
     */
    private String mFrom = "";
    private String parentTitle = "";
    private String parentTitleAction = "";
    private String parentUrl = "";
    private CbgGameSelectViewModel mViewModel;

    /**
     * Collects the extras for CbgGameSelectActivity; every setter returns this for chaining, and
     * launch sends the collected values.
     */
    public static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final Context context;
        private boolean cacheMode = false;
        private String fromPage = "";
        private String title = "";
        private String titleAction = "";
        private String url = "";

        public Builder(Context context) {
            this.context = context;
        }

        public void launch() {
            // A null context makes launch do nothing.
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 115787, new Class[0], Void.TYPE).isSupported && this.context != null) {
                Intent intent = new Intent(this.context, CbgGameSelectActivity.class);
                // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
                // non-Activity context such as the application context.
                if (!(this.context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                // The parent page is only passed on when it can be reopened with its title action.
                if (!TextUtils.isEmpty(this.url) && !TextUtils.isEmpty(this.titleAction)) {
                    intent.putExtra(Util.decode(""), this.url);
                    intent.putExtra(Util.decode(""), this.titleAction);
                }
                // Title, cache mode and source page are always sent, even when the parent URL pair
                // is left out.
                intent.putExtra(Util.decode(""), this.title);
                intent.putExtra(Util.decode(""), this.cacheMode);
                intent.putExtra(Util.decode(""), this.fromPage);
                this.context.startActivity(intent, ActivityOptionsCompat.makeCustomAnimation(this.context, R.anim.switch_top_in, R.anim.activity_no_anim).toBundle());
            }
        }

        public Builder setCacheMode(boolean cacheMode) {
            this.cacheMode = cacheMode;
            return this;
        }

        public Builder setFrom(String from) {
            this.fromPage = from;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTitleAction(String action) {
            this.titleAction = action;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }
    }

    private void goBack() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 115778, new Class[0], Void.TYPE).isSupported) {
            // The parent page is reopened only when both URL and title action are non-empty, the
            // same rule Builder.launch uses when sending them; finish runs in either case.
            if (!TextUtils.isEmpty(this.parentUrl) && !TextUtils.isEmpty(this.parentTitleAction)) {
                Sdks.serviceH5Sdk.webLaunchUtil().launchWithTitleAction(this, this.parentUrl, this.parentTitle, this.parentTitleAction);
            }
            finish();
        }
    }

    private void initView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 115774, new Class[0], Void.TYPE).isSupported) {
            findViewById(R.id.iv_close).setOnClickListener(view -> {
                if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 115783, new Class[]{View.class}, Void.TYPE).isSupported) {
                    goBack();
                }
                // The click is recorded with ViewClickTracker even when a patch handled it.
                ViewClickTracker.trackClick(view);
            });
            this.mLoadWidget = (ListItemLoadWidget) findViewById(R.id.load_widget);
            this.mLoadWidget.setClickable(false);
            this.mLoadWidget.setFocusable(false);
            // State codes 8 and 16 each get an image, a retry action and a message; the error
            // observer in subscribeToViewModel picks 16 when no network is available and 8
            // otherwise.
            this.mLoadWidget.putImageRes(8, R.drawable.pic_defeat);
            this.mLoadWidget.putImageRes(16, R.drawable.pic_net_error);
            this.mLoadWidget.putActionText(8, R.string.retry);
            this.mLoadWidget.putActionText(16, R.string.retry);
            this.mLoadWidget.putStateText(16, R.string.not_net_tip);
            this.mLoadWidget.putStateText(8, R.string.load_system_busy_retry);
            this.mLoadWidget.setOnActionClickedListener(i -> {
                if (!PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 115782, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    // Retries ignore isCacheMode and always pass false.
                    loadData(false);
                }
            });
            RecyclerView rvGameList = (RecyclerView) findViewById(R.id.rv_game_list);
            rvGameList.setLayoutManager(new LinearLayoutManager(this));
            this.mAdapter = new CbgGameSelectAdapter(this);
            this.mAdapter.setOnItemClickListener(new OnItemClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onClick(View view, int i, BaseViewHolderData data) {
                    if (!PatchProxy.proxy(new Object[]{view, new Integer(i), data}, this, changeQuickRedirect, false, 115784, new Class[]{View.class, Integer.TYPE, BaseViewHolderData.class}, Void.TYPE).isSupported) {
                        AppConfigEntity entity = null;
                        // Only view type 1 carries an AppConfigEntity; any other row leaves entity
                        // null and the click is ignored.
                        if (data != null && data.getViewType() == 1) {
                            entity = (AppConfigEntity) data.getData();
                        }
                        // All three fields are needed: value is stored as the selected game, name
                        // becomes the title and content is passed where the URL goes, so a row
                        // missing any of them does nothing.
                        if (entity != null && !TextUtils.isEmpty(entity.value) && !TextUtils.isEmpty(entity.name) && !TextUtils.isEmpty(entity.content)) {
                            CbgGameSelectActivity.this.mViewModel.updateSelectGameConfig(entity.value);
                            Sdks.compFeedCbgSdk.cbgLogHelper().clkCbgSelectGame(PageUtils.findPageId(CbgGameSelectActivity.this));
                            Sdks.serviceH5Sdk.webLaunchUtil().launchWithTitleAction(CbgGameSelectActivity.this, entity.content, entity.name, Util.decode(""));
                            // Finishing here closes the picker without going through goBack, so
                            // the parent page is not reopened after a selection.
                            CbgGameSelectActivity.this.finish();
                        }
                    }
                }

                @Override
                public void onClick(View view, int i, Object obj) {
                    if (!PatchProxy.proxy(new Object[]{view, new Integer(i), obj}, this, changeQuickRedirect, false, 115786, new Class[]{View.class, Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                        // The Object overloads only cast and delegate to the typed versions, so
                        // row data that is not a BaseViewHolderData would throw
                        // ClassCastException.
                        onClick(view, i, (BaseViewHolderData) obj);
                    }
                }

                public boolean onLongClick(View view, int i, BaseViewHolderData data) {
                    // Returning false leaves long presses unconsumed.
                    return false;
                }

                @Override
                public boolean onLongClick(View view, int i, Object obj) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{view, new Integer(i), obj}, this, changeQuickRedirect, false, 115785, new Class[]{View.class, Integer.TYPE, Object.class}, Boolean.TYPE);
                    if (result.isSupported) {
                        return ((Boolean) result.result).booleanValue();
                    }
                    return onLongClick(view, i, (BaseViewHolderData) obj);
                }
            });
            rvGameList.setAdapter(this.mAdapter);
        }
    }

    private void loadData(boolean cache) {
        if (!PatchProxy.proxy(new Object[]{new Byte(cache ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 115775, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            this.mViewModel.loadGameListConfig(cache);
            // The widget is set to state 2 right after the request starts; the error observer
            // later moves it to 1, 8 or 16.
            this.mLoadWidget.onStateChanged(2);
        }
    }

    private void parseIntent() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 115773, new Class[0], Void.TYPE).isSupported) {
            Intent intent = getIntent();
            // With no intent, every field keeps its default.
            if (intent != null) {
                this.parentUrl = intent.getStringExtra(Util.decode(""));
                this.parentTitle = intent.getStringExtra(Util.decode(""));
                this.parentTitleAction = intent.getStringExtra(Util.decode(""));
                this.isCacheMode = intent.getBooleanExtra(Util.decode(""), false);
                this.mFrom = intent.getStringExtra(Util.decode(""));
            }
        }
    }

    private void subscribeToViewModel() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 115776, new Class[0], Void.TYPE).isSupported) {
            this.mViewModel.gameListConfigLiveData().observe(this, entities -> {
                if (!PatchProxy.proxy(new Object[]{entities}, this, changeQuickRedirect, false, 115781, new Class[]{List.class}, Void.TYPE).isSupported) {
                    this.mAdapter.updateList(entities);
                }
            });
            this.mViewModel.errorStateLiveData().observe(this, aBoolean -> {
                if (!PatchProxy.proxy(new Object[]{aBoolean}, this, changeQuickRedirect, false, 115780, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                    if (aBoolean.booleanValue()) {
                        // Network availability is checked when the error value arrives, not when
                        // the request was made; a false value moves the widget to state 1.
                        if (NetworkUtil.isNetAvailable(this)) {
                            this.mLoadWidget.onStateChanged(8);
                        } else {
                            this.mLoadWidget.onStateChanged(16);
                        }
                    } else {
                        this.mLoadWidget.onStateChanged(1);
                    }
                }
            });
        }
    }

    @Override
    public PageViewInfo buildPageInfo() {
        PageViewInfo pageViewInfo;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 115779, new Class[0], PageViewInfo.class);
        if (result.isSupported) {
            return (PageViewInfo) result.result;
        }
        // App key and game name both come from the last selected entity held by cbgLogHelper, and
        // mFrom names the source page.
        AppConfigEntity entity = Sdks.compFeedCbgSdk.cbgLogHelper().getCbgLastSelect();
        GameSelectParam params = new GameSelectParam(Util.decode(""), this.mFrom, Sdks.compFeedCbgSdk.cbgLogHelper().getCbgLastSelectAppKey(entity), Sdks.compFeedCbgSdk.cbgLogHelper().getCbgLastSelectGameName(entity));
        pageViewInfo = new PageViewInfo(params);
        return pageViewInfo;
    }

    @Override
    public void onBackPressed() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 115777, new Class[0], Void.TYPE).isSupported) {
            // super.onBackPressed runs first, then goBack reopens the parent page when one was
            // given.
            super.onBackPressed();
            goBack();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 115772, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onCreate(savedInstanceState);
            // The view model is obtained before any view work, because the item listener and
            // loadData depend on it.
            this.mViewModel = getViewModel(CbgGameSelectViewModel.class);
            setContentView(R.layout.activity_mkey_cbg_game_select);
            // Order matters here: parseIntent sets isCacheMode before loadData reads it, and
            // initView creates mLoadWidget and mAdapter, which loadData and the observers use, so
            // moving either step later would make them read defaults or null.
            parseIntent();
            initView();
            loadData(this.isCacheMode);
            subscribeToViewModel();
        }
    }
}
