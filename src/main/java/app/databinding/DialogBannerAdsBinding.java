/*
 * Holds only the root view, handed to ViewDataBinding with no binding component and no observed
 * fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.dialog_banner_ads; no code reads views through it.
 */
public class DialogBannerAdsBinding extends ViewDataBinding {

    public DialogBannerAdsBinding(View root) {
        super(null, root, 0);
    }
}
