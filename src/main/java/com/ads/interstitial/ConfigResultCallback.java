/*
 * Wraps a config callback. The caller gets the result at once, or the stored copy for this key
 * when the result is empty. The raw result is then parsed and stored on the manager's
 * configExecutor.
 */
package com.ads.interstitial;

import android.text.TextUtils;

import com.android.support.sdk.Gs;

public class ConfigResultCallback implements Gs.ConfigCallback {
   public final BannerAdManager outer;
   public final Gs.ConfigCallback callback;
   public final String key;

   public ConfigResultCallback(BannerAdManager outer, Gs.ConfigCallback callback, String key) {
      this.outer = outer;
      this.callback = callback;
      this.key = key;
   }

   @Override
   public void onResult(String result) {
      if (this.callback != null) {
         String value = result;
         // Fall back to the stored config when the result is empty
         if (TextUtils.isEmpty(result)) {
            value = this.outer.configStore.get(this.key);
         }

         this.callback.onResult(value);
      }

      // Passes the raw result, not the fallback, so an empty result is skipped by the parse task.
      this.outer.configExecutor.execute(new ConfigParseTask(this, result));
   }
}
