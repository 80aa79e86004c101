/* Stand-in for SpinKit's sprite.Sprite: not the real library. Members come from Animatable (isRunning, start, stop). */
package com.github.ybq.android.spinkit.sprite;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

public abstract class Sprite extends Drawable implements Animatable {
}
