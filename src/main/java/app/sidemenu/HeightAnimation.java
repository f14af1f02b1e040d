/*
 * Grows or shrinks a view's layout height linearly between two values, rewriting the height in the
 * view's layout params and requesting a new layout on each animation frame.
 */
package app.sidemenu;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class HeightAnimation extends Animation {

    public View view;
    public float startHeight;
    public float endHeight;

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
    }

    public HeightAnimation(View view, float startHeight, float endHeight) {
        this.view = view;
        this.startHeight = startHeight;
        this.endHeight = endHeight;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        if (view.getHeight() != endHeight) {
            // For a start of 1, an end of 401 and an interpolated time of 0.5, this gives 1 + 400
            // × 0.5 = 201. The cast truncates any fraction.
            int newHeight = (int) (startHeight + ((endHeight - startHeight) * interpolatedTime));
            view.getLayoutParams().height = newHeight;
            view.requestLayout();
        }
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
