/*
 * Shows a horizontal list of video filters, marks the one currently applied, and applies a tapped
 * filter through a VideoEffectHelper taken from the host in onAttach. The order of calls is
 * onAttach for the helper, onCreateView for the binding, then onViewCreated to build the list. The
 * close and confirm buttons forward to an ActionCallback supplied through setCallback and post a
 * save log event. Separate logging methods report a tapped filter and the filters currently on
 * screen.
 */
package com.netease.gl.serviceshortvideo.shortvideo.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.glbase.ui.adpter.BaseAdapter;
import com.netease.gl.glbase.ui.adpter.BaseDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.adpter.OnItemClickListener;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.servicedebug.disklog.page.DiskLogFragment;
import com.netease.gl.serviceshortvideo.event.LogVideoEditFunctionSaveEvent;
import com.netease.gl.serviceshortvideo.shortvideo.R;
import com.netease.gl.serviceshortvideo.shortvideo.databinding.ViewVideoFilterEditBinding;
import com.netease.gl.serviceshortvideo.shortvideo.entity.FilterEntity;
import com.netease.gl.serviceshortvideo.shortvideo.ui.holder.FilterTypesViewHolder;
import com.netease.gl.serviceshortvideo.shortvideo.utils.VideoEditBeautyLogHelper;
import com.netease.gl.serviceshortvideo.shortvideo.utils.VideoEffectHelper;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.ArrayList;
import java.util.List;

public class VideoFilterFragment extends DiskLogFragment {

    private ViewVideoFilterEditBinding mBinding;

    private ActionCallback mCallback;

    /**
     * FILTER_TYPES, FILTER_TYPES_RESIDS and the filter_types string array are matched by index, so
     * entry i of each describes the same filter and all three must stay in the same order.
     */
    private static final int[] FILTER_TYPES = VideoEffectHelper.FILTERS_NAME;
    private static final int[] FILTER_TYPES_RESIDS = new int[]{
            R.drawable.icon_filter_origin,
            R.drawable.icon_filter_qingxin,
            R.drawable.icon_filter_hongrun,
            R.drawable.icon_filter_ziran,
            R.drawable.icon_filter_electric,
            R.drawable.icon_filter_delta,
            R.drawable.icon_filter_fennen,
            R.drawable.icon_filter_boardwalk,
            R.drawable.icon_filter_abao,
            R.drawable.icon_filter_warm,
            R.drawable.icon_filter_slowlived,
            R.drawable.icon_filter_tokyo
    };

    /**
     * Holds the adapter's rows in FILTER_TYPES order, so a list position is also an index into
     * FILTER_TYPES; initFilterTypes replaces it with a new list.
     */
    private List<FilterEntity> mListFilterEntity = new ArrayList<>();
    private FilterEntity mCurrentFilterEntity;
    private BaseAdapter<FilterEntity> mFilterAdapter;
    private VideoEffectHelper mVideoEffectHelper;

