/*
 * Starts activities for a calling activity, either from a ready Intent or from a class name taken
 * relative to the app package. Both paths call IntentLauncher.prepare and then pass an
 * ActivityIntentTask to IntentLauncher.launch.
 */
package com.mivorio.dev545020.app505709;

import android.app.Activity;
import android.content.Intent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ActivityLauncher {
    /**
     * The intent is launched exactly as given; unlike launchNamed, no flags are added here.
     */
    public static void startIntent(Activity src, Intent intent) {
        IntentLauncher.prepare();
        IntentLauncher.launch(src, new ActivityIntentTask(src, intent));
    }

    /**
     * The class name is the package name plus a dot plus namedActivity, so package a.b and
     * "Settings" give a.b.Settings. An Activity subclass is launched with CLEAR_TOP. Any other
     * class is built with its no-argument constructor, and each of its runIntent methods is
     * invoked with the activity. If the class is not found or cannot be created, nothing is
     * launched and no exception reaches the caller.
     */
    public static void launchNamed(Activity activity, String namedActivity, String label) {
        // The class name is relative to the app's package name
        final String className = activity.getPackageName() + "." + namedActivity;
        try {
            final Class<?> c = Class.forName(className);

            if (Activity.class.isAssignableFrom(c)) {
                final Intent intent = new Intent(activity, c);
                // CLEAR_TOP brings an instance already on the back stack to the front and finishes
                // the activities above it, instead of stacking a new copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                IntentLauncher.prepare();
                IntentLauncher.launch(activity, new ActivityIntentTask(activity, intent));
            } else {
                Object o = c.newInstance();

                final Method[] ms = c.getDeclaredMethods();
                for (Method method : ms) {
                    final String methodName = method.getName();
                    // Methods are matched by name only, and only among those declared on the class
                    // itself, not inherited ones.
                    if (methodName.equals("runIntent")) {
                        try {
                            method.invoke(o, activity);
                        } catch (InvocationTargetException iex) {
                        }
                    }
                }
            }
        } catch (ClassNotFoundException nfex) {
        } catch (InstantiationException inex) {
        } catch (IllegalAccessException iaex) {
        }
    }
}
