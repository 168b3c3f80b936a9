/*
 * Requests the child areas of one parent area id from the server and reports either the parsed
 * list or a failure message to the listener set through setIAddressResult. The request runs
 * through DataModleManager as a JSON GET, and every outcome arrives through the callback passed to
 * onBinderCreate.
 */
package com.norvotia.b.serv.view.adress;

import android.content.Context;

import com.norvotia.b.serv.mvp.modle.DataModleCallback;
import com.norvotia.b.serv.mvp.modle.DataModleManager;
import com.norvotia.b.serv.net.BaseServicesAPI;
import com.norvotia.b.serv.uilts.JsonParser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class AdressUtil {

    /**
     * Read only inside the callbacks, so it must be set before the response arrives; while it is
     * null, results and failures are silently dropped.
     */
    private IAddressResult mAddressResult;

    public void getAreaDictionaryList(Context context, String areaParentId) {
        String url = BaseServicesAPI.baseUrl+"/getAreaDictionaryList";
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("areaParentId", areaParentId);
        DataModleManager manager = new DataModleManager(context, url, paramMap, "/getAreaDictionaryList", true);
        manager.setRequstDataType("JSON");
        manager.setRequstCurMethod("GET");
        manager.onBinderCreate(4096, new DataModleCallback() {
            @Override
            public void resulData(String obj, String flag) {
                // Prefixing an empty string turns a null flag into the text null, so the
                // comparison cannot throw and only responses tagged with this request's path are
                // handled.
                if ("/getAreaDictionaryList".equals("" + flag)) {
                    try {
                        AdressResponseBean bean = (AdressResponseBean) JsonParser.getInstance().parserJson(obj, AdressResponseBean.class);
                        if (bean != null && bean.getContent() != null) {
                            if (mAddressResult != null) {
                                // isEnd is false when children exist and true for an empty list,
                                // telling the listener the parent returned no further areas.
                                if (bean.getContent().size() > 0) {
                                    mAddressResult.addressData(bean.getContent(), false);
                                } else {
                                    mAddressResult.addressData(bean.getContent(), true);
                                }
                            }
                        } else {
                            // A missing bean or missing content list is reported with the same
                            // message as a parse or network error.
                            if (mAddressResult != null) {
                                mAddressResult.fail("木有获取到地址");
                            }
                        }
                    } catch (JSONException e) {
                        if (mAddressResult != null) {
                            mAddressResult.fail("木有获取到地址");
                        }
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void resulDataError(Object... paramsObjects) {
                if (mAddressResult != null) {
                    mAddressResult.fail("木有获取到地址");
                }
            }
        });
    }


    public void setIAddressResult(IAddressResult iAddressResul) {
        mAddressResult = iAddressResul;
    }

    public interface IAddressResult {
        void addressData(List<AdressBean> beanList, boolean isEnd);

        void fail(String errMsg);
    }


}
