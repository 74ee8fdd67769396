/*
 * Runs the app's launch flow headless. main routes HTTP through a local LedgerServer via the proxy
 * properties, runs the launch test with JUnitCore, and exits with 0 on success or 1 on failure.
 * The test grants the launcher's permissions, lets SplashActivity start its next screen, and
 * builds that screen from the captured intent. It then prints the visible texts and draws the
 * decor view into a bitmap saved as a PNG. Native graphics mode makes the drawing produce real
 * pixels.
 */
package com.taltarix.dodo;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taltarix.dodo.component.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import ledger.LedgerServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's run command: starts the ledger stand-in, runs the launcher activity under
 * Robolectric (the app's host here), prints the screen that shows and its texts, and writes a PNG
 * of it to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLaunch {

    public static void main(String[] args) throws Exception {
        LedgerServer server = LedgerServer.start(0);
        // The app keeps its fixed base URL; the proxy setting points it at the stand-in.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        Result result = JUnitCore.runClasses(AppLaunch.class);
        // JUnitCore.runClasses reports nothing to the console by itself, so failure traces are
        // printed here.
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void launch() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The user grants what SplashActivity asks for.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Splash only records the intent it starts. The class to show is read from that intent's
        // component and built with the same intent, so its extras apply.
        Intent next = shadowOf(app).getNextStartedActivity();
        Class<? extends Activity> screenClass = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(screenClass, next).setup().get();

        System.out.println("Screen: " + screen.getClass().getSimpleName());
        View root = screen.getWindow().getDecorView();
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, and FileOutputStream fails if
        // target does not exist. PNG is lossless, so the quality argument has no effect.
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("PNG: " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // A hidden view hides its whole subtree, so nothing under it is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and edit fields are TextViews too, so their labels and contents print. Empty
        // texts are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
