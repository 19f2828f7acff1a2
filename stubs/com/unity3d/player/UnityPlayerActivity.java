// Stand-in for the Unity engine's activity, which the engine (the host of this app) provides.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerActivity extends Activity {
}
