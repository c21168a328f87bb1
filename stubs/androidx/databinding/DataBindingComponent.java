// Stand-in for the data binding runtime's DataBindingComponent: the binding adapters' component; the app has none, so null is passed.
package androidx.databinding;

public interface DataBindingComponent {
}
