// Stands in for PictureSelector 2.2's media types (com.luck.picture.lib.config.PictureMimeType). Plain stand-in.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static final String PNG = ".png";

    private PictureMimeType() {
    }

    public static int ofImage() {
        return 1;
    }
}
