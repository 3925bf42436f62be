/*
 * Callback for the app moving to the foreground or the background.
 */
package appstate;

public interface AppStateListener {
    void onForeground();

    void onBackground();
}
