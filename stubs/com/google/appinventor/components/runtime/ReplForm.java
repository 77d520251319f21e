// Stand-in for App Inventor's runtime.
package com.google.appinventor.components.runtime;

/** The companion's screen. */
public class ReplForm extends Form {
}
