package cc.droid.visitor.model;

/**
 * Gson writes the field names as the JSON keys, for example {"cid":401,"appid":30417,...}.
 */
public final class AppInfo {

    private final int cid;
    private final int appid;
    private final String channel;

    public AppInfo(int cid, int appid, String channel) {
        this.cid = cid;
        this.appid = appid;
        this.channel = channel;
    }
}
