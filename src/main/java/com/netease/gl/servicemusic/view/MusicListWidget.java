/*
 * Shows one music category as a vertical list that switches between a loading spinner, the list
 * and a tap-to-retry failure panel. Data comes from the ShortVideoViewModel's music repository as
 * LiveData observed against the hosting activity's lifecycle. The history category reads a local
 * history list once, with no paging. Other categories fetch pages of 20, and a page counter
 * advances after each successful page. Tapping a row either plays a local file at once and records
 * it in history, or asks the view model to download it; each path posts a MusicEntityEvent on the
 * event bus.
 */
package com.netease.gl.servicemusic.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.storage.GodLikeTargetDirCreatorHelper;
import com.netease.gl.glbase.ui.adpter.BaseDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.adpter.OnItemClickListener;
import com.netease.gl.glbase.ui.nuptboyzhb.SuperSwipeRefreshLayout;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.servicemusic.R;
import com.netease.gl.servicemusic.bean.MusicEntity;
import com.netease.gl.servicemusic.event.MusicEntityEvent;
import com.netease.gl.servicemusic.proto.MusicListProto;
import com.netease.gl.servicemusic.utils.MediaPlayerManager;
import com.netease.gl.servicemusic.viewmodel.ShortVideoViewModel;
import com.netease.xcrash.Util;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.ArrayList;
import java.util.List;

public class MusicListWidget extends FrameLayout {
    private RecyclerView musicList;
    private RelativeLayout failRl;
    private ImageView loadingView;
    private Animation loadingAnim;
    private MusicAdapter musicAdapter;
    private String category;
    /**
     * Page index sent with the next request. It starts at 0 and is incremented only after a
     * successful page, so a failed request asks for the same page again.
     */
    private int mPageCount = 0;
    private SimpleSwipeRefreshLayout refreshLayout;
    /**
     * Stays null when the context is not a FragmentActivity; startLoadData then does nothing, and
     * tapping a remote row starts no download.
     */
    private ShortVideoViewModel viewModel;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Supplies the currently chosen entity, so history rows can take over its status.
     */
    private ChooseMusicContainer parent;

    /**
     * Order matters here: the layout is inflated and initView binds the views before startLoadData
     * calls onStatus, which touches those views.
     */
    public MusicListWidget(@NonNull Context context, String category, ChooseMusicContainer parent) {
        super(context);
        this.category = category;
        this.parent = parent;
        View root = LayoutInflater.from(context).inflate(R.layout.widget_music_list_layout, this, true);
        if (context instanceof FragmentActivity) {
            // Obtained through the activity, so every widget in the same activity shares one view
            // model instance and its repository.
            viewModel = ViewModelProviders.of((FragmentActivity) context).get(ShortVideoViewModel.class);
        }
        initView(root);
        startLoadData();
    }

    /**
     * Directory prepended to each remote entity's filePath when a page arrives.
     */
    private String getMusicPath() {
        return GodLikeTargetDirCreatorHelper.INSTANCE.getEditorMusicDir(AppProfile.getContext());
    }

