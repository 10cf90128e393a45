/*
 * Tests DialogHelper, a dialog built through DialogHelper.DialogBuilder and added as a fragment to
 * a MainActivity's support fragment manager. The show helper adds it, idles the main looper so the
 * transaction commits and the dialog starts, and returns the dialog's window. The cases are: an
 * AlertDialog with a message, three buttons and a dismiss listener; showing the same helper again
 * after a dismiss; a single-choice list with a preselected index; window size, gravity, offset and
 * background taken from a DialogPositionBean and setters; and the bottom-pop type, which yields a
 * BottomSheetDialog.
 */
package com.quanozo.project.base.ui.theme.dialog;

import static android.content.DialogInterface.*;
import static android.os.Looper.getMainLooper;
import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.quanozo.example.MainActivity;
import com.quanozo.project.base.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogHelperTest {
    private final MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();

    private Window show(DialogHelper h) {
        h.show(a.getSupportFragmentManager());
        shadowOf(getMainLooper()).idle();
        return h.getDialog().getWindow();
    }

    @Test
    public void messageButtonsShowOnceAndReportDismiss() {
        List<Integer> which = new ArrayList<>();
        int[] dismissed = {0};
        DialogHelper h = new DialogHelper.DialogBuilder(a).setTitle("提示").setMessage("删除吗?")
                .setPositiveBtnName("删除", (d, w) -> which.add(w)).setNegativeBtnName("取消", null)
                .setNeutralBtnName("稍后", (d, w) -> which.add(w)).build();
        h.setOnDialogStatusListener(new DialogHelper.DialogStatusListener() {
            public void onShow() {}
            public void onDismiss() { dismissed[0]++; }
        });
        // Adding the helper here and again inside show must still leave only one fragment, as the
        // size check asserts.
        h.show(a.getSupportFragmentManager());
        show(h);
        assertEquals(1, a.getSupportFragmentManager().getFragments().size());
        AlertDialog d = (AlertDialog) h.getDialog();
        assertTrue(d.isShowing());
        assertEquals("删除吗?", ((TextView) d.findViewById(android.R.id.message)).getText().toString());
        assertEquals("稍后", d.getButton(BUTTON_NEUTRAL).getText().toString());
        // Positive reports BUTTON_POSITIVE to its listener, closes the dialog and fires onDismiss
        // exactly once.
        d.getButton(BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(List.of(BUTTON_POSITIVE), which);
        assertFalse(d.isShowing());
        assertEquals(1, dismissed[0]);
        assertFalse(h.isShow());

        // With no positive name, the positive button is hidden. A negative button with a null
        // listener still closes the dialog.
        h = new DialogHelper.DialogBuilder(a).setMessage("m").setNegativeBtnName("关闭", null).build();
        show(h);
        d = (AlertDialog) h.getDialog();
        assertEquals(View.GONE, d.getButton(BUTTON_POSITIVE).getVisibility());
        d.getButton(BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(d.isShowing());
    }

    @Test
    public void showShowsItsOwnDialogAgainAfterADismiss() {
        DialogHelper first = new DialogHelper.DialogBuilder(a).setMessage("1").build();
        DialogHelper second = new DialogHelper.DialogBuilder(a).setMessage("2").build();
        show(first);
        // Each helper is its own fragment, so only the one that was shown is added.
        assertTrue(first.isAdded() && first.isShow());
        assertFalse(second.isAdded());
        first.dismissDialog();
        shadowOf(getMainLooper()).idle();
        assertFalse(first.isShow());
        first.dismissDialog(); // not added: returns early
        // Once removed, the same helper can be shown again.
        show(first);
        assertTrue(first.getDialog().isShowing());
    }

    @Test
    public void singleChoiceDefaultIndexAndDismissDialog() {
        List<Integer> picked = new ArrayList<>();
        // The last setItems argument, 2, is the preselected index, which the list shows as
        // checked.
        DialogHelper h = new DialogHelper.DialogBuilder(a).setTitle("选择")
                .setItems(new String[]{"A", "B", "C"}, (d, w) -> picked.add(w), 2).build();
        show(h);
        AlertDialog d = (AlertDialog) h.getDialog();
        assertEquals(2, d.getListView().getCheckedItemPosition());
        // Clicking item 0 reports which 0 to the items listener.
        shadowOf(d.getListView()).performItemClick(0);
        assertEquals(List.of(0), picked);
        h.dismissDialog();
        shadowOf(getMainLooper()).idle();
        assertFalse(d.isShowing());
        // dismissDialog removes the fragment as well as closing the dialog.
        assertTrue(a.getSupportFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void windowAttributesFromOnStart() {
        View custom = new TextView(a);
        DialogHelper h = new DialogHelper.DialogBuilder(a).setCustomView(custom).build();
        DialogPositionBean bean = new DialogPositionBean();
        bean.width = 200;
        bean.gravity = Gravity.TOP;
        bean.posX = 5;
        bean.posY = 7;
        // The bean's width, gravity and offsets are read back from the window attributes after
        // show has idled the looper.
        h.setDialogDimenParams(bean);
        h.setDialogBackgroundColor(Color.RED);
        Window w = show(h);
        // The custom view is the dialog's content, so its root is the window's decor view.
        assertSame(w.getDecorView(), custom.getRootView());
        assertEquals(200, w.getAttributes().width);
        assertEquals(Gravity.TOP, w.getAttributes().gravity);
        assertEquals(5, w.getAttributes().x);
        assertEquals(7, w.getAttributes().y);
        // A colour background ends up as a ColorDrawable on the decor view.
        assertEquals(Color.RED, ((ColorDrawable) w.getDecorView().getBackground()).getColor());
        h.dismissDialog();

        h = new DialogHelper.DialogBuilder(a).setMessage("m").build();
        // Full screen puts the window at the bottom with MATCH_PARENT width, and a drawable
        // resource background shows up as a BitmapDrawable.
        h.setDialogFullScreen(true);
        h.setDialogBackground(R.drawable.ic_no_data);
        w = show(h);
        assertEquals(Gravity.BOTTOM, w.getAttributes().gravity);
        assertEquals(MATCH_PARENT, w.getAttributes().width);
        assertTrue(w.getDecorView().getBackground() instanceof BitmapDrawable);
    }

    @Test
    public void bottomPopIsBottomSheetSizedByBean() {
        View custom = new TextView(a);
        DialogHelper h = new DialogHelper.DialogBuilder(a).setCustomView(custom)
                .setPopType(DialogHelper.BOTTOM_POP_SHOW).build();
        DialogPositionBean bean = new DialogPositionBean();
        bean.peekHeight = 150;
        bean.bottomDialogWidth = 300;
        h.setDialogDimenParams(bean);
        Window w = show(h);
        assertTrue(h.getDialog() instanceof BottomSheetDialog);
        // The peek height is read from the behavior of the sheet that holds the custom view, found
        // through the view's parent.
        assertEquals(150, BottomSheetBehavior.from((View) custom.getParent()).getPeekHeight());
        assertEquals(300, w.getAttributes().width);
    }
}
