/*
 * Routes a view click to one of four actions on a FabController, chosen by an integer fixed at
 * construction: toggling the fab animation, toggling the sheet, or passing the click on to the
 * first or second action listener.
 */
package unnamed;

import android.view.View;

import app.ui.widget.menu.fab.FabController;
import app.ui.widget.menu.fab.anim.FabAnimator;
import app.ui.widget.menu.sheet.SheetBehavior;

public final class ClickRouter implements View.OnClickListener {
    public final int kind;
    /**
     * Every valid kind casts this to FabController only when a click arrives, so a wrong type
     * fails then, not at construction.
     */
    public final Object target;

    public ClickRouter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    // kind selects which action of the target controller this click triggers
    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                FabAnimator animator = ((FabController) target).animator;
                // Targets the opposite end, so an expanded animator animates to 0.0 and any other
                // to 1.0.
                animator.animateTo(animator.expanded ? 0.0F : 1.0F);
                break;
            case 1:
                FabController controller = (FabController) target;
                boolean sheetExpanded = controller.sheetExpanded;
                SheetBehavior sheet = controller.sheet;
                if (sheetExpanded) {
                    sheet.collapse();
                } else {
                    sheet.expand();
                }
                break;
            case 2:
                ((FabController) target).firstActionListener.onClick(((FabController) target).firstActionView);
                break;
            case 3:
                ((FabController) target).secondActionListener.onClick(((FabController) target).secondActionView);
                break;
            default:
                // Any kind outside 0 to 3 ends in a NullPointerException, since throwing null
                // raises one.
                throw null;
        }
    }
}
