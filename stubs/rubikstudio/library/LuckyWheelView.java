// Stand-in for the lucky-wheel library's wheel view: holds the items and the selection listener around a spinning PielView.
package rubikstudio.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.List;

import rubikstudio.library.model.LuckyItem;

public class LuckyWheelView extends FrameLayout implements PielView.PieRotateListener {
    /** Told which item a spin landed on (read by app.callbacks.WheelAnimatorListener). */
    public interface LuckyRoundItemSelectedListener {
    }

    /** Told which item a spin landed on. */
    public LuckyRoundItemSelectedListener mLuckyRoundItemSelectedListener;
    public final PielView pielView;

    public LuckyWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This stub ignores the styled attributes apart from passing them to FrameLayout, whereas
        // the library's wheel view reads its colours and text settings from them.
        pielView = new PielView(context);
        pielView.mPieRotateListener = this;
        addView(pielView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setData(List<? extends LuckyItem> items) {
        pielView.setData(items);
    }

    public void setRound(int rounds) {
        pielView.setRound(rounds);
    }

    public void setLuckyRoundItemSelectedListener(LuckyRoundItemSelectedListener listener) {
        this.mLuckyRoundItemSelectedListener = listener;
    }
}
