/*
 * Decides, once per process, whether the first Unity activity starts on Vulkan or OpenGL ES, using
 * flags kept in private shared preferences. onCreate registers lifecycle callbacks. When the first
 * UnityPlayerActivity is created, onUnityLaunch reads and updates the stored flags, and a true
 * result makes appendForceGles add -force-gles to that activity's "unity" intent extra. markProven
 * records success and clears the armed flag. While armed stays set, the next onUnityLaunch demotes
 * to OpenGL ES. Every stored flag belongs to the current Build.FINGERPRINT and is wiped when the
 * fingerprint changes.
 */
package com.elradex.jetattack;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.unity3d.player.UnityPlayerActivity;

/**
 * Runs before any Unity activity is created and decides the graphics API for
 * the launch. A launch that does not finish its checks leaves the armed marker
 * behind, and the next launch on the same OS build falls back to OpenGL ES.
 */
public class VulkanCrashGuard extends ContentProvider {
    private static final String TAG = "VulkanCrashGuard";
    private static final String PREFS = "vulkan_crash_guard";
    private static final String KEY_ARMED = "armed";
    private static final String KEY_PROVEN = "proven";
    private static final String KEY_FORCED_GLES = "forced_gles";
    private static final String KEY_OS_BUILD = "os_build";
    private static final String FORCE_GLES_ARG = "-force-gles";

    // Below this API level every launch uses OpenGL ES.
    private static final int MIN_VULKAN_SDK = Build.VERSION_CODES.Q;

    /**
     * Outcome label of the last onUnityLaunch, returned by getLaunchState and logged by
     * appendForceGles; it stays "unknown" until a Unity activity has been checked.
     */
    private static String sLaunchState = "unknown";

    /**
     * Sets armed only while neither proven nor forced_gles is stored, so a build already settled
     * either way is not re-armed; commit writes synchronously, so the flag is on disk before
     * anything that follows.
     */
    public static void arm(Context context) {
        SharedPreferences prefs = prefs(context);
        if (prefs.getBoolean(KEY_PROVEN, false) || prefs.getBoolean(KEY_FORCED_GLES, false)) {
            return;
        }
        prefs.edit().putBoolean(KEY_ARMED, true).commit();
    }

    public static void disarm(Context context) {
        prefs(context).edit().putBoolean(KEY_ARMED, false).commit();
    }

    public static String getLaunchState() {
        return sLaunchState;
    }

    /**
     * Stores proven and clears armed in one synchronous commit, so later launches on the same
     * fingerprint take the proven branch and keep Vulkan.
     */
    public static void markProven(Context context) {
        prefs(context).edit()
                .putBoolean(KEY_PROVEN, true)
                .putBoolean(KEY_ARMED, false)
                .commit();
        Log.i(TAG, "Vulkan confirmed on this OS build");
    }

