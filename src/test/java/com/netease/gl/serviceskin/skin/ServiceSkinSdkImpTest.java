package com.netease.gl.serviceskin.skin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.netease.gl.R;
import com.netease.gl.serviceskin.ISkinResource;
import com.netease.gl.serviceskin.Skin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import skin.support.SkinCompatManager;

/**
 * A screen's skin as ChannelThemeSkinHelper asks for it: no skin gives the app's own resources; a loaded skin
 * answers each colour from the skin package, under the entry name its strategy maps the app's name to.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceSkinSdkImpTest {

    /** Maps the one colour this skin replaces to another entry of the skin package. */
    static class NightStrategy implements SkinCompatManager.SkinLoaderStrategy {
        @Override
        public String loadSkinInBackground(Context context, String skinName) {
            return skinName;
        }

        @Override
        public String getTargetResourceEntryName(Context context, String skinName, int resId) {
            return resId == R.color.tv_content_black ? "tv_updated_text" : null;
        }

        @Override
        public ColorStateList getColor(Context context, String skinName, int resId) {
            return null;
        }

        @Override
        public Drawable getDrawable(Context context, String skinName, int resId) {
            return null;
        }

        @Override
        public int getType() {
            return 3;
        }
    }

    private static ISkinResource await(LiveData<ISkinResource> data) throws InterruptedException {
        for (int i = 0; i < 100 && data.getValue() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return data.getValue();
    }

    @Test
    public void noSkinGivesTheAppsResourcesAndALoadedSkinItsOwn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ServiceSkinSdkImp sdk = new ServiceSkinSdkImp();
        sdk.init(app);

        ISkinResource none = await((LiveData) sdk.getResourceSync(new Skin("", -1)));
        assertNotNull(none);
        assertTrue(none.isDefault());
        assertEquals(0xFF222222, none.getColor(app, R.color.tv_content_black));

        SkinManager.INSTANCE.notifyChangeSkin("night",
                new SkinResources(app.getResources(), app.getPackageName(), "night", new NightStrategy()));
        ISkinResource night = await((LiveData) sdk.getResourceSync(new Skin("night", 3)));
        assertSame(SkinManager.INSTANCE.getResource("night"), night);
        assertFalse(night.isDefault());
        assertEquals(0xFF63636D, night.getColor(app, R.color.tv_content_black));
        assertEquals(0xFFFF5A61, night.getColor(app, R.color.tv_continue_update));
    }
}
