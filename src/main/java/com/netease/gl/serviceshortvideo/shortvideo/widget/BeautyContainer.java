/*
 * A bottom panel of beauty controls with two tabs, driven by a VideoEffectHelper. The skin tab
 * shows three seek bars, and each one writes progress/100 to a face-shape slot. The shape tab
 * shows a horizontal list of preset items, and each preset maps to enable, custom and beauty-type
 * calls on the helper. The custom preset slides an overlay (faceShapeContainer) over the list, and
 * its close button slides it away. Call setVideoEffect before setIsForVideoEdit(true); only then
 * does the panel register as the helper's level listener, and in edit mode clicks, exposures and
 * levels are logged through VideoEditBeautyLogHelper.
 */
package com.netease.gl.serviceshortvideo.shortvideo.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.glbase.ui.adpter.OnItemClickListener;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.serviceshortvideo.shortvideo.R;
import com.netease.gl.serviceshortvideo.shortvideo.databinding.WidgetBeautyContainerBinding;
import com.netease.gl.serviceshortvideo.shortvideo.entity.FaceunityBeautyData;
import com.netease.gl.serviceshortvideo.shortvideo.ui.adapter.FaceunityFaceShapeAdapter;
import com.netease.gl.serviceshortvideo.shortvideo.utils.ShortVideoPreferences;
import com.netease.gl.serviceshortvideo.shortvideo.utils.VideoEditBeautyLogHelper;
import com.netease.gl.serviceshortvideo.shortvideo.utils.VideoEffectHelper;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * 下面包括了美肌、美型2个Tab的容器
 **/
public class BeautyContainer extends LinearLayout implements VideoEffectHelper.BeautyLevelChangeListener {

    /**
     * 上次所选择的选项  0标识美肌  1表示美型
     */
    private static final String BLUR_OR_BEAUTY_TYPE_INDEX_KEY = "blur_or_beauty_type_index_key";
    /**
     * 上次所选择的选项  0标识美肌  1表示美型
     */
    private static final int BLUR_INDEX = 0;
    /**
     * 上次所选择的选项  0标识美肌  1表示美型
     */
    private static final int BEAUTY_INDEX = 1;


    /**
     * Binding for the inflated layout; it is created in init, so every later access can rely on
     * it.
     */
    private WidgetBeautyContainerBinding mBinding;
    /**
     * Stays null until setVideoEffect; every call that pushes values checks it first, so slider
     * moves before then only update their labels.
     */
    private VideoEffectHelper mVideoEffectHelper;
    /**
     * The six presets in display order; each item's beauty type code is what setFuParams and
     * selectCurrentBeautyType switch on.
     */
    private List<FaceunityBeautyData> mBeatyData;
    /**
     * Adapter over mBeatyData; it is redrawn in full after each selection change so the selected
     * flags show.
     */
    private FaceunityFaceShapeAdapter mBeatyDataAdapter;

    /**
     * 当前的可见窗口
     */
    private int mCurrentIndex = BLUR_INDEX;
    /**
     * Receives onClose when the user drags the panel down far enough; it may stay null.
     */
    private CloseCallback mCloseCallback;

    /**
     * Height of rlBeautyTypes captured on the first showFilter call; 0 means not captured yet, and
     * showBeautyPanel animates back to it.
     */
    private int mBeautyOriginalHeight = 0;

    /**
     * True 视频编辑中
     */
    private boolean mIsForVideoEdit = false;

    /**
     * Y of the last ACTION_DOWN; later moves are compared with it to detect a downward drag.
     */
    private float mDownY = 0;
    /**
     * Makes sure onClose fires at most once per gesture; it is reset on each ACTION_DOWN.
     */
    private boolean mCallClosed = false;


    public BeautyContainer(Context context) {
        this(context, null);
    }

