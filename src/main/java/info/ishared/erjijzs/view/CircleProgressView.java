/*
 * Sizes everything from one stroke width, a tenth of the view's shorter side, and redraws each
 * time setProgress stores a value, which is read as a percentage.
 */
package info.ishared.erjijzs.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A progress ring: a grey track, the done part in blue from the top, and the percentage inside.
 */
public class CircleProgressView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        // Insetting the oval by a full stroke keeps the thick stroke, which is centred on the
        // oval's edge, inside the view's bounds.
        oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
        // The sweep is progress times 3.6 degrees from -90, which is 12 o'clock, so 25 sweeps 90°
        // and ends at 3 o'clock.
        canvas.drawArc(oval, -90, progress * 3.6f, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(stroke * 2);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.DKGRAY);
        // The text is twice the stroke in size; lowering the baseline by 0.7 stroke below the
        // centre sits the digits roughly in the middle.
        canvas.drawText(progress + "%", getWidth() / 2f, getHeight() / 2f + stroke * 0.7f, paint);
    }
}
