/*
 * Exposes one shared instance that passes an activity, a gravity and a parent on to LayoutHelper's
 * wrapWithGravity and returns the ViewGroup it yields.
 */
package com.adkit.listeners;

import android.app.Activity;
import android.view.ViewGroup;

import com.ads.listeners.LayoutHelper;

public class ContainerWrapper {
    private static final ContainerWrapper INSTANCE = new ContainerWrapper();

    public static ContainerWrapper getInstance() {
        return INSTANCE;
    }

    public ViewGroup wrap(Activity activity, int gravity, ViewGroup parent) {
        return LayoutHelper.getInstance().wrapWithGravity(activity, gravity, parent);
    }
}
