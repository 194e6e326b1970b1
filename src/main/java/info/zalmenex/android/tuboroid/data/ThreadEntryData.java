/*
 * Holds one parsed post. The text fields are fixed at construction, while mark and hidden can be
 * set afterwards.
 */
package info.zalmenex.android.tuboroid.data;

/** One post of a thread: a line of its dat file. */
public final class ThreadEntryData {
    
    public final int entryId;
    
    public final String authorName;
    
    public final String authorMail;
    
    /** The date part of the line, without the ID. */
    public final String entryTime;
    
    /** The poster's ID ("ID:" and what follows), or "" when the line has none. */
    public final String authorId;
    
    public final String entryBody;
    
    /** The mark registered for the author's ID or for a word of the body: 0 for none. */
    public int mark;
    
    /**
     * Read back through isHidden.
     */
    public boolean hidden;
    
    public ThreadEntryData(int entryId, String authorName, String authorMail, String entryTime, String authorId,
            String entryBody) {
        this.entryId = entryId;
        this.authorName = authorName;
        this.authorMail = authorMail;
        this.entryTime = entryTime;
        this.authorId = authorId;
        this.entryBody = entryBody;
    }
    
    public boolean isHidden() {
        return hidden;
    }
    
    /** The post as a reader sees it: header line, then the body. */
    @Override
    public String toString() {
        // Gives e.g. "1 Anon [sage] TIME ID:abc" then a line break and the body. An empty mail
        // shows as "[]", and an empty authorId leaves a trailing space.
        return entryId + " " + authorName + " [" + authorMail + "] " + entryTime + " " + authorId + "\n" + entryBody;
    }
}
