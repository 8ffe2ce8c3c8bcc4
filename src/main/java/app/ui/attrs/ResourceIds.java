/*
 * Holds fixed int arrays of identifiers grouped by widget kind, for other code to read; within
 * each array the values are listed in ascending order.
 */
package app.ui.attrs;

public abstract class ResourceIds {
    public static final int[] commonAttrIds = { 16842960, 2130968984, 2130969038, 2130969049, 2130969248, 2130969672, 2130969673, 2130969674, 2130969675, 2130969676, 2130969718 };
    public static final int[] sliderAttrIds = { 16842755, 16843245, 2130968640, 2130969625 };
    public static final int[] buttonAttrIds = { 16844014, 2130968578, 2130969556, 2130970054 };
    public static final int[] chipAttrIds = { 2130969831 };
    public static final int[] textAttrIds = { 16842753, 16842960, 2130969724 };
}
