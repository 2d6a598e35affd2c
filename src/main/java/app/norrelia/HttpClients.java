/*
 * Holds JSON and HTTP helpers that are shared across the process and created once when the class
 * loads: a lenient Gson that tolerates some malformed JSON, and a shared OkHttp client builder.
 */
package app.norrelia;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public class HttpClients {

    public static Gson gson;
    public static OkHttpClient.Builder httpClientBuilder;
    public static Retrofit retrofit;

    static {
        GsonBuilder builder = new GsonBuilder();
        builder.setLenient();
        gson = builder.create();

        httpClientBuilder = new OkHttpClient.Builder();
    }

}
