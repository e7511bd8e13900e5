/*
 * Carries no data; subscribers react to its type alone, so any instance serves.
 */
package app.event;

/**
 * EventBus event posted when the user's login state changes (HomeActivity shows its red dot).
 */
public class LoginEvent {

    public LoginEvent() {
    }
}
