package unnamed;

import java.util.List;

/**
 * A notification rule (action, the packages, keywords and senders it matches, reply text, sound), and
 * the notification channel's host (owner activity and executor) under the same name.
 */
public class RuleEntry {
    public String action;
    public List packages;
    public List keywords;
    public List senders;
    public String replyText;
    public String sound;
    public Object owner;
    public Object executor;

    public RuleEntry(String action, List packages, List keywords, List senders, String replyText, String sound) {
        this.action = action;
        this.packages = packages;
        this.keywords = keywords;
        this.senders = senders;
        this.replyText = replyText;
        this.sound = sound;
    }

    public RuleEntry(Object owner, Object executor) {
        this.owner = owner;
        this.executor = executor;
    }

    /** Each non-empty list must match: the package exactly, a sender within the title, a keyword within the text. */
    public boolean matches(String packageName, String title, String text) {
        return (this.packages.isEmpty() || this.packages.contains(packageName))
                && (this.senders.isEmpty() || containsAny(title, this.senders))
                && (this.keywords.isEmpty() || containsAny(text, this.keywords));
    }

    private static boolean containsAny(String text, List parts) {
        String lower = text.toLowerCase();
        for (Object part : parts) {
            if (lower.contains(((String) part).toLowerCase())) {
                return true;
            }
        }
        return false;
    }
}
