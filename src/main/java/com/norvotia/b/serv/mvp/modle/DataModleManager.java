/*
 * Builds and sends one HTTP request per call through SltOKHttpUtils and hands the converted
 * response or an error to a DataModleCallback. A constructor stores the url, the parameters, the
 * converter data type and either a file list or the token flag in an InnerClassParames holder. The
 * two setters then add the request method and the content type, and onBinderCreate(TAG_NET_WORK,
 * callback) reads the holder to send. The setters must run before onBinderCreate, because the
 * holder is only read while the request is built. Every request carries token, areaName, areaID
 * and driverNo headers read from SharedPreferencesTool.
 */
package com.norvotia.b.serv.mvp.modle;

import android.content.Context;
import android.util.Log;

import com.norvotia.b.serv.net.Gloable.GloableConstans;
import com.norvotia.b.serv.uilts.JsonParser;
import com.norvotia.b.serv.uilts.SharedPreferencesTool;
import com.slt.slthttp.SltOKHttpUtils;
import com.slt.slthttp.callback.ServerDataConverter;
import com.slt.slthttp.request.BaseRequest;
import com.slt.slthttp.request.GetRequest;
import com.slt.slthttp.request.PostRequest;

import java.io.File;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 该类是 主要是对数据的 管理类 主要负责数据的 判断 是那种方式 来加载
 */

public class DataModleManager {
    // 请求网络数据标识

    public static final int TAG_NET_WORK = 4096;

    // 获取本地数据库数据
    public static final int TAG_DB = 8192;

    // 获取 内存 数据
    public static final int TAG_CACHE = 12288;
    /**
     * Per-instance request settings; both constructors create it, the setters write it and
     * exqueteNetData reads it.
     */
    InnerClassParames innerClassParames = null;
    /**
     * Source for the SharedPreferencesTool lookups and the tag set on each request.
     */
    private Context context;

    /**
     * File-upload form: isOnToken keeps its default false, so requests built from this constructor
     * send an empty token header.
     */
    public DataModleManager(Context context, String url, Map<String, String> parames, String requstDataType, List<File> fileList) {
        this.context = context;
        innerClassParames = new InnerClassParames();
        innerClassParames.url = url;
        innerClassParames.parames = parames;
        innerClassParames.requstDataType = requstDataType;
        innerClassParames.fileList = fileList;
    }

    /**
     * Token-aware form: fileList stays null, so a FILE content type set later passes null as the
     * file list.
     */
    public DataModleManager(Context context, String url, Map<String, String> parames, String requstDataType, boolean isOnToken) {
        this.context = context;
        innerClassParames = new InnerClassParames();
        innerClassParames.url = url;
        innerClassParames.parames = parames;
        innerClassParames.requstDataType = requstDataType;
        innerClassParames.isOnToken = isOnToken;
    }

    /**
     * 必须 set一下  请求 的contentType
     *
     * @param requstContentType 请求 的contentType --- 当请求 方式为 Post的时候 必须设置 creuntDataType--
     */
    public void setRequstDataType(String requstContentType) {
        // Fills requstContentType (FROM, JSON or FILE), which picks the POST body encoding;
        // requstDataType from the constructor is a separate value that only goes to
        // ServerDataConverter.
        if (innerClassParames != null) {
            innerClassParames.requstContentType = requstContentType;
        }
    }

    /**
     * 必须设置 当前 请求方式
     *
     * @param requstCurMethod
     */
    public void setRequstCurMethod(String requstCurMethod) {
        // Compared with equals against "GET" and "POST", so case matters; leaving it null falls
        // back to a GET, and any other value sends nothing and never calls back.
        if (innerClassParames != null) {
            innerClassParames.requstCurMethod = requstCurMethod;
        }
    }

    /**
     * 判断 当前数据 加载方式
     *
     * @param typeInt
     */
    public void onBinderCreate(int typeInt, DataModleCallback dataModleCallback) {
        // Exact equality makes the tags separate codes, not flags: 12288 equals 4096 | 8192 but
        // matches neither branch. Only TAG_NET_WORK reaches the callback; TAG_DB runs
        // exqueteDBData without it, and TAG_CACHE or any other value does nothing.
        if (typeInt == TAG_NET_WORK) {
            // 获取网络数据
            exqueteNetData(dataModleCallback);
        } else if (typeInt == TAG_DB) {
            // 获取本地 数据库数据
            exqueteDBData();
        }
    }


