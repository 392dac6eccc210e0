/*
 * Immutable holder of idle and total counts for fast and slow charging. Nothing checks that idle
 * stays within total or that the counts are non-negative.
 */
package event;

/**
 * 电站快慢充空闲/总数
 */
public class ChargeStatusEvent {

    private final int fastIdle;
    private final int fastTotal;
    private final int slowIdle;
    private final int slowTotal;

    /**
     * The argument order is fastIdle, fastTotal, slowIdle, slowTotal; swapping two of these ints
     * still compiles without warning.
     */
    public ChargeStatusEvent(int fastIdle, int fastTotal, int slowIdle, int slowTotal) {
        this.fastIdle = fastIdle;
        this.fastTotal = fastTotal;
        this.slowIdle = slowIdle;
        this.slowTotal = slowTotal;
    }

    public int getFastIdle() {
        return fastIdle;
    }

    public int getFastTotal() {
        return fastTotal;
    }

    public int getSlowIdle() {
        return slowIdle;
    }

    public int getSlowTotal() {
        return slowTotal;
    }
}
