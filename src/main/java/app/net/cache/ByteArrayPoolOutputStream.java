/*
 * Byte output stream whose backing array is borrowed from a Volley ByteArrayPool and handed back
 * to the pool when it is replaced, closed or finalized. Both write methods call ensureCapacity
 * first, so growth goes through the pool rather than the base class's own reallocation.
 */
package app.net.cache;

import com.android.volley.toolbox.ByteArrayPool;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Extension of {@link ByteArrayOutputStream} which draws it's memory from a {@link
 * ByteArrayPool}.
 */
public class ByteArrayPoolOutputStream extends ByteArrayOutputStream {

    public final ByteArrayPool pool;

    public ByteArrayPoolOutputStream(ByteArrayPool pool, int size) {
        this.pool = pool;
        // Asks the pool for at least 256 bytes, even when a smaller or zero size is requested.
        this.buf = pool.getBuf(Math.max(size, 256));
    }

    public final void ensureCapacity(int additionalCapacity) {
        if (count + additionalCapacity <= buf.length) {
            return;
        }

        // Doubles the needed size. For example, 300 bytes held plus 100 more asks for 800. The old
        // array goes back to the pool only after its contents are copied.
        byte[] newBuf = pool.getBuf((count + additionalCapacity) * 2);
        System.arraycopy(buf, 0, newBuf, 0, count);
        pool.returnBuf(buf);
        buf = newBuf;
    }

    @Override
    public void close() throws IOException {
        pool.returnBuf(buf);
        buf = null;
        super.close();
    }

    @Override
    public void finalize() {
        pool.returnBuf(buf);
    }

    @Override
    public synchronized void write(int oneByte) {
        ensureCapacity(1);
        super.write(oneByte);
    }

    @Override
    public synchronized void write(byte[] buffer, int offset, int len) {
        ensureCapacity(len);
        super.write(buffer, offset, len);
    }
}
