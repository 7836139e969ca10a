package com.netease.cloudmusic.reactnative;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.netease.cloudmusic.meta.virtual.BundleMetaInfo;
import com.netease.cloudmusic.module.reactnative.bundle.BundleUtils;
import com.netease.cloudmusic.module.reactnative.bundle.storage.RNBundleDao;
import com.netease.gl.service.rn.flacon.rnservice.RNBundleServiceImp;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveOutputStream;
import org.apache.commons.compress.compressors.bzip2.BZip2CompressorOutputStream;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The network update chains of a React Native bundle (pre-check, download, diff merge, untar, copy,
 * MD5 check) after the RN start that the app's ServiceRnComponent does, without the native preloads.
 */
@RunWith(RobolectricTestRunner.class)
public class BundleUpdateChainTest {

    private static final String JS = "__d(function(){});";

    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MusicRN.INSTANCE.serviceBuilder(app).bundleService(new RNBundleServiceImp(app))
                .setPreLoadCore(false).setPreFetchBundleInfo(false).setPreInitFresco(false).build();
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private static String md5(byte[] data) throws Exception {
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
    }

    private static String md5(String text) throws Exception {
        return md5(text.getBytes(StandardCharsets.UTF_8));
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    private static byte[] tar(String module, String js) throws Exception {
        byte[] data = js.getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream tar = new ByteArrayOutputStream();
        try (TarArchiveOutputStream out = new TarArchiveOutputStream(tar)) {
            TarArchiveEntry e = new TarArchiveEntry(module + ".bundle");
            e.setSize(data.length);
            out.putArchiveEntry(e);
            out.write(data);
            out.closeArchiveEntry();
        }
        return tar.toByteArray();
    }

    /** A zip holding MODULE.tar, which holds MODULE.bundle, as the release server packs it. */
    private static byte[] bundleZip(String module, String js) throws Exception {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry(module + ".tar"));
            out.write(tar(module, js));
            out.closeEntry();
        }
        return zip.toByteArray();
    }

    private static byte[] bz2(byte[] data) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (BZip2CompressorOutputStream bz = new BZip2CompressorOutputStream(out)) {
            bz.write(data);
        }
        return out.toByteArray();
    }

    private static void offset(ByteBuffer buf, long value) {
        buf.putLong(value < 0 ? (-value | Long.MIN_VALUE) : value);
    }

    /** A BSDIFF40 patch from one tar to another of the same size: one diff run, no extra bytes. */
    private static byte[] bsdiff(byte[] from, byte[] to) throws Exception {
        byte[] delta = new byte[to.length];
        for (int i = 0; i < to.length; i++) {
            delta[i] = (byte) (to[i] - from[i]);
        }
        ByteBuffer ctrl = ByteBuffer.allocate(24).order(ByteOrder.LITTLE_ENDIAN);
        offset(ctrl, to.length);
        offset(ctrl, 0);
        offset(ctrl, 0);
        byte[] c = bz2(ctrl.array());
        byte[] d = bz2(delta);
        byte[] e = bz2(new byte[0]);
        ByteBuffer patch = ByteBuffer.allocate(32 + c.length + d.length + e.length).order(ByteOrder.LITTLE_ENDIAN);
        patch.put("BSDIFF40".getBytes(StandardCharsets.US_ASCII));
        offset(patch, c.length);
        offset(patch, d.length);
        offset(patch, to.length);
        return patch.put(c).put(d).put(e).array();
    }

    private void serve(byte[] body) {
        server.enqueue(new MockResponse().setBody(new Buffer().write(body)));
    }

    private BundleMetaInfo meta(String module, String version, byte[] zip, String originMd5) throws Exception {
        BundleMetaInfo meta = new BundleMetaInfo();
        meta.setId(module);
        meta.setModuleName(module);
        meta.setVersion(version);
        meta.setFullUrl(server.url("/" + module + "-" + version + ".zip").toString());
        meta.setFullMd5(md5(zip));
        meta.setOriginMd5(originMd5);
        return meta;
    }

    private static int update(BundleMetaInfo meta) {
        List<Integer> codes = new ArrayList<>();
        NetworkBundleFetchProcessor.Companion.updateBundle(meta, "", code -> {
            codes.add(code);
            return kotlin.Unit.INSTANCE;
        });
        assertEquals(1, codes.size());
        return codes.get(0);
    }

    @Test
    public void fullUpdateInstallsCheckedBundleAndRefusesBadOnes() throws Exception {
        byte[] zip = bundleZip("home", JS);
        serve(zip);
        BundleMetaInfo good = meta("home", "2", zip, md5(JS));
        assertEquals(0, update(good));
        File installed = new File(BundleUtils.getOriginBundleFile(good));
        assertTrue(installed.getPath().endsWith("home/2/home.bundle"));
        assertEquals(JS, read(installed));
        BundleMetaInfo stored = RNBundleDao.INSTANCE.getBundle("home");
        assertNotNull(stored);
        assertEquals("2", stored.getVersion());

        // the unpacked bundle doesn't match its origin MD5: refused, nothing stored
        byte[] mall = bundleZip("mall", JS);
        serve(mall);
        assertEquals(1, update(meta("mall", "2", mall, md5("other"))));
        assertNull(RNBundleDao.INSTANCE.getBundle("mall"));

        // the downloaded zip doesn't match its MD5: the download step fails
        serve(zip);
        BundleMetaInfo corrupt = meta("club", "2", zip, md5(JS));
        corrupt.setFullMd5(md5("other"));
        assertEquals(3, update(corrupt));

        // pre-check: an offline (state 2) or demoted bundle is not downloaded at all
        int requests = server.getRequestCount();
        BundleMetaInfo offline = new BundleMetaInfo();
        offline.setModuleName("home");
        offline.setState(2);
        offline.setDemote(true);
        assertEquals(5, update(offline));
        offline.setState(0);
        assertEquals(6, update(offline));
        assertEquals(requests, server.getRequestCount());
    }

    @Test
    public void patchUpdateMergesTheDiffOrFallsBackToTheFullBundle() throws Exception {
        byte[] zip2 = bundleZip("home", JS);
        serve(zip2);
        assertEquals(0, update(meta("home", "2", zip2, md5(JS))));

        // version 3 comes as a patch on the installed version 2
        String js3 = "__d(function(){return 3});";
        byte[] patch = bsdiff(tar("home", JS), tar("home", js3));
        serve(patch);
        BundleMetaInfo v3 = meta("home", "3", bundleZip("home", js3), md5(js3));
        v3.setHasDiffFile(true);
        v3.setDiffUrl(server.url("/home-2-3.patch").toString());
        v3.setDiffFileMd5(md5(patch));
        assertEquals(0, update(v3));
        assertEquals(js3, read(new File(BundleUtils.getOriginBundleFile(v3))));
        assertEquals(2, server.getRequestCount());

        // a patch that doesn't merge: the full zip is fetched instead
        String js4 = "__d(function(){return 4});";
        byte[] zip4 = bundleZip("home", js4);
        byte[] badPatch = "BSDIFF40 broken".getBytes(StandardCharsets.UTF_8);
        serve(badPatch);
        serve(zip4);
        BundleMetaInfo v4 = meta("home", "4", zip4, md5(js4));
        v4.setHasDiffFile(true);
        v4.setDiffUrl(server.url("/home-3-4.patch").toString());
        v4.setDiffFileMd5(md5(badPatch));
        assertEquals(0, update(v4));
        assertEquals(js4, read(new File(BundleUtils.getOriginBundleFile(v4))));
        assertEquals("4", RNBundleDao.INSTANCE.getBundle("home").getVersion());
        assertEquals(4, server.getRequestCount());
    }
}
