/*
 * Compares two ThreadItems by casting both and deferring to compareFavorite, which subclasses
 * override to add tie-breakers.
 */
package info.zalmenex.android.tuboroid.data;

import java.util.Comparator;

class ThreadComparator implements Comparator {
    /**
     * Rank 0 sorts after every nonzero rank, and other ranks ascend; for example, 3 comes before
     * 7, which comes before 0.
     */
    protected static int compareByRank(ThreadItem obj1, ThreadItem obj2) {
        if (obj1.rank == obj2.rank) {
            return 0;
        }
        if (obj1.rank == 0) {
            return 1;
        } else if (obj2.rank == 0) {
            return -1;
        }
        return obj1.rank - obj2.rank;
    }
    
    public int compareFavorite(ThreadItem obj1, ThreadItem obj2) {
        // A favorite returns 1 against a non-favorite, so in ascending order favorites sort after
        // the others.
        if (obj1.favorite != obj2.favorite) {
            return obj1.favorite ? 1 : -1;
        }
        return 0;
    }
    
    @Override
    public int compare(Object o1, Object o2) {
        return compareFavorite((ThreadItem) o1, (ThreadItem) o2);
    }
    
}
