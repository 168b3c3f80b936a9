package com.norvotia.b.serv.mvp.modle;

/**
 * Both managers report through this interface. requstCode is taken from the first extra parameter
 * that the converter passes back.
 */
public interface DataModleCallback {
    /**
     * 数据获取成功 回调
     *
     * @param resultJson 回调的 数据
     * @param requstCode 请求码 用于 多个请求地址回调同一个接口 使用
     *
     */
    public void resulData(String resultJson, String requstCode);

    /**
     * 数据获取失败 回调
     *
     * @param parame  回调的 参数
     *
     */
    public void resulDataError(Object... parame);

}