    /** @return true when this launch must use OpenGL ES. */
    private static boolean onUnityLaunch(Context context) {
        // Checks run in a fixed order: old SDK, fingerprint change, forced_gles, armed, proven,
        // and otherwise arming; a leftover armed flag wins over proven only when markProven never
        // cleared it.
        if (Build.VERSION.SDK_INT < MIN_VULKAN_SDK) {
            sLaunchState = "gles_old_android";
            return true; // pre-Android 10: always OpenGL ES
        }

        SharedPreferences prefs = prefs(context);
        SharedPreferences.Editor edit = prefs.edit();

        // A new OS build starts again from a clean state.
        if (!Build.FINGERPRINT.equals(prefs.getString(KEY_OS_BUILD, null))) {
            // The queued clear drops every key, including a stale forced_gles or proven, when the
            // editor is written, and os_build is stored again in the same write.
            edit.clear().putString(KEY_OS_BUILD, Build.FINGERPRINT);
            // Nulling prefs makes the stale stored values unreachable, so a changed build always
            // falls through to the arming step, whose commit also writes the queued clear and
            // fingerprint.
            prefs = null;
        }

        if (prefs != null && prefs.getBoolean(KEY_FORCED_GLES, false)) {
            edit.apply();
            sLaunchState = "gles_after_crash";
            return true; // demoted: stay on GLES
        }

        if (prefs != null && prefs.getBoolean(KEY_ARMED, false)) {
            Log.w(TAG, "Previous Vulkan launch did not finish its checks; switching to OpenGL ES");
            // Written with commit so the demotion is on disk before Unity starts; from then on the
            // forced_gles branch answers every launch on this fingerprint.
            edit.putBoolean(KEY_FORCED_GLES, true)
                    .putBoolean(KEY_ARMED, false)
                    .commit();
            sLaunchState = "gles_after_crash";
            return true;
        }

        if (prefs != null && prefs.getBoolean(KEY_PROVEN, false)) {
            edit.apply();
            sLaunchState = "proven";
            return false; // Vulkan already proven on this build
        }

        // Arms synchronously before Unity initialises, so a launch that never reaches markProven
        // or disarm leaves armed true for the next check.
        edit.putBoolean(KEY_ARMED, true).commit();
        sLaunchState = "armed";
        return false; // proof pending: initial Vulkan launch
    }

    private static void appendForceGles(Activity activity) {
        // The "unity" extra holds a space-separated argument string; the flag is appended once
        // only, e.g. null or blank becomes "-force-gles" and "-foo" becomes "-foo -force-gles".
        String unityArgs = activity.getIntent().getStringExtra("unity");
        if (unityArgs != null && unityArgs.contains(FORCE_GLES_ARG)) {
            return;
        }
        unityArgs = unityArgs == null || unityArgs.trim().isEmpty()
                ? FORCE_GLES_ARG
                : unityArgs + " " + FORCE_GLES_ARG;
        activity.getIntent().putExtra("unity", unityArgs);
        Log.i(TAG, "Using OpenGL ES (" + sLaunchState + ")");
    }

    public static void reset(Context context) {
        // Wipes os_build too, so the next launch treats the build as new and arms again.
        prefs(context).edit().clear().commit();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    @Override
    public boolean onCreate() {
        Context context = getContext();
        // Without a context no callbacks are registered, so no launch in this process is checked.
        if (context == null) return false;

        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(
                new Application.ActivityLifecycleCallbacks() {
                    // Set on the first UnityPlayerActivity; later Unity activities in this process
                    // skip onUnityLaunch, so the stored flags are read and changed once per
                    // process.
                    private boolean mHandled;

                    @Override
                    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                        if (mHandled || !(activity instanceof UnityPlayerActivity)) return;
                        mHandled = true;
                        try {
                            if (onUnityLaunch(activity)) {
                                appendForceGles(activity);
                            }
                        } catch (Throwable throwable) {
                            // Any failure, such as a storage error, leaves the intent as it was
                            // and Unity picks the API itself; mHandled is already set, so the
                            // check is not retried.
                            Log.e(TAG, "Launch check failed; leaving the graphics API to Unity", throwable);
                        }
                    }

                    @Override
                    public void onActivityStarted(Activity activity) {
                    }

                    @Override
                    public void onActivityResumed(Activity activity) {
                    }

                    @Override
                    public void onActivityPaused(Activity activity) {
                    }

                    @Override
                    public void onActivityStopped(Activity activity) {
                    }

                    @Override
                    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                    }

                    @Override
                    public void onActivityDestroyed(Activity activity) {
                    }
                });
        return true;
    }

    /**
     * No data is served: query, getType, insert, delete and update all return null or zero.
     */
    @Override public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) { return null; }
    @Override public String getType(Uri uri) { return null; }
    @Override public Uri insert(Uri uri, ContentValues values) { return null; }
    @Override public int delete(Uri uri, String selection, String[] selectionArgs) { return 0; }
    @Override public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) { return 0; }
}
