/*
 * Shared lookup that turns a drawable's name into the Drawable through the running MoActivity, so
 * it works only after that activity's onCreate has run.
 */
package com.priterio;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/**
 * Looks up the app's drawables by resource name.
 */
public final class ResManager {
	private static ResManager instance;

	public static ResManager getInstance() {
		if (instance == null) {
			instance = new ResManager();
		}
		return instance;
	}

	public final Drawable getDrawableByID(String name) {
		Resources resources = MoActivity.mInstance.getResources();
		return resources.getDrawable(resources.getIdentifier(name, "drawable", MoActivity.mInstance.getPackageName()));
	}
}
