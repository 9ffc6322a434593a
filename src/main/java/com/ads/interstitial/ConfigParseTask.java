/*
 * Parses a config JSON string on the manager's config executor and saves it, keyed by the
 * callback's key, in one of the manager's two stores. Empty input and any parse failure are
 * dropped without a trace.
 */
package com.ads.interstitial;

import android.text.TextUtils;

import com.ads.listeners.ByteStrings;

import org.json.JSONObject;

public class ConfigParseTask implements Runnable {
   public final String json;
   public final ConfigResultCallback parent;

   public ConfigParseTask(ConfigResultCallback parent, String json) {
      this.parent = parent;
      this.json = json;
   }

   @Override
   public void run() {
      try {
         if (TextUtils.isEmpty(this.json)) {
            return;
         }

         JSONObject object = new JSONObject(this.json);
         // A flag field equal to 1 makes the state field below default to 1; any other value makes
         // it default to 0.
         boolean flag = object.optInt(ByteStrings.decode(new byte[]{}, new byte[]{}), 0) == 1;

         int state = object.optInt(ByteStrings.decode(new byte[]{}, new byte[]{}), flag ? 1 : 0);
         // Any state but 1 keeps the raw JSON in configStore. State 1 may update the last time,
         // then saves the JSON to timeStore with two fields stripped.
         if (state != 1) {
            this.parent.outer.configStore.put(this.parent.key, this.json);
            return;
         }

         long time = object.optLong(ByteStrings.decode(new byte[]{}, new byte[]{}), 0L);
         if (time > 0L) {
            this.parent.outer.timeStore.setLastTime(time);
         }

         object.remove(ByteStrings.decode(new byte[]{}, new byte[]{}));
         object.remove(ByteStrings.decode(new byte[]{}, new byte[]{}));
         this.parent.outer.timeStore.put(this.parent.key, object.toString());
      } catch (Throwable e) {
      }
   }
}
