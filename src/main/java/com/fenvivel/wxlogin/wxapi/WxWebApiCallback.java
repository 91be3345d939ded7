/*
 * Reports a web call's result on success or its exception on failure.
 */
package com.fenvivel.wxlogin.wxapi;

public interface WxWebApiCallback<T> {
  void onSuccess(T t);

  void onError(Exception e);
}
