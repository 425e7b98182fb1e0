/*
 * Channel.site stores these ordinals, Wavve 0 and Tving 1, and Favorite keys the merged page.
 */
package live.tv.app;

public enum SiteType {
    Wavve, Tving, Favorite
}
