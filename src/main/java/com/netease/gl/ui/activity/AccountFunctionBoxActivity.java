/*
 * Shows a two-level list of account functions built from app config entry 61: each top-level
 * config item becomes a titled module row, and that item's own list fills a four-column grid of
 * icon-and-name tiles. initData hands the module list to AccountFunctionModuleAdapter, and each
 * ModuleItem owns a nested AccountFunctionModuleItemAdapter that it refills on every bind. Tapping
 * a tile logs a tracking event, then uses boolean flags in the tile's ext JSON to choose what
 * opens. It opens the account safety web page, or fetches a certification token and starts
 * anti-addiction, or else opens the tile's value as a web page. Both flagged paths first check the
 * logged-in account and show a toast instead when it is missing or not URS.
 */
package com.netease.gl.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.R;
import com.netease.gl.serviceuser.repo.UInfoRepo;
import com.netease.gl.serviceaccount.db.entity.AuthEntity;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.serviceaccount.repo.AuthRepo;
import com.netease.gl.app.Sdks;
import com.netease.gl.databinding.ActivityAccountFunctionBoxBinding;
import com.netease.gl.databinding.ItemAccountFunctionBoxFunctionItemBinding;
import com.netease.gl.databinding.ItemAccountFunctionBoxModuleBinding;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.log.page.param.NullParams;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.glidentify.constant.BusinessType;
import com.netease.gl.glidentify.constant.Source;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.router.handler.AntiAddictionHandler;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceuser.proto.SecurityGetCertificationTokenProto;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountFunctionBoxActivity extends GLActivity {

    /**
     * Opened by clickToAccountSafety without a title, unlike the default tile launch, which passes
     * the tile name.
     */
    public static final String ACCOUNT_REPAIR_URL = "https://account-repair.example/";
    /**
     * Toast text shown by isUrsLoggedIn when there is no logged-in account or it is not a URS
     * account; it suggests signing in with a phone or NetEase mail account.
     */
    public static final String NOT_SUPPORT_TIP_FOR_ACCOUNT_FUNCTION_BOX = "您当前登录的账号类型暂不支持使用当前功能，建议您使用手机账号或网易邮箱账号登录";

    /**
     * Returns quietly for a null or detached fragment, since getContext is then null and no Intent
     * could be built.
     */
    public static void start(Fragment fragment) {
        if (fragment == null || fragment.getContext() == null) {
            return;
        }
        fragment.startActivity(new Intent(fragment.getContext(), AccountFunctionBoxActivity.class));
    }

    /**
     * A non-Activity context such as the application context has no task to launch into, so
     * FLAG_ACTIVITY_NEW_TASK is added; context itself must not be null.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AccountFunctionBoxActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Set in onCreate before initViews and initData, which both reach their views through it.
     */
    private ActivityAccountFunctionBoxBinding mBinding;
    /**
     * Stays null when the config has no items, so the list then has no adapter and shows nothing.
     */
    private AccountFunctionModuleAdapter mAdapter;

    @Override
    public PageViewInfo buildPageInfo() {
        return new PageViewInfo(new NullParams(Util.d("")));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_account_function_box);
        initViews();
        initData();
    }

    private void initViews() {
        mBinding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The outer list stacks modules vertically; each module row sets up its own grid.
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    private void initData() {
        AppConfigEntity entity = Sdks.getServiceConfigSdk().configManager().getConfigEntity(AppProfile.getContext(), 61);
        // A null entity or empty item list skips adapter setup entirely.
        if(entity != null && CollectionUtil.isNoEmpty(entity.getItemList())) {
            // The activity itself is the LifecycleOwner, so token observers registered from tiles
            // are bound to this activity.
            mAdapter = new AccountFunctionModuleAdapter(this, entity.getItemList(), PageUtils.findPageId(this), this);
            mBinding.recyclerView.setAdapter(mAdapter);
        }

    }

    /**
     * Outer adapter: one ModuleItem row per top-level config item, passing the page id and
     * lifecycle owner down to every row.
     */
    public class AccountFunctionModuleAdapter extends RecyclerView.Adapter<ModuleItem> {

        private List<AppConfigEntity> data;
        private Context context;
        private String pageId;
        private LifecycleOwner lifecycleOwner;

        public AccountFunctionModuleAdapter(Context context, List<AppConfigEntity> data, String pageId, LifecycleOwner lifecycleOwner) {
            // A null list is swapped for an empty one, so getItemCount returns 0 and
            // onBindViewHolder is never called.
            if (data == null) {
                data = new ArrayList<>();
            }
            this.context = context;
            this.data = data;
            this.pageId = pageId;
            this.lifecycleOwner = lifecycleOwner;
        }

        @Override
        public ModuleItem onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the view to the parent itself.
            ItemAccountFunctionBoxModuleBinding dataBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_account_function_box_module, parent, false);
            return new ModuleItem(dataBinding, pageId, lifecycleOwner);
        }

        @Override
        public void onBindViewHolder(ModuleItem holder, int position) {
            holder.bindData(position,  data.get(position));
        }

        @Override
        public int getItemCount() {
            int size = 0;
            if (data != null) {
                size = data.size();
            }
            return size;
        }
    }

    /**
     * Module row holding a title and a nested tile grid whose adapter is created once and reused
     * across binds.
     */
    public class ModuleItem extends RecyclerView.ViewHolder {

        private ItemAccountFunctionBoxModuleBinding dataBinding;
        private Context context;
        private String pageId;
        AccountFunctionModuleItemAdapter adapter;

        public ModuleItem(ItemAccountFunctionBoxModuleBinding itemView, String pageId, LifecycleOwner lifecycleOwner) {
            super(itemView.getRoot());
            this.dataBinding = itemView;
            this.context = itemView.getRoot().getContext();
            this.pageId = pageId;
            // Four columns, so a module with 6 tiles lays out as a row of 4 and a row of 2.
            dataBinding.recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
            // When RecyclerView reuses this holder for another module, bindData replaces the
            // adapter's data rather than building a new adapter.
            adapter = new AccountFunctionModuleItemAdapter(context, lifecycleOwner);
            dataBinding.recyclerView.setAdapter(adapter);
        }

        public void bindData(int position, AppConfigEntity entity) {
            if(entity != null) {
                dataBinding.tvModuleName.setText(entity.name);
                // The module name is passed on so each tile's click event can record which module
                // it belongs to.
                adapter.setData(entity.getItemList(), entity.name, pageId);
            }
        }

    }

    /**
     * Inner adapter for one module's tiles; it is empty until setData is called from
     * ModuleItem.bindData.
     */
    public class AccountFunctionModuleItemAdapter extends RecyclerView.Adapter<FunctionItem> {

        /**
         * Starts empty so getItemCount is 0 before the first setData.
         */
        private List<AppConfigEntity> data = new ArrayList<>();
        private Context context;
        private String moduleName;
        private String pageId;
        private LifecycleOwner lifecycleOwner;

        public AccountFunctionModuleItemAdapter(Context context, LifecycleOwner lifecycleOwner) {
            this.context = context;
            this.lifecycleOwner = lifecycleOwner;
        }

        @Override
        public FunctionItem onCreateViewHolder(ViewGroup parent, int viewType) {
            ItemAccountFunctionBoxFunctionItemBinding dataBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_account_function_box_function_item, parent, false);
            // Each new tile holder takes the pageId from the most recent setData.
            return new FunctionItem(dataBinding, pageId, lifecycleOwner);
        }

        @Override
        public void onBindViewHolder(FunctionItem holder, int position) {
            holder.bindData(position, data.get(position), moduleName);
        }

        @Override
        public int getItemCount() {
            int size = 0;
            if (data != null) {
                size = data.size();
            }
            return size;
        }

        /**
         * Replaces the whole list and redraws every tile via notifyDataSetChanged; a null list
         * clears the grid.
         */
        public void setData(List<AppConfigEntity> data, String moduleName, String pageId) {
            if (data == null) {
                data = new ArrayList<>();
            }
            this.data = data;
            this.moduleName = moduleName;
            this.pageId = pageId;
            notifyDataSetChanged();
        }
    }

    /**
     * Single tile: shows the name and icon, and on tap routes to account safety, anti-addiction or
     * a web page.
     */
    public class FunctionItem extends RecyclerView.ViewHolder {

        private ItemAccountFunctionBoxFunctionItemBinding dataBinding;
        private Context context;
        private String pageId;
        private LifecycleOwner lifecycleOwner;

        public FunctionItem(ItemAccountFunctionBoxFunctionItemBinding itemView, String pageId, LifecycleOwner lifecycleOwner) {
            super(itemView.getRoot());
            this.dataBinding = itemView;
            this.context = itemView.getRoot().getContext();
            this.pageId = pageId;
            this.lifecycleOwner = lifecycleOwner;
        }

        public void bindData(int position, AppConfigEntity entity, String moduleName) {
            if(entity != null) {
                dataBinding.tvName.setText(entity.name);
                GLImageLoader.build(dataBinding.ivIcon).displayImage(entity.icon).into(dataBinding.ivIcon);
                // Each bind sets a fresh listener that replaces the old one, so a recycled tile
                // acts on its current entity.
                dataBinding.getRoot().setOnClickListener((view) -> {
                    // ext 中的标记决定是否跳转到账号安全或防沉迷功能
                    if(entity.getExtString() != null) {
                        try {
                            // If ext is not valid JSON, the exception is printed and the tap falls
                            // through to the default web launch.
                            JSONObject jsonObject = new JSONObject(entity.getExtString());
                            // optBoolean yields false for a missing key. The safety flag is tested
                            // first, so ext with both flags true opens only account safety.
                            boolean isAccountSafety = jsonObject.optBoolean(Util.d(""));
                            if(isAccountSafety) {
                                Sdks.getServiceLogSdk().eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), moduleName, Util.d(""), entity.name, Util.d(""), pageId);
                                clickToAccountSafety();
                                // Returning skips the tracking event and web launch below, so each
                                // tap logs exactly one event.
                                return;
                            }
                            boolean isAntiAddiction = jsonObject.optBoolean(Util.d(""));
                            if(isAntiAddiction) {
                                Sdks.getServiceLogSdk().eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), moduleName, Util.d(""), entity.name, Util.d(""), pageId);
                                clickToAntiAddiction(lifecycleOwner);
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // Reached when ext is null, unparsable, or sets neither flag; for example, ext
                    // {} logs the event and opens the tile's value with the tile name as the page
                    // title.
                    Sdks.getServiceLogSdk().eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), moduleName, Util.d(""), entity.name, Util.d(""), pageId);
                    String url = entity.getValue();
                    Sdks.serviceH5Sdk.webLaunchUtil().launch(context, url, entity.name);
                });
            }
        }

        // 先取认证令牌，再由FunctionItemCertificationObserver打开防沉迷页面
        public void clickToAntiAddiction(LifecycleOwner lifecycleOwner) {
            if (!isUrsLoggedIn()) {
                return;
            }
            // Without a UInfoRepo the tap does nothing and shows no toast.
            UInfoRepo uInfoRepo = RepoHelper.getUInfoRepo();
            if (uInfoRepo != null) {
                // The token arrives later through FunctionItemCertificationObserver, which opens
                // the anti-addiction page or shows an error.
                uInfoRepo.getCertificationToken().observe(lifecycleOwner, new FunctionItemCertificationObserver());
            }
        }

        /**
         * Uses the same account check as the anti-addiction path, then opens ACCOUNT_REPAIR_URL in
         * the web container.
         */
        public void clickToAccountSafety() {
            if (!isUrsLoggedIn()) {
                return;
            }
            Sdks.serviceH5Sdk.webLaunchUtil().launch(context, ACCOUNT_REPAIR_URL);
        }

        // 非URS账号（手机账号或网易邮箱账号以外）不支持账号功能，给出提示
        private boolean isUrsLoggedIn() {
            AuthRepo authRepo = RepoHelper.getAuthRepo();
            // A missing AuthRepo is treated like no logged-in account, so both cases show the same
            // toast.
            AuthEntity authEntity = authRepo != null ? authRepo.getLoggedInEntity() : null;
            if (authEntity == null || authEntity.isNotUrsAccount()) {
                // The toast is shown here, so callers only need to return when this yields false.
                ToastUtil.showToast(context, NOT_SUPPORT_TIP_FOR_ACCOUNT_FUNCTION_BOX);
                return false;
            }
            return true;
        }

        /**
         * 获取认证令牌后的回调：成功时打开防沉迷页面，失败时提示错误
         */
        private class FunctionItemCertificationObserver implements Observer {

            @Override
            public void onChanged(Object o) {
                // Null values are ignored, so no page and no toast.
                if(o == null) {
                    return;
                }
                // The cast assumes the observed source emits only
                // SecurityGetCertificationTokenProto values; any other type throws
                // ClassCastException.
                SecurityGetCertificationTokenProto securityGetCertificationTokenProto = (SecurityGetCertificationTokenProto) o;
                if (securityGetCertificationTokenProto.getResult().isSuccess()) {
                    // The token, account and timestamp from the response go to the anti-addiction
                    // launcher along with BusinessType.LOGIN and Source.GOD.
                    AntiAddictionHandler.launchAntiAddiction(AccountFunctionBoxActivity.this, securityGetCertificationTokenProto.getCertificationToken(), Util.d(""), BusinessType.LOGIN, Source.GOD, securityGetCertificationTokenProto.getAccount(), securityGetCertificationTokenProto.getTimestamp());
                } else {
                    try {
                        // The result code is formatted into a Util.d template; when the network is
                        // down, the network_fail string replaces it.
                        String errorTip = String.format(Util.d(""), securityGetCertificationTokenProto.getResult().getCode());
                        if(!NetworkUtil.isNetAvailable(AccountFunctionBoxActivity.this)) {
                            errorTip = AccountFunctionBoxActivity.this.getString(R.string.network_fail);
                        }
                        ToastUtil.showToast(AccountFunctionBoxActivity.this, errorTip);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
