/*
 * Builds a floating action menu from its views: it creates the FAB animator and the sheet
 * behavior, then gives each of the four clickable views a ClickRouter holding a kind number and
 * this controller. The sheet behavior writes sheetExpanded back into this controller, so the two
 * share that flag.
 */
package app.ui.widget.menu.fab;

import android.view.View;

import app.ui.widget.menu.fab.anim.FabAnimator;
import app.ui.widget.menu.sheet.SheetBehavior;
import unnamed.ClickRouter;

/**
 * Wires a floating action menu: the FAB toggles its animation (click kind 0), the sheet toggle
 * shows or hides the sheet (1), and the two action views run their listeners (2 and 3).
 */
public class FabController {
    public final FabAnimator animator;
    public final SheetBehavior sheet;
    public boolean sheetExpanded;
    public final View firstActionView;
    public final View.OnClickListener firstActionListener;
    public final View secondActionView;
    public final View.OnClickListener secondActionListener;

    public FabController(View fab, View sheetToggle, View sheetView,
                         View firstActionView, View.OnClickListener firstActionListener,
                         View secondActionView, View.OnClickListener secondActionListener) {
        this.animator = new FabAnimator(fab);
        this.sheet = new SheetBehavior(sheetView, this);
        // Starts from the sheet's real visibility, so INVISIBLE counts as collapsed just as GONE
        // does.
        this.sheetExpanded = sheetView.getVisibility() == View.VISIBLE;
        this.firstActionView = firstActionView;
        this.firstActionListener = firstActionListener;
        this.secondActionView = secondActionView;
        this.secondActionListener = secondActionListener;
        // Listeners are attached only after every field is set.
        fab.setOnClickListener(new ClickRouter(0, this));
        sheetToggle.setOnClickListener(new ClickRouter(1, this));
        firstActionView.setOnClickListener(new ClickRouter(2, this));
        secondActionView.setOnClickListener(new ClickRouter(3, this));
    }
}
