/*
 * Declares one operation mapping a ResourceHolder to another, given LoadOptions.
 */
package app.transform;

import options.LoadOptions;

import resource.ResourceHolder;

public interface Transformer {
	ResourceHolder transform(ResourceHolder bufferData, LoadOptions barCodeData);
}
