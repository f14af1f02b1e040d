package app.ui.widget.menu.sheet;

import android.view.View;

import app.ui.widget.menu.fab.FabController;

/**
 * Shows (expand) or hides (collapse) the menu sheet and records its state in the controller.
 */
public class SheetBehavior {
    public final View sheetView;
    public final FabController controller;

    public SheetBehavior(View sheetView, FabController controller) {
        this.sheetView = sheetView;
        this.controller = controller;
    }

    public void expand() {
        sheetView.setVisibility(View.VISIBLE);
        controller.sheetExpanded = true;
    }

    public void collapse() {
        sheetView.setVisibility(View.GONE);
        controller.sheetExpanded = false;
    }
}
