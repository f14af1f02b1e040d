/*
 * Builds five bare views in a Robolectric application context, wires them into a FabController and
 * drives it only through performClick, then checks the controller's public state and the views'
 * rotation and visibility. The fab checks idle the main looper for a second first, so anything
 * posted on it can finish.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import app.ui.widget.menu.fab.FabController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ClickRouterTest {
    @Test
    public void clickKindsToggleFabAndSheetAndRunActions() {
        Context context = RuntimeEnvironment.getApplication();
        View fab = new View(context);
        View toggle = new View(context);
        View sheetView = new View(context);
        View first = new View(context);
        View second = new View(context);
        // The sheet starts GONE so the first toggle click has a visible change to check: GONE,
        // then VISIBLE, then GONE again.
        sheetView.setVisibility(View.GONE);
        List<String> ran = new ArrayList<>();
        // Each listener records its name only when handed its own view, so a listener bound to the
        // wrong view would add "?" and fail the final comparison.
        FabController controller = new FabController(fab, toggle, sheetView,
                first, v -> ran.add(v == first ? "first" : "?"),
                second, v -> ran.add(v == second ? "second" : "?"));

        fab.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(controller.animator.expanded);
        assertEquals(45f, fab.getRotation(), 0.01f);
        fab.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(controller.animator.expanded);
        assertEquals(0f, fab.getRotation(), 0.01f);

        toggle.performClick();
        assertTrue(controller.sheetExpanded);
        assertEquals(View.VISIBLE, sheetView.getVisibility());
        toggle.performClick();
        assertFalse(controller.sheetExpanded);
        assertEquals(View.GONE, sheetView.getVisibility());

        first.performClick();
        second.performClick();
        // Equality with a two-item list means each listener ran exactly once, in click order.
        assertEquals(List.of("first", "second"), ran);
    }
}
