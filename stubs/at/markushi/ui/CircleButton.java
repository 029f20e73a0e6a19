// Stand-in for at.markushi:circlebutton, which no registry here serves: an ImageView that shows the
// colour circle its layout gives it as android:src.
package at.markushi.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Draws no circle of its own, unlike the library's button.
 */
public class CircleButton extends ImageView {
    public CircleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
