/*
 * Runs one fetch per intent on the IntentService worker thread and answers through the
 * ResultReceiver carried in the intent. The site and mode are copied into the reply first, so a
 * success and a failure both say which fetch they answer. Mode "create" logs in with the saved
 * account and reads the categories from the server, while any other mode reuses the key and
 * categories passed in. Channels are then fetched category by category and tagged with the site's
 * ordinal, then sent back with the categories and key; if anything throws, the exception's message
 * is sent back instead.
 */
package com.brisazo.allive;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import live.tv.app.AppSettings;
import live.tv.app.Category;
import live.tv.app.Channel;
import live.tv.app.RequestCode;
import live.tv.app.SiteType;

/**
 * Fetches a site's live channels. "create" logs in first; "refresh" uses the given auth key and
 * categories. The result goes to the receiver: LoginSuccess with the channels, categories and auth
 * key, or LoginFailure with the error.
 */
public class FetchChannelService extends IntentService {
    /**
     * One parser serves the settings, the category list and every channel list of a request.
     */
    public final Gson gson = new Gson();

    public FetchChannelService() {
        super("FetchChannelService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        ResultReceiver receiver = intent.getParcelableExtra(getString(R.string.FETCHCHANNELRESULTRECEIVER_STR));
        SiteType site = (SiteType) intent.getSerializableExtra(getString(R.string.SITETYPE_STR));
        String mode = intent.getStringExtra(getString(R.string.FETCHMODE_STR));
        // Filled before the try so that the failure reply also carries the site and mode.
        Bundle result = new Bundle();
        result.putSerializable(getString(R.string.SITETYPE_STR), site);
        result.putString(getString(R.string.FETCHMODE_STR), mode);
        try {
            AppSettings settings = gson.fromJson(intent.getStringExtra(getString(R.string.SETTINGSDATA_STR)), AppSettings.class);
            // Every site but Wavve takes the tving account and the tving server.
            AppSettings.SiteSettings<?> account = site == SiteType.Wavve ? settings.wavve : settings.tving;
            String server = getString(site == SiteType.Wavve ? R.string.wavve_server : R.string.tving_server);
            String key = intent.getStringExtra(getString(R.string.AUTHKEY_STR));
            ArrayList<Category> categories = intent.getParcelableArrayListExtra(getString(R.string.CATEGORY_STR));
            // A missing mode throws here inside the try, so it ends as a LoginFailure reply.
            if (mode.equals("create")) {
                // The login body is taken unchanged as the key, and the cjone flag always comes
                // from the tving settings, whichever site logs in.
                key = get(server + "/login?id=" + encode(account.userId) + "&password=" + encode(account.password)
                        + "&cjone=" + settings.tving.cjOneTving);
                categories = gson.fromJson(get(server + "/categories?key=" + key), new TypeToken<ArrayList<Category>>() {}.getType());
            }
            // The TypeToken keeps the element type, so Gson builds Channel objects rather than
            // maps.
            Type channelList = new TypeToken<ArrayList<Channel>>() {}.getType();
            ArrayList<Channel> channels = new ArrayList<>();
            // An empty category list gives a successful reply with no channels, and a channel
            // listed in two categories is added twice.
            for (Category category : categories) {
                // The quality is joined by its enum name, for example HD.
                ArrayList<Channel> found = gson.fromJson(get(server + "/channels?key=" + encode(key) + "&category="
                        + encode(category.id) + "&quality=" + account.quality), channelList);
                for (Channel channel : found) {
                    // Stamps the site whatever the server sent: Wavve gives 0 and Tving gives 1.
                    channel.site = site.ordinal();
                    channels.add(channel);
                }
            }
            result.putParcelableArrayList(getString(R.string.CHANNELS_STR), channels);
            result.putParcelableArrayList(getString(R.string.CATEGORY_STR), categories);
            result.putString(getString(R.string.AUTHKEY_STR), key);
            // LoginSuccess has ordinal 4 and LoginFailure has ordinal 5.
            receiver.send(RequestCode.LoginSuccess.ordinal(), result);
        } catch (Exception e) {
            // A non-200 answer from get arrives here with the server's body as its message.
            result.putString(getString(R.string.ERRMSG_STR), e.getMessage());
            receiver.send(RequestCode.LoginFailure.ordinal(), result);
        }
    }

    public static String encode(String value) {
        // String.valueOf sends a null value as the text "null" instead of throwing; "a b&c"
        // becomes "a+b%26c".
        return URLEncoder.encode(String.valueOf(value), StandardCharsets.UTF_8);
    }

    /** The body of a GET; a failed one throws with the server's message. */
    public static String get(String address) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        // getResponseCode sends the request, and only 200 counts, so a 201 and a 404 alike read
        // the error stream and throw.
        boolean ok = connection.getResponseCode() == HttpURLConnection.HTTP_OK;
        try (InputStream in = ok ? connection.getInputStream() : connection.getErrorStream()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            if (!ok) {
                throw new IOException(body);
            }
            return body;
        }
    }
}
