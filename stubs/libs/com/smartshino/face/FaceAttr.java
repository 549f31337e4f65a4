/*
 * Stand-in for the smartshino face SDK's FaceAttr (part of a native library that no registry
 * serves): the arrays that SsDuck.SsMobiIsoGo fills, and readers of their first values.
 */
package com.smartshino.face;

public class FaceAttr {

    private final int[] clarity = new int[4];
    private final int[] eyePoints = new int[8];
    private final int[] eyeDegree = new int[4];
    private final int[] mouthDegree = new int[4];
    private final int[] headPosition = new int[4];

    public int[] getClarityArray() {
        return clarity;
    }

    public int[] getEyePoints() {
        return eyePoints;
    }

    public int[] getEyeArrayDegree() {
        return eyeDegree;
    }

    public int[] getMouthArrayDegree() {
        return mouthDegree;
    }

    public int[] getHeadPosition() {
        return headPosition;
    }

    public int getClarity() {
        return clarity[0];
    }

    public int getEyeDegree() {
        return eyeDegree[0];
    }

    public int getMouthDegree() {
        return mouthDegree[0];
    }

    /** Left-right turn (head position 0). */
    public int getTurnedDegree() {
        return headPosition[0];
    }

    /** Up-down nod (head position 1). */
    public int getNodDegree() {
        return headPosition[1];
    }
}
