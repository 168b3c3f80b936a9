package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the JPush SDK's static API. Nothing leaves the device: init makes a registration id
 * (kept in the stand-in's own preferences), alias and tags are kept in those preferences, and each
 * operation's result reaches the app's JPushMessageReceiver as the SDK does it, by the broadcast
 * "cn.jpush.android.intent.RECEIVE_MESSAGE" to this package (see JPushMessageReceiver for its
 * extras). No push server exists here, so messages arrive only if a test sends that broadcast.
 */
public class JPushInterface {

    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

    private static final String PREFS = "jpush_standin";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static boolean debug;
    private static String channel;

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    public static void init(Context context) {
        final Context app = context.getApplicationContext();
        SharedPreferences sp = prefs(app);
        String id = sp.getString("registrationId", "");
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 18);
            sp.edit().putString("registrationId", id).apply();
        }
        final String registrationId = id;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                app.sendBroadcast(event(app, JPushMessageReceiverEvents.REGISTER).putExtra("registrationId", registrationId));
                app.sendBroadcast(event(app, JPushMessageReceiverEvents.CONNECTED).putExtra("connected", true));
                app.sendBroadcast(new Intent(ACTION_CONNECTION_CHANGE).setPackage(app.getPackageName())
                        .addCategory(app.getPackageName()).putExtra(EXTRA_CONNECTION_CHANGE, true));
            }
        });
    }

    /** The id made by init, or "" before init has run on this install. */
    public static String getRegistrationID(Context context) {
        return prefs(context).getString("registrationId", "");
    }

    public static void setChannel(Context context, String channelName) {
        channel = channelName;
    }

    public static void setAlias(Context context, int sequence, String alias) {
        prefs(context).edit().putString("alias", alias).apply();
        aliasResult(context, sequence, alias);
    }

    public static void deleteAlias(Context context, int sequence) {
        prefs(context).edit().remove("alias").apply();
        aliasResult(context, sequence, null);
    }

    public static void setTags(Context context, int sequence, Set<String> tags) {
        Set<String> kept = new LinkedHashSet<>();
        if (tags != null) {
            kept.addAll(tags);
        }
        storeTags(context, sequence, kept);
    }

    public static void addTags(Context context, int sequence, Set<String> tags) {
        Set<String> kept = new LinkedHashSet<>(getTags(context));
        if (tags != null) {
            kept.addAll(tags);
        }
        storeTags(context, sequence, kept);
    }

    public static void cleanTags(Context context, int sequence) {
        storeTags(context, sequence, new LinkedHashSet<String>());
    }

    /** The tags currently set on this device. */
    public static Set<String> getTags(Context context) {
        return new LinkedHashSet<>(prefs(context).getStringSet("tags", new LinkedHashSet<String>()));
    }

    /** The alias currently set on this device, or null. */
    public static String getAlias(Context context) {
        return prefs(context).getString("alias", null);
    }

    /** Counts the opened notification per message id (the SDK reports it to its server). */
    public static void reportNotificationOpened(Context context, String msgId, byte whichPushSDK) {
        SharedPreferences sp = prefs(context);
        sp.edit().putInt("opened_" + msgId, sp.getInt("opened_" + msgId, 0) + 1).apply();
    }

    private static void storeTags(Context context, int sequence, Set<String> tags) {
        prefs(context).edit().putStringSet("tags", tags).apply();
        final Context app = context.getApplicationContext();
        final Intent intent = event(app, JPushMessageReceiverEvents.TAGS)
                .putExtra("sequence", sequence).putStringArrayListExtra("tags", new ArrayList<>(tags));
        post(app, intent);
    }

    private static void aliasResult(Context context, int sequence, String alias) {
        final Context app = context.getApplicationContext();
        post(app, event(app, JPushMessageReceiverEvents.ALIAS).putExtra("sequence", sequence).putExtra("alias", alias));
    }

    private static void post(final Context app, final Intent intent) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                app.sendBroadcast(intent);
            }
        });
    }

    private static Intent event(Context app, String event) {
        return new Intent(ACTION_RECEIVE_MESSAGE).setPackage(app.getPackageName())
                .addCategory(app.getPackageName()).putExtra(JPushMessageReceiverEvents.EXTRA_EVENT, event);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
