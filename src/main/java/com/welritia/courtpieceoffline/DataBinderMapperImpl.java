/*
 * Turns a layout resource id and its root view into the generated binding for that layout. The id
 * is first mapped to a small local number through layoutIdMap. The root view's tag must then equal
 * the expected "layout/<name>_0" string before the matching binding class is built. The data
 * binding library's base-adapters mapper is returned as this mapper's single dependency.
 */
package com.welritia.courtpieceoffline;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.databinding.DashBoardBinding;
import app.databinding.DialogBannerAdsBinding;
import app.databinding.DialogRateusBinding;
import app.databinding.FreeVideoChipsDialogBinding;
import app.databinding.VipStoreBinding;
import app.databinding.VipStoreDialogBinding;

/**
 * Maps layout resource ids to generated binding classes for six layouts; unknown layouts yield
 * null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can
     * only mean "not mapped".
     */
    private static final int LAYOUT_DASHBOARD = 1;
    private static final int LAYOUT_DIALOGBANNERADS = 2;
    private static final int LAYOUT_DIALOGRATEUS = 3;
    private static final int LAYOUT_FREEVIDEOCHIPSDIALOG = 4;
    private static final int LAYOUT_VIPSTORE = 5;
    private static final int LAYOUT_VIPSTOREDIALOG = 6;

    /**
     * The capacity of 4 is only a starting size; the array grows to hold all six entries put in
     * below.
     */
    public static final SparseIntArray layoutIdMap = new SparseIntArray(4);

    static {
        layoutIdMap.put(R.layout.dash_board, LAYOUT_DASHBOARD);
        layoutIdMap.put(R.layout.dialog_banner_ads, LAYOUT_DIALOGBANNERADS);
        layoutIdMap.put(R.layout.dialog_rateus, LAYOUT_DIALOGRATEUS);
        layoutIdMap.put(R.layout.free_video_chips_dialog, LAYOUT_FREEVIDEOCHIPSDIALOG);
        layoutIdMap.put(R.layout.vip_store, LAYOUT_VIPSTORE);
        layoutIdMap.put(R.layout.vip_store_dialog, LAYOUT_VIPSTOREDIALOG);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // An id outside the map comes back as 0, which fails the check and falls through to the
        // null return.
        int localizedLayoutId = layoutIdMap.get(layoutId);
        if(localizedLayoutId > 0) {
            // A mapped layout's root must carry a tag. A null tag throws RuntimeException, and any
            // other string throws IllegalArgumentException that names the received tag.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_DASHBOARD: {
                    if ("layout/dash_board_0".equals(tag)) {
                        return new DashBoardBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for dash_board is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGBANNERADS: {
                    if ("layout/dialog_banner_ads_0".equals(tag)) {
                        return new DialogBannerAdsBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_banner_ads is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGRATEUS: {
                    if ("layout/dialog_rateus_0".equals(tag)) {
                        return new DialogRateusBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_rateus is invalid. Received: " + tag);
                }
                case  LAYOUT_FREEVIDEOCHIPSDIALOG: {
                    if ("layout/free_video_chips_dialog_0".equals(tag)) {
                        return new FreeVideoChipsDialogBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for free_video_chips_dialog is invalid. Received: " + tag);
                }
                case  LAYOUT_VIPSTORE: {
                    if ("layout/vip_store_0".equals(tag)) {
                        return new VipStoreBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for vip_store is invalid. Received: " + tag);
                }
                case  LAYOUT_VIPSTOREDIALOG: {
                    if ("layout/vip_store_dialog_0".equals(tag)) {
                        return new VipStoreDialogBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for vip_store_dialog is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // For the multi-root form, an empty array gives null. For a mapped layout only the first
        // view's tag is checked for null, and no binding is built, so every call that does not
        // throw returns null.
        if(views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIdMap.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }
}
