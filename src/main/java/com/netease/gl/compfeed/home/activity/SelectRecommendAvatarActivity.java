/*
 * Shows a sheet with a four-column grid of preset avatars loaded through the user SDK's
 * recommend-avatar cache, lets the user pick one, and hands the chosen icon string back to the
 * caller through setResult. Callers open it for a result with one of the start methods. onCreate
 * binds the layout, initData reads the visit location from the intent, and initView wires up
 * dismissal, the grid, the confirm button and the empty/retry view. Query results reach a LiveData
 * observer tied to this activity and flow into onRecommendLoaded, which switches the empty view's
 * state, fills the adapter and resizes the grid through adjustHeight.
 */
package com.netease.gl.compfeed.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.databinding.ActivityRecommendHeadBinding;
import com.netease.gl.compfeed.home.adapter.RecommendAvatarAdapter;
import com.netease.gl.compfeed.home.log.RecommendAvatarLogHelper;
import com.netease.gl.compfeed.userrecommend.RecommendAvatarWrap;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.adpter.OnItemClickListener;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.ui.widget.load.ILoadWidget;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.util.DarkModeExtKt;
import com.netease.gl.service.base.widget.lightdialog.LightDialogDragHelper;
import com.netease.gl.servicefeed.sdk.Sdks;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.serviceuser.proto.model.TemplateUserIconEntity;
import com.netease.ps.widget.ViewUtils;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择预设头像activity
 */
public class SelectRecommendAvatarActivity extends GLActivity {

    /**
     * MAX_ROW_COUNT caps how many rows adjustHeight sizes the grid for. SPAN_COUNT is the column
     * count shared by the GridLayoutManager, the spacing decoration and the row math, so changing
     * it changes all three.
     */
    public static final int MAX_ROW_COUNT = 4;
    public static final int SPAN_COUNT = 4;
    public static final String KEY_SELECTED_URL = "selectedUrl";
    /**
     * Passed to the PatchProxy.proxy guard at the top of most methods here; when a guard reports
     * isSupported, the method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private ActivityRecommendHeadBinding mBinding;
    private RecommendAvatarAdapter mAdapter;
    /**
     * Pixel sizes computed once in initView and read by adjustHeight and the item decoration.
     * mSpaceVertical is the full gap between rows and at the top and bottom edges.
     * mSpaceHorizontal is the full gap between adjacent columns. mContentSize is the 68dp cell
     * side, and mExtraWhenMax is added when the rows exceed the cap.
     */
    private int mSpaceVertical;
    private int mSpaceHorizontal;
    private int mContentSize;
    private int mExtraWhenMax;
    /**
     * Read from the launching intent in initData and used only by the confirm-click log.
     */
    private String mVisitLocation;


