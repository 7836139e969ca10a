package com.netease.cloudmusic.meta.virtual;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/** A bundle is sent between processes as a Serializable extra, its diff packages with it. */
public class BundleMetaInfoTest {

    @Test
    public void bundleWithDiffPackagesSerializes() throws Exception {
        BundleMetaInfo.DiffFileInfo diff = new BundleMetaInfo.DiffFileInfo();
        diff.setDiffUrl("https://cdn/home_1_2.diff");
        Map<String, BundleMetaInfo.DiffFileInfo> diffMap = new HashMap<>();
        diffMap.put("1", diff);
        BundleMetaInfo meta = new BundleMetaInfo();
        meta.setModuleName("home");
        meta.setDiffMap(diffMap);

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(meta);
        }
        BundleMetaInfo read;
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            read = (BundleMetaInfo) in.readObject();
        }

        assertEquals("https://cdn/home_1_2.diff", read.getDiffMap().get("1").getDiffUrl());
    }
}
