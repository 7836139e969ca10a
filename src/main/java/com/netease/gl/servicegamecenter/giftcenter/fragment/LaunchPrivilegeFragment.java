/*
 * Builds a list page from two chained requests: privilege data from GiftCenterViewModel first,
 * then an ad, with all results appended to one list that PrivilegeAdapter draws in a vertical
 * RecyclerView. The privilege entity always goes in first. If an ad arrives, a title entry is
 * added and then the ad entry. For one link type, the ad entry is added only after its game info
 * has loaded. ListItemLoadWidget is set to state 2 while fetching, to 8 when privilege data is
 * null or fails, and to 1 once the list is refreshed. Its action button starts the whole fetch
 * again.
 */
package com.netease.gl.servicegamecenter.giftcenter.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData;
import com.netease.gl.servicegamecenter.R;
import com.netease.gl.servicegamecenter.giftcenter.adapter.PrivilegeAdapter;
import com.netease.gl.servicegamecenter.giftcenter.model.GiftCenterEntity;
import com.netease.gl.servicegamecenter.giftcenter.viewmodel.GiftCenterViewModel;
import com.netease.gl.servicegamecenter.giftcenter.viewmodel.IGetAdCallBack;
import com.netease.gl.servicegamecenter.giftcenter.viewmodel.IGetPrivilegeDataCallBack;
import com.netease.xcrash.Util;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

public class LaunchPrivilegeFragment extends GLFragment {
    private static final String TAG = "LaunchPrivilegeFragment";
    private RecyclerView mPrivilegeRv;
    private PrivilegeAdapter mPrivilegeAdapter;
    private GiftCenterViewModel mGiftCenterViewModel;
    private LinearLayoutManager mLinearLayoutManager;
    private Context mContext;
    /**
     * The same list object is given to PrivilegeAdapter. Entries are appended here by the
     * callbacks, and the adapter is told about them only in updatePage.
     */
    private final List<GiftCenterEntity> mAllGitPageEntities = new ArrayList<>();
    private ListItemLoadWidget mListItemLoadWidget;

    public static LaunchPrivilegeFragment newInstance() {
        return new LaunchPrivilegeFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_gift_center_launch_privilege, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Kept so the callbacks can read the title string and so initWidgets can build the layout
        // manager.
        mContext = view.getContext();
        // The view model must be set and initWidgets must run before getData, because getData uses
        // both the view model and the load widget.
        mGiftCenterViewModel = getViewModel(GiftCenterViewModel.class);
        initWidgets(view);
        getData();
    }

    private void initWidgets(@NonNull View view) {
        //初始化加载状态
        mListItemLoadWidget = view.findViewById(R.id.loading_widget);
        // States 8 and 16 each get an image, a retry action text and a state text. This class
        // itself switches to 8 when privilege data fails.
        mListItemLoadWidget.putImageRes(8, R.drawable.pic_defeat);
        mListItemLoadWidget.putImageRes(16, R.drawable.pic_net_error);
        mListItemLoadWidget.putActionText(16, R.string.retry);
        mListItemLoadWidget.putActionText(8, R.string.retry);
        mListItemLoadWidget.putStateText(16, R.string.not_net_tip);
        mListItemLoadWidget.putStateText(8, R.string.load_system_busy_retry);
        mListItemLoadWidget.onStateChanged(2);
        // A click on any action, whatever the widget id, runs the full fetch again from the
        // privilege request.
        mListItemLoadWidget.setOnActionClickedListener(widgetId -> getData());
        mPrivilegeRv = view.findViewById(R.id.privilege_rv);
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        mPrivilegeRv.setLayoutManager(mLinearLayoutManager);
        mPrivilegeAdapter = new PrivilegeAdapter(this, mAllGitPageEntities);
        mPrivilegeRv.setAdapter(mPrivilegeAdapter);
    }

    private void getData() {
        // Set again here so that a retry from the action button shows the same state as the first
        // load.
        mListItemLoadWidget.onStateChanged(2);
        mGiftCenterViewModel.getPrivilegeData(new IGetPrivilegeDataCallBack() {
            @Override
            public void onGetPrivilegeData(GiftCenterEntity mPrivilegeEntity) {
                // A null entity is handled like a failed request: the widget goes to state 8 and
                // no ad is requested.
                if (mPrivilegeEntity != null) {
                    mAllGitPageEntities.add(mPrivilegeEntity);
                    // The ad is requested only after the privilege entity has been added, so ad
                    // entries always come after it in the list.
                    mGiftCenterViewModel.getAd(Util.d(""), new IGetAdCallBack() {
                        @Override
                        public void onGetAdList(AdData adData) {
                            if (adData != null) {
                                // section title entry, followed by the ad entry itself
                                GiftCenterEntity giftCenterEntity = new GiftCenterEntity();
                                // The title entry is type 3 and the ad entry below it is type 2.
                                // The title is added at once, before the link type is checked.
                                giftCenterEntity.setType(3);
                                giftCenterEntity.setTitle(mContext.getString(R.string.nearly_hotest));
                                mAllGitPageEntities.add(giftCenterEntity);
                                GiftCenterEntity giftCenterEntity1 = new GiftCenterEntity();
                                giftCenterEntity1.setAdData(adData);
                                giftCenterEntity1.setType(2);
                                // When the ad's link type equals the Util.d value, adData.link is
                                // used to load a game before the ad entry is added. Otherwise the
                                // entry is added and shown at once.
                                if (TextUtils.equals(Util.d(""), adData.getAdLinkType())) {
                                    RepoHelper.getHomeRepo().loadGameById(adData.link)
                                            .compose(Rx2Schedulers.observableIoToMain())
                                            .subscribeWith(new DisposableObserver<GameInfoEntity>() {
                                                @Override
                                                public void onNext(@NonNull GameInfoEntity gameInfoEntity) {
                                                    // The loaded game is attached to the ad entry before
                                                    // the entry joins the list, so the adapter sees both
                                                    // together.
                                                    giftCenterEntity1.setGameInfoEntity(gameInfoEntity);
                                                    mAllGitPageEntities.add(giftCenterEntity1);
                                                    updatePage();
                                                }

                                                @Override
                                                public void onError(@NonNull Throwable e) {
                                                    e.printStackTrace();
                                                    // The ad entry is not added, but the page is still
                                                    // refreshed so the widget leaves state 2.
                                                    updatePage();
                                                }

                                                @Override
                                                public void onComplete() {

                                                }
                                            });
                                } else {
                                    mAllGitPageEntities.add(giftCenterEntity1);
                                    updatePage();
                                }

                            } else {
                                // With no ad, only the privilege entity is shown.
                                updatePage();

                            }
                        }

                        @Override
                        public void onError() {
                            // A failed ad request does not fail the page; the privilege entity
                            // already added is still shown.
                            updatePage();
                        }
                    });
                } else {
                    mListItemLoadWidget.onStateChanged(8);
                }
            }

            @Override
            public void onError() {
                // A failed privilege request never reaches the ad request, so the list is left
                // unchanged.
                mListItemLoadWidget.onStateChanged(8);
            }
        });
    }

    /**
     * Each path that has at least the privilege entity ends here. It redraws every row and then
     * sets the widget to state 1.
     */
    private void updatePage() {
        mPrivilegeAdapter.notifyDataSetChanged();
        mListItemLoadWidget.onStateChanged(1);
    }
}
