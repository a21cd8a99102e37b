// Stand-in for the Baidu map SDK's OverlayOptions: how to build an overlay.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
	abstract Overlay create();
}
