/*
 * Tests the theme Toolbar and BaseViewHolder. The Toolbar is checked three ways: as inflated in
 * the example activity, built from an attribute set and laid out at 280 by 72, and changed through
 * its setters. top, half the status bar height, is the offset at which its children are expected
 * to start. The holder test puts two items of one Holder subclass in a RecyclerView and checks
 * text colour, click routing and getView's cache.
 */
package com.quanozo.project.base.ui.theme.widget;

import static org.junit.Assert.*;

import android.graphics.*;
import android.view.*;
import android.widget.*;

import androidx.recyclerview.widget.*;

import com.quanozo.example.MainActivity;
import com.quanozo.project.base.R;
import com.quanozo.project.base.ui.StatusBarHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    /**
     * Half the status bar height; the layout checks expect children shifted down by exactly this
     * much.
     */
    private final int top = StatusBarHelper.getStatusBarHeight(activity) / 2;

    private static TextView tv(Toolbar t, int type) {
        return (TextView) t.getViewByType(type);
    }

    @Test
    public void exampleToolbar() {
        Toolbar t = activity.findViewById(com.quanozo.example.R.id.toolbar);
        ImageView nav = (ImageView) t.getViewByType(Toolbar.NAVIGATION);
        TextView title = tv(t, Toolbar.TITLE), action = tv(t, Toolbar.ACTION);
        assertEquals(24, nav.getDrawable().getIntrinsicWidth()); // icon_return_grey
        assertTrue(top > 0);
        for (View v : new View[]{nav, title, action}) {
            assertEquals(top, v.getTop());
            assertEquals(v.getMeasuredHeight(), v.getHeight()); // shifted, not shrunk
        }
        assertEquals(0, nav.getPaddingTop());
        // The title is centred across the whole toolbar width.
        assertEquals((t.getWidth() - title.getWidth()) / 2, title.getLeft());
        // The action sits flush with the right edge.
        assertEquals(t.getWidth(), action.getRight());
    }

    @Test
    public void attributesMeasureAndLayout() {
        Toolbar t = new Toolbar(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.navigationRes, "@drawable/input_one")
                .addAttribute(R.attr._title, "A title far too long to fit between the sides")
                .addAttribute(R.attr._label, "L").addAttribute(R.attr._action, "Act")
                .addAttribute(R.attr._subAction, "More options")
                .addAttribute(R.attr._actionRes, "@drawable/icon_return_grey").build());
        View custom = new View(activity);
        custom.setId(R.id.custom);
        // A child with id custom is added, and onFinishInflate is called by hand because this
        // toolbar was not inflated from XML.
        t.addView(custom, new ViewGroup.LayoutParams(40, 30));
        t.onFinishInflate();
        t.measure(View.MeasureSpec.makeMeasureSpec(280, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(72, View.MeasureSpec.EXACTLY));
        t.layout(0, 0, 280, 72);

        View nav = t.getViewByType(Toolbar.NAVIGATION);
        TextView label = tv(t, Toolbar.LABEL), title = tv(t, Toolbar.TITLE);
        TextView action = tv(t, Toolbar.ACTION), sub = tv(t, Toolbar.SUB_ACTION);
        // The navigationRes attribute replaces the default icon with input_one.
        assertEquals(72, ((ImageView) nav).getDrawable().getIntrinsicWidth());
        assertEquals(0, label.getPaddingLeft());
        assertNotNull(action.getCompoundDrawablesRelative()[0]);
        // Packs four checks into one: the label starts at nav's right, the sub action starts at
        // the action's right, the sub action ends at 280, and its top is the offset.
        assertEquals(new Rect(nav.getRight(), action.getRight(), 280, top),
                new Rect(label.getLeft(), sub.getLeft(), sub.getRight(), sub.getTop()));
        // capped by the wider side
        int side = Math.max(label.getRight(), 280 - action.getLeft());
        // The long title must stay within the margin set by the wider of the two sides.
        assertTrue(title.getLeft() >= side && title.getRight() <= 280 - side);
        // custom is centred: (280 - 40) / 2 = 120 across, and (72 - 30) / 2 = 21 down plus the
        // offset.
        assertEquals(new Point(120, 21 + top), new Point(custom.getLeft(), custom.getTop()));
    }

    @Test
    public void setters() {
        // With navigation false the toolbar starts without a navigation view.
        Toolbar t = new Toolbar(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.navigation, "false").build());
        int[] clicks = {0};
        t.setClickListener(Toolbar.ACTION, v -> clicks[0]++);
        t.setText(Toolbar.ACTION, null);
        // Neither a listener nor null text for an absent action creates a view.
        assertEquals(0, t.getChildCount());

        t.setTitle(null);
        t.setText(Toolbar.ACTION, "A");
        t.setTextColor(Toolbar.ACTION, "#FF0000");
        t.setTextColor(Toolbar.SUB_ACTION, Color.BLUE);
        t.setIcon(Toolbar.LABEL, R.drawable.icon_return_grey);
        // The setters above add views, whereas the earlier null setText added none.
        assertEquals(4, t.getChildCount());
        assertEquals(Color.RED, tv(t, Toolbar.ACTION).getCurrentTextColor());
        assertEquals(Color.BLUE, tv(t, Toolbar.SUB_ACTION).getCurrentTextColor());

        // Only this listener runs: one click gives 10, not 11.
        t.setClickListener(Toolbar.ACTION, v -> clicks[0] += 10);
        tv(t, Toolbar.ACTION).performClick();
        assertEquals(10, clicks[0]);
        t.setRightVisiable(Toolbar.ACTION, false);
        assertEquals(View.GONE, tv(t, Toolbar.ACTION).getVisibility());
    }

    /**
     * Views received by Holder.onClick, in order.
     */
    private final List<View> clicks = new ArrayList<>();

    class Holder extends BaseViewHolder<String> {
        Holder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.ella_empty_view, parent, false));
            // Registers the image for clicks; the test shows that the item view also reaches
            // onClick.
            setViewClickListener(R.id.ellEmptyImageView);
        }

        public void onClick(View v) {
            clicks.add(v);
        }
    }

    @Test
    public void holdersInARecyclerView() {
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(new RecyclerView.Adapter<Holder>() {
            public Holder onCreateViewHolder(ViewGroup parent, int type) {
                return new Holder(parent);
            }

            public void onBindViewHolder(Holder holder, int position) {
                // R.color.color_a1 is a resource id that setTextColor resolves, giving the
                // 0xFFFF5F73 checked below.
                holder.setTextColor(R.id.ellEmptyTextView, R.color.color_a1);
            }

            public int getItemCount() {
                return 2;
            }
        });
        activity.setContentView(rv);
        // Measuring with unspecified specs and laying out at 320 by 470 creates holders for both
        // positions.
        rv.measure(0, 0);
        rv.layout(0, 0, 320, 470);

        Holder h = (Holder) rv.findViewHolderForAdapterPosition(1);
        TextView text = h.getView(R.id.ellEmptyTextView);
        assertEquals(0xFFFF5F73, text.getCurrentTextColor());
        View image = h.getView(R.id.ellEmptyImageView);
        h.itemView.performClick();
        image.performClick();
        assertEquals(Arrays.asList(h.itemView, image), clicks);

        // With its id cleared, the view can only come from getView's cache, not from findViewById.
        text.setId(View.NO_ID);
        assertSame(text, h.getView(R.id.ellEmptyTextView)); // cached
        // An id that is not in the item layout throws IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> h.getView(R.id.custom));
    }
}
