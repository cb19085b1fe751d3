package com.hookedonplay.decoviewlib.b;

/**
 * Stand-in for the arc chart library's event (name as its callers use it): after delayMs, move
 * series seriesIndex to position over durationMs, telling the listener (if any) at start and end.
 */
public class b_2 {

    public interface c_2 {
        /** The event starts. */
        void a(b_2 event);

        /** The event has ended: its series stands at the event's position. */
        void b(b_2 event);
    }

    private final float position;
    private final int seriesIndex;
    private final long delayMs;
    private final long durationMs;
    private final c_2 listener;

    public b_2(float position, int seriesIndex, long delayMs, long durationMs, c_2 listener) {
        this.position = position;
        this.seriesIndex = seriesIndex;
        this.delayMs = delayMs;
        this.durationMs = durationMs;
        this.listener = listener;
    }

    public float getPosition() {
        return position;
    }

    public int getSeriesIndex() {
        return seriesIndex;
    }

    public long getDelay() {
        return delayMs;
    }

    public long getDuration() {
        return durationMs;
    }

    public c_2 getListener() {
        return listener;
    }
}
