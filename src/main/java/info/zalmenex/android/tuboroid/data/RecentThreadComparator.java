/*
 * Orders threads by the favorite flag, then puts threads with a recent post time ahead of those
 * without; threads without one fall back to rank.
 */
package info.zalmenex.android.tuboroid.data;

final class RecentThreadComparator extends ThreadComparator {
    @Override
    public final int compareFavorite(ThreadItem obj1, ThreadItem obj2) {
        int compare = super.compareFavorite(obj1, obj2);
        if (compare != 0) {
            return compare;
        }
        // When exactly one thread has a post time, the descending compare puts it first; for
        // example, times 0 and 5 put the 5 thread first.
        if ((obj1.recentPostTime > 0) != (obj2.recentPostTime > 0)) {
            compare = Long.compare(obj2.recentPostTime, obj1.recentPostTime);
        } else if (obj1.recentPostTime > 0) {
            // When both have post times, they ascend by recentPostTime minus rowId, and ties put
            // the later lastUpdate first.
            compare = Long.compare(obj1.recentPostTime - obj1.rowId, obj2.recentPostTime - obj2.rowId);
            if (compare == 0) {
                compare = Long.compare(obj2.lastUpdate, obj1.lastUpdate);
            }
        } else {
            compare = compareByRank(obj1, obj2);
        }
        
        return compare;
    }
}
