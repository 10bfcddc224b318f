/*
 * Turns one resource into another: mode 0, also the shared IDENTITY instance, returns the input
 * untouched, while any other mode takes the encoded media's data buffer from the held resource and
 * wraps its bytes in a ByteArrayHolder.
 */
package app.transform;

import buffers.ByteBufferUtils;

import bytes.ByteArrayHolder;

import com.google.android.material.datepicker.ByteRange;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

import media.EncodedMedia;
import media.MediaSource;

import options.LoadOptions;

import resource.ResourceHolder;

public final class BufferTransformer implements Transformer {
	public final int mode;
	public static final BufferTransformer IDENTITY = new BufferTransformer(0);

	public BufferTransformer(int i) {
		this.mode = i;
	}

	@Override
	public final ResourceHolder transform(ResourceHolder bufferData, LoadOptions barCodeData) {
		switch (this.mode) {
			case 0:
				return bufferData;
			default:
				ByteBuffer byteBuffer = ((MediaSource) ((EncodedMedia) bufferData.get()).state.source).decoder.data.asReadOnlyBuffer();
				AtomicReference bufferRef = ByteBufferUtils.bufferRef;
				ByteRange safeArray = null;
				// The backing array is considered only for a writable, array-backed buffer,
				// recorded as array, offset and limit.
				if (!byteBuffer.isReadOnly() && byteBuffer.hasArray()) {
					byte[] array = byteBuffer.array();
					int arrayOffset = byteBuffer.arrayOffset();
					safeArray = new ByteRange(array, arrayOffset, byteBuffer.limit());
				}
				byte[] bArr;
				// Copy the bytes unless the whole backing array can be used as is
				if (safeArray == null || safeArray.offset != 0 || safeArray.limit != safeArray.data.length) {
					ByteBuffer readOnlyBuffer = byteBuffer.asReadOnlyBuffer();
					byte[] bArr2 = new byte[readOnlyBuffer.limit()];
					// Rewinding to 0 makes the copy cover every byte up to the limit whatever the
					// source position was; a limit of 10 gives a 10-byte array.
					readOnlyBuffer.position(0);
					readOnlyBuffer.get(bArr2);
					bArr = bArr2;
				} else {
					bArr = byteBuffer.array();
				}
				return new ByteArrayHolder(bArr);
		}
	}
}
