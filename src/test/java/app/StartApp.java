/*
 * Runs the whole launch path under Robolectric, driving the main looper by hand. start owns the
 * loop and the server's lifetime. launch takes each screen through its lifecycle and hooks a text
 * watcher on every visible text view, and both print through show, which compares against the last
 * printed line kept in a static field. textViews gathers visible text views depth first, and texts
 * reads their non-empty strings.
 */
package app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app (README, "Start the app"): the stand-in backend serves on the port of the
 * api_base_url setting, Robolectric creates the application and the launcher activity from the
 * manifest, and the main looper runs a task at a time while each screen's texts are printed as they
 * change, until the splash screen hands over to the next screen or a message shows. Left out of the normal test
 * run; run it with: mvn -q -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    /**
     * The last line printed, shared by start, launch and every watcher. It starts empty, so the
     * first screen is always printed.
     */
    private static String shown = "";

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Only the port is taken from the setting. The server is up before the launcher is
        // created, so the screen's first requests can reach it.
        BackendServer server = BackendServer.start(URI.create(context.getString(R.string.api_base_url)).getPort());
        try {
            Activity screen = launch(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
            ShadowLooper looper = shadowOf(Looper.getMainLooper());
            // Wall-clock budget of 120,000 ms, the two minutes named in the timeout message.
            long end = System.currentTimeMillis() + 120_000;
            while (System.currentTimeMillis() < end) {
                // When the looper is idle, the loop sleeps 10 ms so background threads can post
                // work. Otherwise it runs exactly one task, so texts are checked between tasks.
                if (looper.isIdle()) {
                    Thread.sleep(10);
                } else {
                    looper.runOneTask();
                }
                show(screen);
                // Any toast ends the run, even one shown by the next screen.
                CharSequence message = ShadowToast.getTextOfLatestToast();
                if (message != null) {
                    System.out.println("Message: " + message);
                    return;
                }
                // getNextStartedActivity removes the intent it returns, so each started screen is
                // launched once. With no new start, any screen other than SplashActivity ends the
                // run.
                Intent next = shadowOf(screen).getNextStartedActivity();
                if (next != null) {
                    screen = launch(next);
                } else if (!screen.getClass().getSimpleName().equals("SplashActivity")) {
                    return;
                }
            }
            // Reached only when the budget runs out.
            System.out.println("(still on " + screen.getClass().getSimpleName() + " after two minutes)");
        } finally {
            // The server is stopped on every exit, including an exception.
            server.stop();
        }
    }

    /**
     * Creates the screen, shows what it shows then and each time one of its texts changes, and
     * takes it on to the visible state.
     */
    private static Activity launch(Intent intent) throws ClassNotFoundException {
        // The intent must name its component, because the activity class is loaded from that name.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, intent).create();
        show(controller.get());
        // Watchers go only on text views visible right after create; views added or shown later
        // get none.
        for (TextView view : textViews(controller.get().getWindow().getDecorView(), new ArrayList<>())) {
            view.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence text, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence text, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable text) {
                    show(controller.get());
                }
            });
        }
        // The screen is started, post-created with no saved state, resumed and made visible, in
        // the order Android uses.
        return controller.start().postCreate(null).resume().visible().get();
    }

    /** Prints the screen's texts when they differ from the last ones printed. */
    private static void show(Activity screen) {
        // Builds one line per screen state. For example, texts "A" and "B" on SplashActivity give
        // "SplashActivity: A | B".
        String now = screen.getClass().getSimpleName() + ": " + String.join(" | ", texts(screen.getWindow().getDecorView(), new ArrayList<>()));
        if (!now.equals(shown)) {
            // The assignment stores the line and prints it in one step.
            System.out.println(shown = now);
        }
    }

    /** The texts of the shown text views, in layout order. */
    private static List<String> texts(View root, List<String> out) {
        for (TextView view : textViews(root, new ArrayList<>())) {
            // Empty texts are skipped, so a cleared view drops out of the line.
            if (view.getVisibility() == View.VISIBLE && view.getText().length() > 0) {
                out.add(view.getText().toString());
            }
        }
        return out;
    }

    /** The text views under a shown view, in layout order. */
    private static List<TextView> textViews(View view, List<TextView> out) {
        // A hidden view excludes its whole subtree, and a visible group is listed before its
        // children.
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView) {
            out.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                textViews(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }
}
