/*
 * Shows a writing guide for one square, identified by an id and a name passed in the launching
 * intent. onCreate reads both into fields, sets the title and calls addDetailFragment. That method
 * requests the creation-center configuration for the id and, on success, places a wiki fragment
 * built from its guide template id into the container. Tapping the title opens
 * SelectSquareActivity, and the chosen square comes back through onActivityResult, which updates
 * id and name, reloads the fragment and logs an event. buildPageInfo reports the current id and
 * name for page-view logging.
 */
package com.netease.gl.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;
import com.netease.gl.app.Sdks;
import com.netease.gl.compfeed.circle.activity.SelectSquareActivity;
import com.netease.gl.compfeed.feed.list.sub.circle.fragment.GameCircleWikiFragment;
import com.netease.gl.compfeed.log.WritingCenterParam;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.serviceuser.proto.GetWritingCenterConfigurationProto;
import com.netease.xcrash.Util;

public class  WritingGuideActivity extends GLActivity {
    public static final String TAG = "WritingGuideActivity";

    public static final String EXTRA_ID = "";
    public static final String EXTRA_NAME = "name";
    public static final String EXTRA_SQUARE_ID = "extra_square_id";
    public static final String EXTRA_SQUARE_NAME = "extra_square_name";
        /**
         * Request code for the square picker: onActivityResult only handles results with this
         * code, and openSwitchDialog passes the same value 0x18 as a literal.
         */
        public static final int REQUEST_SELECT = 0x18;

    /**
     * Every PatchProxy.proxy check in this class, including the one in the anonymous observer,
     * uses this field; when a check reports isSupported, the method returns at once or returns the
     * proxy's result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

        TextView mTvTitle;
    /**
     * Current square id and name; both stay null when the activity is started without extras, and
     * addDetailFragment turns a null id into an empty string.
     */
    private String id;
    private String name;

    /**
     * Puts id and name into the intent under the same Util.d keys that onCreate reads them back
     * from.
     */
    public static void start(Context context, String id, String name) {
        if (PatchProxy.proxy(new Object[]{context, id, name}, null, changeQuickRedirect, true, 133045, new Class[]{Context.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(context, WritingGuideActivity.class);
        intent.putExtra(Util.d(""), id);
        intent.putExtra(Util.d(""), name);
        context.startActivity(intent);
    }

    /**
     * Starts the guide with no extras, so id and name stay null until a square is picked, and
     * addDetailFragment queries with an empty id.
     */
    public static void start(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 133044, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(context, WritingGuideActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 133046, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_writing_guide);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new BackClickListener(this));
        mTvTitle = findViewById(R.id.tv_title);
        Intent intent = getIntent();
        if (intent != null) {
            id = intent.getStringExtra(Util.d(""));
            name = intent.getStringExtra(Util.d(""));
        }
        // The title is set only after the extras are read, so the current name is filled into the
        // s_writing_guide string.
        mTvTitle.setText(getString(R.string.s_writing_guide, name));
        // Tapping the title lets the user switch to another square through openSwitchDialog and
        // the picker.
        mTvTitle.setOnClickListener(new SwitchClickListener(this));
        addDetailFragment();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 133049, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the square picker is handled; a cancelled picker leaves
        // id, name and the shown fragment unchanged.
        if (requestCode == REQUEST_SELECT && resultCode == Activity.RESULT_OK) {
            id = data.getStringExtra(Util.d(""));
            name = data.getStringExtra(Util.d(""));
            mTvTitle.setText(getString(R.string.s_writing_guide, name));
            // Reloading replaces the fragment in R.id.container with one built for the newly
            // chosen square.
            addDetailFragment();
            // Logs the switch, with the new id and name serialized as a JSON object string under a
            // single map entry.
            IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
            builder.put(Util.d(""), Util.d(""));
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty(Util.d(""), id);
            jsonObject.addProperty(Util.d(""), name);
            builder.put(Util.d(""), jsonObject.toString());
            Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), builder.build());

        }
    }

    final void openSwitchDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133048, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        SelectSquareActivity.start(WritingGuideActivity.this, 0x18, Util.d(""));
    }

    private void addDetailFragment() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133047, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The configuration request is made with an empty string rather than null when no id is
        // known.
        if (id == null) {
            id = "";
        }
        // The observer is registered with observeForever, so it is not tied to this activity's
        // lifecycle state.
        getDefaultViewModel().getUserRepos().getCreationCenterRepo().getCreationCenterConfig(id).observeForever(new Observer<GLResult<GetWritingCenterConfigurationProto>>() {
            @Override
            public void onChanged(@Nullable GLResult<GetWritingCenterConfigurationProto> glResult) {
                if (PatchProxy.proxy(new Object[]{glResult}, this, changeQuickRedirect, false, 133055, new Class[]{GLResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A null result is ignored; a non-null result with a missing or failed proto
                // result shows the server-busy toast and leaves the fragment as it is.
                if (glResult != null) {
                    GLProtoResult protoResult = glResult.getResult();
                    if (protoResult != null && protoResult.isSuccess()) {
                        GetWritingCenterConfigurationProto proto = glResult.getSpecific();
                        AppConfigEntity configEntity = new AppConfigEntity();
                        // The guide template id is carried to GameCircleWikiFragment in an
                        // AppConfigEntity's value field, together with the id and name as they are
                        // when the callback runs.
                        configEntity.value = proto.getGameGuideTemplateId();
                        replaceFragment(R.id.container, GameCircleWikiFragment.buildForWriting(configEntity, id, name));
                    } else {
                        ToastUtil.showToast(WritingGuideActivity.this, getString(R.string.server_busy));
                    }
                }
            }
        });
    }

    @Override
    public PageViewInfo buildPageInfo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133050, new Class[0], PageViewInfo.class);
        if (result.isSupported) {
            return (PageViewInfo) result.result;
        } else {
            // Page info is built from the fields at call time, so after a switch it carries the
            // new id and name.
            WritingCenterParam param = new WritingCenterParam(Util.d(""), id, name);
            return new PageViewInfo(param);
        }
    }
}
