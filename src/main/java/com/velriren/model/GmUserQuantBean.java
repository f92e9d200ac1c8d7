/*
 * Serializable holder for a user's strategy follow state: status, direction, multiple, id,
 * followed flag and a list of Signal entries, each with a plain getter and setter. Signal is a
 * nested static class, so entries can be built without an outer bean.
 */
package com.velriren.model;

import java.io.Serializable;
import java.util.List;

public class GmUserQuantBean implements Serializable {

    private int status;
    private int direction;
    private int multiple;
    /**
     * A primitive long, unlike the boxed ids in the other models, so an unset id reads 0.
     */
    private long id;
    /**
     * Stored by reference; the setter keeps the caller's list.
     */
    private List<Signal> signals;
    private boolean followed;   // 是否跟随

    public boolean isFollowed() {
        return followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<Signal> getSignals() {
        return signals;
    }

    public void setSignals(List<Signal> signals) {
        this.signals = signals;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public int getMultiple() {
        return multiple;
    }

    public void setMultiple(int multiple) {
        this.multiple = multiple;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public static class Signal {

        /**
         * Both volumes are plain ints, with no check that actionVolume stays within signalVolume.
         */
        private int actionVolume;       // 可操作的数量
        private int signalVolume;       // 信号量
        private String instrument;      // 合约代码
        private int direction;          // 方向
        /**
         * An int code stored as given, like direction.
         */
        private int offsetFlag;         // 开平标志

        public String getInstrument() {
            return instrument;
        }

        public void setInstrument(String instrument) {
            this.instrument = instrument;
        }

        public int getOffsetFlag() {
            return offsetFlag;
        }

        public void setOffsetFlag(int offsetFlag) {
            this.offsetFlag = offsetFlag;
        }

        public int getDirection() {
            return direction;
        }

        public void setDirection(int direction) {
            this.direction = direction;
        }

        public int getActionVolume() {
            return actionVolume;
        }

        public void setActionVolume(int actionVolume) {
            this.actionVolume = actionVolume;
        }

        public int getSignalVolume() {
            return signalVolume;
        }

        public void setSignalVolume(int signalVolume) {
            this.signalVolume = signalVolume;
        }
    }
}
