/*
 * Shows a debug screen that fetches a patch configuration, lists its version entries, and on a tap
 * downloads, verifies and applies that entry's patches while each step is written to an on-screen
 * log. Tapping the scan view pulls the config through CmsConfigFetcher and hands the parsed
 * VersionInfo list to PatchAdapter. Each PatchHolder renders one entry, and on a tap runs its
 * patches through a flowable that downloads, md5-checks and copies each one before GlPatchExecutor
 * applies it. The Handler made in onCreate lets those background steps post log lines into
 * LogAdapter. initView runs first so the adapters exist before any log line arrives.
 */
package com.netease.hotfix.robust.debug;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Flowable;

import com.meituan.robust.Patch;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.hotfix.robust.GlPatchExecutor;
import com.netease.hotfix.robust.GlPatchManipulate;
import com.netease.hotfix.robust.R;
import com.netease.hotfix.robust.bean.ScriptInfo;
import com.netease.hotfix.robust.bean.VersionInfo;
import com.netease.hotfix.robust.http.CmsConfigFetcher;
import com.netease.hotfix.robust.http.HttpManager;
import com.netease.hotfix.robust.trace.GlRobustCallBack;
import com.netease.hotfix.robust.util.PatchUtils;
import com.netease.permission.util.GLPermissionUtils;

import tracking.ViewClickTracker;

import io.reactivex.functions.Function;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.ReplaySubject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.Response;

import org.reactivestreams.Publisher;

public class DebugDetailActivity extends AppCompatActivity {
    private View                  mScanView;
    private RecyclerView          mPatchList;
    private PatchAdapter          mPatchAdapter;
    private RecyclerView          mLogList;
    private LogAdapter            mLogAdapter;
    /**
     * Holds the current config fetch, so a new tap can dispose of an unfinished one and only the
     * latest fetch updates the list.
     */
    Disposable                    disposable;
    /**
     * Created in onCreate on the main thread, so runnables posted to it run there; PatchHolder
     * uses it to log from the stream's worker steps.
     */
    private Handler               handler;

    /**
     * Every log line ends up here, and it touches the log RecyclerView, so steps off the main
     * thread go through addLogInfoSync instead.
     */
    private void addLogInfo(CharSequence info){
        mLogAdapter.append(info);
    }

