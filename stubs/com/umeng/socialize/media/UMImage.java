// Stand-in for Umeng's share SDK, which no registry here serves: an image to share, from a file or a
// bitmap.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

public class UMImage {
    private final File file;
    private final Bitmap bitmap;
    private UMImage thumb;
    public Bitmap.CompressFormat compressFormat;

    public UMImage(Context context, File file) {
        this.file = file;
        this.bitmap = null;
    }

    public UMImage(Context context, Bitmap bitmap) {
        this.file = null;
        this.bitmap = bitmap;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    @Override
    public String toString() {
        return "image " + (file != null ? file.getPath() : bitmap.getWidth() + "x" + bitmap.getHeight())
                + (compressFormat != null ? " " + compressFormat : "") + (thumb != null ? " with thumb" : "");
    }
}
