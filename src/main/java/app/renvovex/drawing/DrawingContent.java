/*
 * Contract for named drawing content that receives two content lists through setContents.
 */
package app.renvovex.drawing;

import java.util.List;

public interface DrawingContent {
    String getName();

    void setContents(List list, List list2);
}
