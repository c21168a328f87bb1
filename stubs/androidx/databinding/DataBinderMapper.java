// Stand-in for the data binding runtime's DataBinderMapper (R8 member names): maps a layout id and its inflated root to a binding.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {
    /** getDataBinder(component, view, layoutId) */
    public abstract ViewDataBinding b(View view, int layoutId);

    /** getDataBinder(component, views[], layoutId) */
    public abstract ViewDataBinding c(View[] views, int layoutId);

    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
