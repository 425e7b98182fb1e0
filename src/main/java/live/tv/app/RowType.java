/*
 * The browse rows, ordinals 0 to 3, in the order their headers appear.
 */
package live.tv.app;

public enum RowType {
    Favorite, Wavve, Tving, Etc
}
