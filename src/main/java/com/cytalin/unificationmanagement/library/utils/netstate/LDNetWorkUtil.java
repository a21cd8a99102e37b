package com.cytalin.unificationmanagement.library.utils.netstate;

public class LDNetWorkUtil {

    /**
     * The kind of connection a change reports.
     */
    public enum netType {
        wifi, CMNET, CMWAP, noneNet
    }
}
