// Stand-in for App Inventor's runtime.
package com.google.appinventor.components.annotations;

import com.google.appinventor.components.common.ComponentCategory;

/**
 * No element has a default, so uses must set all eight; App Inventor's annotation gives most of
 * them defaults.
 */
public @interface DesignerComponent {
    int version();
    String versionName();
    String dateBuilt();
    String description();
    ComponentCategory category();
    boolean nonVisible();
    String helpUrl();
    String iconName();
}
