/*
 * Callback contract where success receives info and title, and failure receives code and message.
 */
package com.norvotia.b.serv.mvp.view;

public interface NetWorkView extends BaseView{
  void getDataSuccess(String info,String title);
  void getDataFail(String code,String msg);
}
