/*
 * Orders threads by the favorite flag first, then by rank, with ranked threads before unranked
 * ones and lower ranks first.
 */
package info.zalmenex.android.tuboroid.data;

final class DefaultThreadComparator extends ThreadComparator {
    @Override
    public final int compareFavorite(ThreadItem obj1, ThreadItem obj2) {
        int compare = super.compareFavorite(obj1, obj2);
        if (compare != 0) {
            return compare;
        } else {
            return compareByRank(obj1, obj2);
        }
    }
}
