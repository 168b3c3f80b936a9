/*
 * Callback contract whose failure path carries a BaseErrorDataModleBean plus title, not code and
 * message strings.
 */
package com.norvotia.b.serv.mvp.view;

import com.norvotia.b.serv.mvp.bean.BaseErrorDataModleBean;

public interface NetWorkNewView extends BaseView{
  void getDataSuccess(String info,String title);
  void getDataFail(BaseErrorDataModleBean info,String title);
}
