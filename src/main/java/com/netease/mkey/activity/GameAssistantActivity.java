/*
 * Shows a grid of game-assistant features for the primary bound account and the selected game, and
 * sends each tap to the screen that handles that feature. Startup runs as a chain. onCreate calls
 * init, which shows a loading dialog and checks account info. When that completes, the home page
 * config is queried, and on success or error initDataInner builds the views and calls updateData.
 * updateData resolves the primary account and the stored product, then either opens the product
 * picker or starts a GetFeaturesTask, which reads a static timed cache keyed by account and
 * product before asking the server. Results pass through filterData before FeatureAdapter shows
 * them, and picker results come back through onActivityResult.
 */
package com.netease.mkey.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.adpter.BaseAdapter;
import com.netease.gl.glbase.ui.adpter.BaseDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.adpter.OnItemClickListener;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.mkey.core.BoundUrsInfo;
import com.netease.gl.mkey.core.StInfo;
import com.netease.gl.mkey.entity.GameProduct;
import com.netease.gl.mkey.entity.HomePageConfigEntity;
import com.netease.gl.mkey.entity.RemoteFunctionEntrance;
import com.netease.gl.mkey.helper.IMyInfoHelper;
import com.netease.gl.mkey.util.AnimUtil;
import com.netease.gl.mkey.util.Utils;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.service.base.viewmodel.DefaultViewModel;
import com.netease.mkey.BoundUrsHelper;
import com.netease.mkey.Const;
import com.netease.mkey.MkeyManager;
import com.netease.mkey.MyInfoHelper;
import com.netease.mkey.R;
import com.netease.mkey.component.Sdks;
import com.netease.mkey.gl.activity.RoleOfflineActivity;
import com.netease.mkey.core.DataStructure.GameAssistFeature;
import com.netease.mkey.core.EkeyApi;
import com.netease.mkey.core.MyInfoStore;
import com.netease.mkey.databinding.ActivityGameAssistantBinding;
import com.netease.mkey.gl.GlMkeyHelper;
import com.netease.mkey.gl.MkeyMainPageHelper;
import com.netease.mkey.widget.TimedCache;
import com.netease.ps.widget.Alerters;

