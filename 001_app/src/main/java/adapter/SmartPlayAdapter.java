package adapter;

/** The app's adapter handed to the receiver at init. */
public interface SmartPlayAdapter {
}