    /**
     * Sets the RecyclerView height from the same gaps the item decoration produces: a full
     * mSpaceVertical above the first row, below the last row and between rows, so n rows need n+1
     * gaps. It must run after mAdapter.update so that getItemCount reflects the new list.
     */
    private void adjustHeight() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 58478, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Ceiling division: 10 items give 10/4 = 2 with remainder 2, so 3 rows, while 8 items give
        // exactly 2.
        int rowCount = mAdapter.getItemCount() / SPAN_COUNT;
        if (mAdapter.getItemCount() % SPAN_COUNT > 0) {
            rowCount++;
        }
        ViewGroup.LayoutParams layoutParams = mBinding.recyclerView.getLayoutParams();
        int adjustRow = Math.min(rowCount, MAX_ROW_COUNT);
        // For example, 3 rows give 3×68dp + 4×16dp = 268dp. 18 items give rowCount 5 and adjustRow
        // 4, so 4×68 + 5×16 = 352dp plus 14dp from the branch below, 366dp in total. Each term is
        // converted to pixels separately, so totals can differ slightly by rounding.
        int height = mContentSize * adjustRow + mSpaceVertical * (adjustRow + 1);
        if (rowCount > MAX_ROW_COUNT) {
            height = height + mExtraWhenMax;
        }
        layoutParams.height = height;
        mBinding.recyclerView.setLayoutParams(layoutParams);
    }

    private void initData() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 58476, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = getIntent();
        if (intent != null) {
            // The extra is read with the same Util.d("") key that start writes visitLocation
            // under. A missing extra leaves mVisitLocation null.
            mVisitLocation = intent.getStringExtra(Util.d(""));
        }
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 58475, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Uses the transparent color returned by getStatusBarColor.
        GLActivity.setSystemBarColor(this, getStatusBarColor());
        DarkModeExtKt.setStatusBarLightMode(this);
        // The close icon, the mask and the drag helper's dismiss callback all end in finish, so
        // they share its exit transition.
        mBinding.ivClose.setOnClickListener(new ViewUtils.OnUnShiveringClickListener() {
            @Override
            public void onUnShiveringClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 58481, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                finish();
            }
        });
        mBinding.viewMask.setOnClickListener(new ViewUtils.OnUnShiveringClickListener() {
            @Override
            public void onUnShiveringClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 58482, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                finish();
            }
        });

        new LightDialogDragHelper(mBinding.toolbar, mBinding.getRoot()).setOnDismissListener(this::finish);

        //adapter
        mAdapter = new RecommendAvatarAdapter(new OnItemClickListener() {
            @Override
            public void onClick(View view, int position, Object data) {
                if (PatchProxy.proxy(new Object[]{view, new Integer(position), data}, this, changeQuickRedirect, false, 58483, new Class[]{View.class, Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (data instanceof RecommendAvatarWrap) {
                    mAdapter.select((RecommendAvatarWrap) data);
                }
            }

            @Override
            public boolean onLongClick(View view, int position, Object data) {
                return false;
            }
        });

        mBinding.recyclerView.setAdapter(mAdapter);
        mBinding.recyclerView.setLayoutManager(new GridLayoutManager(this, SPAN_COUNT));

        mContentSize = DisplayUtil.dip2px(this, 68);
        mSpaceVertical = DisplayUtil.dip2px(this, 16f);
        // Splits the window width left after 30dp on each side and four 68dp cells among the three
        // gaps between four columns. For example, a 360dp window leaves 360 − 60 − 272 = 28dp,
        // about 9.3dp per gap, and integer division truncates the pixel value.
        mSpaceHorizontal = (DisplayUtil.getWindowWidth(this) - DisplayUtil.dip2px(this, 30f) * 2 - SPAN_COUNT * mContentSize) / 3;
        mExtraWhenMax = DisplayUtil.dip2px(this, 14f);

        // Shares each gap between neighbouring cells so that every column gets the same total
        // inset and the outer edges get none.
        mBinding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                if (PatchProxy.proxy(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, 58484, new Class[]{Rect.class, View.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
                    return;
                }
                try {
                    int p = parent.getChildAdapterPosition(view);
                    // A view that no longer has an adapter position keeps zero offsets.
                    if (p == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // lastPosition is the item count, so lastRow is the row of the final item; for
                    // example, 10 items give (10−1)/4 = 2.
                    int lastPosition = (parent.getAdapter() != null ? parent.getAdapter().getItemCount() : 0);
                    int colum = p % SPAN_COUNT;
                    // With mSpaceHorizontal = 40, columns 0 to 3 get (left, right) insets of
                    // (0,30), (10,20), (20,10) and (30,0). Each adjacent right+left pair sums to
                    // 40, and every cell loses 30 in total, so the cells stay equal in width.
                    outRect.left = mSpaceHorizontal * colum / SPAN_COUNT;
                    outRect.right = mSpaceHorizontal - (colum + 1) * mSpaceHorizontal / SPAN_COUNT;
                    int row = p / SPAN_COUNT;
                    int lastRow = (lastPosition - 1) / SPAN_COUNT;
                    // Inner edges get half a gap and the outer rows a full one, so two halves meet
                    // as one full mSpaceVertical between rows. This matches the n+1 gaps that
                    // adjustHeight counts.
                    if (row == 0) {
                        outRect.top = mSpaceVertical;
                    } else {
                        outRect.top = mSpaceVertical / 2;
                    }
                    if (row == lastRow) {
                        //最后一行
                        outRect.bottom = mSpaceVertical;
                    } else {
                        outRect.bottom = mSpaceVertical / 2;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Zero durations and disabled change animations make a selection change redraw at once
        // instead of cross-fading the changed item.
        RecyclerView.ItemAnimator itemAnimator = mBinding.recyclerView.getItemAnimator();
        if (itemAnimator != null) {
            itemAnimator.setAddDuration(0);
            itemAnimator.setChangeDuration(0);
            itemAnimator.setMoveDuration(0);
            itemAnimator.setRemoveDuration(0);

            if (itemAnimator instanceof SimpleItemAnimator) {
                ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
            }
        }

        mBinding.tvSure.setOnClickListener(new ViewUtils.OnUnShiveringClickListener() {
            @Override
            public void onUnShiveringClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 58485, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Confirming needs a selection with a non-empty icon. It then logs the icon, app
                // key, square id and visit location, returns the icon under RESULT_OK and closes.
                // Otherwise the sheet stays open and shows a toast.
                RecommendAvatarWrap selected = mAdapter.getSelected();
                if (selected != null && !TextUtils.isEmpty(selected.getIcon())) {
                    RecommendAvatarLogHelper.Companion.clkCommitRecommendIcon(selected.getIcon(), selected.getAppKey(), selected.getSquareId(), mVisitLocation);
                    Intent intent = new Intent();
                    intent.putExtra(Util.d(""), selected.getIcon());
                    SelectRecommendAvatarActivity.this.setResult(RESULT_OK, intent);
                    finish();
                } else {
                    ToastUtil.showToast(SelectRecommendAvatarActivity.this, R.string.you_have_not_selected_avatar);
                }
            }
        });
        // 8: 空/错误状态
        mBinding.emptyView.putImageRes(8, R.drawable.pic_nothing);
        mBinding.emptyView.putStateText(8, R.string.recommend_head_empty_tip);
        mBinding.emptyView.putActionText(8, R.string.retry);
        mBinding.emptyView.getRootLayout().setPadding(0, 0, 0, 0);
        mBinding.emptyView.getTopMaskView().setVisibility(View.GONE);
        mBinding.emptyView.getBottomMaskView().setVisibility(View.GONE);

        ViewGroup.LayoutParams layoutParams1 = mBinding.emptyView.getLayoutParams();
        //根布局大小调整
        layoutParams1.height = DisplayUtil.dip2px(AppProfile.getContext(), 300);
        mBinding.emptyView.setLayoutParams(layoutParams1);

        //图片大小/距离上方margin调整
        View imageView = mBinding.emptyView.getImageView();
        layoutParams1 = imageView.getLayoutParams();
        layoutParams1.height = layoutParams1.width = DisplayUtil.dip2px(AppProfile.getContext(), 100);
        if (layoutParams1 instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) layoutParams1).topMargin = DisplayUtil.dip2px(AppProfile.getContext(), 25f);
            imageView.setLayoutParams(layoutParams1);
        }
        imageView.setLayoutParams(layoutParams1);

        //文字距离上方距离调整
        View textView = mBinding.emptyView.getTextView();
        layoutParams1 = textView.getLayoutParams();
        if (layoutParams1 instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) layoutParams1).topMargin = DisplayUtil.dip2px(AppProfile.getContext(), 16f);
            textView.setLayoutParams(layoutParams1);
        }

        //重试按钮调整
        TextView actionBtn = mBinding.emptyView.getActionBtn();
        layoutParams1 = actionBtn.getLayoutParams();
        if (layoutParams1 instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) layoutParams1).topMargin = DisplayUtil.dip2px(AppProfile.getContext(), 24f);
            layoutParams1.height = DisplayUtil.dip2px(AppProfile.getContext(), 26f);
            layoutParams1.width = DisplayUtil.dip2px(AppProfile.getContext(), 60f);
            actionBtn.setMinWidth(layoutParams1.width);
            actionBtn.setLayoutParams(layoutParams1);
        }
        actionBtn.setTextSize(10.f);
        actionBtn.setGravity(Gravity.CENTER);


        // Retry acts only in state 8. It shows the loading state and queries again, and the new
        // result arrives through the observer registered below, not through this callback.
        mBinding.emptyView.setOnActionClickedListener(new ILoadWidget.OnActionClickedListener() {
            @Override
            public void onActionClicked(int actionState) {
                if (PatchProxy.proxy(new Object[]{new Integer(actionState)}, this, changeQuickRedirect, false, 58486, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                if (actionState == 8) {
                    // 2: 加载中
                    mBinding.emptyView.onStateChanged(2);
                    Sdks.getServiceUserSdk().recommendAvatarCache().query();
                }
            }
        });

        // The loading state is set here only when the cache already reports loading; the query
        // call at the end of initView does not set it by itself.
        if (Sdks.getServiceUserSdk().recommendAvatarCache().isShowLoading()) {
            mBinding.emptyView.onStateChanged(2);
        }

        // The observer is bound to this activity's lifecycle, so it gets results only while the
        // activity is active and is removed when the activity is destroyed.
        Sdks.getServiceUserSdk().recommendAvatarCache().observeQueryResult().observe(this, new Observer<GLResult<List<TemplateUserIconEntity>>>() {
            @Override
            public void onChanged(GLResult<List<TemplateUserIconEntity>> listGLResult) {
                if (PatchProxy.proxy(new Object[]{listGLResult}, this, changeQuickRedirect, false, 58487, new Class[]{GLResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A null or failed result and a successful empty list all end in state 8 through
                // onRecommendLoaded. Successful entities are wrapped one-to-one in their original
                // order.
                if (listGLResult != null && listGLResult.isSuccess()) {
                    List<TemplateUserIconEntity> specific = listGLResult.getSpecific();
                    List<RecommendAvatarWrap> wraps = new ArrayList<>();
                    for (TemplateUserIconEntity entity : specific) {
                        wraps.add(new RecommendAvatarWrap(entity));
                    }
                    onRecommendLoaded(wraps);
                } else {
                    onRecommendLoaded(null);
                }
            }
        });
        Sdks.getServiceUserSdk().recommendAvatarCache().query();
    }

    /**
     * Drives both the empty view and the confirm bar. With no avatars it hides the confirm layout
     * and shows state 8 with retry. Otherwise it shows the content state, replaces the adapter's
     * list and resizes the grid, in that order because adjustHeight reads the new item count.
     */
    private void onRecommendLoaded(List<RecommendAvatarWrap> avatars) {
        if (PatchProxy.proxy(new Object[]{avatars}, this, changeQuickRedirect, false, 58479, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (avatars == null || avatars.isEmpty()) {
            mBinding.emptyView.onStateChanged(8);
            mBinding.layoutSure.setVisibility(View.GONE);
        } else {
            // 1: 加载成功
            mBinding.emptyView.onStateChanged(1);
            mBinding.layoutSure.setVisibility(View.VISIBLE);
            mAdapter.update(avatars);
            adjustHeight();
        }
    }

    @Override
    public int getStatusBarColor() {
        // Read by initView when it colors the system bar.
        return android.R.color.transparent;
    }

    /**
     * @param visitLocation 来源统计
     */
    public static void start(Activity activity, String visitLocation, int requestCode) {

        // Opens the picker for a result with the activity_open_from_bottom entrance. The chosen
        // icon comes back to the caller's onActivityResult under requestCode with RESULT_OK. Any
        // failure while launching is printed and swallowed, so the caller gets no signal of it.
        if (PatchProxy.proxy(new Object[]{activity, visitLocation, new Integer(requestCode)}, null, changeQuickRedirect, true, 58472, new Class[]{Activity.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        try {
            Intent intent = new Intent(activity, SelectRecommendAvatarActivity.class);
            intent.putExtra(Util.d(""), visitLocation);
            activity.startActivityForResult(intent, requestCode);
            activity.overridePendingTransition(R.anim.activity_open_from_bottom, R.anim.activity_no_anim);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * @param visitLocation 来源统计
     */
    public static void start(Fragment fragment, String visitLocation, int requestCode) {

        // Works like the Activity version, except that the result goes to the fragment's
        // onActivityResult and the transition is applied on its host activity.
        if (PatchProxy.proxy(new Object[]{fragment, visitLocation, new Integer(requestCode)}, null, changeQuickRedirect, true, 58473, new Class[]{Fragment.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        try {
            Intent intent = new Intent(fragment.getContext(), SelectRecommendAvatarActivity.class);
            intent.putExtra(Util.d(""), visitLocation);
            fragment.startActivityForResult(intent, requestCode);
            fragment.getActivity().overridePendingTransition(R.anim.activity_open_from_bottom, R.anim.activity_no_anim);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void finish() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 58477, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // super.finish runs first, then the exit_from_top transition replaces the default close
        // animation. Every dismissal path and the confirm button close the sheet through here.
        super.finish();

        try {
            overridePendingTransition(0, R.anim.exit_from_top);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean supportSwipeBack() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 58474, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // The binding must exist before initView, which reaches every view through mBinding.
        // initData runs first so that mVisitLocation is set before any click can log it.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_recommend_head);
        initData();
        initView();
    }

}
