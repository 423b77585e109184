/*
 * Marks the PWA hosted by PWAFragment; PWAFragment.getInstance keeps one in PwaGlobalState so every
 * fragment shows the same PWA.
 */
package webview

class PwaInstance
