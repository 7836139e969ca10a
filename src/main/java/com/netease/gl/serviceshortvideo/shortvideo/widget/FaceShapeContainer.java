/*
 * Shows a horizontal list of six face-shape adjustments with a seek bar for the selected one, and
 * pushes seek bar changes into a VideoEffectHelper. Construction builds the views, the item list
 * and the adapter, but nothing is selected until setVideoEffect supplies the helper and selects
 * the first item. Selecting an item reads the helper's current value into one of two seek bars and
 * records the item in mCurrentData. The shared seek bar listener then writes each change back to
 * the helper and to that item. Click and exposure logging runs only when the container is flagged
 * for video editing.
 */
package com.netease.gl.serviceshortvideo.shortvideo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.ui.adpter.OnItemClickListener;
import com.netease.gl.serviceshortvideo.shortvideo.R;
import com.netease.gl.serviceshortvideo.shortvideo.databinding.WidgetFaceShapeContainerBinding;
import com.netease.gl.serviceshortvideo.shortvideo.entity.FaceunityBeautyData;
import com.netease.gl.serviceshortvideo.shortvideo.ui.adapter.FaceunityFaceShapeAdapter;
import com.netease.gl.serviceshortvideo.shortvideo.utils.VideoEditBeautyLogHelper;
import com.netease.gl.serviceshortvideo.shortvideo.utils.VideoEffectHelper;

import tracking.ViewClickTracker;

import java.util.ArrayList;
import java.util.List;

public class FaceShapeContainer extends LinearLayout {

    public static ChangeQuickRedirect changeQuickRedirect;
    private FaceunityFaceShapeAdapter mFaceShapeAdapter;
    private List<FaceunityBeautyData> mFaceShapeData;
    private WidgetFaceShapeContainerBinding mBinding;
    /**
     * Stays null until setVideoEffect; while null, both setupSeekBar and the seek bar listener do
     * nothing.
     */
    private VideoEffectHelper mVideoEffectHelper;
    /**
     * Item whose value the seek bars edit. It is set only in setupSeekBar, so it stays null until
     * a selection is made with a helper present.
     */
    private FaceunityBeautyData mCurrentData;
    /**
     * Index of mCurrentData in mFaceShapeData. It starts at 0 and is reused by the on-finish log.
     */
    private int mCurrentDataPosition;
    /**
     * Gates both logging paths; false until setIsForVideoEdit(true).
     */
    private boolean mIsForVideoEdit = false;
    /**
     * Runs for each tap on a list item: it selects the item first, then logs the click with the
     * item's adapter position.
     */
    private OnItemClickListener<FaceunityBeautyData> mOnItemClickListener = new OnItemClickListener<FaceunityBeautyData>() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(View view, int position, FaceunityBeautyData data) {
            if(PatchProxy.proxy(new Object[]{view, new Integer(position), data}, this, changeQuickRedirect, false, 122938, new Class[]{View.class, int.class, FaceunityBeautyData.class}, Void.TYPE).isSupported) {
                return;
            }
            onFaceShapeSelected(data);
            logClkPubEditFunctionModelInterfaceCustomize(position, data);
        }

