/*
 * Immutable pair of a target class name and a Bundle of extras, both stored as given. The Bundle
 * is held by reference, so later changes to it show through.
 */
package app.event;

import android.os.Bundle;

/**
 * EventBus event asking the current title activity to open the login screen and then go on to the
 * named activity class with the given extras.
 */
public class LoginEvent2 {

    private final String className;
    private final Bundle bundle;

    public LoginEvent2(String className, Bundle bundle) {
        this.className = className;
        this.bundle = bundle;
    }

    public String getClassName() {
        return className;
    }

    public Bundle getBundle() {
        return bundle;
    }
}
