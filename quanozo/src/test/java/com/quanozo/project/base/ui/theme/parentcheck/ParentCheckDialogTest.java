/*
 * Tests the parent check gate: a full-screen DialogFragment tagged ParentCheckDialog that shows
 * three prompts from the question_nums array above a keypad, and closes once the matching digits
 * are tapped. answer turns a prompt into its digit (its index in the array plus one). tap clicks
 * the image in one keypad cell. pass taps all three answers, given the digit typed by the first
 * key. The portrait keypad has 9 keys in 3 columns starting at digit 1; the landscape one has 10
 * keys in 5 columns starting at digit 0.
 */
package com.quanozo.project.base.ui.theme.parentcheck;

import static android.os.Looper.getMainLooper;
import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanozo.example.MainActivity;
import com.quanozo.project.base.R;
import com.quanozo.project.base.ui.theme.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ParentCheckDialogTest {
    private static final int[] INPUTS = {R.id.ui_inputOne, R.id.ui_inputTwo, R.id.ui_inputThree};
    private final MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
    private final FragmentManager fm = a.getSupportFragmentManager();
    /**
     * One-slot counter that the check callbacks increment.
     */
    private final int[] checks = {0};

    private DialogFragment gate() {
        shadowOf(getMainLooper()).idle();
        return (DialogFragment) fm.findFragmentByTag("ParentCheckDialog");
    }

    /** The digit the prompt in input i asks for: question_nums item k asks for k + 1. */
    private static int answer(View gate, int i) {
        String prompt = ((TextView) gate.findViewById(INPUTS[i])).getText().toString();
        // A prompt missing from the array gives -1, which fails the assertion with the prompt as
        // its message.
        int k = Arrays.asList(gate.getResources().getStringArray(R.array.question_nums)).indexOf(prompt);
        assertTrue(prompt, k >= 0);
        return k + 1;
    }

    private static void tap(View gate, int position) {
        RecyclerView keypad = gate.findViewById(R.id.ui_gridView);
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // the keypad must already be on screen.
        keypad.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.inputItemImageView).performClick();
    }

    /** Taps the three answers; the key at position p types digit p + firstDigit. */
    private static void pass(View gate, int firstDigit) {
        int[] digits = {answer(gate, 0), answer(gate, 1), answer(gate, 2)};
        for (int d : digits) {
            // For example, with firstDigit 1 the digit 3 is the key at position 2.
            tap(gate, d - firstDigit);
        }
    }

    private static RecyclerView keypad(DialogFragment gate, int keys, int columns) {
        RecyclerView keypad = gate.getView().findViewById(R.id.ui_gridView);
        assertEquals(keys, keypad.getAdapter().getItemCount());
        assertEquals(columns, ((GridLayoutManager) keypad.getLayoutManager()).getSpanCount());
        return keypad;
    }

    @Test
    public void exampleToolbarGateThenAlert() {
        ((Toolbar) a.findViewById(R.id.toolbar)).getViewByType(Toolbar.ACTION).performClick();
        // Clicking the example toolbar's action opens the gate, which is looked up after idling
        // the looper.
        DialogFragment gate = gate();
        WindowManager.LayoutParams attrs = gate.getDialog().getWindow().getAttributes();
        assertEquals(MATCH_PARENT, attrs.width);
        assertEquals(MATCH_PARENT, attrs.height);
        assertTrue((attrs.flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        keypad(gate, 9, 3);
        pass(gate.getView(), 1);
        // Passing dismisses the gate, and the example then shows the fragment tagged alert.
        assertNull(gate());
        assertNotNull(fm.findFragmentByTag("alert"));
    }

    @Test
    public void wrongKeyShakesAndRestartsCloseOnlyDismisses() {
        ParentCheckDialog.show(fm, () -> checks[0]++);
        View gate = gate().getView();
        int first = answer(gate, 0);
        int second = answer(gate, 1);
        // The first tap is correct. Position second % 9 types second + 1, or 1 when second is 9,
        // so the second tap is always wrong.
        tap(gate, first - 1);
        tap(gate, second % 9);
        // A wrong digit starts an animation on all three inputs.
        for (int id : INPUTS) {
            assertNotNull(gate.findViewById(id).getAnimation());
        }
        // After the wrong tap, three correct taps read from the prompts as shown still pass the
        // gate and fire the callback once.
        pass(gate, 1);
        assertEquals(1, checks[0]);
        assertNull(gate());

        ParentCheckDialog.show(fm, () -> checks[0]++);
        // The delete key closes the gate without calling the check callback.
        gate().getView().findViewById(R.id.ui_input_del).performClick();
        assertNull(gate());
        assertEquals(1, checks[0]);
    }

    @Test
    public void everyChosenPromptCanBeTyped() {
        ParentCheckView view = new ParentCheckView(a);
        view.setParentCheckedListener(new ParentCheckView.ParentCheckedListener() {
            public void onCheck() { checks[0]++; }
            public void onCancel() {}
        });
        // Each round refreshes the prompts and types their answers straight through updateInput at
        // position d - 1. Every round must pass, so the count reaches 40.
        for (int round = 0; round < 40; round++) {
            view.refreshData();
            int[] digits = {answer(view, 0), answer(view, 1), answer(view, 2)};
            for (int d : digits) {
                view.updateInput(d - 1);
            }
        }
        assertEquals(40, checks[0]);
    }

    /**
     * The land qualifier runs this test in landscape, which selects the 10-key, 5-column keypad.
     */
    @Test
    @Config(qualifiers = "land")
    public void landscapeKeypadTypesZeroToNine() {
        ParentCheckDialog.show(fm, () -> checks[0]++);
        DialogFragment gate = gate();
        keypad(gate, 10, 5);
        pass(gate.getView(), 0);
        assertEquals(1, checks[0]);
    }
}
