/*
 * Same contract as ReliableSkipInputStream: skip loops until byteCount bytes are gone or the
 * stream ends, returning the count actually skipped.
 */
package com.mivorio.dev545020.app505709;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

final class ReliableSkipStream extends FilterInputStream {
    public ReliableSkipStream(InputStream in) {
        super(in);
    }

    @Override
    public final long skip(long byteCount) throws IOException {
        long skipped = 0;
        // A zero or negative byteCount skips nothing and returns 0.
        while (skipped < byteCount) {
            long step = this.in.skip(byteCount - skipped);
            if (step == 0) {
                // Fall back to reading a byte when the wrapped stream skips nothing.
                if (read() < 0) {
                    // End of stream returns the shorter count, for example 3 when 10 were
                    // requested and only 3 bytes remained.
                    return skipped;
                }
                step = 1;
            }
            skipped += step;
        }
        return skipped;
    }
}