import tracking.ViewClickTracker;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GameAssistantActivity extends EkeyBaseWithActionBarActivity {
    private static final String TEXT_NO_PRODUCT = AppProfile.getContext()
            .getString(R.string.compmkey_game_assistant_fragment_there_is_no_support_for_game__please_try_again_later_);
    private static final String TEXT_BINDING_EMPTY = AppProfile.getContext()
            .getString(R.string.compmkey_game_assistant_fragment_click_enter_account_management);
    private static final String TEXT_PRODUCT_EMPTY = AppProfile.getContext()
            .getString(R.string.compmkey_game_assistant_fragment_click_on_icon_on_left_to_change_game);
    private static final String TEXT_CLICK_TO_REFRESH = AppProfile.getContext()
            .getString(R.string.compmkey_game_assistant_fragment_no_account_information__click_refresh);
    /**
     * Request codes for startActivityForResult. Only ACTIVITY_PICK_PRODUCT is matched in
     * onActivityResult; the account picker uses the literal 4102.
     */
    private final static int ACTIVITY_PICK_PRODUCT = 1;
    private final static int ACTIVITY_PICK_URS = 2;
    private static final int ACTIVITY_FEATURE = 3;

    private ActivityGameAssistantBinding mBinding;
    private FeatureAdapter mAdapter;

    /**
     * The product whose features are shown. It stays null until updateProduct runs, and
     * clickRefreshFeatures does nothing while it is null.
     */
    private String mProductId;
    /**
     * The primary bound account, set in updateData or in the bound-account callback. Its urs is
     * half of the feature cache key.
     */
    private BoundUrsInfo mUrsInfo;
    /**
     * Time of the last accepted feature tap, in milliseconds. It is used to drop taps that come
     * less than 1000 ms apart.
     */
    private long mPreClickTime;

    private MyInfoHelper myInfoHelper;
    /**
     * The filtered list last handed to the adapter. The click handler indexes it by adapter
     * position, so it must change together with resetDataList.
     */
    private List<GameAssistFeature> mFeatureList;

    private Alerters.TextDialogFragment mProgressDialog;

    /**
     * The most recently started task. onPostExecute drops results from any other task, so a slow
     * earlier response cannot overwrite a newer product or refresh.
     */
    private GetFeaturesTask mGetFeaturesTask;

    private DefaultViewModel defaultViewModel;

    /**
     * Lets updateProduct spring the icon only on the first product load; after that, onResume does
     * it.
     */
    private boolean firstLoadData = true;

    private BoundUrsHelper.Callback mBoundUrsCheckCallback = new BoundUrsHelper.SimpleCallback(this) {
        @Override
        public void onBoundExist(int retCode) {
            // Re-reads the primary account from the stored signature. The screen reports RESULT_OK
            // to its caller and reloads only when this account's urs differs from the one shown.
            // updateData then picks the account again and sets the label to display_name.
            BoundUrsInfo ursInfo = MyInfoStore.myInfo.pickPrimary(MkeyManager.instance().getEkeyDb()
                    .getPrimaryUrsSignature());
            if (ursInfo != null && !TextUtils.equals(mUrsInfo.urs, ursInfo.urs)) {
                mUrsInfo = ursInfo;
                mBinding.tvAccount.setText(mUrsInfo.urs);
                setResult(RESULT_OK);
                updateData();
            }
        }

        @Override
        public void onError(long code, String msg) {
            // Without a valid bound account the screen cannot continue, so it shows the message
            // and closes.
            ToastUtil.showToast(GameAssistantActivity.this, msg);
            finish();
        }
    };

    /**
     * Static, so cached lists outlive a single activity instance. Each entry is stored with the
     * timeout the server returned alongside the features.
     */
    private static TimedCache<ArrayList<GameAssistFeature>> sFeatureCache = new TimedCache<>();

    /**
     * Callers pass the product first and the urs second, but the key is built urs-first. Because
     * both the getter and the setter go through getFeatureCacheKey, the order stays consistent.
     */
    private static void setFeaturesCache(String productIcon, String urs,
                                         ArrayList<GameAssistFeature> featureList, long timeout) {
        String key = getFeatureCacheKey(urs, productIcon);
        sFeatureCache.put(key, featureList, timeout);
    }

    private static ArrayList<GameAssistFeature> getCachedFeatures(String productIcon, String urs) {
        String key = getFeatureCacheKey(urs, productIcon);
        return sFeatureCache.get(key);
    }

    /**
     * Joins the two parts with one space: urs "a" and product "p" give the key "a p".
     */
    private static final String getFeatureCacheKey(String urs, String productIcon) {
        return urs + " " + productIcon;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before init, because every later callback writes to mBinding
        // views.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_game_assistant);
        // The view model is passed to queryHomePageConfig in queryGameConfig.
        defaultViewModel = new ViewModelProvider(this).get(DefaultViewModel.class);
        init();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case ACTIVITY_PICK_PRODUCT: {
                if (resultCode == RESULT_OK) {
                    // The picker returns the product id in extra "1". A null id or the current id
                    // is ignored, so re-picking the same game does not refetch.
                    String selectedProduct = data.getStringExtra("1");
                    if (selectedProduct != null && !TextUtils.equals(mProductId, selectedProduct)) {
                        // The choice is persisted so that a later updateData reads the same
                        // product back.
                        mEkeyDb.setProduct(selectedProduct);
                        updateProduct(selectedProduct);
                        startGetFeaturesTask(mUrsInfo.urs, mProductId);
                    }
                }
                break;
            }
            // 4102 is the request code startUrsPicker uses. The check runs whatever the result
            // code is, and the callback reloads only when the primary account changed.
            case 4102:
                BoundUrsHelper.check(this, 2, mBoundUrsCheckCallback);
                break;
            // For this request a cancelled result closes the screen instead of rechecking
            // accounts.
            case 4112: {
                if (resultCode == RESULT_OK) {
                    BoundUrsHelper.check(this, 2, mBoundUrsCheckCallback);
                } else {
                    finish();
                }
                break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Bounces the product icon each time the screen returns to the foreground, if a product is
        // set.
        springProductIcon();
    }

    /**
     * The helper is created once and reused. The loading dialog shown here is dismissed in
     * onInitFailed(), before the product picker opens, or when a features task finishes.
     */
    private void init() {
        // Guarded so the helper and its callback are built only once per activity instance.
        if (myInfoHelper == null) {
            myInfoHelper = new MyInfoHelper(MkeyManager.instance().getEkeyDb());
            myInfoHelper.setCallback(new IMyInfoHelper.SimpleCallback() {
                @Override
                public void onCompleted() {
                    // The config is fetched only after account info succeeds. filterData later
                    // reads the home page config cache for per-product exclusions.
                    queryGameConfig();
                }

                @Override
                public void onError(long code, String message) {
                    onInitFailed(message);
                }
            });
        }
        DialogMaker.showLoadingDialog(this);
        // Starts the account check. Its outcome arrives through the callback set above, either
        // onCompleted or onError.
        myInfoHelper.check(this);
    }

    private void queryGameConfig() {
        // Success and error both continue to initDataInner, so a failed config query does not
        // block the screen. filterData then works with whatever the config cache holds.
        addDisposable(GlMkeyHelper.Companion.getSInstances()
                .queryHomePageConfig(defaultViewModel, false)
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(map -> {
                    initDataInner();
                }, e -> initDataInner())
        );
    }

    /**
     * Views come first because updateData and the task results use mAdapter and the binding
     * listeners created in initView.
     */
    private void initDataInner() {
        initView();
        updateData();
    }

    private void onInitFailed(String msg) {
        // Closes the loading dialog shown in init before leaving.
        DialogMaker.dismissProgressDialog();
        ToastUtil.showToast(this, msg);
        finish();
    }

    private void initView() {

        populateActionBar(
                mBinding.toolbar,
                AppProfile.getContext().getString(R.string.ntsec_tab_title_game_assistant));

        mBinding
                .toolbar
                .setNavigationOnClickListener(v -> {
                    ViewClickTracker.trackClick(v);
                    finish();
                });

        // A four-column grid. The decoration below uses the same column count to find the first
        // row.
        mBinding.rvFeatures.setLayoutManager(new GridLayoutManager(this, 4));
        mBinding.rvFeatures.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                // Integer division by 4 picks out the first row. Positions 0–3 get 30dp above and
                // 25dp below, while position 5 gives 1 and gets 0 above. getChildAdapterPosition
                // can return -1, and -1 / 4 is 0 in Java, so such a view also gets first-row
                // spacing.
                if (position / 4 == 0) {
                    outRect.top = ScreenUtil.dip2px(30);
                    outRect.bottom = ScreenUtil.dip2px(25);
                } else {
                    outRect.top = 0;
                    outRect.bottom = ScreenUtil.dip2px(25);
                }
            }
        });


        // The adapter starts with no data; updateFeatureData fills it once a task succeeds.
        mAdapter = new FeatureAdapter(null, new OnItemClickListener() {
            @Override
            public void onClick(View view, int position, Object data) {
                long time = System.currentTimeMillis();
                // Ignore clicks within one second of the previous one
                if ((time - mPreClickTime) >= 1000) {
                    mPreClickTime = time;
                    // The position indexes mFeatureList, which is the same list the adapter was
                    // given.
                    GameAssistFeature feature = mFeatureList.get(position);
                    // Type 1 features open the web screen. The id only chooses which analytics
                    // event is logged, and any other id opens without an event.
                    if (feature.type == 1) {
                        if (TextUtils.equals(feature.id, "rolequery")) {
                            Sdks.serviceLogSdk.eventTracker()
                                    .trackEventWithAttributes("clk_mkey_gamehelp_queryroles",
                                            "appkey", mProductId);
                        } else if (TextUtils.equals(feature.id, "login_record")) {
                            Sdks.serviceLogSdk.eventTracker()
                                    .trackEventWithAttributes("clk_mkey_gamehelp_querylogin",
                                            "appkey", mProductId);
                        } else if (TextUtils.equals(feature.id, "consume")) {
                            Sdks.serviceLogSdk.eventTracker()
                                    .trackEventWithAttributes("clk_mkey_gamehelp_queryconsume",
                                            "appkey", mProductId);
                        }
                        Intent intent = new Intent(GameAssistantActivity.this, GameAssistantWebActivity.class);
                        Bundle bundle = new Bundle();
                        // Bundle keys: "2" is the account, "1" is the product (null if the id is
                        // not in the config), and "3" is the feature.
                        bundle.putSerializable("2", mUrsInfo);
                        bundle.putSerializable("1", GlMkeyHelper.Companion.getSInstances().getGameProductById(mProductId));
                        bundle.putSerializable("3", feature);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, ACTIVITY_FEATURE);
                    } else {
                        // Other types are handled natively only for "gamelock" and "kick". Any
                        // other id does nothing, though the tap still updated mPreClickTime.
                        if (feature.id.equals("gamelock")) {
                            Sdks.serviceLogSdk.eventTracker()
                                    .trackEventWithAttributes("clk_mkey_gamehelp_safemode",
                                            "appkey", mProductId);
                            GameProduct product = GlMkeyHelper.Companion.getSInstances().getGameProductById(mProductId);
                            // The name falls back to empty when the product is not found in the
                            // config cache.
                            String name = "";
                            if (product != null) {
                                name = product.getName();
                            }
                            GameSafeLockActivity.start(GameAssistantActivity.this, mUrsInfo.urs, mUrsInfo.display_name,
                                    mProductId, name);
                        } else if (feature.id.equals("kick")) {
                            Sdks.serviceLogSdk.eventTracker()
                                    .trackEventWithAttributes("clk_mkey_gamehelp_kickroles",
                                            "appkey", mProductId);
                            GameProduct product = GlMkeyHelper.Companion.getSInstances().getGameProductById(mProductId);
                            String name = "";
                            if (product != null) {
                                name = product.getName();
                            }
                            // The key's role-offline screen kicks the game's roles; the account is
                            // picked there.
                            RoleOfflineActivity.start(GameAssistantActivity.this, mProductId, name);
                        }
                    }
                }
            }

            @Override
            public boolean onLongClick(View view, int position, Object data) {
                // Long clicks are not consumed.
                return false;
            }
        });

        mBinding.rvFeatures.setAdapter(mAdapter);
        // The icon and the product name both open the product picker.
        mBinding.rlProductIcon.setOnClickListener(view -> {
            ViewClickTracker.trackClick(view);
            clickSelectProduct();
        });

        mBinding.tvProduct.setOnClickListener(view -> {
            ViewClickTracker.trackClick(view);
            clickSelectProduct();
        });

        mBinding.btnRefreshFeatures.setOnClickListener(view -> {
            ViewClickTracker.trackClick(view);
            clickRefreshFeatures();
        });

        mBinding.tvAccount.setOnClickListener(view -> {
            ViewClickTracker.trackClick(view);
            clickSwitchAccount();
        });
    }

    public void clickSelectProduct() {
        Sdks.serviceLogSdk.eventTracker()
                .trackEventWithAttributes("clk_mkey_gamehelp_game",
                        "appkey", mProductId);
        startProductPicker();
    }

    public void clickRefreshFeatures() {
        if (mProductId != null) {
            // A refresh reuses the current account and product and goes through the cache first,
            // so it reaches the server only after the cached entry expires.
            startGetFeaturesTask(mUrsInfo.urs, mProductId);
        }
    }

    public void clickSwitchAccount() {
        Sdks.serviceLogSdk.eventTracker()
                .trackEventWithAttributes("clk_mkey_gamehelp_account",
                        "appkey", mProductId);
        startUrsPicker();
    }

    private void updateData() {
        // The stored product is read first. Both the account info and a primary account are then
        // required, or the screen toasts and closes.
        String productId = mEkeyDb.getProduct();
        if (MyInfoStore.myInfo == null) {
            ToastUtil.showToast(this, AppProfile.getContext().getString(R.string.compmkey_game_assistant_fragment_no_account_information));
            finish();
            return;
        }
        mUrsInfo = MyInfoStore.myInfo.pickPrimary(mEkeyDb.getPrimaryUrsSignature());
        if (mUrsInfo == null) {
            ToastUtil.showToast(this, AppProfile.getContext().getString(R.string.compmkey_game_assistant_fragment_no_account_information));
            finish();
            return;
        } else {
            mBinding.tvAccount.setText(mUrsInfo.display_name);
        }
        GameProduct gameProduct = GlMkeyHelper.Companion.getSInstances().getGameProductById(productId);
        if (gameProduct == null) {
            mProductId = null;
        }
        // With no stored product no task will run, so the loading dialog is closed here before the
        // picker opens.
        if (TextUtils.isEmpty(productId)) {
            dismissProgressDialog();
            startProductPicker();
        } else {
            updateProduct(productId);
            // Here mProductId is the productId that updateProduct just recorded.
            startGetFeaturesTask(mUrsInfo.urs, mProductId);
        }
    }

    private void updateProduct(final String productId) {
        // The id is recorded before any checks, so it is kept even when the UI cannot be filled.
        // An unknown product hides the switch arrow and clears the icon, leaving the name text
        // unchanged.
        this.mProductId = productId;
        if (MyInfoStore.myInfo == null || productId == null) {
            return;
        }
        GameProduct product = GlMkeyHelper.Companion.getSInstances().getGameProductById(productId);
        if (product != null) {
            mBinding.ivSwitchProduct.setVisibility(View.VISIBLE);
            mBinding.tvProduct.setText(product.getName());
            GLImageLoader.build(GameAssistantActivity.this)
                    .displayImage(product.getIcon())
                    .into(mBinding.ivProduct);

            if (firstLoadData) {
                firstLoadData = false;
                springProductIcon();
            }
        } else {
            mBinding.ivSwitchProduct.setVisibility(View.GONE);
            mBinding.ivProduct.setImageDrawable(null);
        }
    }

    private void springProductIcon() {
        // Does nothing without a product, so onResume before any game is chosen shows no
        // animation. Otherwise the spring is posted on the icon view 500 ms later.
        if (!TextUtils.isEmpty(mProductId)) {
            mBinding.ivProduct.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AnimUtil.springView(mBinding.ivProduct, 0.8f, 0.2f, 4, 1200);
                }
            }, 500);
        }
    }

    private void startGetFeaturesTask(String urs, String currentProductId) {
        // Each call replaces mGetFeaturesTask. Earlier tasks still finish, but onPostExecute
        // ignores their results.
        mGetFeaturesTask = new GetFeaturesTask(urs, currentProductId);
        Utils.executeAsyncTask(mGetFeaturesTask);
    }

    private void showProgressDialog(String msg) {
        mProgressDialog = Alerters.TextDialogFragment.newInstance(R.layout.dialog_progress,
                R.id.text, msg, R.style.DialogTheme, true);
        mProgressDialog.showAllowStateLoss(getSupportFragmentManager(), "progress_dialog");
        // Cancelling the dialog clears the field that holds it.
        mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                mProgressDialog = null;
            }
        });
    }

    private void dismissProgressDialog() {
        // Goes through DialogMaker, the same path that shows the loading dialog in init and
        // onPreExecute.
        DialogMaker.dismissProgressDialog();
    }

    private void startUrsPicker() {
        // Opens bind management with the current account under "2" and flag "3" set to true. The
        // result returns under 4102.
        Intent intent = new Intent(this, StarterForGLActivity.class);
        intent.setAction("StarterForGLActivity.ACTION_TO_BIND_MANAGEMENT");
        Bundle bundle = new Bundle();
        bundle.putSerializable("2", mUrsInfo);
        bundle.putBoolean("3", true);
        intent.putExtras(bundle);
        startActivityForResult(intent, 4102);
    }

    private void startProductPicker() {
        GlMkeyHelper.Companion companion = GlMkeyHelper.Companion;
        List<GameProduct> list = companion.getSInstances().getGameProductConfigCache();
        // With an empty product config cache only a toast is shown. On the updateData path the
        // loading dialog is already closed, so the screen stays without features.
        if (list == null || list.size() == 0) {
            toast(AppProfile.getContext().getString(R.string.compmkey_game_assistant_fragment_can_not_switch_products__please_try_again_later_));
            return;
        }
        GameProduct product = null;
        if (mProductId != null) {
            product = companion.getSInstances().getGameProductById(mProductId);
        }
        Intent intent = new Intent(this, PickProductActivity.class);
        // Passes the current product's pid under "2", or null when there is no current product or
        // it is not found.
        intent.putExtra("2", product != null ? product.getPid() : null);
        startActivityForResult(intent, ACTIVITY_PICK_PRODUCT);
    }

    /**
     * onPreExecute runs on the main thread, creates the API client and shows the loading dialog.
     * doInBackground tries the cache and then the server. onPostExecute closes the dialog and
     * applies the result only if this is still the latest task.
     */
    public class GetFeaturesTask extends AsyncTask<Void, Void, StInfo<ArrayList<GameAssistFeature>>> {
        private String mProduct;
        private String mUrs;
        private EkeyApi mEkeyApi;

        public GetFeaturesTask(String urs, String currentProductId) {
            mUrs = urs;
            mProduct = currentProductId;
        }

        @Override
        protected StInfo<ArrayList<GameAssistFeature>> doInBackground(Void... params) {
            ArrayList<GameAssistFeature> list = getCachedFeatures(mProduct, mUrs);
            // A cache hit returns the stored list as a success without any network call.
            if (list != null) {
                return new StInfo<ArrayList<GameAssistFeature>>().success(list);
            }
            // The server time offset is reapplied from the database before the request.
            mEkeyApi.setServerTimeOffset(mEkeyDb.getServerTimeOffset());
            StInfo<EkeyApi.GMFeaturesDesc> ds = mEkeyApi.getGMFeaturesDs(mEkeyDb.getAppSn(), mUrs, mProduct);
            StInfo<ArrayList<GameAssistFeature>> ls;
            if (!ds.success) {
                ls = new StInfo<ArrayList<GameAssistFeature>>().failure(ds.err_msg);
            } else {
                // Only successful responses are cached, for the timeout the server returned. A
                // failure is not cached, so the refresh button goes back to the server.
                setFeaturesCache(mProduct, mUrs, ds.data.features, ds.data.timeout);
                ls = new StInfo<ArrayList<GameAssistFeature>>().success(ds.data.features);
            }
            return ls;
        }

        @Override
        protected void onPreExecute() {
            // The client is built here so it exists before doInBackground uses it.
            mEkeyApi = new EkeyApi(GameAssistantActivity.this, mEkeyDb.getServerTimeOffset());
            DialogMaker.showLoadingDialog(GameAssistantActivity.this);
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(StInfo<ArrayList<GameAssistFeature>> result) {
            // The dialog is closed before the staleness check, so it also closes when this result
            // is ignored.
            dismissProgressDialog();
            super.onPostExecute(result);

            if (mGetFeaturesTask != this || isFinishing()) {
                return;
            }

            if (!result.success) {
                // On failure the grid is hidden and the refresh button shown before the alert
                // appears.
                mBinding.btnRefreshFeatures.setVisibility(View.VISIBLE);
                mBinding.rvFeatures.setVisibility(View.GONE);
                mAlerter.alert(AppProfile.getContext()
                        .getString(R.string.compmkey_game_assistant_fragment_game_assistant_information_is_temporarily_unavailable__please_try_again_later_),
                        AppProfile.getContext().getString(R.string.compmkey_game_assistant_fragment_return));
            } else {
                GameAssistantActivity.this.updateFeatureData(result.data);
            }
        }
    }

    private void updateFeatureData(List<GameAssistFeature> featureList) {
        // An empty list after filtering gets the same refresh UI as a failure. mFeatureList and
        // the adapter keep their previous contents. For example, if the server returns five
        // features and all five are excluded, the grid is hidden.
        List<GameAssistFeature> list = filterData(featureList);
        if (!CollectionUtil.isEmpty(list)) {
            mFeatureList = list;
            mAdapter.resetDataList(mFeatureList);
            mAdapter.notifyDataSetChanged();
            mBinding.rvFeatures.setVisibility(View.VISIBLE);
            mBinding.btnRefreshFeatures.setVisibility(View.GONE);
        } else {
            mBinding.rvFeatures.setVisibility(View.GONE);
            mBinding.btnRefreshFeatures.setVisibility(View.VISIBLE);
        }
    }

    private List<GameAssistFeature> filterData(List<GameAssistFeature> featureList) {
        List<String> exclude = new ArrayList<>();
        // Exclusions apply only on the new main page and only with a product set. They come from
        // the first function entrance whose id is GAME_ASSISTANT, and the loop stops there even
        // when that entrance lists no exclusions.
        if (MkeyMainPageHelper.INSTANCE.isNewMainPageCompat() && !TextUtils.isEmpty(mProductId)) {
            Map<String, HomePageConfigEntity> homePageConfigCache = GlMkeyHelper.Companion.getSInstances().getHomePageConfigCache();
            if (homePageConfigCache != null && !homePageConfigCache.isEmpty()) {
                HomePageConfigEntity configEntity = homePageConfigCache.get(mProductId);
                if (configEntity != null) {
                    List<RemoteFunctionEntrance> remoteFunctionEntrances = configEntity.getFunctionEntrances();
                    if (remoteFunctionEntrances != null && !remoteFunctionEntrances.isEmpty()) {
                        for (RemoteFunctionEntrance entry : remoteFunctionEntrances) {
                            if (TextUtils.equals(entry.getIdCompat(), "GAME_ASSISTANT")) {
                                List<String> excludeList = entry.getExcludeFeature();
                                if (excludeList != null && !excludeList.isEmpty()) {
                                    exclude.addAll(excludeList);
                                }
                                break;
                            }
                        }
                    }
                }
            }
        }
        List<GameAssistFeature> finalList = new ArrayList<>();
        if (CollectionUtil.isNoEmpty(featureList)) {
            // A feature is kept only if it is non-null, known to Const.GameAssistantNativeFeatures
            // and not excluded. For example, with features rolequery and kick both known and kick
            // excluded, only rolequery remains.
            for (GameAssistFeature source : featureList) {
                if (null != source) {
                    if (!Const.GameAssistantNativeFeatures.containsDs(source.id)) {
                        continue;
                    }
                    if (exclude.contains(source.id)) {
                        continue;
                    }
                    finalList.add(source);
                }
            }
        }
        return finalList;
    }

    /**
     * Uses one view type; its delegate builds a FeatureViewHolder for every row.
     */
    public static class FeatureAdapter extends BaseAdapter<GameAssistFeature> {

        public FeatureAdapter(List<GameAssistFeature> dataList, OnItemClickListener listener) {
            super(dataList, listener);
            setDelegate(new FeatureDelegate());
        }

        public class FeatureDelegate extends BaseDelegate<GameAssistFeature> {
            /**
             * Private, so only the enclosing adapter creates it.
             */
            private FeatureDelegate() {}

            @Override
            public int getItemViewType(GameAssistFeature model, int position) {
                return 0;
            }

            @Override
            public BaseViewHolder<GameAssistFeature> onCreateViewHolder(ViewGroup parent, int viewType) {
                return new FeatureViewHolder(parent);
            }
        }
    }

    /**
     * Inflates the item layout and caches the icon and name views in findViews, which
     * onBindViewHolder then fills.
     */
    public static class FeatureViewHolder extends BaseViewHolder<GameAssistFeature> {
        private ImageView ivIcon;
        private TextView tvName;

        public FeatureViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_game_assistant_activity);
        }

        @Override
        public void findViews() {
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvName = itemView.findViewById(R.id.tv_name);
        }

        @Override
        protected void onBindViewHolder(GameAssistFeature model, List<Object> payloads) {
            // A null model returns early, so a recycled holder keeps whatever icon and name it
            // showed before.
            if (model == null) {
                return;
            }
            GLImageLoader.build(ivIcon).displayImage(model.iconUrl).into(ivIcon);
            tvName.setText(model.name);
        }
    }
}
