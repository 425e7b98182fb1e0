/*
 * Gson reads and writes these plain fields, and the initialisers give both sites empty settings
 * when the JSON leaves one out.
 */
package live.tv.app;

/** The user's settings for each site, kept as JSON. */
public class AppSettings {
    public enum StreamQuality { SD, HD }

    public enum TvingQuality { SD, HD, FHD }

    /**
     * Q is the site's quality enum, which Gson stores by its name.
     */
    public static class SiteSettings<Q> {
        public boolean enabled;
        public String userId;
        public String password;
        public Q quality;
    }

    public static class TvingSettings extends SiteSettings<TvingQuality> {
        /** Logs in with a CJ ONE account rather than a tving one. */
        public boolean cjOneTving;
    }

    public SiteSettings<StreamQuality> wavve = new SiteSettings<>();
    public TvingSettings tving = new TvingSettings();
}
