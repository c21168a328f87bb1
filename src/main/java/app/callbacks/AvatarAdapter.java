/*
 * Fills a RecyclerView grid with avatar images from a list of drawable resource ids, using one
 * avatar_grid_item row per entry. When a row is bound, it gets the select tag if its position
 * matches the stored avatar choice and the watch-video icon otherwise. Every image also gets a
 * ProfileScreenClickListener built with code 4 and that row's holder.
 */
package app.callbacks;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.welritia.courtpieceoffline.ProfileScreen;
import com.welritia.courtpieceoffline.R;
import com.utils.PreferenceManager;

import java.util.ArrayList;

public final class AvatarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ProfileScreen screen;
    /**
     * This is a raw list whose entries must be Integer drawable ids; onBindViewHolder casts each
     * one, so any other type throws ClassCastException.
     */
    public final ArrayList items;

    public AvatarAdapter(ProfileScreen screen, ArrayList items) {
        this.screen = screen;
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only AvatarViewHolder rows are bound; any other holder is left untouched.
        if (holder instanceof AvatarViewHolder) {
            AvatarViewHolder avatarHolder = (AvatarViewHolder) holder;
            ImageView imageView = avatarHolder.image;
            imageView.setImageResource(((Integer) this.items.get(position)).intValue());
            // The stored selection is 1-based (default 1 means the first item) while position is 0-based,
            // hence the - 1.
            if (position == PreferenceManager.preferences.getInt("getDefaultPicposition", 1) - 1) {
                // Exactly one of the two icons is visible, so a recycled row never keeps the state
                // of its previous position.
                avatarHolder.selectTag.setVisibility(View.VISIBLE);
                avatarHolder.watchVideo.setVisibility(View.GONE);
            } else {
                avatarHolder.selectTag.setVisibility(View.GONE);
                avatarHolder.watchVideo.setVisibility(View.VISIBLE);
            }
            // A new listener is made on every bind and carries this holder, so a recycled view is
            // not left with a listener for an older row.
            imageView.setOnClickListener(new ProfileScreenClickListener(this, 4, holder));
            return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        // Every row uses the same layout whatever viewType is; attachToRoot is false because
        // RecyclerView attaches rows itself.
        return new AvatarViewHolder(LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.avatar_grid_item, recyclerView, false));
    }
}
