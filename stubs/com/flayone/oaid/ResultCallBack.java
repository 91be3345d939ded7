// Stand-in for the OAID helper library's result callback (device advertising id, not rebuilt here).
package com.flayone.oaid;

public interface ResultCallBack {
    void onResult(String oaid);
}
