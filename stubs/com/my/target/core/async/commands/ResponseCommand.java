// Stand-in for the part of the com.my.target ad SDK that did not come with this project (no registry
// serves the version these files belong to): a small working replacement, members its callers use.
package com.my.target.core.async.commands;

import android.content.Context;

import com.my.target.core.AdConfig;
import com.my.target.core.models.AdResponse;
import com.my.target.core.models.RequestParams;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/** Reads the response body as the JSON of an AdResponse. */
public class ResponseCommand extends Command<AdResponse> {
    public ResponseCommand(RequestParams request, AdConfig config, Context context) {
        super(request, config, context);
    }

    @Override
    protected AdResponse parse(byte[] body) throws Exception {
        return new AdResponse(new JSONObject(new String(body, StandardCharsets.UTF_8)));
    }
}
