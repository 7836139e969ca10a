/*
 * Shows a tabbed pager whose pages come from a config item list loaded through
 * GiftCenterViewModel. onCreate inflates the layout, reads the requested tab from the intent,
 * binds views, starts the config load and sets listeners. The pager and tab strip are wired only
 * in initWidgets, once a non-null config arrives from the local read or from its network fallback.
 * onResume refreshes the header from the login state, and every subscription goes into one
 * CompositeDisposable that is disposed in onDestroy.
 */
package com.netease.gl.servicegamecenter.giftcenter.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.log.page.param.NullParams;
import com.netease.gl.glbase.ui.widget.CustomTabLayout;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.util.GradientIndicatorHelper;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicegamecenter.R;
import com.netease.gl.servicegamecenter.giftcenter.GiftCenterLogHelper;
import com.netease.gl.servicegamecenter.giftcenter.adapter.GameGiftCenterVpAdapter;
import com.netease.gl.servicegamecenter.giftcenter.viewmodel.GiftCenterViewModel;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼包中心页面，根据配置接口返回的列表显示起始特权和游戏福利Tab
 */
public class GiftCenterActivity extends GLActivity implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAB_PRIVILEGE = "startPrivilege";
    private static final String TAB_GIFTS = "welfare";
    public static final String EXTRA_APP_KEY = "appKey";


    /**
     * Config items that GameGiftCenterVpAdapter turns into pages. It is replaced with the list
     * from each config that arrives.
     */
    private List<AppConfigEntity> mTitleList;
    private CustomTabLayout mCustomTabLayout;
    private ViewPager mViewPager;
    private GiftCenterViewModel mGiftCenterViewModel;
    /**
     * Tab name requested through the intent, or null when the activity was started without one.
     * initWidgets uses it to choose the starting page.
     */
    private String mTab;
    private ImageView mBackIv;
    private ImageView mUserIconIv;
    private TextView mUserNameTv;
    /**
     * Owns both the local and the network subscriptions, so one dispose in onDestroy cancels
     * whichever are still running.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public static void start(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 109604, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        context.startActivity(new Intent(context, GiftCenterActivity.class));
    }

    /**
     * The app keys travel as a string list extra. initWidgets reads them back and passes them to
     * the pager adapter.
     */
    public static void start(Context context, ArrayList<String> extraAppKey) {
        if (PatchProxy.proxy(new Object[]{context, extraAppKey}, null, changeQuickRedirect, true, 109606, new Class[]{Context.class, ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(context, GiftCenterActivity.class);
        intent.putStringArrayListExtra(Util.d(""), extraAppKey);
        context.startActivity(intent);
    }

    /**
     * The tab string becomes mTab in onCreate, and initWidgets maps it to page 0 or page 1.
     */
    public static void start(Context context, String tab) {
        if (PatchProxy.proxy(new Object[]{context, tab}, null, changeQuickRedirect, true, 109605, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(context, GiftCenterActivity.class);
        intent.putExtra(Util.d(""), tab);
        context.startActivity(intent);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 109607, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_center);
        mGiftCenterViewModel = getViewModel(GiftCenterViewModel.class);
        // mTab is read before initData, so it is already set if the config callback calls
        // initWidgets straight away.
        mTab = getIntent().getStringExtra(Util.d(""));
        // findWidgets must run before initData and initListener. initWidgets, which the config
        // callback may call synchronously, uses mViewPager and mCustomTabLayout, and initListener
        // dereferences mBackIv and mCustomTabLayout.
        findWidgets();
        initData();
        initListener();
    }

    @Override
    public int getStatusBarColor() {
        // Returns a color resource id, not a resolved color value.
        return android.R.color.transparent;
    }


    private void initListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 109608, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mBackIv.setOnClickListener(this);
        // This listener only logs the click with the tab's text as a parameter. A tab without text
        // is logged with a null value.
        mCustomTabLayout.setOnTabClickedListener((tab) -> {
            if (PatchProxy.proxy(new Object[]{tab}, null, changeQuickRedirect, true, 109620, new Class[]{CustomTabLayout.Tab.class}, Void.TYPE).isSupported) {
                return;
            }
            GiftCenterLogHelper.build()
                    .setParam(Util.d(""), tab.getText() == null ? null : tab.getText().toString())
                    .track(Util.d(""));
        });
    }

    private void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 109610, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Starts as an empty list so the field is non-null before any config arrives. If no config
        // ever arrives, the pager never gets an adapter.
        mTitleList = new ArrayList<>();
        // 先读取本地配置，失败时再从网络获取
        Disposable disposable = mGiftCenterViewModel
                .getGameCenterConfig(Util.d(""))
                .subscribe(config -> {
                            if (PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 109619, new Class[]{AppConfigEntity.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // A null config is ignored without trying the network. Only an error
                            // from the local read triggers the network request below.
                            if (config != null) {
                                mTitleList = config.getItemList();
                                initWidgets();
                            }
                        }
                        , e -> {
                            if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 109616, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // The network request starts only after the local read fails, from
                            // inside its error callback.
                            Disposable disposable1 = mGiftCenterViewModel.getGameCenterConfigNet(Util.d(""))
                                    .subscribe(config -> {
                                        if (PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 109618, new Class[]{AppConfigEntity.class}, Void.TYPE).isSupported) {
                                            return;
                                        }
                                        if (config != null) {
                                            mTitleList = config.getItemList();
                                            initWidgets();
                                        }
                                    }, e1 -> {
                                        if (PatchProxy.proxy(new Object[]{e1}, null, changeQuickRedirect, true, 109617, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                                            return;
                                        }
                                        e1.printStackTrace();
                                    });

                            // The fallback subscription joins the same composite, so onDestroy
                            // cancels it as well. A composite that is already disposed disposes
                            // anything added to it at once.
                            mCompositeDisposable.add(disposable1);
                        }
                );

        mCompositeDisposable.add(disposable);
    }

    private void initWidgets() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 109611, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ArrayList<String> appKeys = new ArrayList<>();
        Intent intent = getIntent();
        if (intent != null) {
            // getStringArrayListExtra returns null when the extra is absent, so appKeys can be
            // null rather than the empty list created above.
            appKeys = intent.getStringArrayListExtra(Util.d(""));
        }
        mViewPager.setAdapter(new GameGiftCenterVpAdapter(getSupportFragmentManager(), mTitleList, appKeys));

        GradientIndicatorHelper helper = new GradientIndicatorHelper.Builder().build(this);
        mCustomTabLayout.setIndicatorDrawer(helper);
        mCustomTabLayout.setupWithViewPager(mViewPager);

        // With no requested tab the pager stays on its first page. A tab equal to the fixed name
        // selects index 0 and any other non-empty value selects index 1, so an unrecognised tab
        // name opens the second page.
        if (!TextUtils.isEmpty(mTab)) {
            mViewPager.setCurrentItem(!TextUtils.equals(Util.d(""), mTab) ? 1 : 0);
        }
    }


    private void findWidgets() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 109612, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The header icon and title views that onResume fills are bound here, so this must run
        // before the first onResume.
        mUserIconIv = findViewById(R.id.game_icon_iv);
        mUserNameTv = findViewById(R.id.game_title_tv);
        mCustomTabLayout = findViewById(R.id.game_gif_center_tab);
        mViewPager = findViewById(R.id.game_gif_center_viewpager);
        mBackIv = findViewById(R.id.back_iv);
    }



    @Override
    public PageViewInfo buildPageInfo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 109613, new Class[0], PageViewInfo.class);
        if (result.isSupported) {
            return (PageViewInfo) result.result;
        }

        // The page info wraps a fixed string in NullParams and uses no intent data.
        return new PageViewInfo(new NullParams(Util.d("")));
    }

    @Override
    public void onClick(View v) {
        // The click is reported to the tracker before the patch check, so it is recorded even when
        // a patch takes over the handler.
        ViewClickTracker.trackClick(v);

        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 109614, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // initListener registers only the back button with this listener, so clicks from any other
        // id do nothing.
        if (v.getId() == R.id.back_iv) {
            finish();
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 109609, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();

        // Runs on every resume, so a login or logout made on another screen shows up when the user
        // returns here.
        if (RepoHelper.isLogined()) {
            GLImageLoader.build(this).displayAvatar(RepoHelper.getAvatar()).into(mUserIconIv);
            mUserNameTv.setText(RepoHelper.getNick());
            mUserNameTv.setTypeface(Typeface.DEFAULT);
            mUserNameTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            mUserNameTv.setTextColor(ContextCompat.getColor(this, R.color.text_color_pri));
        } else {
            // When logged out, the icon is hidden and the title falls back to the gift title
            // string. It is shown bold at 18sp instead of the regular 16sp used for a nickname,
            // and with a different color resource.
            mUserIconIv.setVisibility(View.GONE);
            mUserNameTv.setText(getResources().getString(R.string.game_gift_title));
            mUserNameTv.setTypeface(Typeface.DEFAULT_BOLD);
            mUserNameTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            mUserNameTv.setTextColor(ContextCompat.getColor(this, R.color.textColorPrimary));
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 109615, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Disposing cancels any pending config callbacks, so they cannot reach views of a
        // destroyed activity.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
    }
}
