package resources;

/**
 * Holds only the static id array; never instantiated.
 */
public abstract class ResourceIds {
   // Resource attribute ids.
   public static final int[] ids = new int[]{2130969870};
}
