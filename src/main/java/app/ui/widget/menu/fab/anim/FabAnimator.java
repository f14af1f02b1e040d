package app.ui.widget.menu.fab.anim;

import android.view.View;

/**
 * Animates the floating action button between closed (fraction 0) and open (fraction 1): open turns
 * it by 45 degrees and grows it by a tenth.
 */
public class FabAnimator {
    public final View fab;
    public boolean expanded;

    public FabAnimator(View fab) {
        this.fab = fab;
    }

    public void animateTo(float fraction) {
        expanded = fraction > 0.0F;
        float scale = 1.0F + 0.1F * fraction;
        fab.animate().rotation(45.0F * fraction).scaleX(scale).scaleY(scale).setDuration(200L).start();
    }
}
