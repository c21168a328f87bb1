// Stand-in for the data binding runtime's DataBinderMapper: maps a layout id and its inflated root to a binding.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {
    /** The runtime's getDataBinder also takes a DataBindingComponent first. */
    public abstract ViewDataBinding getDataBinder(View view, int layoutId);

    /** The same for several roots. */
    public abstract ViewDataBinding getDataBinder(View[] views, int layoutId);

    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
