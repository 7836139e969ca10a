/*
 * Shows the clips held by VideoCache in a three-column grid where a long press starts dragging a
 * tile to reorder it. The order is written back to VideoCache only when the finish button is
 * tapped. onCreate sets the layout, reads the list in initData and then calls initView, which sets
 * up the window, the cutout mask, the grid, the drag helper and both buttons. Back press and the
 * back icon open a confirm dialog whose exit path finishes without syncing. SourceOrderAdapter
 * holds the list and creates SourceOrderHolder tiles, which size themselves from the window width
 * and animate through two prebuilt animators.
 */
package com.netease.gl.serviceshortvideo.shortvideo.ui.activity;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.glbase.statusbar.StatusbarHelper;
import com.netease.gl.glbase.ui.adpter.BaseAdapter;
import com.netease.gl.glbase.ui.adpter.BaseDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.adpter.OnItemClickListener;
import com.netease.gl.glbase.ui.rv.GridSpacingItemDecoration;
import com.netease.gl.glbase.ui.rv.drag.ItemTouchHelperViewHolder;
import com.netease.gl.glbase.ui.util.DisplayCutoutUtils;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.ui.widget.swipebacklayout.lib.SwipeBackActivity;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.servicemedia.imagepicker.ui.PhotoOrderTouchCallback;
import com.netease.gl.serviceshortvideo.bean.VideoSrcItem;
import com.netease.gl.serviceshortvideo.shortvideo.R;
import com.netease.gl.serviceshortvideo.shortvideo.databinding.ActivitySourceOrderBinding;
import com.netease.gl.serviceshortvideo.shortvideo.videoedit.VideoCache;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class SourceOrderActivity extends SwipeBackActivity {

    public static final String TAG = "SourceOrderActivity";
    /**
     * Static hook consulted by PatchProxy.isSupport at the top of most methods here; when it
     * reports support, accessDispatch handles the call and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private ActivitySourceOrderBinding mBinding;
    /**
     * The same list object is handed to the adapter in initView.
     */
    private List<VideoSrcItem> mSource;
    private SourceOrderAdapter mAdapter;
    /**
     * Created lazily by showConfirmDialog and reused on later calls.
     */
    private CommonDialog mTipDialog;
    /**
     * Assigned in initView after the adapter; the long-press listener reads it to start drags.
     */
    private ItemTouchHelper mTouchHelper;

    /**
     * The clip list is not passed in the intent; initData reads it from VideoCache.
     */
    public static void start(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, 121138, new Class[]{Activity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, 121138, new Class[]{Activity.class}, Void.TYPE);
            return;
        }
        Intent intent = new Intent(activity, SourceOrderActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 121139, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 121139, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_source_order);
        // initData must run before initView because initView hands mSource to the adapter.
        // Swapping them would give the adapter a null list, and getItemCount would report 0 tiles.
        initData();
        initView();
    }

    private void initData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 121141, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 121141, new Class[0], Void.TYPE);
            return;
        }
        // Read once per onCreate; this list is what the grid displays and reorders.
        mSource = VideoCache.getInstance().getVideos();
    }

    /**
     * Initialized at construction, before onCreate, from getStatusBarColor(), so it holds
     * R.color.transparent unless a subclass overrides that method. setSystemBarColor overwrites it
     * with whatever id it applies.
     */
    @ColorRes
    protected int currentStatusColor = getStatusBarColor();

    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 121140, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 121140, new Class[0], Void.TYPE);
            return;
        }
        // The same value is passed as flags and mask, so fullscreen is switched on without
        // clearing any other window flag.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setSystemBarColor(this, currentStatusColor);

        // Posted so it runs after the mask view is attached and laid out, when the cutout height
        // can be measured from it. setCutoutForXiaoMi8 also runs from here, after the mask is
        // sized or hidden.
        mBinding.ivCutoutMask.post(() -> {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 121146, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 121146, new Class[0], Void.TYPE);
                return;
            }
            int cutHeight = DisplayCutoutUtils.getDisplayCutoutHeightWithOfficial(this, mBinding.ivCutoutMask);
            if (cutHeight > 0) {
                ViewGroup.LayoutParams layoutParams = mBinding.ivCutoutMask.getLayoutParams();
                if (layoutParams != null) {
                    // The mask is two-thirds of the cutout height with integer division: a 90 px
                    // cutout gives 60 px, and 100 px gives 66 px.
                    layoutParams.height = cutHeight * 2 / 3;
                    mBinding.ivCutoutMask.setLayoutParams(layoutParams);
                    mBinding.ivCutoutMask.setVisibility(View.VISIBLE);
                }
            } else {
                mBinding.ivCutoutMask.setVisibility(View.GONE);
            }
            setCutoutForXiaoMi8();
        });

        // The 3 here must match the span passed to GridSpacingItemDecoration and the division by 3
        // in SourceOrderHolder's tile width, or the tiles and gaps no longer fill a row evenly.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        mBinding.recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, DisplayUtil.dip2px(AppProfile.getContext(), 10), false));
        mBinding.recyclerView.setLayoutManager(manager);

        mAdapter = new SourceOrderAdapter(mSource, new OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // Taps do nothing; only a long press acts on a tile.
            @Override
            public void onClick(View v, int pos, Object data) {

            }

            // Starts a drag for the pressed tile. A long press can only arrive after layout, by
            // which time mTouchHelper has been assigned. Returns true even when no holder is
            // found, so the press is consumed either way.
            @Override
            public boolean onLongClick(View v, int pos, Object data) {
                if (PatchProxy.isSupport(new Object[]{v, new Integer(pos), data}, this, changeQuickRedirect, false, 121148, new Class[]{View.class, Integer.TYPE, Object.class}, Boolean.TYPE)) {
                    return (Boolean) PatchProxy.accessDispatch(new Object[]{v, new Integer(pos), data}, this, changeQuickRedirect, false, 121148, new Class[]{View.class, Integer.TYPE, Object.class}, Boolean.TYPE);
                }
                // Returns null when no laid-out holder exists for that adapter position.
                RecyclerView.ViewHolder viewHolder = mBinding.recyclerView.findViewHolderForAdapterPosition(pos);
                if (viewHolder != null) {//viewHolder可能为空
                    mTouchHelper.startDrag(viewHolder);
                }
                return true;
            }
        });
        mBinding.recyclerView.setAdapter(mAdapter);

        // Moves are left to the SimpleListener's own onMove; this override adds only the
        // PatchProxy hook.
        PhotoOrderTouchCallback callback = new PhotoOrderTouchCallback(new PhotoOrderTouchCallback.SimpleListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                if (PatchProxy.isSupport(new Object[]{srcHolder, targetHolder}, this, changeQuickRedirect, false, 121149, new Class[]{RecyclerView.ViewHolder.class, RecyclerView.ViewHolder.class}, Boolean.TYPE)) {
                    return (Boolean) PatchProxy.accessDispatch(new Object[]{srcHolder, targetHolder}, this, changeQuickRedirect, false, 121149, new Class[]{RecyclerView.ViewHolder.class, RecyclerView.ViewHolder.class}, Boolean.TYPE);
                } else {
                    return super.onMove(srcHolder, targetHolder);
                }
            }
        });

        // Attaching the helper to the RecyclerView is what lets startDrag in the long-press
        // listener take effect.
        mTouchHelper = new ItemTouchHelper(callback);
        mTouchHelper.attachToRecyclerView(mBinding.recyclerView);

        mBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 121150, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 121150, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                // The back icon shares the confirm path with onBackPressed, so it never closes the
                // screen directly.
                showConfirmDialog();
            }
        });

        mBinding.tvFinish.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 121151, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 121151, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                // Takes a copy of the adapter list in its current order and passes that copy to
                // VideoCache.syncTemp before closing. This is the only place in the screen that
                // hands the new order out.
                ArrayList<VideoSrcItem> videos = mAdapter.getData();
                VideoCache.getInstance().syncTemp(videos);
                finish();
            }
        });
    }

    /**
     * Acts only when Build.MANUFACTURER is non-empty and equals, ignoring case, the string from
     * Util.d. It then looks up a Window method named by Util.d that takes one int and invokes it
     * with 0x100 | 0x200 | 0x400 = 0x700. Any exception from the lookup or the call is caught and
     * logged, so the screen continues opening.
     */
    private void setCutoutForXiaoMi8() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 121145, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 121145, new Class[0], Void.TYPE);
            return;
        }
        try {
            boolean isTargetManufacturer = !TextUtils.isEmpty(Build.MANUFACTURER)
                    && Build.MANUFACTURER.equalsIgnoreCase(Util.d(""));
            if (isTargetManufacturer) {
                Class<?> clazz = Window.class;
                Method method = clazz.getMethod(Util.d(""), int.class);
                int systemUiFlag = 0x00000100 | 0x00000200 | 0X00000400;
                method.invoke(getWindow(), systemUiFlag);
            }
        } catch (Exception e) {
            LogUtil.e(Util.d(""), Util.d(""));
        }
    }


    /**
     * Static, so it takes the activity explicitly. It records the resource id in
     * currentStatusColor, then resolves that id and R.color.gl_colorPrimary to color values
     * through SkinUtils for StatusbarHelper. initView passes currentStatusColor itself, so the
     * stored value does not change there.
     */
    public static void setSystemBarColor(SourceOrderActivity activity, @ColorRes int statusBarColor) {
        if (PatchProxy.isSupport(new Object[]{activity, statusBarColor}, null, changeQuickRedirect, true, 121144, new Class[]{SourceOrderActivity.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, statusBarColor}, null, changeQuickRedirect, true, 121144, new Class[]{SourceOrderActivity.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        activity.currentStatusColor = statusBarColor;
        StatusbarHelper.setStatusBarColor(activity, SkinUtils.getColor(activity, statusBarColor), SkinUtils.getColor(activity, R.color.gl_colorPrimary));
    }

    /**
     * Returns a resource id, not a color value; the field initializer reads it at construction
     * time.
     */
    public int getStatusBarColor() {
        return R.color.transparent;
    }

    /**
     * Back never finishes directly; it opens the confirm dialog, so leaving requires that dialog's
     * second button.
     */
    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 121143, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 121143, new Class[0], Void.TYPE);
        } else {
            showConfirmDialog();
        }
    }

    /**
     * The dialog is built once and reused, but its texts and listeners are rebuilt on every call.
     * The first button only dismisses it, keeping the user on the screen. The second button
     * dismisses it and finishes without calling syncTemp, so a reordering made here is not handed
     * to VideoCache.
     */
    private void showConfirmDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 121142, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 121142, new Class[0], Void.TYPE);
            return;
        }
        if (mTipDialog == null) {
            mTipDialog = new CommonDialog(this);
        }
        mTipDialog.buildAsAlerter(Util.d(""),
                Util.d(""), Util.d(""),
                new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        ViewClickTracker.trackClick(v);
                        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 121152, new Class[]{View.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 121152, new Class[]{View.class}, Void.TYPE);
                        } else {
                            mTipDialog.dismiss();
                        }
                    }
                }, Util.d(""), new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        ViewClickTracker.trackClick(v);
                        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 121153, new Class[]{View.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 121153, new Class[]{View.class}, Void.TYPE);
                            return;
                        }
                        mTipDialog.dismiss();
                        finish();
                    }
                }, false);
        mTipDialog.show();
    }

    /**
     * Adapter over a list of VideoSrcItem with a single view type, so every row is a
     * SourceOrderHolder.
     */
    public static class SourceOrderAdapter extends BaseAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;

        SourceOrderAdapter(List dataList, OnItemClickListener clickListener) {
            super(dataList, clickListener);
            this.setDelegate(new BaseDelegate() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public int getItemViewType(Object data, int position) {
                    // Always 0, so onCreateViewHolder never needs to look at viewType.
                    return 0;
                }

                @Override
                public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    if (PatchProxy.isSupport(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 121159, new Class[]{ViewGroup.class, Integer.TYPE}, BaseViewHolder.class)) {
                        return (BaseViewHolder) PatchProxy.accessDispatch(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 121159, new Class[]{ViewGroup.class, Integer.TYPE}, BaseViewHolder.class);
                    }
                    return new SourceOrderHolder(parent);
                }
            });
        }

        /**
         * Returns null instead of throwing for a null list or a position outside 0..size-1; for
         * example, position 5 on a five-item list gives null.
         */
        public VideoSrcItem getVideoSrcItem(int position) {
            if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 121155, new Class[]{Integer.TYPE}, VideoSrcItem.class)) {
                return (VideoSrcItem) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 121155, new Class[]{Integer.TYPE}, VideoSrcItem.class);
            }
            return dataList != null && position < dataList.size() && position >= 0 ? (VideoSrcItem) dataList.get(position) : null;
        }

        @Override
        public Object getData(int position) {
            if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 121158, new Class[]{Integer.TYPE}, Object.class)) {
                return PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 121158, new Class[]{Integer.TYPE}, Object.class);
            }
            return getVideoSrcItem(position);
        }

        /**
         * Returns a fresh ArrayList in the current order, so moves made after this call do not
         * change it.
         */
        public ArrayList<VideoSrcItem> getData() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 121157, new Class[0], ArrayList.class)) {
                return (ArrayList<VideoSrcItem>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 121157, new Class[0], ArrayList.class);
            }
            return new ArrayList<>(dataList);
        }

        @Override
        public int getItemCount() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 121154, new Class[0], Integer.TYPE)) {
                return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 121154, new Class[0], Integer.TYPE);
            }
            // A null list counts as empty.
            return dataList == null ? 0 : dataList.size();
        }

        /**
         * Replaces the contents in place rather than swapping the reference, so any other
         * reference to the same list object sees the change too. notifyDataSetChanged then rebinds
         * every tile.
         */
        public void updateData(List<VideoSrcItem> sources) {
            if (PatchProxy.isSupport(new Object[]{sources}, this, changeQuickRedirect, false, 121156, new Class[]{List.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{sources}, this, changeQuickRedirect, false, 121156, new Class[]{List.class}, Void.TYPE);
                return;
            }
            dataList.clear();
            dataList.addAll(sources);
            notifyDataSetChanged();
        }
    }


    /**
     * Grid tile. Only the one-argument constructor builds its two animators.
     */
    public static class SourceOrderHolder extends BaseViewHolder implements ItemTouchHelperViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private ObjectAnimator scaleBiggerAnimator;
        private ObjectAnimator scaleSmallerAnimator;
        private ImageView sourceIv;
        private LinearLayout rootLayout;

        SourceOrderHolder(ViewGroup viewGroup) {
            this(viewGroup, R.layout.item_source_order);
            scaleBiggerAnimator = createScaleAnimator(itemView, true);
            scaleSmallerAnimator = createScaleAnimator(itemView, false);
        }

        /**
         * Leaves both animators null; onItemSelected and onItemClear check for that before
         * starting them.
         */
        SourceOrderHolder(ViewGroup parent, int layoutRes) {
            super(parent, layoutRes);
        }

        /**
         * Builds a 200 ms decelerating animation of two float properties, named by Util.d, on the
         * view. Values run from 1.0 to 1.2 when isBiggerScale is true and from 1.2 to 1.0
         * otherwise, so the pair runs the same values in opposite directions.
         */
        private ObjectAnimator createScaleAnimator(View view, boolean isBiggerScale) {
            if (PatchProxy.isSupport(new Object[]{view, new Byte((byte) (isBiggerScale ? 1 : 0))}, this, changeQuickRedirect, false, 121162, new Class[]{View.class, Boolean.TYPE}, ObjectAnimator.class)) {
                return (ObjectAnimator) PatchProxy.accessDispatch(new Object[]{view, new Byte((byte) (isBiggerScale ? 1 : 0))}, this, changeQuickRedirect, false, 121162, new Class[]{View.class, Boolean.TYPE}, ObjectAnimator.class);
            }
            float startScale = 1.0f;
            float endScale = 1.2f;

            if (!isBiggerScale) {
                startScale = 1.2f;
                endScale = 1.0f;
            }

            PropertyValuesHolder firstHolder = PropertyValuesHolder.ofFloat(Util.d(""), startScale, endScale);
            PropertyValuesHolder secondHolder = PropertyValuesHolder.ofFloat(Util.d(""), startScale, endScale);
            ObjectAnimator scales = ObjectAnimator.ofPropertyValuesHolder(view, firstHolder, secondHolder);
            scales.setDuration(200);
            scales.setInterpolator(new DecelerateInterpolator());
            return scales;
        }

        @Override
        public void findViews() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 121160, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 121160, new Class[0], Void.TYPE);
                return;
            }
            sourceIv = itemView.findViewById(R.id.iv_source);
            rootLayout = itemView.findViewById(R.id.layout_root);
        }

        /**
         * Skips binding for a null item or an empty path and leaves the views as they were. The
         * tile width is the window width minus 50 dp, divided by 3, and the height adds 5 dp. On a
         * 1080 px window at density 3 that gives (1080 − 150) / 3 = 310 px wide and 310 + 15 = 325
         * px tall.
         */
        public void onBindViewHolder(VideoSrcItem data, List<Object> payloads) {
            if (PatchProxy.isSupport(new Object[]{data, payloads}, this, changeQuickRedirect, false, 121161, new Class[]{VideoSrcItem.class, List.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{data, payloads}, this, changeQuickRedirect, false, 121161, new Class[]{VideoSrcItem.class, List.class}, Void.TYPE);
                return;
            }
            if (data == null || TextUtils.isEmpty(data.path)) {
                return;
            }
            ViewGroup.LayoutParams params = rootLayout.getLayoutParams();
            int width = (DisplayUtil.getWindowWidth(context) - DisplayUtil.dip2px(context, 50)) / 3;
            {
                params.height = width + DisplayUtil.dip2px(context, 5);
                params.width = width;
                rootLayout.setLayoutParams(params);
            }
            // Loads the clip's path into the image with 3 dp rounded corners.
            GLImageLoader.build(sourceIv)
                    .displayAlbum()
                    .asRound(DisplayUtil.dip2px(context, 3))
                    .load(data.path)
                    .into(sourceIv);
        }

        @Override
        public void onBindViewHolder(Object data, List payloads) {
            if (PatchProxy.isSupport(new Object[]{data, payloads}, this, changeQuickRedirect, false, 121165, new Class[]{Object.class, List.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{data, payloads}, this, changeQuickRedirect, false, 121165, new Class[]{Object.class, List.class}, Void.TYPE);
            } else {
                onBindViewHolder((VideoSrcItem) data, payloads);
            }
        }

        @Override
        public void onItemClear() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 121164, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 121164, new Class[0], Void.TYPE);
                return;
            }
            if (scaleSmallerAnimator != null) {
                scaleSmallerAnimator.start();
            }
        }

        @Override
        public void onItemSelected() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 121163, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 121163, new Class[0], Void.TYPE);
                return;
            }
            if (scaleBiggerAnimator != null) {
                scaleBiggerAnimator.start();
            }
        }
    }


}
