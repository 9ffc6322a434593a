// Stand-in for the Xiaomi ad mediation SDK (not available here): loads template ads, one per request.
package com.xiaomi.ad.mediation.template;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdLoader;

import java.util.Collections;
import java.util.List;

public class MMAdTemplate {
    public interface TemplateAdListener {
        void onTemplateAdLoaded(List<MMTemplateAd> ads);

        void onTemplateAdLoadError(MMAdError error);
    }

    private final Context context;

    public MMAdTemplate(Context context) {
        this.context = context;
    }

    /**
     * This stub calls back before load returns, whereas the SDK answers later, once its request
     * completes.
     */
    public void load(MMAdConfig config, TemplateAdListener listener) {
        MMAdError error = MMAdLoader.check(context);
        if (error != null) {
            listener.onTemplateAdLoadError(error);
        } else {
            listener.onTemplateAdLoaded(Collections.singletonList(new MMTemplateAd(context, config)));
        }
    }
}
