/*
 * Sets a window's display-cutout layout mode on the given layout parameters by direct field
 * assignment.
 */
package com.obralix;

import android.view.WindowManager;

public final class AdHelperWindowLayout {

    public static void setLayoutInDisplayCutoutMode(final WindowManager.LayoutParams params, final int layoutInDisplayCutoutMode) {
        params.layoutInDisplayCutoutMode = layoutInDisplayCutoutMode;
    }
}
