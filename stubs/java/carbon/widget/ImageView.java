// Stand-in for the unserved Carbon library: only the members this app calls.
package carbon.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** An image view whose elevation shadow takes a colour. */
public class ImageView extends AppCompatImageView {

    public ImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setElevationShadowColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            setOutlineAmbientShadowColor(color);
            setOutlineSpotShadowColor(color);
        }
    }
}