    private void initView(){
        mScanView = findViewById(R.id.scan);
        mPatchList = (RecyclerView) findViewById(R.id.patch_list);
        // Starts empty, because a null list becomes a new ArrayList, until a fetch succeeds.
        mPatchAdapter=new PatchAdapter(DebugDetailActivity.this,null);
        mPatchList.setLayoutManager(new LinearLayoutManager(DebugDetailActivity.this));
        mPatchList.setAdapter(mPatchAdapter);

        mLogList = (RecyclerView) findViewById(R.id.log_list);
        // The log adapter keeps the RecyclerView so that it can scroll to the newest line on each
        // append.
        mLogAdapter=new LogAdapter(DebugDetailActivity.this,mLogList);
        mLogList.setLayoutManager(new LinearLayoutManager(DebugDetailActivity.this));
        mLogList.setAdapter(mLogAdapter);

        mScanView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                // Cancels a fetch still in flight so that two quick taps do not both write the
                // list.
                if (disposable!=null&&!disposable.isDisposed()){
                    disposable.dispose();
                }
                disposable = CmsConfigFetcher
                        .fetcher(HttpManager.LOCATION_DEBUG)
                        .compose(Rx2Schedulers.flowableIoToMain())
                        .subscribe(s -> {
                            // Success needs a non-empty body, a parsed ScriptInfo and a non-null
                            // version list; missing any of them logs one failure line, and an
                            // error from the stream logs the same line.
                            boolean isSuccess = false;
                            if (!TextUtils.isEmpty(s)) {
                                ScriptInfo scriptInfo = ScriptInfo.parseJsonString(s);
                                if (scriptInfo != null) {
                                    List<VersionInfo> infos = scriptInfo.getVersionInfos();
                                    if (infos != null) {
                                        mPatchAdapter.setData(infos);
                                        isSuccess = true;
                                    }
                                }
                            }

                            if (!isSuccess) {
                                addLogInfo("获取cms补丁失败");
                            }
                        }, throwable -> {
                            addLogInfo("获取cms补丁失败");
                        });
            }
        });
    }
    /**
     * Copies a file in 1024-byte chunks and creates the target's parent directories when they are
     * missing; a missing source throws RuntimeException rather than IOException. Both streams
     * close in finally blocks, the output first, so a failed write still releases them. Example: a
     * 2500-byte file takes reads of 1024, 1024 and 452 bytes before read returns -1.
     */
    public void copy(String pathFrom, String pathTo) throws IOException {
        File from = new File(pathFrom);
        if (!from.exists()){
            throw new RuntimeException("source patch does not exist ");
        }
        File to = new File(pathTo);
        if (!to.getParentFile().exists()) {
            to.getParentFile().mkdirs();
        }
        FileInputStream in = new FileInputStream(from);
        try{
            FileOutputStream out = new FileOutputStream(to);
            try {
                // Transfer bytes from in to out
                byte[] buf = new byte[1024];
                int len;
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }

    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patch_activity_debug_detail_layout);
        initView();
        // Created on the main thread, so posts from PatchHolder land on the thread that owns the
        // views.
        handler = new Handler();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so coming back to the screen checks again. When either storage
        // permission is missing, a dialog that cannot be cancelled shows the message, and its
        // confirm button does nothing beyond closing it. The message is also logged; the
        // permission itself is not requested here.
        boolean hasPermission = GLPermissionUtils.check(this,
                new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE});
        if (!hasPermission) {
            String msg = AppProfile
                    .getContext()
                    .getString(R.string.patch_testing_tools_need_to_store_read_and_write_permissions);
            new AlertDialog.Builder(this)
                    .setCancelable(false)
                    .setMessage(msg)
                    .setPositiveButton(R.string.patch_confirm, (dialogInterface, i) -> {
                    }).show();
            addLogInfo(msg);
        }
    }

    /**
     * One row per VersionInfo. setData swaps in the new list reference and ignores null, so the
     * current rows stay.
     */
    public class PatchAdapter extends RecyclerView.Adapter<PatchHolder> {
        private Context                context;
        public  List<VersionInfo> patchList;

        public PatchAdapter(Context context, List<VersionInfo> patchList) {
            super();
            this.context = context;
            this.patchList = patchList;
            if (this.patchList==null){
                this.patchList=new ArrayList<>();
            }
        }

        @Override
        public int getItemCount() {
            return patchList.size();
        }

        @Override
        public void onBindViewHolder(PatchHolder holder, int position) {
            holder.bindData(patchList.get(position));
        }

        @Override
        public PatchHolder onCreateViewHolder(ViewGroup parent, int position) {
            View v = LayoutInflater.from(context)
                                   .inflate(R.layout.patch_holder_debug_patch_layout, parent, false);
            return new PatchHolder(v);
        }

        public void setData(List<VersionInfo> data) {
            if(data!=null){
                this.patchList = data;
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Renders one version entry and owns the download-and-apply stream for its patches; its
     * disposable is separate from the activity's fetch.
     */
    public class PatchHolder extends RecyclerView.ViewHolder {
        /**
         * Keeps the last load run of this holder so that a new tap cancels the previous one.
         */
        private Disposable disposable;
        private View rootView;
        private TextView               content;
        private TextView               title;

        public PatchHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            content = (TextView) itemView.findViewById(R.id.item_txt);
            title = (TextView) itemView.findViewById(R.id.item_title);
        }

        /**
         * Posts the line to the activity's main-thread handler, so the map step below, which does
         * blocking network and disk work, can log.
         */
        private void addLogInfoSync(String info){
            handler.post(new Runnable() {
                @Override
                public void run() {
                    addLogInfo(info);
                }
            });
        }

        public void bindData(VersionInfo versionInfo) {
            boolean matchApk = versionInfo.matchApkHash(rootView.getContext());
            // An entry is loadable only if its apk hash matches the running app and neither the OS
            // filter nor the channel filter culls it; this pair picks the colour and decides
            // whether a tap loads anything.
            boolean msgInvalid = versionInfo.shouldCullingCurrentOs() || versionInfo.shouldCullingChannel(rootView.getContext());

            StringBuilder header=new StringBuilder();
            header.append("版本 [" + versionInfo.apkHash + "]").append("\n");
            header.append("hash匹配(" + matchApk+")").append("\n");
            header.append("是否被过滤(" + msgInvalid+")");
            // Black for a loadable entry, red otherwise; the patch text below reuses the same
            // colour.
            int color;
            if (matchApk&&!msgInvalid){
                color = 0xff000000;
            }else {
                color = 0xffff0000;
            }

            title.setTextColor(color);
            title.setText(header.toString());
            List<Patch> patches = versionInfo.getRobustPatchList(itemView.getContext());


            StringBuilder contentInfo=new StringBuilder();
            if (patches!=null&&!patches.isEmpty()){
                content.setVisibility(View.VISIBLE);

                // Each patch adds three lines (name, url, md5), joined by newlines except after
                // the last, so two patches give six lines with no trailing newline.
                for (int i = 0; i < patches.size(); i++) {
                    Patch patch = patches.get(i);
                    contentInfo.append("补丁名称 [" + patch.getName() + "] ");
                    contentInfo.append("\n");
                    contentInfo.append("下载链接(" + patch.getUrl() + ")");
                    contentInfo.append("\n");
                    contentInfo.append("md5(" + patch.getMd5() + ")");
                    if (i!=patches.size()-1){
                        contentInfo.append("\n");
                    }
                }
                content.setTextColor(color);
                content.setText(contentInfo.toString());
            }else {
                content.setVisibility(View.GONE);
            }


            // Sends executor and manipulator events to the log; the fetch and match events are
            // left empty here.
            GlRobustCallBack callBack=new GlRobustCallBack() {
                @Override
                public void exceptionNotify(Throwable throwable, String s) {
                    addLogInfo("inner exception: "+throwable.getMessage()+" where: "+s);
                }

                @Override
                public void logNotify(String s, String s1) {
                    addLogInfo("inner log: "+s+" where: "+s1);
                }

                @Override
                public void onPatchListFetched(boolean b, boolean b1, List<Patch> list) {

                }

                @Override
                public void onPatchFetched(boolean b, boolean b1, Patch patch) {

                }

                @Override
                public void onPatchApplied(boolean b, Patch patch) {
                    addLogInfo("补丁["+patch.getName()+"] 加载 "+(b?"成功":"失败"));

                }

                @Override
                public void onPatchRollBacked(boolean b, Patch patch) {
                    addLogInfo("补丁["+patch.getName()+"] 回滚 "+(b?"成功":"失败"));
                }

                @Override
                public void onPatchMatched(boolean b, VersionInfo versionInfo) {

                }
            };
            // A new manipulator with a new ReplaySubject is built on every bind, and the click
            // listener captures this instance together with the callback.
            GlPatchManipulate patchManipulateImp=new GlPatchManipulate(DebugDetailActivity.this,callBack,ReplaySubject.create());
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewClickTracker.trackClick(v);
                    // matchApk, msgInvalid and patches are captured from this bind, so a recycled
                    // holder acts on the values of its latest bind.
                    if (matchApk&&!msgInvalid&&!patches.isEmpty()){
                        addLogInfo("开始加载补丁...");

                        if (disposable!=null&&!disposable.isDisposed()){
                            disposable.dispose();
                        }

                        // The list is emitted once, flattened into single patches, and each patch
                        // is prepared in map. A thrown RuntimeException ends the whole stream, so
                        // later patches in the list are skipped and only the error message is
                        // logged.
                        disposable = Rx2Creator
                                .createFlowable(new Callable<List<Patch>>() {
                                        @Override
                                        public List<Patch> call() throws Exception {
                                            return patches;
                                        }
                                })
                                .flatMap(new Function<List<Patch>, Publisher<Patch>>() {
                                    @Override
                                    public Publisher<Patch> apply(List<Patch> patches) throws Exception {
                                        return Flowable.fromIterable(patches);
                                    }
                                })
                                .map(new Function<Patch, Patch>() {

                                    @Override
                                    public Patch apply(Patch item) throws Exception {
                                        addLogInfoSync("开始下载补丁[" + item.getName() + "] url : " + item.getUrl());
                                        // A patch already present locally skips the download and
                                        // copy steps entirely.
                                        boolean existLocalPatch= patchManipulateImp.ensurePatchExist(item);
                                        if (!existLocalPatch){
                                            Response response = HttpManager.getInstance().get(item.getUrl());
                                            if (response.isSuccessful()) {
                                                InputStream inputStream = response.body().byteStream();

                                                // The whole body is buffered in memory so that its
                                                // md5 can be checked before anything is written to
                                                // disk.
                                                final ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
                                                int c = -1;
                                                byte[] buffer = new byte[1024];
                                                while ((c = inputStream.read(buffer)) != -1) {
                                                    byteBuffer.write(buffer, 0, c);
                                                }


                                                byte[] jar = byteBuffer.toByteArray();
                                                addLogInfoSync("补丁["+item.getName()+"]下载成功");
                                                // Only bytes matching the expected md5 reach the
                                                // local path; a mismatch throws and stops the
                                                // stream.
                                                if(PatchUtils.checkPatch(jar, item.getMd5())){
                                                    PatchUtils.writeToDisk(jar, item.getLocalPath());
                                                    addLogInfoSync("补丁["+item.getName()+"] 保存成功");
                                                }else{
                                                    throw new RuntimeException("补丁[ " + item.getName() + "] 保存失败");
                                                }


                                                // The temp copy is made once from the local file,
                                                // and an existing temp file is reused as it is;
                                                // either way it is md5-checked next.
                                                File tempInfo = new File(item.getTempPath());
                                                if (!tempInfo.exists()) {
                                                    try {
                                                        DebugDetailActivity.this.copy(item.getLocalPath(), item.getTempPath());
                                                        addLogInfoSync("补丁["+item.getName()+"] 复制到缓存区 成功");
                                                    } catch (Exception e) {
                                                        throw new RuntimeException("补丁["+item.getName()+"] copy source patch to local patch error, no patch execute in path " + item.getTempPath());
                                                    }

                                                }else{
                                                    addLogInfoSync("补丁["+item.getName()+"] 复制到缓存区 成功");
                                                }

                                                //通过md5验证,文件的合法性
                                                if (PatchUtils.checkPatch(tempInfo,item.getMd5())) {
                                                   addLogInfoSync("补丁["+item.getName()+"] md5 校验成功");
                                                } else {
                                                    throw new RuntimeException("补丁["+item.getName()+"] md5 校验失败");
                                                }
                                                byteBuffer.close();
                                                inputStream.close();
                                            }else {
                                                // On a failed HTTP status the step only logs, and
                                                // like the local-file branch it returns the item
                                                // unchanged.
                                                addLogInfoSync("补丁["+item.getName()+"]下载失败");
                                            }
                                        }else {
                                            addLogInfoSync("本地存在该补丁["+item.getName()+"]");
                                        }
                                        return item;
                                    }
                                })
                                .compose(Rx2Schedulers.flowableIoToMain())
                                .subscribe(item -> {
                                    addLogInfo("加载补丁["+item.getName()+"]");
                                    List<Patch> currentList = new ArrayList<>();
                                    currentList.add(item);
                                    new GlPatchExecutor(DebugDetailActivity.this,patchManipulateImp,callBack).applyPatchList(currentList);
                                },throwable -> {
                                    addLogInfoSync(throwable.getMessage());
                                });
                    }else {
                        // Entries that fail the hash or filter check, or that have no patches,
                        // only log a message.
                        addLogInfo("apk无法加载配置补丁！请检查相关配置");
                    }
                }
            });
        }
    }

    /**
     * Keeps log lines in memory for the life of the screen; lines are only ever added.
     */
    public class LogAdapter extends RecyclerView.Adapter<LogHolder> {
        private Context                context;
        private RecyclerView           recyclerView;
        private List<CharSequence>     data;

        public LogAdapter(Context context, RecyclerView recyclerView) {
            super();
            this.context = context;
            this.recyclerView = recyclerView;
            data=new ArrayList<>();
        }

        /**
         * Scrolls to the new last index; for example, the fifth line sits at position 4.
         */
        public void append(CharSequence info){
            data.add(info);
            recyclerView.scrollToPosition(data.size()-1);
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        @Override
        public void onBindViewHolder(LogHolder holder, int position) {
            holder.bindData(data.get(position));
        }

        @Override
        public LogHolder onCreateViewHolder(ViewGroup parent, int position) {
            View v = LayoutInflater.from(context)
                                   .inflate(R.layout.patch_holder_debug_log_layout, parent, false);
            return new LogHolder(v);
        }

    }

    public class LogHolder extends RecyclerView.ViewHolder {
        private TextView               content;

        public LogHolder(View itemView) {
            super(itemView);
            content = (TextView) itemView.findViewById(R.id.item_txt);
        }


        public void bindData(CharSequence logInfo) {
            content.setText(logInfo);
        }
    }

}
