// Stand-in for the part of the com.my.target ad SDK that did not come with this project (no registry
// serves the version these files belong to): a small working replacement, members its callers use.
package com.my.target.core.async.commands;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.my.target.core.AdConfig;
import com.my.target.core.models.RequestParams;
import com.my.target.core.net.Http;

/**
 * Fetches the request URL off the main thread and hands the parsed result to the callback on the
 * main thread: null, with getError() saying why, when the fetch or the parse fails.
 */
public abstract class Command<T> {
    public interface Callback<T> {
        void onExecuted(Command<T> command, T data);
    }

    protected final RequestParams request;
    protected final AdConfig config;
    protected final Context context;
    private Callback<T> callback;
    private volatile String error;

    protected Command(RequestParams request, AdConfig config, Context context) {
        this.request = request;
        this.config = config;
        this.context = context;
    }

    public void setCallback(Callback<T> callback) {
        this.callback = callback;
    }

    public String getError() {
        return error;
    }

    protected abstract T parse(byte[] body) throws Exception;

    public void execute() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                T result = null;
                try {
                    result = parse(Http.get(request.getUrl()));
                } catch (Exception e) {
                    error = e.toString();
                }
                final T data = result;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onExecuted(Command.this, data);
                        }
                    }
                });
            }
        }).start();
    }
}
