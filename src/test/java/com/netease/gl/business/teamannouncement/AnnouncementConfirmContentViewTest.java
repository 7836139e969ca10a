package com.netease.gl.business.teamannouncement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.netease.gl.im.databinding.ViewAnnouncementConfirmContentBinding;
import com.netease.gl.service.base.ui.widget.customview.RoundRectLayout;
import com.netease.gl.serviceim.business.team.model.AnnouncementEntity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The announcement body on the confirm screen: shown up to 434 dp, in full once expanded. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnnouncementConfirmContentViewTest {

    @After
    public void tearDown() {
        ViewAnnouncementConfirmContentBinding.changeQuickRedirect = null;
    }

    @Test
    public void expandingALongAnnouncementShowsItInFull() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // the program's hot-fix hook hands the view its layout's binding
        ViewAnnouncementConfirmContentBinding.changeQuickRedirect = new ChangeQuickRedirect() {
            @Override
            public boolean isSupport(String methodKey, Object[] args) {
                return methodKey.equals("static:78721");
            }

            @Override
            public Object accessDispatch(String methodKey, Object[] args) {
                return binding((ViewGroup) args[1]);
            }
        };
        AnnouncementConfirmContentView view = new AnnouncementConfirmContentView(activity);
        StringBuilder content = new StringBuilder();
        for (int i = 0; i < 60; i++) {
            content.append("line ").append(i).append('\n');
        }
        AnnouncementEntity entity = new AnnouncementEntity("a1", "t1");
        entity.content = content.toString();
        view.setAnnouncement(entity, (success, result, code) -> {
        });
        NestedScrollView scroll = new NestedScrollView(activity);
        scroll.addView(view);
        activity.setContentView(scroll);
        shadowOf(Looper.getMainLooper()).idle();
        int full = view.getTvContentView().getLayout().getHeight();
        int maxHeight = Math.round(434 * activity.getResources().getDisplayMetrics().density);
        assertEquals(maxHeight, view.getHeight());
        assertTrue(full > maxHeight);

        view.setExpand();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(full + view.getPaddingBottom(), view.getHeight());
    }

    private static ViewAnnouncementConfirmContentBinding binding(ViewGroup parent) {
        Context context = parent.getContext();
        FrameLayout root = new FrameLayout(context);
        TextView tvContent = new TextView(context);
        RoundRectLayout roundLayout = new RoundRectLayout(context);
        SubsamplingScaleImageView annoImage = new SubsamplingScaleImageView(context);
        roundLayout.addView(annoImage);
        root.addView(tvContent, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(roundLayout);
        parent.addView(root);
        return new ViewAnnouncementConfirmContentBinding(null, root, 0, annoImage, roundLayout, tvContent) {
            @Override
            protected void executeBindings() {
            }

            @Override
            public boolean hasPendingBindings() {
                return false;
            }

            @Override
            public void invalidateAll() {
            }

            @Override
            protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
                return false;
            }

            @Override
            public boolean setVariable(int variableId, Object variable) {
                return false;
            }
        };
    }
}
