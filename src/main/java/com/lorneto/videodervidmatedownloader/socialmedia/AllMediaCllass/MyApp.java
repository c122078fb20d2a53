/*
 * Captures the application Context in a static field during onCreate, for Settings and JzvdStd to
 * read through getContext; the field is null until the platform has created the Application.
 */
package com.lorneto.videodervidmatedownloader.socialmedia.AllMediaCllass;

import android.app.Application;
import android.content.Context;

/**
 * The Application; keeps its Context for the classes that have none of their own.
 */
public class MyApp extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
