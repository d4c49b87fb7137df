// Stand-in for the GIF view: its package decodes GIFs in native code built for Android devices only,
// so here it is a plain ImageView that shows the How to play pages as still images.
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {
    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
