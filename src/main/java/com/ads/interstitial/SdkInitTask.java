package com.ads.interstitial;

import android.content.Context;

import com.ads.listeners.AppUtils;
import com.ads.listeners.DeviceChecks;

public class SdkInitTask implements Runnable {
    public final Context context;

    public SdkInitTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        if (!DeviceChecks.isInitDisabled()) {
            try {
                AppUtils.initialize(this.context.getApplicationContext(), this.context.getPackageName());
                AppUtils.start(this.context);
            } catch (Throwable e) {
                // initialization failures are ignored
            }

        }
    }
}
