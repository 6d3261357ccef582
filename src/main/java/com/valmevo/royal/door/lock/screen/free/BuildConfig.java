package com.valmevo.royal.door.lock.screen.free;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.valmevo.royal.door.lock.screen.free";
  public static final String BUILD_TYPE = "release";
  public static final String PixabayApiKey = "YOUR_PIXABAY_API_KEY";
  public static final int VERSION_CODE = 148;
  public static final String VERSION_NAME = "10.0.2.1";
}
