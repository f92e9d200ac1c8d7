/*
 * Shared key strings for extras, so senders and receivers use the same names. Changing a value
 * breaks readers of data stored under the old key.
 */
package com.velriren.heerlibrary.constant;

public interface Extras {
    String EXTRA_INDEX = "index";
    String EXTRA_ID = "id";
    String EXTRA_TYPE = "type";
    String EXTRA_FROM = "from";
    String EXTRA_TITLE = "title";
    String EXTRA_DATA = "data";
    String EXTRA_URL = "url";
    String EXTRA_TIME = "time";
    String EXTRA_ACCOUNT = "acount";

}
