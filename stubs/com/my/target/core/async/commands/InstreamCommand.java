// Stand-in for the part of the com.my.target ad SDK that did not come with this project (no registry
// serves the version these files belong to): a small working replacement, members its callers use.
package com.my.target.core.async.commands;

import android.content.Context;

import com.my.target.core.AdConfig;
import com.my.target.core.models.RequestParams;

public class InstreamCommand extends ResponseCommand {
    public InstreamCommand(RequestParams request, AdConfig config, Context context) {
        super(request, config, context);
    }
}
