package com.lanvalor.wuche_shipper.tool;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stores stamped photos in the app's files dir ("uploadImages/") before they are uploaded, and
 * removes them afterwards.
 */
public class ImageUtil {

    /**
     * Writes bmp as a JPEG to filesDir/uploadImages/fileName, creating the folder when needed.
     */
    public static void saveBitmap(String fileName, Bitmap bmp, Context context) throws IOException {
        File dir = new File(context.getFilesDir(), "uploadImages");
        // An existing folder is fine. Only a folder that neither exists nor can be made is an
        // error.
        if (!dir.exists() && !dir.mkdirs())
            throw new IOException("cannot create " + dir);
        // A file with the same name is overwritten. The stream is closed even when compress
        // throws.
        try (FileOutputStream out = new FileOutputStream(new File(dir, fileName))) {
            // Quality is 90 of 100. JPEG has no alpha, so any transparency in bmp is lost.
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        }
    }

    /**
     * Deletes the file at path; true when it is gone afterwards.
     */
    public static boolean deleteFile(String path) {
        File file = new File(path);
        // A path that is already absent counts as deleted, so a second call also returns true.
        return !file.exists() || file.delete();
    }
}
