/*
 * Screen that lists games from CbgGameSelectViewModel and, when a valid row is tapped, records the
 * choice, logs the click, opens the game's web page and closes. onCreate gets the view model
 * first, because initView and loadData use it, then reads the launch intent, wires the close
 * button, the load widget and the list, starts a load with the intent's boolean flag, and finally
 * observes the game-list and error LiveData. Each load sets the widget to state 2, and error
 * updates move it to a retry state or to state 1. Leaving through close or back can reopen a
 * parent web page whose address came in the intent.
 */
package com.netease.gl.compfeed.cbg.game.activity;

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
import com.netease.gl.compfeed.cbg.CbgLogHelper;
import com.netease.gl.compfeed.cbg.R;
import com.netease.gl.compfeed.cbg.game.adapter.CbgGameSelectAdapter;
import com.netease.gl.compfeed.cbg.game.log.GameSelectParam;
import com.netease.gl.compfeed.cbg.game.viewmodel.CbgGameSelectViewModel;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData;
import com.netease.gl.glbase.ui.adpter.OnItemClickListener;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.List;

public class CbgGameSelectActivity extends GLActivity {
    private static final String CACHE_MODE = "cache_mode";
    private static final String FROM = "from";
    public static final String FROM_H5 = "1";
    public static final String FROM_MKEY_MAIN = "3";
    public static final String FROM_MY_TAB = "2";
    private static final String TITLE = "title";
    private static final String TITLE_ACTION = "title_action";
    private static final String URL = "url";
    /**
     * Read by every proxied method in the activity; whenever PatchProxy reports isSupported, the
     * method body after the check is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private CbgGameSelectAdapter mAdapter;
    private boolean isCacheMode = false;
    private ListItemLoadWidget mLoadWidget;
    /**
     * These "" defaults last only when getIntent returns null; otherwise parseIntent replaces them
     * with getStringExtra results, which are null for missing extras.
     */
    private String mFrom = "";
    private String parentTitle = "";
    private String parentTitleAction = "";
    private String parentUrl = "";
    private CbgGameSelectViewModel mViewModel;

    /**
     * Collects launch arguments in fields with "" and false defaults; nothing happens until launch
     * is called.
     */
    public static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect = null;
        private boolean cacheMode = false;
        private final Context context;
        private String fromPage = "";
        private String title = "";
        private String titleAction = "";
        private String url = "";

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTitleAction(String titleAction) {
            this.titleAction = titleAction;
            return this;
        }

        public Builder setCacheMode(boolean cacheMode) {
            this.cacheMode = cacheMode;
            return this;
        }

        public Builder setFrom(String from) {
            this.fromPage = from;
            return this;
        }

        public void launch() {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            Class[] clsArr = new Class[0];
            // Nothing is started when the context is null or when the patch proxy handles the
            // call.
            if (!PatchProxy.proxy(new Object[0], this, redirect, false, 14867, clsArr, Void.TYPE).isSupported && this.context != null) {
                Intent intent = new Intent(this.context, CbgGameSelectActivity.class);
                // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a context that
                // is not an Activity, such as an application context.
                if (!(this.context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                // The URL and the title action are sent only as a pair, so if either is empty
                // neither goes in and goBack on the new screen reopens no parent page.
                if (!TextUtils.isEmpty(this.url) && !TextUtils.isEmpty(this.titleAction)) {
                    intent.putExtra(Util.d(""), this.url);
                    intent.putExtra(Util.d(""), this.titleAction);
                }
                intent.putExtra(Util.d(""), this.title);
                intent.putExtra(Util.d(""), this.cacheMode);
                intent.putExtra(Util.d(""), this.fromPage);
                // The new screen enters with switch_top_in while the current one uses
                // activity_no_anim.
                this.context.startActivity(intent, ActivityOptionsCompat.makeCustomAnimation(this.context, R.anim.switch_top_in, R.anim.activity_no_anim).toBundle());
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] clsArr = {Bundle.class};
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, redirect, false, 14852, clsArr, Void.TYPE).isSupported) {
            super.onCreate(savedInstanceState);
            this.mViewModel = getViewModel(CbgGameSelectViewModel.class);
            setContentView(R.layout.activity_mkey_cbg_game_select);
            parseIntent();
            initView();
            // Loading starts before the observers are attached; LiveData hands its current value
            // to an observer when it becomes active, so a result that arrives in between is still
            // delivered.
            loadData(this.isCacheMode);
            subscribeToViewModel();
        }
    }

