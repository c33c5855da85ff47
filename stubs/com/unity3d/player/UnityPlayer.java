/*
 * Stand-in for Unity's player (com.unity3d.player), the host engine that loads this library and
 * is not rebuilt here. Whoever plays the host sets currentActivity.
 */
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {
    public static Activity currentActivity;
}
