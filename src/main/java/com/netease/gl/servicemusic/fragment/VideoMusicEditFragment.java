/*
 * Hosts the background-music editor for a video or image edit: on view creation it registers for
 * bus events, gets view models, reads the scene type and music id, binds the views, then loads the
 * default music list and the current selection. Every selection change goes through onChooseMusic,
 * which updates the shared music editor, the adapter's highlight and the host callback. A snapshot
 * of the editor's music item, taken when the page opens, lets the close button restore the track
 * and both volumes. Download and choose events from the bus and the crop panel's callbacks feed
 * the same editor.
 */
package com.netease.gl.servicemusic.fragment;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.servicedebug.disklog.page.DiskLogFragment;
import com.netease.gl.servicemusic.IVideoMusicEditFragment;
import com.netease.gl.servicemusic.R;
import com.netease.gl.servicemusic.bean.MusicEntity;
import com.netease.gl.servicemusic.bean.MusicItem;
import com.netease.gl.servicemusic.databinding.ViewVideoMusicEditBinding;
import com.netease.gl.servicemusic.event.MusicChooseEvent;
import com.netease.gl.servicemusic.event.MusicEntityEvent;
import com.netease.gl.servicemusic.event.VideoEditMusicChooseEvent;
import com.netease.gl.servicemusic.utils.MusicEditor;
import com.netease.gl.servicemusic.view.VideoMusicAdapter;
import com.netease.gl.servicemusic.view.VideoMusicCropPanel;
import com.netease.gl.servicemusic.viewmodel.ShortVideoViewModel;
import com.netease.gl.servicemusic.viewmodel.VideoMusicViewModel;
import com.netease.xcrash.Util;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoMusicEditFragment extends DiskLogFragment implements View.OnClickListener, VideoMusicCropPanel.ActionCallback, IVideoMusicEditFragment {
    private static final String EXTRA_SCENE_TYPE = "extra_scene_type";
    private static final int IMAGE_SCENE = 1;
    private static final int VIDEO_SCENE = 0;
    private static final String TAG = "VideoMusicEditFragment";
    /**
     * Chosen in initExtra, either the image-scene editor or the shared instance; every volume,
     * track and crop change made here goes through it.
     */
    private MusicEditor mMusicEditor;

    /**
     * Snapshot of the music state taken when the page opens; the close button compares the editor
     * against it and rolls back when they differ.
     */
    private MusicItem mOriginMusicItem;
    /**
     * Entity currently applied; null means no music, and the crop button then only shows a tip.
     */
    private MusicEntity mCurrentMusicEntity;

    private VideoMusicAdapter mAdapter;

    private ViewVideoMusicEditBinding mBinding;
    private IVideoMusicEditFragment.ActionCallback mCallback;
    /**
     * Stays at the video scene when the fragment has no arguments.
     */
    private int mSceneType = VIDEO_SCENE;
    private String mMusicId = null;
    private VideoMusicViewModel mMusicViewModel;
    private ShortVideoViewModel mShortVideoViewModel;
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    private int mBeforeCropStartTimeMs; //编辑前剪裁的起始点
    private int mBeforeCropEndTimeMs; //编辑前剪裁的结束点
    /**
     * Entity the user chose while it was still downloading; a later download-job event for the
     * same entity selects it once the download has finished.
     */
    private MusicEntity mCurrentDownloadingEntity;

    /**
     * Recorded by logOnShow.
     */
    private long mShowTimeMs;

    private boolean isImageScene(){
        return mSceneType == IMAGE_SCENE;
    }

    /**
     * Setting progress to 0 fires the music slider listener once it is registered, so this also
     * sets the editor's music volume to 0.
     */
    private void disableMusic() {
        mBinding.volumeMusicSb.setEnabled(false);
        mBinding.volumeMusicSb.setProgress(0);

        mBinding.videoMusicCrop.setImageResource(R.drawable.ic_video_music_disable);
    }

    /**
     * The volume, from 0 to 1, becomes slider progress from 0 to 100 (0.75 gives 75), and the
     * listener writes the value back as 75 / 100.
     */
    private void enableMusic(float volume) {
        mBinding.volumeMusicSb.setEnabled(true);
        mBinding.volumeMusicSb.setProgress((int) (volume * 100));

        mBinding.videoMusicCrop.setImageResource(R.drawable.ic_video_edit_music_cut);
    }

    private void initData() {
        //加载音乐列表 音乐网络请求
        initMusicListNet();
        //初始化当前选中项
        initCurrentMusic();
    }

    /**
     * Must run before initView, because isImageScene and mMusicEditor are read there; the music id
     * may stay null.
     */
    private void initExtra() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            mSceneType = arguments.getInt(Util.d(""), VIDEO_SCENE);
            mMusicId = arguments.getString(Util.d(""));
        }

        mMusicEditor = isImageScene() ? MusicEditor.getImageScene() : MusicEditor.getInstance();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        // Starts disabled so the slider shows no music until initCurrentMusic has read the
        // editor's state; the slider listener is not set yet, so the editor's volume is left
        // alone.
        disableMusic();

        if (isImageScene()){ //图像场景删除入口直接暴露
            mBinding.topLayout.setVisibility(View.GONE);
            mBinding.tvDelete.setVisibility(View.VISIBLE);
        }else {
            mBinding.topLayout.setVisibility(View.VISIBLE);
            mBinding.tvDelete.setVisibility(View.GONE);
        }

        // Root clicks reach onClick, which matches none of its ids and does nothing.
        mBinding.getRoot().setOnClickListener(this);

        mBinding.ivClose.setOnClickListener(this);
        mBinding.ivSure.setOnClickListener(this);

        mBinding.videoMusicCropPanel.setCallback(this);
        mBinding.musicCropLayout.setOnClickListener(this);
        // Passing null clears the track, resets the slider and tells the callback that nothing is
        // selected.
        mBinding.tvDelete.setOnClickListener(v -> onChooseMusic(null, false));
        
        // The second argument is true only in the video scene.
        mAdapter = new VideoMusicAdapter(mShortVideoViewModel, !isImageScene());
        mBinding.musicRv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        mBinding.musicRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Only the first item gets a 16dp left inset; every item gets a 4dp right gap.
                if (parent.getChildAdapterPosition(view) == 0){
                    outRect.left = DisplayUtil.dip2px(AppProfile.getContext(), 16f);
                }

                outRect.right = DisplayUtil.dip2px(AppProfile.getContext(), 4f);
            }
        });
        mBinding.musicRv.setAdapter(mAdapter);

        mBinding.volumeMusicSb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress from 0 to 100 maps to a volume from 0 to 1 (40 gives 0.4); this also
                // fires for setProgress calls made in code.
                mMusicEditor.setMusicVolume(progress * 1f / 100);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        mBinding.volumeOriginalSb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mMusicEditor.setOriginVolume(progress * 1f / 100);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // The wrapping layouts forward nearby touches to their bars, so a drag need not start
        // exactly on the thin slider.
        mBinding.volumeMusicSbLayout.setOnTouchListener(new SeekBarTouchListener(mBinding.volumeMusicSb));
        mBinding.volumeOriginalSbLayout.setOnTouchListener(new SeekBarTouchListener(mBinding.volumeOriginalSb));
    }

    /**
     * Stamps the current time and writes the entity through the view model on the IO thread,
     * ignoring the result; the subscription joins the composite so onDestroy can dispose it.
     */
    private void insertMusicEntityToHistory(final MusicEntity entity) {
        if (entity == null) {
            return;
        }
        mCompositeDisposable.add(Rx2Creator.createObservable(() -> {
            entity.insertSqlTime = System.currentTimeMillis();
            mMusicViewModel.insertMusicEntity(entity);
            return true;
        }).compose(Rx2Schedulers.observableIoToMain()).subscribe());
    }

    /**
     * Packs the scene as 1 for image or 0 for video, together with the music id, into the
     * arguments that initExtra reads.
     */
    public static VideoMusicEditFragment newInstance(boolean isImageScene, String musicId) {

        Bundle bundle = new Bundle();
        bundle.putInt(Util.d(""), isImageScene ? IMAGE_SCENE : VIDEO_SCENE);
        bundle.putString(Util.d(""), musicId);

        VideoMusicEditFragment fragment = new VideoMusicEditFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * A null entity clears everything; a non-null one is applied only in the image scene or when
     * it is local, otherwise the current selection stays as it is. Either way the callback
     * receives mCurrentMusicEntity. A force choice inserts the clone into the adapter instead of
     * only highlighting it. Any exception is logged and swallowed, and the callback is then
     * skipped.
     */
    private void onChooseMusic(MusicEntity entity, boolean force) {
        try {
            if (entity == null) {
                mCurrentMusicEntity = null;
                disableMusic();
                mMusicEditor.setMusic(null);
                mAdapter.setSelected(null);
            } else {
                if (isImageScene() || entity.isLocal()) {
                    // The editor and adapter get entity.clone() rather than the event's object.
                    mCurrentMusicEntity = (MusicEntity) entity.clone();
                    enableMusic(1f);

                    mMusicEditor.setMusic(mCurrentMusicEntity);

                    if (force) {
                        mAdapter.insert(mCurrentMusicEntity);
                    } else {
                        mAdapter.setSelected(mCurrentMusicEntity);
                    }
                }
            }
            if (mCallback != null){
                mCallback.onMusicSelected(mCurrentMusicEntity);
            }
        }catch (Exception e){
            LogUtil.e(Util.d(""), Util.d(""), e);
        }
    }


    /**
     * In the image scene the lookup runs only once, while mOriginMusicItem is null; an empty id
     * leaves the entity null. In the video scene every call takes a new snapshot of the editor's
     * item and syncs both sliders from it.
     */
    @Override
    public void initCurrentMusic() {
        if (isImageScene()) {
            if (mOriginMusicItem == null){
                mOriginMusicItem = new MusicItem();

                MusicEntity entity = null;
                if (!TextUtils.isEmpty(mMusicId)){
                    entity = mMusicViewModel.getMusicRepo().getMusicEntityById(mMusicId);
                }
                mOriginMusicItem.setMusicEntity(entity);
                mCurrentMusicEntity = entity;
                mAdapter.setSelected(mCurrentMusicEntity);
            }
        } else {
            mOriginMusicItem = new MusicItem(mMusicEditor.getMusicItem());

            // An empty music path means no track is set, so the slider stays disabled.
            if (!TextUtils.isEmpty(mMusicEditor.getMusicItem().getMusicPath())) {
                enableMusic(mMusicEditor.getMusicItem().getMusicVolume());
            } else {
                disableMusic();
            }

            // The original-sound volume, from 0 to 1, is scaled to progress, and the listener
            // writes the same value back to the editor.
            mBinding.volumeOriginalSb.setProgress((int) (mMusicEditor.getMusicItem().getOriginVolume() * 100));

            mCurrentMusicEntity = mMusicEditor.getMusicItem().getMusicEntity();
            mAdapter.setSelected(mCurrentMusicEntity);
        }
    }

    /**
     * Loads the list off the main thread and hands it to the adapter on the main thread; errors
     * are only printed.
     */
    public void initMusicListNet() {
        Disposable disposable = mMusicViewModel.loadDefaultMusicList()
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(list -> mAdapter.init(list), Throwable::printStackTrace);
        mCompositeDisposable.add(disposable);
    }

    /**
     * Always consumes back: an open crop panel is closed and its crop reverted, otherwise back
     * acts as the close button.
     */
    @Override
    public boolean interceptOnBackPressed() {
        if (mBinding.videoMusicCropPanel.getVisibility() == View.VISIBLE) {
            mBinding.videoMusicCropPanel.setVisibility(View.GONE);
            onMusicCropCancel();
        } else {
            mBinding.ivClose.performClick();
        }
        return true;
    }

    @Override
    public void logOnShow() {
        mShowTimeMs = System.currentTimeMillis();

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_close){
            // Rolls back only when the editor's item no longer equals the snapshot, then replays
            // so the restored track and volumes take effect.
            if(!mOriginMusicItem.equals(mMusicEditor.getMusicItem())) {
                //回滚音轨
                mMusicEditor.setMusic(mOriginMusicItem.getMusicEntity());

                //回滚音轨音量
                mMusicEditor.setMusicVolume(mOriginMusicItem.getMusicVolume());

                //回滚原声音轨音量
                mMusicEditor.setOriginVolume(mOriginMusicItem.getOriginVolume());

                mMusicEditor.replay();
            }

            if (mCallback != null){
                mCallback.onMusicEditCancel(mOriginMusicItem.getMusicEntity());
            }
        }else if (v.getId() == R.id.iv_sure){
            // The choice is saved to history before the host is told the edit is done.
            insertMusicEntityToHistory(mCurrentMusicEntity);
            if (mCallback != null){
                mCallback.onMusicEditDone(mCurrentMusicEntity);
            }
        }else if (v.getId() == R.id.music_crop_layout){
            // Cropping needs a current entity with a file path. When the video's total duration
            // exceeds the music's duration, say 30000 ms against 20000 ms, a tip is shown instead
            // of the panel.
            if (mCurrentMusicEntity != null && !TextUtils.isEmpty(mCurrentMusicEntity.filePath)) {
                if (mMusicEditor.getMusicMediaPlayer() != null
                        && mMusicEditor.getTotalDuration() > mMusicEditor.getMusicMediaPlayer().getDuration()) {
                    ToastUtil.showToast(getContext(), AppProfile.getContext().getString(R.string.video_longer_music_tips));
                } else {
                    // Saves the current bounds so onMusicCropCancel can restore them.
                    mBeforeCropStartTimeMs = mMusicEditor.getMusicItem().getMusicStartTimeMs();
                    mBeforeCropEndTimeMs = mMusicEditor.getMusicItem().getMusicEndTimeMs();
                    mBinding.videoMusicCropPanel.setVisibility(View.VISIBLE);
                    mBinding.videoMusicCropPanel.initData(mCurrentMusicEntity.filePath, mBeforeCropStartTimeMs, mBeforeCropEndTimeMs);
                }
            } else {
                ToastUtil.showToast(getContext(), AppProfile.getContext().getString(R.string.video_no_music_tips));
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.view_video_music_edit, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventbusUtil.unregister(this);
        // Also disposes the pending list load and history writes.
        mBinding.videoMusicCropPanel.cancel();
        mCompositeDisposable.dispose();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MusicChooseEvent event){
        if (event.replace){
            onChooseMusic(event.data, true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MusicEntityEvent event){
        boolean isCurrentDownloadingEntity = false;

        if (event.fromDownloadJob) {
            MusicEntity entity = event.data;
            if (mCurrentDownloadingEntity != null && mCurrentDownloadingEntity.isSame(entity)) {
                isCurrentDownloadingEntity = true;
            }

            boolean success = entity.isDownloaded();
            if (isCurrentDownloadingEntity && success) {
                onChooseMusic(entity, false);
            } else {
                mAdapter.notifyItem(entity);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VideoEditMusicChooseEvent event) {
        if (!event.downloading){
            onChooseMusic(event.data, false);
            mCurrentDownloadingEntity = null;
        }else {
            mCurrentDownloadingEntity = event.data;
        }
    }

    @Override
    public void onMusicCropCancel() {
        // Calls musicCropChange with both saved bounds when the editor's start differs from the
        // saved start.
        if (mMusicEditor.getMusicStartTimeMs() != mBeforeCropStartTimeMs){
            mMusicEditor.musicCropChange(mBeforeCropStartTimeMs, mBeforeCropEndTimeMs);
        }
        mBinding.videoMusicCropPanel.setVisibility(View.GONE);
    }

    /**
     * Writes the chosen bounds straight onto the editor's item.
     */
    @Override
    public void onMusicCropDone(int startMs, int endMs) {
        mMusicEditor.getMusicItem().setMusicStartTimeMs(startMs);
        mMusicEditor.getMusicItem().setMusicEndTimeMs(endMs);
        mBinding.videoMusicCropPanel.setVisibility(View.GONE);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registers first, then view models scoped to this fragment; initExtra sets the scene and
        // editor, initView builds the adapter, and initData needs both.
        EventbusUtil.register(this);

        ViewModelProvider provider = new ViewModelProvider(this);
        mMusicViewModel = provider.get(VideoMusicViewModel.class);
        mShortVideoViewModel = provider.get(ShortVideoViewModel.class);

        initExtra();
        initView();
        initData();
    }

    @Override
    public void setCallback(IVideoMusicEditFragment.ActionCallback callback) {
        mCallback = callback;
    }

    /**
     * Forwards touches inside a band 500 px above and below a seek bar to that bar, with the
     * position remapped onto the bar's middle line.
     */
    public static class SeekBarTouchListener implements View.OnTouchListener {

        private final Rect seekRect = new Rect();
        private final SeekBar seekBar;

        public SeekBarTouchListener(SeekBar seekBar) {

            this.seekBar = seekBar;
        }

        @Override
        @SuppressLint("ClickableViewAccessibility")
        public boolean onTouch(View v, MotionEvent event) {
            this.seekBar.getHitRect(seekRect);

            // Forward touches near the seek bar to it, clamped onto its horizontal center line
            if ((event.getY() >= seekRect.top - 500) && (event.getY() <= seekRect.bottom + 500)) {

                // The y value sits halfway down the hit rect: a top of 200 and a height of 40 give
                // 220.
                float y = seekRect.top;

                y += seekRect.height() / 2f;


                // The x value is measured from the bar's left edge and clamped to [0, width]. With
                // left 100 and width 600, a touch at 50 gives 0, at 400 gives 300 and at 900 gives
                // 600.
                float x = event.getX() - seekRect.left;
                if (x < 0) {
                    x = 0;
                } else if (x > seekRect.width()) {
                    x = seekRect.width();
                }

                MotionEvent evt = MotionEvent.obtain(event.getDownTime(), event.getEventTime(),
                        event.getAction(), x, y, event.getMetaState());

                return seekBar.onTouchEvent(evt);
            }

            // Touches outside the band are not handled, so the layout's normal handling applies.
            return false;
        }
    }
}
