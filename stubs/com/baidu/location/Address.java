// Stand-in for the Baidu location SDK's Address: the postal address of a location.
package com.baidu.location;

public class Address {
	public final String address;

	Address(String address) {
		this.address = address;
	}
}
