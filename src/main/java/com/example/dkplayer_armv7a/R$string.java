/*
 * Holds the generated integer resource id of the app name string.
 */
package com.example.dkplayer_armv7a;

public final class R$string {
  public static final int app_name = 2131689537;
}
