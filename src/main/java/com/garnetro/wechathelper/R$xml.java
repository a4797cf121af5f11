/*
 * Holds the int identifier of a single XML resource for lookups.
 */
package com.garnetro.wechathelper;

public final class R$xml {
  public static final int wechat_share_provider_paths = 0x7f15000b;

  private R$xml() {}
}
