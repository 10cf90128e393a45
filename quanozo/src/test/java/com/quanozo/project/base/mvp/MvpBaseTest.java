/*
 * Builds minimal Model, Presenter, fragment and activity subclasses on the MVP base classes and
 * checks how they wire together under Robolectric. Each host creates its presenter, which keeps
 * the host as its view, and the model refers back to the presenter. State calls (empty, network
 * error, progress) go to an IView made by each base class's static builder. recorder replaces that
 * IView with a proxy that logs method names, and resetBuilder restores the builders after each
 * test. Errors show a centred toast with the error message, activity messages show an uncentred
 * one, and fragments receive EventBus events only while attached.
 */
package com.quanozo.project.base.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;

import com.quanozo.example.MainActivity;
import com.quanozo.project.base.ui.theme.dialog.EllaBaseDialogFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MvpBaseTest {

    public static class Model extends MvpBaseModel<Presenter> {
    }

    public static class Presenter extends MvpModelPresenter<EllaView, Model> {
        public Presenter(EllaView view) {
            super(view);
        }

        @Override
        public Model createModel() {
            return new Model();
        }
    }

    public static class PageFragment extends EllaBaseFragment<Presenter> {
        /**
         * Events received through EventBus, in arrival order.
         */
        final List<String> events = new ArrayList<>();

        @Override
        protected Presenter createPresenter() {
            return new Presenter(this);
        }

        /**
         * Subscribes to each posted String, the event type the fragment test posts.
         */
        @Subscribe
        public void onEvent(String event) {
            events.add(event);
        }
    }

    public static class PlainActivity extends EllaBaseNotAppComActivity<Presenter> {
        @Override
        protected Presenter createPresenter() {
            return new Presenter(this);
        }
    }

    public static class AppActivity extends EllaBaseActivity<Presenter> {
        @Override
        protected Presenter createPresenter() {
            return new Presenter(this);
        }
    }

    @After
    @SuppressWarnings("unchecked")
    public void resetBuilder() {
        // Builders are static, so without this a recorder set in one test would serve the next.
        EllaBaseFragment.setBuilder(null);
        EllaBaseActivity.setBuilder((IViewBuilder) new DialogProgressBuilder());
        EllaBaseNotAppComActivity.setBuilder((IViewBuilder) new DialogProgressBuilder());
    }

    static IViewBuilder recorder(List<String> calls) {
        // Each IView method call adds its name to calls and returns null; host is not used.
        return host -> (IView) java.lang.reflect.Proxy.newProxyInstance(IView.class.getClassLoader(),
                new Class<?>[]{IView.class}, (proxy, method, args) -> calls.add(method.getName()) ? null : null);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void activitiesHoldTheirPresenterLayOutUnderTheStatusBarAndToast() {
        List<String> calls = new ArrayList<>();
        EllaBaseNotAppComActivity.setBuilder(recorder(calls));
        // Only EllaBaseNotAppComActivity gets the recorder; AppActivity keeps the default dialog
        // builder.
        AppActivity app = Robolectric.buildActivity(AppActivity.class).setup().get();
        PlainActivity plain = Robolectric.buildActivity(PlainActivity.class).setup().get();
        assertSame(app, app.mPresenter.getView());
        assertSame(plain, plain.mPresenter.getView());
        for (android.app.Activity a : new android.app.Activity[]{app, plain}) {
            // Both kinds of activity lay their content out behind a transparent status bar.
            int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            assertEquals(flags, a.getWindow().getDecorView().getSystemUiVisibility() & flags);
            assertEquals(Color.TRANSPARENT, a.getWindow().getStatusBarColor());
        }

        app.showMessage("已保存");
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());
        // A message toast keeps the default gravity, while the error toast below is centred.
        assertNotEquals(Gravity.CENTER, ShadowToast.getLatestToast().getGravity());
        plain.mPresenter.handleError(new Error("plain"));
        assertEquals("plain", ShadowToast.getTextOfLatestToast());
        assertEquals(Gravity.CENTER, ShadowToast.getLatestToast().getGravity());

        plain.showEmpty();
        plain.showNetworkError();
        plain.showProgress();
        plain.stopProgress();
        // The plain activity forwards each state call to the recorder's IView in call order.
        assertEquals(java.util.Arrays.asList("showEmpty", "showNetworkError", "showProgress", "stopProgress"), calls);
    }

    @Test
    public void fragmentRegistersForEventsAndErrorsReachTheHostActivity() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        PageFragment fragment = new PageFragment();
        // commitNow attaches the fragment synchronously, so it is registered before the first
        // post.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        EventBus.getDefault().post("read");
        assertEquals(1, fragment.events.size());
        assertSame(fragment.mPresenter, fragment.mPresenter.getModel().getPresenter());
        assertSame(fragment, fragment.mPresenter.getView());

        fragment.mPresenter.handleError(new Error("出错了"));
        assertEquals("出错了", ShadowToast.getTextOfLatestToast());
        assertEquals(Gravity.CENTER, ShadowToast.getLatestToast().getGravity());
        fragment.showMessage("你好");
        assertEquals("你好", ShadowToast.getTextOfLatestToast());

        // While detached the fragment misses "hidden"; once attached again it receives "back".
        activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        EventBus.getDefault().post("hidden");
        activity.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        EventBus.getDefault().post("back");
        assertEquals(java.util.Arrays.asList("read", "back"), fragment.events);

        activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        // Removing the fragment unregisters it, so "gone" is never delivered.
        assertFalse(EventBus.getDefault().isRegistered(fragment));
        EventBus.getDefault().post("gone");
        assertEquals(2, fragment.events.size());

        int toasts = ShadowToast.shownToastCount();
        // A fragment never added to an activity drops messages, errors and state calls: no toast
        // and no dialog appear.
        PageFragment detached = new PageFragment();
        detached.showMessage("无");
        detached.handleError(new Error("无"));
        detached.showEmpty();
        detached.showProgress();
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void fragmentStateCallsGoToItsBuilderOnceSet() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        PageFragment fragment = new PageFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        final List<String> calls = new ArrayList<>();
        IViewBuilder<EllaBaseFragment> recorder = recorder(calls);
        // Wraps the recorder so the log also shows when the builder is asked for an IView.
        EllaBaseFragment.setBuilder(host -> {
            calls.add("build");
            return recorder.buildIView(host);
        });
        fragment.showEmpty();
        fragment.showNetworkError();
        fragment.showProgress();
        fragment.stopProgress();
        // "build" appears only once, before the first state call, so one IView serves all four
        // calls.
        assertEquals(java.util.Arrays.asList("build", "showEmpty", "showNetworkError", "showProgress", "stopProgress"), calls);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void dialogFragmentForwardsToItsHostAndStillToastsWhenDetached() {
        List<String> calls = new ArrayList<>();
        // MainActivity takes the EllaBaseActivity builder, so the recorder sees what the dialog
        // fragment forwards to its host.
        EllaBaseActivity.setBuilder(recorder(calls));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        EllaBaseDialogFragment dialog = new EllaBaseDialogFragment();
        dialog.show(activity.getSupportFragmentManager(), "base");
        // Runs the fragment transaction that show posted.
        shadowOf(Looper.getMainLooper()).idle();
        dialog.handleError(new Error("网络错误"));
        assertEquals("网络错误", ShadowToast.getTextOfLatestToast());
        assertEquals(Gravity.CENTER, ShadowToast.getLatestToast().getGravity());
        dialog.showMessage("完成");
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals("完成", ShadowToast.getTextOfLatestToast());
        dialog.showProgress();
        dialog.stopProgress();
        dialog.showEmpty();
        // Progress calls reach the host's builder, but showEmpty is not forwarded.
        assertEquals(java.util.Arrays.asList("showProgress", "stopProgress"), calls);

        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        dialog.showMessage("离开");
        // A dismissed dialog fragment still toasts its message.
        assertEquals(4, ShadowToast.shownToastCount());
    }
}
