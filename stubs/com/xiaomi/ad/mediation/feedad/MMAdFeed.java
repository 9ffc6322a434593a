// Stand-in for the Xiaomi ad mediation SDK (not available here): loads feed ads, one per request.
package com.xiaomi.ad.mediation.feedad;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdLoader;

import java.util.Collections;
import java.util.List;

public class MMAdFeed {
    public interface FeedAdListener {
        void onFeedAdLoaded(List<MMFeedAd> ads);

        void onFeedAdLoadError(MMAdError error);
    }

    private final Context context;

    public MMAdFeed(Context context) {
        this.context = context;
    }

    /**
     * This stub answers within load itself, whereas the SDK calls back later, after its network
     * request.
     */
    public void load(MMAdConfig config, FeedAdListener listener) {
        MMAdError error = MMAdLoader.check(context);
        if (error != null) {
            listener.onFeedAdLoadError(error);
        } else {
            listener.onFeedAdLoaded(Collections.singletonList(new MMFeedAd(config)));
        }
    }
}
