// Stand-in for the lucky-wheel library's pie: draws one segment per item and spins to a target item, reporting the end to app.callbacks.WheelAnimatorListener.
package rubikstudio.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

import app.callbacks.WheelAnimatorListener;
import rubikstudio.library.model.LuckyItem;

public class PielView extends View {
    /** The wheel view that a spinning pie reports to (the spin end is handled by app.callbacks.WheelAnimatorListener). */
    public interface PieRotateListener {
    }

    private static final int[] COLORS = {Color.rgb(0xC6, 0x28, 0x28), Color.rgb(0x15, 0x65, 0xC0)};

    /** True while a spin runs. */
    public boolean isRunning;
    /** The wheel view told when a spin ends. */
    public PieRotateListener mPieRotateListener;

    private final List<LuckyItem> items = new ArrayList<>();
    private int rounds = 4;
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public PielView(Context context) {
        super(context);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<? extends LuckyItem> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        invalidate();
    }

    public void setRound(int rounds) {
        this.rounds = rounds;
    }

    /**
     * Spins so that item index ends under the pointer at the top, after the set number of full
     * turns; direction below 0 turns counter-clockwise. startSlow eases in as well as out.
     */
    public void rotateTo(int index, int direction, boolean startSlow) {
        if (isRunning || items.isEmpty()) {
            return;
        }
        float sweep = 360f / items.size();
        float rest = (360f - index * sweep) % 360f;
        float target = direction < 0 ? -360f * rounds + rest - 360f : 360f * rounds + rest;
        animate().cancel();
        animate().rotation(target)
                .setDuration(rounds * 1000L)
                .setInterpolator(startSlow ? new AccelerateDecelerateInterpolator() : new DecelerateInterpolator())
                .setListener(new WheelAnimatorListener(this, index, 1))
                .start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (items.isEmpty()) {
            return;
        }
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        bounds.set(left, top, left + size, top + size);
        float sweep = 360f / items.size();
        float radius = size / 2f;
        textPaint.setTextSize(radius / 6f);
        for (int i = 0; i < items.size(); i++) {
            float center = -90f + i * sweep;
            // Segments here alternate between two fixed colours, whereas the library paints each
            // segment with its own item's colour.
            arcPaint.setColor(COLORS[i % COLORS.length]);
            canvas.drawArc(bounds, center - sweep / 2f, sweep, true, arcPaint);
            double rad = Math.toRadians(center);
            float x = bounds.centerX() + (float) (Math.cos(rad) * radius * 0.65f);
            float y = bounds.centerY() + (float) (Math.sin(rad) * radius * 0.65f);
            // Only the top text is drawn in this stub, whereas the library also draws each item's
            // icon.
            String label = items.get(i).topText;
            canvas.drawText(label == null ? "" : label, x, y, textPaint);
        }
    }
}
