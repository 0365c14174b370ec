package app.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;

import java.lang.reflect.Modifier;

public class GsonHolder {
    /**
     * Fields marked final, static, transient or volatile are left out of both serialization and
     * parsing.
     */
    public static Gson GSON = new GsonBuilder().excludeFieldsWithModifiers(Modifier.FINAL, Modifier.STATIC, Modifier.TRANSIENT, Modifier.VOLATILE).create();

    static {
        // This is a no-op instance that is never used; it only runs once, when the class loads.
        new JsonParser();
    }

    public static Gson getGson() {
        return GSON;
    }
}
