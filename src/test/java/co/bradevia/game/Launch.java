/*
 * Shared test helper that builds AppActivity from the intent the package manager gives for
 * launching the app, runs it through setup, and returns the message text logged under a given tag.
 */
package co.bradevia.game;

import android.content.Context;
import android.content.Intent;

import co.bradevia.game.ww.AppActivity;

import java.util.List;
import java.util.stream.Collectors;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Starts the app as the launcher does and reads what the stand-ins log. */
public class Launch {
    public static Intent launcherIntent() {
        Context app = RuntimeEnvironment.getApplication();
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    public static ActivityController<AppActivity> app() {
        // setup() runs the activity through create, start and resume until it is visible, so any
        // SDK calls made on the way are already logged.
        return Robolectric.buildActivity(AppActivity.class, launcherIntent()).setup();
    }

    public static List<String> logged(String tag) {
        // Only the message text is kept, in logging order, so tests can compare plain strings.
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }
}
