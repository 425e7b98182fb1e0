/*
 * Passed as ints by ordinal: WavveSave is 2, TvingSave is 3, LoginSuccess is 4 and LoginFailure is
 * 5.
 */
package live.tv.app;

/**
 * Request and result codes, used by ordinal: 0 is left unused, as it is Activity.RESULT_CANCELED.
 * Ordinals 6 to 9 are unused too, so that the players' codes are 10, 11 and 12.
 */
public enum RequestCode {
    None, SettingsRequestCode, WavveSave, TvingSave, LoginSuccess, LoginFailure,
    Unused6, Unused7, Unused8, Unused9, FavoritePlay, WavvePlay, TvingPlay
}