    public BeautyContainer(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BeautyContainer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The order matters: views must be inflated before data is bound to the list, and selectType
     * needs the binding. At this point mIsForVideoEdit is still false, so the initial selectType
     * logs nothing.
     */
    private void init() {
        initViews();
        initData();
        setData();

        //默认显示美肌
        selectType(BLUR_INDEX);
    }

    /**
     * Builds the presets. The third argument is the type code: 9 turns the shape effect off, 8 is
     * the custom preset, and 2, 3, 0 and 1 map to helper beauty types in setFuParams.
     */
    private void initData() {
        mBeatyData = new ArrayList<>();
        mBeatyData.add(new FaceunityBeautyData(R.drawable.icon_faceunity_empty, getResources().getString(R.string.faceunity_empty), 9));
        mBeatyData.add(new FaceunityBeautyData(R.drawable.icon_faceunity_natural, getResources().getString(R.string.faceunity_natural), 2));
        mBeatyData.add(new FaceunityBeautyData(R.drawable.icon_faceunity_fresh, getResources().getString(R.string.faceunity_default), 3));
        mBeatyData.add(new FaceunityBeautyData(R.drawable.icon_faceunity_beauty_girl, getResources().getString(R.string.faceunity_beauty_girl), 0));
        mBeatyData.add(new FaceunityBeautyData(R.drawable.icon_faceunity_cewebrity, getResources().getString(R.string.faceunity_cewebrity), 1));
        mBeatyData.add(new FaceunityBeautyData(R.drawable.icon_faceunity_custom, getResources().getString(R.string.faceunity_custom), 8));
    }

    private void initViews() {
        // The layout is inflated with attachToRoot false and then added with explicit MATCH_PARENT
        // width and WRAP_CONTENT height params.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.widget_beauty_container, this, false);
        addView(mBinding.getRoot(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The overlay's close button slides the overlay out through hideFilter and logs the finish
        // event of the custom screen.
        mBinding.faceShapeContainer.setOnCloseClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.track(v);
                hideFilter();
                mBinding.faceShapeContainer.logClkPubEditFunctionModelInterfaceCustomizeOnFinish();
            }
        });

        mBinding.llBlurItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.track(v);
                selectType(BLUR_INDEX);
            }
        });

        mBinding.llFaceShapeItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.track(v);
                selectType(BEAUTY_INDEX);
            }
        });

        // A click listener makes the panel area consume taps, so touches on its empty space don't
        // reach views behind it; the tap is only tracked.
        mBinding.rlBeautyTypes.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.track(v);
            }
        });

        // Each bar gets half a thumb width of padding on both sides, so the thumb stays inside the
        // bar's bounds at 0 and at the maximum.
        mBinding.seekbarBlurValue.setPadding((int) getResources().getDimension(R.dimen.seek_bar_thumb_half_width), 0, (int) getResources().getDimension(R.dimen.seek_bar_thumb_half_width), 0);
        mBinding.seekbarBlurValue.setOnSeekBarChangeListener(blurSeekListener);


        mBinding.seekbarBrightValue.setPadding((int) getResources().getDimension(R.dimen.seek_bar_thumb_half_width), 0, (int) getResources().getDimension(R.dimen.seek_bar_thumb_half_width), 0);
        mBinding.seekbarBrightValue.setOnSeekBarChangeListener(brightSeekListener);

        mBinding.seekbarRedValue.setPadding((int) getResources().getDimension(R.dimen.seek_bar_thumb_half_width), 0, (int) getResources().getDimension(R.dimen.seek_bar_thumb_half_width), 0);
        mBinding.seekbarRedValue.setOnSeekBarChangeListener(redSeekBarListener);
    }

    /**
     * Sends skin value slot 14 to the helper. Progress 35, for example, becomes 0.35f; the label
     * is updated even while no helper is attached.
     */
    private SeekBar.OnSeekBarChangeListener blurSeekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            mBinding.tvSeekBarValue.setText(String.valueOf(progress));
            if (mVideoEffectHelper != null)
                mVideoEffectHelper.updateFaceshapeValue(14, ((float) progress) / 100.0f);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            ViewClickTracker.track(seekBar);
        }
    };

    /**
     * Same as the blur listener but for slot 15; progress 80 is sent as 0.8f.
     */
    private SeekBar.OnSeekBarChangeListener brightSeekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            mBinding.tvSeekBarBrightValue.setText(String.valueOf(progress));
            if (mVideoEffectHelper != null)
                mVideoEffectHelper.updateFaceshapeValue(15, ((float) progress) / 100.0f);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            ViewClickTracker.track(seekBar);
        }
    };

    /**
     * Same as the blur listener but for slot 16.
     */
    private SeekBar.OnSeekBarChangeListener redSeekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            mBinding.tvSeekBarRedValue.setText(String.valueOf(progress));
            if (mVideoEffectHelper != null)
                mVideoEffectHelper.updateFaceshapeValue(16, ((float) progress) / 100.0f);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            ViewClickTracker.track(seekBar);
        }
    };

    /**
     * The list is laid out horizontally, and item clicks go to mOnItemClickListener.
     */
    private void setData() {
        mBeatyDataAdapter = new FaceunityFaceShapeAdapter(mBeatyData, mOnItemClickListener);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mBinding.rcvBeautyTypes.setLayoutManager(linearLayoutManager);
        mBinding.rcvBeautyTypes.setAdapter(mBeatyDataAdapter);
    }

    /**
     * Switches the visible tab and persists the index. Any index other than 0 or 1 falls back to
     * the skin tab, so a bad stored or passed value never leaves both tabs hidden.
     */
    private void selectType(int index) {
        if (index != BLUR_INDEX && index != BEAUTY_INDEX) {
            index = BLUR_INDEX;
        }
        mCurrentIndex = index;
        // The index is saved under the key that Util.d returns, with ShortVideoPreferences.
        ShortVideoPreferences.putInt(getContext(), Util.d(""), mCurrentIndex);
        switch (mCurrentIndex) {
            case BLUR_INDEX:
                //设置美肌icon
                setUpBlurAndBeautyIcon(false);
                //高度自适应
                ViewGroup.LayoutParams beautyParams = mBinding.rlBeautyTypes.getLayoutParams();
                // Restores wrap-content height, because showBeautyPanel and hideBeautyPanel leave
                // a fixed pixel height on rlBeautyTypes.
                if (beautyParams != null) {
                    beautyParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    mBinding.rlBeautyTypes.setLayoutParams(beautyParams);
                }
                mBinding.rcvBeautyTypes.setVisibility(GONE);
                mBinding.llSeekbar.setVisibility(VISIBLE);
                break;
            case BEAUTY_INDEX:
                //设置美型icon
                setUpBlurAndBeautyIcon(true);
                mBinding.rcvBeautyTypes.setVisibility(VISIBLE);
                mBinding.llSeekbar.setVisibility(GONE);
                // The exposure log is posted, so it runs after the list becomes visible and is
                // laid out. Before that, findFirstVisibleItemPosition would have no children and
                // would report no position.
                post(new Runnable() {
                    @Override
                    public void run() {
                        logExposurePubEditFunctionModelInterface();
                    }
                });
                break;
        }
        // Logs which tab is shown, but only in video-edit mode.
        logOnShowedForVideoEdit(false);

    }

    /**
     * 设置下方二个按钮的状态和底部指示器状态
     *
     * @param isBeauty 是否是美型
     */
    private void setUpBlurAndBeautyIcon(boolean isBeauty) {
        // Only one tab is marked selected at a time; its underline indicator is VISIBLE and the
        // other's is INVISIBLE, which keeps its space.
        if (isBeauty) {
            mBinding.ivBlurIcon.setSelected(false);
            mBinding.tvBlurText.setSelected(false);
            mBinding.vBlurIndex.setVisibility(INVISIBLE);

            mBinding.ivFaceShapeIcon.setSelected(true);
            mBinding.tvFaceShapeText.setSelected(true);
            mBinding.vFaceShapeIndex.setVisibility(VISIBLE);
        } else {
            mBinding.ivBlurIcon.setSelected(true);
            mBinding.tvBlurText.setSelected(true);
            mBinding.vBlurIndex.setVisibility(VISIBLE);

            mBinding.ivFaceShapeIcon.setSelected(false);
            mBinding.tvFaceShapeText.setSelected(false);
            mBinding.vFaceShapeIndex.setVisibility(INVISIBLE);
        }
        // This runs after the indicators are set, so in video-edit mode it overrides them and both
        // indicators end up invisible.
        hideIndexForVideoEdit();
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The check runs before the event is passed on, so children still receive every event. A
        // drag down triggers the close callback without consuming the touch.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mCallClosed = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // For example, with dip2px(60) = 180px, a down at y=100 closes on a move to y=290,
                // because 190 > 180. Upward moves give a negative difference and never close.
                if (ev.getY() - mDownY > ScreenUtil.dip2px(60.0F) && !mCallClosed) {
                    mCallClosed = true;
                    if (mCloseCallback != null) {
                        mCloseCallback.onClose();
                    }
                }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * A tap applies the preset as a user action (isInit false, so the custom preset opens its
     * overlay) and then logs the click.
     */
    private OnItemClickListener<FaceunityBeautyData> mOnItemClickListener = new OnItemClickListener<FaceunityBeautyData>() {
        @Override
        public void onClick(View v, int position, FaceunityBeautyData model) {
            onBeautyTypeSelected(model, false);
            logClkPubEditFunctionModelnterface(model, position);
        }

        @Override
        public boolean onLongClick(View v, int position, FaceunityBeautyData model) {
            return false;
        }
    };


    /**
     * Marks exactly the instance passed in as selected, using reference equality, so the item must
     * come from mBeatyData. It then applies the preset. It does nothing until a helper is
     * attached.
     */
    private void onBeautyTypeSelected(FaceunityBeautyData data, boolean isInit) {
        if (data == null) return;
        if (mVideoEffectHelper == null) return;
        for (int i = 0; i < mBeatyData.size(); i++) {
            FaceunityBeautyData item = mBeatyData.get(i);
            if (item == data) {
                item.setSelected(true);
            } else {
                item.setSelected(false);
            }
        }
        // The custom preset turns on both the shape effect and custom mode but skips setFuParams.
        // The overlay opens only for a user tap, not when the selection is restored from the
        // helper in setVideoEffect.
        if (data.getBeautyType() == 8) {
            mVideoEffectHelper.setFaceshapeEnable(true);
            //自定义的美型
            mVideoEffectHelper.setIsCustomFaceshape(true);
            //打开高级美型选择界面
            if (!isInit) {
                showFilter();
            }
        } else {
            setFuParams(data);
        }
        mBeatyDataAdapter.notifyDataSetChanged();

    }

    /**
     * Maps an item type code to helper calls: 9 disables the shape effect; 2, 3, 0 and 1 enable it
     * in non-custom mode with beauty type 1, 2, 0 and 3. Codes not in that list, including 8,
     * leave the helper unchanged.
     */
    private void setFuParams(FaceunityBeautyData data) {
        if (data == null) return;
        if (mVideoEffectHelper == null) return;
        switch (data.getBeautyType()) {
            case 9:
                mVideoEffectHelper.setFaceshapeEnable(false);
                mVideoEffectHelper.setIsCustomFaceshape(false);
                break;
            case 2:
                mVideoEffectHelper.setFaceshapeEnable(true);
                mVideoEffectHelper.setIsCustomFaceshape(false);
                mVideoEffectHelper.updateBeautyTypeValue(1);
                break;
            case 3:
                mVideoEffectHelper.setFaceshapeEnable(true);
                mVideoEffectHelper.setIsCustomFaceshape(false);
                mVideoEffectHelper.updateBeautyTypeValue(2);
                break;
            case 0:
                mVideoEffectHelper.setFaceshapeEnable(true);
                mVideoEffectHelper.setIsCustomFaceshape(false);
                mVideoEffectHelper.updateBeautyTypeValue(0);
                break;
            case 1:
                mVideoEffectHelper.setFaceshapeEnable(true);
                mVideoEffectHelper.setIsCustomFaceshape(false);
                mVideoEffectHelper.updateBeautyTypeValue(3);
                break;

            default:
                break;
        }
    }

    /**
     * The inverse of setFuParams, used to restore the highlighted preset from the helper's state.
     * Disabled maps to code 9 and custom to code 8; otherwise helper face shape 0, 1, 2 or 3 maps
     * back to code 0, 2, 3 or 1. For example, shape 1 selects the preset that setFuParams maps to
     * beauty type 1. Any other shape value selects nothing.
     */
    private void selectCurrentBeautyType(VideoEffectHelper helper) {
        if (helper == null) return;
        if (!helper.isEnableFaceshape()) {
            selectCurrentBeautyType(9);
            return;
        }
        if (helper.isCustomFaceshape()) {
            selectCurrentBeautyType(8);
            return;
        }
        //原生美型数据
        switch (helper.getFaceShape()) {
            case 0:
                selectCurrentBeautyType(0);
                break;
            case 1:
                selectCurrentBeautyType(2);
                break;
            case 2:
                selectCurrentBeautyType(3);
                break;
            case 3:
                selectCurrentBeautyType(1);
                break;
        }
    }

    /**
     * Finds the first preset with the code and reapplies it with isInit true, which also pushes
     * its values back to the helper. If no preset has that code, nothing changes.
     */
    private void selectCurrentBeautyType(int beautyType) {
        if (mBeatyData == null || mBeatyData.size() == 0) return;
        FaceunityBeautyData data = null;
        for (int i = 0; i < mBeatyData.size(); i++) {
            if (mBeatyData.get(i).getBeautyType() == beautyType) {
                data = mBeatyData.get(i);
                break;
            }
        }
        if (data != null) {
            onBeautyTypeSelected(data, true);
        }
    }

    public void setBeautyTypesBackground(@DrawableRes int resId) {
        mBinding.rlBeautyTypes.setBackgroundResource(resId);
    }

    public void setFaceShapeContainerBackground(@DrawableRes int resId) {
        mBinding.faceShapeContainer.setBackgroundResource(resId);
    }

    public ViewGroup getBeautyTypeLayout() {
        return mBinding.rlBeautyTypes;
    }

    public ViewGroup getFaceShapeLayout() {
        return mBinding.faceShapeContainer;
    }

    /**
     * The field is set at once, so a following setIsForVideoEdit call sees the helper. The view
     * updates are posted to the main looper and read the field when they run, so the latest helper
     * wins. Any exception in them is printed and dropped.
     */
    public void setVideoEffect(final VideoEffectHelper videoEffect) {
        mVideoEffectHelper = videoEffect;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mBinding != null) {
                        mBinding.faceShapeContainer.setVideoEffect(mVideoEffectHelper);
                        // The overlay gets the helper first, and then the selection and the three
                        // bars are restored from the helper's current state.
                        selectCurrentBeautyType(mVideoEffectHelper);
                        //setup mixed beauty seekbar data
                        setupBlurProgress(mVideoEffectHelper);
                        setupBrightProgress(mVideoEffectHelper);
                        setupRedProgress(mVideoEffectHelper);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Reads slot 14 back and scales it to progress, truncating: 0.357 becomes 35. If the progress
     * changes, setProgress also fires blurSeekListener, which sends the truncated value back to
     * the helper.
     */
    private void setupBlurProgress(VideoEffectHelper videoEffect) {
        if (videoEffect == null) return;
        int blurProgress = (int) (videoEffect.getFaceShapeProgress(14) * 100);
        mBinding.seekbarBlurValue.setProgress(blurProgress);
        mBinding.tvSeekBarValue.setText(String.valueOf(blurProgress));
    }

    /**
     * Same restore as setupBlurProgress for slot 15.
     */
    private void setupBrightProgress(VideoEffectHelper videoEffect) {
        if (videoEffect == null) return;
        int brightProgress = (int) (videoEffect.getFaceShapeProgress(15) * 100);
        mBinding.seekbarBrightValue.setProgress(brightProgress);
        mBinding.tvSeekBarBrightValue.setText(String.valueOf(brightProgress));
    }

    /**
     * Same restore as setupBlurProgress for slot 16.
     */
    private void setupRedProgress(VideoEffectHelper videoEffect) {
        if (videoEffect == null) return;
        int typeProgress = (int) (videoEffect.getFaceShapeProgress(16) * 100);
        mBinding.seekbarRedValue.setProgress(typeProgress);
        mBinding.tvSeekBarRedValue.setText(String.valueOf(typeProgress));
    }

    /**
     * Whether the custom overlay is shown; it stops show and hide animations from starting twice
     * in a row.
     */
    private boolean mShowFaceShape = false;

    /**
     * Both animators are built lazily once and reused, so each keeps the overlay height measured
     * on its first use.
     */
    private ObjectAnimator mFaceShapeHideOb;
    private ObjectAnimator mFaceShapeShowOb;

    /**
     * Slides the overlay down over 230 ms with a decelerating curve. It runs only when the overlay
     * is shown.
     */
    private void hideFilter() {
        if (mFaceShapeHideOb == null) {
            final View view = mBinding.faceShapeContainer;
            // Animates the property named by Util.d from 0 to the overlay's current height.
            mFaceShapeHideOb = ObjectAnimator.ofFloat(view, Util.d(""), 0, view.getHeight());
            mFaceShapeHideOb.setDuration(230);
            mFaceShapeHideOb.setInterpolator(new DecelerateInterpolator());
            mFaceShapeHideOb.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // When the animation starts, the list panel grows back to its original height
                    // and the overlay is set to GONE.
                    showBeautyPanel();
                    view.setVisibility(GONE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
        }

        if (mShowFaceShape) {
            mFaceShapeHideOb.start();
            mShowFaceShape = false;
        }
    }

    /**
     * Slides the custom overlay in from its own height to 0 and collapses the list panel when the
     * animation starts. It does nothing if the overlay is already shown.
     */
    private void showFilter() {
        // The original height must be captured before hideBeautyPanel overwrites the layout
        // height. Otherwise showBeautyPanel would animate back to the overlay's height.
        if (mBeautyOriginalHeight == 0) {
            mBeautyOriginalHeight = mBinding.rlBeautyTypes.getHeight();
        }
        if (!mShowFaceShape) {
            if (mFaceShapeShowOb == null) {
                final View view = mBinding.faceShapeContainer;
                mFaceShapeShowOb = ObjectAnimator.ofFloat(view, Util.d(""), view.getHeight(), 0);
                mFaceShapeShowOb.setDuration(230);
                mFaceShapeShowOb.setInterpolator(new DecelerateInterpolator());
                mFaceShapeShowOb.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        hideBeautyPanel();
                        view.setVisibility(VISIBLE);
                        mBinding.faceShapeContainer.logExposurePubEditFunctionModelInterfaceCustomize();
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
            }

            // The translation is reset to 0 before the animation starts.
            mBinding.faceShapeContainer.setTranslationY(0);
            mFaceShapeShowOb.start();
            mShowFaceShape = true;
        }
    }

    /**
     * Makes the list panel visible and animates its layout height from the value hideBeautyPanel
     * left, the overlay's height, back to mBeautyOriginalHeight over 230 ms. Each frame applies
     * the height through setLayoutParams.
     */
    private void showBeautyPanel() {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(mBinding.rlBeautyTypes.getLayoutParams().height, mBeautyOriginalHeight);
        valueAnimator.setDuration(230);
        mBinding.rlBeautyTypes.setVisibility(VISIBLE);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int afterHeight = (int) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams params = mBinding.rlBeautyTypes.getLayoutParams();
                params.height = afterHeight;
                mBinding.rlBeautyTypes.setLayoutParams(params);
            }
        });
        valueAnimator.start();
    }

    /**
     * Hides the list panel and sets its height to the overlay's height, so the later grow
     * animation starts from that height.
     */
    private void hideBeautyPanel() {
        mBinding.rlBeautyTypes.setVisibility(GONE);
        mBinding.rlBeautyTypes.getLayoutParams().height = mBinding.faceShapeContainer.getHeight();
    }

    public void setCloseCallback(CloseCallback closeCallback) {
        mCloseCallback = closeCallback;
    }


    /**
     * Implemented by the host to close the whole panel on a downward drag.
     */
    public interface CloseCallback {
        void onClose();
    }

    public boolean isForVideoEdit() {
        return mIsForVideoEdit;
    }

    /**
     * Registers this panel as the helper's level listener only if a helper is already attached.
     * The flag is passed on to the overlay and hides both tab indicators.
     */
    public void setIsForVideoEdit(boolean isForVideoEdit) {
        this.mIsForVideoEdit = isForVideoEdit;
        if (mIsForVideoEdit && mVideoEffectHelper != null) {
            mVideoEffectHelper.setBeautyLevelChangeListener(this);
        }
        if (mBinding != null) {
            mBinding.faceShapeContainer.setIsForVideoEdit(mIsForVideoEdit);
        }
        hideIndexForVideoEdit();
    }

    /**
     * In video-edit mode both indicators stay invisible, whatever tab is selected; otherwise this
     * does nothing.
     */
    private void hideIndexForVideoEdit() {
        if (mBinding == null) return;
        if (isForVideoEdit()) {
            mBinding.vFaceShapeIndex.setVisibility(View.INVISIBLE);
            mBinding.vBlurIndex.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Logs a preset click in video-edit mode only. The preset text is passed twice, with a 1-based
     * position, so list position 0 is logged as 1.
     */
    public void logClkPubEditFunctionModelnterface(FaceunityBeautyData data, int index) {
        try {
            if (!mIsForVideoEdit) return;
            if (data != null) {
                VideoEditBeautyLogHelper.logClkPubEditFunctionModelInterface(data.getText(), index + 1, data.getText());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs every visible preset from first to last visible position, inclusive and 1-based. It
     * runs only in video-edit mode with the shape tab shown.
     */
    public void logExposurePubEditFunctionModelInterface() {
        try {
            if (!mIsForVideoEdit || mBeatyDataAdapter == null || mCurrentIndex != BEAUTY_INDEX) return;
            RecyclerView.LayoutManager layoutManager = mBinding.rcvBeautyTypes.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                int itemCount = mBeatyDataAdapter.getItemCount();
                int minPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                int maxPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                // The bounds are checked first, so an empty or not-yet-laid-out list skips
                // logging. For example, visible positions 0 to 3 log items 1 to 4.
                if (itemCount > 0 && minPosition >= 0 && maxPosition >= 0 && minPosition <= maxPosition && maxPosition < itemCount) {
                    FaceunityBeautyData data;
                    for (int i = minPosition; i <= maxPosition; i++) {
                        data = mBeatyDataAdapter.getData(i);
                        VideoEditBeautyLogHelper.logexposurePubEditFunctionModelInterface(data.getText(), i + 1, data.getText());
                    }
                }
            }
        } catch (Throwable throwable) {
            // exposure logging failures are ignored
        }
    }

    /**
     * Passes the done event on to the overlay's finish log, in video-edit mode only.
     */
    public void logOnDone() {
        if (!mIsForVideoEdit) return;
        if (mBinding == null) return;
        mBinding.faceShapeContainer.logClkPubEditFunctionModelInterfaceCustomizeOnFinish();
    }

    /**
     * The first argument follows the current tab (blur for tab 0, beauty for tab 1). The second is
     * beauty when isFaceShape is true and blur otherwise.
     */
    public void logOnShowedForVideoEdit(boolean isFaceShape) {
        if (!mIsForVideoEdit) return;
        if (mCurrentIndex == BLUR_INDEX) {
            String beauty = Util.d("");
            String blur = Util.d("");
            VideoEditBeautyLogHelper.logClkPubEditFunctionBeauty(blur, isFaceShape ? beauty : blur);
        } else if (mCurrentIndex == BEAUTY_INDEX) {
            String beauty = Util.d("");
            String blur = Util.d("");
            VideoEditBeautyLogHelper.logClkPubEditFunctionBeauty(beauty, isFaceShape ? beauty : blur);
        }
    }

    /**
     * Logs the helper's blur, color and red levels, only while the skin tab is current in
     * video-edit mode.
     */
    public void logBeautyInterfaceForVideoEdit() {
        if (!mIsForVideoEdit) return;
        if (mVideoEffectHelper == null) return;
        if (mCurrentIndex == BLUR_INDEX) {
            VideoEditBeautyLogHelper.logClkPubEditFunctionBeautyInterface(mVideoEffectHelper.getFacebeautyBlurLevel(), mVideoEffectHelper.getFacebeautyColorLevel(), mVideoEffectHelper.getmFaceBeautyRedLevel());
        }
    }

    /**
     * Called by the helper after setIsForVideoEdit registered this panel; it logs the current skin
     * levels.
     */
    @Override
    public void onLevelChange() {
        logBeautyInterfaceForVideoEdit();
    }
}
