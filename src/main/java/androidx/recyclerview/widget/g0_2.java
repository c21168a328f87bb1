package androidx.recyclerview.widget;

/** Snap helper of the store list: pages one item at a time; a(list) attaches it, a(null) detaches it. */
public final class g0_2 extends PagerSnapHelper {
    public void a(RecyclerView recyclerView) {
        attachToRecyclerView(recyclerView);
    }
}
