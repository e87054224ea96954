package com.mivorio.dev545020.app505709;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

//
// Decorator for InputStream that repeatedly calls skip() until the number of bytes
// that were requested to be skipped have actually been skipped or there are no more
// bytes.
//
final class FullySkippingInputStream extends FilterInputStream {

	public FullySkippingInputStream(InputStream in) {
		super(in);
	}

	/* (non-Javadoc)
	 * @see java.io.FilterInputStream#skip(long)
	 */
	@Override final public long skip(long count) throws IOException {
		// Returns less than count only at end of stream; a count of zero or less returns 0.
		long skipped = 0;

		while (skipped < count) {
			long justSkipped = in.skip(count - skipped);
			// A zero skip need not mean end of stream, so one byte is read to tell; -1 ends the
			// loop.
			if (justSkipped == 0) {
				if (read() < 0) break;
				justSkipped = 1;
			}
			skipped += justSkipped;
		}

		return skipped;
	}
}
