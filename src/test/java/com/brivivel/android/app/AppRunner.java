package com.brivivel.android.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivivel.android.app.dagger.modules.AppModule;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import standin.server.State;
import standin.server.StandInServer;

/**
 * Starts the app as its launcher does, against the stand-in server: the app's server setting
 * points at the server's port. As a test's rule, it stops the server after the test.
 */
public final class AppRunner extends ExternalResource {
    /**
     * Started when the field is set, before the constructor body, so its url is known there.
     */
    public final StandInServer server = StandInServer.start();

    public AppRunner() {
        // commit writes at once, so the setting is in place before an activity is launched.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(AppModule.SERVER_URL, server.url())
                .commit();
    }

    @Override
    protected void after() {
        // Work still posted to the main looper runs while the server can answer it.
        ShadowLooper.idleMainLooper();
        server.stop();
    }

    /** What the stand-in server holds. */
    public State state() {
        return server.state();
    }

    public static String string(int id, Object... args) {
        return RuntimeEnvironment.getApplication().getString(id, args);
    }

    /** Starts the activity from the launcher's intent. */
    public <A extends Activity> ActivityController<A> launch(Class<A> activity) {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), activity.getName());
        // setup takes the activity through create, start and resume to visible.
        ActivityController<A> controller = Robolectric.buildActivity(activity, intent).setup();
        idle();
        return controller;
    }

    /** A new start of the app over the same storage: its graphs are made again. */
    public void restart() {
        RuntimeEnvironment.getApplication().onCreate();
    }

    /** Lets the main looper and the app's background work run for a while. */
    public static void idle() {
        // Twenty rounds of 50 ms of looper time and a 25 ms sleep, so about 1.5 s in all, with
        // background threads free to finish.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            sleep();
        }
    }

    /** Runs the main looper until the condition holds. */
    public static void await(BooleanSupplier condition) {
        // At most 200 rounds, about 15 s; the condition is checked once more after the loop.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            sleep();
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("condition not reached");
        }
    }

    /** The next activity of the type that the given one started; others are passed over. */
    public static <A extends Activity> A started(Activity from, Class<A> type) {
        Intent[] next = new Intent[1];
        // A started intent without a component would throw here.
        Predicate<Intent> wanted = i -> i != null && type.getName().equals(i.getComponent().getClassName());
        // next[0] keeps a matching intent between rounds. getNextStartedActivity consumes each
        // intent, so intents that do not match are dropped.
        AppRunner.await(() -> wanted.test(next[0]) || wanted.test(next[0] = shadowOf(from).getNextStartedActivity()));
        A activity = Robolectric.buildActivity(type, next[0]).setup().get();
        AppRunner.idle();
        return activity;
    }

    /** ButterKnife's debounced clicks are enabled again by a posted task. */
    public static void click(View view) {
        view.performClick();
        // Runs the posted task now, so the next click in the test is not ignored.
        ShadowLooper.idleMainLooper();
    }

    /** The view in the screen on top (a hidden screen below keeps its views), else in the activity. */
    public static <V extends View> V view(Activity activity, int id) {
        Fragment top = content(activity);
        View view = top == null ? null : top.getView().findViewById(id);
        // An unchecked cast; a wrong type fails where the caller assigns it.
        return (V) (view != null ? view : activity.findViewById(id));
    }

    /** The text of the view with the id in each row of the list, laid out whole. */
    public static List<String> texts(ViewGroup list, int textId) {
        layOut(list);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(textId);
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    /** The row of the list whose view with the id shows the text. */
    public static View row(ViewGroup list, int textId, String text) {
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView shown = list.getChildAt(i).findViewById(textId);
            if (shown != null && shown.getText().toString().equals(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** A recycler view makes rows only for what it shows, so it is given room for all of them. */
    private static void layOut(ViewGroup list) {
        if (list instanceof RecyclerView) {
            // Zero is UNSPECIFIED for both sizes.
            list.measure(0, 0);
            // 1000 by 20000 pixels gives room for the rows, but rows beyond 20000 pixels are still
            // not made.
            list.layout(0, 0, 1000, 20000);
        }
    }

    /** The screen in the activity's content area. */
    public static <F> F content(Activity activity) {
        // Null when no fragment is in R.id.content.
        return (F) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.content);
    }

    private static void sleep() {
        try {
            Thread.sleep(25);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that catching cleared.
            Thread.currentThread().interrupt();
        }
    }
}
