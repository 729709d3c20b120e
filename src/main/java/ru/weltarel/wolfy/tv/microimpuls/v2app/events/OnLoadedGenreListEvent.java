/*
 * Result of a genre list load; the genres themselves are read from AppVariables.
 */
package ru.weltarel.wolfy.tv.microimpuls.v2app.events;

public class OnLoadedGenreListEvent {

    private final int errorCode;

    public OnLoadedGenreListEvent(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
