/*
 * Reassembles messages from byte chunks. Each chunk is appended to a buffer, and the whole buffer
 * is passed to HeaderLengthStreamer, which returns the messages it can parse; when any come back,
 * the consumed prefix is dropped and the remaining bytes wait for the next chunk.
 */
package com.valnovel.transport.system.bluetoothLE;

import com.valnovel.transport.sources.messages.RawMessage;
import com.valnovel.transport.system.base.HeaderLengthStreamer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressWarnings({"unused"})
public class MessageStreamReader {
    private static final Logger logger = LoggerFactory.getLogger(MessageStreamReader.class);

    private final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
    private final HeaderLengthStreamer headerLengthStreamer = new HeaderLengthStreamer();

    // Synchronized so append, parse and trim happen as one step per call.
    public synchronized List<RawMessage> read(byte[] bytes) {
        // used for reset
        if (bytes.length == 0) {
            byteArrayOutputStream.reset();
            return Collections.emptyList();
        }

        try {
            byteArrayOutputStream.write(bytes);

            List<RawMessage> messageProcessing = headerLengthStreamer.read(new ByteArrayInputStream(byteArrayOutputStream.toByteArray()));
            if (!messageProcessing.isEmpty()) {

                byte[] data = byteArrayOutputStream.toByteArray();
                byteArrayOutputStream.reset();

                // Only the first message's stream length is trimmed; for example, 30 buffered
                // bytes and a length of 20 leave 10 bytes for the next call.
                byte[] leftover = Arrays.copyOfRange(data, messageProcessing.get(0).getStreamLength(), data.length);
                byteArrayOutputStream.write(leftover);
            }

            return messageProcessing;
        } catch (IOException e) {
            // On a read failure the buffer is cleared, so a partial message is discarded and the
            // caller gets an empty list.
            logger.error("Fail to read message: " + new String(bytes), e);
            byteArrayOutputStream.reset();
        }

        return Collections.emptyList();
    }
 }
