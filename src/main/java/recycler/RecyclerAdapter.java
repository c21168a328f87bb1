package recycler;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The app's RecyclerView.Adapter base: its subclasses override itemCount, bindHolder and
 * createHolder, which the RecyclerView methods hand on to.
 */
public abstract class RecyclerAdapter extends RecyclerView.Adapter<RecyclerHolder> {
    public abstract int itemCount();

    public abstract void bindHolder(RecyclerHolder holder, int position);

    public abstract RecyclerHolder createHolder(RecyclerView parent);

    @Override
    public int getItemCount() {
        return itemCount();
    }

    @Override
    public void onBindViewHolder(RecyclerHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder((RecyclerView) parent);
    }
}
