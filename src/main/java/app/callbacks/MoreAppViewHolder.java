package app.callbacks;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.welritia.courtpieceoffline.R;

public final class MoreAppViewHolder extends RecyclerView.ViewHolder
{
	public final ImageView icon;
	public final ProgressBar progressBar;
	
	public MoreAppViewHolder(final MoreAppAdapter moreAdapter, final View view) {
		super(view);
		this.icon = (ImageView)view.findViewById(R.id.gameicn);
		this.progressBar = (ProgressBar)view.findViewById(R.id.pbar);
		// The icon must sit in a ConstraintLayout or this cast throws. Width and height
		// get the same scaled 200, so the icon stays square.
		final ViewGroup.MarginLayoutParams layoutParams = (androidx.constraintlayout.widget.ConstraintLayout.LayoutParams)this.icon.getLayoutParams();
		layoutParams.width = moreAdapter.activity.settings.scaledHeight(200);
		layoutParams.height = moreAdapter.activity.settings.scaledHeight(200);
	}
}
