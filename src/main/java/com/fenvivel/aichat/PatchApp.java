/*
 * Application class whose only code names App by its full class-name string as the delegate.
 */
package com.fenvivel.aichat;

import com.fenvivel.patchtinker.tinker.TinkerApplication;

public class PatchApp  extends TinkerApplication {
    @Override
    public String getApplicationLikeClassName() {
        return "com.fenvivel.aichat.App";
    }
}
