/*
 * A lazily created singleton wrapping one Gson for converting between JSON text and objects.
 * getInstance creates both the instance and the Gson on its first call. Because the constructor is
 * private, the instance methods can only run after that call, so gson is set when they run.
 * mapToJson and jsonToMap replace the shared Gson with a new one on every call.
 */
package com.norvotia.b.serv.uilts;

import com.norvotia.b.serv.mvp.bean.BaseJsonEntity;
import com.google.gson.Gson;

import java.util.Map;

import org.json.JSONException;

public class JsonParser {

    private static Gson gson;
    private static JsonParser instance = null;

    public class TaskFlag {
    }

    private JsonParser() {
    }

    public static JsonParser getInstance() {
        if (instance == null) {
            gson = new Gson();
            instance = new JsonParser();
        }
        return instance;
    }

    public <T extends BaseJsonEntity> T parserJson(String json, Class<T> clazz) throws JSONException, NullPointerException {
        T result = null;
        result = gson.fromJson(json, clazz);
        return result;
    }

    public String parserObj2Json(Object object) {
        return gson.toJson(object);
    }

    public String mapToJson(Map<String, String> map) {
        gson = new Gson();
        return gson.toJson(map);
    }

    public Map jsonToMap(String jsonStr) {
        gson = new Gson();
        // With a raw Map target, Gson turns JSON numbers into Double values.
        return gson.fromJson(jsonStr, Map.class);
    }
}
