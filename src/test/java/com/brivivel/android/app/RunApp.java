/*
 * Launches the app's LAUNCHER activity under Robolectric with native graphics, lays its window out
 * at a fixed size, prints the visible view tree and saves a PNG of what the window draws. run
 * finds the launcher activity through the package manager and starts it with AppRunner. It then
 * measures, lays out and draws the decor view, while dump walks that tree recursively into one
 * shared StringBuilder. The size and the output path come from system properties, each with a
 * default.
 */
package com.brivivel.android.app;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command: starts the stand-in server, points the app at it, launches the LAUNCHER
 * activity with the real Application and graph, prints the visible view tree and writes a PNG of
 * the screen. Not a *Test class, so plain `mvn test` skips it; run it with `mvn test -Dtest=RunApp`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

    @Test
    public void run() throws Exception {
        AppRunner app = new AppRunner();
        android.content.Context context = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // The intent is limited to this package, so only the app's own LAUNCHER entry is resolved,
        // not one from another installed package.
        ResolveInfo info = context.getPackageManager().resolveActivity(launch, 0);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
        Activity activity = app.launch(cls).get();
        // Idling after the launch lets queued startup work run before the layout pass, so the dump
        // and the picture show the settled first screen.
        AppRunner.idle();

        // The defaults are 480 by 800, so without properties the screen is measured, laid out and
        // drawn at 480x800; -Drun.width=720 widens both the measure spec and the bitmap.
        int w = Integer.getInteger("run.width", 480);
        int h = Integer.getInteger("run.height", 800);
        View root = activity.getWindow().getDecorView();
        // EXACTLY specs force the root to w by h whatever size it asks for, and layout at 0,0
        // places it there, so the dumped bounds and the bitmap share one frame.
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);

        StringBuilder tree = new StringBuilder();
        dump(root, "", tree);
        System.out.println("=== " + cls.getName() + " (" + w + "x" + h + ") ===");
        System.out.print(tree);

        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File(System.getProperty("run.screenshot", "target/run/screen.png"));
        // The absolute file is taken first so that a bare relative name such as screen.png still
        // has a parent directory to create.
        out.getAbsoluteFile().getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("screenshot: " + out.getAbsolutePath());
        app.server.stop();
    }

    /**
     * Appends one line per visible view, indented two spaces per level, in the form class,
     * optional #id name, optional quoted text, then [left,top widthxheight]. A view that is not
     * VISIBLE is skipped together with its whole subtree.
     */
    private static void dump(View v, String indent, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        sb.append(indent).append(v.getClass().getSimpleName());
        // getResourceEntryName throws a RuntimeException for an id that has no resource entry, and
        // such a view is printed without its id.
        if (v.getId() != View.NO_ID) {
            try {
                sb.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException ignored) {
                // an id without a name
            }
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(" \"").append(((TextView) v).getText()).append('"');
        }
        // Left and top are relative to the parent, so a child at 16,0 inside a group placed at
        // 0,80 prints [16,0 ...], not its screen position.
        sb.append(" [").append(v.getLeft()).append(',').append(v.getTop()).append(' ')
                .append(v.getWidth()).append('x').append(v.getHeight()).append("]\n");
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), indent + "  ", sb);
            }
        }
    }
}
