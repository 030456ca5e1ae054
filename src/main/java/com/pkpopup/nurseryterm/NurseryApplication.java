package com.pkpopup.nurseryterm;

import com.selmeria.registration.BaseLicenseApplication;
import com.vuforia.samples.util.PrefHelper;

/**
 * The app's Application: the licence library's base, and the context that PrefHelper reads.
 */
public class NurseryApplication extends BaseLicenseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        PrefHelper.init(this);
    }
}
