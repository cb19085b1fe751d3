package com.hookedonplay.decoviewlib.a;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the arc chart library's series (name as its callers use it): one arc of a colour
 * showing a position between min and max, telling its listeners each time it moves.
 */
public class t {

    /** Told on each animation step and once the series has reached an event's position. */
    public interface c_2 {
        /** One step: percentComplete (0..1) of the move is done and the series stands at position. */
        void a(float percentComplete, float position);

        /** The move is done; the series stands at position. */
        void a(float position);
    }

    private final int color;
    private final float min;
    private final float max;
    private float position;
    private final List<c_2> listeners = new ArrayList<c_2>();

    public t(int color, float min, float max, float initial) {
        this.color = color;
        this.min = min;
        this.max = max;
        this.position = initial;
    }

    public void addListener(c_2 listener) {
        listeners.add(listener);
    }

    public int getColor() {
        return color;
    }

    public float getPosition() {
        return position;
    }

    /** Share (0..1) of the range from min to max that the arc covers. */
    public float getFill() {
        return (position - min) / (max - min);
    }

    /** Moves the series to position as one animation step and tells the listeners. */
    public void step(float percentComplete, float position) {
        this.position = position;
        for (c_2 listener : listeners) {
            listener.a(percentComplete, position);
        }
        if (percentComplete == 1f) {
            for (c_2 listener : listeners) {
                listener.a(position);
            }
        }
    }
}
