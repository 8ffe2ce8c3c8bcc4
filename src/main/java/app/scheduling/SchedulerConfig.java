/*
 * Pairs a clock with a map from event priority to delay policy and computes how long to wait
 * before a retry. computeDelay grows the wait by powers of three per attempt. It keeps the wait at
 * least the time remaining until a given timestamp and caps it at the policy's maximum delay.
 */
package app.scheduling;

import java.util.Map;

import priority.EventPriority;
import timing.DeviceTimeSource;
import timing.TimeSource;

public final class SchedulerConfig {

    public final TimeSource clock;

    public final Map values;

    public SchedulerConfig(TimeSource timeSource, Map map) {
        if (timeSource == null) {
            throw new NullPointerException("Null clock");
        }
        this.clock = timeSource;
        if (map == null) {
            throw new NullPointerException("Null values");
        }
        this.values = map;
    }

    /**
     * The priority must be a key in values. With base 1000 and attempt 2: retries is 1, the factor
     * is max(1, ln 10000 / ln 1000) ≈ 1.33, giving 3 * 1000 * 1.33 ≈ 4000. That is raised to
     * remaining if larger, then cut to maxDelay.
     */
    public final long computeDelay(EventPriority priority, long timestamp, int attempt) {
        long remaining = timestamp - ((DeviceTimeSource) this.clock).now();
        DelayPolicy policy = (DelayPolicy) this.values.get(priority);
        long base = policy.baseDelay;
        // A base of 1 or less is replaced by 2 only inside the logarithm, since ln 1 is 0 and
        // would become a divisor.
        long logBase = base > 1 ? base : 2L;
        int retries = attempt - 1;
        return Math.min(Math.max((long) (Math.pow(3.0d, retries) * base * Math.max(1.0d, Math.log(1.0E4d) / Math.log(logBase * retries))), remaining), policy.maxDelay);
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof SchedulerConfig) {
            SchedulerConfig other = (SchedulerConfig) obj;
            return this.clock.equals(other.clock) && this.values.equals(other.values);
        }
        return false;
    }

    public final int hashCode() {
        return (this.clock.hashCode() ^ 1000003) * 1000003 ^ this.values.hashCode();
    }

    public final String toString() {
        return "SchedulerConfig{clock=" + this.clock + ", values=" + this.values + "}";
    }
}
