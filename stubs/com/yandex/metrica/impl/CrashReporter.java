// Stand-in for the part of the com.yandex.metrica library that did not come with this project: it
// receives the text of each native crash that NativeCrashesHelper finds.
package com.yandex.metrica.impl;

public interface CrashReporter {
    void reportCrash(String crash);
}
