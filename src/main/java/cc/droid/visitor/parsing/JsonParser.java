package cc.droid.visitor.parsing;

import com.google.gson.Gson;

public final class JsonParser {

    /**
     * One shared instance, which is fine because a Gson can be used from several threads.
     */
    private static final Gson sGson = new Gson();

    public static Gson gson() {
        return sGson;
    }

    private JsonParser() {
    }
}
