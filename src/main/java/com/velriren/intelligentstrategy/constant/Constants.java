/*
 * Holds six shared int values. The three STRATEGY_ values run from 10001 to 10003, just above
 * RC_VIDEO_AND_EXTENER's 10000, so all of them differ.
 */
package com.velriren.intelligentstrategy.constant;

/**
 * 常量
 */
public class Constants {

    public final static int RC_VIDEO_AND_EXTENER = 10000;
    public final static int PAGESIZE = 10;
    public final static int DEFAULT_PLACE_PRICE = 200;
    public final static int STRATEGY_MAIN = 10001;
    public final static int STRATEGY_FOLLOWING = 10002;
    public final static int STRATEGY_FOLLOWED = 10003;

}
