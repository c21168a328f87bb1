// Stand-in for the lucky-wheel library's wheel view: holds the items and the selection listener around a spinning PielView.
package rubikstudio.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.List;

import wheel.ItemSelectedListener;
import wheel.RotateListener;
import wheeldata.WheelItem;

public class LuckyWheelView extends FrameLayout implements RotateListener {
    /** Told which item a spin landed on. */
    public ItemSelectedListener H;
    public final PielView pielView;

    public LuckyWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pielView = new PielView(context);
        pielView.U = this;
        addView(pielView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setData(List<? extends WheelItem> items) {
        pielView.setData(items);
    }

    public void setRound(int rounds) {
        pielView.setRound(rounds);
    }

    public void setLuckyRoundItemSelectedListener(ItemSelectedListener listener) {
        this.H = listener;
    }
}
