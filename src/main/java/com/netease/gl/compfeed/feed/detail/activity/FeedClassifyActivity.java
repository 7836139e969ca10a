/*
 * Shows a list of feed categories and lets the user pick one. onCreate binds the layout, gets
 * PostFeedViewModel, sets up the toolbar, list and load widget, then shows the SDK's cached
 * category list. If that cache is null or empty, it fetches the list over the network instead. A
 * successful non-empty fetch is written back to the cache. Tapping a row posts a
 * FeedPostSelectSquareEvent with that category and finishes the activity, and onDestroy disposes
 * the fetch subscription.
 */
package com.netease.gl.compfeed.feed.detail.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.databinding.ActivityFeedClassifyLayoutBinding;
import com.netease.gl.compfeed.feed.viewmodel.PostFeedViewModel;
import com.netease.gl.compfeed.post.event.FeedPostSelectSquareEvent;
import com.netease.gl.glbase.ui.widget.load.ILoadWidget;
import com.netease.gl.glbase.util.ActivityUtils;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.servicefeed.feed.db.entity.FeedClassify;
import com.netease.gl.servicenet.proto.result.GLResult;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import tracking.ViewClickTracker;

import io.reactivex.functions.Consumer;

public class FeedClassifyActivity extends GLActivity {

    public static ChangeQuickRedirect changeQuickRedirect;

    private ActivityFeedClassifyLayoutBinding binding;

    /**
     * Holds the most recent network subscription. Each fetchDataByNet call overwrites it, and
     * onDestroy disposes only the one held here.
     */
    private Disposable fetchClassifyData;

    private PostFeedViewModel viewModel;

    private ClassifyAdapter adapter;

