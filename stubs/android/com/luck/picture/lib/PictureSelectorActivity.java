// Stands in for PictureSelector 2.2's gallery screen (com.luck.picture.lib.PictureSelectorActivity). Plain
// stand-in: the gallery/camera is a device, so this screen shows nothing. It lists the image files (png, jpg,
// jpeg) in the folder named by the system property "picture.dir" or, if unset, in the folder "Pictures" under
// the app's external files dir (then under its files dir), newest first, and at once returns RESULT_OK with
// the first one (up to 9 in multiple mode), or RESULT_CANCELED when there is none.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PictureSelectorActivity extends Activity {
    static final String EXTRA_SELECTION_MODE = "selection_mode";
    /** PictureSelector's default maximum number of pictures in multiple mode. */
    private static final int MAX_SELECT_NUM = 9;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int mode = getIntent().getIntExtra(EXTRA_SELECTION_MODE, PictureConfig.MULTIPLE);
        List<File> images = findImages();
        if (images.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            int count = mode == PictureConfig.SINGLE ? 1 : Math.min(MAX_SELECT_NUM, images.size());
            ArrayList<LocalMedia> result = new ArrayList<>();
            for (int i = 0; i < count; i++)
                result.add(new LocalMedia(images.get(i).getAbsolutePath()));
            setResult(RESULT_OK, new Intent().putExtra(PictureSelector.EXTRA_RESULT_SELECTION, result));
        }
        finish();
    }

    private List<File> findImages() {
        List<File> dirs = new ArrayList<>();
        String setting = System.getProperty("picture.dir");
        if (setting != null && !setting.isEmpty()) {
            dirs.add(new File(setting));
        } else {
            File external = getExternalFilesDir(null);
            if (external != null)
                dirs.add(new File(external, "Pictures"));
            dirs.add(new File(getFilesDir(), "Pictures"));
        }
        for (File dir : dirs) {
            File[] files = dir.listFiles(f -> f.isFile() && isImage(f.getName()));
            if (files != null && files.length > 0) {
                Arrays.sort(files, (a, b) -> a.lastModified() != b.lastModified()
                        ? Long.compare(b.lastModified(), a.lastModified()) : a.getName().compareTo(b.getName()));
                return Arrays.asList(files);
            }
        }
        return new ArrayList<>();
    }

    private static boolean isImage(String name) {
        String lower = name.toLowerCase();
        return lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".jpeg");
    }
}
