/*
 * Holds four public string keys, each starting with jp_, for the MediaCodec, RTSP low-latency,
 * RTSP UDP transport and no-split-arch options.
 */
package ru.sybetra.justplayerex.Helpers;

public class Constants {
    public static String PREFS_ENABLE_MEDIACODEC = "jp_enable_mc";
    public static String PREFS_RTSP_LOW_LATENCY = "jp_rtsp_low_latency";
    public static String PREFS_RTSP_TRANSPORT_UDP = "jp_rtsp_transport_udp";
    public static String PREFS_NO_SPLIT_ARCH = "jp_no_split_arch";
}
