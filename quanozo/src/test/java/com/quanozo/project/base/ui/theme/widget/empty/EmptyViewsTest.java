/*
 * Tests the empty-state widgets inside a fully set-up MainActivity: the presets EmptyViewHelper
 * applies to an EllaEmptyView2, the XML attributes that view reads, the view types of
 * EllaEmptyView, and EllaLoadingView's show and hide. The text helper returns null for any
 * TextView that is not VISIBLE, so one assertion checks both whether the view is shown and what it
 * says.
 */
package com.quanozo.project.base.ui.theme.widget.empty;

import static org.junit.Assert.*;

import android.view.*;
import android.widget.*;

import com.quanozo.example.MainActivity;
import com.quanozo.project.base.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class EmptyViewsTest {
    /**
     * Built per test instance; setup() runs create, start and resume, so the activity's layout,
     * including the emptyView, exists before any test looks it up.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    private static String text(View root, int id) {
        TextView tv = root.findViewById(id);
        // GONE and INVISIBLE both yield null, so a hidden view with leftover text still counts as
        // absent.
        return tv.getVisibility() == View.VISIBLE ? tv.getText().toString() : null;
    }

    @Test
    public void examplePresets() {
        EllaEmptyView2 v = activity.findViewById(com.quanozo.example.R.id.emptyView);
        EmptyViewHelper.NO_LOGIN(v);
        assertEquals("登录", text(v, R.id.retryView));
        v.findViewById(R.id.retryView).performClick(); // "/login/login" has no route here

        // A one-element array lets the lambdas change the count; the retry listener adds 1 and the
        // image listener adds 10, so 11 shows each fired exactly once.
        int[] clicks = {0};
        EmptyViewHelper.NETWORK_ERROR(v, x -> clicks[0]++);
        v.findViewById(R.id.retryView).performClick();
        EmptyViewHelper.NO_BUY_BOOK(v);
        assertEquals("您还没有购买任何绘本哟～", text(v, R.id.textView));
        // This preset hides the retry button, so an earlier preset's button does not stay shown.
        assertNull(text(v, R.id.retryView));
        EmptyViewHelper.NO_RECOMMEND_BOOK(v, x -> clicks[0] += 10);
        // This preset hides the text and puts its listener on the image, not the retry button.
        assertNull(text(v, R.id.textView));
        v.getImageView().performClick();
        assertEquals(11, clicks[0]);
        View content = v.findViewById(R.id.contentLayout);
        // The cast throws ClassCastException unless the content sits in a FrameLayout, so this
        // also checks the parent type.
        assertEquals(Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) content.getLayoutParams()).gravity);
    }

    @Test
    public void emptyView2Attributes() {
        EllaEmptyView2 v = new EllaEmptyView2(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.ev_image, "@drawable/icon_return_grey")
                .addAttribute(R.attr.ev_text, "空")
                .addAttribute(R.attr.ev_retry_text, "再试").build());
        // A width of 24 shows the ev_image reference was resolved and set on the image view.
        assertEquals(24, v.getImageView().getDrawable().getIntrinsicWidth());
        assertEquals("空", text(v, R.id.textView));
        assertEquals("再试", text(v, R.id.retryView));
        // Empty text hides the text view rather than showing a blank line.
        v.setEmptyText("");
        assertNull(text(v, R.id.textView));
        // A view built without attributes falls back to its default text.
        assertEquals("暂无数据", text(new EllaEmptyView2(activity), R.id.textView));
        v = new EllaEmptyView2(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.ev_enable_text, "false").build());
        // With ev_enable_text false the text stays hidden even though no ev_text was given.
        assertNull(text(v, R.id.textView));
    }

    @Test
    public void emptyViewTypesLexiTestAndLoading() {
        // A null attribute set gives the default view type and its default text.
        EllaEmptyView v = new EllaEmptyView(activity, null);
        assertEquals("暂无充值记录", text(v, R.id.ellEmptyTextView));
        View picture = v.findViewById(R.id.picNoDataImageView);
        // Type 3 switches the gravity to top and shows the picture with a background set.
        v.showLexiTestView(3);
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, v.getGravity());
        assertEquals(View.VISIBLE, picture.getVisibility());
        assertNotNull(picture.getBackground());
        // Type 2 hides the picture again and changes the text, so switching types resets what the
        // previous type showed.
        v.showLexiTestView(2);
        assertEquals(View.GONE, picture.getVisibility());
        assertEquals("暂无绘本", text(v, R.id.ellEmptyTextView));
        // The view_type attribute selects the type at construction, here 5.
        v = new EllaEmptyView(activity, Robolectric.buildAttributeSet().addAttribute(R.attr.view_type, "5").build());
        assertEquals("暂无学习记录", text(v, R.id.ellEmptyTextView));

        EllaLoadingView loading = new EllaLoadingView(activity);
        loading.hideLoading();
        // hideLoading uses GONE, not INVISIBLE, and startLoading makes the view visible again.
        assertEquals(View.GONE, loading.getVisibility());
        loading.startLoading();
        assertEquals(View.VISIBLE, loading.getVisibility());
    }
}
