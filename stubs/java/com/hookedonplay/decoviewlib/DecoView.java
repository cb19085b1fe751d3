package com.hookedonplay.decoviewlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.hookedonplay.decoviewlib.a.t;
import com.hookedonplay.decoviewlib.b.b_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the arc chart library's view: draws each series as a ring arc (the first series
 * outermost) and runs events on the main looper. An event starts delayMs after addEvent and moves
 * its series from where it stands to the event's position in 16 ms steps spread over the duration
 * (the last step lands exactly on the position), then tells the event's listener it ended.
 */
public class DecoView extends View {

    private static final long STEP_MS = 16;

    private final List<t> series = new ArrayList<t>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();

    public DecoView(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public DecoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    /** Adds a series and returns its index, which events name. */
    public int addSeries(t item) {
        series.add(item);
        invalidate();
        return series.size() - 1;
    }

    public void addEvent(final b_2 event) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                start(event);
            }
        }, event.getDelay());
    }

    private void start(final b_2 event) {
        final t item = series.get(event.getSeriesIndex());
        final float from = item.getPosition();
        final float to = event.getPosition();
        final long steps = Math.max(1, (event.getDuration() + STEP_MS - 1) / STEP_MS);
        if (event.getListener() != null) {
            event.getListener().a(event);
        }
        handler.postDelayed(new Runnable() {
            long done = 0;

            @Override
            public void run() {
                done++;
                float position = done == steps ? to : from + (to - from) * done / steps;
                item.step((float) done / steps, position);
                invalidate();
                if (done < steps) {
                    handler.postDelayed(this, STEP_MS);
                } else if (event.getListener() != null) {
                    event.getListener().b(event);
                }
            }
        }, STEP_MS);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        // Ring width is fixed at a twelfth of the smaller side (a 240 px view gives 20 px rings);
        // the library takes each series' line width.
        float stroke = size / 12f;
        paint.setStrokeWidth(stroke);
        for (int i = 0; i < series.size(); i++) {
            t item = series.get(i);
            float inset = stroke * (1.5f * i + 0.5f);
            arcBounds.set((getWidth() - size) / 2f + inset, (getHeight() - size) / 2f + inset,
                    (getWidth() + size) / 2f - inset, (getHeight() + size) / 2f - inset);
            paint.setColor(item.getColor());
            canvas.drawArc(arcBounds, -90f, 360f * item.getFill(), false, paint);
        }
    }
}
