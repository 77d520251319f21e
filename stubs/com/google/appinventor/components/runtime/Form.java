// Stand-in for App Inventor's runtime.
package com.google.appinventor.components.runtime;

import android.util.Log;

/** The screen: the container of its components. */
public class Form implements ComponentContainer {

    @Override
    public Form $form() {
        return this;
    }

    /** Stands in for the screen's ErrorOccurred event. */
    public void ErrorOccurred(Component component, String functionName, int errorNumber, String message) {
        Log.e("Form", functionName + " " + errorNumber + ": " + message);
    }
}
