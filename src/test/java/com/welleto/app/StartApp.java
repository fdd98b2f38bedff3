/*
 * Runs the app's launch as a user would and follows each screen it opens: every started intent is
 * built into the next activity, with three seconds of main-looper time after each, until an
 * activity starts nothing more. The final screen is the newest dialog if one is showing, otherwise
 * the activity's window; its visible texts are printed and it is drawn into a PNG, with native
 * graphics mode so drawing produces real pixels.
 */
package com.welleto.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welleto.app.ui.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start under Robolectric (its host here): the launcher activity with the stand-in
 * server, then the screen it reaches is printed (activity, visible texts) and written to
 * target/screenshot.png. Run by name: see the README.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The server starts first so the base URL setting points at it before the splash screen
        // sends anything.
        TestEnv.server();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity activity = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next;
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            // The component's class name is loaded and narrowed to an Activity subclass; the loop
            // ends when the current activity started nothing.
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog may belong to an earlier screen; it is only used while still showing.
        View screen = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
        System.out.println("Screen: " + activity.getClass().getName() + (screen != activity.getWindow().getDecorView() ? " + " + dialog.getClass().getName() : ""));
        printTexts(screen);
        // Bitmap.createBitmap rejects a zero width or height, so each is raised to at least 1 for
        // a view never laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(screen.getWidth(), 1), Math.max(screen.getHeight(), 1), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/screenshot.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    /**
     * Depth-first; a view that is not visible is skipped together with all of its children, and
     * only non-empty TextViews (buttons and edit fields included) are printed.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
