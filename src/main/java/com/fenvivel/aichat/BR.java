/*
 * Binding variable ids: 0 stands for _all and 1 for data.
 */
package com.fenvivel.aichat;

public class BR {
  public static final int _all = 0;

  public static final int data = 1;
}