    private void initView() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] clsArr = new Class[0];
        if (!PatchProxy.proxy(new Object[0], this, redirect, false, 14854, clsArr, Void.TYPE).isSupported) {
            findViewById(R.id.iv_close).setOnClickListener(view -> onCloseClicked(view));
            this.mLoadWidget = (ListItemLoadWidget) findViewById(R.id.load_widget);
            this.mLoadWidget.setClickable(false);
            this.mLoadWidget.setFocusable(false);
            // States 8 and 16 each get an image, a retry action and a message; onErrorStateChanged
            // picks 8 when the network is available and 16 when it is not.
            this.mLoadWidget.putImageRes(8, R.drawable.pic_defeat);
            this.mLoadWidget.putImageRes(16, R.drawable.pic_net_error);
            this.mLoadWidget.putActionText(8, R.string.retry);
            this.mLoadWidget.putActionText(16, R.string.retry);
            this.mLoadWidget.putStateText(16, R.string.not_net_tip);
            this.mLoadWidget.putStateText(8, R.string.load_system_busy_retry);
            // Whatever the state, retry reloads with the flag false and ignores the launch flag.
            this.mLoadWidget.setOnActionClickedListener(state -> onRetryClicked(state));
            RecyclerView rv_game_list = (RecyclerView) findViewById(R.id.rv_game_list);
            rv_game_list.setLayoutManager(new LinearLayoutManager(this));
            this.mAdapter = new CbgGameSelectAdapter(this);
            this.mAdapter.setOnItemClickListener(new OnItemClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public boolean onLongClick(View v, int position, BaseViewHolderData item) {
                    return false;
                }

                @Override
                public boolean onLongClick(View v, int position, Object item) {
                    ChangeQuickRedirect redirect = changeQuickRedirect;
                    Class[] clsArr = {View.class, Integer.TYPE, Object.class};
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{v, new Integer(position), item}, this, redirect, false, 14865, clsArr, Boolean.TYPE);
                    if (proxy.isSupported) {
                        return ((Boolean) proxy.result).booleanValue();
                    }
                    // The Object overloads cast the item and forward to the BaseViewHolderData
                    // overloads; a null item survives the cast and reaches the null check in
                    // onClick.
                    return onLongClick(v, position, (BaseViewHolderData) item);
                }

                public void onClick(View v, int position, BaseViewHolderData item) {
                    ChangeQuickRedirect redirect = changeQuickRedirect;
                    Class[] clsArr = {View.class, Integer.TYPE, BaseViewHolderData.class};
                    if (!PatchProxy.proxy(new Object[]{v, new Integer(position), item}, this, redirect, false, 14864, clsArr, Void.TYPE).isSupported) {
                        AppConfigEntity appConfigEntity = null;
                        // Only rows of view type 1 are read as AppConfigEntity; any other row
                        // leaves the entity null, and the tap does nothing.
                        if (item != null && item.getViewType() == 1) {
                            appConfigEntity = (AppConfigEntity) item.getData();
                        }
                        // value, name and content must all be non-empty; an entity with an empty
                        // name, for example, is ignored and the screen stays open.
                        if (appConfigEntity != null && !TextUtils.isEmpty(appConfigEntity.value) && !TextUtils.isEmpty(appConfigEntity.name) && !TextUtils.isEmpty(appConfigEntity.content)) {
                            // Stores value as the selection, logs the click with this page's id,
                            // then opens content with name as title, the same argument positions
                            // goBack uses for its parent URL and title.
                            CbgGameSelectActivity.this.mViewModel.updateSelectGameConfig(appConfigEntity.value);
                            CbgLogHelper.INSTANCE.clkCbgSelectGame(PageUtils.findPageId(CbgGameSelectActivity.this));
                            Sdks.serviceH5Sdk.webLaunchUtil().launchWithTitleAction(CbgGameSelectActivity.this, appConfigEntity.content, appConfigEntity.name, Util.d(""));
                            // finish is called directly rather than through goBack, so after a
                            // selection the parent page from the intent is not reopened.
                            CbgGameSelectActivity.this.finish();
                        }
                    }
                }

                @Override
                public void onClick(View v, int position, Object item) {
                    ChangeQuickRedirect redirect = changeQuickRedirect;
                    Class[] clsArr = {View.class, Integer.TYPE, Object.class};
                    if (!PatchProxy.proxy(new Object[]{v, new Integer(position), item}, this, redirect, false, 14866, clsArr, Void.TYPE).isSupported) {
                        onClick(v, position, (BaseViewHolderData) item);
                    }
                }
            });
            rv_game_list.setAdapter(this.mAdapter);
        }
    }

    private void subscribeToViewModel() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] clsArr = new Class[0];
        if (!PatchProxy.proxy(new Object[0], this, redirect, false, 14856, clsArr, Void.TYPE).isSupported) {
            // Both observers are tied to the activity's lifecycle, so they receive updates only
            // while it is active and are removed when it is destroyed.
            this.mViewModel.gameListConfigLiveData().observe(this, gameConfigs -> onGameListChanged(gameConfigs));
            this.mViewModel.errorStateLiveData().observe(this, errorState -> onErrorStateChanged(errorState));
        }
    }

    private void onCloseClicked(View view) {
        // The click is tracked before the patch check, so it is recorded even when the patch proxy
        // takes over.
        ViewClickTracker.track(view);
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] clsArr = {View.class};
        if (!PatchProxy.proxy(new Object[]{view}, this, redirect, false, 14863, clsArr, Void.TYPE).isSupported) {
            goBack();
        }
    }

    private void onRetryClicked(int state) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] clsArr = {Integer.TYPE};
        if (!PatchProxy.proxy(new Object[]{new Integer(state)}, this, redirect, false, 14862, clsArr, Void.TYPE).isSupported) {
            loadData(false);
        }
    }

    private void onGameListChanged(List gameConfigs) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] clsArr = {List.class};
        if (!PatchProxy.proxy(new Object[]{gameConfigs}, this, redirect, false, 14861, clsArr, Void.TYPE).isSupported) {
            // The list from the LiveData is passed to the adapter unchanged.
            this.mAdapter.updateList(gameConfigs);
        }
    }

    private void onErrorStateChanged(Boolean errorState) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] clsArr = {Boolean.class};
        if (!PatchProxy.proxy(new Object[]{errorState}, this, redirect, false, 14860, clsArr, Void.TYPE).isSupported) {
            // The LiveData must emit a non-null Boolean, because the value is unboxed here.
            if (errorState.booleanValue()) {
                if (NetworkUtil.isNetAvailable(this)) {
                    this.mLoadWidget.onStateChanged(8);
                } else {
                    this.mLoadWidget.onStateChanged(16);
                }
            } else {
                this.mLoadWidget.onStateChanged(1);
            }
        }
    }

    private void goBack() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] clsArr = new Class[0];
        if (!PatchProxy.proxy(new Object[0], this, redirect, false, 14858, clsArr, Void.TYPE).isSupported) {
            // The parent page is reopened only when both the URL and the title action are
            // non-empty; null values from missing extras count as empty.
            if (!TextUtils.isEmpty(this.parentUrl) && !TextUtils.isEmpty(this.parentTitleAction)) {
                Sdks.serviceH5Sdk.webLaunchUtil().launchWithTitleAction(this, this.parentUrl, this.parentTitle, this.parentTitleAction);
            }
            // The activity finishes whether or not a parent page was opened.
            finish();
        }
    }

    private void parseIntent() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] clsArr = new Class[0];
        if (!PatchProxy.proxy(new Object[0], this, redirect, false, 14853, clsArr, Void.TYPE).isSupported) {
            Intent intent = getIntent();
            if (intent != null) {
                this.parentUrl = intent.getStringExtra(Util.d(""));
                this.parentTitle = intent.getStringExtra(Util.d(""));
                this.parentTitleAction = intent.getStringExtra(Util.d(""));
                // A missing boolean extra reads as false, so loadData then receives false.
                this.isCacheMode = intent.getBooleanExtra(Util.d(""), false);
                this.mFrom = intent.getStringExtra(Util.d(""));
            }
        }
    }

    @Override
    public void onBackPressed() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] clsArr = new Class[0];
        if (!PatchProxy.proxy(new Object[0], this, redirect, false, 14857, clsArr, Void.TYPE).isSupported) {
            // goBack still runs after the default back handling, so pressing back can also reopen
            // the parent page.
            super.onBackPressed();
            goBack();
        }
    }

    @Override
    public PageViewInfo buildPageInfo() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] clsArr = new Class[0];
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, redirect, false, 14859, clsArr, PageViewInfo.class);
        if (proxy.isSupported) {
            return (PageViewInfo) proxy.result;
        }
        CbgLogHelper logHelper = CbgLogHelper.INSTANCE;
        // The page info combines mFrom with the app key and game name of the last selection held
        // by CbgLogHelper.
        AppConfigEntity cbgSelectGame = logHelper.getCbgLastSelect();
        return new PageViewInfo(new GameSelectParam(Util.d(""), this.mFrom, logHelper.getCbgLastSelectAppKey(cbgSelectGame), logHelper.getCbgLastSelectGameName(cbgSelectGame)));
    }

    private void loadData(boolean useCache) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] clsArr = {Boolean.TYPE};
        // As in the other proxied calls with a boolean, the flag is boxed as a Byte holding 1 or
        // 0.
        if (!PatchProxy.proxy(new Object[]{new Byte(useCache ? (byte) 1 : 0)}, this, redirect, false, 14855, clsArr, Void.TYPE).isSupported) {
            this.mViewModel.loadGameListConfig(useCache);
            // The widget is set to state 2 on every load, retries included, and it changes again
            // only when the error LiveData emits.
            this.mLoadWidget.onStateChanged(2);
        }
    }
}
