/*
 * A fixed list of nine constants; UNKNOWN comes first, so its ordinal is 0.
 */
package com.google.mlkit.common.sdkinternal;

public enum i {
    UNKNOWN,
    BASE,
    TRANSLATE,
    ENTITY_EXTRACTION,
    CUSTOM,
    DIGITAL_INK,
    DIGITAL_INK_SEGMENTATION,
    TOXICITY_DETECTION,
    IMAGE_CAPTIONING
}
