/*
 * Builds one static set of schedulers when the class loads and hands out the primary and secondary
 * ones through static getters.
 */
package app.core;

public final class Schedulers {
    private static final Schedulers INSTANCE;
    private final Scheduler primaryHub;

    private final Scheduler secondaryHub;
    private final Scheduler tertiaryHub;

    private Schedulers() {
        // The registry's secondary service is fetched before each scheduler is created; the
        // returned value is not kept.
        ServiceRegistry.getInstance().getSecondaryService();
        this.primaryHub = new PrimaryScheduler();
        ServiceRegistry.getInstance().getSecondaryService();
        this.secondaryHub = new SecondaryScheduler();
        ServiceRegistry.getInstance().getSecondaryService();
        this.tertiaryHub = TertiaryScheduler.instance();
    }

    public static Scheduler getPrimary() {
        return INSTANCE.primaryHub;
    }

    public static Scheduler getSecondary() {
        return INSTANCE.secondaryHub;
    }

    static {
        INSTANCE = new Schedulers();
    }
}
