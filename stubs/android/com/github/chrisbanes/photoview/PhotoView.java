// Stand-in for PhotoView 2.x's PhotoView: a plain ImageView showing the picture (no pinch zoom).
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.widget.ImageView;

/**
 * Unlike PhotoView, there is no constructor taking an AttributeSet, so a layout file cannot
 * inflate this stub.
 */
public class PhotoView extends ImageView {

    public PhotoView(Context context) {
        super(context);
    }
}
