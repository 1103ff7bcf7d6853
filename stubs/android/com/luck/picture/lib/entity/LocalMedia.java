// Stands in for PictureSelector 2.2's picked item (com.luck.picture.lib.entity.LocalMedia). Plain stand-in:
// no compression is done, so the compressed path is the picked file itself.
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {
    private final String path;
    private final String compressPath;

    public LocalMedia(String path) {
        this.path = path;
        this.compressPath = path;
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return compressPath;
    }
}
