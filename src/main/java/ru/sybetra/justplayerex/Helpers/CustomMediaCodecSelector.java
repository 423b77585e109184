/*
 * Supplies a MediaCodecSelector that asks MediaCodecUtil for the decoders that handle a MIME type
 * and, only for video types, narrows that list by decoder name. Other MIME types get the platform
 * list unchanged. The name fragment it matches on is the interface constant vdec_prefix, and each
 * kept decoder is logged through Utils.
 */
package ru.sybetra.justplayerex.Helpers;

import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;

import java.util.ArrayList;
import java.util.List;

public interface CustomMediaCodecSelector extends MediaCodecSelector{
    /**
     * For video, a decoder named c2.android.hevc.decoder is dropped because ".hevc" does not
     * contain ".avc", while any name containing ".avc" in lower case is kept, in platform order.
     */
    MediaCodecSelector BCM_VIDEO = new MediaCodecSelector() {
        public List<MediaCodecInfo> getDecoderInfos(String mimeType, boolean isSecure, boolean requiresTunnelingDecoder) throws MediaCodecUtil.DecoderQueryException {
            List<MediaCodecInfo> infos = MediaCodecUtil.getDecoderInfos(mimeType, isSecure, requiresTunnelingDecoder);

            if (mimeType.startsWith("video/")) {
                // Keep only decoders whose name contains the AVC prefix; fall back to the first one
                List<MediaCodecInfo> filteredInfos = new ArrayList<>();

                Utils.printInfo("Selected codecs: ");

                for (MediaCodecInfo info : infos) {
                    if (info.name.toLowerCase().contains(vdec_prefix)) {
                        filteredInfos.add(info);
                        Utils.printInfo("======== " + info);
                    }
                }

                // When the platform reports no decoders at all, the filtered list stays empty and
                // is returned as is; the fallback applies only when decoders exist but none match.
                if (filteredInfos.isEmpty() && !infos.isEmpty()) {
                    Utils.printInfo("No selected codecs, selected first " + infos.get(0));
                    filteredInfos.add(infos.get(0));
                }

                return filteredInfos;
            }

            return infos;
        }
    };

    /**
     * Fields declared in an interface are implicitly public static final, so these act as
     * constants shared by the selector above.
     */
    static String vdec_prefix = ".avc";
    static String redux_suffix = ".redux";
}
