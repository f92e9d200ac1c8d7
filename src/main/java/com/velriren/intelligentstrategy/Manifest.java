/*
 * Defines the app's custom permission name for JPush messages as a string constant.
 */
package com.velriren.intelligentstrategy;

public final class Manifest {

    public static final class permission {

        public static final String JPUSH_MESSAGE = "com.velriren.intelligentstrategy.permission.JPUSH_MESSAGE";
    }

}
