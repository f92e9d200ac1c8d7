/*
 * Runs the app once, headless, on Robolectric and reports the first real screen it reaches. main
 * hands the nested Start class to JUnit, so that Robolectric's runner can build the Android
 * sandbox around it. startServer runs before the test and stopServer runs after it, so the
 * base-URL property is already set when the first activity is created. The test launches the
 * manifest's launcher activity and advances the main looper past the splash. It then builds the
 * activity that the splash started, walks that activity's view tree with print, and draws its
 * decor view into a PNG.
 */
package com.velriren.intelligentstrategy.tools;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

/**
 * The app's start (`mvn -q test-compile exec:java`): Robolectric stands in for the device. Starts
 * the stub server, points the app at it, opens the launcher activity as Android does, lets the
 * splash end, then prints the screen that shows (its activity and view tree) and writes it to
 * target/screenshots/start.png.
 */
public class StartApp {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(Start.class);
        // Each failure's stack trace goes to stderr, and the exit status below is 1 if any test
        // failed, else 0.
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // Robolectric's main thread is not a daemon: leave when the start is done
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public static class Start {
        private static StubServer server;

        @BeforeClass
        public static void startServer() {
            server = StubServer.start();
            // This must be set here, before the test builds any activity, for the app to see the
            // stub server's address.
            System.setProperty("api.base.url", server.baseUrl());
        }

        @AfterClass
        public static void stopServer() {
            server.stop();
        }

        @Test
        public void start() throws Exception {
            Application app = RuntimeEnvironment.getApplication();
            // Resolves the MAIN/LAUNCHER activity declared in the manifest; with none declared the
            // intent is null and the next line throws.
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
            // The main looper is paused, so idleFor moves the clock on 2 s and runs only what was
            // posted by then. A splash that waits longer starts nothing, next is null and the
            // class lookup below throws.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            // Robolectric only records the intent the splash started, so the next activity is
            // built by hand below.
            Intent next = shadowOf(splash).getNextStartedActivity();
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity shown = Robolectric.buildActivity(type, next).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

            System.out.println("showing: " + shown.getClass().getName());
            View root = shown.getWindow().getDecorView();
            print(root, "");
            // A root that was never laid out has width or height 0, which createBitmap rejects.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/screenshots/start.png");
            png.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: " + png.getAbsolutePath());
        }

        /**
         * Prints one line per view, depth first, indenting each child two spaces: the class name,
         * #id, the quoted text, [left,top widthxheight], and gone or invisible when the view is
         * not visible.
         */
        private static void print(View view, String indent) {
            StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
            if (view.getId() != View.NO_ID) {
                try {
                    // Ids with no resource entry, such as generated ones, throw here and are
                    // printed as plain numbers instead.
                    line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
                } catch (Resources.NotFoundException e) {
                    line.append(" #").append(view.getId());
                }
            }
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                line.append(" \"").append(((TextView) view).getText()).append('"');
            }
            // Left and top are relative to the parent view, not to the screen.
            line.append(" [").append(view.getLeft()).append(',').append(view.getTop()).append(' ')
                    .append(view.getWidth()).append('x').append(view.getHeight()).append(']');
            if (view.getVisibility() != View.VISIBLE) {
                line.append(view.getVisibility() == View.GONE ? " gone" : " invisible");
            }
            System.out.println(line);
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    print(group.getChildAt(i), indent + "  ");
                }
            }
        }
    }
}
