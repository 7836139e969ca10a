/*
 * Adapter for a horizontal-style music picker used in video editing. Position 0 holds an added
 * entry with type 1 that opens ChooseMusicActivity, and the other rows show a cover and a name.
 * Selection is kept both as mSelectedPosition and mSelectedMusic; a row shows its border if either
 * matches, and binding rewrites the position. A tap either starts a download through
 * ShortVideoViewModel or posts a VideoEditMusicChooseEvent. The tap does not change the adapter's
 * selection; insert and setSelected do.
 */
package com.netease.gl.servicemusic.view;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.databinding.DataBindingUtil;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter;
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.servicemusic.R;
import com.netease.gl.servicemusic.activity.ChooseMusicActivity;
import com.netease.gl.servicemusic.bean.MusicEntity;
import com.netease.gl.servicemusic.databinding.ItemVideoMusicBinding;
import com.netease.gl.servicemusic.event.VideoEditMusicChooseEvent;
import com.netease.gl.servicemusic.viewmodel.ShortVideoViewModel;

import tracking.ViewClickTracker;

import java.util.Iterator;
import java.util.List;

@SuppressLint("NotifyDataSetChanged")
public class VideoMusicAdapter extends AdvancedAdapter {
    private final ShortVideoViewModel mShortVideoViewModel;
    private final boolean mNeedDownload;
    private int mSelectedPosition = -1;//点中的position
    private MusicEntity mSelectedMusic;//被选中的audio item
    /**
     * The only view type; the delegate returns null for any other type.
     */
    private static final int TYPE_MUSIC = 1;

    public VideoMusicAdapter(ShortVideoViewModel mShortVideoViewModel, boolean needDownload) {
        this.mShortVideoViewModel = mShortVideoViewModel;
        mNeedDownload = needDownload;

        setDelegate(new AdvancedDelegate() {
            @Override
            public BaseViewHolder<?> onCreateViewHolder(ViewGroup parent, int viewType) {
                switch (viewType) {
                    case TYPE_MUSIC:
                        return new MusicHolder(parent, R.layout.item_video_music);
                }
                return null;
            }
        });
    }

    public void init(List<MusicEntity> list) {
        clear();
        // The new entry is added to the caller's list at index 0, so that list is changed and must
        // accept additions.
        final MusicEntity repo = new MusicEntity(1);
        list.add(0, repo);
        for (MusicEntity p : list) {
            add(TYPE_MUSIC, p);
        }
        // A remembered selection is moved to position 1 by insert, which also refreshes the list;
        // otherwise the whole list is refreshed here.
        if (mSelectedMusic != null) {
            insert(mSelectedMusic);
        } else {
            notifyDataSetChanged();
        }
    }

    public void insert(MusicEntity music) {
        if (null == music) {
            return;
        }
        // Removes every entry whose id equals music.id, including duplicates; TextUtils.equals
        // also treats two null ids as equal. Example: [first, A, B, C] with B inserted becomes
        // [first, B, A, C].
        Iterator<BaseViewHolderData> it = dataList.iterator();
        while (it.hasNext()) {
            BaseViewHolderData item = it.next();
            if (item.getData() instanceof MusicEntity) {
                if (TextUtils.equals(music.id, ((MusicEntity) item.getData()).id)) {
                    it.remove();
                }
            }
        }
        add(TYPE_MUSIC, music, 1);
        mSelectedPosition = 1;
        mSelectedMusic = music;
        notifyDataSetChanged();
    }

    public void notifyItem(MusicEntity music) {
        if (music == null) {
            return;
        }
        // Every item is cast to MusicEntity, and only the first matching row is refreshed.
        for (int i = 0; i < dataList.size(); i++) {
            MusicEntity data = (MusicEntity) dataList.get(i).getData();

            if (data.isSame(music)) {
                notifyItemChanged(i);
                break;
            }
        }
    }

