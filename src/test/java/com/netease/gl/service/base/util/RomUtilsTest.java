package com.netease.gl.service.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RomUtilsTest {

    @Test
    public void subBrandsAreToldFromTheBrandOrTheMaker() {
        ShadowBuild.setBrand("HONOR");
        ShadowBuild.setManufacturer("HONOR");
        ShadowBuild.setModel("PGT-AN10");
        assertTrue(RomUtils.isHonor());
        assertFalse(RomUtils.isRedmi());
        assertEquals("PGT-AN10", RomUtils.getRomInfo().getModel());

        ShadowBuild.setBrand("Redmi");
        ShadowBuild.setManufacturer("Xiaomi");
        assertTrue(RomUtils.isRedmi());
        assertFalse(RomUtils.isHonor());
    }
}
