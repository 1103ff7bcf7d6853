/*
 * Exercises the image upload screen and the two full-screen picture viewers against the local
 * server that the base class runs. Before each test, the "picture.dir" system property points at a
 * fresh temp folder, storage and camera permissions are granted and user S001 logs in.
 * pickAndUpload writes bytes into that folder, presses the upload button and passes the picker
 * activity's result back to the screen by hand. The tests then check the toast, the screen's
 * activity result, the uploads recorded in the server's JSON state and the pager that shows
 * pictures full screen.
 */
package com.lanvalor.wuche_shipper.image;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.widget.ImageView;

import com.google.gson.JsonElement;
import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.StandInTest;
import com.luck.picture.lib.PictureSelectorActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J56: upload an image (the picker stand-in hands back a file from the "picture.dir" folder) and
 * view pictures full screen.
 */
public class UploadImageTest extends StandInTest {
    /**
     * A tiny PNG kept as bytes, so the picked file and the bytes later fetched from the returned
     * url can be compared exactly.
     */
    private static final byte[] PNG = Base64.decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==", Base64.DEFAULT);
    private File pictures;

    @Before
    public void setUpPictures() throws IOException {
        // A new temp directory for each test means no test's picker finds a file left by another.
        pictures = Files.createTempDirectory("pictures").toFile();
        // Set before any activity starts, so the value is already in place when the picker runs.
        System.setProperty("picture.dir", pictures.getPath());
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        loginAs("S001");
    }

    @After
    public void clearPictures() {
        // Clearing the property stops it from reaching later tests in the same JVM.
        System.clearProperty("picture.dir");
    }

    /**
     * The file must exist before the button is clicked. The returned screen has only received the
     * picker's result, and its upload may still be running, so callers must wait.
     */
    private UploadImageActivity pickAndUpload(byte[] content) throws IOException {
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "idcard.png"))) {
            out.write(content);
        }
        UploadImageActivity screen = start(new Intent(app, UploadImageActivity.class)
                .putExtra("title", "身份证正面").putExtra("type", 0), UploadImageActivity.class);
        screen.findViewById(R.id.btn_uploadImg).performClick();
        Intent pick = nextStarted(screen);
        // The picker is built from the very intent the screen started, and its result is delivered
        // by hand because Robolectric does not route results between activities.
        Activity picker = Robolectric.buildActivity(PictureSelectorActivity.class, pick).setup().get();
        shadowOf(screen).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        return screen;
    }

    private static byte[] read(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at the end of the stream, so the loop stops there. A 4096-byte
            // buffer never yields 0.
            for (int n; (n = in.read(buffer)) > 0; )
                out.write(buffer, 0, n);
            return out.toByteArray();
        }
    }

    @Test
    public void anUploadedImageComesBackFromTheStandInAndShowsFullScreen() throws IOException {
        UploadImageActivity screen = pickAndUpload(PNG);
        // The screen finishes only after a successful upload, so its result code and url are set
        // once this wait returns.
        waitFor(screen::isFinishing);
        assertEquals(UploadImageActivity.UPLOAD_IMAGE_CODE, shadowOf(screen).getResultCode());
        String url = shadowOf(screen).getResultIntent().getStringExtra("url");
        assertEquals("操作成功", lastToast());
        boolean kept = false;
        // With |= the loop checks every upload, so a match anywhere in the array is enough.
        for (JsonElement e : server.state.getAsJsonObject("shell").getAsJsonArray("uploads"))
            kept |= url.equals(e.getAsJsonObject().get("url").getAsString());
        assertTrue(kept);
        // Equal bytes show the server stored the file unchanged and serves it at the returned url.
        assertArrayEquals(PNG, read(url));

        // The certification screen reopens it with the url: tapping the image shows it full screen.
        UploadImageActivity again = start(new Intent(app, UploadImageActivity.class)
                .putExtra("title", "身份证正面").putExtra("url", url), UploadImageActivity.class);
        // Given a url extra, the screen changes its button text to the view/modify wording.
        assertEquals("查看/修改认证图片", again.btn_uploadImg.getText().toString());
        again.iv_image.performClick();
        ViewPagerActivity pager = start(nextStarted(again), ViewPagerActivity.class);
        ViewPager view = (ViewPager) pager.findViewById(R.id.view_pager);
        assertEquals(1, view.getAdapter().getCount());
        // The image loads asynchronously, so the test waits until the pager's single child holds a
        // drawable.
        waitFor(() -> view.getChildCount() == 1 && ((ImageView) view.getChildAt(0)).getDrawable() != null);
    }

    @Test
    public void aPictureListOpensTheTappedPictureFullScreen() {
        ArrayList<String> urls = new ArrayList<>(Arrays.asList(
                server.state.getAsJsonObject("shell").getAsJsonArray("previews").get(0).getAsJsonObject().get("img").getAsString(),
                "static/load_bill.png"));
        for (int i = 0; i < urls.size(); i++)
            urls.set(i, "http://localhost:" + server.getListeningPort() + "/" + urls.get(i));
        PictureViewActivity grid = start(new Intent(app, PictureViewActivity.class)
                .putExtra("title", "装车单照片").putExtra("imageUrls", urls), PictureViewActivity.class);
        RecyclerView list = grid.mRecyclerView;
        // Rows are bound only after the adapter is set and laid out, so the second row is awaited
        // before it is tapped.
        waitFor(() -> list.findViewHolderForAdapterPosition(1) != null);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent full = nextStarted(grid);
        assertEquals(urls, full.getSerializableExtra("imageList"));
        // The tapped row's index (1) travels as "page", and the pager opens on that item.
        assertEquals(1, full.getIntExtra("page", 0));
        ViewPagerActivity pager = start(full, ViewPagerActivity.class);
        assertEquals(1, ((ViewPager) pager.findViewById(R.id.view_pager)).getCurrentItem());
    }

    @Test
    public void aFileThatIsNoImageIsRefused() throws IOException {
        // Text bytes saved as idcard.png must be rejected after the upload attempt.
        UploadImageActivity screen = pickAndUpload("not a picture".getBytes("UTF-8"));
        waitFor(() -> "上传图片失败，不支持的图片格式".equals(lastToast()));
        assertFalse(screen.isFinishing());
        // An empty uploads array shows the refused file was never stored.
        assertEquals(0, server.state.getAsJsonObject("shell").getAsJsonArray("uploads").size());
    }
}
