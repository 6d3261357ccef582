package android.app.wallpaper

/**
 * Stand-in for the API 36 class android.app.wallpaper.WallpaperDescription, which the sdk 35
 * android-all jar lacks while Robolectric 4.18.1's ShadowWallpaperManager names it in its fields and
 * methods: without it WallpaperManager fails to load (NoClassDefFoundError). Host part, not the app's.
 */
class WallpaperDescription
