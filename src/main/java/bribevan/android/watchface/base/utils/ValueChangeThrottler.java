/*
 * Stores an interval in milliseconds, a listener and an int id that onValueChangedFinished
 * receives, so one listener can tell several throttlers apart; the constructor fixes all three.
 */
package bribevan.android.watchface.base.utils;

/**
 * Reports a value change once the value has stopped changing for the interval. The id tells the
 * listener which throttler finished.
 */
public class ValueChangeThrottler {

    public interface OnValueChangedFinishedListener {
        void onValueChangedFinished(int id);
    }

    private final long mIntervalMs;
    private final OnValueChangedFinishedListener mListener;
    private final int mId;

    public ValueChangeThrottler(long intervalMs, OnValueChangedFinishedListener listener, int id) {
        mIntervalMs = intervalMs;
        mListener = listener;
        mId = id;
    }
}
