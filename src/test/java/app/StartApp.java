package app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;

import com.alvania.koleston.R;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app (README, "Start the app"): the stand-in backend serves on the port of the
 * api_base_url setting, Robolectric creates the application and the launcher activity from the
 * manifest, and the main looper runs while each screen's texts are printed as they change, until
 * the splash screen hands over to the next screen or a message shows. Left out of the normal test
 * run; run it with: mvn -q -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        BackendServer server = BackendServer.start(URI.create(context.getString(R.string.api_base_url)).getPort());
        try {
            Activity screen = launch(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
            String shown = "";
            long end = System.currentTimeMillis() + 120_000;
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                String now = screen.getClass().getSimpleName() + ": " + String.join(" | ", texts(screen.getWindow().getDecorView(), new ArrayList<>()));
                if (!now.equals(shown)) {
                    System.out.println(shown = now);
                }
                CharSequence message = ShadowToast.getTextOfLatestToast();
                if (message != null) {
                    System.out.println("Message: " + message);
                    return;
                }
                Intent next = shadowOf(screen).getNextStartedActivity();
                if (next != null) {
                    screen = launch(next);
                } else if (!screen.getClass().getSimpleName().equals("SplashActivity")) {
                    return;
                }
                Thread.sleep(20);
            }
            System.out.println("(still on " + screen.getClass().getSimpleName() + " after two minutes)");
        } finally {
            server.stop();
        }
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The texts of the shown text views, in layout order. */
    private static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }
}
