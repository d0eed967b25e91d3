package com.calnovia.manage.property.trace.capture;

import android.opengl.Matrix;
import android.view.OrientationEventListener;

/** Angle arithmetic of the camera view (all angles in degrees, multiples of 90). */
final class RotationUtil {
    /** Margin of the watermark from the picture edge, in pixels. */
    private static final int MARGIN = 16;

    /** Snaps the sensor angle to a quarter turn, keeping the current one until the device is 55 degrees past it. */
    static int smooth(int degrees, int current) {
        if (degrees == OrientationEventListener.ORIENTATION_UNKNOWN) return current;
        int distance = Math.abs(degrees - current) % 360;
        if (Math.min(distance, 360 - distance) < 55) return current;
        return (Math.round(degrees / 90f) * 90) % 360;
    }

    /** Output size for a rotation: width and height swap on a quarter turn. */
    static int[] recordSize(int width, int height, int rotation) {
        return rotation % 180 == 0 ? new int[] {width, height} : new int[] {height, width};
    }

    /** Angle to hand Camera.setDisplayOrientation for the sensor mounting and screen rotation. */
    static int cameraDisplayOrientation(int sensorOrientation, int displayRotation, boolean front) {
        return front ? (360 - (sensorOrientation + displayRotation) % 360) % 360
                : (sensorOrientation - displayRotation + 360) % 360;
    }

    /** Turn of the saved picture: 0 while the device is held the way the screen shows. */
    static int recordRotation(int deviceOrientation, int displayRotation) {
        return (deviceOrientation + displayRotation) % 360;
    }

    /** Texture-coordinate matrix turning the image about its centre. */
    static float[] rotationMatrix(int rotation) {
        float[] matrix = new float[16];
        Matrix.setIdentityM(matrix, 0);
        Matrix.translateM(matrix, 0, 0.5f, 0.5f, 0);
        Matrix.rotateM(matrix, 0, rotation, 0, 0, 1);
        Matrix.translateM(matrix, 0, -0.5f, -0.5f, 0);
        return matrix;
    }

    /**
     * GL viewport {x, y, width, height} of the watermark: at most 90% of the picture's visual
     * width, in the corner that is bottom-left once the picture is turned by the rotation.
     */
    static int[] watermarkViewport(int outputWidth, int outputHeight, int watermarkWidth, int watermarkHeight, int rotation) {
        boolean quarter = rotation % 180 != 0;
        float scale = Math.min(1f, (quarter ? outputHeight : outputWidth) * 0.9f / watermarkWidth);
        int visualWidth = (int) (watermarkWidth * scale), visualHeight = (int) (watermarkHeight * scale);
        int w = quarter ? visualHeight : visualWidth, h = quarter ? visualWidth : visualHeight;
        switch ((rotation % 360 + 360) % 360) {
            case 90: return new int[] {outputWidth - w - MARGIN, MARGIN, w, h};
            case 180: return new int[] {outputWidth - w - MARGIN, outputHeight - h - MARGIN, w, h};
            case 270: return new int[] {MARGIN, outputHeight - h - MARGIN, w, h};
            default: return new int[] {MARGIN, MARGIN, w, h};
        }
    }
}
