package policy;

/**
 * How often a channel repeats its periodic work.
 */
public interface IntervalPolicy {
    int getIntervalMillis();
}
