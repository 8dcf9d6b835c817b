// Stand-in for the game engine's player activity: the engine is not rebuilt here,
// so this empty Activity only gives the manifest's launcher entry a class to start.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerActivity extends Activity {
}