    public void setSelected(MusicEntity info) {
        mSelectedMusic = info;
        // The previous position is kept because the loop overwrites mSelectedPosition.
        int pos = mSelectedPosition;
        // A new selection, or any call with none recorded, searches for the first matching row;
        // both the old and new rows are redrawn only when the position moves. Example: position 2
        // with info matching row 4 sets 4 and redraws rows 4 and 2. If no row matches, the
        // position stays unchanged although mSelectedMusic was replaced.
        if (info != null || pos == -1) {
            for (int i = 0; i < dataList.size(); i++) {
                MusicEntity data = (MusicEntity) dataList.get(i).getData();

                if (data.isSame(info)) {
                    mSelectedPosition = i;
                    if (i != pos) {
                        notifyItemChanged(i);
                        notifyItemChanged(pos);
                    }
                    return;
                }
            }
        } else {
            // A null selection with a recorded position clears it and redraws only the formerly
            // selected row.
            mSelectedPosition = -1;
            notifyItemChanged(pos);
        }
    }

    public class MusicHolder extends BaseViewHolder<MusicEntity> {

        private ItemVideoMusicBinding mBinding;
        private Animation loadingAnim;

        public MusicHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
            // Each holder loads its own animation instance.
            if (loadingAnim == null) {
                loadingAnim = AnimationUtils.loadAnimation(itemView.getContext(), R.anim.loading_rotate);
            }
        }

        @Override
        public void findViews() {
            mBinding = DataBindingUtil.bind(itemView);
        }

        @Override
        public void onBindViewHolder(MusicEntity entity, List<Object> payloads) {
            if (entity.type == 1) {
                mBinding.musicImg.setImageResource(R.drawable.ic_video_music_repo);
                mBinding.musicName.setText(AppProfile.getContext().getString(R.string.music_repo));
            } else {
                GLImageLoader.build(mBinding.musicImg).displayRoundImage(entity.cover, 3, false).into(mBinding.musicImg);
                mBinding.musicName.setText(entity.name);
            }

            // When the entity matches mSelectedMusic, the stored position follows whichever row
            // last bound it.
            if (mSelectedPosition == getBindingAdapterPosition() || entity.isSame(mSelectedMusic)) {  // 选中的音频
                mBinding.selectBorder.setVisibility(View.VISIBLE);
                mSelectedPosition = getBindingAdapterPosition();
            } else {
                mBinding.selectBorder.setVisibility(View.INVISIBLE);
            }

            // A status-2 row keeps its indicator as is; this bind does not start the spinner for
            // it.
            if (entity.status != 2) {
                mBinding.loadingImg.clearAnimation();
                mBinding.loadingImg.setVisibility(View.GONE);
            }

            mBinding.musicImg.setOnClickListener(view -> {
                ViewClickTracker.trackClick(view);
                if (entity.type == 1) {
                    ChooseMusicActivity.start(itemView.getContext());
                } else {
                    // Taps are ignored while an entry is in status 2, so a running download is not
                    // started again.
                    if (entity.status != 2) {
                        if (mNeedDownload && !entity.isLocal()) {
                            // Status is set to 2 before the download call, so a second tap on this
                            // entry is blocked at once.
                            entity.setStatus(2);
                            mShortVideoViewModel.downloadMusic(entity);
                            mBinding.loadingImg.setVisibility(View.VISIBLE);
                            mBinding.loadingImg.setImageResource(R.drawable.loading);
                            mBinding.loadingImg.startAnimation(loadingAnim);
                            EventbusUtil.post(new VideoEditMusicChooseEvent(entity, true));
                        } else {  // 选中或者取消选中
                            // Tapping the row already selected posts a null choice to deselect;
                            // any other row posts its entity.
                            if (mSelectedPosition == getBindingAdapterPosition()) {
                                EventbusUtil.post(new VideoEditMusicChooseEvent(null));
                            } else {
                                EventbusUtil.post(new VideoEditMusicChooseEvent(entity));
                            }
                        }
                    }
                }
            });

        }
    }
}
