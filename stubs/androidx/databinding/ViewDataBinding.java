// Stand-in for the data binding runtime's ViewDataBinding: base of the app's binding classes, holding the bound layout's root.
package androidx.databinding;

import android.view.View;

public abstract class ViewDataBinding {
    private final View root;

    /**
     * Ignores the component and field count, which the real class keeps.
     */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }
}
