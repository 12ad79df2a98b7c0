/*
 * Orders two Sizes by their scores from sorter against the reference Size held in format, highest
 * score first.
 */
package com.lanrano.aiimsgeneric.LabReports;

import com.journeyapps.barcodescanner.Size;

/**
 * Cut from src/main/java/.../LabReports/ReportComparator.java: its mode other than 0, the
 * zxing-android-embedded preview-size ranking (PreviewScalingStrategy's protected getScore under
 * a shrunk name). No app code uses it.
 */
public final class ReportComparator {
    public final Object sorter;
    public final Object format;

    public final int compare(Object o1, Object o2){
        Size point1 = (Size) o1;
        Size point2 = (Size) o2;
        com.journeyapps.barcodescanner.camera.p sorter = (com.journeyapps.barcodescanner.camera.p) this.sorter;
        Size otherPoint = (Size) this.format;
        // For example, scores of 0.8 for o1 and 0.3 for o2 give Float.compare(0.3, 0.8), which is
        // negative, so o1 sorts ahead; equal scores return 0.
        float score1 = sorter.a(point1, otherPoint);
        // The arguments are swapped, so a higher sorter.a score against the Size in format sorts
        // first.
        return Float.compare(
                sorter.a(point2, otherPoint),
                score1
        );
    }
}
