/*
 * Wraps a stream so skip keeps going until the requested count is reached or the stream ends,
 * reading single bytes when the wrapped stream skips nothing.
 */
package com.mivorio.dev545020.app505709;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

final class ReliableSkipInputStream extends FilterInputStream {

    public ReliableSkipInputStream(InputStream in) {
        super(in);
    }

    @Override
    public final long skip(long byteCount) throws IOException {
        long totalSkipped = 0L;

        while (totalSkipped < byteCount) {
            long skipped = in.skip(byteCount - totalSkipped);

            // A zero skip is not taken as end of stream; one byte is read instead, and only a read
            // of -1 stops early with the shorter count.
            if (skipped == 0L) {
                int c = read();

                if (c < 0) {
                    break;
                }

                skipped = 1L;
            }

            totalSkipped += skipped;
        }

        return totalSkipped;
    }
}