    /**
     * Starts the activity with a plain intent, and this class reads no extras.
     */
    public static void start(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, (Object)null, changeQuickRedirect, true, 31603, new Class[]{Context.class}, Void.TYPE).isSupported) {
            context.startActivity(new Intent(context, FeedClassifyActivity.class));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_feed_classify_layout);
        this.viewModel = getViewModel(PostFeedViewModel.class);
        // initView runs before initData because a fetch started from initData relies on the load
        // widget's texts, images and retry listener being set.
        this.initView();
        this.initData();
    }

    private void initView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31605, new Class[0], Void.TYPE).isSupported) {
            // The back arrow only closes the screen, without posting any event.
            this.binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 31610, new Class[]{View.class}, Void.TYPE).isSupported) {
                        // The click is tracked on both branches, whether or not a patch handled
                        // it.
                        ViewClickTracker.trackViewOnClick(view);
                    } else {
                        FeedClassifyActivity.this.finish();
                        ViewClickTracker.trackViewOnClick(view);
                    }
                }
            });
            this.binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
            // State 4 is shown below for a successful but empty result and state 8 for failures.
            // These calls set the text and image for each state.
            this.binding.loadWidget.putStateText(4, ContextProvider.getGlobalContext().getString(R.string.post_select_classify_empty));
            this.binding.loadWidget.putImageRes(4, R.drawable.pic_emmm);
            this.binding.loadWidget.putStateText(8, ContextProvider.getGlobalContext().getString(R.string.post_select_classify_fail));
            this.binding.loadWidget.putImageRes(8, R.drawable.pic_net_error);
            this.binding.loadWidget.setOnActionClickedListener(new ILoadWidget.OnActionClickedListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onActionClicked(int state) {
                    if (!PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 31611, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                        // Only the failure state retries. Tapping the action in the empty state
                        // does nothing.
                        if (state == 8) {
                            FeedClassifyActivity.this.fetchDataByNet();
                        }

                    }
                }
            });
        }
    }

    private void initData() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31607, new Class[0], Void.TYPE).isSupported) {
            // A cached list is shown as it is, with no refresh. Only a null or empty cache
            // triggers a network fetch.
            List<FeedClassify> feedClassifyList = Sdks.serviceFeedSdk.feedClassifyCache().getCache();
            if (feedClassifyList != null && !feedClassifyList.isEmpty()) {
                this.adapter = new ClassifyAdapter(this, feedClassifyList);
                this.binding.recyclerView.setAdapter(this.adapter);
                this.binding.loadWidget.setVisibility(View.GONE);
            } else {
                this.fetchDataByNet();
            }

        }
    }

    private void fetchDataByNet() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31608, new Class[0], Void.TYPE).isSupported) {
            // Each call starts a new request. A non-empty list is cached and shown, an empty list
            // gives state 4, and an unsuccessful result, a null payload or an error gives state 8,
            // which offers a retry.
            this.fetchClassifyData = this.viewModel.getFeedClassifyList().compose(Rx2Schedulers.flowableIoToMain()).subscribe(new Consumer<GLResult<List<FeedClassify>>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void accept(GLResult<List<FeedClassify>> result) throws Exception {
                    if (!PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 31612, new Class[]{GLResult.class}, Void.TYPE).isSupported) {
                        // A successful result with a null payload is treated the same as a
                        // failure.
                        if (result.isSuccess() && result.getSpecific() != null) {
                            List<FeedClassify> specific = result.getSpecific();
                            if (specific.isEmpty()) {
                                FeedClassifyActivity.this.binding.loadWidget.setVisibility(View.VISIBLE);
                                FeedClassifyActivity.this.binding.loadWidget.onStateChanged(4);
                            } else {
                                FeedClassifyActivity.this.binding.loadWidget.setVisibility(View.GONE);
                                // Only non-empty lists are written to the cache, so after an empty
                                // response the next opening fetches again.
                                Sdks.serviceFeedSdk.feedClassifyCache().setCache(specific);
                                // A new adapter replaces any existing one rather than updating it.
                                FeedClassifyActivity.this.adapter = new ClassifyAdapter(FeedClassifyActivity.this, specific);
                                FeedClassifyActivity.this.binding.recyclerView.setAdapter(FeedClassifyActivity.this.adapter);
                            }
                        } else {
                            FeedClassifyActivity.this.binding.loadWidget.setVisibility(View.VISIBLE);
                            FeedClassifyActivity.this.binding.loadWidget.onStateChanged(8);
                        }

                    }
                }
            }, new Consumer<Throwable>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void accept(Throwable throwable) throws Exception {
                    if (!PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 31614, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                        // A thrown error shows the same retryable failure state as an unsuccessful
                        // result.
                        FeedClassifyActivity.this.binding.loadWidget.setVisibility(View.VISIBLE);
                        FeedClassifyActivity.this.binding.loadWidget.onStateChanged(8);
                    }
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing keeps the consumers from touching the binding after the activity is destroyed.
        if (this.fetchClassifyData != null && !this.fetchClassifyData.isDisposed()) {
            this.fetchClassifyData.dispose();
        }
    }

    /**
     * Binds each category to a ClassifyHolder. The given list is kept by reference, and a null
     * list becomes an empty one.
     */
    public static class ClassifyAdapter extends RecyclerView.Adapter<ClassifyHolder> {
        private Context context;
        private List<FeedClassify> list;
        public static ChangeQuickRedirect changeQuickRedirect;

        public ClassifyAdapter(Context context, List<FeedClassify> list) {
            this.context = context;
            this.list = (List)(list == null ? new ArrayList() : list);
        }

        public int getItemCount() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31616, new Class[0], Integer.TYPE);
            if (proxyResult.isSupported) {
                return (Integer)proxyResult.result;
            } else {
                return this.list.size();
            }
        }

        @NonNull
        public ClassifyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, viewType}, this, changeQuickRedirect, false, 31617, new Class[]{ViewGroup.class, Integer.TYPE}, ClassifyHolder.class);
            // Passing parent with attachToRoot false resolves the row's layout params and lets the
            // RecyclerView attach the view itself.
            return proxyResult.isSupported ? (ClassifyHolder)proxyResult.result : new ClassifyHolder(LayoutInflater.from(this.context).inflate(R.layout.holder_feed_classify_layout, parent, false));
        }

        public void onBindViewHolder(@NonNull ClassifyHolder holder, int position) {
            if (!PatchProxy.proxy(new Object[]{holder, position}, this, changeQuickRedirect, false, 31618, new Class[]{ClassifyHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
                // Flags the final row so its divider is hidden. For example, with 3 items only
                // position 2 gets true.
                holder.bindData(this.list.get(position), position == this.list.size() - 1);
            }
        }
    }

    /**
     * Row holder with the category name text and a divider view, both looked up once at
     * construction.
     */
    public static class ClassifyHolder extends RecyclerView.ViewHolder {
        private TextView textView;
        private View divider;
        public static ChangeQuickRedirect changeQuickRedirect;

        public ClassifyHolder(@NonNull View itemView) {
            super(itemView);
            this.textView = (TextView)itemView.findViewById(R.id.text);
            this.divider = itemView.findViewById(R.id.divider);
        }

        /**
         * Sets a new click listener on every bind so it captures the current category, and a
         * recycled holder never keeps a stale one.
         */
        public void bindData(final FeedClassify feedClassify, boolean isLast) {
            if (!PatchProxy.proxy(new Object[]{feedClassify, (byte) (isLast ? 1 : 0)}, this, changeQuickRedirect, false, 31621, new Class[]{FeedClassify.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                this.textView.setText(feedClassify.name);
                this.itemView.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void onClick(View view) {
                        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 31622, new Class[]{View.class}, Void.TYPE).isSupported) {
                            ViewClickTracker.trackViewOnClick(view);
                        } else {
                            // The choice leaves this screen only as an event, and no result intent
                            // is set.
                            EventbusUtil.post(new FeedPostSelectSquareEvent(feedClassify));
                            // scanForActivity resolves the activity from the row's context. If it
                            // returns null, the event has already been posted but the screen stays
                            // open.
                            Activity activity = ActivityUtils.scanForActivity(ClassifyHolder.this.itemView.getContext());
                            if (activity != null) {
                                activity.finish();
                            }

                            ViewClickTracker.trackViewOnClick(view);
                        }
                    }
                });
                // 8 and 0 are View.GONE and View.VISIBLE, so only the last row has no divider.
                this.divider.setVisibility(isLast ? 8 : 0);
            }
        }
    }
}
