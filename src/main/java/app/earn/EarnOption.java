package app.earn;

/**
 * A way to earn hints shown in the shop. The EarnManager that builds an option is the one it
 * reports back to.
 */
public abstract class EarnOption {
    private final String id;
    private final String title;
    private final int hints;
    EarnManager manager;

    protected EarnOption(String id, String title, int hints) {
        this.id = id;
        this.title = title;
        this.hints = hints;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getHints() {
        return hints;
    }

    /** Runs the option for the host activity. */
    public abstract void perform(EarnManager.Host host);
}
