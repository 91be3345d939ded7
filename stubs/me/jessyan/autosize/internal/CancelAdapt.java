// Stand-in for AndroidAutoSize's marker for screens that opt out of density scaling (scaling not rebuilt here).
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
