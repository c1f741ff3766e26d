/*
 * Exposes the app's custom permission name as a single string constant.
 */
package com.mirorix.cleaners;

public final class Manifest
{

  public static final class permission
  {

    public static final String C2D_MESSAGE = "com.mirorix.cleaners.permission.C2D_MESSAGE";
  }

}
