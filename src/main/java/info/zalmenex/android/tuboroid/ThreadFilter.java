package info.zalmenex.android.tuboroid;

/** What a thread is matched against by ThreadBase.accepts. */
public interface ThreadFilter {
}
