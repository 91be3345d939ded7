package com.fenvivel.actionsdk;

public final class R {
    private R() {}
}
