/*
 * Exercises DialogFactory's ready-made dialogs. Each comes back as a DialogHelper, which is shown
 * on a MainActivity and read back through getDialog after the main looper is idled. A shared
 * listener records each click as the dialog followed by its which value, so one list comparison
 * checks both the source and the button code. The tests cover the three typed message dialogs, the
 * positive-only dialog, the two-button dialog, and the stone unlock dialog with enough and with
 * too few stones.
 */
package com.quanozo.project.base.ui.theme.dialog;

import static android.content.DialogInterface.*;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.quanozo.example.MainActivity;
import com.quanozo.project.base.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogFactoryTest {
    private final MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
    private final List<Object> calls = new ArrayList<>();
    private final DialogInterface.OnClickListener listener = (d, w) -> { calls.add(d); calls.add(w); };

    private Dialog show(DialogHelper h) {
        h.show(a.getSupportFragmentManager());
        shadowOf(getMainLooper()).idle();
        return h.getDialog();
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    private static String label(TextView button) {
        // A hidden button is shown as -, so a missing button still shows up in the joined label.
        return button.getVisibility() == View.VISIBLE ? button.getText().toString() : "-";
    }

    @Test
    public void byTypeAndPoDialogButtons() {
        String[] shown = new String[3];
        // Each dialog is dismissed before the next type is built, so only one is ever showing.
        for (int type = 0; type < 3; type++) {
            DialogHelper h = DialogFactory.getDialogByType(a, type, "内容", listener);
            AlertDialog d = (AlertDialog) show(h);
            assertEquals("内容", text(d, android.R.id.message));
            shown[type] = label(d.getButton(BUTTON_POSITIVE)) + "/" + label(d.getButton(BUTTON_NEGATIVE));
            h.dismissDialog();
        }
        assertArrayEquals(new String[]{"确认/取消", "确认/-", "-/取消"}, shown);
        // getDialogByType has no dialog for these two types and returns null.
        assertNull(DialogFactory.getDialogByType(a, DialogFactory.DIALOG_TYPE_SINGLE_CHOICE, "x", listener));
        assertNull(DialogFactory.getDialogByType(a, DialogFactory.DIALOG_TYPE_UNLOCKWITH_STONE, "x", listener));

        AlertDialog d = (AlertDialog) show(DialogFactory.getPoDialog(a, "好了", "知道了", listener));
        assertEquals("知道了", d.getButton(BUTTON_POSITIVE).getText().toString());
        d.getButton(BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        // The positive button reports BUTTON_POSITIVE, which is -1, together with the dialog
        // itself.
        assertEquals(List.of(d, BUTTON_POSITIVE), calls);
    }

    @Test
    public void twoButtonGivesZeroAndOne() {
        Dialog d = show(DialogFactory.getTwoButtonDialog(a, "退出吗?", listener));
        assertEquals("退出吗?", text(d, R.id.tvMessage));
        d.findViewById(R.id.tvCancel).performClick();
        d.findViewById(R.id.tvSure).performClick();
        // This custom layout reports cancel as 0 and sure as 1, not the DialogInterface button
        // constants.
        assertEquals(List.of(d, 0, d, 1), calls);
    }

    @Test
    public void unlockStoneEnoughTooFewAndClose() {
        // The arguments are the stones held (12) and the price (5), as the texts below show.
        Dialog d = show(DialogFactory.getUnlockStoneDialog(a, 12, 5, listener));
        assertEquals("花费: 5", text(d, R.id.priceCommontextView));
        Spanned current = (Spanned) ((TextView) d.findViewById(R.id.priceCurrentCommontextView)).getText();
        assertEquals("当前能量石: 12", current.toString());
        // The span runs from index 6 to the end of the 9-character text. It therefore covers the
        // last three characters: the space and 12.
        ForegroundColorSpan span = current.getSpans(0, current.length(), ForegroundColorSpan.class)[0];
        assertEquals(Color.parseColor("#FF5F73"), span.getForegroundColor());
        assertEquals(6, current.getSpanStart(span));
        assertEquals(current.length(), current.getSpanEnd(span));
        TextView action = d.findViewById(R.id.priceActionCommontextView);
        assertEquals("立即解锁", action.getText().toString());
        assertTrue(action.isEnabled());
        // With enough stones the action is enabled, and clicking it reports which 0.
        action.performClick();
        assertEquals(List.of(d, 0), calls);
        d.findViewById(R.id.closeCommonImageView).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(d.isShowing());

        // Holding 3 stones against a price of 5 disables the action, so the click below adds
        // nothing and calls keeps its two entries.
        d = show(DialogFactory.getUnlockStoneDialog(a, 3, 5, listener));
        action = d.findViewById(R.id.priceActionCommontextView);
        assertEquals("能量石不足", action.getText().toString());
        assertFalse(action.isEnabled());
        action.performClick();
        assertEquals(2, calls.size());
    }
}