    /**
     * 执行网络请求
     */
    private void exqueteNetData(final DataModleCallback dataModleCallback) {
        // A fresh converter per call, so the listener below is bound only to this call's
        // dataModleCallback.
        ServerDataConverter serverDataConverter = new ServerDataConverter();
        // 设置转换方式 根据请求方式 选择转换方式
        serverDataConverter.requstDataType = innerClassParames.requstDataType;
        // 设置 转化的监听
        serverDataConverter.setOnServerDataConvertAble(new ServerDataConverter.ServerDataConvertAble() {
            @Override
            public void onBefore(BaseRequest request, Object... param) {

            }

            @Override
            public void onAfter(String s, Exception e, Object... param) {

            }

            @Override
            public void onSuccess(String s, Call call, Response response, Object... param) {
                // The converter's first extra argument becomes the request code; it must exist and
                // be a String, or the index or the cast throws.
                dataModleCallback.resulData(s, (String) param.clone()[0]);
            }

            @Override
            public void onError(Call call, Response response, Exception e, Object... param) {
                // Passing the Object[] directly as the varargs argument hands over the same
                // elements without wrapping, so the callback sees the converter's arguments as
                // they are.
                dataModleCallback.resulDataError(param);
            }

            // Progress is only logged; nothing about it reaches dataModleCallback.
            @Override
            public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                // 处理 进度条问题
                Log.i("upProgress", "currentSize : " + currentSize + " totalSize " + totalSize + "  progress " + progress + " networkSpeed " + networkSpeed);
            }

            @Override
            public void onLocalNotNetWork(Object... param) {
                // A leading String "1" followed by the first converter argument marks the
                // no-network case.
                dataModleCallback.resulDataError("1", (String) param.clone()[0]);
            }
        });
        // Stays empty unless isOnToken is set, yet the token header is added in every branch.
        String token = "";
        if (innerClassParames.isOnToken) {
            token = SharedPreferencesTool.getInstance(context).getString(GloableConstans.GLOABLE_USER_TOKEN, "");
        }
        String areaName = SharedPreferencesTool.getInstance(context).getString("areaName", "全国");
        String areaID = SharedPreferencesTool.getInstance(context).getString("areaID", "0");
        String areaName2 = "";
        // Percent-encoding in UTF-8 keeps the header value within ASCII; the default "全国" becomes
        // "%E5%85%A8%E5%9B%BD". areaID and imei go out unencoded.
        try {
            areaName2 = URLEncoder.encode(areaName, "UTF-8");
        } catch (Exception e) {
            // UTF-8 is a charset every Java platform must support, so this is not expected to run;
            // if it did, areaName2 would stay empty.
            e.printStackTrace();
        }
        // Sent as the driverNo header; "-1" when no imei has been stored.
        String imei = SharedPreferencesTool.getInstance(context).getString("imei", "-1");
        // A null method takes the GET path at the bottom; "GET" and "POST" are tested by separate
        // ifs, so a method matching neither sends nothing.
        if (innerClassParames.requstCurMethod != null) {
            if (innerClassParames.requstCurMethod.equals(InnerClassParames.REQUEST_METHOD_GET)) {
                // get的请求 该方法只支持 FROM 不支持JSON
                GetRequest getRequest = (GetRequest) SltOKHttpUtils.get(innerClassParames.url).tag(context).headers(DataModleManager.InnerClassParames.REQUEST_PARAME_TOKEN, token)
                        .headers("areaName", areaName2).headers("areaID", areaID).headers("driverNo", "" + imei);
                getRequest.params(innerClassParames.parames).execute(serverDataConverter);
            }
            if (innerClassParames.requstCurMethod.equals(InnerClassParames.REQUEST_METHOD_POST)) {
                // With POST, a null or unrecognised content type matches none of the three
                // branches, so no request is sent and the callback never fires.
                if (innerClassParames.requstContentType != null && innerClassParames.requstContentType.equals(InnerClassParames.CURENT_CONTENT_TYPE_FROM)) {
                    // 请求post FROM方式
                    PostRequest postRequest = (PostRequest) SltOKHttpUtils.post(innerClassParames.url).tag(context).headers(DataModleManager.InnerClassParames.REQUEST_PARAME_TOKEN, token)
                            .headers("areaName", areaName2).headers("areaID", areaID).headers("driverNo", "" + imei);
                    postRequest.params(innerClassParames.parames).execute(serverDataConverter);
                } else if (innerClassParames.requstContentType != null && innerClassParames.requstContentType.equals(InnerClassParames.CURENT_CONTENT_TYPE_JSON)) {
                    // In JSON mode a null parames map sends nothing.
                    if (innerClassParames.parames != null) {
                        // A ready-made JSON string under "parame_enrty" becomes the whole body and
                        // all other map entries are ignored; for example {parame_enrty="[1,2]",
                        // page="3"} posts [1,2] and drops page.
                        String paramesJson = innerClassParames.parames.get("parame_enrty");
                        if (paramesJson != null) {
                            PostRequest postRequest = (PostRequest) SltOKHttpUtils.post(innerClassParames.url).headers(DataModleManager.InnerClassParames.REQUEST_PARAME_TOKEN, token)
                                    .headers("areaName", areaName2).headers("areaID", areaID).headers("driverNo", "" + imei).upJson(paramesJson);
                            // 请求post JSON方式
                            postRequest.tag(context).execute(serverDataConverter);
                        } else {
                            // Without that key the entire map is turned into the body by
                            // JsonParser.mapToJson.
                            paramesJson = JsonParser.getInstance().mapToJson(innerClassParames.parames);
                            PostRequest postRequest = (PostRequest) SltOKHttpUtils.post(innerClassParames.url).headers(DataModleManager.InnerClassParames.REQUEST_PARAME_TOKEN, token)
                                    .headers("areaName", areaName2).headers("areaID", areaID).headers("driverNo", "" + imei).upJson(paramesJson);
                            // 请求post JSON方式
                            postRequest.tag(context).execute(serverDataConverter);
                        }
                    }
                } else if (innerClassParames.requstContentType != null && innerClassParames.requstContentType.equals(InnerClassParames.CURENT_CONTENT_TYPE_FILE)) {
                    // 请求post 类型是 文件 + 参数类型
                    List<File> fileList = null;
                    // An empty list is replaced by null, so addFileParams receives either null or
                    // a non-empty list.
                    if (innerClassParames.fileList != null && innerClassParames.fileList.size() > 0) {
                        fileList = innerClassParames.fileList;
                    }
                    PostRequest postRequest = (PostRequest) SltOKHttpUtils.post(innerClassParames.url).headers(DataModleManager.InnerClassParames.REQUEST_PARAME_TOKEN, token)
                            .headers("areaName", areaName2).headers("areaID", areaID).headers("driverNo", "" + imei);
                    // Every file goes under the part name "multipartFile", together with the
                    // parames entries in the same request.
                    postRequest.addFileParams("multipartFile", fileList).params(innerClassParames.parames).tag(context).execute(serverDataConverter);
                }
            }
        } else {
            // get的请求 该方法只支持 FROM 不支持JSON
            GetRequest getRequest = (GetRequest) SltOKHttpUtils.get(innerClassParames.url).tag(context).headers(DataModleManager.InnerClassParames.REQUEST_PARAME_TOKEN, token)
                    .headers("areaName", areaName2).headers("areaID", areaID).headers("driverNo", "" + imei);
            // Fallback when no method was set, with the same headers and parameter handling as the
            // explicit GET branch.
            getRequest.params(innerClassParames.parames).execute(serverDataConverter);
        }
    }


    /**
     * 执行数据库获取数据
     */
    public void exqueteDBData() {

    }

    /**
     * Mutable settings for one request, plus the method and content-type constants that
     * exqueteNetData compares against.
     */
    public static class InnerClassParames {
        public List<File> fileList;
        public Map<String, String> parames;
        /**
         * Only copied onto the ServerDataConverter; nothing in this class branches on it.
         */
        public String requstDataType;
        public String url;
        public String requstContentType;
        /**
         * Read only to decide whether the stored token is loaded; false for the file-list
         * constructor.
         */
        public boolean isOnToken;
        // 请求 参数Parame的key token 相关
        public static final String REQUEST_PARAME_TOKEN = "token";
        // 请求方式
        public static final String REQUEST_METHOD_POST = "POST";
        public static final String REQUEST_METHOD_GET = "GET";
        /**
         * Set by setRequstCurMethod; null selects GET.
         */
        public String requstCurMethod;


        //发送请求当前请求内容类型
        // FROM 形式
        public static final String CURENT_CONTENT_TYPE_FROM = "FROM";
        // FILE 形式
        public static final String CURENT_CONTENT_TYPE_FILE = "FILE";
        //JSON 形式
        public static final String CURENT_CONTENT_TYPE_JSON = "JSON";

    }


}
