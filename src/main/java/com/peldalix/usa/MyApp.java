/*
 * Application subclass whose onCreate only calls the superclass.
 */
package com.peldalix.usa;

import android.app.Application;

public class MyApp extends Application {




    @Override
    public void onCreate() {
        super.onCreate();

    }


}
