package com.hk.talrelin;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.hk.talrelin";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "mine";
  public static final String product_flavor = FLAVOR;
  public static final int VERSION_CODE = 41005;
  public static final String VERSION_NAME = "4.1.5";
  public static final boolean LOG_DEBUG = false;
  public static final String RECEIPT_URL = "https://merchantv2api.merchant-test.example";
  public static final String FRANCHISEE_URL = "https://franchiseeapi.merchant.example";
  public static final String MAP_URL = "https://map.merchant.example";
  public static final String VER_PHONE = "https://i.merchant.example";
  public static final String BASE_URL = "https://sapi.merchant.example";
  public static final String BASE_PAY_URL = "https://payapi.merchant.example";
  public static final String LOCAL_LIFE_URL = "https://broadcastingwebapi.merchant.example";
  public static final String USER_CENTER = "https://ucapi.merchant.example";
  public static final String ISV_URL = "https://tenantapi.merchant.example";
  public static final String MARKET_URL = "https://marketingapi.merchant.example";
  public static final String VIDEO_URL = "https://adminapi.merchant.example";
}
