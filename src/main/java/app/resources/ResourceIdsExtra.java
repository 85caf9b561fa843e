/*
 * Holds one resource identifier, set to a fixed literal when the class initializes.
 */
package app.resources;

public final class ResourceIdsExtra {
  public static final int resourceId;
  static {
    resourceId = 0x7f0e0001;
  }
}