        @Override
        public boolean onLongClick(View view, int position, FaceunityBeautyData data) {
            // Returns false, so long presses are not consumed here.
            return false;
        }

    };

    /**
     * One listener serves both the plain seek bar and the center seek bar; which value is read
     * depends on the current item's beauty type, not on which bar fired.
     */
    private SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if(PatchProxy.proxy(new Object[]{seekBar, new Integer(progress), new Byte(fromUser ? (byte)1 : 0)}, this, changeQuickRedirect, false, 122941, new Class[]{SeekBar.class, int.class, boolean.class}, Void.TYPE).isSupported) {
                return;
            }
            // Ignores changes before a helper and a selection exist, including programmatic
            // progress updates during setup.
            if(mVideoEffectHelper != null && mCurrentData != null) {
                // The label always shows the raw progress of whichever bar fired.
                mBinding.tvSeekBarValue.setText(String.valueOf(progress));
                // Each handled beauty type maps to a helper key: 4→10, 5→11, 6→12, 7→13, 10→17,
                // 11→18. Types 4, 7 and 10 divide the plain bar's progress by 100, so progress 35
                // sends 0.35. Types 5, 6 and 11 send the center bar's getProgressScale instead.
                // Any other type changes nothing.
                switch (mCurrentData.getBeautyType()){
                    case 4:
                        mVideoEffectHelper.updateFaceshapeValue(10, progress / 100f);
                        mCurrentData.setProgress(progress / 100f);
                        break;
                    case 5:
                        mVideoEffectHelper.updateFaceshapeValue(11, mBinding.centerSeekbarValue.getProgressScale());
                        mCurrentData.setProgress(mBinding.centerSeekbarValue.getProgressScale());
                        break;
                    case 6:
                        mVideoEffectHelper.updateFaceshapeValue(12, mBinding.centerSeekbarValue.getProgressScale());
                        mCurrentData.setProgress(mBinding.centerSeekbarValue.getProgressScale());
                        break;
                    case 7:
                        mVideoEffectHelper.updateFaceshapeValue(13, progress / 100f);
                        mCurrentData.setProgress(progress / 100f);
                        break;
                    case 10:
                        mVideoEffectHelper.updateFaceshapeValue(17, progress / 100f);
                        mCurrentData.setProgress(progress / 100f);
                        break;
                    case 11:
                        mVideoEffectHelper.updateFaceshapeValue(18, mBinding.centerSeekbarValue.getProgressScale());
                        mCurrentData.setProgress(mBinding.centerSeekbarValue.getProgressScale());
                        break;
                }
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Only the end of a drag is reported to the click tracker, not each progress step.
            ViewClickTracker.track(seekBar);
        }
    };

    public FaceShapeContainer(Context context) {
        // Delegates with null attributes, so both constructors run init.
        this(context, null);
    }

    public FaceShapeContainer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Order matters: setData needs the binding from initViews and the list from initData.
     */
    private void init(){
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 122923, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        initViews();
        initData();
        setData();
    }

    private void initData(){
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 122925, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Six items in display order. The third argument is the beauty type that the seek bar
        // switches match on.
        mFaceShapeData = new ArrayList<>();
        mFaceShapeData.add(new FaceunityBeautyData(R.drawable.icon_faceunity_cheek_thinning,
                getResources().getString(R.string.faceunity_cheek_thinning), 7));
        mFaceShapeData.add(new FaceunityBeautyData(R.drawable.icon_faceunity_intensity_chin,
                getResources().getString(R.string.faceunity_intensity_chin), 5));
        mFaceShapeData.add(new FaceunityBeautyData(R.drawable.icon_faceunity_small_nose,
                getResources().getString(R.string.faceunity_small_nose), 10));
        mFaceShapeData.add(new FaceunityBeautyData(R.drawable.icon_faceunity_eye_enlarging,
                getResources().getString(R.string.faceunity_eye_enlarging), 4));
        mFaceShapeData.add(new FaceunityBeautyData(R.drawable.icon_faceunity_intensity_forehead,
                getResources().getString(R.string.faceunity_intensity_forehead), 6));
        mFaceShapeData.add(new FaceunityBeautyData(R.drawable.icon_faceunity_eye_corner,
                getResources().getString(R.string.faceunity_eye_corner), 11));
    }

    private void initViews() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 122924, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Inflated without attaching, then added explicitly so the root gets MATCH_PARENT width
        // and WRAP_CONTENT height.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.widget_face_shape_container, this, false);
        addView(mBinding.getRoot(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Pads the plain seek bar by the half-thumb-width dimension on each side.
        mBinding.seekbarValue.setPadding((int) getResources().getDimension(R.dimen.seek_bar_thumb_half_width), 0,
                (int) getResources().getDimension(R.dimen.seek_bar_thumb_half_width), 0);

        // Having a click listener makes the area clickable, so taps on it are consumed here and
        // only tracked.
        mBinding.rlBeautyTypes.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onClick(View view) {
                ViewClickTracker.track(view);
            }
        });
        mBinding.seekbarValue.setOnSeekBarChangeListener(onSeekBarChangeListener);
        mBinding.centerSeekbarValue.setOnSeekBarChangeListener(onSeekBarChangeListener);
        setBackgroundResource(R.drawable.filter_types_shape);
    }

    /**
     * Logs only in video-edit mode. It is called both on item taps and, through the on-finish
     * method, with the stored selection, which may still be null if nothing was set up.
     */
    private void logClkPubEditFunctionModelInterfaceCustomize(int position, FaceunityBeautyData data) {
        if(PatchProxy.proxy(new Object[]{new Integer(position), data}, this, changeQuickRedirect, false, 122934, new Class[]{int.class, FaceunityBeautyData.class}, Void.TYPE).isSupported) {
            return;
        }

        if (mIsForVideoEdit) {
            VideoEditBeautyLogHelper.logClkPubEditFunctionModelInterfaceCustomize(data, position);
        }
    }

    /**
     * Marks exactly the matching item as selected, compared by reference rather than equals. A
     * list item can be selected even while the helper is null, because setupSeekBar then returns
     * early.
     */
    private void onFaceShapeSelected(FaceunityBeautyData data) {
        if(PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 122928, new Class[]{FaceunityBeautyData.class}, Void.TYPE).isSupported) {
            return;
        }
        if (data == null) {
            return;
        }
        // If data is not in the list, every item ends up deselected and position stays 0.
        int position = 0;
        for (int i = 0; i < mFaceShapeData.size(); ++i) {
            FaceunityBeautyData item = mFaceShapeData.get(i);
            if (item == data) {
                item.setSelected(true);
                position = i;
            } else {
                item.setSelected(false);
            }
        }
        setupSeekBar(data, position);
        // Redraws every row so the changed selection flags show.
        mFaceShapeAdapter.notifyDataSetChanged();
    }

    /**
     * Selects index 0, the cheek-thinning item of type 7, so the plain seek bar is shown first.
     */
    private void selectFirstItem() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 122927, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mFaceShapeData != null && mFaceShapeData.size() != 0) {
            onFaceShapeSelected(mFaceShapeData.get(0));
        }
    }

    private void setData() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 122926, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mFaceShapeAdapter = new FaceunityFaceShapeAdapter(mFaceShapeData, mOnItemClickListener);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mBinding.rcvFaceShapeTypes.setLayoutManager(layoutManager);
        mBinding.rcvFaceShapeTypes.setAdapter(mFaceShapeAdapter);
    }

    /**
     * Shows exactly one bar: true shows the plain 0–100 bar, false shows the center bar.
     */
    private void setSeekBarVisibility(boolean isSeekBar){
        if(PatchProxy.proxy(new Object[]{new Byte(isSeekBar ? (byte)1 : 0)}, this, changeQuickRedirect, false, 122930, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isSeekBar){
            mBinding.seekbarValue.setVisibility(View.VISIBLE);
            mBinding.centerSeekbarValue.setVisibility(View.GONE);
        }else {
            mBinding.centerSeekbarValue.setVisibility(View.VISIBLE);
            mBinding.seekbarValue.setVisibility(View.GONE);
        }
    }

    /**
     * The parameters shadow the fields of the same names, and the fields are assigned from them
     * before the bar is configured. A null item or a missing helper leaves the previous selection
     * in place.
     */
    private void setupSeekBar(FaceunityBeautyData mCurrentData, int mCurrentDataPosition) {
        if(PatchProxy.proxy(new Object[]{mCurrentData, new Integer(mCurrentDataPosition)}, this, changeQuickRedirect, false, 122929, new Class[]{FaceunityBeautyData.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mCurrentData == null || mVideoEffectHelper==null) {
            return;
        }
        this.mCurrentData = mCurrentData;
        this.mCurrentDataPosition = mCurrentDataPosition;
        int progress;
        // For plain-bar types, the helper's value is scaled to an int and truncated: a value of
        // 0.429 gives progress and label 42. SeekBar.setProgress notifies the shared listener when
        // the value changes. Because mCurrentData is already set, the listener then writes 0.42
        // back to the helper and the item. Center-bar types pass the helper's value to
        // setProgressScale unchanged.
        switch (mCurrentData.getBeautyType()){
            case 4:
                progress = (int) (mVideoEffectHelper.getFaceShapeProgress(10) * 100);
                mBinding.seekbarValue.setProgress(progress);
                mBinding.tvSeekBarValue.setText(String.valueOf(progress));
                setSeekBarVisibility(true);
                break;
            case 5:
                mBinding.centerSeekbarValue.setProgressScale(mVideoEffectHelper.getFaceShapeProgress(11));
                setSeekBarVisibility(false);
                break;
            case 6:
                mBinding.centerSeekbarValue.setProgressScale(mVideoEffectHelper.getFaceShapeProgress(12));
                setSeekBarVisibility(false);
                break;
            case 7:
                progress = (int) (mVideoEffectHelper.getFaceShapeProgress(13) * 100);
                mBinding.seekbarValue.setProgress(progress);
                mBinding.tvSeekBarValue.setText(String.valueOf(progress));
                setSeekBarVisibility(true);
                break;
            case 10:
                progress = (int) (mVideoEffectHelper.getFaceShapeProgress(17) * 100);
                mBinding.seekbarValue.setProgress(progress);
                mBinding.tvSeekBarValue.setText(String.valueOf(progress));
                setSeekBarVisibility(true);
                break;
            case 11:
                mBinding.centerSeekbarValue.setProgressScale(mVideoEffectHelper.getFaceShapeProgress(18));
                setSeekBarVisibility(false);
                break;
        }
    }

    public boolean isForVideoEdit() {
        return mIsForVideoEdit;
    }

    /**
     * Repeats the click log for whatever item is currently selected, at its stored position.
     */
    public void logClkPubEditFunctionModelInterfaceCustomizeOnFinish() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 122935, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        logClkPubEditFunctionModelInterfaceCustomize(mCurrentDataPosition, mCurrentData);
    }

    public void logExposurePubEditFunctionModelInterfaceCustomize() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 122933, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Any exception raised while logging is printed and swallowed, so exposure logging never
        // breaks the caller.
        try {
            if (mIsForVideoEdit && mFaceShapeAdapter != null) {
                RecyclerView.LayoutManager layoutManager = mBinding.rcvFaceShapeTypes.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    int count = mFaceShapeAdapter.getItemCount();
                    int first = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    int last = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    // Stops when nothing is laid out (the visible positions are -1) or when the
                    // visible range falls outside the adapter's items.
                    if (count <= 0 || first < 0 || last < 0 || first > last || last >= count) {
                        return;
                    }
                    for (int i = first; i <= last; i++) {
                        FaceunityBeautyData data = mFaceShapeAdapter.getData(i);
                        // Reports a 1-based position and passes the item's text for both name
                        // arguments, along with the item's stored progress.
                        VideoEditBeautyLogHelper.logExposurePubEditFunctionModelInterfaceCustomize(data.getText(), i + 1, data.getText(), data.getProgress());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setIsForVideoEdit(boolean isForVideoEdit) {
        mIsForVideoEdit = isForVideoEdit;
    }

    public void setOnCloseClickListener(OnClickListener onClickListener) {
        if(PatchProxy.proxy(new Object[]{onClickListener}, this, changeQuickRedirect, false, 122931, new Class[]{OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // Forwards the listener to the close button inside the inflated layout.
        mBinding.llClose.setOnClickListener(onClickListener);
    }

    public void setVideoEffect(VideoEffectHelper videoEffectHelper) {
        if(PatchProxy.proxy(new Object[]{videoEffectHelper}, this, changeQuickRedirect, false, 122932, new Class[]{VideoEffectHelper.class}, Void.TYPE).isSupported) {
            return;
        }
        // Setting the helper immediately selects the first item, which loads the helper's value
        // into the seek bar. Each later call re-selects the first item again.
        mVideoEffectHelper = videoEffectHelper;
        selectFirstItem();
    }
}
