package com.mimenix.aigrow;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mimenix.aigrow.server.LocalServer;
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
    private final LocalServer server;
    private ActivityController<? extends Activity> controller;
    /**
     * This is the last intent for a screen outside the app's package. It is never started here,
     * only kept for answer().
     */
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
            // The app runs against the local server, its data as the data file has it
            server = LocalServer.start();
        } catch (ReflectiveOperationException | IOException e) {
            // A missing field or a server that won't start fails the test rather than leaving a
            // half-set driver.
            throw new AssertionError(e);
        }
    }

    /** The local server the app runs against, started with its data reset. */
    public LocalServer server() {
        return server;
    }

    /** The app's stored preferences. */
    public static SharedPreferences preferences() {
        return BaseApplication.getBaseApplication().getPreferences();
    }

    /** Starts the manifest's launcher activity and lets it run until the screen it leads to stays. */
    public Activity launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher;
        try {
            // The class is loaded by name, so a launcher missing from the build fails with a
            // message instead of breaking compilation.
            launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError("The launcher " + intent.getComponent().getClassName() + " is not in the build yet", e);
        }
        // setup() takes the activity through create, start, resume and visible.
        controller = Robolectric.buildActivity(launcher, intent).setup();
        // Two seconds let a splash screen hand over to the screen it leads to.
        settle(2000);
        return current();
    }

    /** Turns the phone: the shown activity is made again from the state it saved. */
    public Activity recreate() {
        controller = controller.recreate();
        return current();
    }

    public Activity current() {
        return controller.get();
    }

    /** Runs the main looper for the given time, following the activities started meanwhile. */
    public void settle(long millis) {
        // The limit is wall-clock time, while each step moves the looper clock 20 ms and takes at
        // least 5 ms. So 2000 ms runs at most 400 steps, up to 8 s of looper time.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            step();
        }
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    public void waitUntil(String what, BooleanSupplier condition) {
        // The condition is checked before any step, so one that already holds returns without
        // running the looper.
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
        // idleFor moves the main looper's clock and runs every post that falls due meanwhile.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        Intent next = shadowOf(current()).getNextStartedActivity();
        // An intent with no component, or for a class outside the app's package, is kept for
        // answer() instead of being started.
        if (next != null && (next.getComponent() == null
                || !next.getComponent().getClassName().startsWith(RuntimeEnvironment.getApplication().getPackageName()))) {
            startedElsewhere = next;
        } else if (next != null) {
            try {
                Class<? extends Activity> activity = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                // Only a finishing activity is torn down. Otherwise the earlier controller is
                // dropped with its activity still resumed.
                if (current().isFinishing()) {
                    controller.pause().stop().destroy();
                }
                controller = Robolectric.buildActivity(activity, next).setup();
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
        try {
            // This real pause gives background threads, such as server calls, time to answer.
            Thread.sleep(5);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Taps a view as a user would: after what is queued has run, and lets the tap's work run. */
    public void click(View view) {
        // Running queued work first lets posts from earlier taps complete before this one.
        step();
        // performClick answers false when the view has no click listener.
        if (!view.performClick()) {
            throw new AssertionError("Nothing handles a tap on " + view);
        }
        step();
    }

    /** Taps the view of the current activity with the id. */
    public void click(int id) {
        click(current().findViewById(id));
    }

    /** Types the text into the field of the current activity with the id. */
    public void type(int id, String text) {
        ((EditText) current().findViewById(id)).setText(text);
    }

    /** The text of the view with the id in the view. */
    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The dialog shown last. */
    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The screen the main activity shows. */
    public Fragment screen() {
        return ((MainActivity) current()).getSupportFragmentManager().findFragmentById(R.id.basic_fragment);
    }

    /** Waits until the main activity shows a screen of the class with its view, and answers it. */
    public <T extends Fragment> T waitForScreen(Class<T> screen) {
        waitUntil(screen.getSimpleName(), () -> screen.isInstance(screen()) && screen().getView() != null);
        return screen.cast(screen());
    }

    /** The list with the id in the view, once it shows the number of rows (an empty one may be hidden). */
    public RecyclerView rows(View in, int id, int count) {
        waitUntil(count + " rows", () -> {
            RecyclerView list = in.findViewById(id);
            // An empty list may be hidden, so being shown is required only when rows are expected.
            return list != null && (count == 0 || list.isShown()) && list.getAdapter() != null && list.getAdapter().getItemCount() == count;
        });
        return in.findViewById(id);
    }

    /** The list with the id in the current activity, once it shows the number of rows. */
    public RecyclerView rows(int id, int count) {
        return rows(current().getWindow().getDecorView(), id, count);
    }

    /** The row of a list at the position, once the list shows it. */
    public View row(RecyclerView list, int position) {
        // A RecyclerView binds holders only near the visible range, so the row is scrolled to
        // before it is looked up.
        list.scrollToPosition(position);
        waitUntil("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The last screen of a library or another app that the shown activity started: a sign-in screen, the camera. */
    public Intent startedElsewhere() {
        return startedElsewhere;
    }

    /** Hands that screen's answer to the activity that started it, as if the screen had finished. */
    public void answer(int resultCode, Intent data) {
        // receiveResult matches the stored intent to the request the activity made. Clearing it
        // means a second answer() has nothing to answer.
        shadowOf(current()).receiveResult(startedElsewhere, resultCode, data);
        startedElsewhere = null;
    }

    /** From the launcher, logs in on the login screen as a user would and answers the screen it opens. */
    public MainActivity logIn(String userName, String password) {
        launch();
        type(R.id.txt_username, userName);
        type(R.id.txt_password, password);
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
        Dialog dialog = dialog();
        if (dialog != null && dialog.isShowing()) {
            View dialogView = dialog.getWindow().getDecorView();
            draw(dialogView, new File(dir, "dialog.png"));
            texts.append("-- dialog --\n");
            collect(dialogView, texts);
        }
        Files.write(new File(dir, "screen.txt").toPath(), texts.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void draw(View view, File png) throws IOException {
        // A view that was never laid out is 0 by 0, which createBitmap refuses; 1 pixel is the
        // least size.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collect(View view, StringBuilder texts) {
        // A hidden view is skipped together with all its children.
        if (!view.isShown()) {
            return;
        }
        // An empty text field is written as its hint in brackets.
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
