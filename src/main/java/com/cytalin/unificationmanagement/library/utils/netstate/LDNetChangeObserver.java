package com.cytalin.unificationmanagement.library.utils.netstate;

/**
 * 网络状态改变的监听
 */
public class LDNetChangeObserver {

	/**
	 * 当网络连接的时候
	 */
    public void onConnect(LDNetWorkUtil.netType type) {

    }

    /**
     * 当没有网络的时候
     */
    public void onDisConnect(){

    }

}
