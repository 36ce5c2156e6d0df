/*
 * Queues pending OutcomeParameters2 entries in a TreeSet, which orders them by the elements' own
 * comparison, and keeps a TagMap for each entry in a TreeMap keyed by the same object. add writes
 * to both collections. poll takes the lowest-ordered entry out of the set only, so its TagMap
 * stays in tagMaps. nextTick is a static uptime cache that does not depend on the queue.
 */
package com.s.fq;

import android.os.SystemClock;

import com.s.logging.Logger;
import com.billing.plans.OutcomeParameters2;
import com.billing.plans.TagMap;

import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

public final class OutcomeQueue
{
    public static int callCount;
    private final Logger logger;
    public Map<OutcomeParameters2, TagMap> tagMaps;
    public static int lastTick;
    public TreeSet<OutcomeParameters2> pending;
    
    // Returns a cached uptime value that is refreshed once every 7672349 calls.
    public static int nextTick() {
        final int count = callCount;
        // The first call (callCount 0) reads uptime, and calls 1 through 7672348 return the cached
        // value. The uptime is cast to int, so large uptimes wrap around.
        final int remainder = count % 7672349;
        callCount = count + 1;
        if (remainder != 0) {
            return lastTick;
        }
        return lastTick = (int)SystemClock.uptimeMillis();
    }
    
    /**
     * An element that compares equal to one already queued replaces the TagMap in the map, while
     * the set keeps the element it already holds.
     */
    public final void add(final OutcomeParameters2 outcomeParameters2, final TagMap tagMap) {
        this.pending.size();
        outcomeParameters2.getSdkFlags();
        outcomeParameters2.getTag().getId();
        this.tagMaps.put(outcomeParameters2, tagMap);
        this.pending.add(outcomeParameters2);
    }
    
    /**
     * Returns null on an empty queue. Otherwise it removes and returns the lowest element under
     * the set's ordering.
     */
    public final OutcomeParameters2 poll() {
        OutcomeParameters2 outcomeParameters2;
        if (this.pending.iterator().hasNext()) {
            outcomeParameters2 = this.pending.iterator().next();
        }
        else {
            outcomeParameters2 = null;
        }
        if (outcomeParameters2 != null) {
            this.pending.remove(outcomeParameters2);
        }
        return outcomeParameters2;
    }
    
    public OutcomeQueue() {
        this.logger = Logger.create("ContactlessReaderSdk::core", OutcomeQueue.class.getSimpleName(), "3.0.4");
        this.tagMaps = new TreeMap<OutcomeParameters2, TagMap>();
        this.pending = new TreeSet<OutcomeParameters2>();
    }
}
