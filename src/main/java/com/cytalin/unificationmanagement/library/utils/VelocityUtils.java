/*
 * Estimates the distance in pixels a fling covers, using a spline deceleration model with the
 * platform's scroll friction and a coefficient scaled by screen density.
 */
package com.cytalin.unificationmanagement.library.utils;

import android.content.Context;
import android.hardware.SensorManager;
import android.util.DisplayMetrics;
import android.view.ViewConfiguration;

/**
 * How far a fling of a given velocity travels before friction stops it.
 */
public class VelocityUtils {

    private static final float INFLEXION = 0.35f;
    private static final double DECELERATION_RATE = Math.log(0.78) / Math.log(0.9);

    private final float friction = ViewConfiguration.getScrollFriction();
    private final float physicalCoeff;

    public VelocityUtils(Context context) {
        float ppi = context.getResources().getDisplayMetrics().density * DisplayMetrics.DENSITY_DEFAULT;
        // Gravity times 39.37 inches per metre times pixels per inch times 0.84; at density 1 the
        // ppi is 160.
        physicalCoeff = SensorManager.GRAVITY_EARTH * 39.37f * ppi * 0.84f;
    }

    public double getSplineFlingDistance(float velocity) {
        // Avoids taking the log of zero.
        if (velocity == 0) {
            return 0;
        }
        // The sign of the velocity is dropped, so the distance is never negative.
        double l = Math.log(INFLEXION * Math.abs(velocity) / (friction * physicalCoeff));
        return friction * physicalCoeff * Math.exp(DECELERATION_RATE / (DECELERATION_RATE - 1.0) * l);
    }
}
