// Stand-in for App Inventor's runtime.
package com.google.appinventor.components.runtime;

import android.util.Log;

public class Form implements ComponentContainer {

    @Override
    public Form $form() {
        return this;
    }

    /**
     * Only logs; App Inventor's Form dispatches the ErrorOccurred event and shows an alert when no
     * handler takes it.
     */
    public void ErrorOccurred(Component component, String functionName, int errorNumber, String message) {
        Log.e("Form", functionName + " " + errorNumber + ": " + message);
    }
}
