/*
 * Robolectric tests of SupportModule wiring. ExampleApplication's startup fills AppInfo and
 * ApplicationHolder and routes image loading and the parent gate. A second init with recording
 * proxies shows that each facade passes its call and arguments to the service it was given. A
 * tall-screen qualifier changes the book resource path.
 */
package com.quanozo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.quanozo.example.ExampleApplication;
import com.quanozo.example.MainActivity;
import com.quanozo.project.base.AppInfo;
import com.quanozo.project.base.ApplicationHolder;
import com.quanozo.project.base.R;
import com.quanozo.project.base.img.ImageLoader;
import com.quanozo.project.base.security.IParentCheck;
import com.quanozo.project.base.security.ParentCheckUtil;
import com.quanozo.project.base.share.IShareService;
import com.quanozo.project.base.share.ShareUtil;
import com.quanozo.project.base.trade.ConfirmAndPayUtil;
import com.quanozo.project.base.trade.HttpCoin;
import com.quanozo.project.base.trade.IConfirmAndPayService;
import com.quanozo.project.base.user.IUserProvider;
import com.quanozo.project.base.user.UserInfoProvider;
import com.quanozo.project.base.img.ImgLoader;
import com.quanozo.project.base.ui.theme.parentcheck.ParentCheckDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SupportModuleTest {

    @Test
    public void exampleApplicationInitWiresAppInfoAndFacades() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof ExampleApplication);
        // These are the expected values under the default test configuration; the tall-screen test
        // shows that the resource path depends on screen size.
        assertEquals("1.0.0", AppInfo.getVersionName());
        assertEquals(1, AppInfo.getVersionCode());
        assertEquals("English", AppInfo.getChannel());
        assertEquals("Iphone1334", AppInfo.getBookResourcePath());
        assertSame(app, ApplicationHolder.getContext());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ImageView imageView = new ImageView(activity);
        // A null path must still leave a drawable on the view: ImgLoader falls back to the error
        // image passed as the last argument.
        ImageLoader.getInstance().loadImg(activity, (String) null, imageView, R.drawable.ic_no_data);
        assertNotNull("ImgLoader shows its error image for a null path", imageView.getDrawable());

        final boolean[] passed = {false};
        ParentCheckUtil.show(activity, new IParentCheck.OnCheckListener() {
            @Override
            public void done() {
                passed[0] = true;
            }
        });
        // Idling the main looper runs pending work, so the dialog's fragment has been added before
        // the lookup by its simple class name.
        shadowOf(Looper.getMainLooper()).idle();
        ParentCheckDialog gate = (ParentCheckDialog) activity.getSupportFragmentManager()
                .findFragmentByTag(ParentCheckDialog.class.getSimpleName());
        assertNotNull(gate);
        // Calling onCheck directly simulates passing the gate; it must reach the listener handed
        // to ParentCheckUtil.
        gate.onCheck();
        assertTrue(passed[0]);
    }

    @Test
    public void facadesForwardToWhatInitHandsIn() {
        final List<String> calls = new ArrayList<>();
        IUserProvider user = recording(IUserProvider.class, calls);
        IConfirmAndPayService pay = recording(IConfirmAndPayService.class, calls);
        IShareService share = recording(IShareService.class, calls);
        Application app = RuntimeEnvironment.getApplication();
        // The parent check is null in this init, while image loading keeps ImgLoader.
        SupportModule.init(app, user, null, pay, share, ImgLoader.getInstance());

        // The proxy returns a String method's own name, so getting getUserId back proves the call
        // reached the user provider.
        assertEquals("getUserId", UserInfoProvider.getUserId());
        UserInfoProvider.putUserReadPage("B7", 3);
        HttpCoin coin = new HttpCoin();
        View root = new View(app);
        ConfirmAndPayUtil.show(app, root, coin);
        ShareUtil.shareBook(null, 7L);
        ShareUtil.shareMission(null, 8L);
        // Order and arguments must match exactly: 3 and 7L show boxed, and the null first
        // arguments to the share calls appear as null.
        assertEquals(Arrays.asList("getUserId[]", "putUserReadPage[B7, 3]",
                "show[" + app + ", " + root + ", " + coin + "]", "shareBook[null, 7]", "shareMission[null, 8]"), calls);
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void tallScreenUsesTheTallBookResources() {
        assertEquals("Iphone2208", AppInfo.getBookResourcePath());
    }

    @SuppressWarnings("unchecked")
    private static <T> T recording(Class<T> type, final List<String> calls) {
        // Each call is logged as its name plus its arguments. A method returning String returns
        // its own name, and every other method returns null. A method with a primitive result
        // would therefore throw, since a proxy cannot return null for it.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            // args is null for calls with no arguments; it is mapped to an empty array so the log
            // reads getUserId[].
            calls.add(method.getName() + Arrays.toString(args == null ? new Object[0] : args));
            return method.getReturnType() == String.class ? method.getName() : null;
        });
    }
}
