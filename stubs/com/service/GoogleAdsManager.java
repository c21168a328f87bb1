// Stand-in: native ads are not rebuilt, so there is never an ad and the template stays hidden.
package com.service;

import android.app.Activity;
import android.view.View;

import com.google.android.ads.nativetemplates.TemplateView;

public final class GoogleAdsManager {
    public static GoogleAdsManager instance;

    public static GoogleAdsManager getInstance() {
        if (instance == null) {
            instance = new GoogleAdsManager();
        }
        return instance;
    }

    public void populateNativeAd(Activity activity, TemplateView template) {
        if (template != null) {
            template.setVisibility(View.GONE);
        }
    }
}
