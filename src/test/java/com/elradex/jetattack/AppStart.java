package com.elradex.jetattack;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: does Android's part for one launch of the app and no more. The app's process
 * starts (its content provider is created from the manifest), then the launcher activity
 * that the manifest names is launched with a "unity" extra.
 * Run: mvn -q test -Dtest=AppStart -Dunity="..."
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /** Starts the app's process and launches its launcher activity with the given unity arguments. */
    static Activity launch(String unityArgs) throws Exception {
        startProcess();
        return launchLauncher(unityArgs);
    }

    /** Creates the manifest's content providers, as Android does when the app's process starts. */
    static void startProcess() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        for (ProviderInfo provider : context.getPackageManager().getPackageInfo(
                context.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class));
        }
    }

    /** Launches the activity that the launcher would, with the given unity arguments. */
    static Activity launchLauncher(String unityArgs) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (unityArgs != null) {
            intent.putExtra("unity", unityArgs);
        }
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, intent).create().get();
    }

    @Test
    public void start() throws Exception {
        Activity activity = launch(System.getProperty("unity"));
        System.out.println("launch state: " + VulkanCrashGuard.getLaunchState());
        System.out.println("unity arguments: " + activity.getIntent().getStringExtra("unity"));
    }
}
