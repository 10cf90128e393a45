package com.quanozo.project.base.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;

import com.quanozo.example.MainActivity;
import com.quanozo.project.base.ui.theme.dialog.EllaBaseDialogFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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
        final List<String> events = new ArrayList<>();

        @Override
        protected Presenter createPresenter() {
            return new Presenter(this);
        }

        @Subscribe
        public void onEvent(String event) {
            events.add(event);
        }
    }

    public static class PlainActivity extends EllaBaseNotAppComActivity<Presenter> {
    }

    @After
    public void resetBuilder() {
        EllaBaseFragment.setBuilder(null);
    }

    @Test
    public void fragmentRegistersForEventsAndErrorsReachTheHostActivity() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        PageFragment fragment = new PageFragment();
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

        activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        assertFalse(EventBus.getDefault().isRegistered(fragment));
        EventBus.getDefault().post("gone");
        assertEquals(1, fragment.events.size());
    }

    @Test
    public void fragmentStateCallsGoToItsBuilderOnceSet() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        PageFragment fragment = new PageFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        final List<String> calls = new ArrayList<>();
        EllaBaseFragment.setBuilder(new IViewBuilder<EllaBaseFragment>() {
            @Override
            public IView buildIView(EllaBaseFragment host) {
                calls.add("build");
                return (IView) java.lang.reflect.Proxy.newProxyInstance(IView.class.getClassLoader(),
                        new Class<?>[]{IView.class}, (proxy, method, args) -> calls.add(method.getName()) ? null : null);
            }
        });
        fragment.showEmpty();
        fragment.showNetworkError();
        fragment.showProgress();
        fragment.stopProgress();
        assertEquals(java.util.Arrays.asList("build", "showEmpty", "showNetworkError", "showProgress", "stopProgress"), calls);
    }

    @Test
    public void dialogFragmentAndNonAppCompatActivityForwardMessages() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        EllaBaseDialogFragment dialog = new EllaBaseDialogFragment();
        dialog.show(activity.getSupportFragmentManager(), "base");
        shadowOf(Looper.getMainLooper()).idle();
        dialog.handleError(new Error("网络错误"));
        assertEquals("网络错误", ShadowToast.getTextOfLatestToast());

        PlainActivity plain = Robolectric.buildActivity(PlainActivity.class).setup().get();
        assertNull(plain.mPresenter);
        plain.handleError(new Error("plain"));
        assertEquals("plain", ShadowToast.getTextOfLatestToast());
        assertTrue(plain.getWindow().getStatusBarColor() == android.graphics.Color.TRANSPARENT);
    }
}
