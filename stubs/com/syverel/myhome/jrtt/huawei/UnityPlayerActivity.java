/*
 * Stand-in for Unity's player activity, which the Unity build generates in the game's package.
 * The Unity engine is not part of this project: this activity only carries the game activity
 * base, so that the launch path and the channel's lifecycle hooks run.
 */
package com.syverel.myhome.jrtt.huawei;

import com.tortanix.core.TortaNixUnityActivity;

public class UnityPlayerActivity extends TortaNixUnityActivity {
}
