/*
 * Holds a weight and a colour for one wheel indicator segment; the default constructor leaves
 * weight 0 and colour 0.
 */
package com.cytalin.instantmessage.ui.attendance.view;

/**
 * Data structure that represents a single weighted, colored item of a wheel indicator.
 */
public class WheelIndicatorItem {
	private float weight = 0;
	private int color;

	public WheelIndicatorItem() {
		
	}
	
	public WheelIndicatorItem(float weight, int color) {
		// Only negative weights are rejected, so 0 is accepted here and by setWeight.
		if (weight < 0) {
			throw new IllegalArgumentException("weight value should be positive");
		}
		this.weight = weight;
		this.color = color;
	}
	
	public void setWeight(float weight) {
		if (weight < 0) {
			throw new IllegalArgumentException("weight value should be positive");
		}
		
		this.weight = weight;
	}
	
	public float getWeight() {
		return weight;
	}
	
	public void setColor(int color) {
		this.color = color;
	}
	
	public int getColor() {
		return color;
	}
}
