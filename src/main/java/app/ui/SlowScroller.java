/*
 * Stretches or shortens every scroll that starts through startScroll by multiplying its duration
 * by durationScale.
 */
package app.ui;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class SlowScroller extends Scroller {

  /**
   * Scale factor for durations: 2 turns 250 ms into 500 ms, and the default 1 leaves them
   * unchanged.
   */
  public double durationScale = 1;

  public SlowScroller(Context context, Interpolator interpolator) {
    super(context, interpolator);
  }

  @Override
  public void startScroll(int startX, int startY, int dx, int dy, int duration) {
    // The cast truncates: 333 ms at scale 0.5 gives 166.5, which becomes 166 ms.
    super.startScroll(startX, startY, dx, dy, (int) (duration * durationScale));
  }
}
