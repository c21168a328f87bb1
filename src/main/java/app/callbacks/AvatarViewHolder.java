/*
 * Holds the three image views of one avatar grid row so that binding does not look them up again.
 */
package app.callbacks;

import android.view.View;
import android.widget.ImageView;

import com.karumi.dexter.R;

import androidx.recyclerview.widget.RecyclerView;

public final class AvatarViewHolder extends RecyclerView.ViewHolder {
    public final ImageView image;
    public final ImageView selectTag;
    public final ImageView watchVideo;

    public AvatarViewHolder(View view) {
        super(view);
        // This id comes from the com.karumi.dexter R class, while the other two come from the
        // app's own R.
        this.image = view.findViewById(R.id.image);
        this.selectTag = view.findViewById(com.welritia.courtpieceoffline.R.id.select_tag);
        this.watchVideo = view.findViewById(com.welritia.courtpieceoffline.R.id.watchvideo);
    }
}
