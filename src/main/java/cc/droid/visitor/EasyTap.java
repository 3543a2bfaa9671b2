package cc.droid.visitor;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cc.droid.visitor.model.AppInfo;
import cc.droid.visitor.parsing.JsonParser;

import com.google.gson.reflect.TypeToken;

public final class EasyTap {

    private static void wake(Context context) {
        Intent service = new Intent(context, EasyTapService.class);
        context.startService(service);
    }


    public static void wake(Context context, int cid, int appid, String channel) {
        Intent service = new Intent(context, EasyTapService.class);
        service.putExtra("cid", cid);
        service.putExtra("appid", appid);
        if (channel == null) {
            service.putExtra("channel", "");
        } else {
            service.putExtra("channel", channel);
        }
        Log.e("EasyTap", "开始初始化");
        context.startService(service);
    }

    private static void wake(Context context, AppInfo appinfo) {
        Intent service = new Intent(context, EasyTapService.class);
        if (appinfo != null) {
            service.putExtra("appinfo", JsonParser.gson().toJson(appinfo, new TypeToken<AppInfo>() {
            }.getType()));
        }
        context.startService(service);
    }


    public static void once(Context context) {
        Intent service = new Intent(context, EasyTapService.class);
        service.putExtra("once", true);
        context.startService(service);
    }

    private EasyTap() {
    }
}
