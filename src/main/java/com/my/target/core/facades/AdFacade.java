/*
 * Base for ad facades that fetch an ad response over the network and pass it to subclass hooks. A
 * subclass calls init first to set config and context. load then builds the request URL, picks a
 * command by the config's format and runs it with a shared callback. That callback stores a
 * non-null result in content before calling onResult, or passes the command's error to onError.
 */
package com.my.target.core.facades;

import android.content.Context;
import android.text.TextUtils;

import com.my.target.core.AdConfig;
import com.my.target.core.async.commands.AppwallCommand;
import com.my.target.core.async.commands.Command;
import com.my.target.core.async.commands.InstreamCommand;
import com.my.target.core.async.commands.ResponseCommand;
import com.my.target.core.models.AdResponse;
import com.my.target.core.models.RequestParams;
import com.my.target.core.net.NetConfig;

public abstract class AdFacade implements Loadable {
    protected AdResponse content;
    protected Context context;

    protected AdConfig config;

    @Override
    public void load() {
        AdConfig conf = config;
        Context context = this.context;

        // The URL is the format's base URL, then the slot id, then a trailing slash. A non-empty
        // NetConfig.customUrl replaces the whole URL.
        String url = NetConfig.getBaseUrl(conf.getFormat()) + conf.getSlotId() + "/";
        if (!TextUtils.isEmpty(NetConfig.customUrl)) {
            url = NetConfig.customUrl;
        }

        RequestParams req = new RequestParams(url);
        Command<AdResponse> cmd;
        // Any format other than appwall or instreamads falls back to ResponseCommand.
        if ("appwall".equals(conf.getFormat())) {
            cmd = new AppwallCommand(req, conf, context);
        } else if ("instreamads".equals(conf.getFormat())) {
            cmd = new InstreamCommand(req, conf, context);
        } else {
            cmd = new ResponseCommand(req, conf, context);
        }
        cmd.setCallback(this.listener);
        cmd.execute();
    }

    /**
     * A null result counts as a failure. content is updated only on success, so a failed reload
     * leaves the previous response in place.
     */
    private Command.Callback<AdResponse> listener = new Command.Callback() {

        @Override
        public final void onExecuted(Command command, Object data) {
            AdResponse result = (AdResponse) data;
            if (result != null) {
                content = result;
                onResult(content);
            } else {
                onError(command.getError());
            }
        }
    };

    protected void init(AdConfig conf, Context context) {
        this.config = conf;
        this.context = context;
    }

    protected abstract void onResult(AdResponse result);
    protected abstract void onError(String error);

    /**
     * Does nothing before init has set a config.
     */
    public void setEnabled(boolean state) {
        AdConfig conf = this.config;
        if (conf != null) {
            conf.setEnabled(state);
        }
    }
}