    /**
     * The click is tracked before the callback check, so without a callback set both buttons are
     * tracked but do nothing else.
     */
    View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ViewClickTracker.trackClick(v);
            if (mCallback == null) {
                return;
            }
            String eventName = Util.d("");
            if (v.getId() == R.id.iv_close) {
                mCallback.onCancel();
                EventbusUtil.post(new LogVideoEditFunctionSaveEvent(eventName, Util.d("")));
            } else if (v.getId() == R.id.iv_sure) {
                mCallback.onDone();
                EventbusUtil.post(new LogVideoEditFunctionSaveEvent(eventName, Util.d("")));
            }
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The helper is only obtained when the host context implements
        // VideoBeautyFragment.ActionCallback; otherwise it stays null, and selectFilter then
        // ignores every tap.
        if (context instanceof VideoBeautyFragment.ActionCallback) {
            mVideoEffectHelper = ((VideoBeautyFragment.ActionCallback) context).getVideoEffectHelper();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is kept because initViews, initFilterTypes and the exposure logging all read
        // their views from it.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.view_video_filter_edit, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }


    private void initViews() {
        mBinding.ivClose.setOnClickListener(mOnClickListener);
        mBinding.ivSure.setOnClickListener(mOnClickListener);
        initFilterTypes();
    }

    private void initFilterTypes() {
        RecyclerView rcvFilterTypes = mBinding.rcvFilterTypes;
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcvFilterTypes.setLayoutManager(layoutManager);

        mListFilterEntity = new ArrayList<>();
        // The same counter i indexes the names and the icons, so both arrays need at least as many
        // entries as FILTER_TYPES, or the loop throws ArrayIndexOutOfBoundsException.
        String[] FILTER_TYPES_NAMES = getResources().getStringArray(R.array.filter_types);
        int i = 0;
        for (int type : FILTER_TYPES) {
            FilterEntity filter = new FilterEntity(type, FILTER_TYPES_NAMES[i], FILTER_TYPES_RESIDS[i]);
            mListFilterEntity.add(filter);
            i++;
        }
        // With no helper the comparison value is 0; when no entry's type matches, entry 0 is
        // marked instead, which requires the list to hold at least one filter.
        int filterType = mVideoEffectHelper != null ? mVideoEffectHelper.getCurrentFilter() : 0;
        boolean flag = false;
        for (int j = 0; j < mListFilterEntity.size(); j++) {
            if (mListFilterEntity.get(j).filterType == filterType) {
                mListFilterEntity.get(j).chose = true;
                flag = true;
                break;
            }
        }
        if (!flag) {
            mListFilterEntity.get(0).chose = true;
        }

        // A tap first applies the filter and then logs it, so a logging failure cannot undo the
        // selection.
        mFilterAdapter = new BaseAdapter<>(mListFilterEntity, new OnItemClickListener<FilterEntity>() {
            @Override
            public void onClick(View view, int position, FilterEntity data) {
                selectFilter(position, data);
                logClkPubEditFunctionMaterialInterface(position, data);
            }

            @Override
            public boolean onLongClick(View view, int position, FilterEntity data) {
                return false;
            }
        });
        // Every row has view type 0, so each one is built by FilterTypesViewHolder.
        mFilterAdapter.setDelegate(new BaseDelegate<FilterEntity>() {
            @Override
            public int getItemViewType(FilterEntity data, int position) {
                return 0;
            }

            @Override
            public BaseViewHolder<FilterEntity> onCreateViewHolder(ViewGroup parent, int viewType) {
                return new FilterTypesViewHolder(parent);
            }
        });
        rcvFilterTypes.setAdapter(mFilterAdapter);
        mFilterAdapter.notifyDataSetChanged();
    }

    private void logClkPubEditFunctionMaterialInterface(int position, FilterEntity filterEntity) {
        if (filterEntity == null) return;
        try {
            // The position is shifted to a 1-based rank, e.g. the third row (position 2) is logged
            // as 1 + 2 = 3; the filter name is passed as both first and third arguments.
            VideoEditBeautyLogHelper.logClkPubEditFunctionMaterialInterface(filterEntity.name,
                    (position + 1),
                    filterEntity.name);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void selectFilter(int position, FilterEntity entity) {
        // Returning here leaves both the effect and the highlight unchanged, so the list never
        // shows a filter that was not applied.
        if (mVideoEffectHelper == null || entity == null) {
            return;
        }
        mCurrentFilterEntity = entity;
        mVideoEffectHelper.setFilterType(entity.filterType);
        // Setting chose from the position comparison clears every other row's flag, keeping
        // exactly one entry marked before the whole list is redrawn.
        for (int i = 0; i < mListFilterEntity.size(); i++) {
            mListFilterEntity.get(i).chose = (i == position);
        }
        mFilterAdapter.notifyDataSetChanged();
    }

    public void setCallback(ActionCallback callback) {
        this.mCallback = callback;
    }

    /**
     * The null adapter check skips logging until initFilterTypes has run. The range check drops
     * the -1 value that find*VisibleItemPosition returns when no row is laid out, and any
     * out-of-range pair. For example, visible rows 2 to 5 are logged with ranks "3" to "6".
     */
    public void logExposurePubEditFunctionModelInterface() {
        try {
            if (mFilterAdapter != null){
                RecyclerView.LayoutManager layoutManager = mBinding.rcvFilterTypes.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager){
                    int itemCount = mFilterAdapter.getItemCount();
                    int firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    int lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    if (itemCount>0&&firstVisibleItemPosition >=0&&lastVisibleItemPosition >=0&&
                            firstVisibleItemPosition<=lastVisibleItemPosition&&lastVisibleItemPosition<itemCount){
                        for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++){
                            FilterEntity filterEntity = mFilterAdapter.getData(i);
                            VideoEditBeautyLogHelper.logExposurePubEditFunctionMaterialInterface(filterEntity.name,
                                    String.valueOf(i + 1),
                                    filterEntity.name);
                        }
                    }
                }
            }
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }

    /**
     * Implemented by the owner of this fragment: onCancel runs for the close button and onDone for
     * the confirm button.
     */
    public interface ActionCallback {
        void onCancel();

        void onDone();
    }
}
