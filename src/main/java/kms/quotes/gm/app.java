/*
 * Initialises ServiceHelper's static analytics and ad services once, when the process starts.
 */
package kms.quotes.gm;

import android.app.Application;

import kms.quotes.gm.api.ServiceHelper;

public class app extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ServiceHelper.initServices(getApplicationContext());
    }
}
