/*
 * Shows app entries in a RecyclerView. Each row inflates more_app_adapter and loads the item's
 * icon URL through the ImageLoader singleton, using the activity's display options and an
 * ImageProgressListener. The icon is given a click listener that opens the store page. Binding and
 * AppClickListener both read items by position, so the list must hold MoreAppItem objects.
 */
package app.callbacks;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.welritia.courtpieceoffline.More_activity_new;
import com.welritia.courtpieceoffline.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public final class MoreAppAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
	public final More_activity_new activity;
	public ArrayList items;
	
	public MoreAppAdapter(final More_activity_new activity, final ArrayList items) {
		// The new list is replaced on the next line, so items refers to the caller's own list
		// object, and changes to that list show here.
		this.items = new ArrayList();
		this.activity = activity;
		this.items = items;
	}
	
	@Override
	public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
		final MoreAppViewHolder viewHolder = (MoreAppViewHolder)holder;
		ImageLoader.getInstance().displayImage(((MoreAppItem)this.items.get(position)).iconUrl, viewHolder.icon, this.activity.options, new ImageProgressListener(this, viewHolder, 17));
		// Kind 1 sends the click to the Play Store branch of AppClickListener, using the row
		// position.
		viewHolder.icon.setOnClickListener(new AppClickListener(this, position, 1));
	}
	
	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup recyclerView, final int viewType) {
		return new MoreAppViewHolder(this, LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.more_app_adapter, recyclerView, false));
	}
	
	@Override
	public final int getItemCount() {
		// A null items list makes this throw NullPointerException.
		return this.items.size();
	}
}
