/*
 * Hosts up to three mall tabs in a ViewPager, built from a CMS tab config fetched through the
 * fragment's view model. newInstance stores a CMS config id, and onActivityCreated copies it into
 * the view model, or shows a toast and finishes the activity when the id is missing.
 * loadDataWithAuth runs once per instance: it shows a loading dialog, clears the product tab
 * config and requests the config by id. The observers then dismiss the dialog or report an error,
 * and build the tabs when a tab config arrives. Tab entries are sorted by weight, matched through
 * a static value-to-tab map and bound to a TabAdapter, and error paths end in a toast and
 * finishing the activity.
 */
package com.netease.gl.compfeed.mall.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.netease.gl.compfeed.cbg.R;
import com.netease.gl.compfeed.cbg.databinding.FragmentMallTabBinding;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.mall.log.MallLogger;
import com.netease.gl.compfeed.mall.ui.tab.TabAdapter;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.xcrash.StringDecrept;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MallTabFragment extends MallFragmentVM {
    /**
     * Arguments key for the CMS config id; newInstance writes it and initData reads it.
     */
    public static String EXTRA_CMS_CONFIG_ID = "";
    public static String EXTRA_FRAGMENT_TITLE = "fragmentTitle";
    FragmentMallTabBinding mBinding;
    TabAdapter mTabAdapter;
    /**
     * Makes loadDataWithAuth send its request only on the first call, whatever the granted flag
     * is.
     */
    boolean isInitialized = false;

    /**
     * Saved state taken in onActivityCreated and passed to fireInit once the tabs are built later.
     */
    Bundle savedInstanceState;

    /**
     * Maps a tab config value to the Tab it selects; values not in the map are skipped in
     * initTabView, and the Tab objects held here have their fields overwritten on every build.
     */
    private static Map<String, TabAdapter.Tab> sTabMap;

    /**
     * Kept so that a rebuild can remove the previous listener before adding a new one.
     */
    ViewPager.OnPageChangeListener mOnPageChangeListener;

    static {
        sTabMap = new HashMap<>();
        sTabMap.put(StringDecrept.de(""), TabAdapter.Tab.MALL);
        sTabMap.put(StringDecrept.de(""), TabAdapter.Tab.TALENT);
        sTabMap.put(StringDecrept.de(""), TabAdapter.Tab.WIKI);
    }

    public static MallTabFragment newInstance(String cmsConfigId) {
        MallTabFragment fragment = new MallTabFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_CMS_CONFIG_ID, cmsConfigId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Inverted result: true means failure, that is, no arguments or an empty config id.
     */
    private boolean initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            String cmsConfigId = bundle.getString(EXTRA_CMS_CONFIG_ID);
            if (!TextUtils.isEmpty(cmsConfigId)) {
                // setValue stores the id synchronously, so the later getValue in loadDataWithAuth
                // reads it.
                mViewModel.observeCmsConfigId().setValue(cmsConfigId);
                return false;
            }
        }
        return true;
    }

    private void initObserver() {
        // Network failure is checked first so it gets its own message; only a successful result
        // dismisses the progress dialog, and a null or unsuccessful result falls through to the
        // server-busy error.
        mViewModel.observeConfig().observe(getViewLifecycleOwner(), new Observer<GLResult<AppConfigEntity>>() {
        	@Override
    		public void onChanged(@Nullable GLResult<AppConfigEntity> result) {
    			if(result != null && result.isNerWorkFail()) {
    				onError(R.string.network_is_not_available);
    			} else if(result != null && result.getResult() != null && result.getResult().isSuccess()) {
    				DialogMaker.dismissProgressDialog();
    			} else {
    				onError(R.string.server_busy);
    			}
    		}
        });
        mViewModel.observeTabConfig().observe(getViewLifecycleOwner(), new Observer<AppConfigEntity>() {
            @Override
            public void onChanged(@Nullable AppConfigEntity config) {
                // A null config or item list is ignored with no error shown.
                if (config == null || config.getItemList() == null) {
                    return;
                }

                initTabView(config);
            }
        });
    }

    private void initTabView(AppConfigEntity config) {
        // An empty item list also returns quietly, leaving no tabs and no message.
        if (config == null || config.getItemList() == null || config.getItemList().isEmpty()) {
            return;
        }

        List<AppConfigEntity> tabConfigList = config.getItemList();
        // Sorts the config's own list in place by descending weight; weights 1, 5, 3 come out as
        // 5, 3, 1.
        Collections.sort(tabConfigList, new Comparator<AppConfigEntity>() {
            @Override
            public int compare(AppConfigEntity o1, AppConfigEntity o2) {
                int weight = 0;
                try {
                    weight = o2.weight - o1.weight;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return weight;
            }
        });

        final List<TabAdapter.Tab> tabs = new ArrayList<>();
        for (int i = 0; i < tabConfigList.size(); i++) {
            AppConfigEntity tabConfig = tabConfigList.get(i);
            // Unmatched values are skipped but i still advances, so index and id follow the sorted
            // position: sorted [unknown, A, B] gives A index 1 with tab_1 and B index 2 with
            // tab_2.
            TabAdapter.Tab tab = sTabMap.get(tabConfig.getValue());
            if (tab != null) {
                tab.index = i;
                tab.title = tabConfig.getValue();
                // Every tab gets the parent config's value as its fragment title.
                tab.fragmentTitle = config.value;
                // Only positions 0 to 2 get a view id; any other position leaves the id field as
                // it was.
                if (i == 0) {
                    tab.id = R.id.tab_0;
                } else if (i == 1) {
                    tab.id = R.id.tab_1;
                } else if (i == 2) {
                    tab.id = R.id.tab_2;
                }
                tabs.add(tab);
            }
            // 最多支持3个tab
            if(tabs.size() >= 3) {
                break;
            }
        }

        // When no entry matched a known tab, the screen shows an error and closes.
        if (tabs.isEmpty()) {
            onError(Util.d(""));
            return;
        }

        // The pager receives its adapter only in onSetupTabDone, after the adapter has set up its
        // tabs; an offscreen limit of 3 keeps up to three pages alive.
        mTabAdapter = new TabAdapter(this, getChildFragmentManager(), (LinearLayout) mBinding.tabLayout, tabs) {
            @Override
            public void onSetupTabDone() {
                mBinding.viewPager.setAdapter(mTabAdapter);
                mBinding.viewPager.setOffscreenPageLimit(3);
            }
        };

        // Removing the old listener stops duplicate tab-click logs when the tab config is emitted
        // again.
        if (mOnPageChangeListener != null) {
            mBinding.viewPager.removeOnPageChangeListener(mOnPageChangeListener);
        }

        mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The page position indexes the local tabs list directly; the click is logged only
                // when the community config and its cached square both exist.
                TabAdapter.Tab tab = tabs.get(position);
                AppConfigEntity communityEntity = mViewModel.observeSquareIdConfig().getValue();
                if (communityEntity != null) {
                    AppConfigEntity square = Sdks.serviceFeedSdk.squareCache().getSquare(communityEntity.value);
                    if (square != null) {
                        MallLogger.clkMallTab(communityEntity.value, square.name, tab.title);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
        mBinding.viewPager.addOnPageChangeListener(mOnPageChangeListener);

        // The pager is attached before fireInit, which starts at index 0 with the saved state.
        mTabAdapter.attachViewPager(mBinding.viewPager);
        mTabAdapter.fireInit(savedInstanceState, 0);
    }

    @Override
    public void loadDataWithAuth(boolean granted) {
        // The flag is set before the request, so later calls do not retry a failed load.
        if (isInitialized) {
            return;
        }
        isInitialized = true;

        // 网络数据加载弹框
        DialogMaker.showLoadingDialog(getContext());
        // 清理数据
        mViewModel.clean(mViewModel.observeMallProductTabConfig());
        // CMS 配置数据请求
        mViewModel.getConfig(mViewModel.observeCmsConfigId().getValue());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A true result means the config id is missing, so the host activity is closed.
        if (initData()) {
            ToastUtil.showToast(getContext(), Util.d(""));
            finishActivity();
        } else {
            // Observers are registered only when an id exists, using the view lifecycle owner.
            this.savedInstanceState = savedInstanceState;
            initObserver();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is the only view reference; initTabView and the adapter callback rely on it
        // being set.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_mall_tab, container, false);
        return mBinding.getRoot();
    }

    /**
     * Resolves the string resource, then takes the same toast-and-finish path.
     */
    public void onError(int resId) {
        onError(getString(resId));
    }

    public void onError(String msg) {
        // The toast uses the context from AppProfile, then the host activity is finished, so every
        // error closes the screen.
        ToastUtil.showToast(AppProfile.getContext(), msg);
        finishActivity();
    }
}
