// Stand-in for Unity's UnityPlayer: the host sets the activity the plug-in works on.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {
    public static Activity currentActivity;
}
