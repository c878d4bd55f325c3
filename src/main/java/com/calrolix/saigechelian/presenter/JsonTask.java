/*
 * Base class for the presenters' requests: a subclass passes the URL, an optional form and the
 * target type, and overrides onPostExecute to hand the parsed object to its view.
 */
package com.calrolix.saigechelian.presenter;

import android.os.AsyncTask;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Reads the JSON answer of url as type off the main thread; a form that is not null is POSTed.
 * The result reaches onPostExecute on the main thread; a failure is printed and cancels the task.
 */
abstract class JsonTask<T> extends AsyncTask<Void, Void, T> {

    private final String url;
    private final String form;
    private final Type type;

    JsonTask(String url, String form, Type type) {
        this.url = url;
        this.form = form;
        this.type = type;
    }

    @Override
    protected T doInBackground(Void... voids) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Enabling output and writing the body makes HttpURLConnection send a POST; with no
            // form the request stays a GET.
            if (form != null) {
                connection.setDoOutput(true);
                connection.getOutputStream().write(form.getBytes("UTF-8"));
            }
            // getInputStream sends the request and waits for the answer; Gson then parses straight
            // from the stream into type.
            return new Gson().fromJson(new InputStreamReader(connection.getInputStream(), "UTF-8"), type);
        } catch (Exception e) {
            e.printStackTrace();
            // Cancelling makes AsyncTask call onCancelled instead of onPostExecute, so subclasses
            // never receive this null from a failure.
            cancel(false);
            return null;
        }
    }
}
