/*
 * Shows the theme AlertDialog through its Builder on a MainActivity's fragment manager. The tests
 * check texts, colours, visibility, cancelability, button callbacks, and the input mode's
 * filtering and length checks. shown idles the main looper so the fragment transaction commits and
 * the fragment tagged alert can be found; a null from shown means the dialog has been dismissed.
 * show builds on shown and returns the dialog window's decor view.
 */
package com.quanozo.project.base.ui.theme.dialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.quanozo.example.MainActivity;
import com.quanozo.project.base.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AlertDialogTest {
    /**
     * JUnit creates a new instance for each test method, so each test gets its own activity and
     * fragment manager.
     */
    private final FragmentManager fm = Robolectric.buildActivity(MainActivity.class).setup().get().getSupportFragmentManager();

    private AlertDialog shown() {
        shadowOf(getMainLooper()).idle();
        return (AlertDialog) fm.findFragmentByTag("alert");
    }

    private View show(AlertDialog.Builder builder) {
        builder.show(fm);
        return shown().getDialog().getWindow().getDecorView();
    }

    private static TextView tv(View root, int id) {
        return root.findViewById(id);
    }

    private static void type(EditText input, String keys) {
        // Each comma-separated piece is appended on its own, so the input's filters see one
        // insertion at a time.
        for (String key : keys.split(",")) {
            input.append(key);
        }
    }

    @Test
    public void showsTextsAndConfirmCloses() {
        int[] clicks = new int[2];
        View root = show(new AlertDialog.Builder().title("家长设置").content("验证通过").cancel("取消").confirm("好的")
                .cancelListener(v -> clicks[0]++).confirmListener(v -> clicks[1]++));
        assertEquals("家长设置", tv(root, R.id.title).getText().toString());
        assertEquals("验证通过", tv(root, R.id.content).getText().toString());
        assertEquals("取消", tv(root, R.id.cancel).getText().toString());
        // With no colours set, cancel and confirm get the default colours of the code under test.
        assertEquals(Color.parseColor("#999999"), tv(root, R.id.cancel).getCurrentTextColor());
        assertEquals(Color.parseColor("#40D8B0"), tv(root, R.id.confirm).getCurrentTextColor());
        // Input mode is off unless input(true) is set, so the input area is gone.
        assertEquals(View.GONE, root.findViewById(R.id.input_area).getVisibility());
        // The dialog is not cancelable unless cancelable(true) is set.
        assertFalse(shown().isCancelable());
        tv(root, R.id.confirm).performClick();
        // Confirm fires only the confirm listener, then dismisses the dialog.
        assertArrayEquals(new int[]{0, 1}, clicks);
        assertNull(shown());
    }

    @Test
    public void coloursHideTextlessButtonAndCancelCloses() {
        int[] clicks = {0};
        View root = show(new AlertDialog.Builder().title("t").cancel("否").cancelColor(Color.RED)
                .confirmColor(Color.BLUE).cancelable(true).cancelListener(v -> clicks[0]++));
        assertEquals(Color.RED, tv(root, R.id.cancel).getCurrentTextColor());
        assertEquals(Color.BLUE, tv(root, R.id.confirm).getCurrentTextColor());
        // The confirm button has no text, so it is hidden, though its colour is still applied.
        assertEquals(View.GONE, root.findViewById(R.id.confirm).getVisibility());
        assertTrue(shown().isCancelable());
        tv(root, R.id.cancel).performClick();
        assertEquals(1, clicks[0]);
        assertNull(shown());
    }

    @Test
    public void inputFiltersChecksMinAndHandsOverText() {
        List<String> got = new ArrayList<>();
        int[] clicks = {0};
        View root = show(new AlertDialog.Builder().title("名字").content("c").hint("至少3个字").confirm("好")
                .input(true).min(3).max(5).confirmListener(v -> clicks[0]++).confirmCallback(got::add));
        EditText input = root.findViewById(R.id.input);
        assertEquals(View.VISIBLE, root.findViewById(R.id.input_area).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.content).getVisibility());
        assertEquals("至少3个字", input.getHint().toString());

        // The surrogate-pair character between a and b is filtered out.
        type(input, "a,\uD83D\uDE00,b");
        assertEquals("ab", input.getText().toString());
        // Two characters are below min 3. Confirm therefore toasts the hint text, hands nothing
        // over and keeps the dialog up.
        tv(root, R.id.confirm).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("至少3个字", ShadowToast.getTextOfLatestToast());
        assertTrue(got.isEmpty());
        assertNotNull(shown());

        type(input, "c,\u2600,d,e,f");
        assertEquals("abcde", input.getText().toString());
        tv(root, R.id.confirm).performClick();
        // With input on, confirm passes the text to confirmCallback instead of calling
        // confirmListener, then dismisses.
        assertEquals(List.of("abcde"), got);
        assertEquals(0, clicks[0]);
        assertNull(shown());
    }

    @Test
    public void recreatedActivityDropsTheDialogItCannotRebuild() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        new AlertDialog.Builder().title("t").confirm("好").show(c.get().getSupportFragmentManager());
        shadowOf(getMainLooper()).idle();
        // After recreate, the restored activity's fragment manager must hold no fragment tagged
        // alert.
        c.recreate();
        shadowOf(getMainLooper()).idle();
        assertNull(c.get().getSupportFragmentManager().findFragmentByTag("alert"));
    }
}
