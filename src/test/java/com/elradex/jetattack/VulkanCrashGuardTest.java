/*
 * Checks, launch by launch, how starting the app rewrites the launcher's "unity" extra and which
 * launch state VulkanCrashGuard reports. Each test runs several launches in one Robolectric
 * environment through AppStart.launch, so the guard's state carries from one assertLaunch to the
 * next. Calls to markProven, arm, disarm or reset between launches change what the following
 * launch sees.
 */
package com.elradex.jetattack;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class VulkanCrashGuardTest {
    /**
     * Application context handed to the guard's markProven, arm, disarm and reset calls between
     * launches.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Launches the app once, then checks the launcher's resulting unity extra and the state
     * reported for that launch; expectedArgs is null when no extra should be present.
     */
    private static void assertLaunch(String state, String expectedArgs, String unityArgs) throws Exception {
        assertEquals(expectedArgs, AppStart.launch(unityArgs).getIntent().getStringExtra("unity"));
        assertEquals(state, VulkanCrashGuard.getLaunchState());
    }

    @Test
    public void unfinishedLaunchFallsBackToGlesFromThenOn() throws Exception {
        // The first launch only arms and passes its arguments through. The next launch follows
        // with no disarm in between, so it counts as after a crash. From then on -force-gles is
        // appended after a space, stands alone for null or blank input, and is not added a second
        // time when already present.
        assertLaunch("armed", "-logFile log.txt", "-logFile log.txt");
        assertLaunch("gles_after_crash", "-logFile log.txt -force-gles", "-logFile log.txt");
        assertLaunch("gles_after_crash", "-force-gles", null);
        assertLaunch("gles_after_crash", "-force-gles", "  ");
        assertLaunch("gles_after_crash", "-force-gles -logFile log.txt", "-force-gles -logFile log.txt");
    }

    @Test
    public void provenStaysOnVulkanAndArmDoesNothing() throws Exception {
        // Once marked proven, launches keep their arguments, and a later arm does not bring back
        // the armed state.
        assertLaunch("armed", "-logFile log.txt", "-logFile log.txt");
        VulkanCrashGuard.markProven(context);
        assertLaunch("proven", "-logFile log.txt", "-logFile log.txt");
        VulkanCrashGuard.arm(context);
        assertLaunch("proven", null, null);
    }

    @Test
    public void disarmSparesTheNextLaunch() throws Exception {
        // Disarming after an armed launch makes the next launch arm again instead of falling back.
        assertLaunch("armed", null, null);
        VulkanCrashGuard.disarm(context);
        assertLaunch("armed", null, null);
    }

    @Test
    public void resetAndNewOsBuildStartOver() throws Exception {
        assertLaunch("armed", null, null);
        assertLaunch("gles_after_crash", "-force-gles", null);
        // reset clears the fallback, and a changed build fingerprint does the same without any
        // reset call.
        VulkanCrashGuard.reset(context);
        assertLaunch("armed", null, null);
        assertLaunch("gles_after_crash", "-force-gles", null);
        ShadowBuild.setFingerprint("new/os/build");
        assertLaunch("armed", null, null);
    }

    @Test
    public void belowAndroid10EveryLaunchUsesGles() throws Exception {
        // SDK_INT 28 is below Android 10, so every launch gets -force-gles, and markProven does
        // not change that.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        assertLaunch("gles_old_android", "-logFile log.txt -force-gles", "-logFile log.txt");
        VulkanCrashGuard.markProven(context);
        assertLaunch("gles_old_android", "-force-gles", null);
    }

    @Test
    public void otherActivityIsLeftAlone() throws Exception {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        AppStart.startProcess();
        Intent intent = new Intent().putExtra("unity", "-logFile log.txt");
        // A plain Activity built from its own intent keeps its unity extra untouched.
        Activity other = Robolectric.buildActivity(Activity.class, intent).create().get();
        assertEquals("-logFile log.txt", other.getIntent().getStringExtra("unity"));

        // The same process's Unity launch is still checked.
        assertEquals("-force-gles", AppStart.launchLauncher(null).getIntent().getStringExtra("unity"));
    }
}
