/*
 * Holds the text of one post. PostSenderTask reads only body and subject from it and takes name
 * and mail as separate arguments.
 */
package info.zalmenex.android.tuboroid.data;

/** A post as the editor sends it; subject is set only for a new thread. */
public final class PostEntryData {
    
    public final String name;
    
    public final String mail;
    
    public final String body;
    
    public final String subject;
    
    public PostEntryData(String name, String mail, String body, String subject) {
        this.name = name;
        this.mail = mail;
        this.body = body;
        this.subject = subject;
    }
}
