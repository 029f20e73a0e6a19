// Stand-in for the Facebook Audience Network SDK, which no registry here serves. Ad services are
// not rebuilt: a load answers "no ad" through onError, posted on the main thread, unless a test
// has called Ads.setTestFill(true); then it answers with a plain test ad.
package com.facebook.ads;

/** Only declared as a field type by the app; nothing creates one. */
public class AdChoicesView {
}
