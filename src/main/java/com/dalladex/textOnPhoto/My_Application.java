/*
 * Holds one ImageEffect in a static field shared app-wide.
 */
package com.dalladex.textOnPhoto;

import android.app.Application;

public class My_Application extends Application {

    public static ImageEffect imageEffect;
}
