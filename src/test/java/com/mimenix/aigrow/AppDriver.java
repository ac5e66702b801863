package com.mimenix.aigrow;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mimenix.aigrow.ui.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Runs the app as its user would under Robolectric: from the manifest's launcher activity, following
 * every activity the shown one starts, and letting the main looper run while server calls answer.
 */
public class AppDriver {
    private ActivityController<? extends Activity> controller;
    private Intent startedElsewhere;

    public AppDriver() {
        // Static state left over from an earlier test: ButterKnife's click handlers ignore a click
        // until a runnable they post has run, and one left over (whose looper was reset) would
        // keep them off.
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            // FileProvider keeps the folders of the first app it served, whose files an earlier
            // test's (now deleted) folders held.
            java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the manifest's launcher activity and lets it run until the screen it leads to stays. */
    public Activity launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher;
        try {
            launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError("The launcher " + intent.getComponent().getClassName() + " is not in the build yet", e);
        }
        controller = Robolectric.buildActivity(launcher, intent).setup();
        settle(2000);
        return current();
    }

    public Activity current() {
        return controller.get();
    }

    /** Runs the main looper for the given time, following the activities started meanwhile. */
    public void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            step();
        }
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    public void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out waiting for " + what);
            }
            step();
        }
    }

    /** Waits until an activity of the class is shown, and answers it. */
    public <T extends Activity> T waitFor(Class<T> activity) {
        waitUntil(activity.getSimpleName(), () -> activity.isInstance(current()));
        return activity.cast(current());
    }

    private void step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        Intent next = shadowOf(current()).getNextStartedActivity();
        if (next != null && (next.getComponent() == null
                || !next.getComponent().getClassName().startsWith(RuntimeEnvironment.getApplication().getPackageName()))) {
            startedElsewhere = next;
        } else if (next != null) {
            try {
                Class<? extends Activity> activity = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                if (current().isFinishing()) {
                    controller.pause().stop().destroy();
                }
                controller = Robolectric.buildActivity(activity, next).setup();
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Taps a view as a user would: after what is queued has run, and lets the tap's work run. */
    public void click(View view) {
        step();
        if (!view.performClick()) {
            throw new AssertionError("Nothing handles a tap on " + view);
        }
        step();
    }

    /** Taps the view of the current activity with the id. */
    public void click(int id) {
        click(current().findViewById(id));
    }

    /** The last screen of a library or another app that the shown activity started: a sign-in screen, the camera. */
    public Intent startedElsewhere() {
        return startedElsewhere;
    }

    /** Hands that screen's answer to the activity that started it, as if the screen had finished. */
    public void answer(int resultCode, Intent data) {
        shadowOf(current()).receiveResult(startedElsewhere, resultCode, data);
        startedElsewhere = null;
    }

    /** From the launcher, logs in on the login screen as a user would and answers the screen it opens. */
    public MainActivity logIn(String userName, String password) {
        Activity login = launch();
        ((EditText) login.findViewById(R.id.txt_username)).setText(userName);
        ((EditText) login.findViewById(R.id.txt_password)).setText(password);
        click(R.id.btn_login);
        return waitFor(MainActivity.class);
    }

    /** Writes what the screen shows: a PNG of the window (and of a dialog over it) and the visible texts. */
    public void capture(File dir) throws IOException {
        dir.mkdirs();
        StringBuilder texts = new StringBuilder();
        View window = current().getWindow().getDecorView();
        draw(window, new File(dir, "screen.png"));
        collect(window, texts);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View dialogView = dialog.getWindow().getDecorView();
            draw(dialogView, new File(dir, "dialog.png"));
            texts.append("-- dialog --\n");
            collect(dialogView, texts);
        }
        Files.write(new File(dir, "screen.txt").toPath(), texts.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void draw(View view, File png) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collect(View view, StringBuilder texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(((TextView) view).getText()).append('\n');
        } else if (view instanceof TextView && ((TextView) view).getHint() != null) {
            texts.append('[').append(((TextView) view).getHint()).append("]\n");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