    private void initView(View root) {
        refreshLayout = root.findViewById(R.id.refresh_layout);
        refreshLayout.setOnPushLoadMoreListener(new SuperSwipeRefreshLayout.OnPushLoadMoreListener() {
            @Override
            public void onPushDistance(int distance) {

            }

            @Override
            public void onPushEnable(boolean enable) {

            }

            @Override
            public void onLoadMore() {
                startLoadMore();
            }
        });
        // Only the push-up load-more gesture is used; pull-to-refresh stays off.
        refreshLayout.disableRefresh();
        musicList = root.findViewById(R.id.music_list);
        linearLayoutManager = new LinearLayoutManager(getContext());
        musicList.setLayoutManager(linearLayoutManager);
        musicAdapter = new MusicAdapter(null, getContext(), new OnItemClickListener() {
            @Override
            public boolean onLongClick(View v, int position, Object obj) {
                return false;
            }

            @Override
            public void onClick(View v, int position, Object item) {
                // The status is set to 1 first, so a row that is already playing still gets status
                // 1 and an event is posted without touching the player.
                MusicEntity entity = (MusicEntity) item;
                entity.setStatus(1);
                if(!entity.isPlaying()) {
                    // A local file replaces whatever is playing: stop, prepare, volume 0.7, status
                    // 4, start, then post and record in history. The early return keeps the event
                    // from being posted a second time below.
                    if (entity.isLocal()) {
                        MediaPlayerManager.getInstance().stop();
                        MediaPlayerManager.getInstance().prepare(entity);
                        MediaPlayerManager.getInstance().setMusicVolume(0.7f);
                        entity.setStatus(4);
                        MediaPlayerManager.getInstance().start();
                        EventbusUtil.post(new MusicEntityEvent(entity));
                        insertMusicEntityToHistory(entity);
                        return;
                    } else {
                        // A remote entity gets status 2 while the view model downloads it; the
                        // player is stopped only when a view model exists.
                        entity.setStatus(2);
                        if (viewModel != null) {
                            viewModel.downloadMusic(entity);
                            MediaPlayerManager.getInstance().stop();
                        }
                    }
                }
                // Reached for remote rows and for rows already playing.
                EventbusUtil.post(new MusicEntityEvent(entity));
            }
        });
        musicAdapter.setDelegate(new BaseDelegate() {
            @Override
            public int getItemViewType(Object obj, int position) {
                // Every row uses view type 0, so every row is built as a MusicViewHolder.
                return 0;
            }

            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new MusicViewHolder(parent);
            }
        });
        musicList.setAdapter(musicAdapter);
        musicList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Only the first adapter position gets an extra 8dp top offset; every other row
                // keeps the default offsets.
                if(parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = DisplayUtil.dip2px(getContext(), 8.0f);
                }
            }
        });
        loadingView = root.findViewById(R.id.loading);
        failRl = root.findViewById(R.id.fail_rl);
        loadingAnim = AnimationUtils.loadAnimation(getContext(), R.anim.music_loading_anim);
    }

    private void insertMusicEntityToHistory(MusicEntity data) {
        if(data == null) {
            return;
        }
        try {
            // Time stamp stored with the row when it is written to history.
            data.insertSqlTime = System.currentTimeMillis();
            viewModel.getMusicRepo().insertMusicEntity(data);
        } catch (Exception e) {
            // failing to record history must not disturb playback
        }
    }

    /**
     * Shows exactly one of the list, the spinner and the failure panel. The spinner animation is
     * started only in the loading state and cleared in both end states.
     */
    private void onStatus(@Status int status) {
        switch (status) {
            case Status.LOADING:
                musicList.setVisibility(GONE);
                loadingView.setVisibility(VISIBLE);
                loadingView.startAnimation(loadingAnim);
                failRl.setVisibility(GONE);
                break;
            case Status.LOADED_SUCCESS:
                musicList.setVisibility(VISIBLE);
                loadingView.clearAnimation();
                loadingView.setVisibility(GONE);
                failRl.setVisibility(GONE);
                break;
            case Status.LOADED_FAIL:
                musicList.setVisibility(GONE);
                loadingView.clearAnimation();
                loadingView.setVisibility(GONE);
                failRl.setVisibility(VISIBLE);
                // Tapping the failure panel reloads through startLoadData, which asks again for
                // the page mPageCount still points to.
                failRl.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startLoadData();
                    }
                });
                break;
        }
    }

    public String getCategory() {
        return category;
    }

    public void startLoadData() {
        // Observers need a lifecycle, so a context that is not a LifecycleOwner loads nothing and
        // the view stays in its inflated state.
        if(!(getContext() instanceof LifecycleOwner)) {
            return;
        }
        LifecycleOwner owner = (LifecycleOwner) getContext();
        if(viewModel != null) {
            onStatus(Status.LOADING);
            // The history category is recognised by equality with a localized string resource, not
            // by a separate flag.
            if(category.equals(AppProfile.getContext().getString(R.string.serviceshortvideo_music_list_widget_history))){
                viewModel.getMusicRepo().getVideoEditHistoryMusicList().observe(owner, new Observer<List<MusicEntity>>() {
                    @Override
                    public void onChanged(@Nullable List<MusicEntity> entities) {
                        // A row that matches the parent's current entity copies that entity's
                        // status; every other history row is set to status 5.
                        for (MusicEntity entity : entities) {
                            if(parent.getCurrentEntity() != null && entity.isSame(parent.getCurrentEntity())) {
                                entity.status = parent.getCurrentEntity().status;

                            }else {
                                entity.setStatus(5);
                            }
                        }
                        // setData replaces the whole list, so each new history emission redraws it
                        // from scratch.
                        musicAdapter.setData(entities);
                        onStatus(Status.LOADED_SUCCESS);
                    }
                });
            }else {
                viewModel.getMusicRepo().getMusicList(category, mPageCount, 20).observe(owner, new Observer<MusicListProto>() {
                    @Override
                    public void onChanged(@Nullable MusicListProto proto) {
                        // A failure state is shown when any of these is missing: the proto, its
                        // result, or a success flag.
                        if (proto != null && proto.getResult() != null && proto.getResult().isSuccess()) {
                            List<MusicEntity> data = proto.getListMusic();
                            if (data == null) {
                                data = new ArrayList<>();
                            }
                            String musicPath = getMusicPath();
                            for (MusicEntity entity : data) {
                                // The local path is the music directory, then the id, then
                                // updateTime, then the Util.d("") suffix; for example id 12 and
                                // updateTime 345 give the directory followed by "12345" and the
                                // suffix.
                                entity.filePath = musicPath + entity.id + String.valueOf(entity.updateTime) + Util.d("");
                            }
                            musicAdapter.setData(data);
                            // Advanced only after the first page arrives, so the next load-more
                            // asks for page 1.
                            mPageCount++;
                            onStatus(Status.LOADED_SUCCESS);
                        } else {
                            onStatus(Status.LOADED_FAIL);
                        }
                    }
                });
            }
        }
    }

    public void startLoadMore() {
        // History has no further pages, so a push-up turns load-more off and disables further
        // pulls.
        if(TextUtils.equals(category, AppProfile.getContext().getString(R.string.serviceshortvideo_music_list_widget_history))) {
            refreshLayout.setLoadMore(false);
            refreshLayout.disablePull();
        }else {
            if (!(getContext() instanceof LifecycleOwner) || viewModel == null) {
                return;
            }
            LifecycleOwner owner = (LifecycleOwner) getContext();
            viewModel.getMusicRepo().getMusicList(category, mPageCount, 20).observe(owner, new Observer<MusicListProto>() {
                @Override
                public void onChanged(@Nullable MusicListProto proto) {
                    if (proto != null && proto.getResult() != null && proto.getResult().isSuccess()) {
                        List<MusicEntity> data = proto.getListMusic();
                        // An empty or null page marks the end of the category, and further pulls
                        // are disabled.
                        if (CollectionUtil.isEmpty(data)) {
                            refreshLayout.setLoadMore(false);
                            refreshLayout.disablePull();
                            return;
                        }
                        String musicPath = getMusicPath();
                        for (MusicEntity entity : data) {
                            entity.filePath = musicPath + entity.id + String.valueOf(entity.updateTime) + Util.d("");
                        }
                        // appendData adds to the rows already shown instead of replacing them,
                        // unlike the first load.
                        musicAdapter.appendData(data);
                        mPageCount++;
                        // Clears the load-more state so the next push can fetch the following
                        // page.
                        refreshLayout.setLoadMore(false);
                    }
                }
            });
        }
    }


    /**
     * Kept only in source; marks the ints 1 to 3 that onStatus accepts.
     */
    @Target({ElementType.PARAMETER, ElementType.FIELD})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Status {
        int LOADING = 1, LOADED_SUCCESS = 2, LOADED_FAIL = 3;
    }

    /**
     * A null entity is ignored; otherwise the adapter decides which row shows as selected.
     */
    public void updateSelect(MusicEntity data) {
        if(data == null) {
            return;
        }
        musicAdapter.selectMusicEntityData(data);
    }
}
