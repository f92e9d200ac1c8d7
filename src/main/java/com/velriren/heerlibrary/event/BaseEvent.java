/*
 * Generic mutable event that carries an integer id plus either up to two strings or one arbitrary
 * object. Each constructor sets only its chosen fields, and the others stay null until a setter
 * fills them.
 */
package com.velriren.heerlibrary.event;

public class BaseEvent {
    private int eventId;
    private String obj1;
    private String obj2;
    private Object data;

    public BaseEvent(int eventId) {
        super();
        this.eventId = eventId;
    }

    public BaseEvent(int eventId, String obj1) {
        super();
        this.eventId = eventId;
        this.obj1 = obj1;

    }

    /**
     * A String argument resolves to the (int, String) constructor, since that overload is more
     * specific, so it lands in obj1. Cast it to Object to store it as data instead.
     */
    public BaseEvent(int eventId, Object data) {
        super();
        this.eventId = eventId;
        this.data = data;
    }

    public BaseEvent(int eventId, String obj1, String obj2) {
        super();
        this.eventId = eventId;
        this.obj1 = obj1;
        this.obj2 = obj2;
    }

    public int getEventId() {
        return eventId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }


    public String getObj1() {
        return obj1;
    }

    public void setObj1(String obj1) {
        this.obj1 = obj1;
    }

    public String getObj2() {
        return obj2;
    }

    public void setObj2(String obj2) {
        this.obj2 = obj2;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
