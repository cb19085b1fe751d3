/*
 * Paints a solid level rectangle and a centred title in fixed colours. Styled attributes from the
 * layout are never read here, unlike the library's view, which takes its wave, border and title
 * settings from them.
 */
package me.itangqi.waveloadingview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the wave progress library's view: fills the view from the bottom up to the progress
 * value (0..100, a flat level instead of a wave) and draws the centre title over it.
 */
public class WaveLoadingView extends View {

    private final Paint levelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progressValue;
    private String centerTitle;

    public WaveLoadingView(Context context) {
        super(context);
        init();
    }

    public WaveLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        levelPaint.setColor(0xFF4CAF50);
        titlePaint.setColor(0xFF212121);
        titlePaint.setTextAlign(Paint.Align.CENTER);
    }

    public int getProgressValue() {
        return progressValue;
    }

    public void setProgressValue(int progressValue) {
        this.progressValue = progressValue;
        invalidate();
    }

    public String getCenterTitle() {
        return centerTitle;
    }

    public void setCenterTitle(String centerTitle) {
        this.centerTitle = centerTitle;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float top = getHeight() - getHeight() * progressValue / 100f;
        canvas.drawRect(0, top, getWidth(), getHeight(), levelPaint);
        if (centerTitle != null) {
            titlePaint.setTextSize(getHeight() / 6f);
            canvas.drawText(centerTitle, getWidth() / 2f,
                    getHeight() / 2f - (titlePaint.descent() + titlePaint.ascent()) / 2f, titlePaint);
        }
    }
}
