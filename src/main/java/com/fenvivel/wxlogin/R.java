package com.fenvivel.wxlogin;

public final class R {
    private R() {
    }
}
