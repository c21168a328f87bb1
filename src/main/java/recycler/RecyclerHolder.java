package recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The app's RecyclerView.ViewHolder base.
 */
public abstract class RecyclerHolder extends RecyclerView.ViewHolder {
    public RecyclerHolder(View view) {
        super(view);
    }
}
